/*
 * Response payload of the iOS receipt check, taking all its data and accessors from
 * PositionWithTicket and adding only a type-specific equals. It fixes the JSON order of six
 * position and ticket values and leaves null values out of the output.
 */
package com.brivoro.coin.api.json.receipts.reader_ios.put.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.coin.api.json.resources.PositionWithTicket;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * The six listed names refer to properties inherited from PositionWithTicket, since this class
 * declares no fields of its own.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "distribute",
        "deposit",
        "ticket",
        "distributeExpiredOnThisMonth",
        "margin",
        "nearestExpire"
})
public class ReceiptsReaderIosPutResponseBody extends PositionWithTicket {

    /**
     * No args constructor for use in serialization
     */
    public ReceiptsReaderIosPutResponseBody() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReceiptsReaderIosPutResponseBody)) {
            return false;
        }
        ReceiptsReaderIosPutResponseBody rhs = ((ReceiptsReaderIosPutResponseBody) other);
        // Compares through the inherited getters rather than fields, covering the six listed
        // values plus the extra-property map. An object that fails the instanceof check above,
        // such as a plain PositionWithTicket, is never equal.
        return new EqualsBuilder().append(getDistribute(), rhs.getDistribute()).append(getDeposit(), rhs.getDeposit()).append(getTicket(), rhs.getTicket()).append(getDistributeExpiredOnThisMonth(), rhs.getDistributeExpiredOnThisMonth()).append(getMargin(), rhs.getMargin()).append(getNearestExpire(), rhs.getNearestExpire()).append(getAdditionalProperties(), rhs.getAdditionalProperties()).isEquals();
    }
}
