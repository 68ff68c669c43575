/*
 * Jackson target for a response body's "announces" array; the list starts empty, so a missing key
 * never yields null.
 */
package com.brivoro.android.paint.tablet.model.announce;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class AnnounceListResponseBody {

    @JsonProperty("announces")
    private List<Announce> announces = new ArrayList<Announce>();

    public List<Announce> getAnnounces() {
        return announces;
    }

}
