/*
 * Handles a tap on a grid or list item for several dialogs, choosing the action by mode and
 * casting target to the object that mode expects. Modes 0 to 3 serve a checkable GridView, the
 * favorite-color list of ColorPickerDialog, DraftImportDialogFragment and CopyPageDialogFragment.
 * Every other mode treats target as a SnapListDialogFragment. The tapped position is used as an
 * adapter index, or for snaps as the native snap index.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brivoro.android.paint.tablet.model.SortInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;

public final class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object target;

    public ColorItemClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                // 選択された項目にチェックを付ける
                ((GridView) target).setItemChecked(position, true);
                break;
            // Enables the remove button, redraws the favorites and loads the tapped color into the
            // seek bars, then pushes selectedColor to the picker bar.
            case 1:
                ColorPickerDialog cpDialog = (ColorPickerDialog)target;
                // お気に入り一覧の色をタップした時の処理。
                cpDialog.removeColorButton.setEnabled(true);
                // リストを更新
                cpDialog.favoriteColorsAdapter.notifyDataSetChanged();

                // 色ピッカーにセットする
                cpDialog.setSeekBarsFromColor(cpDialog.favoriteColorsAdapter.getItem(position));
                // バーにセット
                cpDialog.colorPicker.setColor(cpDialog.selectedColor);
                break;
            // With no draft adapter the target fragment gets onFailure. Otherwise the tapped name
            // goes to onSuccess when the dialog is initialized, or to onMessage when it is not.
            // The dialog closes in all three cases.
            case 2:
                DraftImportDialogFragment dFragment = (DraftImportDialogFragment)target;
                RequestCallback callback = (RequestCallback) dFragment.getTargetFragment();
                if (dFragment.draftAdapter == null) {
                    callback.onFailure();
                } else {
                    // 選択された項目を読み取る
                    String name = (String) dFragment.draftAdapter.getItem(position);
                    if (dFragment.initialized) {
                        callback.onSuccess(name);
                    } else {
                        callback.onMessage(name);
                    }
                }
                dFragment.dismiss();
                break;
            // Passes the id of the tapped page to the target ComicItemListFragment, which copies
            // it, then closes the dialog.
            case 3:
                CopyPageDialogFragment pFragment = (CopyPageDialogFragment)target;
                ContentPreviewHost targetFragment = (ContentPreviewHost) pFragment.getTargetFragment();
                SortInfo info = (SortInfo)pFragment.adapter.getItem(position);

                // [コピー元ページidを渡す]
                Long sortId = info.id;

                // 選択されたSortをComicItemListFragmentに渡す
                ((ComicItemListFragment) targetFragment).copyPage(sortId);
                pFragment.dismiss();
                break;
            default:
                SnapListDialogFragment sFragment = (SnapListDialogFragment)target;
                // action_type 0 restores the snap at the tapped position and switches the
                // PaintFragment to it, and 1 deletes that snap. Any other value only closes the
                // dialog.
                int actionType = sFragment.getArguments().getInt("action_type");
                switch (actionType)
                {
                    case 0:
                        // 復元する
                        PaintActivity.nLoadSnap(position);
                        ((PaintFragment) (ListenerCallback) sFragment.getTargetFragment()).applySnapMode(position);
                        break;
                    case 1:
                        // 削除する
                        PaintActivity.nDeleteSnap(position);
                        break;
                }
                sFragment.dismiss();
        }
    }
}
