/*
 * Maps the JSON reply to a friends listing: a result body plus a code and a message. The @Override
 * marks on the code and message accessors show that these two properties belong to the Responsible
 * type, so callers can read them without knowing the concrete class. Keys that match no property
 * are kept in a side map and written back out. Because of NON_NULL, null fields are omitted when
 * serializing.
 */
package com.brivoro.account.api.json.users.list_friends.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "code",
        "message"
})
public class UsersListFriendsResponse implements Responsible {

    @JsonProperty("body")
    private UsersListFriendsResponseBody body;
    // Held as a String, so it is compared and returned exactly as received, with no numeric
    // parsing.
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    @JsonIgnore
    private Map<java.lang.String, java.lang.Object> additionalProperties = new HashMap<java.lang.String, java.lang.Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UsersListFriendsResponse) == false) {
            return false;
        }
        UsersListFriendsResponse rhs = ((UsersListFriendsResponse) other);
        // The body is compared through its own equals, then code, message and the unknown keys.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.code, rhs.code).append(this.message, rhs.message).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<java.lang.String, java.lang.Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public UsersListFriendsResponseBody getBody() {
        return body;
    }

    // Implements the Responsible accessor, so it returns whatever code Jackson read, or null when
    // the reply had none.
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.body).append(this.code).append(this.message).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, java.lang.Object value) {
        // Collects each reply key with no matching property, and a repeated key keeps the last
        // value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(UsersListFriendsResponseBody body) {
        // A null body is allowed and is omitted when this object is written back out.
        this.body = body;
    }

    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
