/*
 * Forwards every ExecutorService call unchanged to one ThreadPoolExecutor and adds close(), which
 * shuts the pool down and blocks until it has terminated. close lets queued tasks finish and
 * escalates to shutdownNow after the first interrupt. At the end it restores the caller's
 * interrupt flag.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SafeExecutorService implements ExecutorService, AutoCloseable {
    /**
     * Ten seconds, held as 10000 milliseconds.
     */
    public static final long shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(10L);
    public static volatile int instanceCount = 0;
    /**
     * The pool that owns all tasks; every delegate call goes straight to it.
     */
    public final ThreadPoolExecutor executor;

    public SafeExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
    }

    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            ThreadPoolExecutor threadPoolExecutor = this.executor;
            // A pool that has already terminated returns at once, without shutdown being called
            // again.
            boolean terminated = threadPoolExecutor.isTerminated();
            if (!terminated) {
                // shutdown stops new submissions but keeps queued and running tasks, so the wait
                // below covers them.
                shutdown();
                int interrupted = 0;
                while (!terminated) {
                    try {
                        // The one-day limit bounds only a single wait. The loop repeats until the
                        // pool reports termination, so close can block as long as a task keeps
                        // running.
                        terminated = threadPoolExecutor.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt triggers shutdownNow, which interrupts running
                        // tasks and drops queued ones. Later interrupts are absorbed and waiting
                        // continues.
                        if (interrupted == 0) {
                            shutdownNow();
                            interrupted = 1;
                        }
                    }
                }
                if (interrupted != 0) {
                    // The interrupt absorbed above is raised again here so that code after close
                    // can still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.invokeAll(collection, timeout, timeUnit);
    }

    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, timeout, timeUnit);
    }

    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    public final void shutdown() {
        this.executor.shutdown();
    }

    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    public final Future submit(Runnable runnable, Object obj) {
        return this.executor.submit(runnable, obj);
    }

    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }

    public final String toString() {
        return this.executor.toString();
    }
}
