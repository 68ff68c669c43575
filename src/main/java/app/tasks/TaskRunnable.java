package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.k0_2;
import com.bytedance.sdk.openadsdk.core.Oa.RKY.ud;
import com.google.android.gms.internal.play_billing.zzie;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.PurchaseReceiptCallback;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

import app.paint.listeners.DeferredTask;
import app.paint.listeners.CanvasEventListener;
import app.paint.listeners.LongPressDetector;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import rpc.ClientTransport;
import rpc.ConnectivityState;
import rpc.DialogButtonListener;

import app.dispatch2.SerializedTask;
import app.dispatch2.ManagedTransport;
import app.dispatch2.ListenerTask;
import app.dispatch2.BrushFilter;
import app.dispatch2.DownloadCallback;
import app.dispatch2.FileStorageHolder;
import app.dispatch2.ListScrollListener;
import app.dispatch2.TransportRef;
import app.dispatch2.PendingSubchannel;
import app.dispatch2.RetryScheduler;
import app.dispatch2.MaterialDiffCallback;
import app.dispatch2.ErrorDialogListener;
import app.dispatch2.MaterialItemButtonListener;
import app.dispatch2.MaterialViewHolder;
import app.dispatch2.SeekBarListener;
import app.dispatch2.MaterialFragmentFactory;
import app.dispatch2.ChannelTask;
import app.dispatch2.DelayedTransport;

import annotation.PaintDocumentController;

import app.ads.MultiRouter;
import app.delegate.MoviePlayer2;
import app.view.PlayerHost;
import app.cache.PendingBannerLoad;
import playback.CallTracker;
import playback.PlaybackError;
import banner.BannerRequest;
import callbacks.CallbackHolder;
import ignite.IgniteConnection;
import logging.LogHolder;
import reporting.ErrorCategory;
import reporting.ErrorReason;
import reporting.ErrorReporter;
import errors.ErrorDetails;
import work.PendingWork;
import com.brivoro.android.paint.tablet.util.AppLifecycleObserver;
import pool.ConnectionPool;
import net.Connection;
import util.Util;
import tracking.InUseTracker;
import markers.ConstructorMarker;
import tools.ToolType;

