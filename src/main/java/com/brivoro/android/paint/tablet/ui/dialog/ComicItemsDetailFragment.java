/*
 * Shows a dialog for editing one comic item: it loads the item's detail from the drive API by
 * comic ID and page ID, and fills the title, page-spread spinner, item-type spinner, page number
 * and description from the response body. Paired static maps convert spinner positions to enum
 * values and back. onCreateDialog inflates the layout, binds the views in init, starts the request
 * in getBody, and only then builds the AlertDialog. mTask is shared by getBody, onDismiss (which
 * cancels it) and isTaskRunning. The positive button's real handler is attached by
 * setupPositiveButton, which needs the dialog already shown, because AlertDialog creates its
 * buttons on show.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewAnimator;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.ui.activity.EnumIntegerMap;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;

import java.util.Map;

/**
 * 漫画ページ編集ダイアログ
 *
 */
public class ComicItemsDetailFragment extends DialogFragment {

    /**
     * Argument keys: newInstance writes them and getBody reads them back.
     */
    private static final String KEY_COMIC_ID = "comic_id";
    private static final String KEY_PAGE_ID = "page_id";

    private static final int SCREEN_LOADING = 0;
    private static final int SCREEN_CONTENT = 1;
    private static final int SCREEN_NETWORK_ERROR = 2;

    /**
     * Spinnerのインデックスから {@link RenditionPageSpread} の変換マップ
     */
    final static SparseArray<RenditionPageSpread> MAP_TO_RENDITION_PAGE_SPREAD = new SparseArray<RenditionPageSpread>(){{
        // Positions must agree with MAP_FROM_RENDITION_PAGE_SPREAD below, e.g. index 2 gives LEFT
        // and LEFT gives back 2.
        put(0, RenditionPageSpread.AUTO);
        put(1, RenditionPageSpread.CENTER);
        put(2, RenditionPageSpread.LEFT);
        put(3, RenditionPageSpread.RIGHT);
    }};

    /**
     * {@link RenditionPageSpread} からSpinnerのインデックスの変換マップ
     */
    private final static Map<RenditionPageSpread, Integer> MAP_FROM_RENDITION_PAGE_SPREAD;
    static {
        Map<RenditionPageSpread, Integer> map = new EnumIntegerMap();
        map.put(RenditionPageSpread.AUTO, 0);
        map.put(RenditionPageSpread.CENTER, 1);
        map.put(RenditionPageSpread.LEFT, 2);
        map.put(RenditionPageSpread.RIGHT, 3);
        // __EMPTY__ and null both fall back to index 0 (AUTO), so updateView still gets an index
        // when the body has no real spread.
        map.put(RenditionPageSpread.__EMPTY__, 0);
        map.put(null, 0);
        MAP_FROM_RENDITION_PAGE_SPREAD = map;
    }

    /**
     * Spinnerのインデックスから  {@link ComicItemType} の変換マップ
     */
    final static SparseArray<ComicItemType> MAP_TO_COMIC_ITEM_TYPE = new SparseArray<ComicItemType>(){{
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
    }};

    /**
     * {@link ComicItemType} からSpinnerのインデックスの変換マップ
     */
    private static Map<ComicItemType, Integer> MAP_FROM_COMIC_ITEM_TYPE;
    static {
        Map<ComicItemType, Integer> map = new EnumIntegerMap();
        map.put(ComicItemType.PAGE, 0);
        map.put(ComicItemType.COVER, 1);
        map.put(ComicItemType.COVER_1, 2);
        map.put(ComicItemType.COVER_2, 3);
        map.put(ComicItemType.COVER_3, 4);
        map.put(ComicItemType.COVER_4, 5);
        map.put(ComicItemType.COVER_14, 6);
        map.put(ComicItemType.COVER_23, 7);
        map.put(ComicItemType.SPINE, 8);
        map.put(ComicItemType.NONPAGE, 9);
        // Unlike the spread map, a null item type selects index 1, so a body without a type shows
        // COVER rather than PAGE.
        map.put(null, 1);
        MAP_FROM_COMIC_ITEM_TYPE = map;
    }

    /**
     * Bound in init, so they are set only after onCreateDialog has run.
     */
    ViewAnimator mViewAnimator;
    EditText mEditTextTitle;
    Spinner mSpinnerRenditionPageSpread;
    Spinner mSpinnerComicItemType;
    EditText mEditTextPageNumber;
    EditText mEditTextDescription;

    /**
     * レスポンスボディ
     */
    ComicItemsDetailResponseBody mBody;

    /**
     * Kept so onDismiss can cancel the request and isTaskRunning can query it; each getBody call
     * replaces it.
     */
    private BrivoroTask mTask;

    /**
     * コンストラクタ
     */
    public ComicItemsDetailFragment() {
    }

