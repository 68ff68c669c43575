/*
 * Carries the three login strings that Jackson writes as appKey, identity and credential, each
 * left out when null. Any extra keys put in the map are written too.
 */
package com.brivoro.auth.api.json.login.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Login request body: the app key, the login id and its password.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginRequestBody {

    /**
     * Null until a caller sets it, and then left out of the output.
     */
    @JsonProperty("appKey")
    public String appKey;

    @JsonProperty("identity")
    public String identity;

    /**
     * A null value drops the credential key instead of sending null, per NON_NULL.
     */
    @JsonProperty("credential")
    public String credential;

    /**
     * The any-getter writes these extra keys flat beside the three named ones. Parsing puts
     * unrecognised keys here.
     */
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("appKey")
    public String getAppKey() {
        return appKey;
    }

    @JsonProperty("appKey")
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @JsonProperty("identity")
    public String getIdentity() {
        return identity;
    }

    @JsonProperty("identity")
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @JsonProperty("credential")
    public String getCredential() {
        return credential;
    }

    @JsonProperty("credential")
    public void setCredential(String credential) {
        this.credential = credential;
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter what is serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
