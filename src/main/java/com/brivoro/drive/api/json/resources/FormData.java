/*
 * Jackson-bound set of string form fields whose JSON names (AWSAccessKeyId, key, policy,
 * success_action_status, signature) match the fields of an Amazon S3 browser-based POST upload.
 * Each value is carried as text without parsing. Other properties sent alongside them are kept in
 * additionalProperties and written back after them, so extra form fields are not lost. Equality,
 * hashing and string form reflect over all fields.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Form fields to post with an upload, as the storage service issued them
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"AWSAccessKeyId", "key", "policy", "success_action_status", "signature"})
public class FormData {

    // The JSON key is AWSAccessKeyId while the field is awsAccessKeyId; renaming the field leaves
    // the JSON unchanged, but changing the annotation string changes the wire format.
    @JsonProperty("AWSAccessKeyId")
    private String awsAccessKeyId;

    @JsonProperty("key")
    private String key;

    @JsonProperty("policy")
    private String policy;

    // Kept as a String, not a number; with default mapper settings, a JSON number here is accepted
    // and stored as its text.
    @JsonProperty("success_action_status")
    private String successActionStatus;

    @JsonProperty("signature")
    private String signature;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("AWSAccessKeyId")
    public String getAwsAccessKeyId() {
        return awsAccessKeyId;
    }

    @JsonProperty("AWSAccessKeyId")
    public void setAwsAccessKeyId(String awsAccessKeyId) {
        this.awsAccessKeyId = awsAccessKeyId;
    }

    @JsonProperty("key")
    public String getKey() {
        return key;
    }

    @JsonProperty("key")
    public void setKey(String key) {
        this.key = key;
    }

    @JsonProperty("policy")
    public String getPolicy() {
        return policy;
    }

    @JsonProperty("policy")
    public void setPolicy(String policy) {
        this.policy = policy;
    }

    @JsonProperty("success_action_status")
    public String getSuccessActionStatus() {
        return successActionStatus;
    }

    @JsonProperty("success_action_status")
    public void setSuccessActionStatus(String successActionStatus) {
        this.successActionStatus = successActionStatus;
    }

    @JsonProperty("signature")
    public String getSignature() {
        return signature;
    }

    @JsonProperty("signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Reflection prints every field, policy and signature included, so their full values
        // appear wherever toString output goes.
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

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // An extra form field arriving in JSON lands here under its own name; a repeated name
        // keeps its last value.
        this.additionalProperties.put(name, value);
    }
}
