/*
 * Jackson binds the profile's paintAppOption object into two boxed flags, adFree and
 * isPaintFeatureUnlocked. Unrecognised keys are kept in a map.
 */
package com.brivoro.auth.api.json.profile.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Paint-app options of a profile: ad-free creator rank and paint feature unlock.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaintAppOption {

    /**
     * A boxed Boolean, so it is null when the key is absent and unboxing it directly throws.
     * Boolean.TRUE.equals treats an absent value as false.
     */
    @JsonProperty("adFree")
    public Boolean adFree;

    /**
     * The same null rule as adFree applies. The explicit JSON name keeps the leading "is" in the
     * key.
     */
    @JsonProperty("isPaintFeatureUnlocked")
    public Boolean isPaintFeatureUnlocked;

    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("adFree")
    public Boolean getAdFree() {
        return adFree;
    }

    @JsonProperty("adFree")
    public void setAdFree(Boolean adFree) {
        this.adFree = adFree;
    }

    @JsonProperty("isPaintFeatureUnlocked")
    public Boolean getIsPaintFeatureUnlocked() {
        return isPaintFeatureUnlocked;
    }

    @JsonProperty("isPaintFeatureUnlocked")
    public void setIsPaintFeatureUnlocked(Boolean isPaintFeatureUnlocked) {
        this.isPaintFeatureUnlocked = isPaintFeatureUnlocked;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Stores other keys from the object, so new options pass through without failing the read.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
