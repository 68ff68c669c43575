package com.brivoro.drive.api.json.illustrations.versions.createcompleted.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.createcompleted.response.VersionsCreateCompletedBodyResponsible;
import com.brivoro.drive.api.json.illustrations.versions.detail.response.IllustrationsVersionsDetailResponseBody;

/**
 * The completed version of an illustration; the same fields as the version detail.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "comment",
        "appliedAt",
        "isAuto",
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
public class IllustrationsVersionsCreateCompletedResponseBody
        extends IllustrationsVersionsDetailResponseBody
        implements VersionsCreateCompletedBodyResponsible
{


}
