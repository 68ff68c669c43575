package com.brivoro.android.paint.tablet.model.mdbnlibrary;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * MdpFileModel
 */
public class MdbnLibraryMdpFile implements Serializable {

    /**
     * An int, so sizes above 2,147,483,647 cannot be held. A missing key leaves 0.
     */
    @JsonProperty("size")
    private int size;
    @JsonProperty("url")
    private String url;
    /**
     * Kept as the raw string. Nothing here checks it against the current time before url is used.
     */
    @JsonProperty("urlExpiredAt")
    private String urlExpiredAt;

    /**
     * @return the size
     */
    public int getSize() {
        return size;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return the urlExpiredAt
     */
    public String getUrlExpiredAt() {
        return urlExpiredAt;
    }

    /**
     * @param size the size to set
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param urlExpiredAt the urlExpiredAt to set
     */
    public void setUrlExpiredAt(String urlExpiredAt) {
        this.urlExpiredAt = urlExpiredAt;
    }
}
