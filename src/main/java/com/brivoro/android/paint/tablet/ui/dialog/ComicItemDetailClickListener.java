/*
 * Handles the two buttons of the page edit dialog. Kind 0 retries loading the page detail after a
 * network error. Any other kind reads the form, writes it into the dialog's item body and hands
 * that body to the target list fragment before closing the dialog.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.os.AsyncTask;
import android.view.View;

import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;

import org.apache.commons.lang.StringUtils;

public final class ComicItemDetailClickListener implements View.OnClickListener {

    public final int kind;
    public final ComicItemDetailDialogFragment owner;

    public ComicItemDetailClickListener(ComicItemDetailDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                ComicItemDetailDialogFragment dialogFragment = owner;
                // A press while the detail request is still running does nothing.
                if (dialogFragment.apiTask != null
                        && dialogFragment.apiTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                    return;
                }
                String title = dialogFragment.titleEdit.getText().toString();
                // Spinner positions are turned back into enums through the dialog's static tables;
                // for example, position 2 gives LEFT and type position 9 gives NONPAGE.
                RenditionPageSpread renditionPageSpread = (RenditionPageSpread) ComicItemDetailDialogFragment
                        .renditionPageSpreads
                        .get(dialogFragment.renditionPageSpreadSpinner
                                .getSelectedItemPosition());
                ComicItemType comicItemType = (ComicItemType) ComicItemDetailDialogFragment.comicItemTypes
                        .get(dialogFragment.comicItemTypeSpinner
                                .getSelectedItemPosition());
                String pageNumberString = dialogFragment.pageNumberEdit.getText().toString();
                String description = dialogFragment.descriptionEdit.getText().toString();
                // The id always comes from the page_id argument, not from the form.
                dialogFragment.itemBody.setId(dialogFragment.getArguments()
                        .getLong("page_id"));
                dialogFragment.itemBody.setTitle(title);
                dialogFragment.itemBody.setRenditionPageSpread(renditionPageSpread);
                dialogFragment.itemBody.setComicItemType(comicItemType);
                Long pageNumber = null;
                // isNumeric in this commons-lang package accepts an empty string, hence the
                // isEmpty check; it rejects signs and decimals, so "-3" or "2.5" store null.
                // Twenty nines pass isNumeric but overflow a long, throw, and also store null.
                if (!StringUtils.isEmpty(pageNumberString)
                        && StringUtils.isNumeric(pageNumberString)) {
                    try {
                        pageNumber = Long.parseLong(pageNumberString);
                    } catch (NumberFormatException e) {
                        pageNumber = null;
                    }
                }
                dialogFragment.itemBody.setPageNumber(pageNumber);
                dialogFragment.itemBody.setDescription(description);
                // The target fragment is cast to ComicItemListFragment, so any other target throws
                // ClassCastException here.
                ComicItemEditCallback callback = (ComicItemEditCallback) dialogFragment.getTargetFragment();
                ((ComicItemListFragment) callback)
                        .updateItem(dialogFragment.itemBody);
                dialogFragment.dismiss();
                break;
            }
            case 0: {
                ComicItemDetailDialogFragment dialogFragment = owner;
                // Shows the animator's first child again and starts a fresh request, which
                // replaces apiTask.
                dialogFragment.viewAnimator.setDisplayedChild(0);
                dialogFragment.fetchItemDetail();
                break;
            }
        }
    }

}
