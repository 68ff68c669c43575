/*
 * The no-ad option screen (R.layout.activity_billing through ActivityBillingBinding), opened by the
 * drawer's ad-block item and, outside Google Play and the direct-download build, by the
 * walkthrough. It shows BillingItem.NO_AD with its store price, buys it as a one-time product and
 * restores it from the purchases the store still holds; the purchase flag itself is only written
 * from those purchases (updateNoAdPurchaseState), never from a button.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.databinding.ActivityBillingBinding;
import com.brivoro.android.paint.tablet.model.billing.BillingItem;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.GAUtils;

import java.util.Collections;
import java.util.List;

public class BillingActivity extends BaseGoogleActivity implements PurchasesUpdatedListener {

    public static final int DEFAULT_CODE = 0;

    public ActivityBillingBinding binding;
    /** The store's details of the no-ad item; null until the query answers. */
    public ProductDetails productDetails;
    /** The purchases listener billingClient is built with; a purchase flow points it here. */
    public final PurchasesListener purchasesListener = createEmptyConfig();

    /**
     * インテントを作成します
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BillingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_billing);
        binding.toolbar.setTitle(R.string.no_ad_option);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.textTermsAndPrivacy.setText(R.string.terms_of_use);
        binding.textTermsAndPrivacy.setOnClickListener(v -> AppUtils.openUrl(this, getString(R.string.web_terms_url)));
        binding.buttonRestoreItem.setText(R.string.subs_restore_item);
        binding.buttonBilling.setOnClickListener(v -> purchase());
        binding.buttonRestoreItem.setOnClickListener(v -> restore());
        GAUtils.sendShowBilling();

        // The price comes from the store; until it answers only the item's title shows.
        billingClient = buildBillingClient(purchasesListener);
        showItem();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || billingClient == null) {
                    return;
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(BillingItem.NO_AD.getSkuId())
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                    .build();
                billingClient.queryProductDetailsAsync(params, (result, list) -> runOnUiThread(() -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                        productDetails = (ProductDetails) list.get(0);
                    }
                    showItem();
                }));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The item's title with the store price once known; buying is offered only while the item is
     * not bought and its details are known.
     */
    public final void showItem() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        String title = getString(BillingItem.NO_AD.getTitleResource());
        if (productDetails != null && productDetails.getOneTimePurchaseOfferDetails() != null) {
            title = title + " " + productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        binding.textPrice.setText(title + "\n" + getString(BillingItem.NO_AD.getDescriptionResource()));
        binding.buttonBilling.setEnabled(productDetails != null && !BillingItem.NO_AD.isPurchased(getApplicationContext()));
    }

    public final void purchase() {
        GAUtils.sendBuyNoAdOption();
        if (productDetails == null || billingClient == null) {
            return;
        }
        purchasesListener.target = this;
        BillingFlowParams params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()))
            .build();
        billingClient.launchBillingFlow(this, params);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        runOnUiThread(() -> {
            // A bought item is acknowledged before it counts.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                compositeDisposable.add(processPurchases((List<Purchase>) purchases).subscribe(
                    this::applyPurchases,
                    error -> Toast.makeText(this, R.string.message_error_restore_item, Toast.LENGTH_SHORT).show()));
            }
        });
    }

    /**
     * Reads the one-time purchases the store holds for this account, as on the home screen.
     */
    public final void restore() {
        compositeDisposable.add(queryPurchaseHistory(BillingClient.ProductType.INAPP).subscribe(
            this::applyPurchases,
            error -> Toast.makeText(this, R.string.message_error_restore_item, Toast.LENGTH_SHORT).show()));
    }

    public final void applyPurchases(List<Purchase> purchases) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (updateNoAdPurchaseState(purchases)) {
            Toast.makeText(this, R.string.no_ad_option_title, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.message_error_restore_item, Toast.LENGTH_SHORT).show();
        }
        showItem();
    }
}
