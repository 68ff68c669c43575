package com.brivoro.android.paint.tablet.ui.widget;

/**
 * One request for the partner banner shown by a ShueishaBannerView: the view to fill and the
 * locale key whose banner is wanted. The banner task reads both when the banner list arrives, and
 * a banner tap opens its link from the view's context.
 */
public final class BannerRequest {
    public final int kind;
    public final ShueishaBannerView view;
    public final boolean clickable;
    public final String key;

    public BannerRequest(int kind, ShueishaBannerView view, boolean clickable, String key) {
        this.kind = kind;
        this.view = view;
        this.clickable = clickable;
        this.key = key;
    }
}
