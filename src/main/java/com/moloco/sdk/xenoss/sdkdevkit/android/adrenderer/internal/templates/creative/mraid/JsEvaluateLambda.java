/*
 * Coroutine body that runs a stored JavaScript snippet in the bridge's WebView by loading it as a
 * javascript: URL and then finishes without suspending; create copies bridge and script into a
 * fresh instance, and invoke runs that copy.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.MraidBridge;

import kotlin.coroutines.Continuation;

public final class JsEvaluateLambda extends z9.i implements ha.f {
    public final MraidBridge bridge;
    public final String script;

    public JsEvaluateLambda(MraidBridge mraidBridge, String str, Continuation continuation) {
        super(2, continuation);
        this.bridge = mraidBridge;
        this.script = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new JsEvaluateLambda(this.bridge, this.script, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast to sa.b0_2 and is otherwise unused.
        JsEvaluateLambda jsEvaluateLambda = (JsEvaluateLambda) create((sa.b0_2) obj, (Continuation) obj2);
        s9.c0_2 kEmpty = s9.c0_2.a;
        jsEvaluateLambda.invokeSuspend(kEmpty);
        return kEmpty;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y9.a_2 coroutineSingletons = y9.a_2.COROUTINE_SUSPENDED;
        n8.c.v(obj);
        MraidBridge mraidBridge = this.bridge;
        // The script is appended unescaped, so a script of a() loads javascript:a(); it must
        // already be valid JavaScript in that form.
        mraidBridge.webView.loadUrl("javascript:" + this.script);
        return s9.c0_2.a;
    }
}
