/*
 * Gson mapping of an accepted upload: the server's numeric id and uuid, the url to post to, the
 * form field that carries the file, the extra form data, and the upload's status as an
 * UploadStatus enum.
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.brivoro.drive.api.json.resources.FormData;
import com.brivoro.android.paint.tablet.enums.UploadStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Accepted upload: its id, and where and how to post the file
 */
public class UploadCreateResponseBody {

    /**
     * The id is a boxed Long and stays null when the reply omits it.
     */
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    /**
     * The url stays a String here, whereas FileUploadInfo holds the same kind of target as a
     * java.net.URI.
     */
    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("filePropertyName")
    private String filePropertyName;

    @Expose
    @SerializedName("formData")
    private FormData formData;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePropertyName() {
        return filePropertyName;
    }

    public void setFilePropertyName(String filePropertyName) {
        this.filePropertyName = filePropertyName;
    }

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

}
