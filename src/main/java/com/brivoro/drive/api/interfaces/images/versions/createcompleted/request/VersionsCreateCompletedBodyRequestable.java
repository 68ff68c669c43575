package com.brivoro.drive.api.interfaces.images.versions.createcompleted.request;

import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface VersionsCreateCompletedBodyRequestable {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    String getExportFileUploadUUID();

    void setExportFileUploadUUID(String exportFileUploadUUID);

    String getSourceFileUploadUUID();

    void setSourceFileUploadUUID(String sourceFileUploadUUID);

    Boolean getWithApply();

    void setWithApply(Boolean withApply);
}
