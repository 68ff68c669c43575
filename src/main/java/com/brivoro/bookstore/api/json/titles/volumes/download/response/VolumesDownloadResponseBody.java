/*
 * Holds the payload of a download reply: a URI, two Date values, an encoded key string and the
 * mddcPermit id, type and version. Jackson fills and writes the fields through the annotated
 * accessors. It keeps unknown keys in additionalProperties and writes them back after the known
 * ones. equals and hashCode compare all seven fields plus that map, and toString prints them by
 * reflection.
 */
package com.brivoro.bookstore.api.json.titles.volumes.download.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.enums.MddcPermitType;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields are omitted, and the listed order starts with mddcPermitVersion and ends with
 * encodedDrmKey, so a body holding only url and encodedDrmKey writes url first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "mddcPermitVersion",
        "downloadExpiredAt",
        "url",
        "mddcPermitType",
        "mddcPermitId",
        "playExpiredAt",
        "encodedDrmKey"
})
public class VolumesDownloadResponseBody {

    // Date is mutable, and the getter and setter pass the same instance, so changing a returned
    // Date alters this object and its hash code.
    @JsonProperty("downloadExpiredAt")
    private Date downloadExpiredAt;
    @JsonProperty("encodedDrmKey")
    private String encodedDrmKey;
    @JsonProperty("mddcPermitId")
    private String mddcPermitId;
    // Under Jackson's default settings, an unrecognized type string makes deserialization fail.
    @JsonProperty("mddcPermitType")
    private MddcPermitType mddcPermitType;
    @JsonProperty("mddcPermitVersion")
    private String mddcPermitVersion;
    @JsonProperty("playExpiredAt")
    private Date playExpiredAt;
    // Jackson builds this from a JSON string, and a string that is not a valid URI makes
    // deserialization fail.
    @JsonProperty("url")
    private URI url;
    // Starts empty; a repeated unknown key keeps only its last value.
    @JsonIgnore
    private Map<String, Object> additionalProperties
            = new HashMap<>();

    // Returns false for null or a foreign type; two Date fields match when Date.equals holds,
    // which means they hold the same millisecond value.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesDownloadResponseBody) == false) {
            return false;
        }
        VolumesDownloadResponseBody rhs = ((VolumesDownloadResponseBody) other);
        return new EqualsBuilder().append(mddcPermitVersion,
                rhs.mddcPermitVersion).append(downloadExpiredAt,
                rhs.downloadExpiredAt).append(url, rhs.url).append(mddcPermitType, rhs.mddcPermitType).append(mddcPermitId, rhs.mddcPermitId).append(playExpiredAt, rhs.playExpiredAt).append(encodedDrmKey, rhs.encodedDrmKey).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Returns the live map, so callers can add keys that then appear in the output and in
    // equality.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("downloadExpiredAt")
    public Date getDownloadExpiredAt() {
        return downloadExpiredAt;
    }

    @JsonProperty("encodedDrmKey")
    public String getEncodedDrmKey() {
        return encodedDrmKey;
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

    @JsonProperty("playExpiredAt")
    public Date getPlayExpiredAt() {
        return playExpiredAt;
    }

    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    // Uses the same eight values as equals, in the same order, keeping hash codes consistent with
    // equality.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(mddcPermitVersion).append(downloadExpiredAt).append(url).append(mddcPermitType).append(mddcPermitId).append(playExpiredAt).append(encodedDrmKey).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("downloadExpiredAt")
    public void setDownloadExpiredAt(Date downloadExpiredAt) {
        this.downloadExpiredAt = downloadExpiredAt;
    }

    @JsonProperty("encodedDrmKey")
    public void setEncodedDrmKey(String encodedDrmKey) {
        this.encodedDrmKey = encodedDrmKey;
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

    @JsonProperty("playExpiredAt")
    public void setPlayExpiredAt(Date playExpiredAt) {
        this.playExpiredAt = playExpiredAt;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    // Prints every declared field by reflection, including the encoded key and the extras map.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
