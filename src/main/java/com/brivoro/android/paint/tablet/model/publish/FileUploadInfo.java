/*
 * Carries Gson-mapped upload target data: the storage URI, the upload uuid, the form field name
 * the file goes under, and the extra form data to send with it.
 */
package com.brivoro.android.paint.tablet.model.publish;

import java.net.URI;
import com.brivoro.drive.api.json.resources.FormData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where and how to post a file to the upload storage
 */
public class FileUploadInfo {

    @Expose
    @SerializedName("url")
    private URI url;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("filePropertyName")
    private String filePropertyName;

    @Expose
    @SerializedName("formData")
    private FormData formData;

    /**
     * The url is held as a parsed java.net.URI, unlike UploadCreateResponseBody, which keeps its
     * url as a String.
     */
    public URI getUrl() {
        return url;
    }

    public void setUrl(URI url) {
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

}
