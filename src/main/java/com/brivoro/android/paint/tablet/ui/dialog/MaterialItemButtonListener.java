/*
 * Routes the sync dialog's item buttons by mode. Modes 0 and 1 call
 * SyncDialogFragment.syncAlpacaBrushes with false and true. Mode 2 fetches palettes, and any other
 * mode fetches materials from the server. Each fetch shows progress, stores its ApiRequestTask2 on
 * the dialog and posts an empty JSON body.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.view.View;

import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.drive.api.json.preferences.materials.get.response.PrefMaterialsGetResponse;
import com.brivoro.drive.api.json.preferences.palettes.get.response.PrefPalettesGetResponse;

public final class MaterialItemButtonListener implements View.OnClickListener {

    public final int mode;
    public final SyncDialogFragment fragment;

    public MaterialItemButtonListener(SyncDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                SyncDialogFragment.syncAlpacaBrushes(this.fragment, false);
                return;
            }
            case 1: {
                SyncDialogFragment.syncAlpacaBrushes(this.fragment, true);
                return;
            }
            case 2: {
                SyncDialogFragment dialog = this.fragment;
                Context context = dialog.getActivity().getApplicationContext();
                // The URL is the API base plus the fixed self palettes path, and the request body
                // is always {"body":{}}.
                String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/preferences/palettes/self/";
                // Progress is shown before the task starts; SyncCallback hides it on both success
                // and failure.
                dialog.showProgress();
                (dialog.brushesSyncTask = new ApiRequestTask2(
                        PrefPalettesGetResponse.class,
                        3,
                        new SyncCallback(dialog)))
                        .execute(context, url, "{\"body\":{}}");
                return;
            }
            default: {
                SyncDialogFragment dialog = this.fragment;
                Context context = dialog.getActivity().getApplicationContext();
                String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/preferences/materials/self/";
                // The materials task is kept in materialsSyncTask, and its response goes to
                // SyncResultCallback with index 1; the palette task above is kept in
                // brushesSyncTask.
                dialog.showProgress();
                (dialog.materialsSyncTask = new ApiRequestTask2(
                        PrefMaterialsGetResponse.class,
                        3,
                        new SyncResultCallback(dialog, context, 1)))
                        .execute(context, url, "{\"body\":{}}");
                return;
            }
        }
    }
}
