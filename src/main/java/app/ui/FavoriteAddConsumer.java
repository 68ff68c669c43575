/*
 * Runs when adding a material to favorites completes, and receives the produced File or null. It
 * first dismisses the progress dialog unconditionally. On success it records the item in the
 * favorite history and redraws its adapter row. On null it shows an error dialog that closes with
 * OK.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import annotation.MaterialGroupKind;

import java.io.File;
import java.util.function.Consumer;

/**
 * お気に入りに追加時のコールバック処理
 *
 * 1. プログレスを非表示化
 * 2. 作成されたファイルが無い場合はエラーを表示
 */
public final class FavoriteAddConsumer implements Consumer {
    public final MaterialListFragment owner;
    public final ProgressDialog progressDialog;
    public final MaterialItem item;
    public final int position;

    public FavoriteAddConsumer(MaterialListFragment target, ProgressDialog progressDialog, MaterialItem item, int position) {
        this.owner = target;
        this.progressDialog = progressDialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        File file = (File) obj;
        final MaterialListFragment owner = this.owner;
        progressDialog.dismiss();
        if (file != null) {
            MaterialUtils.addToHistory(owner.getContext(), item.getMaterialType(), MaterialGroupKind.FAVORITE, item, 0);
            // Only the row at position is refreshed, so position must still match the item's
            // adapter slot when this callback runs.
            owner.adapter.notifyItemChanged(position);
        } else {
            new AlertDialog.Builder(owner.requireContext())
                    .setMessage(com.brivoro.android.paint.tablet.R.string.material_add_favorite_error)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show();
        }
    }
}
