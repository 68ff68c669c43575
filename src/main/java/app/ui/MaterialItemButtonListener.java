/*
 * Handles the buttons of a material list row, chosen by type. Type 0 offers to delete a locally
 * stored item, type 1 toggles the item in the FAVORITE group, and any other value applies the item
 * to the canvas. Each path reads the row position from the holder and the MaterialListFragment
 * from the DispatchHandler's target, then looks the item up in the fragment adapter's items. When
 * the image file is not on disk, a spinner dialog is shown and fragment.fetchMaterial continues
 * through a callback that receives that dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.PremiumInducementDialogFragment;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import annotation.MaterialGroupKind;
import app.ads.DispatchHandler;
import app.paint.AdFeature;

import java.io.File;
import java.util.Date;
import java.util.Objects;

public final class MaterialItemButtonListener implements View.OnClickListener {

    public final int type;

    public final MaterialViewHolder holder;

    public final DispatchHandler source;

    public MaterialItemButtonListener(
            MaterialViewHolder holder,
            DispatchHandler source,
            int type) {
        this.type = type;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        MaterialViewHolder holder = this.holder;
        DispatchHandler source = this.source;

        switch (type) {
            case 0: {
                // The position is read once, at click time, and the confirmed delete later reuses
                // it for notifyItemRemoved.
                int position = holder.getAbsoluteAdapterPosition();

                MaterialListFragment fragment = (MaterialListFragment) source.target;
                // Deleting is offered only for local categories; in any other category the click
                // does nothing.
                if (!fragment.listCategory.isLocal()) {
                    return;
                }

                MaterialItem item = (MaterialItem) fragment.adapter.items.get(position);

                Objects.toString(item);

                if (item == null) {
                    return;
                }

                AlertDialog alertDialog = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.material_delete_dialog_title)
                        .setMessage(R.string.material_delete_dialog_message)
                        .setPositiveButton(R.string.delete,
                                (dialog, which) -> {
                                    // On confirmation the stored copy is deleted first. The item
                                    // is then removed from the adapter list by equals, and the row
                                    // at the captured position is animated out.
                                    MaterialUtils.deleteLocal(fragment.requireContext(), item, true);
                                    fragment.adapter.items.remove(item);
                                    fragment.adapter.notifyItemRemoved(position);
                                })
                        .setNegativeButton(R.string.cancel, null)
                        .setCancelable(false)
                        .create();
                alertDialog.setOnShowListener(new DialogShowListener(fragment, alertDialog, 1));
                alertDialog.show();
                return;
            }
            case 1: {
                int position = holder.getAbsoluteAdapterPosition();

                MaterialListFragment fragment = (MaterialListFragment) source.target;
                MaterialItem item = (MaterialItem) fragment.adapter.items.get(position);
                if (item == null) {
                    return;
                }
                item.toString();

                // Membership is checked against the stored FAVORITE list for the item's type. An
                // item already there is removed; otherwise it is added either directly or after
                // its image is fetched.
                if (MaterialUtils.getStoredMaterials(fragment.getContext(), item.getMaterialType(), MaterialGroupKind.FAVORITE).contains(item)) {
                    MaterialUtils.removeFromList(fragment.getContext(), item.getMaterialType(), MaterialGroupKind.FAVORITE, item);
                    fragment.adapter.notifyItemChanged(position);
                } else {
                    File file = MaterialUtils.getImageFile(fragment.requireContext(), item);
                    if (file == null || !file.exists()) {
                        ProgressDialog progress = new ProgressDialog(fragment.requireContext());
                        progress.setMessage(fragment.getString(R.string.message_processing));
                        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progress.show();

                        fragment.fetchMaterial(fragment.requireContext(), item, new FavoriteAddConsumer(fragment, progress, item, position));
                    } else {
                        // With the image already on disk, the item goes straight into the FAVORITE
                        // group with 0 as the last argument, and only that row is redrawn.
                        MaterialUtils.addToHistory(fragment.getContext(), item.getMaterialType(), MaterialGroupKind.FAVORITE, item, 0);
                        fragment.adapter.notifyItemChanged(position);
                    }
                }
                return;
            }
        }

        int position = holder.getAbsoluteAdapterPosition();

        MaterialListFragment fragment = (MaterialListFragment) source.target;
        // Compact adapters never apply materials. The active layer must also be visible, a plain
        // layer rather than a folder or text, and unlocked. These checks run in that order, and
        // the first that fails shows its warning.
        if (fragment.adapter.compact) {
            return;
        }
        if (PaintActivity.isActiveLayerHidden()) {
            Toast.makeText(fragment.requireContext(), R.string.message_warning_invisible_layer, Toast.LENGTH_SHORT).show();
            return;
        } else if (PaintActivity.isActiveLayerFolderOrText()) {
            Toast.makeText(fragment.requireContext(), R.string.message_warning_invalid_layer, Toast.LENGTH_SHORT).show();
            return;
        } else if (PaintActivity.isActiveLayerLocked()) {
            Toast.makeText(fragment.requireContext(), R.string.message_warning_locked_layer, Toast.LENGTH_SHORT).show();
            return;
        }

        MaterialItem item = (MaterialItem) fragment.adapter.items.get(position);

        Objects.toString(item);

        // Premium items are gated only when AdsHelper says ads apply, and a reward expiry still in
        // the future lets the item through. For example, an expiry one hour ahead passes, while 0
        // (nothing stored) or a past time opens the premium dialog and stops.
        if (item.getIsPremium() && AdsHelper.shouldShowAd(fragment.requireContext(), false)) {
            long rewardExpiredAtDateTime = AppUtils.getLongPref(fragment.requireContext(), "pref_material_reward_expired_at");
            if (rewardExpiredAtDateTime == 0 || !new Date().before(new Date(rewardExpiredAtDateTime))) {
                PremiumInducementDialogFragment.newInstance(AdFeature.PREMIUM_MATERIAL, R.string.premium_inducement_title_material)
                        .show(fragment.getChildFragmentManager(), "PremiumInducementDialogFragment");
                return;
            }
        }

        ProgressDialog progress = new ProgressDialog(fragment.requireContext());
        progress.setMessage(fragment.getString(R.string.message_processing));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // A file already on disk is applied at once and the spinner is closed here. Otherwise the
        // spinner goes to MaterialDownloadCallback together with the item.
        File file = MaterialUtils.getImageFile(fragment.requireContext(), item);
        if (file != null && file.exists()) {
            fragment.applyMaterial(fragment.materialType, item, file.getAbsolutePath());
            progress.dismiss();
        } else {
            item.toString();

            Objects.toString(file);

            // Items without an id are not fetched; the spinner is closed and nothing is applied.
            if (item.getId() == null) {
                progress.dismiss();
                return;
            }

            fragment.fetchMaterial(fragment.requireContext(), item, new MaterialDownloadCallback(fragment, item, progress));
        }
    }
}
