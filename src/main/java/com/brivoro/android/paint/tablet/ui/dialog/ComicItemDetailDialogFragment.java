/*
 * Dialog for editing one comic page's title, spread, item type, page number and description.
 * Creating it binds the form widgets, wires the network-error button and starts a detail request
 * for the comic_id and page_id arguments, answered through ArtworkLoadCallback. Its public fields
 * are the state shared with ComicItemDetailClickListener, which saves or retries. Static tables
 * map spinner positions to enums and back, and dismissing the dialog cancels any pending request.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewAnimator;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.ui.activity.ExtraParamMap;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;

/**
 * ページ編集ダイアログ
 */
public class ComicItemDetailDialogFragment extends DialogFragment {


    /**
     * Maps spinner position to page spread; the save click reads the selected position through
     * this table, so its keys must follow the order of the spinner entries.
     */
    public static final DialogSparseArray renditionPageSpreads;
    /**
     * Reverse table from spread to spinner position; the empty marker and null both fall back to
     * 0, the AUTO entry.
     */
    public static final ExtraParamMap renditionPageSpreadIndex;

    /**
     * Maps spinner position 0 to 9 to item type, read by the save click the same way as the spread
     * table.
     */
    public static final DialogSparseArray comicItemTypes;
    /**
     * Reverse table from type to position; null maps to 1, so an item without a type selects COVER
     * rather than PAGE.
     */
    public static final ExtraParamMap comicItemTypeIndex;


    static {
        DialogSparseArray spreads = new DialogSparseArray();
        spreads.put(0, RenditionPageSpread.AUTO);
        spreads.put(1, RenditionPageSpread.CENTER);
        spreads.put(2, RenditionPageSpread.LEFT);
        spreads.put(3, RenditionPageSpread.RIGHT);

        renditionPageSpreads = spreads;
        ExtraParamMap spreadIndex = new ExtraParamMap();
        spreadIndex.put(RenditionPageSpread.AUTO, 0);
        spreadIndex.put(RenditionPageSpread.CENTER, 1);
        spreadIndex.put(RenditionPageSpread.LEFT, 2);
        spreadIndex.put(RenditionPageSpread.RIGHT, 3);
        spreadIndex.put(RenditionPageSpread.__EMPTY__, 0);
        spreadIndex.put(null, 0);
        renditionPageSpreadIndex = spreadIndex;
        DialogSparseArray types = new DialogSparseArray();
        types.put(0, ComicItemType.PAGE);
        types.put(1, ComicItemType.COVER);
        types.put(2, ComicItemType.COVER_1);
        types.put(3, ComicItemType.COVER_2);
        types.put(4, ComicItemType.COVER_3);
        types.put(5, ComicItemType.COVER_4);
        types.put(6, ComicItemType.COVER_14);
        types.put(7, ComicItemType.COVER_23);
        types.put(8, ComicItemType.SPINE);
        types.put(9, ComicItemType.NONPAGE);
        comicItemTypes = types;
        ExtraParamMap typeIndex = new ExtraParamMap();
        typeIndex.put(ComicItemType.PAGE, 0);
        typeIndex.put(ComicItemType.COVER, 1);
        typeIndex.put(ComicItemType.COVER_1, 2);
        typeIndex.put(ComicItemType.COVER_2, 3);
        typeIndex.put(ComicItemType.COVER_3, 4);
        typeIndex.put(ComicItemType.COVER_4, 5);
        typeIndex.put(ComicItemType.COVER_14, 6);
        typeIndex.put(ComicItemType.COVER_23, 7);
        typeIndex.put(ComicItemType.SPINE, 8);
        typeIndex.put(ComicItemType.NONPAGE, 9);
        typeIndex.put(null, 1);
        comicItemTypeIndex = typeIndex;
    }

    public ViewAnimator viewAnimator;
    public EditText titleEdit;
    public Spinner renditionPageSpreadSpinner;
    public Spinner comicItemTypeSpinner;
    public EditText pageNumberEdit;
    public EditText descriptionEdit;
    /**
     * Latest detail request; a new one is stored on each fetch, checked by the save click and
     * cancelled on dismiss.
     */
    public ApiRequestTask2 apiTask;
    /**
     * The save click writes the form into this body in place and passes it to the list fragment.
     */
    public ComicItemsDetailResponseBody itemBody;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_comic_items_detail, null);
        this.viewAnimator = view.findViewById(R.id.viewanimator);
        this.titleEdit = view.findViewById(R.id.edittext_title);
        this.renditionPageSpreadSpinner = view
                .findViewById(R.id.spinner_rendition_page_spread);
        this.comicItemTypeSpinner = view.findViewById(R.id.spinner_comic_item_type);
        this.pageNumberEdit = view.findViewById(R.id.edittext_page_number);
        this.descriptionEdit = view.findViewById(R.id.edittext_description);
        view.findViewById(R.id.button_network_error)
                .setOnClickListener(new ComicItemDetailClickListener(this, 0));

        // Fetching starts as soon as the view is built, before the dialog is shown.
        fetchItemDetail();

        // Neither button gets its own click listener here; a show listener is set on the built
        // dialog instead.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.page_edit)
                .setView(view)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();

        dialog.setOnShowListener(new DialogShowListener(this, 3));
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // cancel(true) keeps a late response from reaching onPostExecute once the dialog is gone.
        if (this.apiTask != null) {
            this.apiTask.cancel(true);
        }
        super.onDismiss(dialog);
    }

    public final void fetchItemDetail() {
        // Bundle.getLong returns 0 for a missing key, so a missing id puts 0 in the path rather
        // than failing.
        Long comicId = getArguments().getLong("comic_id");
        Long pageId = getArguments().getLong("page_id");

        // Each call makes a new task and stores it in apiTask, the field read by the save check
        // and onDismiss.
        apiTask = new ApiRequestTask2(
                ComicItemsDetailResponse.class,
                3,
                new ArtworkLoadCallback(this, 3));
        // The builder ends at ".../drive-api/v1/comics/<comicId>/items/". For example, comic 12
        // gives ".../comics/12/items/", followed by pageId and "/".
        String uri = new StringBuilder()
                .append(ApiRequestFactory.getApiUrl(getActivity().getApplicationContext()))
                .append("/drive-api/v1/comics/").append(comicId)
                .append("/items/").append(pageId).append("/").toString();
        // The request body is a JSON object with an empty body member; both ids travel only in the
        // path.
        apiTask.execute(getActivity().getApplicationContext(),
                uri,
                "{\"body\":{}}");
    }
}
