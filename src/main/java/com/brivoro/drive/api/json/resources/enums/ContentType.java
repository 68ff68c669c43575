/*
 * Pairs each constant with a media-type string. toString writes that string to JSON, and fromValue
 * reads it back by searching a map filled from values() at class load, throwing
 * IllegalArgumentException for any string not listed.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * コンテンツタイプ
 * <p>
 */
public enum ContentType {

    IMAGE_BMP("image/bmp"),
    IMAGE_GIF("image/gif"),
    IMAGE_JPEG("image/jpeg"),
    IMAGE_PNG("image/png"),
    IMAGE_SVG_XML("image/svg+xml"),
    /**
     * Kept as a constant of its own because lookup compares whole strings:
     * "image/svg+xml;charset=utf-8" matches here, but the same type with a space after the
     * semicolon or with uppercase UTF-8 throws.
     */
    IMAGE_SVG_XML_CHARSET_UTF_8("image/svg+xml;charset=utf-8"),
    IMAGE_TIFF("image/tiff"),
    IMAGE_VND_ADOBE_PHOTOSHOP("image/vnd.adobe.photoshop"),
    IMAGE_VND_FIREALPACA("image/vnd.firealpaca"),
    IMAGE_VND_BRIVORO_DRAFTCOMICITEM("image/vnd.brivoro.draftcomicitem"),
    IMAGE_VND_MICROSOFT_ICON("image/vnd.microsoft.icon"),
    APPLICATION_PDF("application/pdf");
    private final String value;
    private static Map<String, ContentType> constants = new HashMap<String, ContentType>();

    static {
        for (ContentType c: values()) {
            constants.put(c.value, c);
        }
    }

    private ContentType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static ContentType fromValue(String value) {
        ContentType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