    /**
     * 新しいダイアログを生成する
     * @param comicId 漫画ID
     * @param pageId ページID
     * @return DialogFragment
     */
    public static DialogFragment newInstance(Long comicId, Long pageId) {
        // Bundle.putLong takes a primitive long, so a null comicId or pageId throws when unboxed.
        ComicItemsDetailFragment fragment = new ComicItemsDetailFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_COMIC_ID, comicId);
        args.putLong(KEY_PAGE_ID, pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog attaches the view itself through setView.
        View view = View.inflate(getActivity(), R.layout.dialog_comic_items_detail, null);

        // init runs before getBody so every view field is set before the request starts.
        init(view);
        getBody();

        // A builder listener would make the button dismiss the dialog on click, so the positive
        // button gets null here and its real handler comes from setupPositiveButton.
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.page_edit)
                .setView(view)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The show listener is the earliest point where getButton returns the dialog's buttons.
        dialog.setOnShowListener(new DialogShowListener(this, 3));

        return dialog;
    }

    /**
     * レスポンスボディを取得する
     */
    final void getBody() {
        // getLong returns 0 when a key is absent, so a fragment made without newInstance requests
        // item 0 of comic 0.
        Long comicId = getArguments().getLong(KEY_COMIC_ID);
        Long pageId = getArguments().getLong(KEY_PAGE_ID);

        mTask = new BrivoroTask<>(ComicItemsDetailResponse.class, new ComicItemsDetailTaskCallback(this));
        // For comic 12 and page 34 the URL is the base URL followed by
        // "/drive-api/v1/comics/12/items/34/", sent with an empty body.
        mTask.execute(getActivity().getApplicationContext(),
                ApiUtils.getBaseUrl(getActivity().getApplicationContext()) +
                        "/drive-api/v1/comics/" + comicId + "/items/" + pageId + "/",
                ApiUtils.createEmptyBody());
    }

    /**
     * 画面を初期化する
     * @param view 画面ビュー
     */
    private void init(View view) {
        mViewAnimator = (ViewAnimator)view.findViewById(R.id.viewanimator);
        mEditTextTitle = (EditText)view.findViewById(R.id.edittext_title);
        mSpinnerRenditionPageSpread = (Spinner)view.findViewById(R.id.spinner_rendition_page_spread);
        mSpinnerComicItemType = (Spinner)view.findViewById(R.id.spinner_comic_item_type);
        mEditTextPageNumber = (EditText)view.findViewById(R.id.edittext_page_number);
        mEditTextDescription = (EditText)view.findViewById(R.id.edittext_description);

        // The network-error button gets a BgColorViewClickListener built with this fragment and 1.
        view.findViewById(R.id.button_network_error).setOnClickListener(new BgColorViewClickListener(this, 1));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // mTask is still null if the dialog is dismissed before getBody; cancel(true) lets the
        // running request be interrupted.
        if(mTask != null) {
            mTask.cancel(true);
        }
        super.onDismiss(dialog);
    }

    /**
     * タスクが実行中かどうかを調べる
     * @return 実行中の場合はtrue, それ以外はfalse
     */
    final boolean isTaskRunning() {
        // Only RUNNING counts, so a task that is PENDING or FINISHED reports false.
        return mTask != null &&
                mTask.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    /**
     * 更新ボタンが押されたときの動作を指定する
     */
    final void setupPositiveButton() {
        ((AlertDialog) getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new FixButtonClickListener(this));
    }

    /**
     * ビューを更新する
     * @return 更新が完了した場合はtrue, それ以外はfalse
     */
    final boolean updateView() {
        // Returns false while no body has been loaded, and leaves the fields untouched.
        if (mBody != null) {
            // Null text fields are skipped so that any text already entered stays, while both
            // spinners are always set through the map fallbacks.
            if (mBody.getTitle() != null) {
                mEditTextTitle.setText(mBody.getTitle());
            }
            mSpinnerRenditionPageSpread.setSelection(MAP_FROM_RENDITION_PAGE_SPREAD.get(mBody.getRenditionPageSpread()));
            mSpinnerComicItemType.setSelection(MAP_FROM_COMIC_ITEM_TYPE.get(mBody.getComicItemType()));
            if (mBody.getPageNumber() != null) {
                // The page number is shown as its decimal text, e.g. 5 becomes "5".
                mEditTextPageNumber.setText(mBody.getPageNumber().toString());
            }
            if (mBody.getDescription() != null) {
                mEditTextDescription.setText(mBody.getDescription());
            }
            return true;
        }
        return false;
    }

    /**
     * ダイアログリスナー
     */
    public interface ComicItemsDetailDialogListener {
        /**
         * アイテムの更新時に呼び出されます
         * @param body アイテム詳細ボディ
         */
        void onComicItemsDetailUpdated(ComicItemsDetailResponseBody body);
    }
}
