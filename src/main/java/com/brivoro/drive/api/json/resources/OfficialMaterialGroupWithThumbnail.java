/*
 * Adds a thumbnail to the official material group resource and extends equality and hashing to
 * cover it. Both read values through getters, combining the inherited id, name and extra-key map
 * with the thumbnail.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "name",
    "thumbnail"
})
public class OfficialMaterialGroupWithThumbnail extends OfficialMaterialGroup {

    // A null thumbnail writes no key, because of the class-level inclusion rule.
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        // Rejects null and any object that is not this type, including a plain group without a
        // thumbnail.
        if ((other instanceof OfficialMaterialGroupWithThumbnail) == false) {
            return false;
        }
        OfficialMaterialGroupWithThumbnail rhs = ((OfficialMaterialGroupWithThumbnail) other);
        // Values are read through getters, so a subclass that overrides one of them changes what
        // is compared.
        return new EqualsBuilder().append(this.getId(), rhs.getId()).append(this.getName(), rhs.getName()).append(this.getThumbnail(), rhs.getThumbnail()).append(this.getAdditionalProperties(), rhs.getAdditionalProperties()).isEquals();
    }

    /**
     * 
     * @return
     *     The thumbnail
     */
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @Override
    public int hashCode() {
        // Hashes the same four values in the same order as equals, so equal objects hash alike.
        return new HashCodeBuilder().append(this.getId()).append(this.getName()).append(this.getThumbnail()).append(this.getAdditionalProperties()).toHashCode();
    }

    /**
     * 
     * @param thumbnail
     *     The thumbnail
     */
    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        // Reflection also walks the inherited fields, so id and name appear in the text alongside
        // thumbnail.
        return ToStringBuilder.reflectionToString(this);
    }
}
