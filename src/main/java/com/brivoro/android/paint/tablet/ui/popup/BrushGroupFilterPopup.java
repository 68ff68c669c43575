/*
 * Shows a popup of official brush material groups where the user picks group IDs to filter by.
 * show registers a listener with the shared OfficialMaterialGroupList and calls load, which hides
 * the list and shows a loading state until groups for MaterialType.BRUSH arrive. A non-empty
 * result fills the list; an empty one shows a network error. Each selection change is forwarded to
 * the caller without closing the popup. On dismissal the list listener, the group-list
 * registration and the callback are all released.
 */
package com.brivoro.android.paint.tablet.ui.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroupList;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.util.WindowUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.List;
import java.util.function.Consumer;

public class BrushGroupFilterPopup {
    private final PopupWindow mPopupWindow;
    private Consumer<List<Long>> mListener;
    private BrushGroupAdapter mListAdapter;
    private final Context mContext;
    private final RecyclerView mList;
    private final OfficialMaterialGroupList.OfficialMaterialGroupListListener mOfficialMaterialGroupListListener;
    private final EmptyView mEmptyView;

    public BrushGroupFilterPopup(Context context, List<Long> selectedGroupIds) {
        mContext = context;

        View view = View.inflate(context, R.layout.layout_brush_filter_group, null);
        // Example at density 2 on a 1600px-wide tablet: margin 20, cap 900, so width = min(1560,
        // 900) = 900; the phone cap is 400dp instead of 450dp.
        int defaultSize = (int) (10 * context.getResources().getDisplayMetrics().density);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int maxWidth = (int) (450 * context.getResources().getDisplayMetrics().density);
        int maxWidthPhone = (int) (400 * context.getResources().getDisplayMetrics().density);
        int finalWidth;
        if (WindowUtils.isPhone(context)) {
            finalWidth = Math.min(screenWidth - defaultSize * 2, maxWidthPhone);
        } else {
            finalWidth = Math.min(screenWidth - defaultSize * 2, maxWidth);
        }
        mPopupWindow = new PopupWindow(view, finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // Runs on every dismissal, including outside touches that bypass dismiss(), so the cleanup
        // lives there.
        mPopupWindow.setOnDismissListener(this::onPopupDismiss);
        mPopupWindow.setElevation(5);

        mList = view.findViewById(R.id.list);
        mListAdapter = new BrushGroupAdapter(selectedGroupIds);
        mList.setAdapter(mListAdapter);

        View closeButton = view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // Kept hidden until a non-empty group list arrives.
        mList.setVisibility(View.GONE);
        FlexboxLayoutManager fm = new FlexboxLayoutManager(context);
        fm.setFlexDirection(FlexDirection.ROW);
        fm.setJustifyContent(JustifyContent.FLEX_START);
        fm.offsetChildrenHorizontal(4);
        mList.setLayoutManager(fm);

        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyView.setListener(new EmptyViewRetryListener(this));

        // Events for other material types are ignored, since OfficialMaterialGroupList serves
        // several types.
        mOfficialMaterialGroupListListener = (type, groups) -> {
            if (type != MaterialType.BRUSH) {
                return;
            }
            // An empty result is treated as a network error rather than as an empty list.
            if (groups.isEmpty()) {
                mEmptyView.showNetworkError();
            } else {
                mListAdapter.submitList(groups);
                mList.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        };

        view.setClipToOutline(true);
        view.setOutlineProvider(new RoundedOutlineProvider(1));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onPopupDismiss() {
        mListAdapter.listener = null;
        OfficialMaterialGroupList.getInstance().removeListener(mOfficialMaterialGroupListListener);
        mListener = null;
    }

    private void notifyListener(final List<Long> selectedGroupIds) {
        if (mListener != null) {
            mListener.accept(selectedGroupIds);
        }
    }

    /**
     * Results do not come back from here; they arrive through the listener registered in show.
     */
    final void load() {
        mList.setVisibility(View.GONE);
        mEmptyView.showLoading();
        OfficialMaterialGroupList.getInstance().load(mContext, MaterialType.BRUSH);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // Unregistered before dismissing; onPopupDismiss then repeats the removal and clears
            // the adapter's listener.
            OfficialMaterialGroupList.getInstance().removeListener(mOfficialMaterialGroupListListener);
            mPopupWindow.dismiss();
        }
        mListener = null;
    }

    public void show(View parentView, Consumer<List<Long>> listener) {
        if (mPopupWindow == null || mPopupWindow.isShowing()) {
            return;
        }
        // Registered before load so that the result of this load reaches the popup.
        OfficialMaterialGroupList.getInstance().addListener(mOfficialMaterialGroupListListener);
        load();

        mListener = listener;

        // Unlike the create popup, selections do not dismiss, so the callback can fire many times
        // while the popup stays open.
        mListAdapter.listener = this::notifyListener;

        // 画面の向きと端末の種類に応じて中央からずらして表示する
        int x;
        int y;
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Offsets are from screen centre and scaled by density; for example, at density 2 a
            // tablet in portrait gets x=100, y=20, and in landscape x=-160, y=360.
            y = (int) (WindowUtils.isPhone(mContext) ? -100 * mContext.getResources().getDisplayMetrics().density : 10 * mContext.getResources().getDisplayMetrics().density);
            x = (int) (WindowUtils.isPhone(mContext) ? 0 * mContext.getResources().getDisplayMetrics().density : 50 * mContext.getResources().getDisplayMetrics().density);
        } else {
            y = (int) (WindowUtils.isPhone(mContext) ? 10 * mContext.getResources().getDisplayMetrics().density : 180 * mContext.getResources().getDisplayMetrics().density);
            x = (int) (WindowUtils.isPhone(mContext) ? 0 * mContext.getResources().getDisplayMetrics().density : -80 * mContext.getResources().getDisplayMetrics().density);
        }
        mPopupWindow.showAtLocation(parentView, Gravity.CENTER, x, y);
    }
}
