/*
 * Carries the fields of a card-source item creation request: two Long properties, baseX and baseY,
 * an insertBefore position, a SourceItemType, and a FileStat. Unmatched JSON keys are kept in a
 * map through the any-setter and any-getter, so they are written back out. Every field is an
 * object type rather than a primitive, so a key missing from the JSON stays null, and NON_NULL
 * then leaves it out of the output. equals and hashCode cover all five properties and the map.
 */
package com.brivoro.print.api.json.cardsources.items.create.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.print.api.json.resources.FileStat;
import com.brivoro.print.api.json.resources.enums.SourceItemType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Output order is baseX, baseY, type, insertBefore, fileStat, which differs from the order the
 * fields are declared in below.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "baseX",
        "baseY",
        "type",
        "insertBefore",
        "fileStat"
})
public class CardSourceItemsCreateRequestBody
{

    // A boxed Long, so "not given" stays null instead of becoming 0 and is left out of the output.
    @JsonProperty("baseX")
    private Long baseX;
    @JsonProperty("baseY")
    private Long baseY;
    @JsonProperty("fileStat")
    private FileStat fileStat;
    @JsonProperty("insertBefore")
    private Long insertBefore;
    // Jackson maps the JSON value onto a SourceItemType constant, and reading fails if the text
    // matches none of the constants.
    @JsonProperty("type")
    private SourceItemType type;
    // Holds every JSON key that is not one of the five named properties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        if ((other instanceof CardSourceItemsCreateRequestBody) == false) {
            return false;
        }
        CardSourceItemsCreateRequestBody rhs = ((CardSourceItemsCreateRequestBody) other);
        // Each field is compared with equals, and null matches null, so two empty bodies are equal
        // while an unset field never equals a set one.
        return new EqualsBuilder().append(this.baseX, rhs.baseX).append(this.baseY, rhs.baseY).append(this.type, rhs.type).append(this.insertBefore, rhs.insertBefore).append(this.fileStat, rhs.fileStat).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    /**
     * @return the additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    @JsonProperty("baseX")
    public Long getBaseX()
    {
        return baseX;
    }

    @JsonProperty("baseY")
    public Long getBaseY()
    {
        return baseY;
    }

    @JsonProperty("fileStat")
    public FileStat getFileStat()
    {
        return fileStat;
    }

    @JsonProperty("insertBefore")
    public Long getInsertBefore()
    {
        return insertBefore;
    }

    @JsonProperty("type")
    public SourceItemType getType()
    {
        return type;
    }

    @Override
    public int hashCode()
    {
        // The hash uses the same six fields as equals, in the same order, so equal bodies hash
        // alike; setting any field changes the hash.
        return new HashCodeBuilder().append(baseX).append(baseY).append(type).append(insertBefore).append(fileStat).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value)
    {
        // If the same key appears twice, the last value wins.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("baseX")
    public void setBaseX(Long baseX)
    {
        this.baseX = baseX;
    }

    @JsonProperty("baseY")
    public void setBaseY(Long baseY)
    {
        this.baseY = baseY;
    }

    @JsonProperty("fileStat")
    public void setFileStat(FileStat fileStat)
    {
        this.fileStat = fileStat;
    }

    @JsonProperty("insertBefore")
    public void setInsertBefore(Long insertBefore)
    {
        // The value is stored as given, with no check that it is non-negative or in range.
        this.insertBefore = insertBefore;
    }

    @JsonProperty("type")
    public void setType(SourceItemType type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        // reflectionToString prints every field by reflection, including nulls and the extra map.
        return ToStringBuilder.reflectionToString(this);
    }

}
