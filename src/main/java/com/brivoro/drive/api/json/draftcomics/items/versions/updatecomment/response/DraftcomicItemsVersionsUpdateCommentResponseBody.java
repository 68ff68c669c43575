/*
 * Reuses the draft comic version detail body unchanged for the update-comment response, adding
 * only the update-comment interface and its own property order.
 */
package com.brivoro.drive.api.json.draftcomics.items.versions.updatecomment.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.updatecomment.response.VersionsUpdateCommentBodyResponsible;
import com.brivoro.drive.api.json.draftcomics.items.versions.detail.response.DraftcomicItemsVersionsDetailResponseBody;

/**
 * This order replaces any inherited one for output; names with no matching property are ignored,
 * and inherited properties not listed here are written after these.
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
public class DraftcomicItemsVersionsUpdateCommentResponseBody extends DraftcomicItemsVersionsDetailResponseBody
        implements VersionsUpdateCommentBodyResponsible {

}
