/*
 * Starts ad loads off the main thread and sends their errors back on it. loadAd builds a task and
 * posts it to the TimeoutRunner's own handler, together with a variant-0 AdSelectorCallback. That
 * callback sends errors back through postResult. postResult wraps each error in a DispatchTask on
 * mainHandler, so the selector always receives errors on the main thread, whichever thread
 * produced them.
 */
package ads;

import ad.listener.ValuePair;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.analytics.t_2;

import core.AdCache;
import core.PlaybackError;
import core.TaskScheduler;

import com.ironsource.px;
import com.moloco.sdk.internal.services.bidtoken.u_2;

import app.dispatch.DispatchTask;

import loading.TimeoutRunner;

import requests.LoadRequest;

import app.holder.TypedHolder;

public final class AdLoader {
    public final u_2 bidTokenProvider;
    public final TypedHolder bidTokenRequester;
    public final AdCache adCache;
    public final TaskScheduler scheduler;
    public final TimeoutRunner timeoutPolicy;
    public final Handler mainHandler;

    static {
        AdLoader.class.toString();
    }

    public AdLoader(u_2 bidTokenProvider, TypedHolder bidTokenRequester, AdCache adCache, TaskScheduler scheduler, TimeoutRunner timeoutPolicy) {
        this.bidTokenProvider = bidTokenProvider;
        this.bidTokenRequester = bidTokenRequester;
        this.adCache = adCache;
        this.scheduler = scheduler;
        this.timeoutPolicy = timeoutPolicy;
        // Bound to the main looper, so every Runnable posted here, by postResult or by
        // AdSelectorCallback, runs on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds the task from i, the constant 3, this loader, the request and the selector. It then
     * posts a px to runner.handler, not mainHandler, combining the task with valuePair, 10000L and
     * a variant-0 callback.
     */
    public final void loadAd(ValuePair valuePair, int i, LoadRequest loadRequest, com.five_corp.ad.internal.adselector.b adSelector) {
        t_2 t_2Task = new t_2(i, 3, this, loadRequest, adSelector);
        TimeoutRunner runner = this.timeoutPolicy;
        runner.handler.post(new px(runner, valuePair, 10000L, t_2Task, new AdSelectorCallback(this, adSelector, 0)));
    }

    public final void postResult(PlaybackError playbackError, com.five_corp.ad.internal.adselector.b adSelector) {
        this.mainHandler.post(new DispatchTask(this, 9, playbackError, adSelector));
    }
}
