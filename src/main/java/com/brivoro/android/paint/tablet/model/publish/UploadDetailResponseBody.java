/*
 * Gson mapping of an upload's current state, with the same id, uuid and status fields as
 * UploadCreateResponseBody but without the posting target.
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.brivoro.android.paint.tablet.enums.UploadStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * State of an upload
 */
public class UploadDetailResponseBody {

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    /**
     * Gson's enum adapter reads an unknown status string as null, so a null status does not prove
     * that the key was missing.
     */
    @Expose
    @SerializedName("status")
    private UploadStatus status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

}
