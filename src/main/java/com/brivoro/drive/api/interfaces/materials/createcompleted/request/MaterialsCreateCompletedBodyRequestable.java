package com.brivoro.drive.api.interfaces.materials.createcompleted.request;

import java.util.Map;

/**
 * getter/setter interface of a material create-completed request body
 */
public interface MaterialsCreateCompletedBodyRequestable {

    String getFileUploadUUID();

    void setFileUploadUUID(String fileUploadUUID);

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);
}
