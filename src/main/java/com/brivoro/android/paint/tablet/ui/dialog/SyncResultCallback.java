/*
 * Handles two server responses for a dialog fragment: type 0 is a team list for AddProjectDialog,
 * and any other type is a material preferences reply for SyncDialogFragment. The team branch fills
 * the spinner adapter, keeps the earlier chosen team selected and enables the positive button; if
 * the request fails, it schedules a new one. The material branch turns the reply into
 * MaterialItems and, when the overwrite box is checked, first rewrites the stored history,
 * favorite and local lists. It then starts MaterialDownloadService with the items and closes the
 * progress dialog, and a failure shows the error and closes it too.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.api.MaterialDownloadService;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.preferences.materials.get.response.PrefMaterialsGetResponse;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.StoredMaterial;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import annotation.MaterialGroupKind;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

/**
 * handles the team list response and the material sync response
 */
public final class SyncResultCallback implements ResponseListener {
    public final DialogFragment fragment;

    public final int type;
    /**
     * Used for preferences and for the retry request; the download service is started with the
     * activity's application context instead.
     */
    public final Context context;

    public SyncResultCallback(DialogFragment dialogFragment, Context ctx, int type) {
        this.type = type;
        fragment = dialogFragment;
        context = ctx;
    }

    @Override
    public void onSuccess(Object response) {
        switch(type) {
            case 0:
                AddProjectDialog apd = ((AddProjectDialog) fragment);
                // A reply that reaches a removed dialog is dropped without touching its views.
                if (apd.isAdded()) {
                    List<TeamsSpinnerItem> items = new ArrayList<>();
                    int i=0;
                    int selectedIndex = 0;
                    for (RelatedTeam item : ((TeamsListResponse) response).getBody().getItems()) {
                            // A team counts as writable only for OWNER, MODERATOR or WRITER
                            // permission. i counts every team, so it matches the adapter position
                            // after clear and addAll: a selectedId equal to the third team's id
                            // gives selectedIndex 2, and no match leaves 0.
                            items.add(new TeamsSpinnerItem(item, item.getRequesterPermission().equals(Permission.OWNER) ||
                                    item.getRequesterPermission().equals(Permission.MODERATOR) ||
                                    item.getRequesterPermission().equals(Permission.WRITER)));
                            if (apd.selectedId != null && item.getId().equals(apd.selectedId)) {
                                selectedIndex = i;
                            }
                            i++;
                    }

                    apd.adapter.clear();
                    apd.adapter.addAll(items);
                    // Selection is set only when an earlier choice exists, so a null selectedId
                    // leaves the spinner's own default.
                    if (apd.selectedId != null) {
                        apd.teamSpinner.setSelection(selectedIndex);
                    }
                    apd.adapter.notifyDataSetChanged();
                    AlertDialog dialog = (AlertDialog) apd.getDialog();
                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setEnabled(true);

                }
                break;
            default:
                PrefMaterialsGetResponse prefMaterialsGetResponse = (PrefMaterialsGetResponse) response;
                SyncDialogFragment sdf = (SyncDialogFragment) fragment;
                List<MaterialItem> items = new ArrayList<>();
                Object targetFragment = sdf.getTargetFragment();
                // Tiles are listed first, then tones, then items, and each entry keeps only its
                // type, id and label.
                for(StoredMaterial tile : prefMaterialsGetResponse.getBody().getTiles().getMaterials()) {
                    items.add(new MaterialItem(MaterialType.TILE, tile.getId(), tile.getLabel(), null, null));
                }
                for(StoredMaterial tone : prefMaterialsGetResponse.getBody().getTones().getMaterials()) {
                    items.add(new MaterialItem(MaterialType.TONE, tone.getId(), tone.getLabel(), null, null));
                }
                for(StoredMaterial item : prefMaterialsGetResponse.getBody().getItems().getMaterials()) {
                    items.add(new MaterialItem(MaterialType.ITEM, item.getId(), item.getLabel(), null, null));
                }
                // The three stored groups are rewritten only when this box is checked, and that
                // happens before the download is started.
                final boolean overwrite = sdf.overwriteMaterialsCheckBox.isChecked();
                if(overwrite) {
                    for(MaterialType materialType : EnumSet.of(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM)) {
                        String prefKey = MaterialUtils.getPrefKey(materialType, MaterialGroupKind.HISTORY);
                        if (prefKey == null) {
                            continue;
                        }
                        List<MaterialItem> storedMaterials = MaterialUtils.getStoredMaterials(context, materialType, MaterialGroupKind.HISTORY);
                        if (storedMaterials.isEmpty()) {
                            continue;
                        }
                        // History keeps only entries that have an id: for example, three stored
                        // entries with one lacking an id are written back as a JSON array of two.
                        // An empty history is skipped and its pref left unchanged.
                        List<MaterialItem> materialsWithoutLocal = storedMaterials.stream().filter(st -> st.getId()!=null).collect(Collectors.toList());
                        String json = new Gson().toJson(materialsWithoutLocal);
                        AppUtils.setStringPref(context, prefKey, json);
                    }

                    for(MaterialType materialType : EnumSet.of(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM)) {
                        String prefKey = MaterialUtils.getPrefKey(materialType, MaterialGroupKind.FAVORITE);
                        if (prefKey == null) {
                            continue;
                        }
                        // Favorites are reset to an empty JSON array for each type whose key
                        // exists, whether or not anything was stored.
                        AppUtils.setStringPref(context, prefKey, "[]");
                    }

                    for(MaterialType materialType : EnumSet.of(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM)) {
                        String prefKey = MaterialUtils.getPrefKey(materialType, MaterialGroupKind.LOCAL);
                        if (prefKey == null) {
                            continue;
                        }
                        List<MaterialItem> storedMaterials = MaterialUtils.getStoredMaterials(context, materialType, MaterialGroupKind.LOCAL);
                        if(storedMaterials.isEmpty()) {
                            continue;
                        }
                        // The list is read before the pref is cleared, so the background task
                        // still receives the removed entries; an empty local list starts no task.
                        AppUtils.setStringPref(context, prefKey, "[]");
                        new AppAsyncTask(4, storedMaterials, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    // The target fragment, when set, must be a PaintFragment; it reloads so that
                    // it shows the rewritten lists.
                    if (targetFragment != null) {
                        ((PaintFragment) targetFragment).reloadMaterials();
                    }
                }

                // MaterialDownloadService
                Context fragmentContext = sdf.getActivity().getApplicationContext();

                Intent query = new Intent(fragmentContext, MaterialDownloadService.class);
                // The cast holds because items was created as an ArrayList.
                query.putParcelableArrayListExtra("material_list", (ArrayList<? extends Parcelable>) items);
                query.putExtra("material_download_type", 1);
                // This runs whether or not overwrite was chosen, and it needs the fragment
                // attached because it calls getActivity().
                fragmentContext.startService(query);


                Toast.makeText(sdf.getActivity().getApplicationContext(), R.string.message_start_downloading, Toast.LENGTH_LONG).show();

                // Closes the progress dialog opened by showProgress and restores the orientation.
                SyncDialogFragment.hideProgress(sdf);
                break;
        }

    }
    @Override
    public void onFailure(String errorMessage) {
        switch(type) {
            case 0:
                AddProjectDialog apd = (AddProjectDialog) fragment;
                if(apd.isAdded()) {
                    // On failure the runnable is posted on the team spinner 5000 ms later, and
                    // only while the dialog is still added.
                    // The runnable asks for the team list again.
                    Runnable retry = () -> apd.loadTeams(context);
                    // View.postDelayed runs the retry on the UI thread once the delay has passed.
                    apd.teamSpinner.postDelayed(retry, 5000);
                }
                break;
            default:
                SyncDialogFragment sdf = (SyncDialogFragment) fragment;
                // Shows the server's error text, then releases the progress dialog and the
                // orientation lock so the sync dialog can be used again.
                Toast.makeText(sdf.getActivity().getApplicationContext(),
                        errorMessage, Toast.LENGTH_LONG).show();
                SyncDialogFragment.hideProgress(sdf);
                break;
        }
    }
}
