/*
 * Implements a set of single-argument functions in one class: the constructor value a picks a
 * branch, and invoke casts its argument to what that branch needs and returns that branch's
 * result. Many branches only forward to helpers on font, text field, window, preference or context
 * types. Others look up a serializer for a class, register descriptors for JSON element kinds,
 * format a map entry, test for null or filter by type. Any value of a without its own branch
 * returns the argument unchanged.
 */
package androidx.compose.ui.text

import android.content.Context

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.window.embedding.EmbeddingBackend
import androidx.window.embedding.t_2
import androidx.window.layout.WindowMetricsCalculator
import androidx.work.impl.utils.PreferenceUtils

import com.android.billingclient.api.v_2

import serializers.PolymorphicClassSerializer

import descriptors.DescriptorBuilder

import reflection.ClassInfo

import jsontree.DeferredDescriptor

import jsonio.JsonStrings

import kotlin.reflect.KClass

import builtins.NullableSupport

import contexts.MatchingElement

/**
 * One-argument lambda bodies merged into one class; [a] selects the body that [invoke] runs.
 */
class e(
    @JvmField val a: Int
) : (Any?) -> Any? {
    /**
     * Each branch casts the argument with as, so an argument of the wrong type for the chosen a
     * throws ClassCastException instead of returning null.
     */
    override fun invoke(`this`: Any?): Any? = when(a) {
        0 -> androidx.compose.ui.text.a(`this`)
        1 -> h(`this`)
        2 -> FontFamilyResolverImpl.a(`this` as TypefaceResult.Immutable)
        3 -> FontFamilyResolverImpl.e(`this` as TypefaceResult.Immutable)
        4 -> FontListFontFamilyTypefaceAdapter.a(`this` as TypefaceRequest)
        5 -> TextFieldValue.b(`this`)
        6 -> androidx.savedstate.serialization.a(`this` as List<*>)
        7 -> EmbeddingBackend.b(`this` as EmbeddingBackend)
        8 -> EmbeddingBackend.a(`this` as EmbeddingBackend)
        9 -> WindowMetricsCalculator.b(`this` as WindowMetricsCalculator)
        10 -> WindowMetricsCalculator.a(`this` as WindowMetricsCalculator)
        11 -> PreferenceUtils.a(`this` as Long)
        12 -> ProcessTextApi23Impl.a(`this` as Context)
        // Tries v_2.Q first; only if that gives null and ClassInfo.isPolymorphic reports true does
        // it fall back to a PolymorphicClassSerializer, otherwise the result is null.
        13 -> (`this` as KClass<*>).let { clazz ->
            v_2.Q(clazz)
                ?: if (ClassInfo.isPolymorphic(clazz)) PolymorphicClassSerializer(clazz) else null
        }
        // Same lookup as case 13, but a found serializer is wrapped by NullableSupport.nullable,
        // while a failed lookup stays null rather than being wrapped.
        14 -> (`this` as KClass<*>).let { clazz ->
            (v_2.Q(clazz)
                ?: if (ClassInfo.isPolymorphic(clazz)) PolymorphicClassSerializer(clazz) else null)
                ?.let { NullableSupport.nullable(it) }
        }
        15 -> {
            val builder = `this` as DescriptorBuilder
            // Registers five elements, one per JSON element kind, in this fixed order, each as a
            // DeferredDescriptor around a t_2 built with 5 through 9; the branch returns Unit.
            DescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(t_2(5)))
            DescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(t_2(6)))
            DescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(t_2(7)))
            DescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(t_2(8)))
            DescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(t_2(9)))
            Unit
        }
        // Renders one object entry as a quoted key, a colon and the value.
        16 -> (`this` as Map.Entry<String, kotlinx.serialization.json.b>).let { (key, value) ->
            buildString {
                // The key goes through JsonStrings.printQuoted into the same builder, and the
                // value is appended by its string form, so a key name with a value printing as 1
                // gives "name":1.
                JsonStrings.printQuoted(key, this)
                append(':').append(value)
            }
        }
        // Case 17 is a null test: true only for a null argument.
        17 -> `this` == null
        // Acts as a safe cast: a MatchingElement is returned as is and anything else, null
        // included, gives null.
        18 -> when (`this`) {
            is MatchingElement -> `this`
            else -> null
        }
        // Case 19 ignores its argument and always returns the Long 1000.
        19 -> 1000L
        else -> `this`
    }
}
