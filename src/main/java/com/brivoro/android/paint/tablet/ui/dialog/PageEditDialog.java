/*
 * Shows and loads the edit form for one comic page. newInstance stores the comic and page ids, and
 * onCreateDialog inflates the form and starts fetchItem. fetchItem requests the page detail from
 * the drive API through ApiRequestTask, fills the fields and switches the ViewAnimator to child 1,
 * or to child 2 on error or an empty body. Spinner positions convert to and from spread and
 * item-type enums through paired lookup tables. After the dialog is shown the positive button gets
 * a SaveClickListener, and dismissing the dialog cancels the pending request.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewAnimator;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;

import java.util.HashMap;
import java.util.Map;

public final class PageEditDialog extends DialogFragment {
    /**
     * Maps spread spinner positions to enums, and indexBySpread below is its inverse. The two
     * tables must list the same position order.
     */
    static final SparseArray<RenditionPageSpread> spreadsByIndex = new SparseArray<RenditionPageSpread>() {
        {
            put(0, RenditionPageSpread.AUTO);
            put(1, RenditionPageSpread.CENTER);
            put(2, RenditionPageSpread.LEFT);
            put(3, RenditionPageSpread.RIGHT);
        }
    };
    /**
     * __EMPTY__ and a null spread both select position 0, the same as AUTO.
     */
    private static final Map<RenditionPageSpread, Integer> indexBySpread = new HashMap<RenditionPageSpread, Integer>() {
        {
            put(RenditionPageSpread.AUTO, 0);
            put(RenditionPageSpread.CENTER, 1);
            put(RenditionPageSpread.LEFT, 2);
            put(RenditionPageSpread.RIGHT, 3);
            put(RenditionPageSpread.__EMPTY__, 0);
            put(null, 0);
        }
    };

    /**
     * Maps type spinner positions to item types, and indexByType gives the reverse lookup used
     * when filling the form.
     */
    static final SparseArray<ComicItemType> typesByIndex = new SparseArray<ComicItemType>() {
        {
            put(0, ComicItemType.PAGE);
            put(1, ComicItemType.COVER);
            put(2, ComicItemType.COVER_1);
            put(3, ComicItemType.COVER_2);
            put(4, ComicItemType.COVER_3);
            put(5, ComicItemType.COVER_4);
            put(6, ComicItemType.COVER_14);
            put(7, ComicItemType.COVER_23);
            put(8, ComicItemType.SPINE);
            put(9, ComicItemType.NONPAGE);
        }
    };
    private static Map<ComicItemType, Integer> indexByType = new HashMap<ComicItemType, Integer>() {
        {
            put(ComicItemType.PAGE, 0);
            put(ComicItemType.COVER, 1);
            put(ComicItemType.COVER_1, 2);
            put(ComicItemType.COVER_2, 3);
            put(ComicItemType.COVER_3, 4);
            put(ComicItemType.COVER_4, 5);
            put(ComicItemType.COVER_14, 6);
            put(ComicItemType.COVER_23, 7);
            put(ComicItemType.SPINE, 8);
            put(ComicItemType.NONPAGE, 9);
            put(null, 1);  // alias for COVER
        }
    };

    /**
     * These fields are package-visible and set in onCreateDialog and fetchItem for use by the
     * callback and the click listeners.
     */
    ViewAnimator viewAnimator;
    EditText titleEdit;
    Spinner spreadSpinner;
    Spinner typeSpinner;
    EditText pageNumberEdit;
    EditText descriptionEdit;
    /**
     * Kept so onDismiss can cancel the request still running.
     */
    ApiRequestTask task;
    /**
     * Set from a successful response and stays null until then or when the response carries no
     * body.
     */
    ComicItemsDetailResponseBody body;

    /**
     * Creates a new instance.
     *
     * @param comicId Comic ID
     * @param pageId  Page ID
     * @return PageEditDialog
     */
    public static DialogFragment newInstance(Long comicId, Long pageId) {
        DialogFragment fragment = new PageEditDialog();

        Bundle args = new Bundle();
        // fetchItem reads the ids back from these keys.
        args.putLong("comic_id", comicId);
        args.putLong("page_id", pageId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogLayout = View.inflate(getActivity(), R.layout.dialog_comic_items_detail, null);
        viewAnimator = dialogLayout.findViewById(R.id.viewanimator);
        titleEdit = dialogLayout.findViewById(R.id.edittext_title);
        spreadSpinner = dialogLayout.findViewById(R.id.spinner_rendition_page_spread);
        typeSpinner = dialogLayout.findViewById(R.id.spinner_comic_item_type);
        pageNumberEdit = dialogLayout.findViewById(R.id.edittext_page_number);
        descriptionEdit = dialogLayout.findViewById(R.id.edittext_description);

        dialogLayout.findViewById(R.id.button_network_error).setOnClickListener(
                new RetryClickListener(this));

        // The request starts after all views are found, so the callback can fill them whenever it
        // returns.
        fetchItem();

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.page_edit)
                .setView(dialogLayout)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();

        // The button gets its listener in onShow because it only exists after the dialog is shown.
        // Replacing the View listener keeps AlertDialog from closing the dialog on its own when
        // the user taps it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                ((AlertDialog) getDialog())
                        .getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(new SaveClickListener(PageEditDialog.this));
            }
        });

        return dialog;

    }

    /**
     * Can run more than once, and each call replaces task with a new request.
     */
    void fetchItem(){
        Long comicId = getArguments().getLong("comic_id");
        Long pageId = getArguments().getLong("page_id");
        task = new ApiRequestTask<ComicItemsDetailResponse>(
                ComicItemsDetailResponse.class,
                new ApiRequestTask.TypedResultCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        ComicItemsDetailResponse response = (ComicItemsDetailResponse) result;
                        body = response.getBody();
                        // A response with no body counts as a failure and shows child 2.
                        if (body != null) {
                            if (body.getTitle() != null) {
                                titleEdit.setText(body.getTitle());
                            }
                            // For example, a LEFT spread selects position 2, while a null spread
                            // selects 0.
                            spreadSpinner.setSelection(indexBySpread.get(
                                    body.getRenditionPageSpread()));
                            typeSpinner.setSelection(indexByType.get(body.getComicItemType()));
                            if (body.getPageNumber() != null) {
                                pageNumberEdit.setText(body.getPageNumber().toString());
                            }
                            if (body.getDescription() != null) {
                                descriptionEdit.setText(body.getDescription());
                            }

                            // Child 1 is the filled form, and until a response arrives the
                            // ViewAnimator keeps its initial child.
                            viewAnimator.setDisplayedChild(1);
                        } else {
                            viewAnimator.setDisplayedChild(2);
                        }
                    }

                    @Override
                    public void onError(String message) {

                        viewAnimator.setDisplayedChild(2);
                    }
                });
        // For example, comic 5 and page 7 give the base URL followed by
        // "/drive-api/v1/comics/5/items/7/".
        String url = ApiRequestFactory.getApiUrl(getActivity().getApplicationContext()) +
                "/drive-api/v1/comics/" + comicId + "/items/" + pageId + "/";
        String requestJson = ApiRequestFactory.emptyBodyJson();
        task.execute(getActivity().getApplicationContext(), url, requestJson);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

        // Cancels the request still in flight when the dialog goes away.
        if (task != null) {
            task.cancel(true);
        }

        super.onDismiss(dialog);
    }

    /**
     * A listener interface for when Page is edited.
     */
    public interface PageEditListener{
        /**
         * Called when Page is edited.
         *
         * @param pageData Page data
         */
        void onPageEdited(ComicItemsDetailResponseBody pageData);
    }

}
