// CombinedContext is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextMotion

import com.android.billingclient.api.v_2

import serializers.TypeArgumentSupplier

import carousel.SubscribeCarouselContent

import builtins.NullableSupport

import modules.EmptyModule

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

import contexts.CountedElement

/**
 * Two-argument lambda bodies merged into one class; [a] selects the body that [invoke] runs.
 */
class d(
    @JvmField val a: Int
) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts both arguments with as, so passing the wrong types for the chosen a throws
     * ClassCastException; the first argument fills the receiver role of the merged lambdas.
     */
    override fun invoke(`this`: Any?, value: Any?): Any? = when(a) {
        // Cases 0 through 18 pass the save scope and the value to a helper that matches the
        // value's type and return that helper's result unchanged.
        0 -> K(`this` as SaverScope, value as Offset)
        1 -> Q(`this` as SaverScope, value as AnnotatedString.Range<Any?>)
        2 -> M(`this` as SaverScope, value as LocaleList)
        3 -> a0(`this` as SaverScope, value as Locale)
        4 -> l(`this` as SaverScope, value as LineHeightStyle)
        5 -> O(`this` as SaverScope, value as LineHeightStyle.Alignment)
        6 -> R(`this` as SaverScope, value as LineHeightStyle.Trim)
        7 -> V(`this` as SaverScope, value as LineHeightStyle.Mode)
        8 -> r(`this` as SaverScope, value as VerbatimTtsAnnotation)
        9 -> e0(`this` as SaverScope, value as ParagraphStyle)
        10 -> H(`this` as SaverScope, value as UrlAnnotation)
        11 -> j(`this` as SaverScope, value as SpanStyle)
        12 -> s(`this` as SaverScope, value as TextLinkStyles)
        13 -> d(`this` as SaverScope, value as PlatformParagraphStyle)
        14 -> i(`this` as SaverScope, value as EmojiSupportMatch)
        15 -> g(`this` as SaverScope, value as LineBreak)
        16 -> e(`this` as SaverScope, value as TextMotion)
        17 -> c(`this` as SaverScope, value as TextMotion.Linearity)
        18 -> TextFieldValue.a(`this` as SaverScope, value as TextFieldValue)
        19 -> {
            // Case 19 gets serializers for the type arguments from v_2.R and hands them with the
            // class to v_2.M; the !! turns a null from v_2.R into a NullPointerException.
            val clazz = `this` as KClass<*>
            val types = value as List<*>
            val serializers = v_2.R(EmptyModule.instance, types, true)!!
            v_2.M(clazz, serializers, TypeArgumentSupplier(types, 0))
        }
        20 -> {
            val clazz = `this` as KClass<*>
            val types = value as List<*>
            val serializers = v_2.R(EmptyModule.instance, types, true)!!
            // Case 20 repeats case 19 with 1 instead of 0 for the TypeArgumentSupplier and wraps a
            // non-null result with NullableSupport.nullable; a null from v_2.M stays null.
            v_2.M(clazz, serializers, TypeArgumentSupplier(types, 1))?.let { NullableSupport.nullable(it) }
        }
        // Compiled body of the subscribe carousel's composable lambda.
        21 -> {
            val composer = `this` as Composer
            val changed = value as Int
            // The group runs unless the low two bits of changed equal 2: changed = 6 gives 6 and 3
            // = 2, so the composer may skip, while changed = 0 or 1 runs; the lowest bit goes as
            // the second argument.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Trace events are emitted only while tracing is active, and each start is matched
                // by the end after rendering.
                if (isTraceInProgress()) {
                    traceEventStart(
                        655133672, changed, -1,
                        "com.example.android.paint.tablet.ui.view.ComposableSingletons\$SubscribeCarouselViewKt.lambda\$655133672.<anonymous> (SubscribeCarouselView.kt:66)"
                    )
                }
                SubscribeCarouselContent.render(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the body is not run, skipToGroupEnd moves the composer past this group's
                // content so the following groups stay aligned.
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Case 22 returns the first argument cast to Boolean and ignores the second.
        22 -> `this` as Boolean
        // Cases 23 and 24 are identical and use the standard CoroutineContext.plus.
        23 -> (`this` as CoroutineContext).plus(value as CoroutineContext.Element)
        24 -> (`this` as CoroutineContext).plus(value as CoroutineContext.Element)
        25 -> `this` == value
        // Case 26 ignores the element and adds one, so folding from 0 over a context of three
        // elements yields 3.
        26 -> (`this` as Int) + 1
        27 -> {
            val acc = `this` as String
            val element = value as CoroutineContext.Element
            // The first element is written without a separator: folding from an empty string over
            // A then B gives "A", then "A, B".
            if (acc.length == 0) element.toString() else "$acc, $element"
        }
        // Adds the element to the accumulated context, keeping a continuation interceptor last.
        28 -> {
            val acc = `this` as CoroutineContext
            val element = value as CoroutineContext.Element
            var result: CoroutineContext = element
            // Removing any element with the same key first makes the new element replace an old
            // one rather than sit beside it.
            val removed = acc.minusKey(element.key)
            // If nothing else was in the context, the result is the element alone.
            if (removed !== EmptyCoroutineContext) {
                val interceptor = removed[ContinuationInterceptor.Key]
                if (interceptor == null) {
                    result = CombinedContext(removed, element)
                } else {
                    // The interceptor is taken out and re-added at the right end: acc of Job and
                    // an interceptor plus element Name gives left = Job and result ((Job, Name),
                    // interceptor).
                    val left = removed.minusKey(ContinuationInterceptor.Key)
                    result = if (left === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
            result
        }
        // Counts counted elements; a zero count yields the element itself.
        else -> {
            val element = value as CoroutineContext.Element
            // Elements that are not CountedElement leave the accumulator unchanged.
            var result = `this`
            if (element is CountedElement) {
                // An accumulator that is not an Int counts as 1, so it becomes 2; an accumulator
                // of 2 becomes 3.
                val count = (`this` as? Int) ?: 1
                result = if (count == 0) element else count + 1
            }
            result
        }
    }
}
