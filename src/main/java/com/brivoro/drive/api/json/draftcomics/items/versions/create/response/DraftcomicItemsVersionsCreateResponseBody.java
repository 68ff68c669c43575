/*
 * Response body for version creation; it declares no fields or methods and takes all of its data
 * and accessors from VersionDetailWithFileUploadInfo.
 */
package com.brivoro.drive.api.json.draftcomics.items.versions.create.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.create.response.VersionsCreateBodyResponsible;
import com.brivoro.drive.api.json.resources.VersionDetailWithFileUploadInfo;

/**
 * Drops null properties and writes the listed names first, in this order, with any unlisted
 * properties after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "comment",
        "appliedAt",
        "isAuto",
        "sourceFileUploadInfo",
        "exportFileUploadInfo",
        "sourceFile",
        "parentVersionNumber",
        "isLoaded",
        "versionNumber",
        "status",
        "appliedBy",
        "createdBy",
        "exportFile",
        "thumbnail",
        "createdAt"
})
public class DraftcomicItemsVersionsCreateResponseBody extends VersionDetailWithFileUploadInfo implements VersionsCreateBodyResponsible {

}
