/*
 * Response body for applying a comic item version. It declares no fields and reuses every property
 * of the version detail body, only tying that shape to the apply-response interface.
 */
package com.brivoro.drive.api.json.comics.items.versions.apply.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.apply.response.VersionsApplyBodyResponsible;
import com.brivoro.drive.api.json.comics.items.versions.detail.response.ComicItemsVersionsDetailResponseBody;

/**
 * Sets the key order of the inherited properties in the JSON output, and NON_NULL omits any of
 * them that are null.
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
public class ComicItemsVersionsApplyResponseBody
        extends ComicItemsVersionsDetailResponseBody
        implements VersionsApplyBodyResponsible
{


}
