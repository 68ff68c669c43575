/*
 * Declares an activity type with no behaviour of its own beyond AppCompatActivity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class LoginToDeviceActivity extends AppCompatActivity {
}
