/*
 * Holds the visitor id from the allocate reply's body. Unknown body keys are kept in a map, so
 * they survive a read-then-write round trip.
 */
package com.brivoro.auth.api.json.allcate.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of the visitor key allocation response.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AllocateResponseBody {

    /**
     * Stays null when the reply omits visitorId, and NON_NULL then leaves it out on serialization.
     */
    @JsonProperty("visitorId")
    public String visitorId;

    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("visitorId")
    public String getVisitorId() {
        return visitorId;
    }

    @JsonProperty("visitorId")
    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this for each key other than visitorId, so new server fields land here instead
     * of failing the parse.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
