/*
 * Gson model serialized as an object with one id field, which @Expose keeps when unexposed fields
 * are excluded.
 */
package com.brivoro.android.paint.tablet.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProductItem {

    @SerializedName("id")
    @Expose
    private String id;

    public ProductItem(String productId) {
        this.id = productId;
    }
}
