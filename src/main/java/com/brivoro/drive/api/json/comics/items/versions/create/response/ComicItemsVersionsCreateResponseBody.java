/*
 * Response body for creating a comic item version. It declares nothing itself and inherits every
 * property, including the source and export upload info, from VersionDetailWithFileUploadInfo,
 * binding that shape to the create-response interface.
 */
package com.brivoro.drive.api.json.comics.items.versions.create.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.create.response.VersionsCreateBodyResponsible;
import com.brivoro.drive.api.json.resources.VersionDetailWithFileUploadInfo;

/**
 * Sets output key order, putting sourceFileUploadInfo and exportFileUploadInfo right after isAuto;
 * null properties are left out.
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
public class ComicItemsVersionsCreateResponseBody
        extends VersionDetailWithFileUploadInfo
        implements VersionsCreateBodyResponsible
{


}
