/*
 * Packs one deferred operation into a Runnable. The action field picks the branch in run(), and
 * subject, argument and target carry that branch's inputs, cast to the types the branch expects.
 * The branches are: surface teardown, two static h0_2 calls, a service-connection callback,
 * hand-off to a serial executor, call event and close listeners, a channel picker update, opening
 * a client transport's socket, a periodic outlier-detection pass, fanning a failed resource
 * download out to its requesters, and a movie cache request for a creative. A task keeps nothing
 * mutable after construction, so it can be posted to any handler or executor.
 */
package app.delegate;

import ad.listener.CreativeType;
import ad.listener.PlayerStateMapper;

import android.content.ComponentName;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.view.Surface;

import app.banner.BannerRequest;
import app.billing.BillingCallback;
import app.callback.ComicSubscribeClickListener;
import app.campaign.Creative;
import app.campaign.ResourceKey;
import app.cloud.TaggedHandler;
import app.creative.CreativeHolder;
import app.dispatch2.AuthorityParser;
import app.dispatch2.BalancerHelper;
import app.dispatch2.ClientChannel;
import app.dispatch2.CloseTask;
import app.dispatch2.EventTask;
import app.dispatch2.SecurityAttributes;
import app.download.DownloadRequester;
import app.download.DownloadScheduler;
import app.download.RequesterQueue;
import app.download.ResourceDownload;
import app.error.PlaybackError;
import app.event.EventDispatcher;
import app.framing.FrameErrorCode;
import app.framing.FrameReader;
import app.framing.FrameVariant;
import app.imagecache.FileCacheEntry;
import app.io.BufferedInput;
import app.io.IoStreams;
import app.log.LogWriter;
import app.moviecache.MovieCacheRequester;
import app.moviecache.MovieRequestTask;
import app.outlier.AddressTracker;
import app.outlier.DetectionTask;
import app.outlier.EjectionAlgorithm;
import app.outlier.EjectionSettings;
import app.outlier.Ejector;
import app.outlier.TrackerMap;
import app.request.DownloadRequest;
import app.rpc.AttributeSet;
import app.rpc.CallEvent;
import app.rpc.CallHeaders;
import app.rpc.CallStatus;
import app.rpc.CallStatusException;
import app.rpc.ChannelState;
import app.rpc.EventLogger;
import app.rpc.ProxiedAddress;
import app.rpc.RoutePicker;
import app.rpc.ScheduledTask;
import app.rpc.SecurityLevel;
import app.rpc.SerialExecutor;
import app.rpc.SessionInfo;
import app.rpc.TransportAttributes;
import app.service.ConnectionHandler;
import app.transport.ClientTransport;
import app.transport.DeferredSink;
import app.transport.FrameHandler;
import app.transport.PendingSource;
import app.transport.TlsUpgrader;

import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.t_2;
import com.five_corp.ad.internal.movie.L;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.brivoro.android.paint.tablet.ui.activity.ProductDetailsListener;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Fields are public and final, and the type each must hold depends on action. A mismatch only
 * shows up as a ClassCastException when run() executes that branch.
 */
public final class DispatchTask implements Runnable {
    public final int action;
    public final Object subject;
    public final Object argument;
    public final Object target;

