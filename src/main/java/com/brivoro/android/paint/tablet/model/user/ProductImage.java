/*
 * Gson-mapped image reference with its pixel size. Being Serializable lets it travel by Java
 * serialization; it declares no serialVersionUID, so the JVM derives one from the class shape.
 */
package com.brivoro.android.paint.tablet.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image of a user (avatar, header): its URL and size.
 */
public class ProductImage implements Serializable {

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * The width and height are boxed Integers and stay null when the JSON omits them.
     */
    @Expose
    @SerializedName("width")
    private Integer width;

    @Expose
    @SerializedName("height")
    private Integer height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
