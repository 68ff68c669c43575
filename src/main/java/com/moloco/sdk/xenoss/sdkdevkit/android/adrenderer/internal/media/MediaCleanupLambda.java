/*
 * Coroutine body that takes a PlaybackController and, when run, finishes at once with the shared
 * s9.c0_2.a value without suspending. create copies the stored controller into a fresh instance
 * bound to the given continuation, and invoke builds that copy and runs it directly.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.internal.PlaybackController;
import com.moloco.sdk.internal.PlaybackListener;

import kotlin.coroutines.Continuation;

public final class MediaCleanupLambda extends z9.i implements ha.f {
    public final PlaybackController controller;

    public MediaCleanupLambda(PlaybackController playbackController, Continuation continuation) {
        super(2, continuation);
        this.controller = playbackController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaCleanupLambda(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a va.m or this cast throws; otherwise it is ignored, since
        // create keeps only the controller.
        MediaCleanupLambda mediaCleanupLambda = (MediaCleanupLambda) create((va.m) obj, (Continuation) obj2);
        s9.c0_2 kEmpty = s9.c0_2.a;
        mediaCleanupLambda.invokeSuspend(kEmpty);
        return kEmpty;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y9.a_2 coroutineSingletons = y9.a_2.COROUTINE_SUSPENDED;
        n8.c.v(obj);
        PlaybackListener playbackListener = (PlaybackListener) this.controller;
        return s9.c0_2.a;
    }
}
