/*
 * Runs one of twenty callbacks, chosen by kind (0 to 19), or a default queue drain for any other
 * kind. Both owner and arg are untyped, and each branch casts them to what it expects, so a kind
 * paired with the wrong objects fails with ClassCastException at run time. Kinds 0 to 4 react to
 * connection states, name-resolution results and parked calls on a channel. Kinds 5 and 6 form a
 * hedging cycle: kind 6 posts a kind 5 task that wraps it, and kind 5 may schedule a new kind 6.
 * Kinds 9 to 12 and 17 to 19 deliver cache outcomes, and most of the rest forward arg to one
 * method of owner or the reverse.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.five_corp.ad.internal.cache.n;
import com.google.common.base.Preconditions;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.dispatch2.a5_2;
import app.dispatch2.d3_2;
import app.dispatch2.d5_2;
import app.dispatch2.e;
import app.dispatch2.f;
import app.dispatch2.g;
import app.dispatch2.g3_2;
import app.dispatch2.h;
import app.dispatch2.i;
import app.dispatch2.j;
import app.dispatch2.j2_2;
import app.dispatch2.k5_2;
import app.dispatch2.m;
import app.dispatch2.m2_2;
import app.dispatch2.o1_2;
import app.dispatch2.q2;
import app.dispatch2.r;
import app.dispatch2.r2;
import app.dispatch2.s1_2;
import app.dispatch2.t1_2;
import app.dispatch2.t2;
import app.dispatch2.t4_2;
import app.dispatch2.u2;
import app.dispatch2.u_2;
import app.dispatch2.w1_2;
import app.dispatch2.w4;
import app.dispatch2.x2;
import app.dispatch2.x4_2;
import app.dispatch2.y1_2;
import app.dispatch2.y4;

/**
 * Runs one of several small tasks; {@link #kind} selects which one.
 */
public final class TaskRunnable implements Runnable {
    /**
     * The object the chosen branch acts on; its runtime type must match what that kind casts it
     * to.
     */
    public final Object owner;
    public final int kind;
    /**
     * Not final because the default branch replaces it with each next queued runnable before
     * re-dispatching this task.
     */
    public Object arg;

    public TaskRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Always builds a kind 12 task, with the entry as owner and the callback as arg.
     */
    public TaskRunnable(n3.e entry, n callback) {
        this.kind = 12;
        this.owner = entry;
        this.arg = callback;
    }

