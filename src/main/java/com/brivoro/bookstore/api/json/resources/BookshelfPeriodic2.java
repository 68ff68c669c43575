/*
 * Pairs a Periodic2WithCanProvideTitle item with a Title under the keys periodic2Item and
 * storeTitle, for Jackson to read and write with null members omitted. Unknown JSON keys are kept
 * in the side map and written back at the top level, and equals and hashCode cover both members
 * plus that map.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"periodic2Item",
"storeTitle"
})
public class BookshelfPeriodic2 {

@JsonProperty("periodic2Item")
private Periodic2WithCanProvideTitle periodic2Item;
@JsonProperty("storeTitle")
private Title storeTitle;
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* 
* @return
* The periodic2Item
*/
@JsonProperty("periodic2Item")
public Periodic2WithCanProvideTitle getPeriodic2Item() {
return periodic2Item;
}

/**
* 
* @param periodic2Item
* The periodic2Item
*/
@JsonProperty("periodic2Item")
public void setPeriodic2Item(Periodic2WithCanProvideTitle periodic2Item) {
this.periodic2Item = periodic2Item;
}

/**
* 
* @return
* The storeTitle
*/
@JsonProperty("storeTitle")
public Title getStoreTitle() {
return storeTitle;
}

/**
* 
* @param storeTitle
* The storeTitle
*/
@JsonProperty("storeTitle")
public void setStoreTitle(Title storeTitle) {
this.storeTitle = storeTitle;
}

@Override
public String toString() {
return ToStringBuilder.reflectionToString(this);
}

@Override
public int hashCode() {
// Hashes the same three values equals compares, so equal objects get equal hashes; the result
// depends on the hashCode of the two member types.
return new HashCodeBuilder().append(periodic2Item).append(storeTitle).append(additionalProperties).toHashCode();
}

@Override
public boolean equals(Object other) {
if (other == this) {
return true;
}
if ((other instanceof BookshelfPeriodic2) == false) {
return false;
}
BookshelfPeriodic2 rhs = ((BookshelfPeriodic2) other);
// Each member is compared with its own equals, null-safe: two nulls match, one null against a
// value does not.
return new EqualsBuilder().append(periodic2Item, rhs.periodic2Item).append(storeTitle, rhs.storeTitle).append(additionalProperties, rhs.additionalProperties).isEquals();
}

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
// Returns the live map, so a caller's edits change both the serialized output and equality.
return this.additionalProperties;
}

@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

}
