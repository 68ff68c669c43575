// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): InAppMessageParams.
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects the in-app message categories to show; addAllInAppMessageCategoriesToShow() adds only
 * TRANSACTIONAL.
 */
public final class InAppMessageParams {
    public static final class InAppMessageCategoryId {
        public static final int UNKNOWN_IN_APP_MESSAGE_CATEGORY_ID = 0;
        public static final int TRANSACTIONAL = 2;
    }

    private final Set<Integer> categoryIds;

    InAppMessageParams(Set<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Set<Integer> categoryIds = new HashSet<>();

        public Builder addInAppMessageCategoryToShow(int categoryId) {
            categoryIds.add(categoryId);
            return this;
        }

        public Builder addAllInAppMessageCategoriesToShow() {
            categoryIds.add(InAppMessageCategoryId.TRANSACTIONAL);
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams(categoryIds);
        }
    }
}
