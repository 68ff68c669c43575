/*
 * Types the body of a card-source detail response as CardSource, adding no members of its own. It
 * only fixes the order of the inherited JSON properties and leaves out any that are null.
 */
package com.brivoro.print.api.json.cardsources.detail.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.print.api.json.resources.CardSource;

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
public class CardSourcesDetailResponseBody extends CardSource {

}
