package com.brivoro.android.paint.tablet.ui.activity;

/**
 * One pricing phase of a subscription offer as the premium screen reads it: recurrence mode, price
 * in micros, formatted price, ISO 8601 billing period and currency code.
 */
public final class PriceInfo {
    public final int recurrenceMode;
    public final long priceAmount;
    public final String price;
    public final String billingPeriod;
    public final String priceUnit;

    public PriceInfo(int recurrenceMode, long priceAmount, String price, String billingPeriod, String priceUnit) {
        this.recurrenceMode = recurrenceMode;
        this.priceAmount = priceAmount;
        this.price = price;
        this.billingPeriod = billingPeriod;
        this.priceUnit = priceUnit;
    }

    public int getRecurrenceMode() {
        return recurrenceMode;
    }

    public long getPriceAmount() {
        return priceAmount;
    }

    public String getPrice() {
        return price;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public String getPriceUnit() {
        return priceUnit;
    }
}
