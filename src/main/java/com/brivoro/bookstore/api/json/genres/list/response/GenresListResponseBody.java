/*
 * Carries the genre list payload: a total count and a list of Genre items, mapped to JSON by
 * Jackson with null properties omitted and unknown keys kept in a side map. Nothing ties
 * totalItems to items.size(), so setting three genres leaves totalItems null until it is set
 * separately.
 */
package com.brivoro.bookstore.api.json.genres.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.Genre;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"totalItems",
"items"
})
public class GenresListResponseBody {

/**
* 総アイテム数  中身ではなくアイテムの数
* 
*/
@JsonProperty("totalItems")
private Long totalItems;
// Starts as an empty list, so a body that never had items set is written with an empty items array
// rather than no key; only setItems(null) makes the key disappear under NON_NULL.
@JsonProperty("items")
private List<Genre> items = new ArrayList<Genre>();
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* 総アイテム数  中身ではなくアイテムの数
* 
* @return
* The totalItems
*/
@JsonProperty("totalItems")
public Long getTotalItems() {
return totalItems;
}

/**
* 総アイテム数  中身ではなくアイテムの数
* 
* @param totalItems
* The totalItems
*/
@JsonProperty("totalItems")
public void setTotalItems(Long totalItems) {
this.totalItems = totalItems;
}

/**
* 
* @return
* The items
*/
@JsonProperty("items")
public List<Genre> getItems() {
// Returns the live list, so adding to it changes this body and its equals and hashCode.
return items;
}

/**
* 
* @param items
* The items
*/
@JsonProperty("items")
public void setItems(List<Genre> items) {
this.items = items;
}

@Override
public String toString() {
return ToStringBuilder.reflectionToString(this);
}

@Override
public int hashCode() {
return new HashCodeBuilder().append(totalItems).append(items).append(additionalProperties).toHashCode();
}

@Override
public boolean equals(Object other) {
if (other == this) {
return true;
}
if ((other instanceof GenresListResponseBody) == false) {
return false;
}
GenresListResponseBody rhs = ((GenresListResponseBody) other);
// Lists compare element by element in order, so the same genres in another order make two bodies
// unequal.
return new EqualsBuilder().append(totalItems, rhs.totalItems).append(items, rhs.items).append(additionalProperties, rhs.additionalProperties).isEquals();
}

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
// A key seen twice keeps the last value.
this.additionalProperties.put(name, value);
}

}
