/*
 * ActivityRef is one callback object that stands in for many listener interfaces, so an async task
 * or view can report back without a dedicated class per screen. Each instance pairs an integer
 * kind, fixed at construction, with a loosely typed target; the callbacks that switch on kind cast
 * target to the type their branch expects and update that screen's views, dialogs, preferences or
 * analytics, while the rest cast it to one type whatever the kind. An instance can also wrap
 * another ActivityRef as its target, as the download started in onMdpFileLoaded does, and its
 * handlers then unwrap target.target to reach the screen. The caller must pair kind and target
 * correctly before the callback fires, because a mismatch surfaces only as a ClassCastException
 * when the callback runs.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import annotation.ComicEventListener;
import app.adapter.ImagePagerAdapter;
import app.paint.listeners.PanelCallback;
import app.ui2.HelpUrl;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.api.AuthTask;
import com.brivoro.android.paint.tablet.api.ExportListener;
import com.brivoro.android.paint.tablet.api.FailureCallback;
import com.brivoro.android.paint.tablet.api.FileDownloadTask2;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.ProfileCallback;
import com.brivoro.android.paint.tablet.api.SocialSignUpTask;
import com.brivoro.android.paint.tablet.api.UrlPairCallback;
import com.brivoro.android.paint.tablet.model.Image;
import com.brivoro.android.paint.tablet.model.auth.AuthScreenInfoResponse;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryMdpFile;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.login.response.LoginResponse;
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequestBody;
import com.brivoro.drive.api.json.resources.enums.BookbindingType;
import com.brivoro.drive.api.json.resources.enums.CoverSourceType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ActivityRef
        implements OpenWebUrlGetTask.Callback
        , ComicEventListener
        , OnPhotoTapListener
        , ProfileCallback
        , FailureCallback
        , SocialSignUpTask.Callback
        , ExportListener
        , UrlPairCallback
        , PanelCallback
{

    /**
     * Selects the branch in the callbacks that switch on it; it is final, so one instance keeps
     * its role for its whole life.
     */
    public final int kind;
    /**
     * The screen, adapter, handler or nested ActivityRef that callbacks act on; it is public and
     * mutable, so it can be set after construction when the one-argument constructor is used.
     */
    public Object target;

    /**
     * Leaves target null, so a callback fired before target is assigned fails on its first cast or
     * dereference.
     */
    public ActivityRef(int kind) {
        this.kind = kind;
    }

    /**
     * Delegates to the kind constructor first, then stores the target the callbacks will cast.
     */
    public ActivityRef(Object target, int kind) {
        this(kind);
        this.target = target;
    }

    /**
     * Target must be a ComicProjectSettingActivity whose comicsApi.detailBody is already loaded;
     * this copies every server setting into the form, then rebuilds updateRequest from the same
     * values and shows the form page.
     */
    @Override
    public void onDetailLoaded() {
        final ComicProjectSettingActivity projectSettingActivity = (ComicProjectSettingActivity)target;
        ComicsDetailResponseBody detail = projectSettingActivity.comicsApi.detailBody;
        // When the team-name view is not bound yet, nothing is filled and updateRequest is not
        // rebuilt, so the form page is not switched to either.
        if (projectSettingActivity.mTextTeamName == null) {
            return;
        }

        projectSettingActivity.mTextTeamName.setText(detail.getRelatedTeam().getName());
        projectSettingActivity.mEdittextTitle.setText(detail.getTitle());
        projectSettingActivity.mEdittextPageResolution.setText(detail.getDefaultDPI().toString());
        // A missing cover DPI is shown as the text "0" rather than left empty.
        if (detail.getDefaultDPICover() == null) {
            projectSettingActivity.mEdittextCoverResolution.setText("0");
        } else {
            projectSettingActivity.mEdittextCoverResolution.setText(detail.getDefaultDPICover().toString());
        }
        projectSettingActivity.mEdittextDescription.setText(detail.getDescription());
        // The guide checkbox is ticked only when all four outer and inner frame sizes are present;
        // one null among them shows the plain size layout instead of the guide layout.
        if (detail.getDefaultOuterFrameWidth() == null || detail.getDefaultOuterFrameHeight() == null
                || detail.getDefaultInnerFrameWidth() == null
                || detail.getDefaultInnerFrameHeight() == null) {
            projectSettingActivity.mCheckboxEnableComicGuide.setChecked(false);
            projectSettingActivity.mLinearLayoutSizeDefault.setVisibility(View.VISIBLE);
            projectSettingActivity.mLinearLayoutSizeComicGuide.setVisibility(View.GONE);
        } else {
            projectSettingActivity.mCheckboxEnableComicGuide.setChecked(true);
            projectSettingActivity.mLinearLayoutSizeDefault.setVisibility(View.GONE);
            projectSettingActivity.mLinearLayoutSizeComicGuide.setVisibility(View.VISIBLE);
        }
        projectSettingActivity.currentUnit = 0;
        // DefaultUnit.MM selects the cm radio button, MIN the inch button, and any other unit,
        // null included, the px button.
        if (DefaultUnit.MM.equals(detail.getDefaultUnit())) {
            projectSettingActivity.mRadioGroupSizeUnit.check(R.id.radioButton_size_cm);
        } else if (DefaultUnit.MIN.equals(detail.getDefaultUnit())) {
            projectSettingActivity.mRadioGroupSizeUnit.check(R.id.radioButton_size_inch);
        } else {
            projectSettingActivity.mRadioGroupSizeUnit.check(R.id.radioButton_size_px);
        }
        // Width and height go through toString and are re-parsed as doubles, so whatever numeric
        // type the getters return is accepted; a null width or height throws here.
        double dWidth = new Double(detail.getDefaultWidth().toString());
        double dHeight = new Double(detail.getDefaultHeight().toString());
        // MM and MIN values are divided by 10 for display, while px values are truncated to whole
        // numbers; for example a stored width of 182 under MM shows as 18.2, and 1075.8 under px
        // shows as 1075.
        if (DefaultUnit.MM.equals(detail.getDefaultUnit())) {
            projectSettingActivity.mEdittextPageWidth.setText(String.valueOf(dWidth / 10));
            projectSettingActivity.mEdittextPageHeight.setText(String.valueOf(dHeight / 10));
        } else if (DefaultUnit.MIN.equals(detail.getDefaultUnit())) {
            projectSettingActivity.mEdittextPageWidth.setText(String.valueOf(dWidth / 10));
            projectSettingActivity.mEdittextPageHeight.setText(String.valueOf(dHeight / 10));
        } else {
            projectSettingActivity.mEdittextPageWidth.setText(String.valueOf((int)dWidth));
            projectSettingActivity.mEdittextPageHeight.setText(String.valueOf((int)dHeight));
        }
        // Each optional dimension below is written only when non-null, so a missing value leaves
        // whatever text the field already held, and each one is scaled the same way as the page
        // size.
        if (detail.getDefaultOuterFrameWidth() != null) {
            double d = new Double(detail.getDefaultOuterFrameWidth().toString());
            if (DefaultUnit.MM.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextOutsideSizeWidth.setText(String.valueOf(d / 10));
            } else if (DefaultUnit.MIN.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextOutsideSizeWidth.setText(String.valueOf(d / 10));
            } else {
                projectSettingActivity.mEdittextOutsideSizeWidth.setText(String.valueOf((int)d));
            }
        }
        if (detail.getDefaultOuterFrameHeight() != null) {
            double d = new Double(detail.getDefaultOuterFrameHeight().toString());
            if (DefaultUnit.MM.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextOutsideSizeHeight.setText(String.valueOf(d / 10));
            } else if (DefaultUnit.MIN.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextOutsideSizeHeight.setText(String.valueOf(d / 10));
            } else {
                projectSettingActivity.mEdittextOutsideSizeHeight.setText(String.valueOf((int)d));
            }
        }
        if (detail.getDefaultInnerFrameWidth() != null) {
            double d = new Double(detail.getDefaultInnerFrameWidth().toString());
            if (DefaultUnit.MM.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextInsideSizeWidth.setText(String.valueOf(d / 10));
            } else if (DefaultUnit.MIN.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextInsideSizeWidth.setText(String.valueOf(d / 10));
            } else {
                projectSettingActivity.mEdittextInsideSizeWidth.setText(String.valueOf((int)d));
            }
        }
        if (detail.getDefaultInnerFrameHeight() != null) {
            double d = new Double(detail.getDefaultInnerFrameHeight().toString());
            if (DefaultUnit.MM.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextInsideSizeHeight.setText(String.valueOf(d / 10));
            } else if (DefaultUnit.MIN.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextInsideSizeHeight.setText(String.valueOf(d / 10));
            } else {
                projectSettingActivity.mEdittextInsideSizeHeight.setText(String.valueOf((int)d));
            }
        }
        if (detail.getDefaultBleedWidth() != null) {
            double d = new Double(detail.getDefaultBleedWidth().toString());
            if (DefaultUnit.MM.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextBleed.setText(String.valueOf(d / 10));
            } else if (DefaultUnit.MIN.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextBleed.setText(String.valueOf(d / 10));
            } else {
                projectSettingActivity.mEdittextBleed.setText(String.valueOf((int)d));
            }
        }
        if (detail.getDefaultSpineWidth() != null) {
            double d = new Double(detail.getDefaultSpineWidth().toString());
            if (DefaultUnit.MM.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextSpineWidth.setText(String.valueOf(d / 10));
            } else if (DefaultUnit.MIN.equals(detail.getDefaultUnit())) {
                projectSettingActivity.mEdittextSpineWidth.setText(String.valueOf(d / 10));
            } else {
                projectSettingActivity.mEdittextSpineWidth.setText(String.valueOf((int)d));
            }
        }
        // Spinner positions follow the order RTL, LTR, TTB; an unmatched or null direction leaves
        // the spinner's current selection untouched.
        if (PageProgressionDirection.RTL.equals(detail.getPageProgressionDirection())) {
            projectSettingActivity.mSpinnerPageFeedDirection.setSelection(0);
        } else if (PageProgressionDirection.LTR.equals(detail.getPageProgressionDirection())) {
            projectSettingActivity.mSpinnerPageFeedDirection.setSelection(1);
        } else if (PageProgressionDirection.TTB.equals(detail.getPageProgressionDirection())) {
            projectSettingActivity.mSpinnerPageFeedDirection.setSelection(2);
        }
        // Positions are AUTO, LANDSCAPE, PORTRAIT; other values keep the current selection.
        if (RenditionOrientation.AUTO.equals(detail.getRenditionOrientation())) {
            projectSettingActivity.mSpinnerPageDirection.setSelection(0);
        } else if (RenditionOrientation.LANDSCAPE.equals(detail.getRenditionOrientation())) {
            projectSettingActivity.mSpinnerPageDirection.setSelection(1);
        } else if (RenditionOrientation.PORTRAIT.equals(detail.getRenditionOrientation())) {
            projectSettingActivity.mSpinnerPageDirection.setSelection(2);
        }
        // Page and cover colour spinners share the order RGBA_32, GRAYSCALE_8, MONOCHROME_1, and
        // each keeps its selection on an unmatched value.
        if (DefaultColorMode.RGBA_32.equals(detail.getDefaultColorMode())) {
            projectSettingActivity.mSpinnerPageColor.setSelection(0);
        } else if (DefaultColorMode.GRAYSCALE_8.equals(detail.getDefaultColorMode())) {
            projectSettingActivity.mSpinnerPageColor.setSelection(1);
        } else if (DefaultColorMode.MONOCHROME_1.equals(detail.getDefaultColorMode())) {
            projectSettingActivity.mSpinnerPageColor.setSelection(2);
        }
        if (DefaultColorMode.RGBA_32.equals(detail.getDefaultColorModeCover())) {
            projectSettingActivity.mSpinnerCoverColor.setSelection(0);
        } else if (DefaultColorMode.GRAYSCALE_8.equals(detail.getDefaultColorModeCover())) {
            projectSettingActivity.mSpinnerCoverColor.setSelection(1);
        } else if (DefaultColorMode.MONOCHROME_1.equals(detail.getDefaultColorModeCover())) {
            projectSettingActivity.mSpinnerCoverColor.setSelection(2);
        }
        // Only the exact string "#ffffff" selects white; null, any other colour, or a differently
        // cased spelling such as "#FFFFFF" selects the clear option.
        if ("#ffffff".equals(detail.getDefaultBackgroundColor())) {
            projectSettingActivity.mRadioGroupBackgroundColor.check(R.id.radioButton_background_color_white);
        } else {
            projectSettingActivity.mRadioGroupBackgroundColor.check(R.id.radioButton_background_color_clear);
        }
        // Positions are AUTO, BOTH, LANDSCAPE, NONE, PORTRAIT, matching the spinner's entry order.
        if (RenditionSpread.AUTO.equals(detail.getRenditionSpread())) {
            projectSettingActivity.mSpinnerRenditionSpread.setSelection(0);
        } else if (RenditionSpread.BOTH.equals(detail.getRenditionSpread())) {
            projectSettingActivity.mSpinnerRenditionSpread.setSelection(1);
        } else if (RenditionSpread.LANDSCAPE.equals(detail.getRenditionSpread())) {
            projectSettingActivity.mSpinnerRenditionSpread.setSelection(2);
        } else if (RenditionSpread.NONE.equals(detail.getRenditionSpread())) {
            projectSettingActivity.mSpinnerRenditionSpread.setSelection(3);
        } else if (RenditionSpread.PORTRAIT.equals(detail.getRenditionSpread())) {
            projectSettingActivity.mSpinnerRenditionSpread.setSelection(4);
        }
        // Positions are AUTO, CENTER, LEFT, RIGHT; unmatched values keep the current selection.
        if (DefaultRenditionFirstPageSpread.AUTO.equals(detail.getDefaultRenditionFirstPageSpread())) {
            projectSettingActivity.mSpinnerDefaultRenditionFirstPageSpread.setSelection(0);
        } else if (DefaultRenditionFirstPageSpread.CENTER.equals(detail.getDefaultRenditionFirstPageSpread())) {
            projectSettingActivity.mSpinnerDefaultRenditionFirstPageSpread.setSelection(1);
        } else if (DefaultRenditionFirstPageSpread.LEFT.equals(detail.getDefaultRenditionFirstPageSpread())) {
            projectSettingActivity.mSpinnerDefaultRenditionFirstPageSpread.setSelection(2);
        } else if (DefaultRenditionFirstPageSpread.RIGHT.equals(detail.getDefaultRenditionFirstPageSpread())) {
            projectSettingActivity.mSpinnerDefaultRenditionFirstPageSpread.setSelection(3);
        }
        // Unlike the spinners above, unmatched or null binding types fall back to position 0, so
        // this spinner is always reset.
        if (BookbindingType.SADDLE_STITCHING.equals(detail.getBookbindingType())) {
            projectSettingActivity.mSpinnerPrintBookbind.setSelection(1);
        } else if (BookbindingType.PERFECT_BIND.equals(detail.getBookbindingType())) {
            projectSettingActivity.mSpinnerPrintBookbind.setSelection(2);
        } else {
            projectSettingActivity.mSpinnerPrintBookbind.setSelection(0);
        }
        // Cover types map to positions 1 through 6, and anything else, null included, falls back
        // to position 0.
        if (CoverSourceType.SINGLE_1.equals(detail.getCoverSourceType())) {
            projectSettingActivity.mSpinnerPrintCoverType.setSelection(1);
        } else if (CoverSourceType.SINGLE_2.equals(detail.getCoverSourceType())) {
            projectSettingActivity.mSpinnerPrintCoverType.setSelection(2);
        } else if (CoverSourceType.SINGLE_4.equals(detail.getCoverSourceType())) {
            projectSettingActivity.mSpinnerPrintCoverType.setSelection(3);
        } else if (CoverSourceType.SINGLE_4_SPINE.equals(detail.getCoverSourceType())) {
            projectSettingActivity.mSpinnerPrintCoverType.setSelection(4);
        } else if (CoverSourceType.SPREAD_1.equals(detail.getCoverSourceType())) {
            projectSettingActivity.mSpinnerPrintCoverType.setSelection(5);
        } else if (CoverSourceType.SPREAD_2.equals(detail.getCoverSourceType())) {
            projectSettingActivity.mSpinnerPrintCoverType.setSelection(6);
        } else {
            projectSettingActivity.mSpinnerPrintCoverType.setSelection(0);
        }

        // A fresh request body is seeded with the server's current values, so fields the user
        // never edits are sent back unchanged on update.
        projectSettingActivity.updateRequest = new ComicsUpdateRequestBody();
        projectSettingActivity.updateRequest.setTitle(detail.getTitle());
        projectSettingActivity.updateRequest.setBookbindingType(detail.getBookbindingType());
        projectSettingActivity.updateRequest.setCoverSourceType(detail.getCoverSourceType());
        projectSettingActivity.updateRequest.setDefaultBackgroundColor(detail.getDefaultBackgroundColor());
        projectSettingActivity.updateRequest.setDefaultBleedWidth(detail.getDefaultBleedWidth());
        projectSettingActivity.updateRequest.setDefaultColorMode(detail.getDefaultColorMode());
        projectSettingActivity.updateRequest.setDefaultColorModeCover(detail.getDefaultColorModeCover());
        projectSettingActivity.updateRequest.setDefaultDPI(detail.getDefaultDPI());
        projectSettingActivity.updateRequest.setDefaultDPICover(detail.getDefaultDPICover());
        projectSettingActivity.updateRequest.setDefaultHeight(detail.getDefaultHeight());
        projectSettingActivity.updateRequest.setDefaultInnerFrameHeight(detail.getDefaultInnerFrameHeight());
        projectSettingActivity.updateRequest.setDefaultInnerFrameWidth(detail.getDefaultInnerFrameWidth());
        projectSettingActivity.updateRequest.setDefaultOuterFrameHeight(detail.getDefaultOuterFrameHeight());
        projectSettingActivity.updateRequest.setDefaultOuterFrameWidth(detail.getDefaultOuterFrameWidth());
        projectSettingActivity.updateRequest.setDefaultRenditionFirstPageSpread(detail.getDefaultRenditionFirstPageSpread());
        projectSettingActivity.updateRequest.setDefaultBleedWidth(detail.getDefaultBleedWidth());
        projectSettingActivity.updateRequest.setDefaultSpineWidth(detail.getDefaultSpineWidth());
        projectSettingActivity.updateRequest.setDefaultUnit(detail.getDefaultUnit());
        projectSettingActivity.updateRequest.setDefaultWidth(detail.getDefaultWidth());
        projectSettingActivity.updateRequest.setDescription(detail.getDescription());
        projectSettingActivity.updateRequest.setPageProgressionDirection(detail.getPageProgressionDirection());
        projectSettingActivity.updateRequest.setRenditionLayout(detail.getRenditionLayout());
        projectSettingActivity.updateRequest.setRenditionOrientation(detail.getRenditionOrientation());
        projectSettingActivity.updateRequest.setRenditionSpread(detail.getRenditionSpread());
        // Switches the animator to its first child only after the form and the request are both
        // populated.
        projectSettingActivity.mViewAnimator.setDisplayedChild(0);
    }

    /**
     * Target must be a LoginErrorHandler; it is told code 2 when the task starts.
     */
    @Override
    public void onStart() {
        ((LoginErrorHandler)target).onLoginError(2);

    }

    /**
     * Target must be a ComicProjectSettingActivity; the toast uses the application context, so it
     * stays visible after finish closes the screen.
     */
    @Override
    public void onCreateSuccess() {
        final ComicProjectSettingActivity activity = (ComicProjectSettingActivity)target;

        Toast.makeText(
                activity.getApplicationContext(),
                activity.getString(R.string.message_finished_processing),
                Toast.LENGTH_SHORT).show();

        activity.finish();
    }

    /**
     * Target must be a LoginErrorHandler; the profile itself is ignored and only code 1 is
     * reported.
     */
    @Override
    public void onProfileLoaded(ProfileResponse response) {
        ((LoginErrorHandler)target).onLoginError(1);
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Target must be a TimelapseListActivity; the how-to address comes from a string resource and
     * is handed to whichever app handles ACTION_VIEW.
     */
    @Override
    public void onCancel() {
        Context context = (TimelapseListActivity) target;
        Uri uri = Uri.parse(context.getString(R.string.brivoro_paint_howto_timelapse_url));
        if (uri == null) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onClosed() {

    }

    /**
     * Every branch reads the URL from the response body; kind 0 first returns the artwork screen's
     * animator to its first child, kind 13 opens through the listener's activity, and any other
     * kind treats target as an OthersActivity.
     */
    @Override
    public void onSuccess(OpenWebResponse response) {
        switch (kind) {
            case 0: {
                final ArtworkPostCallback c = (ArtworkPostCallback) target;
                c.activity.mViewAnimator.setDisplayedChild(0);
                String openUrl = response.getBody().getUrl().toString();
                AppUtils.openUrlBrowsable(c.activity, openUrl);
                return;
            }
            case 13:
                CreatorInfoClickListener listener = (CreatorInfoClickListener) target;
                String url = response.getBody().getUrl().toString();
                AppUtils.openUrlBrowsable(listener.activity, url);
                return;
            default:
                String openUrl = response.getBody().getUrl().toString();
                OthersActivity othersActivity = (OthersActivity) target;
                AppUtils.openUrlBrowsable(othersActivity, openUrl);
        }
    }

    /**
     * Kind 5 stops the pull-to-refresh spinner and hands orientation back to the system with
     * SCREEN_ORIENTATION_UNSPECIFIED; every other kind reports code 3 to a LoginErrorHandler.
     */
    @Override
    public void onFailure() {
        switch (kind){
            case 5: {
                ContestsResultCallback earlyCallback = (ContestsResultCallback) target;
                earlyCallback.activity.mSwipeRefreshLayout.setRefreshing(false);
                earlyCallback.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                return;
            }
            default:
                LoginErrorHandler handler = (LoginErrorHandler)target;
                handler.onLoginError(3);
        }


    }

    /**
     * Kind 0 returns the artwork screen to its first child, kind 19 shows both the API message and
     * the exception message, refreshes and closes the page screen's dialog, and kind 13 shows only
     * the API message; other kinds produce no UI change.
     */
    @Override
    public void onFailure(ApiError error) {
        switch (kind){
            case 0:
                ArtworkPostCallback artworkPostCallback = (ArtworkPostCallback) target;
                artworkPostCallback.activity.mViewAnimator.setDisplayedChild(0);
                return;
            case 19:
                MdbnLibraryPageDetailActivity pageActivity = (MdbnLibraryPageDetailActivity) target;
                Toast.makeText(pageActivity.getApplicationContext(), "Failure:" + error.message + "\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                pageActivity.refreshViews();
                Dialog progressDialog = pageActivity.progressDialog;
                // The dialog is cleared after dismissal so a later handler sees null and does not
                // dismiss it a second time.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    pageActivity.progressDialog = null;
                }
                return;

            case 13:
                CreatorInfoClickListener creatorInfoClickListener = (CreatorInfoClickListener) target;
                Toast.makeText(creatorInfoClickListener.activity.getApplicationContext(), error.message, Toast.LENGTH_LONG).show();
                return;



            default:
                String errorCode = error.message;
        }


    }

    /**
     * Target must be a MaintenanceActivity whose progressDialog is non-null, or this throws; the
     * results list is not read.
     */
    @Override
    public void onSuccess2(ArrayList results) {
        final MaintenanceActivity activity = (MaintenanceActivity) target;

        activity.progressDialog.dismiss();

        Toast.makeText(
                activity.getApplicationContext(),
                R.string.message_finished_processing,
                Toast.LENGTH_LONG).show();

    }
    /**
     * Kinds 1 and 7 restore their screens and show the message; kind 17 closes the maintenance
     * dialog; any other kind expects target to be a nested ActivityRef whose own target is the
     * page detail screen.
     */
    @Override
    public void onFailure(String message) {
        switch (kind) {
            case 1: {
                final ComicProjectSettingActivity activity = (ComicProjectSettingActivity) target;
                // The settings animator goes to child 4, the same page onCreateError shows on
                // failure.
                activity.mViewAnimator.setDisplayedChild(4);

                Toast.makeText(
                        activity.getApplicationContext(),
                        message,
                        Toast.LENGTH_LONG).show();
                return;
            }
            case 7: {
                final SnsSignUpActivity activity = (SnsSignUpActivity) target;
                activity.mLayoutProgress.setVisibility(View.GONE);

                Toast.makeText(
                        activity.getApplicationContext(),
                        message,
                        Toast.LENGTH_LONG).show();
                return;
            }
            case 17: {
                final MaintenanceActivity activity = (MaintenanceActivity) target;
                activity.progressDialog.dismiss();

                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                // This unwrapping matches the ActivityRef(this, 18) passed by onMdpFileLoaded, so
                // a failed download of kind 18 lands in this branch.
                final MdbnLibraryPageDetailActivity activity = (MdbnLibraryPageDetailActivity) ((ActivityRef)target).target;

                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                activity.refreshViews();

                Dialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    activity.progressDialog = null;
                }
            }

        }

    }

    /**
     * Target must be an SnsSignUpActivity; the API key is saved under "token" and the first-time
     * flag cleared before finish, so the caller handling RESULT_OK already finds them stored.
     */
    @Override
    public void onSuccess(LoginResponse response) {

        SnsSignUpActivity activity = (SnsSignUpActivity) target;
        activity.mLayoutProgress.setVisibility(View.GONE);

        String token = response.getBody().getApiKey();
        AppUtils.setStringPref(activity.getApplicationContext(), "token", token);

        Toast.makeText(activity.getApplicationContext(), R.string.message_complete_login, Toast.LENGTH_LONG).show();

        AppUtils.setBooleanPref(activity.getApplicationContext(), "pref_first_time_login", false);

        AnalyticsTracker.trackLoginSuccess();

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Reached through the nested ActivityRef created in onMdpFileLoaded, so the page screen is
     * target.target; directory and fileName locate the file the download task wrote.
     */
    @Override
    public void onComplete2(String directory, String fileName) {
        MdbnLibraryPageDetailActivity activity = (MdbnLibraryPageDetailActivity) ((ActivityRef)target).target;
        // Three analytics events are logged per completed download: one keyed by book id, two
        // keyed by page id.
        AnalyticsTracker.logScreenEvent(
                "作品集",
                "Download Book",
                String.valueOf(activity.bookId),
                "作品集ページ詳細画面");
        AnalyticsTracker.logScreenEvent(
                "作品集",
                "Download Page",
                String.valueOf(activity.page.getId()),
                "作品集ページ詳細画面");

        AnalyticsTracker.logScreenEvent("LibraryDownloadFile", String.valueOf(activity.page.getId()), "", "");

        File dir = new File(directory);
        File file = new File(dir, fileName);
        // The path is kept on the activity before opening, so refreshViews below sees the new
        // download even when opening fails.
        activity.lastDownloadedFile = file.getPath();
        Uri uri = Uri.fromFile(file);
        // A false result from handleIncomingUri only produces a toast with the URI; the path is
        // still saved and the views refreshed.
        if (!MdbnLibraryPageDetailActivity.handleIncomingUri(activity, uri)) {
            Toast.makeText(activity.getApplicationContext(), "openError: " + uri.toString(), Toast.LENGTH_LONG).show();
        }
        // The preference key ends in the model file id, so a model file id of 42 stores the path
        // under "MdbnLibraryLastDownloadMdp_42" and a later download of the same file overwrites
        // it.
        AppUtils.setStringPref(activity, "MdbnLibraryLastDownloadMdp_" + activity.page.getModelFileId(), activity.lastDownloadedFile);

        activity.refreshViews();

        Dialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    /**
     * Target must be a MaintenanceActivity with a showing progressDialog; each progress message
     * replaces the previous text.
     */
    @Override
    public void onProgress(String message) {
        ((MaintenanceActivity) target).progressDialog.setMessage(message);
    }

    /**
     * Target must be a ComicProjectSettingActivity; like kind 1 of onFailure(String), it shows
     * animator child 4 and then the message.
     */
    @Override
    public void onCreateError(String message) {
        ComicProjectSettingActivity activity = (ComicProjectSettingActivity) target;
        activity.mViewAnimator.setDisplayedChild(4);

        Toast.makeText(activity.getApplicationContext(),
                message,
                Toast.LENGTH_LONG).show();

    }


    @Override
    public void onPublished(Long paymentId, Long timestamp) {
    }
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {

        // Each kind reaches the same ContentPreviewLoadCallback through a different target type:
        // kind 2 a PhotoPagerAdapter or an ArtworkIdPagerAdapter, kind 3 also a PhotoPagerAdapter, others an ImagePagerAdapter. A
        // null callback makes the tap do nothing.
        switch (kind) {
            case 2: {
                ContentPreviewLoadCallback callback = target instanceof ArtworkIdPagerAdapter
                        ? ((ArtworkIdPagerAdapter) target).pendingTask : ((PhotoPagerAdapter) target).pendingTask;
                if (callback != null) {
                    ContentPreviewPagerActivity activity = callback.activity;

                    // The hide or show animation is chosen from the toolbar's current visibility;
                    // this method starts the animation but does not itself change the visibility.
                    if (activity.mToolbar.getVisibility() == View.VISIBLE) {
                        activity.mToolbar.startAnimation(activity.hideAnimation);
                    } else {
                        activity.mToolbar.startAnimation(activity.showAnimation);
                    }
                }
                return;
            }
            case 3: {
                ContentPreviewLoadCallback callback = ((PhotoPagerAdapter) target).pendingTask;
                if (callback != null) {
                    ContentPreviewPagerActivity activity = callback.activity;

                    if (activity.mToolbar.getVisibility() == View.VISIBLE) {
                        activity.mToolbar.startAnimation(activity.hideAnimation);
                    } else {
                        activity.mToolbar.startAnimation(activity.showAnimation);
                    }
                }
                return;
            }
            default: {
                // The adapter's extra must hold a ContentPreviewLoadCallback or null; any other
                // object there throws on this cast.
                ContentPreviewLoadCallback callback = (ContentPreviewLoadCallback) ((ImagePagerAdapter) target).extra;
                if (callback != null) {
                    ContentPreviewPagerActivity activity = callback.activity;

                    if (activity.mToolbar.getVisibility() == View.VISIBLE) {
                        activity.mToolbar.startAnimation(activity.hideAnimation);
                    } else {
                        activity.mToolbar.startAnimation(activity.showAnimation);
                    }
                }
                return;
            }
        }
    }

    /**
     * Target must be the page detail screen; the download is named "lib_<pageId>_<modelFileId>_"
     * plus ".mdp", so page 7 with model file 3 gives the prefix "lib_7_3_", and the callback wraps
     * this instance with kind 18 so its handlers reach the screen through target.target.
     */
    public void onMdpFileLoaded(MdbnLibraryMdpFile file) {
        String url = file.getUrl();
        MdbnLibraryPageDetailActivity activity = (MdbnLibraryPageDetailActivity) target;
        new FileDownloadTask2("image/vnd.firealpaca", url, "/",
                "lib_" + activity.page.getId() + "_" + activity.page.getModelFileId() + "_", null,
                ".mdp", new ActivityRef(this, 18)).execute(activity);
    }

    /**
     * Target must be an ExternalLoadingActivity; without a network or without a login the import
     * starts at once, and only a logged-in, connected device first runs an auth check.
     */
    public void startLoading(int mode) {
        final ExternalLoadingActivity activity = (ExternalLoadingActivity) target;

        if (!AppUtils.isNetworkAvailable(activity)) {
            ExternalLoadingActivity.startImport(activity);
            return;
        }

        if (!ApiRequestFactory.isLoggedIn(activity.getApplicationContext())) {
            ExternalLoadingActivity.startImport(activity);
            return;
        }

        // The handler wraps this instance, and the task keeps it in a kind-15 ActivityRef, so the
        // login results (codes 1, 2 and 3 from onProfileLoaded, onStart and onFailure) reach the
        // handler; storing the task on the activity keeps a reference to it while it runs.
        LoginErrorHandler handler = new LoginErrorHandler(this);
        activity.saveTask = new AuthTask(new ActivityRef(handler, 15), 6);
        activity.saveTask.execute(activity.getApplicationContext());
    }

    /**
     * A response without a body changes nothing; otherwise the four help URLs are published in the
     * app-wide valueMap before any background image is chosen.
     */
    public void applyAuthScreenInfo(AuthScreenInfoResponse js) {
        if(js.getBody() != null) {
            BrivoroPaintApp.valueMap.put(HelpUrl.DoesNotReceiveEmail, js.getBody().getDoesNotReceiveEmailUrl());
            BrivoroPaintApp.valueMap.put(HelpUrl.ForgetPasswordUrl, js.getBody().getForgetPasswordUrl());
            BrivoroPaintApp.valueMap.put(HelpUrl.WhatIsAccountUrl, js.getBody().getWhatIsAccountUrl());
            BrivoroPaintApp.valueMap.put(HelpUrl.WhatIsRestrictionUrl, js.getBody().getWhatIsRestrictionUrl());

            List<Image> backgroundImages;
            // Target must be a WelcomeActivity. Any orientation other than portrait uses the
            // landscape list.
            int orientation = ((WelcomeActivity)target).getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                backgroundImages = js.getBody().getPortraitBackgroundImages();
            } else {
                backgroundImages = js.getBody().getLandscapeBackgroundImages();
            }

            // The chosen list must be non-null; an empty list leaves the logo view as it was, and
            // otherwise nextInt picks a uniform index from 0 to size minus 1.
            if (!backgroundImages.isEmpty()) {
                Random random = new Random();
                int number = random.nextInt(backgroundImages.size());
                // Portrait uses centerInside, so the whole image fits within the view, while
                // landscape uses centerCrop, so the image fills the view and its overflow is cut
                // off; fit waits for the view's measured size before loading.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Picasso.get()
                            .load(backgroundImages.get(number).getUrl())
                            .fit()
                            .centerInside()
                            .into((ImageView) ((WelcomeActivity) target).findViewById(R.id.image_logo));
                } else {
                    Picasso.get()
                            .load(backgroundImages.get(number).getUrl())
                            .fit()
                            .centerCrop()
                            .into((ImageView) ((WelcomeActivity) target).findViewById(R.id.image_logo));
                }

            }
        }
    }



}
