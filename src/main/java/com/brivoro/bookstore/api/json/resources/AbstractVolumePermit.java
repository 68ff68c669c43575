/*
 * Base for resources that carry a permit id and a permit version string, giving subclasses Jackson
 * mapping for both with null properties left out, a catch-all map for unknown JSON keys, and
 * value-based equals, hashCode and toString. The fields are private, so subclasses reach them only
 * through these accessors.
 */
package com.brivoro.bookstore.api.json.resources;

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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"mddcPermitId",
"mddcPermitVersion"
})
public abstract class AbstractVolumePermit {

/**
* 著作権チェック結果
* 
*/
@JsonProperty("mddcPermitId")
private String mddcPermitId;
/**
* DRMチェック機能版数
* 
*/
@JsonProperty("mddcPermitVersion")
private String mddcPermitVersion;
// Ignored as a field so its entries are written flat through the any-getter rather than nested
// under their own key.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* 著作権チェック結果
* 
* @return
* The mddcPermitId
*/
@JsonProperty("mddcPermitId")
public String getMddcPermitId() {
return mddcPermitId;
}

/**
* 著作権チェック結果
* 
* @param mddcPermitId
* The mddcPermitId
*/
@JsonProperty("mddcPermitId")
public void setMddcPermitId(String mddcPermitId) {
this.mddcPermitId = mddcPermitId;
}

/**
* DRMチェック機能版数
* 
* @return
* The mddcPermitVersion
*/
@JsonProperty("mddcPermitVersion")
public String getMddcPermitVersion() {
return mddcPermitVersion;
}

/**
* DRMチェック機能版数
* 
* @param mddcPermitVersion
* The mddcPermitVersion
*/
@JsonProperty("mddcPermitVersion")
public void setMddcPermitVersion(String mddcPermitVersion) {
this.mddcPermitVersion = mddcPermitVersion;
}

@Override
public String toString() {
// Builds the text by reflection over the object's fields, so a new field shows up without editing
// this method.
return ToStringBuilder.reflectionToString(this);
}

@Override
public int hashCode() {
return new HashCodeBuilder().append(mddcPermitId).append(mddcPermitVersion).append(additionalProperties).toHashCode();
}

@Override
public boolean equals(Object other) {
if (other == this) {
return true;
}
// The check is against the abstract base, so instances of two different subclasses count as equal
// when id, version and extra properties all match.
if ((other instanceof AbstractVolumePermit) == false) {
return false;
}
AbstractVolumePermit rhs = ((AbstractVolumePermit) other);
return new EqualsBuilder().append(mddcPermitId, rhs.mddcPermitId).append(mddcPermitVersion, rhs.mddcPermitVersion).append(additionalProperties, rhs.additionalProperties).isEquals();
}

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

}
