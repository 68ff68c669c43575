package com.brivoro.drive.api.interfaces.images.updatedescription.response;

import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface UpdateDescriptionBodyResponsible {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);
}
