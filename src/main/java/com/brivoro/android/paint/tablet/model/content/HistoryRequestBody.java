package com.brivoro.android.paint.tablet.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A request body holding content use history
 */
public class HistoryRequestBody {

    /**
     * A list of use history
     */
    @SerializedName("products")
    @Expose
    private List<ProductItem> products = new ArrayList<>();

    /**
     * Each content id becomes one Product entry, in the given order, and duplicates are kept.
     */
    public HistoryRequestBody(List<String> contentIdList) {
        products.clear();
        for (String id : contentIdList) {
            products.add(new ProductItem(id));
        }
    }

    /**
     * Get a list of use history
     *
     * @return A list of use history
     */
    public List<ProductItem> getProducts() {
        return products;
    }

    /**
     * Set the use history
     *
     * @param contentIdList A list of use history
     */
    public void setProducts(List<String> contentIdList) {
        // Replaces the current entries rather than appending to them.
        products.clear();
        for (String id : contentIdList) {
            products.add(new ProductItem(id));
        }
    }
}
