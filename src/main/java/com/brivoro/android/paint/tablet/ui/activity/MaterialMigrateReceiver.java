/*
 * Reacts to a material broadcast by reloading materials in the paint fragment and telling the user
 * the outcome. Result type 2 is a migration: success is stored in a preference and an alert shows
 * success or failure. Any other type, including a missing extra that defaults to 1, is treated as
 * a finished download and gets a toast.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * Receives the result of downloading or migrating materials.
 */
public final class MaterialMigrateReceiver extends BroadcastReceiver {

    public final PaintActivity activity;

    public MaterialMigrateReceiver(PaintActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        PaintFragment paintFragment = (PaintFragment) activity.getSupportFragmentManager().findFragmentByTag("paint_fragment");
        // When no fragment is attached under the paint_fragment tag, the broadcast is ignored
        // entirely, preference included.
        if (paintFragment != null) {
            paintFragment.reloadMaterials();

            // The migrated flag is only set to true here and is not cleared on failure.
            if (intent.getIntExtra("material_result_type", 1) == 2 && intent.getBooleanExtra("material_result_is_success", false)) {
                AppUtils.setBooleanPreference(activity.getApplicationContext(), "pref_material_migrated", true);
            }
            if (intent.getIntExtra("material_result_type", 1) == 2) {
                boolean succeeded = intent.getBooleanExtra("material_result_is_success", false);
                new AlertDialog.Builder(activity)
                        .setTitle(succeeded ? R.string.material_migrate_finished : R.string.material_migrate_error)
                        .setMessage(succeeded ? R.string.material_migrate_finished_detail : R.string.material_migrate_error_detail)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.message_complete_downloading_materials, Toast.LENGTH_LONG).show();
            }
        }
    }
}
