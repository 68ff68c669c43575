/*
 * Adds nothing to Volume except Jackson settings: null properties are dropped from output, and the
 * listed names, where Volume exposes them, are written first in that order, with
 * authorizationExpiredAt leading and viewStatus last.
 */
package com.brivoro.bookstore.api.json.titles.volumes.detail_next.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.Volume;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "authorizationExpiredAt",
        "description",
        "id",
        "images",
        "isAuthorized",
        "isBorrowed",
        "isBought",
        "isNew",
        "lastAccessTimestamp",
        "master",
        "name",
        "ordering",
        "rental",
        "sample",
        "titleId",
        "viewStatus"
})
public class VolumesDetailNextResponseBody extends Volume {

}
