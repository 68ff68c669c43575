/*
 * Dialog offering brush, preset-brush, palette and material sync, with each button handing its
 * index 0–3 to a MaterialItemButtonListener. syncAlpacaBrushes locks the orientation, shows a
 * non-cancelable progress dialog, points the shared ResultDispatcher at a SyncCallback and starts
 * the request. hideProgress undoes the lock and closes the progress dialog. Detaching clears the
 * dispatcher target and cancels any stored sync task.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ResultDispatcher;
import com.brivoro.drive.api.json.preferences.alpacabrushes.get.response.PrefAlpacaBrushesGetResponse;

public class SyncDialogFragment extends DialogFragment {

    /**
     * Holds only the latest progress dialog, so each showProgress must be matched by one
     * hideProgress before the next call.
     */
    public ProgressDialog progressDialog;

    /**
     * view binder
     */
    public Unbinder unbinder;

    /**
     * button for brush sync
     */
    @BindView(R.id.button_sync_brushes)
    Button mButtonSyncBrushes;

    /**
     * button for preset brush sync
     */
    @BindView(R.id.button_sync_preset_brushes)
    Button mButtonSyncPresetBrushes;

    /**
     * check box for overwriting brush
     */
    @BindView(R.id.checkBoxOverwriteBrushes)
    CheckBox mCheckBoxOverwriteBrushes;

    /**
     * button for palette sync
     */
    @BindView(R.id.button_sync_palettes)
    Button mButtonSyncPalettes;

    /**
     * check box for overwriting palette
     */
    @BindView(R.id.checkBoxOverwritePalettes)
    CheckBox mCheckBoxOverwritePalettes;

    /**
     * check box for overwriting materials
     */
    public CheckBox overwriteMaterialsCheckBox;

    /**
     * button for material sync
     */
    @BindView(R.id.button_sync_materials)
    Button mButtonSyncMaterials;

    /**
     * task synchronization of brush
     */
    public ApiRequestTask2 brushesSyncTask;

    /**
     * task synchronization of materials
     */
    public ApiRequestTask2 materialsSyncTask;

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        Context context = getActivity();
        View view = View.inflate(context, R.layout.dialog_sync_data, null);

        // Binding fills the annotated fields so listeners can be attached below; the materials
        // checkbox has no annotation and is looked up by hand.
        unbinder = ButterKnife.bind(this, view);

        overwriteMaterialsCheckBox = view.findViewById(R.id.checkBoxOverwriteMaterials);
        mButtonSyncBrushes.setOnClickListener(new MaterialItemButtonListener(this, 0));
        mButtonSyncPresetBrushes.setOnClickListener(new MaterialItemButtonListener(this, 1));
        mButtonSyncPalettes.setOnClickListener(new MaterialItemButtonListener(this, 2));
        mButtonSyncMaterials.setOnClickListener(new MaterialItemButtonListener(this, 3));

        // Builder.show() both creates and displays the dialog; the close button has no listener,
        // so pressing it just dismisses.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setNegativeButton(R.string.close, null)
                .show();

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the annotated views and throws if done twice; overwriteMaterialsCheckBox
        // keeps its reference.
        unbinder.unbind();
    }

    @Override
    public final void onDetach() {

        // Drops the callback that syncAlpacaBrushes placed on the shared singleton, so the
        // singleton no longer refers to this fragment.
        ResultDispatcher.INSTANCE.target = null;

        if (brushesSyncTask != null) {
            // Either task field may be null; passing true lets a running task's thread be
            // interrupted.
            brushesSyncTask.cancel(true);
        }

        if (materialsSyncTask != null) {
            materialsSyncTask.cancel(true);
        }

        super.onDetach();
    }

    public final void showProgress() {
        // Locking keeps the activity from rotating while work runs, and hideProgress sets the
        // orientation back to UNSPECIFIED.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.message_processing), false, false);
        progressDialog.show();

    }

    public static void syncAlpacaBrushes(SyncDialogFragment fragment, boolean is_preset) {
        fragment.showProgress();

        Context context = fragment.getActivity().getApplicationContext();
        ResultDispatcher.INSTANCE.target = new SyncCallback(fragment);
        // The request runs on the thread-pool executor, so it can overlap other AsyncTasks;
        // is_preset true targets the path ending in "default/" and false the one ending in
        // "self/", both sent with an empty body object.
        new ApiRequestTask2(PrefAlpacaBrushesGetResponse.class, 3,
                new ResultDispatcher(context, 4))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context,
                ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/preferences/alpacabrushes/" + (is_preset ? "default" : "self") + "/",
                "{\"body\":{}}");
    }

    public static void hideProgress(SyncDialogFragment fragment) {
        // Requires an earlier showProgress and an attached fragment, since it uses progressDialog
        // and getActivity().
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        fragment.progressDialog.dismiss();
    }

}
