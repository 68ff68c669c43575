/*
 * Serves many dialogs with one click handler: the action code picks a branch, target is the object
 * it works on and data carries its input, both cast to what that branch expects. Branches download
 * or open files, save a preference, export the canvas image, create, delete or sync storage
 * entries, load a version, delete an annotation comment, add a palette item or move a layer. The
 * default branch records one list choice; cases 2, 9 and 10 use the first element of such a list
 * and skip work when it is empty.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.ui.widget.BrushPalette;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.ui.widget.PaletteClickListener;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.annotations.comments.delete.request.AnnotationsCommentsDeleteRequest;
import com.brivoro.drive.api.json.annotations.comments.delete.request.AnnotationsCommentsDeleteRequestBody;
import com.brivoro.drive.api.json.annotations.comments.delete.response.AnnotationsCommentsDeleteResponse;
import com.brivoro.drive.api.json.resources.Annotation;

import annotation.AnnotationApiCallback;
import annotation.AnnotationsRepository;
import annotation.PaintDocumentController;
import annotation.PaintInfo;
import app.cloud2.FileEntry;
import app.cloud2.SyncManager;
import viewmodels.AdTrigger;
import viewmodels.InterstitialAdViewModel;
import app.paint.listeners.PanelSeekListener;

import java.util.ArrayList;

// Shared dialog click handler; the action value selects which dialog it serves.
public final class ClickActionListener implements DialogInterface.OnClickListener {

    /**
     * Values 0 to 10 select a case; 11 and any other value fall to the default branch. A target or
     * data of the wrong type for the action fails with ClassCastException on click.
     */
    public final int action;

    public final Object data;

    public final Object target;

    /**
     * Takes action, target, data in that order; the other constructor takes data before target.
     */
    public ClickActionListener(int type, Object target, Object data) {
        action = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object dataLocal;
        switch(action) {
            case 0:
                dataLocal = data;
                // target here is a router whose own target field holds the cloud storage fragment.
                ItemClickRouter fh = (ItemClickRouter) target;
                // which is the chosen row: 0 and 1 pick internal or external storage for the
                // FileEntry in data; any other row does nothing.
                if(which == 0) {
                    CloudStorageFragment.downloadToInternalStorage((CloudStorageFragment)fh.target, (FileEntry)dataLocal);
                } else if(which == 1) {
                    CloudStorageFragment.downloadToExternalStorage((CloudStorageFragment)fh.target, (FileEntry)dataLocal);
                }
                return;
            case 1:
                // An unticked box leaves the stored preference unchanged.
                if(((CheckBox) data).isChecked()) {
                    AppUtils.putBooleanPreference(((GalleryFragment)target)
                            .getActivity()
                            .getApplicationContext(), 
                            "pref_file_copy_external_storage_confirm", 
                            false);
                }
                return;
            case 2:
                dataLocal =
                        (ArrayList<Integer>) data;
                // An empty selection skips export but still reaches the analytics log below.
                if(!((ArrayList<Integer>) dataLocal).isEmpty()) {

                    // A null result shows the cannot-save warning and returns before the analytics
                    // log, so only the empty and success paths log ok.
                    if(PaintDocumentController.INSTANCE.exportImage(
                            ((PaintFragment) target).getActivity()
                                    .getApplicationContext(), ((ArrayList<Integer>) dataLocal)
                                    .get(0)
                    )
                            == null) {
                        Toast.makeText(((PaintFragment) target).getActivity()
                                .getApplicationContext(), R.string.message_warning_cannot_save_in_device, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else
                    {
                        Toast.makeText(((PaintFragment)target).getActivity().getApplicationContext(), R.string.message_finished_processing, Toast.LENGTH_SHORT).show();
                        // On success the CANVAS_EXPORT interstitial shows only if one is already
                        // loaded, then PaintActivity.nClearEditOffset runs.
                        PaintActivity activity = (PaintActivity) ((PaintFragment)target).getActivity();
                        ((InterstitialAdViewModel) ((PaintFragment)target).exitHandler).showIfLoaded(activity, AdTrigger.CANVAS_EXPORT);
                        PaintActivity.nClearEditOffset();
                    }
                }
                AnalyticsTracker.logSelectContent("PaintFragment", "imageExport", "ok");
                return;
            case 3:
                dataLocal = data;
                // data is a drive File resource, opened with the application context.
                PaintDocumentController.INSTANCE.openDriveFile(((PaintFragment)target).getActivity().getApplicationContext(), 
                        (com.brivoro.drive.api.json.resources.File)dataLocal);
                return;
            case 4:
                dataLocal = data;

                EditText editText = (EditText)dataLocal;
                
                // An empty name only prompts for input; no folder is created and the listing is
                // not refreshed.
                if(TextUtils.isEmpty(editText.getText())) {
                    Toast.makeText(((SdStorageFragment)target).getActivity().getApplicationContext(),
                            R.string.message_confirm_input, Toast.LENGTH_SHORT).show();
                }
                else {
                    String text = editText.getText().toString();
                    SdStorageFragment f
                            = (SdStorageFragment)target;
                    try {
                        String path = f.currentPath;
                        // Adds a slash only when currentPath lacks one at the end, so '/pics' and
                        // '/pics/' both become '/pics/' before the name is appended. An empty
                        // currentPath makes substring(-1) throw, which the catch turns into the
                        // error toast.
                        if(!"/".equals(path.substring(path.length() -1))) {
                            path = new StringBuilder().append(path)
                                    .append("/")
                                    .toString();
                        }
                        // mkdir returns false if the folder exists or cannot be made, for example
                        // when its parent is missing; the listing is refreshed either way.
                        if(!new java.io.File(new StringBuilder().append(path).append(text).toString()).mkdir()) {
                            Toast.makeText(f.getActivity().getApplicationContext(), R.string.message_error_rename, Toast.LENGTH_SHORT).show();
                        }
                        f.showDirectory(f.currentPath);
                    } catch (Exception e) {
                        Toast.makeText(f.getActivity().getApplicationContext(), R.string.message_error_rename, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 5:
                dataLocal = data;
                SdStorageFragment fd
                        = (SdStorageFragment)target;
                // data is the file or folder to delete; the listing is reloaded from currentPath
                // before the finished toast.
                MaterialUtils.deleteRecursively((java.io.File)dataLocal);
                fd.showDirectory(fd.currentPath);
                Toast.makeText(fd.getActivity().getApplicationContext(), R.string.message_finished_processing, Toast.LENGTH_SHORT).show();
                return;
            case 6:
                dataLocal = data;
                java.io.File file = 
                        (java.io.File)dataLocal;
                // Builds a new scanner on the fragment reached through target, with which as its
                // constructor argument, the file name as remotePath, the full path as localPath,
                // recursive set for directories and overwrite false; scanFiles runs only once all
                // fields are set.
                String name = file.getName();
                String path = file.getPath();
                dataLocal = target;
                ((SdStorageCallback)dataLocal).fragment.fileScanner
                        = new SyncManager(which);
                ((SdStorageCallback)dataLocal).fragment.fileScanner.remotePath
                        = name;
                ((SdStorageCallback)dataLocal).fragment.fileScanner.localPath
                        = path;
                ((SdStorageCallback)dataLocal).fragment.fileScanner.recursive
                        = file.isDirectory();
                ((SdStorageCallback)dataLocal).fragment.fileScanner.overwrite
                        = false;
                ((SdStorageCallback)dataLocal).fragment.scanFiles();
                return;
            case 7:
                VersionListFragment vf = (VersionListFragment)target;

                // The apply button is disabled and the refresh spinner started before loading the
                // version whose id is data.
                vf.applyButton.setEnabled(false);
                vf.refreshLayout.setRefreshing(true);
                vf.versionLoader.load
                        (vf.getActivity().getApplicationContext(), (Long)data);
                return;
            case 8:
                dataLocal = data;
                PanelSeekListener pl
                        = (PanelSeekListener)target;
                pl.panel.disableCommentControls();
                AnnotationsRepository ar
                        = AnnotationsRepository.instance;
                // The annotation is the repository's selected one; data holds the id of the
                // comment to delete.
                Annotation annotation
                        = ar.annotations.get(ar.selectedId);
                PaintInfo info
                        = PaintDocumentController.INSTANCE.info;
                BreakingPanel bp
                        = pl.panel;
                bp.showCommentProgress();
                Context context = bp.getContext();
                // Example: base URL B, artwork 12, annotation 34 and comment 56 give
                // B/drive-api/v1/annotations/12/34/comments/56/_delete/.
                String url = new StringBuilder().append
                        (ApiRequestFactory.getApiBaseUrl(context)).append
                        ("/drive-api/v1/annotations/").append(annotation.getArtworkId()).append
                        ("/").append(annotation.getId()).append("/comments/").append((Long)dataLocal).append
                        ("/_delete/").toString();
                // The task is kept on the repository; its callback receives the context, artwork
                // id, the document's info.version and the code 4.
                ar.commentDeleteTask =
                        new ApiRequestTask2(AnnotationsCommentsDeleteResponse.class, 3, new AnnotationApiCallback(context, annotation.getArtworkId(), info.version, 4));
                ObjectMapper mapper
                        = new ObjectMapper();
                String content = null;
                try {
                    AnnotationsCommentsDeleteRequest acr
                            = new AnnotationsCommentsDeleteRequest();
                    acr.setBody(new AnnotationsCommentsDeleteRequestBody());
                    // The body is an empty request object serialized to JSON; if serialization
                    // throws, content stays null and the request still runs.
                    content = mapper.writeValueAsString(acr);
                } catch (JsonProcessingException je) {}

                ar.commentDeleteTask.execute(context, url, content);
                return;
            case 9:
                dataLocal = data;
                PaletteClickListener pc = (PaletteClickListener) target;
                BrushPalette palette = (BrushPalette) pc.palette;
                // The first selected id is added with the palette's background color, followed by
                // a completion toast.
                if(!((ArrayList<Integer>)dataLocal).isEmpty()) {
                    palette.addItem(
                            ((ArrayList<Integer>) dataLocal).get(0)
                            .intValue(), palette.backgroundColor);
                    Toast.makeText(palette.getContext(), R.string.message_add_complete, Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            case 10:
                dataLocal = data;
                if(!((ArrayList<Integer>)dataLocal).isEmpty()) {
                    int ret = PaintActivity.nLayerMoveInFolder(
                            ((ArrayList<Integer>)dataLocal).get(0).intValue());
                    LayerPalette lp = (LayerPalette)target;
                    // Results below -1 show the layer-drag error; -1 and above pass silently, so
                    // -2 toasts and -1 does not. The adapter, layers and canvas refresh in both
                    // cases.
                    if(ret < -1) {
                        Toast.makeText(lp.getContext(), R.string.message_error_layer_drag,
                                Toast.LENGTH_LONG).show();
                    }

                    lp.layerAdapter.notifyDataSetChanged();
                    lp.refreshLayers();
                    ((PaintPopupActions)lp.listener).refreshCanvas();
                }
                return;
            default:
                // Replaces the list's content with target's entry at index which, leaving exactly
                // one element; target [5, 7, 9] with which 1 leaves data as [7]. A which outside
                // target's range throws IndexOutOfBoundsException.
                dataLocal
                        = (ArrayList<Integer>)data;
                ((ArrayList<Integer>)dataLocal).clear();
                ((ArrayList<Integer>)dataLocal).add(((ArrayList<Integer>)target).get(which));
                return;
        }
    }

    /**
     * data receives the picked value and target supplies the values to pick from; action 11 routes
     * clicks to the default branch.
     */
    public ClickActionListener(ArrayList<Integer> data, ArrayList<Integer> target) {
        action = 11;
        this.data = data;
        this.target = target;
    }
}
