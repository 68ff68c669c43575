/*
 * Checks a list of strings against a billing client in one of two ways, reporting the outcome to a
 * callback that may already be cancelled. query treats each name as a subscription product id,
 * builds a product list from them and passes the request to billingClient.f with a
 * ProductDetailsListener wrapping the callback. checkFeatureSupport treats each name as a feature
 * key, checks them in list order and stops at the first nonzero response code. Both methods read
 * only the names and billingClient fields, which are set once at construction.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.support.v4.media.a_2;

import auth.AuthCallback;
import billing.FeatureSupportCheck;
import billing.ProductDetailsQuery;

import com.android.billingclient.api.d;
import com.android.billingclient.api.i0;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzil;

import connection.BillingConnectionHandler;

import ad.listener.ValuePair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class BrushListAdapter implements ProductDetailsQuery, FeatureSupportCheck {

    /**
     * Names read in list order by both methods: product ids for query, feature keys for
     * checkFeatureSupport. The constructor stores the caller's list itself, so changes made to it
     * later show up in the next call.
     */
    public final ArrayList names;

    public final d billingClient;

    public BrushListAdapter(ArrayList arrayList, d billingClient) {
        this.names = arrayList;
        this.billingClient = billingClient;
    }

    @Override // billing.ProductDetailsQuery
    public void query(AuthCallback authCallback) {
        // Reading the field makes sure BaseGoogleActivity's static state is initialised.
        HashSet hashSet = BaseGoogleActivity.idSet;
        ArrayList arrayList = this.names;
        // With no names the callback gets an empty list at once and the client is never touched,
        // unless the callback was already cancelled.
        if (arrayList.isEmpty()) {
            if (authCallback.isCancelled()) {
                return;
            }
            authCallback.onSuccess(new ArrayList());
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Every id is paired with the type "subs", so all products in one request share that
            // type.
            ValuePair valuePair = new ValuePair();
            valuePair.first = str;
            valuePair.second = "subs";
            // A null id fails here with IllegalArgumentException, after earlier ids were already
            // wrapped but before anything reaches the client.
            if (str == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            arrayList2.add(new u_2(valuePair));
        }
        t_2 queryProductDetailsParams = new t_2();
        if (arrayList2.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // Collects the distinct product types, leaving out "play_pass_subs"; more than one
        // remaining type is rejected below.
        HashSet hashSet2 = new HashSet();
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            u_2 productParams = (u_2) it2.next();
            if (!"play_pass_subs".equals(productParams.b)) {
                hashSet2.add(productParams.b);
            }
        }
        if (hashSet2.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The list from zzbt.zzj is the only thing the request carries, and a null result is
        // refused before anything is sent.
        zzbt productList = zzbt.zzj(arrayList2);
        queryProductDetailsParams.a = productList;
        if (productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        // A second t_2 is filled with just the product list and sent; results reach authCallback
        // only through the ProductDetailsListener built with the value 4.
        t_2 queryProductDetailsParams2 = new t_2();
        queryProductDetailsParams2.a = queryProductDetailsParams.a;
        this.billingClient.f(queryProductDetailsParams2, new ProductDetailsListener(authCallback, 4));
    }

    @Override // billing.FeatureSupportCheck
    public void checkFeatureSupport(BillingConnectionHandler handler) {
        // Reading the field makes sure BaseGoogleActivity's static state is initialised.
        HashSet hashSet = BaseGoogleActivity.idSet;
        // An empty list skips the loop and goes straight to success.
        ArrayList arrayList = this.names;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // The cast expects String entries; a null entry reaches the switch only when r()
            // returns true, and a switch on a null String throws NullPointerException.
            String feature = (String) arrayList.get(i);
            d billingClient = this.billingClient;
            j billingResult;
            // When r() returns false, every name gets the fixed result k0_2.j_2 instead of a
            // per-feature one, and that result's code alone picks between calling F and calling m.
            if (!billingClient.r()) {
                billingResult = k0_2.j_2;
                if (billingResult.a != 0) {
                    billingClient.F(5, billingResult, zzie.SERVICE_CONNECTION_NOT_READY);
                } else {
                    try {
                        int ignored = i0.a;
                        billingClient.m(i0.c(5, zzil.BROADCAST_ACTION_UNSPECIFIED));
                    } catch (Throwable th) {
                        zzc.zzo("BillingClient", "Unable to log.", th);
                    }
                }
            } else {
                j okResult = k0_2.a;
                // Each known key picks one of two results from a flag on billingClient and reports
                // it to E with its own number and zzie reason; keys sharing a flag, such as "ccc"
                // and "eee", always get the same result.
                switch (feature) {
                    case "aaa":
                        billingResult = billingClient.s ? k0_2.i : k0_2.o;
                        billingClient.E(6, billingResult, zzie.CROSS_APP_NOT_SUPPORTED);
                        break;
                    case "bbb":
                        billingResult = billingClient.q ? k0_2.i : k0_2.s;
                        billingClient.E(5, billingResult, zzie.IN_APP_MESSAGE_NOT_SUPPORTED);
                        break;
                    case "ccc":
                        billingResult = billingClient.t ? k0_2.i : k0_2.p;
                        billingClient.E(8, billingResult, zzie.MULTI_ITEM_NOT_SUPPORTED);
                        break;
                    case "ddd":
                        billingResult = billingClient.r ? k0_2.i : k0_2.q;
                        billingClient.E(7, billingResult, zzie.OFFER_ID_TOKEN_NOT_SUPPORTED);
                        break;
                    case "eee":
                        billingResult = billingClient.t ? k0_2.i : k0_2.p;
                        billingClient.E(9, billingResult, zzie.PBL_FOR_PAYMENTS_GATEWAY_BUYFLOW_NOT_SUPPORTED);
                        break;
                    case "fff":
                        billingResult = billingClient.u ? k0_2.i : k0_2.r;
                        billingClient.E(10, billingResult, zzie.PRODUCT_DETAILS_NOT_SUPPORTED);
                        break;
                    case "ggg":
                        billingResult = billingClient.v ? k0_2.i : k0_2.x;
                        billingClient.E(11, billingResult, zzie.GET_BILLING_CONFIG_NOT_SUPPORTED);
                        break;
                    case "hhh":
                        billingResult = billingClient.v ? k0_2.i : k0_2.y;
                        billingClient.E(12, billingResult, zzie.QUERY_PRODUCT_DETAILS_WITH_SERIALIZED_DOCID_NOT_SUPPORTED);
                        break;
                    case "iii":
                        billingResult = billingClient.x ? k0_2.i : k0_2.B;
                        billingClient.E(13, billingResult, zzie.QUERY_PRODUCT_DETAILS_WITH_DEVELOPER_SPECIFIED_ACCOUNT_NOT_SUPPORTED);
                        break;
                    case "jjj":
                        billingResult = billingClient.y ? k0_2.i : k0_2.C;
                        billingClient.E(14, billingResult, zzie.ALTERNATIVE_BILLING_ONLY_NOT_SUPPORTED);
                        break;
                    case "kkk":
                        billingResult = billingClient.A ? k0_2.i : k0_2.z;
                        billingClient.E(18, billingResult, zzie.LAUNCH_EXTERNAL_OFFER_FLOW_NOT_SUPPORTED);
                        break;
                    case "lll":
                        billingResult = billingClient.z ? k0_2.i : k0_2.t;
                        billingClient.E(19, billingResult, zzie.MULTI_ITEM_WITH_SEASON_PASS_NOT_SUPPORTED);
                        break;
                    case "mmm":
                        billingResult = billingClient.A ? k0_2.i : k0_2.u;
                        billingClient.E(20, billingResult, zzie.AUTO_PAY_NOT_SUPPORTED);
                        break;
                    case "nnn":
                        billingResult = billingClient.B ? k0_2.i : k0_2.v;
                        billingClient.E(21, billingResult, zzie.INCLUDE_SUSPENDED_SUBSCRIPTIONS_NOT_SUPPORTED);
                        break;
                    case "priceChangeConfirmation":
                        billingResult = billingClient.o ? k0_2.i : k0_2.n;
                        billingClient.E(4, billingResult, zzie.PRICE_CHANGE_CONFIRMATION_NOT_SUPPORTED);
                        break;
                    case "subscriptions":
                        billingResult = billingClient.k ? k0_2.i : k0_2.l;
                        billingClient.E(2, billingResult, zzie.SUBSCRIPTIONS_NOT_SUPPORTED);
                        break;
                    case "subscriptionsUpdate":
                        billingResult = billingClient.l ? k0_2.i : k0_2.m;
                        billingClient.E(3, billingResult, zzie.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED);
                        break;
                    // Any other key is logged and takes k0_2.w, whose code is then judged like any
                    // other result.
                    default:
                        zzc.zzn("BillingClient", "Unsupported feature: ".concat(feature));
                        billingResult = k0_2.w;
                        billingClient.E(1, billingResult, zzie.UNKNOWN_FEATURE);
                        break;
                }
            }
            // Zero is the only code taken as supported; the first name with any other code sends
            // an ActivityException naming it to onError and ends the loop, so later names go
            // unchecked.
            int responseCode = billingResult.a;
            // Cancellation is checked after each check, so a handler cancelled meanwhile gets
            // neither onError nor onSuccess.
            if (handler.isCancelled()) {
                return;
            }
            if (responseCode != 0) {
                handler.onError(new ActivityException(a_2.k("Unsupported type : ", feature)));
                return;
            }
        }
        // Reached only when every name returned code zero, including the case of an empty list.
        if (handler.isCancelled()) {
            return;
        }
        handler.onSuccess();
    }
}