    /**
     * marker is never stored; note that arg comes before owner here, the reverse of the first
     * constructor.
     */
    public TaskRunnable(int kind, Object arg, boolean marker, Object owner) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Set inside case 5's lock and read after it, so cancelling a substream happens without
        // holding the lock.
        boolean unneeded;
        // Filled only by case 5 when another hedge must be scheduled; the scheduling itself waits
        // until the lock is released.
        RequestTracker hedgingPlan = null;
        switch (this.kind) {
            case 0:
                // Nothing is done once the subchannel state is SHUTDOWN.
                if (((w1_2) this.owner).c.w.a != k7.q.SHUTDOWN) {
                    s1_2 activeTransport = ((w1_2) this.owner).c.v;
                    w1_2 listener = (w1_2) this.owner;
                    s1_2 transport = listener.a;
                    // If the ended transport a is the one held in v, v is cleared, l.d() is called
                    // and the state goes to IDLE.
                    if (activeTransport == transport) {
                        listener.c.v = null;
                        ((w1_2) this.owner).c.l.d();
                        y1_2.g(((w1_2) this.owner).c, k7.q.IDLE);
                    } else {
                        y1_2 subchannel = listener.c;
                        // Otherwise it acts only if a is the transport held in u, which the
                        // precondition requires to be in CONNECTING.
                        if (subchannel.u == transport) {
                            Preconditions.checkState(subchannel.w.a == k7.q.CONNECTING,
                                    "Expected state is CONNECTING, actual state is %s", ((w1_2) this.owner).c.w.a);
                            t1_2 index = ((w1_2) this.owner).c.l;
                            k7.z_2 group = (k7.z_2) index.a.get(index.b);
                            // Advances a two-level position: c indexes entries within group b, and
                            // when c reaches that group's size it rolls over to the next group.
                            // Example: groups of sizes 2 and 1 at b=0, c=1 become b=1, c=0.
                            if (++index.c >= group.a.size()) {
                                index.b++;
                                index.c = 0;
                            }
                            t1_2 nextIndex = ((w1_2) this.owner).c.l;
                            // While b still points at a group, y1_2.h runs; once every group has
                            // been passed, u is cleared and the subchannel enters
                            // TRANSIENT_FAILURE.
                            if (nextIndex.b < nextIndex.a.size()) {
                                y1_2.h(((w1_2) this.owner).c);
                            } else {
                                y1_2 failed = ((w1_2) this.owner).c;
                                failed.u = null;
                                failed.l.d();
                                y1_2 target = ((w1_2) this.owner).c;
                                k7.f2_2 status = (k7.f2_2) this.arg;
                                target.k.d();
                                Preconditions.checkArgument(!status.f(), "The error status must not be OK");
                                target.i(new k7.r(k7.q.TRANSIENT_FAILURE, status));
                                // The backoff object is created on the first failure and kept for
                                // later ones, so a() continues its sequence across failures.
                                if (target.n == null) {
                                    target.n = j.b();
                                }
                                Object[] args = new Object[2];
                                long backoff = target.n.a();
                                TimeUnit unit = TimeUnit.NANOSECONDS;
                                // The wait is the backoff minus the time o reports as elapsed; a
                                // 1,000,000,000 ns backoff with 300,000,000 ns elapsed waits
                                // 700,000,000 ns. The result is negative if elapsed time exceeds
                                // the backoff.
                                long delay = backoff - target.o.elapsed(unit);
                                args[0] = y1_2.j(status);
                                args[1] = delay;
                                target.i.b(2, "TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns", args);
                                // p holds the handle of the one pending reconnect task, so a
                                // second schedule while p is still set fails this check.
                                Preconditions.checkState(target.p == null, "previous reconnectTask is not done");
                                o1_2 reconnect = new o1_2(target, 0);
                                ScheduledExecutorService executor = target.f_3;
                                target.p = target.k.c(reconnect, delay, unit, executor);
                            }
                        }
                    }
                }
                return;
            // Name-resolution failure: logs a warning tagged with the channel's id a and the error
            // status.
            case 1: {
                Object[] args = new Object[2];
                r2 resolverListener = (r2) this.owner;
                Logger logger = x2.c0;
                Level level = Level.WARNING;
                x2 channel = resolverListener.c;
                args[0] = channel.a;
                k7.f2_2 error = (k7.f2_2) this.arg;
                args[1] = error;
                logger.log(level, "[{0}] Failed to resolve name. status={1}", args);
                u2 selector = channel.P;
                // If the selector still holds the placeholder h0, j(null) is called on it.
                if (selector.a.get() == x2.h0) {
                    selector.j(null);
                }
                // b0 records the last logged resolution outcome (3 for failure here, 2 for success
                // in kind 2), so repeated failures are logged to N only once.
                if (channel.b0 != 3) {
                    Object[] errorArgs = {error};
                    channel.N.b(3, "Failed to resolve name: {0}", errorArgs);
                    channel.b0 = 3;
                }
                q2 current = channel.x;
                q2 helper = resolverListener.a;
                // Only the helper the channel currently uses (x) passes the error to its delegate;
                // a listener whose helper was replaced is ignored.
                if (helper == current) {
                    ((k7.w0_2) helper.a.c_3).c(error);
                }
                return;
            }
            case 2: {
                r2 resolverListener = (r2) this.owner;
                x2 channel = resolverListener.c;
                // Results from a listener whose b no longer matches the channel's v are dropped.
                if (channel.v == resolverListener.b) {
                    Object[] args = new Object[2];
                    k7.s1_2 result = (k7.s1_2) this.arg;
                    List addresses = result.a;
                    args[0] = addresses;
                    m channelLogger = channel.N;
                    args[1] = result.b;
                    channelLogger.b(1, "Resolved address: {0}, config={1}", args);
                    x2 resolvedChannel = ((r2) this.owner).c;
                    if (resolvedChannel.b0 != 2) {
                        resolvedChannel.N.b(2, "Address resolved: {0}", addresses);
                        ((r2) this.owner).c.b0 = 2;
                    }
                    k7.s1_2 resolution = (k7.s1_2) this.arg;
                    k7.q1_2 configOrError = resolution.c;
                    k7.b attributes = resolution.b;
                    // The optional callback and config selector are looked up in the result
                    // attributes by key; either may be null.
                    k7.a_2 callbackKey = d5_2.d;
                    a5_2 resolutionCallback = (a5_2) attributes.a.get(callbackKey);
                    k7.b resultAttributes = ((k7.s1_2) this.arg).b;
                    k7.a_2 selectorKey = k7.i0.a;
                    k7.i0 configSelector = (k7.i0) resultAttributes.a.get(selectorKey);
                    d3_2 validConfig;
                    Object parsedConfig;
                    // configOrError carries either a parsed config in b or an error in a; both
                    // become null when it is absent.
                    if (configOrError != null && (parsedConfig = configOrError.b) != null) {
                        validConfig = (d3_2) parsedConfig;
                    } else {
                        validConfig = null;
                    }
                    k7.f2_2 configError = configOrError != null ? configOrError.a : null;
                    x2 currentChannel = ((r2) this.owner).c;
                    d3_2 effectiveConfig;
                    // With S false, any config or selector from the resolver is discarded with a
                    // log, and the default g0 is used.
                    if (!currentChannel.S) {
                        if (validConfig != null) {
                            currentChannel.N.a(2, "Service config from name resolver discarded by channel settings");
                        }
                        effectiveConfig = x2.g0;
                        if (configSelector != null) {
                            ((r2) this.owner).c.N.a(2, "Config selector from name resolver discarded by channel settings");
                        }
                        ((r2) this.owner).c.P.j(effectiveConfig.b());
                    } else {
                        if (validConfig != null) {
                            // A config selector takes precedence, and method configs from b() are
                            // then discarded with a log; without a selector, b() is installed.
                            if (configSelector != null) {
                                currentChannel.P.j(configSelector);
                                if (validConfig.b() != null) {
                                    ((r2) this.owner).c.N.a(1,
                                            "Method configs in service config will be discarded due to presence ofconfig-selector");
                                }
                            } else {
                                currentChannel.P.j(validConfig.b());
                            }
                        } else if (configError != null) {
                            // R false means no config has been accepted yet, so the error goes to
                            // the listener, the callback is told, and the branch returns without
                            // updating the balancer; otherwise the previously accepted Q is kept.
                            if (!currentChannel.R) {
                                currentChannel.N.a(2,
                                        "Fallback to error due to invalid first service config without default config");
                                ((r2) this.owner).a(configOrError.a);
                                if (resolutionCallback != null) {
                                    // f() is the test that checkArgument in kind 0 uses to reject
                                    // OK, so succeeded is true for an OK status.
                                    boolean succeeded = configOrError.a.f();
                                    d5_2 resolver = resolutionCallback.a;
                                    // Success runs e5.b with code 28 on the k2_2 context after
                                    // d(); failure hands a2.b with code 29 to i.a. The same
                                    // pattern ends the balancer path below.
                                    if (succeeded) {
                                        i backoff = resolver.b;
                                        k7.k2_2 context = backoff.b;
                                        context.d();
                                        context.execute(new e5.b(backoff, 28));
                                        return;
                                    }
                                    resolver.b.a(new a2.b(resolver, 29));
                                }
                                return;
                            }
                            validConfig = currentChannel.Q;
                        } else {
                            // Neither config nor error: the empty default is used and j(null)
                            // clears the selector.
                            validConfig = x2.g0;
                            currentChannel.P.j(null);
                        }
                        // Only a changed config is logged and stored, and Z.a takes that config's
                        // d field.
                        if (!validConfig.equals(((r2) this.owner).c.Q)) {
                            ((r2) this.owner).c.N.b(2, "Service config changed{0}", validConfig == x2.g0 ? " to empty" : "");
                            x2 updated = ((r2) this.owner).c;
                            updated.Q = validConfig;
                            updated.Z.a = validConfig.d;
                        }
                        try {
                            ((r2) this.owner).c.R = true;
                        } catch (RuntimeException exception) {
                            x2.c0.log(Level.WARNING,
                                    "[" + ((r2) this.owner).c.a + "] Unexpected exception from parsing service config", exception);
                        }
                        effectiveConfig = validConfig;
                    }
                    k7.b finalAttributes = ((k7.s1_2) this.arg).b;
                    r2 listener = (r2) this.owner;
                    // The balancer is updated only while this listener's helper is still the
                    // channel's current one.
                    if (listener.a == listener.c.x) {
                        d9.g builder = new d9.g(finalAttributes);
                        // The selector key is removed from a copy of the base map, leaving the
                        // result's own map unchanged, and also from the builder's c_3 map if one
                        // exists.
                        if (finalAttributes.a.containsKey(selectorKey)) {
                            IdentityHashMap base = ((k7.b) builder.b).a;
                            IdentityHashMap copy = new IdentityHashMap<>(base);
                            copy.remove(selectorKey);
                            builder.b = new k7.b(copy);
                        }
                        IdentityHashMap pending = (IdentityHashMap) builder.c_3;
                        if (pending != null) {
                            pending.remove(selectorKey);
                        }
                        Map configMap = effectiveConfig.f;
                        // A non-null config map f is added under w0_2.b_4 before the attributes
                        // are built.
                        if (configMap != null) {
                            builder.A(k7.w0_2.b_4, configMap);
                            builder.l();
                        }
                        k7.b builtAttributes = builder.l();
                        b3.u_2 balancer = ((r2) this.owner).a.a;
                        k7.b emptyAttributes = k7.b.b;
                        Object lbConfig = effectiveConfig.e;
                        k7.s0_2 resolvedAddresses = new k7.s0_2(addresses, builtAttributes, lbConfig);
                        k5_2 selection = (k5_2) resolvedAddresses.c;
                        q2 helper = (q2) balancer.b;
                        k7.f2_2 handleStatus;
                        accept: {
                            // Without a selection, the provider for the default policy name is
                            // loaded; if it is missing, g is thrown and caught. The helper then
                            // reports TRANSIENT_FAILURE, the old delegate gets f(), a new f
                            // replaces it, and the status is e.
                            if (selection == null) {
                                k7.x0_2 provider;
                                try {
                                    h registry = (h) balancer.e;
                                    String policy = registry.b;
                                    provider = registry.a.b(policy);
                                    if (provider == null) {
                                        String message = "Trying to load '" + policy
                                                + "' because using default policy, but it's unavailable";
                                        throw new g(message);
                                    }
                                } catch (g exception) {
                                    k7.f2_2 failure = k7.f2_2.n.h(exception.getMessage());
                                    helper.f(k7.q.TRANSIENT_FAILURE, new k7.p0_2(failure, 1));
                                    ((k7.w0_2) balancer.c_3).f();
                                    balancer.d_3 = null;
                                    balancer.c_3 = new f();
                                    handleStatus = k7.f2_2.e;
                                    break accept;
                                }
                                selection = new k5_2(provider, null);
                            }
                            k7.x0_2 currentProvider = (k7.x0_2) balancer.d_3;
                            k7.x0_2 newProvider = selection.a;
                            // The delegate is replaced only when no provider is set or the new
                            // provider's l() differs, so repeated results with the same policy
                            // keep it. CONNECTING is reported before the switch.
                            if (currentProvider == null || !newProvider.l().equals(((k7.x0_2) balancer.d_3).l())) {
                                helper.f(k7.q.CONNECTING, new e());
                                ((k7.w0_2) balancer.c_3).f();
                                balancer.d_3 = newProvider;
                                Object[] changeArgs = new Object[2];
                                // The old delegate is read before c_3 is overwritten, so the log
                                // can name both classes.
                                k7.w0_2 oldBalancer = (k7.w0_2) balancer.c_3;
                                balancer.c_3 = newProvider.f(helper);
                                m helperLogger = helper.b.N;
                                changeArgs[0] = oldBalancer.getClass().getSimpleName();
                                changeArgs[1] = ((k7.w0_2) balancer.c_3).getClass().getSimpleName();
                                helperLogger.b(2, "Load balancer changed from {0} to {1}", changeArgs);
                            }
                            Object policyConfig = selection.b;
                            if (policyConfig != null) {
                                helper.b.N.b(1, "Load-balancing config: {0}", policyConfig);
                            }
                            k7.w0_2 delegate = (k7.w0_2) balancer.c_3;
                            List servers = resolvedAddresses.a;
                            k7.b serverAttributes = resolvedAddresses.b;
                            // The delegate gets the same servers and attributes with the
                            // selection's policy config, and its returned status decides the
                            // callback outcome below.
                            handleStatus = delegate.a(new k7.s0_2(servers, serverAttributes, policyConfig));
                        }
                        if (resolutionCallback != null) {
                            boolean succeeded = handleStatus.f();
                            d5_2 resolver = resolutionCallback.a;
                            if (succeeded) {
                                i backoff = resolver.b;
                                k7.k2_2 context = backoff.b;
                                context.d();
                                context.execute(new e5.b(backoff, 28));
                            } else {
                                resolver.b.a(new a2.b(resolver, 29));
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                u2 selector = (u2) this.owner;
                Object current = selector.a.get();
                j2_2 placeholder = x2.h0;
                t2 call = (t2) this.arg;
                // While the selector still holds the placeholder, the call is parked in B; the set
                // is created on first use, which also calls Y.l(C, true). Otherwise call.i() is
                // invoked at once.
                if (current == placeholder) {
                    x2 channel = selector.d;
                    if (channel.B == null) {
                        channel.B = new LinkedHashSet<>();
                        channel.Y.l(channel.C, true);
                    }
                    channel.B.add(call);
                } else {
                    call.i();
                }
                return;
            }
            case 4: {
                ((r) this.arg).run();
                t2 call = (t2) this.owner;
                call.o.d.m.execute(new a2.b(call, 23));
                return;
            }
            case 5:
                // The stream's lock i guards o and w. Here owner is the kind 6 task that posted
                // this one: its owner is the stream and its arg is its tracker.
                synchronized (((m2_2) ((TaskRunnable) this.owner).owner).i) {
                    TaskRunnable scheduled = (TaskRunnable) this.owner;
                    unneeded = false;
                    plan: {
                        // A set flag on that tracker makes this substream unneeded; it is
                        // discarded after the lock is released.
                        if (((RequestTracker) scheduled.arg).flag) {
                            unneeded = true;
                        } else {
                            m2_2 stream = (m2_2) scheduled.owner;
                            // Otherwise the substream is added to state o. If s(o) holds and there
                            // is no throttle m, or m's count d exceeds its threshold b, a new
                            // tracker w is prepared for the next hedge.
                            stream.o = stream.o.a((x4_2) this.arg);
                            m2_2 retriable = (m2_2) ((TaskRunnable) this.owner).owner;
                            if (retriable.s(retriable.o)) {
                                y4 throttle = ((m2_2) ((TaskRunnable) this.owner).owner).m;
                                if (throttle == null || throttle.d.get() > throttle.b) {
                                    m2_2 hedged = (m2_2) ((TaskRunnable) this.owner).owner;
                                    Object lock = hedged.i;
                                    hedgingPlan = new RequestTracker(lock);
                                    hedged.w = hedgingPlan;
                                    break plan;
                                }
                            }
                            // When no further hedge is allowed, o is copied with its h flag set
                            // true and w is cleared.
                            m2_2 target = (m2_2) ((TaskRunnable) this.owner).owner;
                            t4_2 state = target.o;
                            if (!state.h) {
                                state = new t4_2(state.b, state.c, state.d, state.f, state.g, state.a, true, state.e);
                            }
                            target.o = state;
                            ((m2_2) ((TaskRunnable) this.owner).owner).w = null;
                        }
                    }
                }
                // An unneeded substream gets a w4 listener and is then ended through l() with the
                // status "Unneeded hedging".
                if (unneeded) {
                    x4_2 substream = (x4_2) this.arg;
                    u_2 clientStream = substream.a;
                    m2_2 retriable = (m2_2) ((TaskRunnable) this.owner).owner;
                    clientStream.k(new w4(retriable, substream));
                    ((x4_2) this.arg).a.l(k7.f2_2.f_3.h("Unneeded hedging"));
                } else {
                    // The next hedge is scheduled g.b ns later as a kind 6 task, its future is
                    // stored in the tracker, and then q() starts the current substream.
                    if (hedgingPlan != null) {
                        m2_2 retriable = (m2_2) ((TaskRunnable) this.owner).owner;
                        hedgingPlan.setFuture(retriable.d.schedule(new TaskRunnable(6, retriable, hedgingPlan), retriable.g.b, TimeUnit.NANOSECONDS));
                    }
                    ((m2_2) ((TaskRunnable) this.owner).owner).q((x4_2) this.arg);
                }
                return;
            case 6: {
                m2_2 stream = (m2_2) this.owner;
                // o(o.e, false) may return null, and then nothing is posted; otherwise executor b
                // runs a kind 5 task whose owner is this task.
                x4_2 substream = stream.o(stream.o.e, false);
                if (substream != null) {
                    ((m2_2) this.owner).b.execute(new TaskRunnable(5, this, substream));
                }
                return;
            }
            // Kinds 7 and 8 forward arg to the u field of the w4's b, through d and a
            // respectively.
            case 7:
                ((w4) this.owner).b.u.d((k7.l1_2) this.arg);
                return;
            case 8:
                ((w4) this.owner).b.u.a((g3_2) this.arg);
                return;
            case 9: {
                // Passes the tracker's error to the e callback; kinds 10 and 11 pass owner itself.
                b3.k error = (b3.k) ((RequestTracker) this.owner).error;
                ((com.five_corp.ad.internal.cache.e) this.arg).a(error);
                return;
            }
            case 10:
                ((com.five_corp.ad.internal.cache.e) this.arg).a((b3.k) this.owner);
                return;
            case 11:
                ((com.five_corp.ad.internal.cache.e) this.arg).a((Bitmap) this.owner);
                return;
            case 12: {
                Object lock = ((n3.e) this.owner).a;
                n3.e entry;
                // Under lock a, an entry already marked f reports that the file was deleted before
                // the write, and the task stops.
                synchronized (lock) {
                    entry = (n3.e) this.owner;
                    if (entry.f) {
                        n callback = (n) this.arg;
                        b3.l code = b3.l.LOCAL_CACHE_FILE_REQUEST_TO_WRITE_SUCCESS_FILE_ALREADY_DELETED;
                        callback.a(new b3.k(code, null, null, null));
                        return;
                    }
                }
                // An empty byte array is written under the writer's c_3 name outside the lock; a
                // false flag passes the tracker's error to the callback.
                b0.h writer = entry.d;
                RequestTracker written = ((d9.g) writer.b_4).f((String) writer.c_3, new byte[0]);
                if (!written.flag) {
                    ((n) this.arg).a((b3.k) written.error);
                } else {
                    boolean isEmpty;
                    // On success, e is set and the emptiness of g is read under the same lock. b()
                    // is then called outside it, and if g held items, n3.d with code 0 is posted
                    // through b.
                    synchronized (((n3.e) this.owner).a) {
                        isEmpty = ((n3.e) this.owner).g.isEmpty();
                        ((n3.e) this.owner).e = true;
                    }
                    ((n) this.arg).b();
                    if (!isEmpty) {
                        n3.e pendingEntry = (n3.e) this.owner;
                        pendingEntry.b.post(new n3.d(pendingEntry, 0));
                    }
                }
                return;
            }
            case 13:
                ((ViewGroup) ((c4.h) this.owner).b).addView((View) this.arg);
                return;
            // Kinds 14 and 16 both call B on an sa.l, but with owner and arg in opposite roles.
            case 14:
                ((sa.l) this.owner).B((sa.z0) this.arg);
                return;
            case 15:
                t3.c controller = (t3.c) this.owner;
                // Acts only if arg equals the current f, which is then cleared. The first time (g
                // false), g is set, a() runs on i and j, and c(null) is called; later matches only
                // clear f.
                if (this.arg.equals(controller.f)) {
                    controller.f = null;
                    if (!controller.g) {
                        controller.g = true;
                        controller.i.a();
                        controller.j.a();
                        controller.c(null);
                        return;
                    }
                    return;
                }
                return;
            case 16:
                ((sa.l) this.arg).B((ta.c) this.owner);
                return;
            case 17: {
                o3.e request = (o3.e) this.arg;
                a0.j reference = new a0.j(request, 1);
                // held comes from the weak reference c_3 and is null once the referent has been
                // collected.
                o3.e held = (o3.e) ((WeakReference) reference.c_3).get();
                c3.a_2 creative = held != null ? held.b : null;
                w3.b cache = (w3.b) this.owner;
                RequestTracker outcome;
                check: {
                    // Every case except a live movie creative with D other than 3 and a true
                    // reference.f() yields success with FALSE.
                    if (creative != null && reference.f()) {
                        if (creative.a == a3.q.MOVIE && creative.D != 3) {
                            c3.l resourceKey = creative.j;
                            n3.e entry = cache.b.b(resourceKey);
                            // entry.f() true, or a size already at least f.b when b() holds, also
                            // yields FALSE; for example size 500 against f.b 400. A failed size
                            // lookup carries its error instead.
                            if (entry.f()) {
                                outcome = new RequestTracker(true, null, Boolean.FALSE);
                                break check;
                            }
                            RequestTracker size = entry.d();
                            if (!size.flag) {
                                outcome = new RequestTracker(false, (b3.k) size.error, null);
                                break check;
                            }
                            if (creative.b() && ((Integer) size.value).intValue() >= creative.f.b) {
                                outcome = new RequestTracker(true, null, Boolean.FALSE);
                                break check;
                            }
                            outcome = cache.a(resourceKey, entry, new w3.c(reference));
                            break check;
                        }
                    }
                    outcome = new RequestTracker(true, null, Boolean.FALSE);
                }
                // w3.b.b runs only for a successful outcome whose value is TRUE.
                if (outcome.flag && (Boolean) outcome.value) {
                    w3.b.b(cache);
                }
                return;
            }
            case 18:
                w3.b removingCache = (w3.b) this.owner;
                // Removes arg from h, then c() runs on the cache.
                removingCache.h.remove((w3.f) this.arg);
                removingCache.c();
                return;
            case 19:
                w3.b currentCache = (w3.b) this.owner;
                // w3.b.b runs only when arg equals the cache's current i.
                if (this.arg.equals(currentCache.i)) {
                    w3.b.b(currentCache);
                    return;
                }
                return;
            default: {
                // Runs queued tasks in place; after 16 of them, hands the rest back to the dispatcher if it wants them.
                int attempts = 0;
                xa.g continuation;
                do {
                    try {
                        ((Runnable) this.arg).run();
                    } catch (Throwable throwable) {
                        // A throwing task is reported through d0_2.w with x9.i.a, so the loop goes
                        // on to the next task.
                        sa.d0_2.w(x9.i.a, throwable);
                    }
                    continuation = (xa.g) this.owner;
                    Runnable next = continuation.Y();
                    // Y() supplies the next queued runnable; null means the queue is empty and the
                    // task ends.
                    if (next == null) {
                        return;
                    }
                    this.arg = next;
                } while (++attempts < 16 || !continuation.b.isDispatchNeeded(continuation));
                // Dispatching this task keeps arg, so the next runnable runs first when the
                // dispatcher calls run again.
                continuation.b.dispatch(continuation, this);
                return;
            }
        }
    }
}
