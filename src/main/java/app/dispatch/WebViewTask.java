package app.dispatch;

import android.webkit.WebView;

import com.inmobi.media.n2;

import webview.WebViewUtils;

// Runnable that hands a web view to one of two handlers, chosen by kind
public final class WebViewTask implements Runnable {
    public final WebView view;
    public final int kind;

    public WebViewTask(WebView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Kind 0 runs n2.a; every other value runs WebViewUtils.apply instead, which is outside
        // the com.inmobi.media package.
        switch (kind) {
            case 0:
                n2.a(view);
                break;
            default:
                WebViewUtils.apply(view);
                break;
        }
    }
}