/**
 * {@link Runnable} that runs one of several tasks, selected by {@code kind}, on its payload.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * Same as {@link #TaskRunnable(Object, int)}; the marker is ignored.
     */
    public TaskRunnable(ConstructorMarker marker, Object payload, int kind) {
        this(payload, kind);
    }

    /**
     * @param payload target of the work; interpretation depends on {@code kind}.
     * @param kind    discriminator identifying which task to run.
     */
    public TaskRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each kind casts payload to its own type, so a payload of the wrong type for its kind
        // fails with ClassCastException.
        switch (kind) {
            case 0: {
                ud userEventHandler = (ud) payload;
                // Once the player is gone, nothing happens and the task is not posted again.
                if (PlayerController.getPlayer(userEventHandler) != null) {
                    long currentPositionUs = userEventHandler.uKn();
                    // Stall tracking needs a positive position, Yn() true and a stored last
                    // position; a last position of Long.MIN_VALUE skips it for this tick.
                    if (currentPositionUs > 0 &&
                            userEventHandler.Yn() &&
                            PlayerController.getLastPosition(userEventHandler) != Long.MIN_VALUE) {
                        try {
                            if (PlayerController.getLastPosition(userEventHandler) == currentPositionUs) {
                                if (!PlayerController.isBuffering(userEventHandler)) {
                                    // Position has not moved for at least 400 ms: report buffering start
                                    if (PlayerController.getStallTime(userEventHandler) >= 400L) {
                                        PlayerController.notifyInfo(userEventHandler,
                                                701, 800);
                                        PlayerController.setBuffering(userEventHandler, true);
                                    }
                                }
                                // Stall time grows by one check interval per unchanged tick; with
                                // a 100 ms interval, four unchanged ticks reach 400 ms and the
                                // fifth reports buffering start.
                                PlayerController.setStallTime(userEventHandler,
                                        PlayerController.getStallTime(userEventHandler) +
                                                PlayerController.getCheckInterval(userEventHandler));
                            } else {
                                if (PlayerController.isBuffering(userEventHandler)) {
                                    // Moving again ends a stall: its time joins the buffering
                                    // total and the end notice is sent before the counters reset.
                                    PlayerController.setTotalBufferingTime(userEventHandler,
                                            PlayerController.getBufferingTotal(userEventHandler) +
                                                    PlayerController.getStallTime(userEventHandler));
                                    PlayerController.notifyInfo(userEventHandler,
                                            702, 800);
                                    PlayerController.getBufferingTotal(userEventHandler);
                                    PlayerController.countBuffering(userEventHandler);
                                }
                                PlayerController.setStallTime(userEventHandler, 0L);
                                PlayerController.setBuffering(userEventHandler, false);
                            }
                        } catch (Throwable th) {
                            th.getMessage();
                        }
                    }
                    // Progress goes out only when Qs() is positive and the position changed; the
                    // last position is stored even when unchanged.
                    if (userEventHandler.Qs() > 0) {
                        if (PlayerController.getLastPosition(userEventHandler) != currentPositionUs) {
                            PlayerController.notifyProgress(userEventHandler, currentPositionUs,
                                    userEventHandler.Qs());
                        }
                        PlayerController.setLastPosition(userEventHandler, currentPositionUs);
                    }
                    // The task reposts itself every check interval until tXY() is true, then sends
                    // one final progress with Qs() as both values; with no handler, polling stops.
                    if (!userEventHandler.tXY()) {
                        if (PlayerController.getHandler(userEventHandler) != null) {
                            PlayerController.getHandler(userEventHandler).postDelayed(
                                    this,
                                    PlayerController.getCheckInterval(userEventHandler));
                        }
                    } else {
                        PlayerController.notifyProgress(userEventHandler,
                                userEventHandler.Qs(),
                                userEventHandler.Qs());
                    }
                }
                return;
            }
            case 1: {
                MultiRouter routerPair = (MultiRouter) payload;
                MoviePlayer2 failedMediaPlayer = (MoviePlayer2) routerPair.delegate;
                PlayerHost host = failedMediaPlayer.host;
                failedMediaPlayer.getPositionSec();
                host.onPlaybackError((PlaybackError) routerPair.target);
                return;
            }
            case 2: {
                b0_2 request = (b0_2) payload;
                // Marks the request as timed out: result k0_2.k is reported with
                // EXECUTE_ASYNC_TIMEOUT, then the same result goes to request.f.
                com.android.billingclient.api.d client = request.e;
                client.o(0);
                zzie timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT;
                com.android.billingclient.api.j result = k0_2.k;
                client.n(request.d_3, result, timeoutReason);
                request.f(result);
                return;
            }
            case 3: {
                com.bumptech.glide.h manager = (com.bumptech.glide.h) payload;
                manager.c.g(manager);
                return;
            }
            case 4: {
                ((CallbackHolder) payload).callback.invoke();
                return;
            }
            case 5:
                throw null;
            case 6:
                throw null;
            case 7: {
                Object lock = ((IgniteConnection) payload).lock;
                // The bind runs under the connection's lock, so it cannot overlap other code
                // holding that lock.
                synchronized (lock) {
                    Intent intent = new Intent();
                    intent.setClassName(((IgniteConnection) payload).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
                    IgniteConnection igniteConnection = (IgniteConnection) payload;
                    Context context = igniteConnection.context;
                    // Without a context, no bind is tried and nothing is reported.
                    if (context != null) {
                        try {
                            // Flag 1 is Context.BIND_AUTO_CREATE.
                            context.bindService(intent, igniteConnection, 1);
                        } catch (Throwable th) {
                            Object[] args = {th};
                            com.fyber.inneractive.sdk.ignite.k logger = LogHolder.INSTANCE.logger;
                            if (logger != null) {
                                logger.e("Failed to bind IgniteRemoteService", args);
                            }
                            // Repeated bind attempts are expected and not reported
                            if (th.getMessage() == null || !th.getMessage().contains("Too many bind requests")) {
                                ErrorReporter.report(ErrorCategory.ONE_DT_GENERAL_ERROR,
                                        ErrorDetails.from(th, ErrorReason.IGNITE_SERVICE_UNAVAILABLE));
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
                // Nothing is drawn and neither flag changes while any document task runs.
                if (paintDocumentController.isAnyTaskRunning()) {
                    return;
                }
                CanvasView canvasView = (CanvasView) ((DeferredTask) payload).target;
                // Redraws are throttled: without needsRedraw, one runs only once 200 ms have
                // passed since lastEventTime.
                if (!canvasView.needsRedraw && System.currentTimeMillis() - canvasView.lastEventTime < 200) {
                    return;
                }
                CanvasEventListener canvasEventListener = canvasView.listener;
                if (canvasEventListener != null) {
                    ((com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2) canvasEventListener).updateUndoRedoColors();
                }
                if (PaintActivity.nSelectExists()) {
                    // The selection outline is redrawn only with no transfer running, and only
                    // while the selection moves or after 200 ms of quiet.
                    if (!paintDocumentController.isTransferRunning() &&
                            (PaintActivity.nSelectMoving() ||
                                    System.currentTimeMillis() - canvasView.lastEventTime >= 200)) {
                        PaintActivity.nAnts(canvasView.canvasBitmap);
                    }
                }
                int[] scriptMarkPoint = PaintActivity.nGetScriptMarkPoint();
                // A mark point of (-1, -1) means no mark, which turns mark mode off.
                if (scriptMarkPoint[0] == -1 && scriptMarkPoint[1] == -1) {
                    PaintActivity.nSetScriptMarkMode(false);
                } else {
                    PaintActivity.nSetScriptMarkMode(true);
                }
                if (canvasView.canvasBitmap != null) {
                    Rect rect = null;
                    if (PaintActivity.nBrushing()) {
                        // Dirty data is left, top, width, height: {10, 20, 30, 40} becomes
                        // Rect(10, 20, 40, 60). It is cleared once read, and a missing or
                        // malformed one falls back to a full redraw.
                        int[] dirty = PaintActivity.nGetDirty();
                        if (dirty != null && dirty.length == 4) {
                            int left = dirty[0];
                            int top = dirty[1];
                            rect = new Rect(left, top, dirty[2] + left, dirty[3] + top);
                        }
                        PaintActivity.nClearDirty();
                    }
                    Canvas lockCanvas = rect == null ? canvasView.getHolder().lockCanvas() : canvasView.getHolder().lockCanvas(rect);
                    if (lockCanvas != null) {
                        // Only a full-surface lock clears to the background color; a dirty-rect
                        // lock keeps the pixels outside the rect.
                        if (rect == null) {
                            lockCanvas.drawColor(-9408400);
                        }
                        // While rotating, the cached view is drawn first, then the canvas bitmap
                        // over it with the view matrix pre-concatenated with the offset matrix.
                        if (canvasView.rotating) {
                            lockCanvas.drawBitmap(canvasView.viewCache, canvasView.viewMatrix, null);
                            PurchaseReceiptCallback transformTracker = canvasView.transformTracker;
                            Matrix matrix = new Matrix(((CanvasView) transformTracker.view).viewMatrix);
                            matrix.preConcat((Matrix) transformTracker.offsetMatrix);
                            lockCanvas.drawBitmap(canvasView.canvasBitmap, matrix, null);
                        } else {
                            lockCanvas.drawBitmap(canvasView.canvasBitmap, new Matrix(), null);
                        }
                        canvasView.currentTool.draw(lockCanvas);
                        // The cursor is two circles, white at 2 units of density and black at 1
                        // over it, so it shows on light and dark paint. Radius is half the brush
                        // size times the zoom: size 20 at zoom 1.5 gives 15.
                        if (canvasView.hovering && canvasView.brushCursor) {
                            Paint paint = canvasView.paint;
                            paint.setColor(-1);
                            float density = canvasView.density;
                            paint.setStrokeWidth(density * 2.0f);
                            float brushRadius = PaintActivity.nGetBrushSize() / 2.0f;
                            float zoomedRadius = PaintActivity.nViewZoom() * brushRadius;
                            lockCanvas.drawCircle(canvasView.touchX, canvasView.touchY, zoomedRadius, paint);
                            paint.setColor(-16777216);
                            paint.setStrokeWidth(density * 1.0f);
                            lockCanvas.drawCircle(canvasView.touchX, canvasView.touchY, zoomedRadius, paint);
                        }
                        // Posting happens only when locking succeeded; a null canvas skips all
                        // drawing.
                        canvasView.getHolder().unlockCanvasAndPost(lockCanvas);
                    }
                }
                // Both are reset even when nothing was drawn, so a missing bitmap or failed lock
                // still restarts the 200 ms throttle.
                canvasView.needsRedraw = false;
                canvasView.lastEventTime = System.currentTimeMillis();
                return;
            }
            case 9: {
                LongPressDetector longPressDetector = (LongPressDetector) payload;
                // Order matters: the brush is cancelled and the touch ended before the current
                // tool drops its stroke, then SPOIT_TOOL starts a stroke from the long-press
                // event.
                PaintActivity.nCancelBrush(longPressDetector.canvasView.canvasBitmap);
                CanvasView canvasView2 = longPressDetector.canvasView;
                PaintActivity.nTouchEnd(canvasView2.canvasBitmap, 0.0f, 0.0f, 0.0f);
                canvasView2.getCurrentTool().cancelStroke(canvasView2.canvasBitmap);
                canvasView2.trySetTool(ToolType.SPOIT_TOOL);
                canvasView2.currentTool.beginStroke(canvasView2.canvasBitmap, longPressDetector.lastEvent, canvasView2);
                return;
            }
            case 10: {
                PendingBannerLoad pendingLoad = (PendingBannerLoad) payload;
                BannerRequest bannerRequest = (BannerRequest) pendingLoad.request;
                // The key receives an empty byte array.
                bannerRequest.deliver((String) pendingLoad.key, new byte[0]);
                return;
            }
            case 11: {
                ((PendingWork) payload).execute();
                return;
            }
            case 12: {
                ProcessLifecycleOwner.get().getLifecycle().addObserver((AppLifecycleObserver) payload);
                return;
            }
            case 13: {
                // The size is read once, so listeners appended during the loop are not called.
                ArrayList listeners = (ArrayList) payload;
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((com.five_corp.ad.a_2) (com.five_corp.ad.internal.system.d) listener).l();
                }
                return;
            }
            case 14:
                // Evicts idle connections, then waits until the next one may expire
                while (true) {
                    // Each pass evicts at most one connection; an eviction leads to a new pass
                    // with no wait.
                    ConnectionPool connectionPool = (ConnectionPool) payload;
                    long now = System.nanoTime();
                    long waitNanos;
                    cleanup: {
                        Connection longestIdle;
                        synchronized (connectionPool) {
                            int idleCount = 0;
                            int inUseCount = 0;
                            longestIdle = null;
                            long longestIdleNanos = Long.MIN_VALUE;
                            for (Connection connection : (ArrayDeque<Connection>) connectionPool.connections) {
                                // Connections with live allocations count as in use and are never
                                // evicted.
                                if (connectionPool.pruneAndGetAllocationCount(connection, now) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleNanos = now - connection.idleAtNanos;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdleNanos = idleNanos;
                                    longestIdle = connection;
                                }
                            }
                            waitNanos = connectionPool.keepAliveDurationNs;
                            // The longest-idle connection is evicted once it has idled for the
                            // keep-alive or idle connections exceed maxIdleConnections. Otherwise
                            // the wait is what the oldest idle one has left: a 300 s keep-alive
                            // and 120 s idle gives 180 s.
                            if (longestIdleNanos < waitNanos && idleCount <= connectionPool.maxIdleConnections) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleNanos;
                                    break cleanup;
                                }
                                // With only in-use connections, the wait is a full keep-alive.
                                if (inUseCount > 0) {
                                    break cleanup;
                                }
                                // An empty pool yields -1, which ends this loop and the task.
                                waitNanos = -1L;
                                break cleanup;
                            }
                            connectionPool.connections.remove(longestIdle);
                        }
                        // The socket is closed after the pool's lock is released.
                        Util.closeQuietly(longestIdle.socket);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes millis plus 0 to 999999 extra nanos: 1,500,000,250 ns
                        // becomes 1500 ms and 250 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainingNanos = waitNanos - 1000000L * waitMillis;
                        ConnectionPool lock = (ConnectionPool) payload;
                        // Waiting releases the pool's monitor, so other code can lock the pool
                        // meanwhile, and a notify on it ends the wait early.
                        synchronized (lock) {
                            try {
                                ((ConnectionPool) payload).wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException e) {}
                        }
                    }
                }
            case 15: {
                ((BrushFilter) payload).listener.onReady();
                return;
            }
            case 16: {
                ((ListenerTask) payload).listener.onClosed();
                return;
            }
            case 17: {
                ((FileStorageHolder) payload).storage.flush();
                return;
            }
            case 18: {
                // Here the payload is a PairedTaskRunnable whose own payload is the subchannel.
                MaterialFragmentFactory subchannel = (MaterialFragmentFactory) ((PairedTaskRunnable) payload).payload;
                ManagedTransport pendingTransport = subchannel.pendingTransport;
                // The pending fields are cleared before shutdown, so the subchannel no longer
                // points at the transport while it shuts down.
                subchannel.pendingAddress = null;
                subchannel.pendingTransport = null;
                pendingTransport.shutdown(DialogButtonListener.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            case 19: {
                ((MaterialViewHolder) ((ChannelTask) payload).channel).exitIdleMode();
                return;
            }
            case 20: {
                MaterialViewHolder channel = (MaterialViewHolder) payload;
                // Only a channel with a load balancer goes idle; otherwise nothing happens.
                if (channel.loadBalancer != null) {
                    channel.shutdownNameResolver(true);
                    Object[] idleKeys = new Object[2];
                    DelayedTransport delayedTransport = channel.delayedTransport;
                    delayedTransport.setPicker(null);
                    channel.channelLogger.log(2, "Entering IDLE state");
                    channel.stateManager.setState(ConnectivityState.IDLE);
                    idleKeys[0] = channel.callsInUseKey;
                    idleKeys[1] = delayedTransport;
                    InUseTracker inUseTracker = channel.inUseTracker;
                    // Leave idle again right away if anything is still in use
                    for (int index = 0; index < 2; index++) {
                        Object key = idleKeys[index];
                        if (((Set) inUseTracker.inUseObjects).contains(key)) {
                            channel.exitIdleMode();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 21: {
                MaterialViewHolder channel = ((ListScrollListener) payload).channel;
                // Queued work is drained before a scheduled reconnect is cancelled.
                channel.syncContext.drain();
                if (channel.reconnectScheduled) {
                    channel.reconnectTask.cancel();
                }
                return;
            }
            case 22: {
                ((MaterialDiffCallback) payload).channel.exitIdleMode();
                return;
            }
            case 23: {
                PendingSubchannel pendingSubchannel = (PendingSubchannel) payload;
                Collection subchannels = pendingSubchannel.owner.channel.subchannels;
                if (subchannels != null) {
                    subchannels.remove(pendingSubchannel);
                    // Only removing the last subchannel clears the calls-in-use flag and nulls the
                    // collection, after which later removals do nothing.
                    if (((PendingSubchannel) payload).owner.channel.subchannels.isEmpty()) {
                        MaterialViewHolder channel = ((PendingSubchannel) payload).owner.channel;
                        channel.inUseTracker.updateObjectInUse(channel.callsInUseKey, false);
                        MaterialViewHolder ownerChannel = ((PendingSubchannel) payload).owner.channel;
                        ownerChannel.subchannels = null;
                        if (ownerChannel.shutdown.get()) {
                            CallTracker callTracker = ((PendingSubchannel) payload).owner.channel.callTracker;
                            DialogButtonListener shutdownStatus = MaterialViewHolder.SHUTDOWN_STATUS;
                            Object lock = callTracker.lock;
                            boolean empty;
                            synchronized (lock) {
                                // The shutdown status is recorded once; a second arrival returns
                                // without touching the transport.
                                if ((DialogButtonListener) callTracker.shutdownStatus != null) {
                                    return;
                                }
                                callTracker.shutdownStatus = shutdownStatus;
                                empty = ((HashSet) callTracker.activeCalls).isEmpty();
                            }
                            // The delayed transport is shut down outside the lock, and only when
                            // no calls are active.
                            if (empty) {
                                ((MaterialViewHolder) callTracker.channel).delayedTransport.shutdown(shutdownStatus);
                            }
                        }
                    }
                }
                return;
            }
            case 24: {
                MaterialFragmentFactory subchannel = ((MaterialItemButtonListener) payload).subchannel;
                DialogButtonListener shutdownStatus = MaterialViewHolder.SHUTDOWN_NOW_STATUS;
                PairedTaskRunnable task = new PairedTaskRunnable(29, subchannel, shutdownStatus);
                // The shutdown-now work runs on the subchannel's executor, not on this thread.
                subchannel.executor.execute(task);
                return;
            }
            case 25: {
                RetryScheduler retryScheduler = (RetryScheduler) payload;
                // scheduledRetry is cleared before retrying, and a retry happens only while the
                // backoff is running.
                retryScheduler.scheduledRetry = null;
                if (retryScheduler.backoff.isRunning()) {
                    retryScheduler.retry();
                }
                return;
            }
            case 26: {
                ((ClientTransport) ((TransportRef) payload).transport).start();
                return;
            }
            case 27: {
                DownloadCallback stream = (DownloadCallback) payload;
                // The timeout is cancelled only for a stream not already cancelled.
                if (!stream.cancelled) {
                    stream.timeout.cancel();
                }
                return;
            }
            case 28: {
                ErrorDialogListener listener = (ErrorDialogListener) payload;
                DownloadCallback stream = listener.owner.stream;
                SeekBarListener substream = listener.substream;
                stream.commit(substream);
                return;
            }
            default: {
                ((SerializedTask) payload).flush();
                return;
            }
        }
    }
}
