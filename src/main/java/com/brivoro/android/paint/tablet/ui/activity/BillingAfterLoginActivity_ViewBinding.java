/*
 * Copies four views of BillingAfterLoginActivity from a source view into its fields and clears
 * them again on unbind. The constructor looks each view up by id and expected type. unbind must
 * run at most once: it nulls target first, so a second call finds nothing and throws.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class BillingAfterLoginActivity_ViewBinding implements Unbinder {
  public BillingAfterLoginActivity target;

  @UiThread
  public BillingAfterLoginActivity_ViewBinding(BillingAfterLoginActivity target, View source) {
    this.target = target;

    target.mTxtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'mTxtSkip'", TextView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mBtnLogin'", Button.class);
    target.mBtnSignup = Utils.findRequiredViewAsType(source, R.id.button_signup, "field 'mBtnSignup'", Button.class);
    target.mTxtStorageQuota = Utils.findRequiredViewAsType(source, R.id.txt_storage_quota, "field 'mTxtStorageQuota'", TextView.class);
  }

  @Override
  public final void unbind() {
    BillingAfterLoginActivity target = this.target;
    // Checking before clearing makes a repeat call fail loudly rather than null the fields of an
    // activity that no longer has bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSkip = null;
    target.mBtnLogin = null;
    target.mBtnSignup = null;
    target.mTxtStorageQuota = null;
  }
}
