/*
 * Receives loader, color-picker, response and click callbacks and writes their results into the
 * single dialog fragment held in target. The mode fixed at construction decides which fragment
 * class target is cast to in the methods that check it; the other methods assume one fixed class.
 * Loaded details fill the form widgets and then switch the fragment's ViewAnimator to child 1. A
 * failure that arrives while child 0 is still displayed switches to child 2; otherwise the current
 * view stays and the message appears as a Toast. openSocialLink logs an analytics event for the
 * tapped icon and opens the matching URL.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;
import com.brivoro.drive.api.json.resources.enums.CoverSourceType;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;

import annotation.ComicEventListener;
import app.color.ColorCallback;

import java.util.Locale;

public final class ArtworkLoadCallback implements ComicEventListener,
        ColorCallback, ResponseListener {
    /**
     * Selects the target's class. In onDetailLoaded and onCreateError, 0 means
     * IllustrationInfoDialogFragment and every other value means ProjectInfoDialogFragment. In
     * onFailure, 0 and 1 map the same way and any other value means ComicItemDetailDialogFragment.
     * onColorChanged, openSocialLink, onCreateSuccess and onSuccess ignore mode and cast target to
     * a fixed class, so the caller must pair each target with only the callbacks that fit it.
     */
    public final int mode;
    /**
     * Held as Object and cast inside each callback, so a target of the wrong class fails with
     * ClassCastException only when that callback fires.
     */
    public final Object target;

    public ArtworkLoadCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Copies the loaded detail into the form widgets and only then switches the ViewAnimator to
     * child 1, so the form is shown already filled.
     */
    @Override
    public void onDetailLoaded() {
        switch (this.mode) {
            case 0:
                IllustrationInfoDialogFragment illustrationInfoDialogFragment = (IllustrationInfoDialogFragment) this.target;
                // The loader's comics field must hold an IllustrationsDetailResponseBody, and
                // getRelatedTeam() must be non-null or the next line throws before the view
                // switches.
                IllustrationsDetailResponseBody responseBody = (IllustrationsDetailResponseBody) illustrationInfoDialogFragment.loader.comics;
                illustrationInfoDialogFragment.mTextTeamName.setText(responseBody.getRelatedTeam().getName());
                illustrationInfoDialogFragment.mEdittextTitle.setText(responseBody.getTitle());
                illustrationInfoDialogFragment.mEdittextDescription.setText(responseBody.getDescription());
                illustrationInfoDialogFragment.mViewanimator.setDisplayedChild(1);
                break;
            default:
                ProjectInfoDialogFragment projectInfoDialogFragment = (ProjectInfoDialogFragment) this.target;
                // Team, DPI, cover DPI, width and height are dereferenced without null checks,
                // unlike the frame, bleed and spine values further down, so all of them must be
                // present in the body.
                ComicsDetailResponseBody body = projectInfoDialogFragment.loader.detailBody;
                projectInfoDialogFragment.mTextTeamName.setText(body.getRelatedTeam().getName());
                projectInfoDialogFragment.mEdittextTitle.setText(body.getTitle());
                projectInfoDialogFragment.mEdittextPageResolution.setText(body.getDefaultDPI().toString());
                projectInfoDialogFragment.mEdittextCoverResolution.setText(body.getDefaultDPICover().toString());
                projectInfoDialogFragment.mEdittextDescription.setText(body.getDescription());
                // Constants are compared with equals on the constant side, so a null unit is safe
                // and falls through to the px label; MM selects R.string.cm and MIN selects
                // R.string.inch.
                if (com.brivoro.drive.api.json.resources.enums.DefaultUnit.MM.equals(body.getDefaultUnit())) {
                    projectInfoDialogFragment.mTextUnit.setText(R.string.cm);
                } else if (com.brivoro.drive.api.json.resources.enums.DefaultUnit.MIN.equals(body.getDefaultUnit())) {
                    projectInfoDialogFragment.mTextUnit.setText(R.string.inch);
                } else {
                    projectInfoDialogFragment.mTextUnit.setText(R.string.px);
                }
                projectInfoDialogFragment.mEdittextPageWidth.setText(body.getDefaultWidth().toString());
                projectInfoDialogFragment.mEdittextPageHeight.setText(body.getDefaultHeight().toString());

                // Spinner positions must match the order of the spinner's entries: RTL is 0, LTR
                // is 1, TTB is 2. Any other value, including null, leaves the current selection
                // unchanged. The chains that follow work the same way.
                if (com.brivoro.drive.api.json.resources.enums.PageProgressionDirection.RTL.equals(body.getPageProgressionDirection())) {
                    projectInfoDialogFragment.mSpinnerPageFeedDirection.setSelection(0);
                } else if (com.brivoro.drive.api.json.resources.enums.PageProgressionDirection.LTR.equals(body.getPageProgressionDirection())) {
                    projectInfoDialogFragment.mSpinnerPageFeedDirection.setSelection(1);
                } else if (com.brivoro.drive.api.json.resources.enums.PageProgressionDirection.TTB.equals(body.getPageProgressionDirection())) {
                    projectInfoDialogFragment.mSpinnerPageFeedDirection.setSelection(2);
                }

                if (com.brivoro.drive.api.json.resources.enums.RenditionOrientation.AUTO.equals(body.getRenditionOrientation())) {
                    projectInfoDialogFragment.mSpinnerPageDirection.setSelection(0);
                } else if (com.brivoro.drive.api.json.resources.enums.RenditionOrientation.LANDSCAPE.equals(body.getRenditionOrientation())) {
                    projectInfoDialogFragment.mSpinnerPageDirection.setSelection(1);
                } else if (com.brivoro.drive.api.json.resources.enums.RenditionOrientation.PORTRAIT.equals(body.getRenditionOrientation())) {
                    projectInfoDialogFragment.mSpinnerPageDirection.setSelection(2);
                }

                if (com.brivoro.drive.api.json.resources.enums.DefaultColorMode.RGBA_32.equals(body.getDefaultColorMode())) {
                    projectInfoDialogFragment.mSpinnerPageColor.setSelection(0);
                } else if (com.brivoro.drive.api.json.resources.enums.DefaultColorMode.GRAYSCALE_8.equals(body.getDefaultColorMode())) {
                    projectInfoDialogFragment.mSpinnerPageColor.setSelection(1);
                } else if (com.brivoro.drive.api.json.resources.enums.DefaultColorMode.MONOCHROME_1.equals(body.getDefaultColorMode())) {
                    projectInfoDialogFragment.mSpinnerPageColor.setSelection(2);
                }

                // Five values map to positions 0 to 4; for example, NONE selects position 3.
                if (com.brivoro.drive.api.json.resources.enums.RenditionSpread.AUTO.equals(body.getRenditionSpread())) {
                    projectInfoDialogFragment.mSpinnerRenditionSpread.setSelection(0);
                } else if (com.brivoro.drive.api.json.resources.enums.RenditionSpread.BOTH.equals(body.getRenditionSpread())) {
                    projectInfoDialogFragment.mSpinnerRenditionSpread.setSelection(1);
                } else if (com.brivoro.drive.api.json.resources.enums.RenditionSpread.LANDSCAPE.equals(body.getRenditionSpread())) {
                    projectInfoDialogFragment.mSpinnerRenditionSpread.setSelection(2);
                } else if (com.brivoro.drive.api.json.resources.enums.RenditionSpread.NONE.equals(body.getRenditionSpread())) {
                    projectInfoDialogFragment.mSpinnerRenditionSpread.setSelection(3);
                } else if (com.brivoro.drive.api.json.resources.enums.RenditionSpread.PORTRAIT.equals(body.getRenditionSpread())) {
                    projectInfoDialogFragment.mSpinnerRenditionSpread.setSelection(4);
                }

                if (DefaultRenditionFirstPageSpread.AUTO.equals(body.getDefaultRenditionFirstPageSpread())) {
                    projectInfoDialogFragment.mSpinnerDefaultRenditionFirstPageSpread.setSelection(0);
                } else if (DefaultRenditionFirstPageSpread.CENTER.equals(body.getDefaultRenditionFirstPageSpread())) {
                    projectInfoDialogFragment.mSpinnerDefaultRenditionFirstPageSpread.setSelection(1);
                } else if (DefaultRenditionFirstPageSpread.LEFT.equals(body.getDefaultRenditionFirstPageSpread())) {
                    projectInfoDialogFragment.mSpinnerDefaultRenditionFirstPageSpread.setSelection(2);
                } else if (DefaultRenditionFirstPageSpread.RIGHT.equals(body.getDefaultRenditionFirstPageSpread())) {
                    projectInfoDialogFragment.mSpinnerDefaultRenditionFirstPageSpread.setSelection(3);
                }

                // The cover color spinner reads the same getDefaultColorMode as the page color
                // spinner, so both end up on the same position.
                if (com.brivoro.drive.api.json.resources.enums.DefaultColorMode.RGBA_32.equals(body.getDefaultColorMode())) {
                    projectInfoDialogFragment.mSpinnerCoverColor.setSelection(0);
                } else if (com.brivoro.drive.api.json.resources.enums.DefaultColorMode.GRAYSCALE_8.equals(body.getDefaultColorMode())) {
                    projectInfoDialogFragment.mSpinnerCoverColor.setSelection(1);
                } else if (com.brivoro.drive.api.json.resources.enums.DefaultColorMode.MONOCHROME_1.equals(body.getDefaultColorMode())) {
                    projectInfoDialogFragment.mSpinnerCoverColor.setSelection(2);
                }

                // Frame, bleed and spine sizes are optional; a null value leaves that field's
                // existing text in place.
                if (body.getDefaultOuterFrameWidth() != null) {
                    projectInfoDialogFragment.mEdittextOutsideSizeWidth.setText(body.getDefaultOuterFrameWidth().toString());
                }
                if (body.getDefaultOuterFrameHeight() != null) {
                    projectInfoDialogFragment.mEdittextOutsideSizeHeight.setText(body.getDefaultOuterFrameHeight().toString());
                }
                if (body.getDefaultInnerFrameWidth() != null) {
                    projectInfoDialogFragment.mEdittextInsideSizeWidth.setText(body.getDefaultInnerFrameWidth().toString());
                }
                if (body.getDefaultInnerFrameHeight() != null) {
                    projectInfoDialogFragment.mEdittextInsideSizeHeight.setText(body.getDefaultInnerFrameHeight().toString());
                }
                if (body.getDefaultBleedWidth() != null) {
                    projectInfoDialogFragment.mEdittextBleed.setText(body.getDefaultBleedWidth().toString());
                }
                if (body.getDefaultSpineWidth() != null) {
                    projectInfoDialogFragment.mEdittextSpineWidth.setText(body.getDefaultSpineWidth().toString());
                }
                // This is an exact, case-sensitive string match: "#ffffff" checks white, while
                // "#FFFFFF" or null checks clear.
                if ("#ffffff".equals(body.getDefaultBackgroundColor())) {
                    projectInfoDialogFragment.mRadioGroupBackgroundColor.check(R.id.radioButton_background_color_white);
                } else {
                    projectInfoDialogFragment.mRadioGroupBackgroundColor.check(R.id.radioButton_background_color_clear);
                }

                // Unlike the chains above, an unmatched or null type falls back to position 0, so
                // position 0 stands for any other binding; SADDLE_STITCHING is 1 and PERFECT_BIND
                // is 2.
                if (com.brivoro.drive.api.json.resources.enums.BookbindingType.SADDLE_STITCHING.equals(body.getBookbindingType())) {
                    projectInfoDialogFragment.mSpinnerPrintBookbind.setSelection(1);
                } else if (com.brivoro.drive.api.json.resources.enums.BookbindingType.PERFECT_BIND.equals(body.getBookbindingType())) {
                    projectInfoDialogFragment.mSpinnerPrintBookbind.setSelection(2);
                } else {
                    projectInfoDialogFragment.mSpinnerPrintBookbind.setSelection(0);
                }

                // The six known cover types map to positions 1 to 6 in order, for example SPREAD_1
                // to 5; anything else, including null, selects 0.
                if (com.brivoro.drive.api.json.resources.enums.CoverSourceType.SINGLE_1.equals(body.getCoverSourceType())) {
                    projectInfoDialogFragment.mSpinnerPrintCoverType.setSelection(1);
                } else if (com.brivoro.drive.api.json.resources.enums.CoverSourceType.SINGLE_2.equals(body.getCoverSourceType())) {
                    projectInfoDialogFragment.mSpinnerPrintCoverType.setSelection(2);
                } else if (com.brivoro.drive.api.json.resources.enums.CoverSourceType.SINGLE_4.equals(body.getCoverSourceType())) {
                    projectInfoDialogFragment.mSpinnerPrintCoverType.setSelection(3);
                } else if (com.brivoro.drive.api.json.resources.enums.CoverSourceType.SINGLE_4_SPINE.equals(body.getCoverSourceType())) {
                    projectInfoDialogFragment.mSpinnerPrintCoverType.setSelection(4);
                } else if (CoverSourceType.SPREAD_1.equals(body.getCoverSourceType())) {
                    projectInfoDialogFragment.mSpinnerPrintCoverType.setSelection(5);
                } else if (CoverSourceType.SPREAD_2.equals(body.getCoverSourceType())) {
                    projectInfoDialogFragment.mSpinnerPrintCoverType.setSelection(6);
                } else {
                    projectInfoDialogFragment.mSpinnerPrintCoverType.setSelection(0);
                }
                projectInfoDialogFragment.mViewanimator.setDisplayedChild(1);
                break;
        }
    }

    /**
     * Shows child 1 again so the form stays editable, then posts the message as a long Toast.
     * getActivity() must be non-null, meaning the fragment must still be attached.
     */
    @Override
    public void onCreateError(String description) {
        switch (this.mode) {
            case 0:
                IllustrationInfoDialogFragment illustrationInfoDialogFragment = (IllustrationInfoDialogFragment) this.target;
                illustrationInfoDialogFragment.mViewanimator.setDisplayedChild(1);
                Toast.makeText(illustrationInfoDialogFragment.getActivity().getApplicationContext(), description, Toast.LENGTH_LONG).show();
                break;
            default:
                ProjectInfoDialogFragment projectInfoDialogFragment = (ProjectInfoDialogFragment) this.target;
                projectInfoDialogFragment.mViewanimator.setDisplayedChild(1);
                Toast.makeText(projectInfoDialogFragment.getActivity().getApplicationContext(), description, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Only changes made by the user are handled; programmatic changes are ignored here.
     */
    @Override
    public void onColorChanged(int newColor, boolean fromUser) {
        if (fromUser) {
            ColorPickerDialog colorPickerDialog = (ColorPickerDialog) this.target;
            // Unchecks whatever favourite is currently checked, so no saved swatch stays marked
            // once the user picks a different color.
            colorPickerDialog.favoriteColorsGrid.setItemChecked(colorPickerDialog.favoriteColorsGrid.getCheckedItemPosition(), false);
            // Nothing is selected after the uncheck, so the remove button is turned off.
            colorPickerDialog.removeColorButton.setEnabled(false);
            colorPickerDialog.setSeekBarsFromColor(newColor);
        }
    }

    /**
     * Intentionally does nothing for this listener.
     */
    @Override
    public void onPublished(Long bannerId, Long bannerDate) {

    }

    /**
     * iconResId is the drawable resource id of the tapped icon; an id not listed here does nothing.
     */
    public void openSocialLink(int iconResId) {
        int defaultIndex = OfficialSnsDialog.DEFAULT_INDEX;
        OfficialSnsDialog fragment = (OfficialSnsDialog) this.target;
        // Dereferences the fragment, so a null target throws NullPointerException here, before any
        // tracking or navigation.
        fragment.getClass();
        Locale locale = Locale.getDefault();
        switch (iconResId) {
            case R.drawable.ic_bilibili:
                String locale2 = locale.toString();
                // Tracking runs inside a try whose catch swallows every exception, including a
                // null static tracker, so a logging failure never stops the link from opening.
                try {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("HomeActivity")
                            .setAction("Click Official Youku")
                            .setLabel(locale2);
                    Tracker tracker = BrivoroPaintApp.tracker;
                    tracker.send(eventBuilder.build());
                    AnalyticsTracker.logViewItem("HomeActivity", "Click Official Youku", locale2);
                } catch (Exception e) {
                }
                // getActivity() and getString() need the dialog to still be attached when the icon
                // is tapped.
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.bilibili_url));
                return;
            case R.drawable.ic_official_facebook:
                String locale3 = locale.toString();
                try {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("HomeActivity")
                            .setAction("Click Official Facebook")
                            .setLabel(locale3);
                    Tracker tracker = BrivoroPaintApp.tracker;
                    tracker.send(eventBuilder.build());
                    AnalyticsTracker.logViewItem("HomeActivity", "Click Official Facebook", locale3);
                } catch (Exception e) {
                }
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.facebook_url));
                return;
            case R.drawable.ic_official_tumblr:
                String locale4 = locale.toString();
                try {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("HomeActivity")
                            .setAction("Click Official Tumblr")
                            .setLabel(locale4);
                    Tracker tracker = BrivoroPaintApp.tracker;
                    tracker.send(eventBuilder.build());
                    AnalyticsTracker.logViewItem("HomeActivity", "Click Official Tumblr", locale4);
                } catch (Exception e) {
                }
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.tumblr_url));
                return;
            case R.drawable.ic_official_twitter:
                // These helpers are called outside any try block, so an exception thrown by them
                // ends the method before the link opens.
                AnalyticsTracker.trackOfficialTwitter(locale.toString());
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.twitter_url));
                return;
            case R.drawable.ic_official_youtube:
                AnalyticsTracker.trackOfficialYoutube(locale.toString());
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.youtube_url));
                return;
            case R.drawable.ic_weibo:
                String locale5 = locale.toString();
                try {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("HomeActivity")
                            .setAction("Click Official Weibo")
                            .setLabel(locale5);
                    Tracker tracker = BrivoroPaintApp.tracker;
                    tracker.send(eventBuilder.build());
                    AnalyticsTracker.logViewItem("HomeActivity", "Click Official Weibo", locale5);
                } catch (Exception e) {
                }
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.weibo_url));
                return;
            case R.drawable.ic_baidu:
                String locale6 = locale.toString();
                try {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("HomeActivity")
                            .setAction("Click Official Baidu")
                            .setLabel(locale6);
                    Tracker tracker = BrivoroPaintApp.tracker;
                    tracker.send(eventBuilder.build());
                    AnalyticsTracker.logViewItem("HomeActivity", "Click Official Baidu", locale6);
                } catch (Exception e) {
                }
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.baidu_url));
                return;
            case R.drawable.ic_vk:
                String locale7 = locale.toString();
                try {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("HomeActivity")
                            .setAction("Click Official Vk")
                            .setLabel(locale7);
                    Tracker tracker = BrivoroPaintApp.tracker;
                    tracker.send(eventBuilder.build());
                    AnalyticsTracker.logViewItem("HomeActivity", "Click Official Vk", locale7);
                } catch (Exception e) {
                }
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.vk_url));
                return;
            case R.drawable.ic_plurk:
                String locale8 = locale.toString();
                try {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("HomeActivity")
                            .setAction("Click Official Plurk")
                            .setLabel(locale8);
                    Tracker tracker = BrivoroPaintApp.tracker;
                    tracker.send(eventBuilder.build());
                    AnalyticsTracker.logViewItem("HomeActivity", "Click Official Plurk", locale8);
                } catch (Exception e) {
                }
                AppUtils.openUrlBrowsable(fragment.getActivity(), fragment.getString(R.string.plurk_url));
                return;
        }
    }

    /**
     * Intentionally does nothing for this listener.
     */
    @Override
    public void onClosed() {

    }

    /**
     * Ignores mode; target must be a ProjectInfoDialogFragment whose target fragment is a
     * ComicListFragment. The list is refreshed first, and then this dialog is dismissed.
     */
    @Override
    public void onCreateSuccess() {
        ProjectInfoDialogFragment projectInfoDialogFragment = (ProjectInfoDialogFragment) this.target;
        ((ComicListFragment) projectInfoDialogFragment.getTargetFragment()).refreshList();
        projectInfoDialogFragment.dismiss();
    }

    /**
     * If child 0 is still displayed, no content has been shown yet, so the error view (child 2)
     * replaces it; otherwise the form stays visible and the message appears as a Toast.
     */
    @Override
    public void onFailure(String description) {
        switch (this.mode) {
            case 0:
                IllustrationInfoDialogFragment illustrationInfoDialogFragment = (IllustrationInfoDialogFragment) this.target;
                if (illustrationInfoDialogFragment.mViewanimator.getDisplayedChild() != 0)
                    Toast.makeText(illustrationInfoDialogFragment.getActivity().getApplicationContext(), description, Toast.LENGTH_LONG).show();
                else
                    illustrationInfoDialogFragment.mViewanimator.setDisplayedChild(2);
                break;
            case 1:
                ProjectInfoDialogFragment projectInfoDialogFragment = (ProjectInfoDialogFragment) this.target;
                if (projectInfoDialogFragment.mViewanimator.getDisplayedChild() != 0)
                    Toast.makeText(projectInfoDialogFragment.getActivity().getApplicationContext(), description, Toast.LENGTH_LONG).show();
                else
                    projectInfoDialogFragment.mViewanimator.setDisplayedChild(2);
                break;
            // Every mode other than 0 and 1 switches straight to child 2, with no Toast and no
            // check of the current child.
            default:
                ((ComicItemDetailDialogFragment) this.target).viewAnimator.setDisplayedChild(2);
                break;
        }
    }

    /**
     * Intentionally does nothing for this listener.
     */
    @Override
    public void onColorSelected(int newColor) {

    }

    /**
     * obj must be a ComicItemsDetailResponse and target a ComicItemDetailDialogFragment.
     */
    @Override
    public void onSuccess(Object obj) {
        ComicItemsDetailResponseBody responseBody = ((ComicItemsDetailResponse) obj).getBody();
        ComicItemDetailDialogFragment fragment = (ComicItemDetailDialogFragment) this.target;
        // The body is stored before the null check, so a null body also sets itemBody to null
        // before the error view (child 2) is shown.
        fragment.itemBody = responseBody;
        if (responseBody == null) {
            fragment.viewAnimator.setDisplayedChild(2);
            return;
        }
        if (responseBody.getTitle() != null) {
            fragment.titleEdit.setText(fragment.itemBody.getTitle());
        }
        // The two static maps must contain the body's values: a missing key returns null, and
        // unboxing that null to int throws NullPointerException.
        fragment.renditionPageSpreadSpinner.setSelection((Integer) ComicItemDetailDialogFragment.renditionPageSpreadIndex.get(fragment.itemBody.getRenditionPageSpread()));
        fragment.comicItemTypeSpinner.setSelection((Integer) ComicItemDetailDialogFragment.comicItemTypeIndex.get(fragment.itemBody.getComicItemType()));
        // Page number and description are optional; a null value leaves the field untouched.
        if (fragment.itemBody.getPageNumber() != null) {
            fragment.pageNumberEdit.setText(fragment.itemBody.getPageNumber().toString());
        }
        if (fragment.itemBody.getDescription() != null) {
            fragment.descriptionEdit.setText(fragment.itemBody.getDescription());
        }
        fragment.viewAnimator.setDisplayedChild(1);
    }
}
