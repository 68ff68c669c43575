/*
 * Gson model for the parameters nested inside the publish request's "body" object; each field maps
 * to the JSON key in its annotation and is plain get/set state with no checks.
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * アップロードパラメータのBody部分
 */

public class ComicPublishRequestBody {

    @Expose
    @SerializedName("contestMasterCode")
    private String contestMasterCode;

    @Expose
    @SerializedName("version")
    private String version;

    /**
     * Boxed Boolean, so it can stay null; by default Gson leaves null fields out of the output
     * unless it is set to write nulls.
     */
    @Expose
    @SerializedName("withPublish")
    private Boolean withPublish;

    public String getContestMasterCode() {
        return contestMasterCode;
    }

    public String getVersion() {
        return version;
    }

    public Boolean getWithPublish() {
        return withPublish;
    }

    public void setContestMasterCode(String contestMasterCode) {
        this.contestMasterCode = contestMasterCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWithPublish(Boolean withPublish) {
        this.withPublish = withPublish;
    }
}
