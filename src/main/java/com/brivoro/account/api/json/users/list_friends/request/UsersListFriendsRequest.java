/*
 * Maps the JSON request for listing friends, which has a single "body" object holding the paging
 * and ordering options. Jackson fills the fields through the annotated setters. Any JSON key
 * without a matching property goes through setAdditionalProperty into a map, and
 * getAdditionalProperties writes those keys back out at top level, so unknown keys survive a
 * read-and-write round trip. Because of NON_NULL, a null body is left out of the output.
 */
package com.brivoro.account.api.json.users.list_friends.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Requestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
public class UsersListFriendsRequest implements Requestable {

    @JsonProperty("body")
    private UsersListFriendsRequestBody body;
    // Marked JsonIgnore so the map is not written as a property named "additionalProperties"; its
    // entries are written flat by the any-getter instead.
    @JsonIgnore
    private Map<java.lang.String, java.lang.Object> additionalProperties = new HashMap<java.lang.String, java.lang.Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UsersListFriendsRequest) == false) {
            return false;
        }
        UsersListFriendsRequest rhs = ((UsersListFriendsRequest) other);
        // The extra keys take part in equality, so two requests with equal bodies but different
        // unknown keys are not equal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<java.lang.String, java.lang.Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so changes made by a caller show up in the next
        // serialization.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public UsersListFriendsRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, java.lang.Object value) {
        // Putting the same key again replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(UsersListFriendsRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
