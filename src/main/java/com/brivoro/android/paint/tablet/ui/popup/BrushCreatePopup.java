/*
 * Shows a popup listing every CreateBrushType so the user can pick which kind of brush to create,
 * reporting the choice to a callback passed to show and then closing. show displays the content
 * invisible at the origin, because its size is not known yet, and posts positionPopup, which
 * centres the popup on screen and, when WindowUtils.isPhone is false, shifts it by raw pixel
 * offsets chosen by orientation and a preference. A one-shot global layout listener can also move
 * it so its right edge meets the anchor's left edge. dismiss clears the callback so a later
 * selection cannot reach an old caller.
 */
package com.brivoro.android.paint.tablet.ui.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.CreateBrushType;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.android.paint.tablet.util.WindowUtils;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * 作成するブラシの種類を選択するポップアップ。
 */
public class BrushCreatePopup {
    private static final String TAG = "BrushCreatePopup";
    private final PopupWindow mPopupWindow;
    private final BrushTypeAdapter mListAdapter;
    private Consumer<CreateBrushType> mListener;
    private final Context mContext;
    /**
     * Set by show and read by the layout listener, so that listener must not run a placement
     * before show has been called.
     */
    private View mAnchor;
    /**
     * Zero until the layout listener has placed the popup once; any nonzero value makes later
     * layout passes skip repositioning.
     */
    private int mY;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    public BrushCreatePopup(Context context) {
        mContext = context;

        View view = View.inflate(context, R.layout.layout_brush_create, null);
        // Focusable plus outside-touchable lets a touch outside the content close the popup.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);

        RecyclerView list = view.findViewById(R.id.list);
        mListAdapter = new BrushTypeAdapter(new BrushTypeDiffCallback());
        // The list shows all CreateBrushType constants in declaration order and is never changed
        // afterwards.
        mListAdapter.submitList(Arrays.asList(CreateBrushType.values()));
        list.setAdapter(mListAdapter);

        View closeButton = view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(this::onCloseClick);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(linearLayoutManager);
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        view.setClipToOutline(true);
        view.setOutlineProvider(new RoundedOutlineProvider(0));

        mPopupWindow.setElevation(5);

        // 表示後に決まるサイズで位置を決めるためのレイアウト変更リスナ
        mGlobalLayoutListener = () -> {
            if (!mPopupWindow.isShowing()) {
                return;
            }
            if (mY != 0) {
                // すでに配置済み
                return;
            }
            // アンカーの左端からポップアップ幅分ずらした位置に配置する
            int[] mid = new int[2];
            mAnchor.getLocationOnScreen(mid);
            // Example: anchor left edge at x=900 and popup width 300 gives x=600, so the popup
            // ends exactly where the anchor begins.
            int x = mid[0] - view.getWidth();
            mid = new int[2];
            view.getLocationOnScreen(mid);
            // The current on-screen top is kept, so this placement only moves the popup
            // horizontally.
            mY = mid[1];
            mPopupWindow.update(x, mY, view.getWidth(), view.getHeight(), true);
            mPopupWindow.getContentView().post(this::makeContentVisible);
            // Removed after the first placement so that later layout changes do not move the popup
            // again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void makeContentVisible() {
        mPopupWindow.getContentView().setVisibility(View.VISIBLE);
    }

    private void notifyListenerAndDismiss(CreateBrushType type) {
        if (mListener != null) {
            mListener.accept(type);
        }
        dismiss();
    }

    private void positionPopup(View anchor) {
        // 表示位置を調整する
        int w = anchor.getContext().getResources().getDisplayMetrics().widthPixels;
        int h = anchor.getContext().getResources().getDisplayMetrics().heightPixels;
        int w2 = mPopupWindow.getContentView().getWidth();
        int h2 = mPopupWindow.getContentView().getHeight();
        // Example: a 2000x1200 screen with a 400x600 popup gives x=800, y=300; in tablet landscape
        // y becomes 420 and x becomes 1150 or 450 depending on the preference.
        int x = (w - w2) / 2;
        int y = (h - h2) / 2;

        // These offsets are plain pixels, not scaled by display density.
        if (!WindowUtils.isPhone(mContext)) {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                x -= 20;
            } else {
                y += 120;
                if (PrefUtils.getBoolean(mContext, "pref_show_command_menu_right", false)) {
                    x += 350;
                } else {
                    x -= 350;
                }
            }
        }

        mPopupWindow.update(x, y, w2, h2);
        mPopupWindow.getContentView().setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // Cleared even when the popup is not showing.
        mListener = null;
    }

    public void show(View anchor, Consumer<CreateBrushType> listener) {
        // A second show while visible is ignored, so the first caller's listener stays in place.
        if (mPopupWindow == null || mPopupWindow.isShowing()) {
            return;
        }
        mListener = listener;

        // A tap on a row goes through notifyListenerAndDismiss, which calls the listener at most
        // once and then closes the popup.
        mListAdapter.listener = this::notifyListenerAndDismiss;

        mAnchor = anchor;

        // まだサイズが定まっていないので非表示のまま出し、後で位置を指定しなおす
        mPopupWindow.getContentView().setVisibility(View.INVISIBLE);
        // Shown at the origin only to get measured; the posted positionPopup runs after layout,
        // when the content's width and height are known.
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);

        // 表示後にサイズが決まってから位置を調整する
        mPopupWindow.getContentView().post(() -> positionPopup(anchor));
    }
}
