/*
 * Plain holder with no serialization annotations. Its values are set one by one through the
 * setters, and nothing here checks that they are filled or consistent.
 */
package com.brivoro.android.paint.tablet.model.subs;

/**
 * One subscription plan row of the premium screen: the server's plan title and storage quota with
 * the store's product id, price, billing period, currency and free-trial period.
 */
public class SubsItem {
    private String name;
    /**
     * The store product id; the price, period, currency and trial values describe this product.
     */
    private String sku;
    /**
     * The price and priceUnit are kept as separate strings, so the reader of this object decides
     * how to format them together.
     */
    private String price;
    private String subscPeriod;
    private String priceUnit;
    /**
     * The quota is in bytes and held as a boxed Long, so null means no quota was set.
     */
    private Long cloudStorageQuotaByte;
    /**
     * The period is held as a string; nothing here parses it or treats a null or empty value
     * specially.
     */
    private String freeTrialPeriod;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubscPeriod() {
        return subscPeriod;
    }

    public void setSubscPeriod(String subscPeriod) {
        this.subscPeriod = subscPeriod;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public Long getCloudStorageQuotaByte() {
        return cloudStorageQuotaByte;
    }

    public void setCloudStorageQuotaByte(Long cloudStorageQuotaByte) {
        this.cloudStorageQuotaByte = cloudStorageQuotaByte;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public void setFreeTrialPeriod(String freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }
}
