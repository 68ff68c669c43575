/*
 * Declares the accessors a container-create request body exposes: a source id to copy from,
 * default width and height, DPI, unit, color mode and background color, title, description, owner
 * id, and a map of extra keys.
 */
package com.brivoro.drive.api.interfaces.imagecontainers.create.request;

import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ContainersCreateBodyRequestable {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    Long getCopyfromId();

    void setCopyfromId(Long copyfromId);

    String getDefaultBackgroundColor();

    void setDefaultBackgroundColor(String defaultBackgroundColor);

    DefaultColorMode getDefaultColorMode();

    void setDefaultColorMode(DefaultColorMode defaultColorMode);

    /**
     * Boxed Long types, so null is allowed for each numeric default and for the owner id.
     */
    Long getDefaultDPI();

    void setDefaultDPI(Long defaultDPI);

    Long getDefaultHeight();

    void setDefaultHeight(Long defaultHeight);

    /**
     * Typed as enums, so unit and color mode can take only the constants their enum types define.
     */
    DefaultUnit getDefaultUnit();

    void setDefaultUnit(DefaultUnit defaultUnit);

    Long getDefaultWidth();

    void setDefaultWidth(Long defaultWidth);

    String getDescription();

    void setDescription(String description);

    Long getOwnerId();

    void setOwnerId(Long ownerId);

    String getTitle();

    void setTitle(String title);
}
