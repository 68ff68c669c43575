package com.brivoro.android.paint.tablet.ui.activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Source of the purchase chain: the subscription product details of the ids in skuList, queried
 * on billingClient once it is connected. A failed query or an empty answer is an error, since
 * there is then nothing to buy.
 */
public final class SkuDetailsQuery implements SingleOnSubscribe<List<ProductDetails>> {
    public final List<String> skuList;
    public final BillingClient billingClient;

    public SkuDetailsQuery(List<String> skuList, BillingClient billingClient) {
        this.skuList = skuList;
        this.billingClient = billingClient;
    }

    @Override
    public void subscribe(final SingleEmitter<List<ProductDetails>> emitter) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skuList) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, productDetailsList) -> {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    if (billingResult.getResponseCode() != 0 || productDetailsList == null || productDetailsList.isEmpty()) {
                        emitter.onError(new ActivityException(billingResult.getDebugMessage()));
                    } else {
                        emitter.onSuccess(productDetailsList);
                    }
                });
    }
}
