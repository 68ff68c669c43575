/*
 * Binds NewAccountActivity's twelve view fields to views found under a source view, and releases
 * them on unbind. The constructor stores the target and fills every field by id. unbind clears the
 * stored target first, then nulls each field so the activity no longer holds the views.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class NewAccountActivity_ViewBinding implements Unbinder {
  public NewAccountActivity target;

  @UiThread
  public NewAccountActivity_ViewBinding(NewAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when an id is absent
    // or the view has another type. Because each field is assigned as soon as it is found, a
    // failure partway leaves the earlier fields already set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mLoginButton'", Button.class);
    target.mNewAccountButton = Utils.findRequiredViewAsType(source, R.id.button_new_account, "field 'mNewAccountButton'", Button.class);
    target.mEditTextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'mEditTextNickname'", EditText.class);
    // NewAccountActivity.onCreate later reassigns this field with findViewById for the same id.
    target.mEditTextId = Utils.findRequiredViewAsType(source, R.id.edittext_id, "field 'mEditTextId'", EditText.class);
    target.mEditTextIdAgain = Utils.findRequiredViewAsType(source, R.id.edittext_id_again, "field 'mEditTextIdAgain'", EditText.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'mEditTextPassword'", EditText.class);
    target.mPasswordVisible = Utils.findRequiredViewAsType(source, R.id.imagebuttonPasswordVisible, "field 'mPasswordVisible'", ImageButton.class);
    target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", CheckBox.class);
    target.mTextAgreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'mTextAgreement'", TextView.class);
    target.mImageLoginGuide = Utils.findRequiredViewAsType(source, R.id.image_login_guide, "field 'mImageLoginGuide'", ImageView.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    NewAccountActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The set of nulled fields must match the constructor's, so that no bound view stays
    // referenced after unbind.
    target.mToolbar = null;
    target.mLoginButton = null;
    target.mNewAccountButton = null;
    target.mEditTextNickname = null;
    target.mEditTextId = null;
    target.mEditTextIdAgain = null;
    target.mEditTextPassword = null;
    target.mPasswordVisible = null;
    target.mCheckAgreement = null;
    target.mTextAgreement = null;
    target.mImageLoginGuide = null;
    target.mLayoutProgress = null;
  }
}
