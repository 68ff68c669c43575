/*
 * Runs one of many small deferred actions, chosen by kind, so a single Runnable type can be posted
 * to handlers, executors and synchronization contexts. Each case casts target and payload to the
 * types that case expects, so the constructor arguments must match the kind or run throws
 * ClassCastException. Kinds 0 to 2 post surface messages to a player's handler, 3 to 6 resume
 * calls and report movie-player errors, 7 to 11 report billing timeouts and results, and 12
 * resolves a service version. Kinds 13 to 26 forward call and stream events, 27 runs a DNS
 * resolution and hands the outcome back through PlayerAction, 28 swaps a subchannel's address
 * list, and any other kind shuts the subchannel down.
 */
package app.tasks;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.android.billingclient.api.d;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.r;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.v_2;
import com.five_corp.ad.internal.movie.partialcache.u1;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.common.base.Preconditions;
import com.google.protobuf.MessageLite;
import com.brivoro.android.paint.tablet.ui.activity.BaseGoogleActivity;
import com.brivoro.android.paint.tablet.ui.activity.BillingException;
import com.brivoro.android.paint.tablet.ui.activity.ProductDetailsCallback;

import app.data.DataItem;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import app.rpc.AddressGroup;
import app.rpc.Attributes;
import app.rpc.Compressor;
import app.rpc.ConfigResult;
import app.rpc.ConnectivityState;
import app.rpc.Deadline;
import app.rpc.DecoderRegistry;
import app.rpc.Headers;
import app.rpc.ProxiedAddress;
import app.rpc.ResolutionResult;
import app.rpc.ResolverListener;
import app.rpc.Status;

import app.rpc.internal.AddressIndex;
import app.rpc.internal.CallEvents;
import app.rpc.internal.ClientCall;
import app.rpc.internal.ClientTransport;
import app.rpc.internal.DelayedStream;
import app.rpc.internal.DnsResolver;
import app.rpc.internal.ManagedTransport;
import app.rpc.internal.MessageProducer;
import app.rpc.internal.PendingStream;
import app.rpc.internal.StreamEvents;
import app.rpc.internal.Subchannel;
import app.rpc.internal.SubchannelTask;

import org.json.JSONObject;

import app.common.Unit;

