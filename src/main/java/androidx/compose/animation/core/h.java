/*
 * Binds two captured objects to a one-argument call. invoke casts b, c and the incoming argument
 * to the types one of twenty-one branches needs, then hands them to a static target. Targets cover
 * animation disposable effects, context menus, text selection, recomposer error handling, font
 * resolution, edit processing and saved-state serialization. Two branches, case 18 and the
 * default, work on the captured objects directly and return c0_2.a.
 */
package androidx.compose.animation.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import androidx.collection.MutableScatterSet;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.savedstate.serialization.SavedStateConfiguration;

import kotlinx.serialization.KSerializer;

import app.dispatch2.v1_2;

import s9.c0_2;

import sa.b0_2;

// Shared single-argument lambda with two captured values; the field a selects which body runs.
public final class h implements ha.d {
    /**
     * Fixed at construction. Unlike in e and f, the kind is the first constructor parameter here.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public h(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every delegating branch passes b, c and then the argument, in that order, even where a
        // branch first reads c into a local. Any cast that does not match the kind the instance
        // was built with throws ClassCastException.
        switch (this.a) {
            case 0:
                {
                    DisposableEffectScope scope = (DisposableEffectScope) obj;
                    return InfiniteTransitionKt.b((InfiniteTransition) b,
                            (InfiniteTransition.TransitionAnimationState) c, scope);
                }
            case 1:
                {
                    AnimationScope scope = (AnimationScope) obj;
                    return SuspendAnimationKt.c((ha.f) b, (TwoWayConverter) c, scope);
                }
            case 2:
                {
                    Transition transition = (Transition) c;
                    DisposableEffectScope scope = (DisposableEffectScope) obj;
                    return Transition.b((b0_2) b, transition, scope);
                }
            case 3:
                {
                    DisposableEffectScope scope = (DisposableEffectScope) obj;
                    return TransitionKt.e((Transition) b, (Transition) c, scope);
                }
            case 4:
                {
                    DisposableEffectScope scope = (DisposableEffectScope) obj;
                    return TransitionKt.h((Transition) b, (Transition.DeferredAnimation) c, scope);
                }
            case 5:
                {
                    DisposableEffectScope scope = (DisposableEffectScope) obj;
                    return TransitionKt.g((Transition) b, (Transition.TransitionAnimationState) c, scope);
                }
            case 6:
                {
                    Offset offset = (Offset) obj;
                    return ContextMenuAreaKt.c((ha.a_2) b, (ContextMenuState) c, offset);
                }
            case 7:
                {
                    AnnotatedString string = (AnnotatedString) obj;
                    return SelectionContainerKt.l((b0_2) b, (Clipboard) c, string);
                }
            case 8:
                {
                    Selection selection = (Selection) obj;
                    return SelectionManager.b((SelectionManager) b, (ha.d) c, selection);
                }
            case 9:
                {
                    ContextMenuScope scope = (ContextMenuScope) obj;
                    return SelectionManagerKt.b((SelectionManager) b, (ContextMenuState) c, scope);
                }
            case 10:
                {
                    TextContextMenuBuilderScope scope = (TextContextMenuBuilderScope) obj;
                    return SelectionManager_androidKt.h((SelectionManager) b, (Context) c, scope);
                }
            case 11:
                {
                    Throwable e = (Throwable) obj;
                    return Recomposer.g((Recomposer) b, (Throwable) c, e);
                }
            case 12:
                // The argument goes on as a plain Object with no cast, so only the target decides
                // what it accepts. Case 13 does the same.
                return Recomposer.b((ControlledComposition) b, (MutableScatterSet) c, obj);
            case 13:
                return Operations.a((Operations) b, (String) c, obj);
            case 14:
                {
                    // Unboxing here means a null argument throws NullPointerException. In most
                    // other branches null passes through the cast.
                    int intValue = (Integer) obj;
                    return SnapshotStateList$Companion$CREATOR$1.a((Parcel) b, (ClassLoader) c, intValue);
                }
            case 15:
                {
                    ha.d callback = (ha.d) obj;
                    // The incoming argument is cast to ha.d and passed third, after the resolver
                    // and the request.
                    return FontFamilyResolverImpl.c((FontFamilyResolverImpl) b, (TypefaceRequest) c, callback);
                }
            case 16:
                {
                    TypefaceResult result = (TypefaceResult) obj;
                    return TypefaceRequestCache.a((TypefaceRequestCache) b, (TypefaceRequest) c, result);
                }
            case 17:
                {
                    EditProcessor processor = (EditProcessor) c;
                    EditCommand command = (EditCommand) obj;
                    // The EditProcessor comes from c, but the EditCommand captured in b is passed
                    // first, followed by the incoming command.
                    return EditProcessor.a((EditCommand) b, processor, command);
                }
            case 18:
                {
                    // c is cast and then checked with getClass(), which throws
                    // NullPointerException when c is null. This happens before f is called on b
                    // with null, so a missing c stops the branch before f runs.
                    Throwable e = (Throwable) obj;
                    ((bb.b) c).getClass();
                    ((bb.c) b).f(null);
                    // Returns c0_2.a instead of a target's result, as the default branch also
                    // does.
                    return c0_2.a;
                }
            case 19:
                {
                    Bundle bundle = (Bundle) obj;
                    // The captured serializer and configuration come first and the Bundle argument
                    // last, following the same order as the other branches.
                    return SerializableSaverKt.a((KSerializer) b, (SavedStateConfiguration) c, bundle);
                }
            default:
                {
                    // Every kind outside 0 to 19 lands here, negative values included. b must be a
                    // ta.c and c a v1_2, or the casts throw before removeCallbacks runs on b's
                    // field a.
                    Throwable e = (Throwable) obj;
                    ((ta.c) b).a.removeCallbacks((v1_2) c);
                    return c0_2.a;
                }
        }
    }
}
