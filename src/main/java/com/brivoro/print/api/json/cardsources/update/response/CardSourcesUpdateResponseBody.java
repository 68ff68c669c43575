/*
 * Serves as the body of an update response by reusing the detail response body. It declares no
 * fields or methods of its own, so all of its state and behaviour come from
 * CardSourcesDetailResponseBody.
 */
package com.brivoro.print.api.json.cardsources.update.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.print.api.json.cardsources.detail.response.CardSourcesDetailResponseBody;

/**
 * Re-declares the null-omission rule and the key order applied to the inherited properties
 * whenever this type is serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "printableCreationMethod",
        "paperspecPagesOption",
        "colorModePages",
        "artworkId",
        "title",
        "cornerSpec",
        "contentId",
        "paperspecPagesId",
        "dpiPages",
        "trimmingPattern",
        "id",
        "finishedWidth",
        "bleedWidth",
        "finishedHeight",
        "printSurface",
        "paperspecPages",
        "thumbnail",
        "unit",
        "paperspecCoverId"
})
public class CardSourcesUpdateResponseBody extends CardSourcesDetailResponseBody {

}
