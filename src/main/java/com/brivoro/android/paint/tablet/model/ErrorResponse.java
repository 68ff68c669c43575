/*
 * Jackson-mapped error body carrying message and code, exposed through the getters and setters of
 * the Responsible interface. toString, hashCode and equals are built by reflection from the
 * fields, so two instances are equal only when message, code and additionalProperties all match.
 */
package com.brivoro.android.paint.tablet.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Error response
 */
public class ErrorResponse implements Responsible
{
    @JsonProperty("message")
    private String message;
    @JsonProperty("code")
    private String code;
    /**
     * Starts empty and is left out of JSON by JsonIgnore. Because it is still a field, the
     * reflective equals and hashCode compare it.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * エラーメッセージ
     * 
     */
    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /**
     * エラーメッセージ
     * 
     */
    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * エラーコード
     * 
     */
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    /**
     * エラーコード
     * 
     */
    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
