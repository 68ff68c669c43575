/*
 * Holds the body of a borrow-with-coin reply, mapped to JSON by Jackson: a Position object, a
 * message string and a nullable confirmation flag. Keys that are not named are kept in a side map
 * that the any-getter writes back, so reading and then writing a body keeps fields this class does
 * not declare. Equality, hash and string form cover the three fields and that map.
 */
package com.brivoro.bookstore.api.json.titles.episodes.borrow_with_coin.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.coin.api.json.resources.Position;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * With NON_NULL, a body holding only a message writes {"message":...}. A needConfirmation left
 * null is dropped entirely rather than written as false.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "position",
        "message",
        "needConfirmation"
})
@SuppressWarnings({"unused"})
public class EpisodesBorrowWithCoinResponseBody {

    @JsonProperty("position")
    @SuppressWarnings({"WeakerAccess"})
    private Position position;
    @JsonProperty("message")
    @SuppressWarnings({"WeakerAccess"})
    private String message;
    // Boxed Boolean, so it has three states: true, false, and null for absent. Callers unboxing it
    // must handle null.
    @JsonProperty("needConfirmation")
    @SuppressWarnings({"WeakerAccess"})
    private Boolean needConfirmation;
    // Filled by setAdditionalProperty during reading. The field is final, so the map itself is
    // never swapped, only its entries.
    @JsonIgnore
    @SuppressWarnings({})
    private final Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    @SuppressWarnings({})
    public EpisodesBorrowWithCoinResponseBody() {
    }

    @Override
    @SuppressWarnings({})
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EpisodesBorrowWithCoinResponseBody)) {
            return false;
        }
        EpisodesBorrowWithCoinResponseBody rhs = ((EpisodesBorrowWithCoinResponseBody) other);
        // The position comparison delegates to Position's own equals, and the maps are compared
        // entry by entry.
        return new EqualsBuilder()
                .append(position, rhs.position)
                .append(message, rhs.message)
                .append(needConfirmation, rhs.needConfirmation)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    // The returned map is the live field, so changes made through it show up in equals, hashCode
    // and the next serialization.
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    @SuppressWarnings({})
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("position")
    @SuppressWarnings({"WeakerAccess"})
    public Position getPosition() {
        return position;
    }

    @JsonProperty("message")
    @SuppressWarnings({"WeakerAccess"})
    public String getMessage() {
        return message;
    }

    @JsonProperty("needConfirmation")
    @SuppressWarnings({"WeakerAccess"})
    public Boolean getNeedConfirmation() {
        return needConfirmation;
    }

    @Override
    @SuppressWarnings({})
    public int hashCode() {
        return new HashCodeBuilder()
                .append(position)
                .append(message)
                .append(needConfirmation)
                .append(additionalProperties)
                .toHashCode();
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    @SuppressWarnings({})
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("position")
    @SuppressWarnings({"WeakerAccess"})
    public void setPosition(Position position) {
        this.position = position;
    }

    @JsonProperty("message")
    @SuppressWarnings({"WeakerAccess"})
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("needConfirmation")
    @SuppressWarnings({"WeakerAccess"})
    public void setNeedConfirmation(Boolean needConfirmation) {
        this.needConfirmation = needConfirmation;
    }

    @Override
    @SuppressWarnings({})
    public String toString() {
        // reflectionToString reads every field through reflection, the extra-properties map
        // included.
        return ToStringBuilder.reflectionToString(this);
    }

}
