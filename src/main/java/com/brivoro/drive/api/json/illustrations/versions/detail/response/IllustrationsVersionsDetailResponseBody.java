/*
 * Maps the JSON body of an illustration version detail response. It adds no members and takes
 * every property from VersionDetail; IllustrationsVersionsCreateCompletedResponseBody extends it,
 * so a completed version is read with the same shape.
 */
package com.brivoro.drive.api.json.illustrations.versions.detail.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.detail.response.VersionsDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.VersionDetail;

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
public class IllustrationsVersionsDetailResponseBody extends VersionDetail implements VersionsDetailBodyResponsible {

}
