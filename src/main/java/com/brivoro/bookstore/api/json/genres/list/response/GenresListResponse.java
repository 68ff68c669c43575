/*
 * Holds the reply to a genre list request as a JSON envelope of body, message and code, which
 * Jackson reads and writes through the annotated accessors. Null properties are left out on output
 * and the rest are written in the order body, message, code. Any JSON key without a field lands in
 * additionalProperties and is written back at the top level, so unknown keys survive a read and
 * write round trip.
 */
package com.brivoro.bookstore.api.json.genres.list.response;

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
"message",
"code"
})
public class GenresListResponse implements Responsible {

@JsonProperty("body")
private GenresListResponseBody body;
@JsonProperty("message")
private String message;
@JsonProperty("code")
private String code;
// Marked ignored so the map is not written under its own additionalProperties key; the any-getter
// and any-setter below move its entries in and out as top-level keys instead.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* 
* @return
* The body
*/
@JsonProperty("body")
public GenresListResponseBody getBody() {
return body;
}

/**
* 
* @param body
* The body
*/
@JsonProperty("body")
public void setBody(GenresListResponseBody body) {
this.body = body;
}

/**
* 
* @return
* The message
*/
@Override
@JsonProperty("message")
public String getMessage() {
return message;
}

/**
* 
* @param message
* The message
*/
@Override
@JsonProperty("message")
public void setMessage(String message) {
this.message = message;
}

/**
* 
* @return
* The code
*/
@Override
@JsonProperty("code")
public String getCode() {
return code;
}

/**
* 
* @param code
* The code
*/
@Override
@JsonProperty("code")
public void setCode(String code) {
this.code = code;
}

@Override
public String toString() {
return ToStringBuilder.reflectionToString(this);
}

@Override
public int hashCode() {
// Folds the four values in the same order equals compares them, with HashCodeBuilder's defaults of
// 17 and 37; with every field null and the map empty the result is 17 times 37 four times,
// 31860737, and equal responses always share a hash.
return new HashCodeBuilder().append(body).append(message).append(code).append(additionalProperties).toHashCode();
}

@Override
public boolean equals(Object other) {
if (other == this) {
return true;
}
if ((other instanceof GenresListResponse) == false) {
return false;
}
GenresListResponse rhs = ((GenresListResponse) other);
return new EqualsBuilder().append(body, rhs.body).append(message, rhs.message).append(code, rhs.code).append(additionalProperties, rhs.additionalProperties).isEquals();
}

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
// A repeated name replaces the earlier value, since put on a HashMap overwrites.
this.additionalProperties.put(name, value);
}

}
