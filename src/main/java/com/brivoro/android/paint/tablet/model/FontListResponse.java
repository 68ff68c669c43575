/*
 * Top-level envelope of a font list reply: a code, a message and a body holding the fonts. The
 * code and message accessors implement Responsible, so they can be read through that interface,
 * while the body is specific to this class. Unknown top-level keys are kept in
 * additionalProperties and written back out.
 */
package com.brivoro.android.paint.tablet.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

/**
 * フォントリストのレスポンスJson
 */

public class FontListResponse implements Responsible {

    /**
     * DO NOT modify.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Gets the additional properties. DO NOT modify.
     *
     * @return the additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Sets the additional property.
     * @param name the name
     * @param value the value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    /**
     * The JSON key is "body" but the field has a different name; the annotation, not the field
     * name, decides the key.
     */
    @JsonProperty("body")
    private FontListResponseBody fontListResponseBody;

    @Override
    @JsonProperty("code")
    public String getCode() {
        // Kept as the raw string from the JSON; no parsing or check is done here.
        return code;
    }

    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when the reply has no body key.
     */
    @JsonProperty("body")
    public FontListResponseBody getBody() {
        return fontListResponseBody;
    }

    @JsonProperty("body")
    public void setBody(FontListResponseBody fontListResponseBody) {
        this.fontListResponseBody = fontListResponseBody;
    }
}
