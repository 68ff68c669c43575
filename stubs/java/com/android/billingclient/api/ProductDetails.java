// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): ProductDetails.
// Details listed for a product id the app asked for: the title is the id, a subscription has one
// base plan with a single monthly phase at a fixed placeholder price (no free-trial phase), a
// one-time product one offer at that price.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Built from just an id and a type, so every price, title and offer below is a fixed value, not
 * data from the Play Console.
 */
public final class ProductDetails {
    static final String PLACEHOLDER_PRICE = "$0.99";
    static final long PLACEHOLDER_PRICE_MICROS = 990000L;
    static final String PLACEHOLDER_CURRENCY = "USD";

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return productId;
    }

    public String getName() {
        return productId;
    }

    public String getDescription() {
        return "";
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return null;
        }
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        offers.add(new SubscriptionOfferDetails(productId));
        return offers;
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return PLACEHOLDER_PRICE;
        }

        public long getPriceAmountMicros() {
            return PLACEHOLDER_PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return PLACEHOLDER_CURRENCY;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;

        SubscriptionOfferDetails(String basePlanId) {
            this.basePlanId = basePlanId;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return null;
        }

        /**
         * The token is made from the product id, whereas the library returns an opaque token
         * issued by Play.
         */
        public String getOfferToken() {
            return "offer-token-" + basePlanId;
        }

        public List<String> getOfferTags() {
            return Collections.emptyList();
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases();
        }
    }

    public static final class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() {
            List<PricingPhase> phases = new ArrayList<>();
            phases.add(new PricingPhase());
            return phases;
        }
    }

    public static final class PricingPhase {
        public String getFormattedPrice() {
            return PLACEHOLDER_PRICE;
        }

        public long getPriceAmountMicros() {
            return PLACEHOLDER_PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return PLACEHOLDER_CURRENCY;
        }

        public String getBillingPeriod() {
            return "P1M";
        }

        public int getBillingCycleCount() {
            return 0;
        }

        /** 1 = INFINITE_RECURRING. */
        public int getRecurrenceMode() {
            return 1;
        }
    }
}
