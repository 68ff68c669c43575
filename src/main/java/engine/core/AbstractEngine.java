/*
 * Base for engines that are also coroutine scopes. The coroutine context is built lazily on first
 * use. close runs at most once and completes the context's job when that job is a BrushStore. The
 * closed flag is flipped through a field updater, so only the first of several concurrent close
 * calls gets past the compare-and-set.
 */
package engine.core;

import context.ContextElement;
import context.CoroutineContext;

import coroutines.BrushStore;
import coroutines.FileStorageHolder;
import coroutines.JobHandle;
import coroutines.PopupDismissListener;

import dispatch.Dispatcher;
import dispatch.DispatcherScheduler;

import helpers.CommonUtils;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import lazy.LazyValue;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractEngine implements Engine {
    /**
     * The updater is bound by name to the volatile int field closed, so renaming that field makes
     * class loading fail in the static initializer.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater;

    @NotNull
    private volatile int closed;

    public final Dispatcher dispatcher;
    public final LazyValue contextLazy;

    @Override
    public final void close() {
        // Moves closed from 0 to 1 atomically; any later or competing call sees 1 and returns, so
        // complete is never called twice by this method.
        if (!closedUpdater.compareAndSet(this, 0, 1)) {
            return;
        }

        ContextElement job = getCoroutineContext().get(JobHandle.key);

        // A job of any other type, or no job at all, is left untouched.
        BrushStore engineJob = job instanceof BrushStore ? (BrushStore)job : null;
        if (engineJob != null) {
            ((PopupDismissListener)engineJob).complete();
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return (CoroutineContext)contextLazy.getValue();
    }

    public AbstractEngine() {
        super();
        this.closed = 0;
        DispatcherScheduler scheduler = FileStorageHolder.scheduler;
        this.dispatcher = Dispatcher.INSTANCE;

        // Nothing is computed here; the lazy value builds the context the first time
        // getCoroutineContext asks for it.
        contextLazy = CommonUtils.lazy(new com.moloco.sdk.internal.a_2(this, 20));
    }

    static {
        closedUpdater = AtomicIntegerFieldUpdater.newUpdater(AbstractEngine.class, "closed");
    }
}
