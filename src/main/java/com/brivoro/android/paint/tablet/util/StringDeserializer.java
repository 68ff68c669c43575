/*
 * Reads JSON values into Java Strings for the app's ObjectMapper, turning an empty string into
 * null. Text tokens are returned directly, and a one-element array is unwrapped when
 * UNWRAP_SINGLE_VALUE_ARRAYS is on. Embedded binary becomes Base64 text and other scalars use
 * their string form. Anything else goes to the context's unexpected-token handling.
 */
package com.brivoro.android.paint.tablet.util;

import com.fasterxml.jackson.core.Base64Variants;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;

import java.io.IOException;

public final class StringDeserializer extends StdScalarDeserializer<String> {

	private static final long serialVersionUID = 1L;

	static {
		new StringDeserializer();
	}

	public StringDeserializer() {
		super(String.class);
	}

	@Override
	public final String deserialize(JsonParser parser, DeserializationContext deserializationContext) throws IOException {
		JsonToken token = parser.getCurrentToken();
		if (token == JsonToken.VALUE_STRING) {
			// An empty string, "", yields null rather than "".
			if (parser.getText().length() > 0) {
				return parser.getText();
			}

			return null;
		}

		if (token == JsonToken.START_ARRAY && deserializationContext.isEnabled(DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS)) {
			// Steps onto the element inside the array before parsing it. The next token must then
			// be END_ARRAY, so ["a"] yields "a" and ["a","b"] throws.
			parser.nextToken();
			String parsed = this._parseString(parser, deserializationContext);
			token = parser.nextToken();
			if (token != JsonToken.END_ARRAY) {
				throw deserializationContext.wrongTokenException(parser, String.class, JsonToken.END_ARRAY, "Attempted to unwrap single value array for single 'String' value but there was more than a single value in the array");
			}

			return parsed;
		}

		if (token == JsonToken.VALUE_EMBEDDED_OBJECT) {
			Object ob = parser.getEmbeddedObject();
			if (ob == null) {
				return null;
			}
			// Byte arrays are encoded with Jackson's default Base64 variant without surrounding
			// quotes; other objects use toString.
			return ob instanceof byte[] ? Base64Variants.getDefaultVariant().encode((byte[]) ob, false) : ob.toString();
		}

		// For numbers and booleans, getValueAsString gives their text, so 12 becomes "12". For an
		// object start it returns null, and the context then reports the unexpected token.
		String text = parser.getValueAsString();
		if (text != null) {
			return text;
		} else {
			return (String) deserializationContext.handleUnexpectedToken(_valueClass, parser);
		}
	}

	@Override
	public final Object deserializeWithType(JsonParser parser, DeserializationContext deserializationContext, TypeDeserializer typeDeserializer) throws IOException {
		// Type information is ignored; the value is read as a plain String.
		return deserialize(parser, deserializationContext);
	}

}
