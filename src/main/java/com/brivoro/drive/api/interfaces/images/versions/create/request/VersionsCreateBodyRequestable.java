/*
 * Accessors for a version create request body: a comment, FileStat values for the source and
 * export files, an isAuto flag, the parent version number, and a map for further properties.
 */
package com.brivoro.drive.api.interfaces.images.versions.create.request;

import com.brivoro.drive.api.json.resources.FileStat;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface VersionsCreateBodyRequestable {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    String getComment();

    void setComment(String comment);

    FileStat getExportFileStat();

    void setExportFileStat(FileStat exportFileStat);

    Boolean getIsAuto();

    void setIsAuto(Boolean isAuto);

    Long getParentVersionNumber();

    void setParentVersionNumber(Long parentVersionNumber);

    FileStat getSourceFileStat();

    void setSourceFileStat(FileStat sourceFileStat);
}
