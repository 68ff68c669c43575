/*
 * Builds one Jackson ObjectMapper with the app's shared settings. Dates are written as ISO 8601
 * text rather than numeric timestamps, and enums are written and read through toString. Unknown
 * JSON properties are skipped, and every String is read through StringDeserializer, so empty
 * strings become null.
 */
package com.brivoro.android.paint.tablet.util;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

/**
 * アプリ全体共通の設定を行った {@link ObjectMapper}
 */
public class AppObjectMapper extends ObjectMapper {
	public AppObjectMapper() {
		configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
		configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
		configure(DeserializationFeature.READ_ENUMS_USING_TO_STRING, true);
		// Extra fields in the JSON are skipped instead of causing deserialization to throw.
		configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		setDateFormat(new ISO8601DateFormat());

		SimpleModule stringModule = new SimpleModule("StringDeserializerModule", new Version(1, 0, 0, null));
		StringDeserializer stringDeserializer = new StringDeserializer();
		stringModule.addDeserializer(String.class, stringDeserializer);
		registerModule(stringModule);
	}
}
