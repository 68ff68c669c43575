/*
 * Binds the views of a sign-up screen's layout to the matching fields of a SnsSignUpActivity, and
 * clears them again later. The constructor looks up each view by its resource id under the given
 * root view, casts it to the field's type and assigns it directly to the activity's field. unbind
 * later sets the same twelve fields to null, so the activity stops holding the views. The two
 * calls must run in that order, and unbind may run only once.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class SnsSignUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  public SnsSignUpActivity target;

  @UiThread
  public SnsSignUpActivity_ViewBinding(SnsSignUpActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's helper throws when source has no view with this id or
    // the view is not of the given class. The quoted field name appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextMailConfirmationHint = Utils.findRequiredViewAsType(source, R.id.text_mail_confirmation_hint, "field 'mTextMailConfirmationHint'", TextView.class);
    target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageProfile'", ImageView.class);
    target.mTextAccountName = Utils.findRequiredViewAsType(source, R.id.text_account_name, "field 'mTextAccountName'", TextView.class);
    target.mTextEmailRequired = Utils.findRequiredViewAsType(source, R.id.text_email_required, "field 'mTextEmailRequired'", TextView.class);
    target.mTextEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'mTextEmail'", TextView.class);
    target.mEditTextId = Utils.findRequiredViewAsType(source, R.id.edittext_id, "field 'mEditTextId'", EditText.class);
    target.mEditTextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'mEditTextNickname'", EditText.class);
    target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", CheckBox.class);
    target.mTextAgreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'mTextAgreement'", TextView.class);
    // The register control is bound as a TextView, so the view at this id only has to be a
    // TextView or a subclass of it.
    target.mButtonRegister = Utils.findRequiredViewAsType(source, R.id.button_register, "field 'mButtonRegister'", TextView.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    SnsSignUpActivity target = this.target;
    // Copies target to a local and nulls the field before clearing any views. A repeated unbind
    // therefore fails at once with IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextMailConfirmationHint = null;
    target.mImageProfile = null;
    target.mTextAccountName = null;
    target.mTextEmailRequired = null;
    target.mTextEmail = null;
    target.mEditTextId = null;
    target.mEditTextNickname = null;
    target.mCheckAgreement = null;
    target.mTextAgreement = null;
    target.mButtonRegister = null;
    target.mLayoutProgress = null;
  }
}