    /**
     * Stores the h0_2 client as subject, with the caller's argument, target and action kept as
     * given.
     */
    public DispatchTask(h0_2 billingClient, Object argument, Object target, int action) {
        this.action = action;
        this.subject = billingClient;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Fixes action 0, whose branch calls c() on the listener and then releases the surface and its
     * texture, in that order.
     */
    public DispatchTask(L listener, Surface surface, SurfaceTexture surfaceTexture) {
        this.action = 0;
        this.subject = listener;
        this.argument = surface;
        this.target = surfaceTexture;
    }

    /**
     * General form; note that target comes before action here, unlike the first constructor.
     */
    public DispatchTask(Object target, int action, Object subject, Object argument) {
        this.action = action;
        this.target = target;
        this.subject = subject;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any action without its own case, negatives included, falls into the default movie-cache
        // branch.
        switch (this.action) {
            case 0:
                ((L) this.subject).c();
                ((Surface) this.argument).release();
                ((SurfaceTexture) this.target).release();
                return;
            case 1:
                h0_2.Q((h0_2) this.subject, (t_2) this.argument, (ProductDetailsListener) this.target);
                return;
            case 2:
                h0_2.P((h0_2) this.subject, (BillingCallback) this.argument, (com.android.billingclient.api.a_2) this.target);
                return;
            case 3: {
                ComponentName componentName = (ComponentName) this.subject;
                IBinder iBinder = (IBinder) this.argument;
                ((ConnectionHandler) this.target).onServiceConnected(componentName, iBinder);
                return;
            }
            // The scheduled task is handed to the serial executor rather than run on this thread.
            case 4:
                ((SerialExecutor) this.target).execute((ScheduledTask) this.subject);
                return;
            // Delivers the event and its headers to the task's listener on whatever thread runs
            // this task.
            case 5:
                ((EventTask) this.target).listener.onEvent((CallEvent) this.subject, (CallHeaders) this.argument);
                return;
            case 6:
                ((CloseTask) this.target).listener.onClose((CallStatus) this.subject, (CallHeaders) this.argument);
                return;
            case 7: {
                BalancerHelper helper = (BalancerHelper) this.target;
                ClientChannel channel = helper.channel;
                // Updates from a helper that is no longer the channel's active one are dropped, so
                // a replaced helper cannot overwrite the current picker.
                if (helper == channel.activeHelper) {
                    RoutePicker picker = (RoutePicker) this.subject;
                    channel.picker = picker;
                    // The picker is installed even for SHUTDOWN; only the log entry and the state
                    // change are skipped in that case.
                    channel.delayedTransport.updatePicker(picker);
                    ChannelState shutdown = ChannelState.SHUTDOWN;
                    ChannelState newState = (ChannelState) this.argument;
                    if (newState != shutdown) {
                        helper.channel.channelLogger.log(2, "Entering {0} state with picker: {1}", newState, picker);
                        helper.channel.stateManager.gotoState(newState);
                    }
                }
                return;
            }
            case 8: {
                // Blocks until the latch opens. On interrupt the flag is restored and the
                // connection attempt still goes ahead.
                try {
                    ((CountDownLatch) this.subject).await();
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
                // Starts from a pending source so that the frame reader built in finally has an
                // input even when connecting fails.
                BufferedInput input = IoStreams.buffer(new PendingSource());
                ClientTransport transport = (ClientTransport) this.target;
                Socket socket;
                SSLSession sslSession;
                try {
                    ProxiedAddress proxiedAddress = transport.proxiedAddress;
                    // Without a proxy the socket goes straight to the transport's address and
                    // port. Otherwise the socket is created through the proxy toward the target
                    // address, using the proxy's username and password.
                    if (proxiedAddress == null) {
                        socket = transport.socketFactory.createSocket(transport.address.getAddress(), transport.address.getPort());
                    } else {
                        SocketAddress socketAddress = proxiedAddress.proxyAddress;
                        // Only InetSocketAddress proxies are accepted. Any other type becomes a
                        // FAILURE status, which the catch below turns into a shutdown.
                        if (!(socketAddress instanceof InetSocketAddress)) {
                            throw new CallStatusException(CallStatus.FAILURE.withDescription("Unsupported SocketAddress implementation " + String.valueOf(transport.proxiedAddress.proxyAddress.getClass())));
                        }
                        socket = ClientTransport.createProxySocket(transport, proxiedAddress.targetAddress, (InetSocketAddress) socketAddress, proxiedAddress.username, proxiedAddress.password);
                    }
                    SSLSocketFactory sslSocketFactory = transport.sslSocketFactory;
                    if (sslSocketFactory != null) {
                        String authority = transport.authority;
                        URI uri = AuthorityParser.toUri(authority);
                        // The TLS host name comes from the authority parsed as a URI. When that
                        // URI has no host, the raw authority string is used instead.
                        String host = uri.getHost() != null ? uri.getHost() : authority;
                        SSLSocket sslSocket = TlsUpgrader.upgrade(sslSocketFactory, socket, host, transport.getPort(), transport.connectionSpec);
                        socket = sslSocket;
                        sslSession = sslSocket.getSession();
                    } else {
                        sslSession = null;
                    }
                    // Disables Nagle's algorithm so small frames are sent without waiting to be
                    // combined.
                    socket.setTcpNoDelay(true);
                    // Once connected, reads switch from the pending source to the socket, and
                    // writes go to the deferred sink once it is attached with the socket.
                    input = IoStreams.buffer(IoStreams.source(socket));
                    ((DeferredSink) this.argument).attach(IoStreams.sink(socket), socket);
                    AttributeSet attributes = transport.attributes;
                    // getClass() throws NullPointerException here if attributes is null, before
                    // any builder is created.
                    attributes.getClass();
                    BannerRequest bannerRequest = new BannerRequest(attributes);
                    bannerRequest.put(TransportAttributes.REMOTE_ADDRESS, socket.getRemoteSocketAddress());
                    bannerRequest.put(TransportAttributes.LOCAL_ADDRESS, socket.getLocalSocketAddress());
                    bannerRequest.put(TransportAttributes.SSL_SESSION, sslSession);
                    // The security level follows from whether TLS ran: no session means NONE, and
                    // any session means PRIVACY_AND_INTEGRITY.
                    bannerRequest.put(SecurityAttributes.SECURITY_LEVEL, sslSession == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
                    // Replaces the transport's attributes with the built set, seeded from the
                    // previous attributes plus the two addresses, the session and the level.
                    transport.attributes = bannerRequest.build();
                } catch (CallStatusException statusException) {
                    // A status failure shuts the transport down with INTERNAL_ERROR and that
                    // status, while any other exception goes to onException. Both paths return
                    // only after finally has installed the frame handler.
                    transport.shutdownWithError(0, FrameErrorCode.INTERNAL_ERROR, statusException.status);
                    return;
                } catch (Exception exception) {
                    transport.onException(exception);
                    return;
                } finally {
                    // The frame handler is installed whether or not the connection succeeded.
                    ((FrameVariant) transport.variant).getClass();
                    transport.frameHandler = new FrameHandler(transport, new FrameReader(input));
                }
                // Under the transport lock the socket must be non-null, and a TLS session is
                // wrapped in SessionInfo for the null check.
                synchronized (transport.lock) {
                    Preconditions.checkNotNull(socket, "socket");
                    transport.getClass();
                    if (sslSession != null) {
                        Preconditions.checkNotNull(new SessionInfo(sslSession));
                        transport.getClass();
                    }
                }
                return;
            }
            case 9: {
                DetectionTask detectionTask = (DetectionTask) this.target;
                // The detection time is stamped once from the task clock, so every ejector and the
                // restore check below compare against the same instant.
                detectionTask.detectionTime = detectionTask.clock.read();
                // Each tracker swaps its counter pair. The inactive pair is zeroed and becomes the
                // active one for the next interval, while the previously active pair, with its
                // counts intact, becomes inactive.
                for (AddressTracker tracker : (Collection<AddressTracker>) ((DetectionTask) this.target).trackers.entries.values()) {
                    TaggedHandler taggedHandler = tracker.inactiveCounter;
                    ((AtomicLong) taggedHandler.primary).set(0L);
                    ((AtomicLong) taggedHandler.secondary).set(0L);
                    TaggedHandler taggedHandler2 = tracker.activeCounter;
                    tracker.activeCounter = tracker.inactiveCounter;
                    tracker.inactiveCounter = taggedHandler2;
                }
                EjectionSettings settings = (EjectionSettings) this.subject;
                EventLogger logger = (EventLogger) this.argument;
                ImmutableList.Builder builder = ImmutableList.builder();
                // Success-rate ejection (mode 1) is queued before failure-percentage ejection
                // (mode 0), each only when its settings are present. With neither set, the list is
                // empty and the loop below does nothing.
                if (settings.successRateEjection != null) {
                    builder.add(new EjectionAlgorithm(settings, logger, 1));
                }
                if (settings.failurePercentageEjection != null) {
                    builder.add(new EjectionAlgorithm(settings, logger, 0));
                }
                ImmutableList list = builder.build();
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Object item = list.get(index);
                    index++;
                    Ejector ejector = (Ejector) item;
                    DetectionTask task = (DetectionTask) this.target;
                    ejector.eject(task.trackers, task.detectionTime);
                }
                DetectionTask finishedTask = (DetectionTask) this.target;
                TrackerMap trackerMap = finishedTask.trackers;
                Long detectionTime = finishedTask.detectionTime;
                for (AddressTracker tracker : (Collection<AddressTracker>) trackerMap.entries.values()) {
                    // Trackers that are not ejected have their ejection count lowered by one,
                    // stopping at zero. An ejected tracker keeps its count.
                    if (!tracker.isEjected()) {
                        int ejectionCount = tracker.ejectionCount;
                        tracker.ejectionCount = ejectionCount == 0 ? 0 : ejectionCount - 1;
                    }
                    // An ejected tracker is restored once more than min(base * count, max(base,
                    // maxTime)) has passed since its ejection time. Example: base 30000, max
                    // 300000 and count 3 give 90000, so a tracker ejected at 1000 is restored once
                    // detection time exceeds 91000. With count 20 the wait is capped at 300000,
                    // and if max is below base, base becomes the cap.
                    if (tracker.isEjected() && detectionTime.longValue() > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionCount, Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue())) + tracker.ejectionTime) {
                        tracker.restore();
                    }
                }
                return;
            }
            case 10: {
                // Reports one failed download to every requester waiting on it, requeues each
                // requester, and then marks the download finished.
                ResourceDownload download = (ResourceDownload) this.subject;
                ArrayList requesters = download.requesters;
                int size = requesters.size();
                int index = 0;
                DownloadScheduler scheduler;
                while (true) {
                    // scheduler is assigned before the bound check, so it is set even with no
                    // requesters, and complete() below still runs.
                    scheduler = (DownloadScheduler) this.target;
                    if (index >= size) {
                        break;
                    }
                    Object item = requesters.get(index);
                    index++;
                    DownloadRequester requester = (DownloadRequester) item;
                    ResourceKey resourceKey = download.resourceKey;
                    // For this requester the key moves from pending to failed, whether or not an
                    // error is recorded.
                    requester.pendingResources.remove(resourceKey);
                    requester.failedResources.add(resourceKey);
                    // Until a report has been made, an entry naming the resource and the error is
                    // added to that resource's list. When one resource reaches 10 entries, they
                    // are logged together with occurrenceCount and adOts, errorReported stops
                    // further collection, and the map is dropped.
                    if (!requester.errorReported) {
                        if (requester.errorsByResource == null) {
                            requester.errorsByResource = new HashMap<>();
                        }
                        if (!requester.errorsByResource.containsKey(resourceKey)) {
                            requester.errorsByResource.put(resourceKey, new ArrayList<>());
                        }
                        List list = (List) requester.errorsByResource.get(resourceKey);
                        String error = ((PlaybackError) this.argument).toString();
                        list.add(androidx.constraintlayout.core.dsl.a_2.o(new StringBuilder("[Download "), resourceKey.name, " failed with DetailedError: ", error, "]"));
                        if (list.size() >= 10) {
                            Locale locale = Locale.US;
                            int occurrenceCount = requester.occurrenceCount;
                            StringBuilder sb = new StringBuilder("[");
                            for (String entry : (List<String>) list) {
                                sb.append(entry);
                                sb.append(",");
                            }
                            // The loop leaves a trailing comma: entries e1 and e2 give "[e1,e2,]".
                            String errors = sb.append("]").toString();
                            PlayerStateMapper.log(4, null, androidx.constraintlayout.core.dsl.a_2.n(android.support.v4.media.a_2.s(occurrenceCount, "auxiliary resource cache download error is occurred ", " times for ad ots: "), requester.adOts, ". errors: ", errors), (LogWriter) requester.context.logger);
                            requester.errorReported = true;
                            requester.errorsByResource = null;
                        }
                    }
                    DownloadRequest request = requester.request;
                    scheduler.getClass();
                    int priority = request.priority;
                    // Priority category 0 requeues on the loaded queue and category 1 on the
                    // playing queue. Any other category throws, naming the priority LOADED for 1
                    // or PLAYING for 2, or a NullPointerException for other values.
                    int category = PlayerStateMapper.categoryOf(priority);
                    RequesterQueue queue;
                    if (category != 0) {
                        if (category != 1) {
                            String priorityName;
                            if (priority != 1) {
                                if (priority != 2) {
                                    throw null;
                                }
                                priorityName = "PLAYING";
                            } else {
                                priorityName = "LOADED";
                            }
                            throw new RuntimeException("Unknown DownloadRequesterPriority: ".concat(priorityName));
                        }
                        queue = scheduler.playingQueue;
                    } else {
                        queue = scheduler.loadedQueue;
                    }
                    queue.requesters.add(requester);
                }
                // Runs once, after every requester has been requeued; an exception from the
                // priority check skips it.
                scheduler.complete(download);
                return;
            }
            default: {
                CreativeHolder creativeHolder = (CreativeHolder) this.subject;
                Creative creative = creativeHolder.creative;
                // Only movie creatives are requested from the movie cache, with their file cache
                // entry and a task carrying the holder and the listener. Other creative types do
                // nothing.
                if (creative.type == CreativeType.MOVIE) {
                    MovieCacheRequester movieCacheRequester = (MovieCacheRequester) this.target;
                    EventDispatcher dispatcher = movieCacheRequester.dispatcher;
                    ResourceKey resourceKey = creative.resourceKey;
                    FileCacheEntry fileCacheEntry = dispatcher.getFileCacheEntry(resourceKey);
                    ComicSubscribeClickListener comicSubscribeClickListener = (ComicSubscribeClickListener) this.argument;
                    RequestTracker requestTracker = movieCacheRequester.request(resourceKey, fileCacheEntry, new MovieRequestTask(creativeHolder, comicSubscribeClickListener));
                    // The requester is resumed only when the returned tracker is paused and its
                    // owner flag, unboxed as a Boolean, is true.
                    if (requestTracker.paused && (Boolean) requestTracker.owner) {
                        MovieCacheRequester.resume(movieCacheRequester);
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only action 4 gets its own description: the argument's text followed by a scheduling
        // note. Other actions use Object's default.
        switch (this.action) {
            case 4:
                return ((Runnable) this.argument).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
