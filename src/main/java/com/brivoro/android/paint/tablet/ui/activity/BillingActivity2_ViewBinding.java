/*
 * Connects the views of the BillingActivity2 layout to that activity's fields. The constructor
 * looks up each view by resource id and casts it to the field's type, and unbind later nulls the
 * same fields so the activity keeps no view references. Both members must list the same fields,
 * because a field bound here but left out of unbind stays referenced after unbinding, and adding a
 * view means a field in BillingActivity2 plus one line in each member.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.view.LinkedTextView;

public class BillingActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind relies on its null to detect a second
   * call.
   */
  public BillingActivity2 target;

  /**
   * Runs on the UI thread against the already inflated layout in source.
   * Utils.findRequiredViewAsType throws IllegalStateException, naming the field from the
   * description string, when an id is absent or the view has another type. A layout that drops any
   * of these ids therefore fails here at bind time rather than later when the field is used.
   */
  @UiThread
  public BillingActivity2_ViewBinding(BillingActivity2 target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The plan section binds a ConstraintLayout container and its label; both ids must exist in
    // the layout even when the section isn't shown, since every lookup here is required.
    target.mLayoutActivePlan = Utils.findRequiredViewAsType(source, R.id.active_plan, "field 'mLayoutActivePlan'", ConstraintLayout.class);
    target.mTxtActivePlan = Utils.findRequiredViewAsType(source, R.id.text_active_plan, "field 'mTxtActivePlan'", TextView.class);
    target.mTxtNotConnectedToAccount = Utils.findRequiredViewAsType(source, R.id.text_not_connected_to_account, "field 'mTxtNotConnectedToAccount'", TextView.class);
    // Login guidance group with its container, login and signup buttons and explanatory text; the
    // Button casts accept Button subclasses but fail for other view types.
    target.mLayoutLoginGuidance = Utils.findRequiredViewAsType(source, R.id.login_guidance, "field 'mLayoutLoginGuidance'", ConstraintLayout.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mBtnLogin'", Button.class);
    target.mBtnSignup = Utils.findRequiredViewAsType(source, R.id.button_signup, "field 'mBtnSignup'", Button.class);
    target.mTxtWhatsBrivoRoAccount = Utils.findRequiredViewAsType(source, R.id.text_whats_brivoro_account, "field 'mTxtWhatsBrivoRoAccount'", TextView.class);
    // User info group with its container, icon and name.
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mLayoutUserInfo'", ConstraintLayout.class);
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.image_user_icon, "field 'mImgUserIcon'", ImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'mTxtUserName'", TextView.class);
    // mLayoutActivePlan2 is a LinearLayout, unlike the ConstraintLayout of mLayoutActivePlan, so
    // changing either container type in the layout means changing the matching field type as well.
    target.mLayoutActivePlan2 = Utils.findRequiredViewAsType(source, R.id.layout_active_plan2, "field 'mLayoutActivePlan2'", LinearLayout.class);
    target.mTxtActivePlan2 = Utils.findRequiredViewAsType(source, R.id.text_active_plan2, "field 'mTxtActivePlan2'", TextView.class);
    target.mTxtPurchasedAnotherStore = Utils.findRequiredViewAsType(source, R.id.text_purchased_another_store, "field 'mTxtPurchasedAnotherStore'", TextView.class);
    // Cloud status for the disabled case binds its container and two web-link texts, separate from
    // the enabled block bound next.
    target.mLayoutCloudStatusDisabled = Utils.findRequiredViewAsType(source, R.id.cloud_status_disabled, "field 'mLayoutCloudStatusDisabled'", ConstraintLayout.class);
    target.mTxtWhatCloudWebLink = Utils.findRequiredViewAsType(source, R.id.text_what_cloud_web_link, "field 'mTxtWhatCloudWebLink'", TextView.class);
    target.mTxtWhatTeamsWebLink = Utils.findRequiredViewAsType(source, R.id.text_what_teams_web_link, "field 'mTxtWhatTeamsWebLink'", TextView.class);
    // Storage usage and team count each bind a text, an icon, a progress bar and a web-link text;
    // keep the four views of one metric in step when editing the other.
    target.mLayoutCloudStatus = Utils.findRequiredViewAsType(source, R.id.cloud_status, "field 'mLayoutCloudStatus'", ConstraintLayout.class);
    target.mTxtStorageUsage = Utils.findRequiredViewAsType(source, R.id.text_storage_usage, "field 'mTxtStorageUsage'", TextView.class);
    target.mImgStorageUsage = Utils.findRequiredViewAsType(source, R.id.icon_storage_usage, "field 'mImgStorageUsage'", ImageView.class);
    target.mProgressStorageUsage = Utils.findRequiredViewAsType(source, R.id.progress_storage_usage, "field 'mProgressStorageUsage'", ProgressBar.class);
    target.mTxtStorageUsageWebLink = Utils.findRequiredViewAsType(source, R.id.text_storage_usage_web_link, "field 'mTxtStorageUsageWebLink'", TextView.class);
    target.mTxtNumOfTeams = Utils.findRequiredViewAsType(source, R.id.text_num_of_teams, "field 'mTxtNumOfTeams'", TextView.class);
    target.mImgNumOfTeams = Utils.findRequiredViewAsType(source, R.id.icon_num_of_teams, "field 'mImgNumOfTeams'", ImageView.class);
    target.mProgressNumOfTeams = Utils.findRequiredViewAsType(source, R.id.progress_num_of_teams, "field 'mProgressNumOfTeams'", ProgressBar.class);
    target.mTxtNumOfTeamsWebLink = Utils.findRequiredViewAsType(source, R.id.text_num_of_teams_web_link, "field 'mTxtNumOfTeamsWebLink'", TextView.class);
    target.mLayoutWhatsMdbnPremium = Utils.findRequiredViewAsType(source, R.id.what_brivoro_premium, "field 'mLayoutWhatsMdbnPremium'", FrameLayout.class);
    // ComposeView binds like any other view here; its content isn't set by this class.
    target.mComposePremium = Utils.findRequiredViewAsType(source, R.id.composePremium, "field 'mComposePremium'", ComposeView.class);
    target.mLayoutPlanList = Utils.findRequiredViewAsType(source, R.id.plan_list, "field 'mLayoutPlanList'", FrameLayout.class);
    // The cast requires the project's LinkedTextView in the layout; a plain TextView under this id
    // makes binding throw.
    target.mTxtTermsAndPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.text_terms_and_privacy_policy, "field 'mTxtTermsAndPrivacyPolicy'", LinkedTextView.class);
    // Footer group with the restore button and its help, contact and guideline texts.
    target.mLayoutFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLayoutFooter'", FrameLayout.class);
    target.mBtnRestoreItem = Utils.findRequiredViewAsType(source, R.id.button_restore_item, "field 'mBtnRestoreItem'", Button.class);
    target.mTxtCannotRestoreCheckHere = Utils.findRequiredViewAsType(source, R.id.text_cannot_restore_check_here, "field 'mTxtCannotRestoreCheckHere'", TextView.class);
    target.mTxtContactUs = Utils.findRequiredViewAsType(source, R.id.text_contact_us, "field 'mTxtContactUs'", TextView.class);
    target.mTxtAsct = Utils.findRequiredViewAsType(source, R.id.text_asct, "field 'mTxtAsct'", TextView.class);
    target.mTxtFooterStoreGuideline1 = Utils.findRequiredViewAsType(source, R.id.text_footer_store_guideline1, "field 'mTxtFooterStoreGuideline1'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared before anything else;
   * the local copy is then used to null every field the constructor set, in the same order.
   */
  @Override
  public final void unbind() {
    BillingActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.scrollView = null;
    target.mLayoutActivePlan = null;
    target.mTxtActivePlan = null;
    target.mTxtNotConnectedToAccount = null;
    target.mLayoutLoginGuidance = null;
    target.mBtnLogin = null;
    target.mBtnSignup = null;
    target.mTxtWhatsBrivoRoAccount = null;
    target.mLayoutUserInfo = null;
    target.mImgUserIcon = null;
    target.mTxtUserName = null;
    target.mLayoutActivePlan2 = null;
    target.mTxtActivePlan2 = null;
    target.mTxtPurchasedAnotherStore = null;
    target.mLayoutCloudStatusDisabled = null;
    target.mTxtWhatCloudWebLink = null;
    target.mTxtWhatTeamsWebLink = null;
    target.mLayoutCloudStatus = null;
    target.mTxtStorageUsage = null;
    target.mImgStorageUsage = null;
    target.mProgressStorageUsage = null;
    target.mTxtStorageUsageWebLink = null;
    target.mTxtNumOfTeams = null;
    target.mImgNumOfTeams = null;
    target.mProgressNumOfTeams = null;
    target.mTxtNumOfTeamsWebLink = null;
    target.mLayoutWhatsMdbnPremium = null;
    target.mComposePremium = null;
    target.mLayoutPlanList = null;
    target.mTxtTermsAndPrivacyPolicy = null;
    target.mLayoutFooter = null;
    target.mBtnRestoreItem = null;
    target.mTxtCannotRestoreCheckHere = null;
    target.mTxtContactUs = null;
    target.mTxtAsct = null;
    target.mTxtFooterStoreGuideline1 = null;
  }
}
