/*
 * Builds the Gson payload {"products":[{"id":...},...]} from plain product id strings, keeping
 * their order and duplicates; a null id list throws during iteration.
 */
package com.brivoro.android.paint.tablet.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ProductList {

    @SerializedName("products")
    @Expose
    private List<ProductItem> products = new ArrayList<ProductItem>();

    public ProductList(List<String> productIdList) {
        products.clear();
        for (String id : productIdList) {
            products.add(new ProductItem(id));
        }
    }
}
