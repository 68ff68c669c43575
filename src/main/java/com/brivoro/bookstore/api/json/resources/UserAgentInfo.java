/*
 * Holds one JSON object with three string fields that Jackson binds by name, plus a catch-all map
 * for any other key. Jackson fills the named fields through the annotated setters and sends each
 * unknown key through setAdditionalProperty into additionalProperties. On output the named fields
 * come first in the listed order, null ones are skipped, and the map entries are written as extra
 * top-level keys. equals and hashCode cover all three fields and the map, so two instances match
 * only if their extra keys match too.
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

//@formatter:off
@JsonPropertyOrder({
    "platform", "model", "version" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
})
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserAgentInfo {

    @JsonProperty("platform")
    private String platform;
    @JsonProperty("model")
    private String model;
    @JsonProperty("version")
    private String version;
    // Receives every JSON key other than platform, model and version; it starts empty, so the
    // any-setter can put into it without a null check.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserAgentInfo)) {
            return false;
        }
        UserAgentInfo rhs = ((UserAgentInfo) other);
        // Compares the three strings and the extra-key map by value; a null field equals only
        // another null, so model null and model "" make two objects unequal.
        return new EqualsBuilder().append(platform, rhs.platform).append(model, rhs.model).append(version, rhs.version)
                .append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    @JsonProperty("platform")
    public String getPlatform() {
        return platform;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike; adding an extra key after
        // the object is used as a hash key changes its hash.
        return new HashCodeBuilder().append(platform).append(model).append(version).append(additionalProperties)
                .toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("model")
    public void setModel(String model) {
        this.model = model;
    }

    @JsonProperty("platform")
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
