/*
 * Extends PrefAlpacaBrushesGetRequestBody with one optional boolean, "includeCanNotUse", which
 * Jackson reads and writes through its annotated accessors. The any-getter and any-setter override
 * the parent's methods and use a map declared in this class. Unknown keys read into this body are
 * therefore stored in, and written back from, that map. equals and hashCode compare only
 * includeCanNotUse and this map.
 */
package com.brivoro.drive.api.json.preferences.alpacabrushes.get.self.get.request;

import com.brivoro.drive.api.json.preferences.alpacabrushes.get.request.PrefAlpacaBrushesGetRequestBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@com.fasterxml.jackson.annotation.JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
@com.fasterxml.jackson.annotation.JsonPropertyOrder({
    "includeCanNotUse"
})

@SuppressWarnings("unused")
public class PrefAlpacaBrushesSelfGetRequestBody
    extends PrefAlpacaBrushesGetRequestBody
{

    // A Boolean rather than a boolean, so it has three states: true, false, or null when the key
    // is absent. NON_NULL omits the null state on output.
    @com.fasterxml.jackson.annotation.JsonProperty("includeCanNotUse")
    private Boolean includeCanNotUse;

    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        // Uses instanceof, so null yields false and the cast below cannot fail.
        if ((other instanceof PrefAlpacaBrushesSelfGetRequestBody) == false) {
            return false;
        }
        PrefAlpacaBrushesSelfGetRequestBody rhs = ((PrefAlpacaBrushesSelfGetRequestBody)other);
        return new EqualsBuilder().append(this.includeCanNotUse, rhs.includeCanNotUse).append(this.additionalProperties,
                                                                                             rhs.additionalProperties)
                                  .isEquals();
    }

    @com.fasterxml.jackson.annotation.JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("includeCanNotUse")
    public Boolean getIncludeCanNotUse() {
        return this.includeCanNotUse;
    }

    @Override
    public int hashCode() {
        // Built from the same two values as equals, which keeps equal bodies at equal hash codes.
        return new HashCodeBuilder().append(this.includeCanNotUse).append(this.additionalProperties).toHashCode();
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @com.fasterxml.jackson.annotation.JsonProperty("includeCanNotUse")
    public void setIncludeCanNotUse(Boolean includeCanNotUse) {
        this.includeCanNotUse = includeCanNotUse;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
