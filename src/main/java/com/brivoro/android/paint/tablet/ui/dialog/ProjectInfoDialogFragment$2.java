/*
 * Reacts to the comic model's load and save results for the project info dialog by writing into
 * the dialog's fields and switching its view animator. After a successful load, onLoaded copies
 * each setting of the model's detailBody into the text fields, spinners and radio group, then
 * shows animator child 1. A load failure shows child 2 if child 0 is still displayed. A failed
 * save returns to child 1 with a toast, and a successful save notifies the target fragment and
 * dismisses the dialog. Cancellation and progress reports are ignored.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.ComicModel;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.resources.enums.BookbindingType;
import com.brivoro.drive.api.json.resources.enums.CoverSourceType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;

final class ProjectInfoDialogFragment$2 implements ComicModel.ComicListener {
    /**
     * Dialog whose views and comicModel every callback reads or writes; it is set once in the
     * constructor.
     */
    final ProjectInfoDialogFragment fragment;

    ProjectInfoDialogFragment$2(ProjectInfoDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onLoadFailed(String message) {
        // Child 0 is what the dialog shows while a request runs, so a failure seen there replaces
        // it with child 2. From any other child the current view stays and only the message is
        // toasted.
        if(fragment.mViewanimator.getDisplayedChild() == 0) {
            fragment.mViewanimator.setDisplayedChild(2);
            return;
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
    }

    @Override
    public final void onLoaded() {
        ComicsDetailResponseBody body;
        // The getters dereferenced below without null checks (related team, both DPI values,
        // width, height) must return values, or this method throws before the view switch at its
        // end.
        body = fragment.comicModel.detailBody;
        fragment.mTextTeamName.setText(body.getRelatedTeam().getName());
        fragment.mEdittextTitle.setText(body.getTitle());
        fragment.mEdittextPageResolution.setText(body.getDefaultDPI().toString());
        fragment.mEdittextCoverResolution.setText(body.getDefaultDPICover().toString());
        fragment.mEdittextDescription.setText(body.getDescription());
        // Each equals call is made on the constant, so a null unit from the body falls through to
        // the px label instead of throwing.
        if(DefaultUnit.MM.equals(body.getDefaultUnit())) {
            fragment.mTextUnit.setText(R.string.cm);
        } else if(DefaultUnit.MIN.equals(body.getDefaultUnit())) {
            fragment.mTextUnit.setText(R.string.inch);
        } else {
            fragment.mTextUnit.setText(R.string.px);
        }
        fragment.mEdittextPageWidth.setText(body.getDefaultWidth().toString());
        fragment.mEdittextPageHeight.setText(body.getDefaultHeight().toString());
        // Spinner positions are tied to enum values here and in the save handler, which maps
        // positions 0 to 2 back to RTL, LTR and TTB, so the two mappings must keep the same order.
        // A value that matches none of the branches leaves the spinner's current selection
        // unchanged.
        if(PageProgressionDirection.RTL.equals(body.getPageProgressionDirection()))
            fragment.mSpinnerPageFeedDirection.setSelection(0);
        else
        if(PageProgressionDirection.LTR.equals(body.getPageProgressionDirection()))
            fragment.mSpinnerPageFeedDirection.setSelection(1);
        else
        if(PageProgressionDirection.TTB.equals(body.getPageProgressionDirection()))
            fragment.mSpinnerPageFeedDirection.setSelection(2);
        if(RenditionOrientation.AUTO.equals(body.getRenditionOrientation()))
            fragment.mSpinnerPageDirection.setSelection(0);
        else
        if(RenditionOrientation.LANDSCAPE.equals(body.getRenditionOrientation()))
            fragment.mSpinnerPageDirection.setSelection(1);
        else
        if(RenditionOrientation.PORTRAIT.equals(body.getRenditionOrientation()))
            fragment.mSpinnerPageDirection.setSelection(2);
        if(DefaultColorMode.RGBA_32.equals(body.getDefaultColorMode()))
            fragment.mSpinnerPageColor.setSelection(0);
        else
        if(DefaultColorMode.GRAYSCALE_8.equals(body.getDefaultColorMode()))
            fragment.mSpinnerPageColor.setSelection(1);
        else
        if(DefaultColorMode.MONOCHROME_1.equals(body.getDefaultColorMode()))
            fragment.mSpinnerPageColor.setSelection(2);
        // Five values map to positions 0 to 4 in the order AUTO, BOTH, LANDSCAPE, NONE, PORTRAIT,
        // which is the same order the save handler reads back.
        if(RenditionSpread.AUTO.equals(body.getRenditionSpread()))
            fragment.mSpinnerRenditionSpread.setSelection(0);
        else
        if(RenditionSpread.BOTH.equals(body.getRenditionSpread()))
            fragment.mSpinnerRenditionSpread.setSelection(1);
        else
        if(RenditionSpread.LANDSCAPE.equals(body.getRenditionSpread()))
            fragment.mSpinnerRenditionSpread.setSelection(2);
        else
        if(RenditionSpread.NONE.equals(body.getRenditionSpread()))
            fragment.mSpinnerRenditionSpread.setSelection(3);
        else
        if(RenditionSpread.PORTRAIT.equals(body.getRenditionSpread()))
            fragment.mSpinnerRenditionSpread.setSelection(4);
        if(DefaultRenditionFirstPageSpread.AUTO.equals(body.getDefaultRenditionFirstPageSpread()))
            fragment.mSpinnerDefaultRenditionFirstPageSpread.setSelection(0);
        else
        if(DefaultRenditionFirstPageSpread.CENTER.equals(body.getDefaultRenditionFirstPageSpread()))
            fragment.mSpinnerDefaultRenditionFirstPageSpread.setSelection(1);
        else
        if(DefaultRenditionFirstPageSpread.LEFT.equals(body.getDefaultRenditionFirstPageSpread()))
            fragment.mSpinnerDefaultRenditionFirstPageSpread.setSelection(2);
        else
        if(DefaultRenditionFirstPageSpread.RIGHT.equals(body.getDefaultRenditionFirstPageSpread()))
            fragment.mSpinnerDefaultRenditionFirstPageSpread.setSelection(3);
        // The cover color spinner is also filled from the default color mode, so it starts at the
        // same position as the page color spinner.
        if(DefaultColorMode.RGBA_32.equals(body.getDefaultColorMode()))
            fragment.mSpinnerCoverColor.setSelection(0);
        else
        if(DefaultColorMode.GRAYSCALE_8.equals(body.getDefaultColorMode()))
            fragment.mSpinnerCoverColor.setSelection(1);
        else
        if(DefaultColorMode.MONOCHROME_1.equals(body.getDefaultColorMode()))
            fragment.mSpinnerCoverColor.setSelection(2);
        // Frame, bleed and spine sizes may be null in the body; when one is null, its field keeps
        // whatever text it already had.
        if(body.getDefaultOuterFrameWidth() != null)
            fragment.mEdittextOutsideSizeWidth.setText(body.getDefaultOuterFrameWidth().toString());
        if(body.getDefaultOuterFrameHeight() != null)
            fragment.mEdittextOutsideSizeHeight.setText(body.getDefaultOuterFrameHeight().toString());
        if(body.getDefaultInnerFrameWidth() != null)
            fragment.mEdittextInsideSizeWidth.setText(body.getDefaultInnerFrameWidth().toString());
        if(body.getDefaultInnerFrameHeight() != null)
            fragment.mEdittextInsideSizeHeight.setText(body.getDefaultInnerFrameHeight().toString());
        if(body.getDefaultBleedWidth() != null)
            fragment.mEdittextBleed.setText(body.getDefaultBleedWidth().toString());
        if(body.getDefaultSpineWidth() != null)
            fragment.mEdittextSpineWidth.setText(body.getDefaultSpineWidth().toString());
        // Only the exact string "#ffffff" selects white, because String.equals is case-sensitive;
        // any other value, including null or "#FFFFFF", selects clear.
        if("#ffffff".equals(body.getDefaultBackgroundColor()))
            fragment.mRadioGroupBackgroundColor.check(R.id.radioButton_background_color_white);
        else
            fragment.mRadioGroupBackgroundColor.check(R.id.radioButton_background_color_clear);
        // Unlike the spinners above, the print spinners fall back to position 0 when nothing
        // matches, and their known values start at position 1; for example, PERFECT_BIND selects
        // 2.
        if(BookbindingType.SADDLE_STITCHING.equals(body.getBookbindingType()))
            fragment.mSpinnerPrintBookbind.setSelection(1);
        else
        if(BookbindingType.PERFECT_BIND.equals(body.getBookbindingType()))
            fragment.mSpinnerPrintBookbind.setSelection(2);
        else
            fragment.mSpinnerPrintBookbind.setSelection(0);
        // Six cover types take positions 1 to 6 in the order SINGLE_1, SINGLE_2, SINGLE_4,
        // SINGLE_4_SPINE, SPREAD_1, SPREAD_2; any other value, null included, selects 0.
        if(CoverSourceType.SINGLE_1.equals(body.getCoverSourceType()))
            fragment.mSpinnerPrintCoverType.setSelection(1);
        else
        if(CoverSourceType.SINGLE_2.equals(body.getCoverSourceType()))
            fragment.mSpinnerPrintCoverType.setSelection(2);
        else
        if(CoverSourceType.SINGLE_4.equals(body.getCoverSourceType()))
            fragment.mSpinnerPrintCoverType.setSelection(3);
        else
        if(CoverSourceType.SINGLE_4_SPINE.equals(body.getCoverSourceType()))
            fragment.mSpinnerPrintCoverType.setSelection(4);
        else
        if(CoverSourceType.SPREAD_1.equals(body.getCoverSourceType()))
            fragment.mSpinnerPrintCoverType.setSelection(5);
        else
        if(CoverSourceType.SPREAD_2.equals(body.getCoverSourceType()))
            fragment.mSpinnerPrintCoverType.setSelection(6);
        else
            fragment.mSpinnerPrintCoverType.setSelection(0);
        // Switches to child 1 only after every field is filled, so the form appears with the
        // loaded values already in place.
        fragment.mViewanimator.setDisplayedChild(1);
    }

    @Override
    public final void onProgress(Long progress, Long total) {
    }

    @Override
    public final void onSaveFailed(String message) {
        // Brings back child 1 so the form, with the entered text still in its fields, replaces the
        // busy view while the message is shown.
        fragment.mViewanimator.setDisplayedChild(1);
        Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSaved() {
        // The target fragment must implement OnProjectInfoSavedListener, or the cast throws
        // ClassCastException. The target is told of the save before the dialog is dismissed.
        ProjectInfoDialogFragment.OnProjectInfoSavedListener listener = (ProjectInfoDialogFragment.OnProjectInfoSavedListener)fragment.getTargetFragment();
        listener.onSaved();
        fragment.dismiss();
    }
}
