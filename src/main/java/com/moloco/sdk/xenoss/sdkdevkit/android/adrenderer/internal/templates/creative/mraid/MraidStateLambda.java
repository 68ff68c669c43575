/*
 * Coroutine body that pushes one MRAID state snapshot to the controller's bridge: create stores
 * the snapshot, and invokeSuspend passes its state field to MraidBridge.applyState and finishes
 * without suspending. MraidController.start pairs it with the session's snapshot flow.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStateSnapshot;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.MraidBridge;

import kotlin.coroutines.Continuation;

public final class MraidStateLambda extends z9.i implements ha.f {
    public Object mraidState;
    public final MraidController controller;

    public MraidStateLambda(MraidController mraidController, Continuation continuation) {
        super(2, continuation);
        this.controller = mraidController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MraidStateLambda mraidStateLambda = new MraidStateLambda(this.controller, continuation);
        mraidStateLambda.mraidState = obj;
        return mraidStateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an MraidStateSnapshot; a null one passes the cast but fails
        // when invokeSuspend reads its state.
        MraidStateLambda mraidStateLambda = (MraidStateLambda) create((MraidStateSnapshot) obj, (Continuation) obj2);
        s9.c0_2 kEmpty = s9.c0_2.a;
        mraidStateLambda.invokeSuspend(kEmpty);
        return kEmpty;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y9.a_2 coroutineSingletons = y9.a_2.COROUTINE_SUSPENDED;
        n8.c.v(obj);
        // The bridge is read from the controller at run time rather than captured at creation, so
        // it must be set by the time this runs.
        MraidStateSnapshot mraidStateSnapshot = (MraidStateSnapshot) this.mraidState;
        ((MraidBridge) this.controller.bridge).applyState(mraidStateSnapshot.state);
        return s9.c0_2.a;
    }
}
