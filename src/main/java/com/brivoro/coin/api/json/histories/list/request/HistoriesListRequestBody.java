/*
 * Holds the query values of a histories list request: an InOutType, an OutType, a page size and a
 * page number, plus any undeclared keys. Each value is boxed, so an unset one stays null and
 * NON_NULL leaves it out of the JSON. Output order is inOutType, outType, itemsPerPage, page,
 * followed by the extra map entries. The setters store values as given, and nothing here checks
 * that page or itemsPerPage is positive or in range.
 */
package com.brivoro.coin.api.json.histories.list.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.coin.api.json.resources.enums.InOutType;
import com.brivoro.coin.api.json.resources.enums.OutType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * HistoriesListリクエストボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"inOutType", "outType", "itemsPerPage", "page"})
public class HistoriesListRequestBody {
    // Null when not set, and then omitted. How enum constants map to JSON strings is decided by
    // the InOutType type.
    @JsonProperty("inOutType")
    private InOutType inOutType;
    // A Long, so values outside int range are carried unchanged. For example, setItemsPerPage(20)
    // and setPage(2), with both enums unset, serialize as {"itemsPerPage":20,"page":2}.
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("outType")
    private OutType outType;
    @JsonProperty("page")
    private Long page;
    // Receives any key other than the four declared ones. @JsonIgnore keeps the map itself off the
    // output.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * equals
     *
     * @param other other
     * @return boolean
     */
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HistoriesListRequestBody)) {
            return false;
        }
        HistoriesListRequestBody rhs = ((HistoriesListRequestBody) other);
        // All five fields must match; a body with page 1 and one with page null are unequal.
        return new EqualsBuilder().append(this.inOutType, rhs.inOutType).append(this.outType, rhs.outType).append(this.itemsPerPage, rhs.itemsPerPage).append(this.page, rhs.page).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the stored map itself, so entries added through it are serialized.
        return this.additionalProperties;
    }

    /**
     * getInOutType
     *
     * @return InOutType
     */
    @JsonProperty("inOutType")
    public InOutType getInOutType() {
        return inOutType;
    }

    /**
     * getItemsPerPage
     *
     * @return Long
     */
    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    /**
     * getOutType
     *
     * @return OutType
     */
    @JsonProperty("outType")
    public OutType getOutType() {
        return outType;
    }

    /**
     * getPage
     *
     * @return Long
     */
    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // When every field is null and the map is empty, the running hash goes 17*37=629, 23273,
        // 861101, 31860737, and ends at 31860737*37+0=1178847269.
        return new HashCodeBuilder().append(inOutType).append(outType).append(itemsPerPage).append(page).append(additionalProperties).toHashCode();
    }

    /**
     * setAdditionalProperty
     *
     * @param name  name
     * @param value value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key keeps the last value passed in.
        additionalProperties.put(name, value);
    }

    /**
     * setInOutType
     *
     * @param inOutType InOutType
     */
    @JsonProperty("inOutType")
    public void setInOutType(InOutType inOutType) {
        this.inOutType = inOutType;
    }

    /**
     * setItemsPerPage
     *
     * @param itemsPerPage Long
     */
    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * setOutType
     *
     * @param outType OutType
     */
    @JsonProperty("outType")
    public void setOutType(OutType outType) {
        this.outType = outType;
    }

    /**
     * setPage
     *
     * @param page Long
     */
    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
