/*
 * Declares an activity on BaseActivity holding only a zero DEFAULT_CODE.
 */
package com.brivoro.android.paint.tablet.ui.activity;

public class BillingActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

}
