/*
 * Copies the PageEditDialog inputs into the dialog's shared body object, hands that body to the
 * target fragment's PageEditListener and dismisses the dialog. Spinner positions become enum
 * values through the dialog's static index lookups, and the id comes from the "page_id" argument.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.os.AsyncTask;
import android.view.View;

import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;

import org.apache.commons.lang.StringUtils;

final class SaveClickListener implements View.OnClickListener {
    final PageEditDialog fragment;

    SaveClickListener(PageEditDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A click while the task is RUNNING does nothing. A null task, or one in any other status,
        // lets the save go ahead.
        if (fragment.task != null && fragment.task.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return;
        }

        String title = fragment.titleEdit.getText().toString();
        RenditionPageSpread spread = PageEditDialog.spreadsByIndex.get(
                fragment.spreadSpinner.getSelectedItemPosition());
        ComicItemType type = PageEditDialog.typesByIndex.get(
                fragment.typeSpinner.getSelectedItemPosition());
        String pageNumberValue = fragment.pageNumberEdit.getText().toString();
        String description = fragment.descriptionEdit.getText().toString();

        fragment.body.setId(fragment.getArguments().getLong("page_id"));
        fragment.body.setTitle(title);
        fragment.body.setRenditionPageSpread(spread);
        fragment.body.setComicItemType(type);
        Long pageNumber = null;
        // Only an all-digit entry gives a number. For example, "12" saves 12, while "", "12a" or
        // "-3" save null.
        if (!StringUtils.isEmpty(pageNumberValue)) {
            if (StringUtils.isNumeric(pageNumberValue)) {
                try {
                    pageNumber = Long.parseLong(pageNumberValue);
                } catch (NumberFormatException e) {
                    // Digits beyond the range of a long also save as null.
                    pageNumber = null;
                }
            }
        }
        fragment.body.setPageNumber(pageNumber);
        fragment.body.setDescription(description);

        ((PageEditDialog.PageEditListener) fragment.getTargetFragment()).onPageEdited(
                fragment.body);

        // The cast throws unless the target fragment implements PageEditListener. The listener
        // gets the dialog's own body object.
        fragment.dismiss();
    }
}
