/*
 * Coroutine body that tells the MRAID page whether the ad is viewable: create unboxes the Boolean
 * into isViewable, and invokeSuspend evaluates a setIsViewable call on the controller's bridge,
 * finishing without suspending. MraidController.start pairs it with the session's viewable flow.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.MraidBridge;

import kotlin.coroutines.Continuation;

public final class ViewableChangeLambda extends z9.i implements ha.f {
    public boolean isViewable;
    public final MraidController controller;

    public ViewableChangeLambda(MraidController mraidController, Continuation continuation) {
        super(2, continuation);
        this.controller = mraidController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ViewableChangeLambda viewableChangeLambda = new ViewableChangeLambda(this.controller, continuation);
        viewableChangeLambda.isViewable = ((Boolean) obj).booleanValue();
        return viewableChangeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        // A null Boolean throws NullPointerException here, before create is reached.
        value.booleanValue();
        ViewableChangeLambda viewableChangeLambda = (ViewableChangeLambda) create(value, (Continuation) obj2);
        s9.c0_2 kEmpty2 = s9.c0_2.a;
        viewableChangeLambda.invokeSuspend(kEmpty2);
        return kEmpty2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y9.a_2 coroutineSingletons = y9.a_2.COROUTINE_SUSPENDED;
        n8.c.v(obj);
        boolean z = this.isViewable;
        MraidBridge mraidBridge = (MraidBridge) this.controller.bridge;
        // Java prints the boolean as true or false, so the call becomes
        // mraidbridge.setIsViewable(true) or mraidbridge.setIsViewable(false).
        mraidBridge.evaluate("mraidbridge.setIsViewable(" + z + ')');
        return s9.c0_2.a;
    }
}
