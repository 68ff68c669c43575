package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.MdbnWebView;

/**
 * Callbacks of two screens, told apart by kind: 0 the bottom navigation of the operation guide
 * (back and forward in the guide's page history), whose page loads (6) enable the items that can
 * be used; 6 the consent information update of the "Others" screen, which then shows the consent
 * form if one is required; 23 a failed consent update there (logged only).
 */
public final class IndexedCallback implements BottomNavigationView.OnNavigationItemSelectedListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        MdbnWebView.NavigationListener {

    private static final String TAG = "IndexedCallback";

    public final Activity activity;
    public final int kind;

    public IndexedCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        OperationGuideActivity guide = (OperationGuideActivity) activity;
        int id = item.getItemId();
        if (id == R.id.button_back) {
            if (guide.mWebView.canGoBack()) {
                guide.mWebView.goBack();
            }
        } else if (id == R.id.button_next) {
            if (guide.mWebView.canGoForward()) {
                guide.mWebView.goForward();
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Menu menu = ((OperationGuideActivity) activity).mBottomNavigation.getMenu();
        menu.findItem(R.id.button_back).setEnabled(view.canGoBack());
        menu.findItem(R.id.button_next).setEnabled(view.canGoForward());
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                new ConsentFormDismissHandler((BaseActivity) activity, 1));
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Log.w(TAG, formError.getErrorCode() + ": " + formError.getMessage());
    }
}
