package com.brivoro.drive.api.json.illustrations.versions.apply.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.apply.response.VersionsApplyBodyResponsible;
import com.brivoro.drive.api.json.illustrations.versions.detail.response.IllustrationsVersionsDetailResponseBody;

/**
 * イラストバージョン適用レスポンスボディ
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "comment", "appliedAt", "isAuto", "sourceFile", "parentVersionNumber", "isLoaded",
        "versionNumber", "status", "appliedBy", "createdBy", "exportFile", "thumbnail", "createdAt" })
public class IllustrationsVersionsApplyResponseBody extends IllustrationsVersionsDetailResponseBody implements
        VersionsApplyBodyResponsible
{

}
