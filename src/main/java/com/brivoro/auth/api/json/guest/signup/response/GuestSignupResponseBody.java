/*
 * Carries the account data returned after a guest signup as a flat Jackson-bound record of
 * credential, profile and status values. Every property is a reference type, so any that was
 * absent from the input stays null and, under NON_NULL, is left out when the body is written. Keys
 * outside the ten declared ones go into additionalProperties through the any-setter and come back
 * out beside them through the any-getter. equals and hashCode both cover all ten properties plus
 * that extra-key map, in the same order.
 */
package com.brivoro.auth.api.json.guest.signup.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.auth.api.json.resources.enums.EmailStatus;
import com.brivoro.drive.api.json.resources.Thumbnail;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Body for guest signup API response
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "apiKey",
    "loginToken",
    "name",
    "locale",
    "thumbnail",
    "url",
    "emailStatus",
    "isGuest",
    "id",
    "description"
})
public class GuestSignupResponseBody {

    @JsonProperty("apiKey")
    public String apiKey;
    @JsonProperty("loginToken")
    public String loginToken;
    @JsonProperty("name")
    public String name;
    @JsonProperty("locale")
    public String locale;
    // Bound as a nested object, so its own equals decides whether two bodies with different
    // thumbnail instances still match.
    @JsonProperty("thumbnail")
    public Thumbnail thumbnail;
    // Read from a JSON string that must parse as a java.net.URI; a string that does not parse
    // makes binding of the whole body fail.
    @JsonProperty("url")
    public URI url;
    @JsonProperty("emailStatus")
    public EmailStatus emailStatus;
    // Boxed so a missing flag stays null and is omitted on output, instead of turning into false.
    @JsonProperty("isGuest")
    public Boolean isGuest;
    // Boxed for the same reason; for example, a body holding only id 42 serializes as {"id":42}
    // with every other property left out.
    @JsonProperty("id")
    public Long id;
    @JsonProperty("description")
    public String description;
    // Starts as an empty map so the any-setter can put into it; marked ignored so it never appears
    // as its own nested property.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Compare this object with another object and return true if and only if all fields, including {@link #additionalProperties}, are equal.
     * 
     * 他のオブジェクトと比較し、 {@link #additionalProperties} を含むすべてが等しい場合にtrueを返します。
     * 
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GuestSignupResponseBody) == false) {
            return false;
        }
        GuestSignupResponseBody rhs = ((GuestSignupResponseBody) other);
        // Compares the ten properties in declaration order and then the extra keys; a difference
        // in any single one, such as the same account with another loginToken, makes the two
        // bodies unequal.
        return new EqualsBuilder().append(this.apiKey, rhs.apiKey).append(this.loginToken, rhs.loginToken).append(this.name, rhs.name).append(this.locale, rhs.locale).append(this.thumbnail, rhs.thumbnail).append(this.url, rhs.url).append(this.emailStatus, rhs.emailStatus).append(this.isGuest, rhs.isGuest).append(this.id, rhs.id).append(this.description, rhs.description).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so a caller that adds to it changes what this body
        // serializes and how it compares.
        return this.additionalProperties;
    }

    @JsonProperty("apiKey")
    public String getApiKey() {
        return apiKey;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("emailStatus")
    public EmailStatus getEmailStatus() {
        return emailStatus;
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("isGuest")
    public Boolean getIsGuest() {
        return isGuest;
    }

    @JsonProperty("locale")
    public String getLocale() {
        return locale;
    }

    @JsonProperty("loginToken")
    public String getLoginToken() {
        return loginToken;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Appends the same eleven values in the same order as equals, which keeps equal bodies at
        // equal hash codes.
        return new HashCodeBuilder().append(this.apiKey).append(this.loginToken).append(this.name).append(this.locale).append(this.thumbnail).append(this.url).append(this.emailStatus).append(this.isGuest).append(this.id).append(this.description).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value, so only the last one seen is kept.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("apiKey")
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("emailStatus")
    public void setEmailStatus(EmailStatus emailStatus) {
        this.emailStatus = emailStatus;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("isGuest")
    public void setIsGuest(Boolean isGuest) {
        this.isGuest = isGuest;
    }

    @JsonProperty("locale")
    public void setLocale(String locale) {
        this.locale = locale;
    }

    @JsonProperty("loginToken")
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Built by reflection over every instance field, so the output lists each property value,
        // including apiKey and loginToken, plus the extra-key map.
        return ToStringBuilder.reflectionToString(this);
    }
}
