/*
 * Shows the bundled licence page from the app's assets in a WebView under a toolbar titled with
 * the licence string.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.R;

/**
 * 機能 ライセンス画面のアクティビティクラスです
 */
public class LicenceActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_web_view_with_toolbar);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.licence);
        toolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 6));

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/licence.html");
    }
}
