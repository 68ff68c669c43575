/*
 * Jackson target for the "contests" array; the list starts empty, so a missing key never yields
 * null.
 */
package com.brivoro.android.paint.tablet.model.contest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ContestListResponseBody {

    @JsonProperty("contests")
    private List<Contest> contests = new ArrayList<Contest>();

    public List<Contest> getContests() {
        return contests;
    }

}
