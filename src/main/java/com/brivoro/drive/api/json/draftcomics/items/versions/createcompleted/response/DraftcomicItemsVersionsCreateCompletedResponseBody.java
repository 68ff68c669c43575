/*
 * Response body for completing a version creation; it declares nothing of its own and reuses
 * DraftcomicItemsVersionsDetailResponseBody, so the two share fields, accessors and JSON mapping.
 */
package com.brivoro.drive.api.json.draftcomics.items.versions.createcompleted.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.createcompleted.response.VersionsCreateCompletedBodyResponsible;
import com.brivoro.drive.api.json.draftcomics.items.versions.detail.response.DraftcomicItemsVersionsDetailResponseBody;

/**
 * Same NON_NULL rule and property order as the detail response, whose list this one repeats name
 * for name.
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
public class DraftcomicItemsVersionsCreateCompletedResponseBody extends DraftcomicItemsVersionsDetailResponseBody implements VersionsCreateCompletedBodyResponsible {

}
