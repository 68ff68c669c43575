package com.brivoro.drive.api.json.illustrations.versions.create.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.create.response.VersionsCreateBodyResponsible;
import com.brivoro.drive.api.json.resources.VersionDetailWithFileUploadInfo;

/**
 * イラストバージョン作成レスポンスボディ
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "comment", "appliedAt", "isAuto", "sourceFileUploadInfo", "exportFileUploadInfo", "sourceFile",
        "parentVersionNumber", "isLoaded", "versionNumber", "status", "appliedBy", "createdBy", "exportFile",
        "thumbnail", "createdAt" })
public class IllustrationsVersionsCreateResponseBody extends VersionDetailWithFileUploadInfo implements
        VersionsCreateBodyResponsible
{

}
