/*
 * Jackson target pairing a contest category code with its ContestValidation rules; both stay null
 * when their keys are absent.
 */
package com.brivoro.android.paint.tablet.model.contest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ContestCategory {

    @JsonProperty("categoryCode")
    private String categoryCode;

    @JsonProperty("validation")
    private ContestValidation validation;

    public String getCategoryCode() {
        return categoryCode;
    }

    public ContestValidation getValidation() {
        return validation;
    }

}
