/*
 * Describes the body of a ticket-consume reply by reusing Ticket's properties unchanged.
 */
package com.brivoro.bookstore.api.json.titles.episodes.consume_ticket.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.Ticket;

/**
 * The class declares no fields, so everything it serializes comes from Ticket; this annotation
 * only fixes the output order.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "current",
        "messages",
        "nextRestoredAt",
        "restoredAt"
})
@SuppressWarnings({"unused"})
public class EpisodesConsumeTicketResponseBody extends Ticket {

    public EpisodesConsumeTicketResponseBody() {
        super();
    }

}