import app.async.Dispatcher;
import app.async.PendingCall;
import app.async.PendingCallImpl;
import app.auth.AuthComponent;
import app.delegate.MoviePlayer2;
import app.delegate.MoviePlayer;
import app.delegate.ReadyCallback;
import app.errors.MovieError;
import app.errors.MovieErrorCode;
import app.events.PlayerEventListener;
import app.logging.LogUtil;
import app.media.SessionCallback;
import app.pipeline.ItemSink;
import app.pipeline.ItemSinkImpl;
import app.reactive.ResultEmitter;
import app.reporting.ErrorReporter;
import app.reporting.ErrorType;
import app.results.ResolutionOutcome;
import app.rpc.debug.DebugInfo;
import app.scheduling.ScheduledHandle;
import app.threading.MainThread;
import app.version.ServiceVersion;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run; the meaning and type of target and payload depend entirely on
     * this value.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // The boolean only selects this overload; here the payload is passed before the target.
    public DispatchTask(int kind, Object payload, boolean marker, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a kind 27 task that resolves the resolver's host and reports to the listener; a null
     * listener fails here with a NullPointerException carrying the message "savedListener", before
     * any task is queued.
     */
    public DispatchTask(DnsResolver resolver, ResolverListener savedListener) {
        this.kind = 27;
        this.target = resolver;
        this.payload = (ResolverListener) Preconditions.checkNotNull(savedListener, "savedListener");
    }

    @Override
    public final void run() {
        // Every case ends in a return, so at most one action runs per call, and unknown kinds fall
        // to the subchannel shutdown in default.
        switch (kind) {
            case 0:
                PlayerController controller = (PlayerController) target;
                // The handler is created on demand; if it is still null afterwards, the surface is
                // dropped without error.
                PlayerController.ensureHandler(controller);
                if (PlayerController.getHandler(controller) != null) {
                    // Message code 111 carries a SurfaceTexture, 110 a SurfaceHolder and 107 the
                    // view object, and the handler tells the three apart by these codes.
                    PlayerController.getHandler(controller).obtainMessage(111, (SurfaceTexture) payload).sendToTarget();
                }
                return;
            case 1:
                PlayerController holder = (PlayerController) target;
                PlayerController.ensureHandler(holder);
                if (PlayerController.getHandler(holder) != null) {
                    PlayerController.getHandler(holder).obtainMessage(110, (SurfaceHolder) payload).sendToTarget();
                }
                return;
            case 2:
                PlayerController view = (PlayerController) target;
                PlayerController.ensureHandler(view);
                if (PlayerController.getHandler(view) != null) {
                    PlayerController.getHandler(view).obtainMessage(107, (com.bykv.vk.openvk.Xj.Xj.Xj.ud.c) payload).sendToTarget();
                }
                return;
            case 3:
                Unit unit = Unit.INSTANCE;
                ((PendingCallImpl) (PendingCall) payload).resumeOn((Dispatcher) target, unit);
                return;
            case 4:
                MoviePlayer2 self = (MoviePlayer2) target;
                // Any Throwable from the session callback is turned into an uncaught-exception
                // MovieError and reported through onError, so nothing escapes run on the posting
                // thread.
                try {
                    ((u1)payload).a(self.session);
                } catch (Throwable e) {
                    self.onError(new MovieError(MovieErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_UNCAUGHT_EXCEPTION, null, e, null));
                }
                return;
            case 5:
                self = (MoviePlayer2) target;
                try {
                    ((SessionCallback) payload).invoke(self.session);
                } catch (Throwable e) {
                    self.onError(new MovieError(MovieErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_UNCAUGHT_EXCEPTION, null, e, null));
                }
                return;
            case 6:
                MoviePlayer host = (MoviePlayer) target;
                // The listener is read before cleanUp runs, and the error is delivered only after
                // clean-up has finished.
                PlayerEventListener eventListener = host.listener;
                host.cleanUp();
                final MovieError movieError = (MovieError) payload;
                eventListener.onError(movieError);
                return;
            case 7:
                // The shared timeout result is recorded through F with code 3 and then handed to
                // the target, so both sides see the same result object.
                j timeout = com.android.billingclient.api.k0_2.k;
                ((com.android.billingclient.api.d) payload).F(3, timeout, zzie.EXECUTE_ASYNC_TIMEOUT);
                ((com.android.billingclient.api.a_2) target).m(timeout);
                return;
            case 8:
                d billingClient = (d) payload;
                j billingResult = (j) target;
                // The listener is looked up at run time; when none is set, the result is dropped
                // and only a log line is written.
                s_2 listener = (s_2) billingClient.f.d;
                if (listener != null) {
                    listener.q(billingResult, null);
                    return;
                }
                zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            case 9:
                Future future = (Future) payload;
                // Acts as a watchdog: a future that has already finished or been cancelled is left
                // alone, and the fallback runs only when this task actually cancels it.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzc.zzn("BillingClient",  "Async task is taking too long, cancel it!");
                    // The fallback runnable is optional; a null target just skips it.
                    Runnable runnable = (Runnable) target;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            case 10:
                // Uses the shared timeout result and an empty product list, then completes the
                // emitter from them.
                j result = com.android.billingclient.api.k0_2.k;
                ((d) payload).F(7, result, zzie.EXECUTE_ASYNC_TIMEOUT);
                List products = zzbt.zzk();
                zzbt.zzk();
                ProductDetailsCallback callback = (ProductDetailsCallback) target;
                HashSet set = BaseGoogleActivity.productIds;
                ResultEmitter emitter = (ResultEmitter) callback.emitter;
                // A disposed emitter has no subscriber left, so nothing is emitted.
                if (emitter.isDisposed()) {
                    return;
                }
                // Only a result whose a field is 0 counts as success; any other value fails the
                // emitter with a BillingException.
                if (result.a == 0) {
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    products.size();
                    emitter.onSuccess(products);
                } else {
                    emitter.onError(new BillingException("queryProductDetailsASync failed"));
                }
                return;
            case 11:
                // Same timeout path as kind 10, recorded with code 9 and delivered to the target
                // with an empty list.
                j queryResult = k0_2.k;
                ((d) payload).F(9, queryResult, zzie.EXECUTE_ASYNC_TIMEOUT);
                zzbt bt = zzbt.zzk();
                ((r) target).e(queryResult, bt);
                return;
            case 12:
                AuthComponent igniteServiceVersionProvider = (AuthComponent) target;
                ServiceVersion ignServiceVersion;
                // The version is read only while the service is bound; an unbound service or any
                // parse or remote failure yields ServiceVersion(false, "").
                if (igniteServiceVersionProvider.isServiceBound()) {
                    try {
                        ignServiceVersion = v_2.h(new JSONObject(igniteServiceVersionProvider.service.version()));
                    } catch (Exception e) {
                        // Failures are both reported and logged before falling back, so the caller
                        // still gets a usable version object.
                        ErrorReporter.report(ErrorType.ONE_DT_GENERAL_ERROR, e);
                        LogUtil.error("%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                new Object[] {"IgniteAuthenticationComponent", e.toString()});
                        ignServiceVersion = new ServiceVersion(false, "");
                    }
                } else {
                    ignServiceVersion = new ServiceVersion(false, "");
                }
                // The version is stored before the ready callback is posted, so the callback on
                // the main thread sees the new value.
                igniteServiceVersionProvider.serviceVersion = ignServiceVersion;
                MainThread.handler.post((ReadyCallback) payload);
                return;
            case 13:
                DataItem item = (DataItem) payload;
                ((ItemSinkImpl) (ItemSink) target).send(item);
                return;
            case 14:
                StringBuilder sb = (StringBuilder) payload;
                // The call is closed with DEADLINE_EXCEEDED, using the accumulated builder text as
                // the description.
                Status statusException = Status.DEADLINE_EXCEEDED.withDescription(sb.toString());
                ClientCall call = (ClientCall) target;
                call.close(statusException, true);
                return;
            case 15:
                Status closeStatus = (Status) payload;
                ClientCall call2 = (ClientCall) target;
                // Only the code and description of the status are passed on; any cause on the
                // status is not forwarded.
                call2.listener.onClose(closeStatus.code, closeStatus.description);
                return;
            case 16:
                MessageLite message2 = (MessageLite) payload;
                ClientCall call3 = (ClientCall) target;
                call3.listener.onMessage(message2);
                return;
            case 17:
                Headers headers = (Headers) payload;
                CallEvents events = (CallEvents) target;
                events.listener.onHeaders(headers);
                return;
            case 18:
                MessageLite message = (MessageLite) payload;
                CallEvents events2 = (CallEvents) target;
                events2.listener.onMessage(message);
                return;
            case 19:
                Status closeStatus2 = (Status) payload;
                PendingStream pendingStream = (PendingStream) target;
                pendingStream.listener.onClose(closeStatus2);
                return;
            case 20:
                Compressor compressor = (Compressor) payload;
                DelayedStream delayedStream = (DelayedStream) target;
                // Kinds 20 to 24 replay a setting or cancellation onto the real stream once the
                // delayed stream has one.
                delayedStream.realStream.setCompressor(compressor);
                return;
            case 21:
                DecoderRegistry listIterator = (DecoderRegistry) payload;
                DelayedStream delayedStream2 = (DelayedStream) target;
                delayedStream2.realStream.setDecompressorRegistry(listIterator);
                return;
            case 22:
                Deadline listGroup = (Deadline) payload;
                DelayedStream delayedStream3 = (DelayedStream) target;
                delayedStream3.realStream.setDeadline(listGroup);
                return;
            case 23:
                DebugInfo debugInfo = (DebugInfo) payload;
                DelayedStream delayedStream4 = (DelayedStream) target;
                delayedStream4.realStream.appendDebugInfo(debugInfo);
                return;
            case 24:
                Status err = (Status) payload;
                DelayedStream delayedStream5 = (DelayedStream) target;
                delayedStream5.realStream.cancel(err);
                return;
            case 25:
                final MessageProducer producer = (MessageProducer) payload;
                StreamEvents streamEvents = (StreamEvents) target;
                // Kinds 25 and 26 forward stream events to the stream listener on whatever
                // executor runs this task.
                streamEvents.listener.messagesAvailable(producer);
                return;
            case 26:
                final Headers headers2 = (Headers) payload;
                StreamEvents streamEvents2 = (StreamEvents) target;
                streamEvents2.listener.onHeaders(headers2);
                return;
            case 27:
                ResolverListener savedListener = (ResolverListener) payload;
                DnsResolver resolver = (DnsResolver) target;
                // The level check avoids building the log string when FINER logging is off.
                boolean isInfoEnabled = DnsResolver.logger.isLoggable(Level.FINER);
                if (isInfoEnabled) {
                    DnsResolver.logger.finer("Attempting DNS resolution of " + resolver.host);
                }
                ResolutionOutcome outcome = null;
                List list = Collections.EMPTY_LIST;
                Attributes attributes = Attributes.EMPTY;
                ConfigResult attr = null;
                try {
                    InetSocketAddress unresolvedAddr = InetSocketAddress.createUnresolved(resolver.host, resolver.port);
                    // A proxy is checked first; when one applies, the host is not resolved locally
                    // and the proxied address becomes the only address group.
                    ProxiedAddress proxiedAddress = resolver.proxyDetector.proxyFor(unresolvedAddr);
                    AddressGroup proxy = proxiedAddress != null ? new AddressGroup(proxiedAddress) : null;
                    if (proxy == null) {
                        // Errors found during resolution are reported through onError, and the
                        // early return still runs the finally block below.
                        outcome = resolver.resolveAll();
                        Status resolveError = (Status) outcome.error;
                        if (resolveError == null) {
                            List addresses = (List) outcome.addresses;
                            // A null address list from the outcome leaves the empty list in place,
                            // so onResult gets an empty list rather than null.
                            list = addresses != null ? addresses : list;
                            ConfigResult outcomeConfig = (ConfigResult) outcome.config;
                            attr = outcomeConfig != null ? outcomeConfig : null;
                        } else {
                            savedListener.onError(resolveError);
                            return;
                        }
                    } else {
                        if (DnsResolver.logger.isLoggable(Level.FINER)) {
                            DnsResolver.logger.finer("Using proxy address " + proxy);
                        }
                        // In the proxy path the outcome stays null, so the finally block reports
                        // the resolution as not resolved.
                        list = Collections.singletonList(proxy);
                    }
                    // Attributes are always empty here; only the address list and the optional
                    // config vary.
                    savedListener.onResult(new ResolutionResult(list, attributes, attr));
                    return;

                } catch (IOException ioException) {
                    // An IOException becomes UNAVAILABLE with the host in the description and the
                    // exception as cause.
                    savedListener.onError(Status.UNAVAILABLE.withDescription("Unable to resolve host " + resolver.host).withCause(ioException));
                } finally {
                    // Always hand the outcome back to the resolver on its synchronization context.
                    boolean resolved = outcome != null && (Status) outcome.error == null;
                    // The flag is true only when resolveAll ran and produced no error;
                    // PlayerAction kind 2 then updates the resolver's state on its synchronization
                    // context.
                    resolver.syncContext.execute(new PlayerAction(2, this, resolved));
                }
                return;
            case 28:
                // Assumes the cursor points at a valid address; the current address is captured
                // before the groups are replaced, because reset moves the cursor back to the
                // start.
                AddressIndex cursor = ((Subchannel) target).index;
                SocketAddress oldAddress = (SocketAddress) ((AddressGroup) cursor.groups.get(cursor.groupIndex)).addresses.get(cursor.addressIndex);
                AddressIndex cursor2 = ((Subchannel) target).index;
                cursor2.groups = (List) payload;
                cursor2.reset();
                ((Subchannel) target).addressGroups = (List) this.payload;
                ConnectivityState state = ((Subchannel) target).stateInfo.state;
                ManagedTransport goTransportInfo = null;
                // Only a subchannel that is READY or CONNECTING has a current address to keep; in
                // other states the reset cursor is enough.
                if (state == ConnectivityState.READY || ((Subchannel) target).stateInfo.state == ConnectivityState.CONNECTING) {
                    AddressIndex cursor3 = ((Subchannel) target).index;
                    int newGroupIndex = 0;
                    int newAddressIndex = 0;
                    // Finds the first group that contains the old address; for example, old
                    // address C with new groups [[D],[C,E]] gives group 1, index 0, and a list
                    // without C gives -1 and -1.
                    while (true) {
                        if (newGroupIndex >= cursor3.groups.size()) {
                            newGroupIndex = -1;
                            newAddressIndex = -1;
                            break;
                        }
                        int found = ((AddressGroup) cursor3.groups.get(newGroupIndex)).addresses.indexOf(oldAddress);
                        if (found != -1) {
                            newAddressIndex = found;
                            break;
                        }
                        newGroupIndex++;
                    }
                    if (newGroupIndex == -1) {
                        // A READY subchannel whose address has disappeared detaches its transport,
                        // resets the cursor and goes IDLE; the old transport is shut down later,
                        // below.
                        if (((Subchannel) target).stateInfo.state == ConnectivityState.READY) {
                            goTransportInfo = ((Subchannel) target).activeTransport;
                            ((Subchannel) target).activeTransport = null;
                            ((Subchannel) target).index.reset();
                            Subchannel.setState((Subchannel) target, ConnectivityState.IDLE);
                        } else {
                            Subchannel subchannel = (Subchannel) target;
                            ((Subchannel) target).pendingTransport.shutdown(Status.UNAVAILABLE.withDescription("InternalSubchannel closed pending transport due to address change"));
                            subchannel.pendingTransport = null;
                            subchannel.index.reset();
                            Subchannel.startNewTransport((Subchannel) target);
                        }
                    } else {
                        // When the old address is still present, the cursor moves to its new
                        // position so the current connection stays valid.
                        cursor3.groupIndex = newGroupIndex;
                        cursor3.addressIndex = newAddressIndex;
                    }
                }
                if (goTransportInfo != null) {
                    // Only one deferred shutdown is kept; an earlier pending one is shut down at
                    // once and its timer cancelled before the new one replaces it.
                    if (((Subchannel) target).shutdownTimer != null) {
                        ((Subchannel) target).transportToShutdown.shutdown(Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport early due to address change"));
                        ((Subchannel) target).shutdownTimer.cancel();
                        Subchannel cleared = (Subchannel) target;
                        cleared.shutdownTimer = null;
                        cleared.transportToShutdown = null;
                    }
                    Subchannel updated = (Subchannel) target;
                    updated.transportToShutdown = goTransportInfo;
                    // The detached transport is shut down after 5 seconds instead of at once.
                    updated.shutdownTimer = updated.syncContext.schedule(new DeferredTask(this, 18), 5L, TimeUnit.SECONDS, updated.scheduler);
                    return;
                }
                return;
            default:
                Status reason = (Status) payload;
                Subchannel closing = (Subchannel) target;
                // Shutdown runs once; a subchannel already in SHUTDOWN ignores later requests and
                // keeps its first reason.
                if (closing.stateInfo.state != ConnectivityState.SHUTDOWN) {
                    closing.shutdownReason = reason;
                    // Both transports are captured before their fields are cleared, so they can
                    // still be shut down after the state changes.
                    ClientTransport activeTransport = closing.activeTransport;
                    Subchannel closing2 = (Subchannel) target;
                    ClientTransport pendingTransport = closing2.pendingTransport;
                    closing2.activeTransport = null;
                    closing2.pendingTransport = null;
                    Subchannel.setState(closing2, ConnectivityState.SHUTDOWN);
                    ((Subchannel) target).index.reset();
                    // When no transports remain, the follow-up task is queued on the sync context
                    // right away; otherwise it is left to the remaining transports.
                    if (((Subchannel) target).transports.isEmpty()) {
                        Subchannel closing3 = (Subchannel) target;
                        closing3.syncContext.execute(new SubchannelTask(closing3, 2));
                    }
                    Subchannel v = (Subchannel) target;
                    // The timer fields below must only be touched on the synchronization context,
                    // and this call enforces that.
                    v.syncContext.checkInContext();
                    ScheduledHandle reconnectTimer = v.reconnectTimer;
                    // Cancelling the reconnect timer and dropping its policy stops any reconnect
                    // attempt after shutdown.
                    if (reconnectTimer != null) {
                        reconnectTimer.cancel();
                        v.reconnectTimer = null;
                        v.reconnectPolicy = null;
                    }
                    ScheduledHandle shutdownTimer = ((Subchannel) target).shutdownTimer;
                    // A deferred transport shutdown is done at once with the shutdown reason
                    // instead of waiting for its timer.
                    if (shutdownTimer != null) {
                        shutdownTimer.cancel();
                        Subchannel closing4 = (Subchannel) target;
                        ((Subchannel) target).transportToShutdown.shutdown(reason);
                        closing4.shutdownTimer = null;
                        closing4.transportToShutdown = null;
                    }
                    // The captured transports are shut down last, with the same reason recorded on
                    // the subchannel.
                    if (activeTransport != null) {
                        activeTransport.shutdown(reason);
                    }
                    if (pendingTransport != null) {
                        pendingTransport.shutdown(reason);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
