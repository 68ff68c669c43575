/*
 * Adds a nullable "ordering" position to the image fields it inherits, which gives a container
 * item its place among its siblings.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Container item, which can be moved around in container
 */
public abstract class AbstractContainerItem
    extends AbstractImage
{

    @JsonProperty("ordering")
    private Long ordering;

    @JsonProperty("ordering")
    public Long getOrdering() {
        return ordering;
    }

    @JsonProperty("ordering")
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

}
