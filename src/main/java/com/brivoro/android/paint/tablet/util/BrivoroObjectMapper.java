package com.brivoro.android.paint.tablet.util;

/**
 * The app's common {@link AppObjectMapper} under the name these API tasks use.
 */
public class BrivoroObjectMapper extends AppObjectMapper {
}
