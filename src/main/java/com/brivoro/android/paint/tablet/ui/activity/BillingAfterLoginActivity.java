/*
 * Shows a storage quota passed in the intent, wires skip, login and signup clicks to listeners,
 * and closes itself when a started activity returns with request code 256 or 560.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.DeviceUtils;

public class BillingAfterLoginActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.txt_storage_quota)TextView mTxtStorageQuota;
    @BindView(R.id.txt_skip)TextView mTxtSkip;
    @BindView(R.id.button_login)Button mBtnLogin;
    @BindView(R.id.button_signup)Button mBtnSignup;

    /**
     * Set in onCreate and released in onDestroy after super.onDestroy.
     */
    public Unbinder unbinder;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceUtils.prepareActivity(this);

        setContentView(R.layout.activity_billing_after_login);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        unbinder = ButterKnife.bind(this);

        // A missing StorageQuota extra gives null, which setText shows as empty text.
        String strStorageQuota = getIntent().getStringExtra("StorageQuota");
        mTxtStorageQuota.setText(strStorageQuota);

        // Skip, login and signup share BillingAfterLoginClickListener and are told apart by 0, 1
        // and 2.
        mTxtSkip.setOnClickListener(new BillingAfterLoginClickListener(this, 0));

        mBtnLogin.setOnClickListener(new BillingAfterLoginClickListener(this, 1));

        mBtnSignup.setOnClickListener(new BillingAfterLoginClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For these two request codes any result code finishes the activity; other request codes
        // are ignored.
        if (256 == requestCode || 560 == requestCode) {
            finish();
        }
    }
}
