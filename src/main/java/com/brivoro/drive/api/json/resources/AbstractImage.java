/*
 * Adds a nullable colour mode to the annotation-aware artwork fields it inherits, serialised as
 * "colorMode".
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.json.resources.enums.ColorMode;

/**
 * Abstract image file
 */
public abstract class AbstractImage
    extends AbstractArtworkWithAnnotationInfo
{

    /**
     * Color mode
     */
    @JsonProperty("colorMode")
    private ColorMode colorMode;

    @JsonProperty("colorMode")
    public ColorMode getColorMode() {
        return colorMode;
    }

    @JsonProperty("colorMode")
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

}
