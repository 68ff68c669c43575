/*
 * Carries the download request payload: a UserAgentInfo object, an MddcPermitType value, and
 * mddcPermitId and mddcPermitVersion strings, all optional for Jackson. Unmapped JSON keys pass
 * through additionalProperties in both directions. equals, hashCode and toString cover the four
 * fields and that map.
 */
package com.brivoro.bookstore.api.json.titles.volumes.download.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.UserAgentInfo;
import com.brivoro.bookstore.api.json.resources.enums.MddcPermitType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Output skips null fields, and the listed order writes userAgentInfo first, then the three
 * mddcPermit properties, then any extra keys. For example, with only mddcPermitId set to "a" and
 * an extra key "x" mapped to 1, the JSON is {"mddcPermitId":"a","x":1}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "userAgentInfo",
        "mddcPermitId",
        "mddcPermitType",
        "mddcPermitVersion"
})
public class VolumesDownloadRequestBody {

    @JsonProperty("mddcPermitId")
    private String mddcPermitId;
    // With Jackson's default settings, a JSON string that matches no MddcPermitType constant makes
    // deserialization fail rather than becoming null.
    @JsonProperty("mddcPermitType")
    private MddcPermitType mddcPermitType;
    @JsonProperty("mddcPermitVersion")
    private String mddcPermitVersion;
    @JsonProperty("userAgentInfo")
    private UserAgentInfo userAgentInfo;
    // A repeated unknown key overwrites the earlier value; known keys never reach this map.
    @JsonIgnore
    private Map<String, Object> additionalProperties
            = new HashMap<>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesDownloadRequestBody) == false) {
            return false;
        }
        VolumesDownloadRequestBody rhs = ((VolumesDownloadRequestBody) other);
        return new EqualsBuilder().append(userAgentInfo,
                rhs.userAgentInfo).append(mddcPermitId,
                rhs.mddcPermitId).append(mddcPermitType, rhs.mddcPermitType).append(mddcPermitVersion, rhs.mddcPermitVersion).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Returns the live map itself, so entries added here are serialized and counted by equals and
    // hashCode.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("mddcPermitId")
    public String getMddcPermitId() {
        return mddcPermitId;
    }

    @JsonProperty("mddcPermitType")
    public MddcPermitType getMddcPermitType() {
        return mddcPermitType;
    }

    @JsonProperty("mddcPermitVersion")
    public String getMddcPermitVersion() {
        return mddcPermitVersion;
    }

    @JsonProperty("userAgentInfo")
    public UserAgentInfo getUserAgentInfo() {
        return userAgentInfo;
    }

    // Uses the same five values as equals, so equal bodies always get equal hash codes.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(userAgentInfo).append(mddcPermitId).append(mddcPermitType).append(mddcPermitVersion).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("mddcPermitId")
    public void setMddcPermitId(String mddcPermitId) {
        this.mddcPermitId = mddcPermitId;
    }

    @JsonProperty("mddcPermitType")
    public void setMddcPermitType(MddcPermitType mddcPermitType) {
        this.mddcPermitType = mddcPermitType;
    }

    @JsonProperty("mddcPermitVersion")
    public void setMddcPermitVersion(String mddcPermitVersion) {
        this.mddcPermitVersion = mddcPermitVersion;
    }

    @JsonProperty("userAgentInfo")
    public void setUserAgentInfo(UserAgentInfo userAgentInfo) {
        this.userAgentInfo = userAgentInfo;
    }

    // Lists every field by reflection, including the extras map.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
