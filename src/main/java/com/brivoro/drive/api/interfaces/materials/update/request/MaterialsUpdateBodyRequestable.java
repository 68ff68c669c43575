/*
 * Accessors for a material update request: title, description, a Visibility and a Usability value,
 * and a map for other properties. Unlike the material response interfaces, it extends no other
 * interface.
 */
package com.brivoro.drive.api.interfaces.materials.update.request;

import com.brivoro.drive.api.json.resources.enums.Usability;
import com.brivoro.drive.api.json.resources.enums.Visibility;

import java.util.Map;

/**
 * getter/setter interface of a material update request body
 */
public interface MaterialsUpdateBodyRequestable {

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    Visibility getVisibility();

    void setVisibility(Visibility visibility);

    Usability getUsability();

    void setUsability(Usability usability);

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);
}
