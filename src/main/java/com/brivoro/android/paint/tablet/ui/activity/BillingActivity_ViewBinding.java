/*
 * Looks up eight views in the given source view by resource id and assigns them to fields of a
 * BillingActivity, then clears those fields on unbind. The constructor must run first, and unbind
 * works only once, since a second call finds no target and throws.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class BillingActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings are already cleared.
   */
  private BillingActivity target;

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target, View source) {
    this.target = target;

    // The lookup fails when the id is missing from source or the view has another type, and the
    // quoted string names the field in that failure.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonBilling = Utils.findRequiredViewAsType(source, R.id.button_billing, "field 'mButtonBilling'", Button.class);
    target.mTextItemPrice = Utils.findRequiredViewAsType(source, R.id.text_item_price, "field 'mTextItemPrice'", TextView.class);
    target.mTextTerms = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'mTextTerms'", TextView.class);
    target.mTextTransactionLaw = Utils.findRequiredViewAsType(source, R.id.text_transaction_law, "field 'mTextTransactionLaw'", TextView.class);
    target.mButtonRestoreItem = Utils.findRequiredViewAsType(source, R.id.button_restore_item, "field 'mButtonRestoreItem'", Button.class);
    target.mCheckTermsAgree = Utils.findRequiredViewAsType(source, R.id.check_terms_agree, "field 'mCheckTermsAgree'", CheckBox.class);
    target.mTextPaidContact = Utils.findRequiredViewAsType(source, R.id.text_paid_contact, "field 'mTextPaidContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mToolbar = null;
    target.mButtonBilling = null;
    target.mTextItemPrice = null;
    target.mTextTerms = null;
    target.mTextTransactionLaw = null;
    target.mButtonRestoreItem = null;
    target.mCheckTermsAgree = null;
    target.mTextPaidContact = null;
  }
}
