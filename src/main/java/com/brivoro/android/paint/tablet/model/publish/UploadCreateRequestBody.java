/*
 * Filled by the caller through the setters and written by Gson as the request body.
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * upload-api _create のBody部分: md5, type and byte size of the file to upload
 */
public class UploadCreateRequestBody {

    @Expose
    @SerializedName("md5")
    private String md5;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The size is a boxed Long, so an unset size stays null, and Gson omits null fields unless
     * serializeNulls is enabled.
     */
    @Expose
    @SerializedName("size")
    private Long size;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

}
