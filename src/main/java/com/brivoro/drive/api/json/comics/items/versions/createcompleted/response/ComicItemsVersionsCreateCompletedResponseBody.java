/*
 * Response body returned when a comic item version creation is completed. It adds no fields and
 * inherits every property of the version detail body, binding that shape to the create-completed
 * response interface.
 */
package com.brivoro.drive.api.json.comics.items.versions.createcompleted.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.createcompleted.response.VersionsCreateCompletedBodyResponsible;
import com.brivoro.drive.api.json.comics.items.versions.detail.response.ComicItemsVersionsDetailResponseBody;

/**
 * Uses the same key order as the apply response, and null properties are omitted from output.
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
public class ComicItemsVersionsCreateCompletedResponseBody
        extends ComicItemsVersionsDetailResponseBody
        implements VersionsCreateCompletedBodyResponsible
{


}
