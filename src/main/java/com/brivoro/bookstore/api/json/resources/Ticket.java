/*
 * Binds a ticket resource from JSON: a current value, two timestamps, a policy message and a list
 * of change indications. Any other keys are kept in a side map so they survive a read-and-write
 * round trip. Jackson fills the object through the setters and the any-setter, and writes it back
 * through the getters and the any-getter. Equality and hashing take all six fields, the side map
 * included.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields are skipped on output, and the rest follow this order. Extra keys from the side map
 * are written after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "changeIndications",
    "current",
    "nextRestoredAt",
    "restorePolicyMessage",
    "restoredAt"
})
public class Ticket {

    @JsonProperty("current")
    private Long current;
    @JsonProperty("nextRestoredAt")
    private Date nextRestoredAt;
    @JsonProperty("restorePolicyMessage")
    private String restorePolicyMessage;
    @JsonProperty("restoredAt")
    private Date restoredAt;
    // Starts as an empty list, so a payload without this key leaves an empty list that is written
    // as []. A JSON null passed through the setter makes the field null, and the key is then
    // omitted.
    @JsonProperty("changeIndications")
    private List<ChangeIndication> changeIndications = new ArrayList<>();
    // Excluded as a normal property. It holds every key that matches none of the declared
    // properties, filled by setAdditionalProperty during reading.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof Ticket) == false) {
            return false;
        }
        final Ticket rhs = ((Ticket) o);
        return new EqualsBuilder().append(this.changeIndications, rhs.changeIndications).append(this.current, rhs.current).append(this.nextRestoredAt, rhs.nextRestoredAt).append(this.restorePolicyMessage, rhs.restorePolicyMessage).append(this.restoredAt, rhs.restoredAt).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Returns the map itself, not a copy. Entries a caller adds are written out as top-level keys
    // and also change equals and hashCode.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonProperty("changeIndications")
    public List<ChangeIndication> getChangeIndications() {
        return changeIndications;
    }

    @JsonProperty("current")
    public Long getCurrent() {
        return current;
    }

    @JsonProperty("nextRestoredAt")
    public Date getNextRestoredAt() {
        return nextRestoredAt;
    }

    @JsonProperty("restorePolicyMessage")
    public String getRestorePolicyMessage() {
        return restorePolicyMessage;
    }

    @JsonProperty("restoredAt")
    public Date getRestoredAt() {
        return restoredAt;
    }

    // Starts at 17 and, for each value, multiplies by 37 and adds its hash, with a null adding
    // zero. For a new Ticket, the empty list (hash 1) gives 630, four nulls take it to 1180721430,
    // and the empty map (hash 0) overflows int and wraps to 737019950.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.changeIndications).append(this.current).append(this.nextRestoredAt).append(this.restorePolicyMessage).append(this.restoredAt).append(this.additionalProperties).toHashCode();
    }

    // A repeated unknown key overwrites the earlier value, so the last one read is kept.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("changeIndications")
    public void setChangeIndications(List<ChangeIndication> changeIndications) {
        this.changeIndications = changeIndications;
    }

    @JsonProperty("current")
    public void setCurrent(Long current) {
        this.current = current;
    }

    @JsonProperty("nextRestoredAt")
    public void setNextRestoredAt(Date nextRestoredAt) {
        this.nextRestoredAt = nextRestoredAt;
    }

    @JsonProperty("restorePolicyMessage")
    public void setRestorePolicyMessage(String restorePolicyMessage) {
        this.restorePolicyMessage = restorePolicyMessage;
    }

    @JsonProperty("restoredAt")
    public void setRestoredAt(Date restoredAt) {
        this.restoredAt = restoredAt;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
