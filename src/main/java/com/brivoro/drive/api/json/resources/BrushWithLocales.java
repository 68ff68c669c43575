/*
 * Extends the brush resource with per-language texts under the locales key, and meets
 * AllLocaleTextsSettable through the overriding locales getter and setter. A null locales value
 * writes no key, because of the class-level inclusion rule.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.AllLocaleTextsSettable;

/**
 * The key list is alphabetical, so locales is written between jumpCategory and lockedAt.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appliedAt",
    "contentId",
    "copyfromId",
    "createdAt",
    "defaultSettings",
    "deletedAt",
    "description",
    "file",
    "id",
    "isJumpOnly",
    "isOfficial",
    "jumpCategory",
    "locales",
    "lockedAt",
    "materialCodeLong",
    "materialCodeShort",
    "materialTitle",
    "materialType",
    "needAuthzWithSubscr",
    "officialMaterialGroupId",
    "ownerId",
    "requesterCanUse",
    "requesterPermission",
    "scriptText",
    "status",
    "thumbnail",
    "title",
    "type",
    "updatedAt",
    "usability",
    "visibility"
})
public class BrushWithLocales extends Brush implements AllLocaleTextsSettable {

    @JsonProperty("locales")
    private Locales locales;

    /**
     * 
     * @return
     *     The locales
     */
    @Override
    @JsonProperty("locales")
    public Locales getLocales() {
        return locales;
    }

    /**
     * 
     * @param locales
     *     The locales
     */
    @Override
    @JsonProperty("locales")
    public void setLocales(Locales locales) {
        // Stores the reference as given; passing null clears the texts.
        this.locales = locales;
    }
}
