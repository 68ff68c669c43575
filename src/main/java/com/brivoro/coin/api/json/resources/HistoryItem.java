/*
 * Represents one entry of a history listing, bound to JSON by Jackson. Each named property maps to
 * a private field through annotated getters and setters. Any other key read from input lands in a
 * side map and is written back at the top level. Null fields are left out on output, and equals,
 * hashCode and toString all cover every field including that side map.
 */
package com.brivoro.coin.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.coin.api.json.resources.enums.InOutType;
import com.brivoro.coin.api.json.resources.enums.OutType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Fixes the output order for the seven named properties; entries from the side map are written by
 * the any-getter after them.
 */
@JsonPropertyOrder({ "title", "timestamp", "distribute", "outType", "deposit",
        "inOutType", "id" })
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HistoryItem {
    @JsonProperty("title")
    private String title;
    @JsonProperty("timestamp")
    private Date timestamp;
    @JsonProperty("distribute")
    private Long distribute;

    @JsonProperty("outType")
    private OutType outType;
    @JsonProperty("deposit")
    private Long deposit;

    @JsonProperty("inOutType")
    private InOutType inOutType;
    @JsonProperty("id")
    private Long id;

    // Filled by setAdditionalProperty for each key without a matching field; it is excluded as a
    // property so it is not nested under its own name.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof HistoryItem) == false) {
            return false;
        }
        HistoryItem rhs = ((HistoryItem) obj);
        // Null-safe comparison field by field, over the same values hashCode uses. The side map
        // takes part, so two items equal in all seven fields, one of them holding an extra {"x":
        // 1}, are unequal.
        return new EqualsBuilder().append(title, rhs.title)
                .append(timestamp, rhs.timestamp)
                .append(distribute, rhs.distribute)
                .append(outType, rhs.outType)
                .append(deposit, rhs.deposit)
                .append(inOutType, rhs.inOutType).append(id, rhs.id)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Hands out the live map, so entries a caller adds are serialized and change equality and
        // the hash code.
        return this.additionalProperties;
    }

    @JsonProperty("deposit")
    public Long getDeposit() {
        return deposit;
    }

    @JsonProperty("distribute")
    public Long getDistribute() {
        return distribute;
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("inOutType")
    public InOutType getInOutType() {
        return inOutType;
    }

    @JsonProperty("outType")
    public OutType getOutType() {
        return outType;
    }

    @JsonProperty("timestamp")
    public Date getTimestamp() {
        return timestamp;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(title).append(timestamp)
                .append(distribute).append(outType).append(deposit)
                .append(inOutType).append(id).append(additionalProperties)
                .toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("deposit")
    public void setDeposit(Long deposit) {
        this.deposit = deposit;
    }

    @JsonProperty("distribute")
    public void setDistribute(Long distribute) {
        this.distribute = distribute;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("inOutType")
    public void setInOutType(InOutType inOutType) {
        this.inOutType = inOutType;
    }

    @JsonProperty("outType")
    public void setOutType(OutType outType) {
        this.outType = outType;
    }

    @JsonProperty("timestamp")
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
