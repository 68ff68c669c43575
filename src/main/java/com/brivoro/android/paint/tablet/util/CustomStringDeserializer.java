/*
 * Jackson deserializer for String values that maps an empty JSON string to null and otherwise
 * turns the current token into text. A single-element array is unwrapped only when that feature is
 * on, embedded byte arrays become Base64, and other scalars use the parser's string view. Anything
 * left goes to the context's unexpected-token handling. Typed deserialization delegates to the
 * same path.
 */
package com.brivoro.android.paint.tablet.util;

import com.fasterxml.jackson.core.Base64Variants;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;

import java.io.IOException;

/**
 * String deserializer that turns empty strings into null.
 */
@JacksonStdImpl
public final class CustomStringDeserializer extends StdScalarDeserializer<String> {
    private static final long serialVersionUID = 1L;
    /**
     * Shared instance; the class has no per-call instance fields, so one object can serve every
     * call.
     */
    public static final CustomStringDeserializer instance = new CustomStringDeserializer();

    /**
     * Constructor.
     */
    public CustomStringDeserializer() {
        super(String.class);
    }

    /**
     * Checks token kinds in order; e.g. "" yields null, "abc" yields "abc", and ["abc"] yields
     * "abc" only with UNWRAP_SINGLE_VALUE_ARRAYS enabled.
     */
    @Override
    public String deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException
    {
        // Usually should just get string value:
        JsonToken t = jp.getCurrentToken();
        if (t == JsonToken.VALUE_STRING) {
            if (jp.getText().length() > 0) { // has String view
                return jp.getText();
            } else { // empty string becomes null
                return null;
            }
        }
        // Unwrap a single-element array if so configured:
        if (t == JsonToken.START_ARRAY && ctxt.isEnabled(DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS)) {
            // Steps past START_ARRAY to the inner element; the next token must then be END_ARRAY,
            // so ["a","b"] raises a wrong-token error.
            jp.nextToken();
            final String parsed = _parseString(jp, ctxt);
            if (jp.nextToken() != JsonToken.END_ARRAY) {
                throw ctxt.wrongTokenException(jp, String.class, JsonToken.END_ARRAY,
                        "Attempted to unwrap single value array for single 'String' value but there was more than a single value in the array");
            }
            return parsed;
        }
        if (t == JsonToken.VALUE_EMBEDDED_OBJECT) {
            // Trivial case; null to null
            Object ob = jp.getEmbeddedObject();
            if (ob == null) {
                return null;
            }
            if (ob instanceof byte[]) {
                // The second argument false means the Base64 text gets no surrounding quotes.
                return Base64Variants.getDefaultVariant()
                    .encode((byte[]) ob, false);
            }
            // otherwise, try conversion using toString()...
            return ob.toString();
        }
        // Numbers and booleans come back as their text here; a null result means the token has no
        // string view.
        String text = jp.getValueAsString();
        if (text != null) {
            return text;
        }

        // else fall through
        return (String) ctxt.handleUnexpectedToken(_valueClass, jp);
    }

    /**
     * The type deserializer is ignored, so strings carry no polymorphic type information.
     */
    @Override
    public String deserializeWithType(JsonParser p, DeserializationContext ctxt, TypeDeserializer typeDeserializer)
            throws IOException {
        return deserialize(p, ctxt);
    }
}
