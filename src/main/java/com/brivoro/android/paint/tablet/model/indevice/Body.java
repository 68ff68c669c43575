/*
 * Maps one page of a paged JSON listing to a plain object for Jackson: the count, num_pages and
 * page numbers, plus a contents list of Content items. Keys with no matching field are collected
 * into a map by the any-setter and written back out by the any-getter, so reading and then writing
 * an instance keeps them. Null fields are left out when writing.
 */
package com.brivoro.android.paint.tablet.model.indevice;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Properties are written in the listed order, and because of NON_NULL a null count, num_pages or
 * page is omitted rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "count",
    "num_pages",
    "page",
    "contents"
})
public class Body {

    @JsonProperty("count")
    private Integer count;
    @JsonProperty("num_pages")
    private Integer numPages;
    @JsonProperty("page")
    private Integer page;
    // Starts as an empty list, so a response without a contents key still gives callers a non-null
    // list; setContents can still replace it with null.
    @JsonProperty("contents")
    private List<Content> contents = new ArrayList<Content>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the map itself, not a copy, so changes made through it show up in this object and in
    // its next serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
    * 
    * @return
    *     The contents
    */
    @JsonProperty("contents")
    public List<Content> getContents() {
        return contents;
    }

    /**
    * 
    * @return
    *     The count
    */
    @JsonProperty("count")
    public Integer getCount() {
        return count;
    }

    /**
    * 
    * @return
    *     The numPages
    */
    @JsonProperty("num_pages")
    public Integer getNumPages() {
        return numPages;
    }

    /**
    * 
    * @return
    *     The page
    */
    @JsonProperty("page")
    public Integer getPage() {
        return page;
    }

    // Jackson calls this for each key without a field; a key seen twice keeps its last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
    * 
    * @param contents
    *     The contents
    */
    @JsonProperty("contents")
    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /**
    * 
    * @param count
    *     The count
    */
    @JsonProperty("count")
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
    * 
    * @param numPages
    *     The numPages
    */
    @JsonProperty("num_pages")
    public void setNumPages(Integer numPages) {
        this.numPages = numPages;
    }

    /**
    * 
    * @param page
    *     The page
    */
    @JsonProperty("page")
    public void setPage(Integer page) {
        this.page = page;
    }

}
