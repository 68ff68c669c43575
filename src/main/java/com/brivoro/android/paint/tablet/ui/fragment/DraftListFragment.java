/*
 * Shows the locally saved .mdp drafts as a paged grid and handles adding, opening, importing,
 * deleting and sharing them. onCreateView wires the toolbar, popup menu, swipe refresh, empty
 * view, adapter and footer button, and most of these paths end in loadDrafts, which replaces the
 * adapter for page 1 and appends for later pages. onStart offers a restart from the autosave in
 * files/tmp. The listener classes in this package reach into the package-private fields adapter,
 * swipeLayout, mediumAdView and dialog. Activity results are split by request code: 400 and 640
 * lead to a rating dialog or an ad, and other codes lead to a background import followed by a
 * reload.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ProgressTask;
import com.brivoro.android.paint.tablet.model.PaintInfo;
import com.brivoro.android.paint.tablet.ui.activity.ImportListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog;
import com.brivoro.android.paint.tablet.ui.dialog.DraftExportDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.android.paint.tablet.util.RateAppHelper;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Drafts list page fragment
 */
public final class DraftListFragment extends Fragment implements CreateCanvasDialog.CanvasCreateListener,
        DraftImportDialogFragment.ImportListener {

    /**
     * Page numbers start at 1. loadDrafts clears the adapter only for this page and appends the
     * names for any other page.
     */
    final int firstPage = 1;

    /**
     * Number of drafts per page that the footer button assumes when it works out which page to
     * load next.
     */
    final int pageSize = 8;

    /**
     * drafts list view
     */
    private GridViewWithHeaderAndFooter gridView;

    /**
     * drafts list adapter
     */
    DraftAdapter adapter;

    /**
     * swipe to resync
     */
    SwipeRefreshLayout swipeLayout;

    /**
     * view shown when there are no drafts
     */
    private EmptyView emptyView;

    /**
     * Loaded once in onCreateView, then paused, resumed and destroyed along with the fragment's
     * lifecycle.
     */
    private AdView bannerAdView;

    /**
     * Created anew after each return from painting when no ad is loading. PreviewAdListener puts
     * it into a dialog once it has loaded.
     */
    AdView mediumAdView;
    /**
     * Dialog holding the medium ad, assigned by PreviewAdListener. While it is showing,
     * onActivityResult requests no new ad.
     */
    AlertDialog dialog;

    /**
     * Button of buttom of GridView
     */
    private Button footerButton;

    /**
     * buttom of GridView
     */
    private View footerView;

    /**
     * error message
     */
    private String errorMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_draft_list, container, false);

        // Toolbar settings
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        // The navigation icon finishes the whole host activity instead of leaving only this
        // fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        toolbar.inflateMenu(R.menu.main);
        // Returns true only when sharing is blocked by missing storage or permission. Every other
        // path, including a shown popup or share dialog, returns false.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {
                int id = menuItem.getItemId();

                ////////////////////////////////////////
                // Add button action
                ////////////////////////////////////////

                if(menuItem.getItemId()==R.id.action_add) {

                    // The popup is anchored to the view that carries the toolbar item's id, found
                    // in this fragment's root view.
                    PopupMenu popupMenu = new PopupMenu(getActivity(), getView().findViewById(menuItem.getItemId()));
                    popupMenu.getMenuInflater().inflate(R.menu.popup_add_local_file_menu, popupMenu.getMenu());
                    popupMenu.show();

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Each popup choice starts one flow: a blank canvas dialog, a dialog
                            // that copies a draft, the system image picker with code 368, or the
                            // import list with code 576.
                            switch (menuItem.getItemId()) {
                                case R.id.popup_add:
                                    DialogFragment dialog = CreateCanvasDialog.newInstance();
                                    // The target fragment lets CreateCanvasDialog call back into
                                    // onCanvasSizeChosen or onCanvasCreated on this fragment.
                                    dialog.setTargetFragment(DraftListFragment.this, 0);
                                    dialog.show(getFragmentManager(), null);
                                    break;

                                case R.id.popup_copy:
                                    DraftImportDialogFragment dialog2 = new DraftImportDialogFragment();
                                    // DraftImportDialogFragment reports back through onDraftChosen
                                    // or onImportCancelled on this fragment.
                                    dialog2.setTargetFragment(DraftListFragment.this, 0);
                                    dialog2.show(getFragmentManager(), "");
                                    break;

                                case R.id.popup_import:
                                    // Only storage availability is checked for this choice. The
                                    // picked image comes back to onActivityResult under request
                                    // code 368.
                                    boolean extStorage = FileUtil.checkStorageAvailable(
                                            getActivity().getApplicationContext(),
                                            R.string.message_externalstorage_not_found_cannot_use);
                                    if(extStorage) {
                                        Intent intent = new Intent();
                                        intent.setType("image/*");
                                        intent.setAction(Intent.ACTION_PICK);
                                        startActivityForResult(intent, 368);
                                    }
                                    break;

                                case R.id.popup_import_mdp:
                                    extStorage = FileUtil.checkStorageAvailable(
                                            getActivity().getApplicationContext(),
                                            R.string.message_externalstorage_not_found_cannot_use);

                                    // On Android 6.0 and later, a missing storage permission is
                                    // requested with code 880. The list then opens from
                                    // onRequestPermissionsResult, not from here, because
                                    // extStorage is forced false.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (!FileUtil.hasStoragePermission(getActivity().getApplicationContext())) {
                                            requestPermissions(
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    880);
                                            extStorage = false;
                                        }
                                    }

                                    if(extStorage) {
                                        openImportList();
                                    }
                                    break;

                                default:
                                    break;
                            }
                            return true;
                        }
                    });

                    popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                        @Override public void onDismiss(PopupMenu menu) {
                        }
                    });
                }

                ////////////////////////////////////////
                // Share button action
                ////////////////////////////////////////

                if(id == R.id.action_share) {
                    boolean extStorage = FileUtil.checkStorageAvailable(
                            getActivity().getApplicationContext(),
                            R.string.message_externalstorage_not_found_cannot_use);

                    // Same gate as the import list, but with code 768, so that a grant in
                    // onRequestPermissionsResult opens the share dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!FileUtil.hasStoragePermission(getActivity().getApplicationContext())) {
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    768);
                            extStorage = false;
                        }
                    }

                    // Returning true consumes the click when sharing cannot go ahead yet.
                    if (!extStorage) {
                        return true;
                    }

                    showShareDialog();
                }
                return false;
            }
        });

        swipeLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_layout);
        // A pull always restarts from page 1 and replaces everything listed. loadDrafts ends the
        // spinner.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadDrafts(firstPage);
            }
        });

        emptyView = (EmptyView) root.findViewById(R.id.emptyView);
        emptyView.setNoItemMessage(R.string.message_artwork_empty);
        // The empty view's button opens the same canvas dialog as the popup's add item, with the
        // same target fragment.
        emptyView.setListener(new EmptyView.EmptyViewListener() {
            @Override
            public void onNoItemButtonClick() {
                DialogFragment dialog = CreateCanvasDialog.newInstance();
                dialog.setTargetFragment(DraftListFragment.this, 0);
                dialog.show(getFragmentManager(), null);
            }
        });

        // Starts with an empty list that loadDrafts fills.
        adapter = new DraftAdapter(getActivity().getApplicationContext(), new ArrayList<String>());
        // Each cell's delete button only asks for confirmation. DeleteDraftListener removes the
        // file on the positive button, and cancel has no listener, so it does nothing.
        adapter.itemListener = new DraftAdapter.OnDraftDeleteListener() {
            @Override public void onDelete(final int position) {

                new AlertDialog.Builder(getActivity())
                        .setMessage(getActivity().getResources().getString(R.string.message_agree_delete))
                        .setPositiveButton(getActivity().getResources().getString(R.string.delete), new DeleteDraftListener(DraftListFragment.this, position))
                        .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                        .show();
            }
        };

        ///////////////////////////////////////////////////////////////////////////////////////////
        // GridView part
        ///////////////////////////////////////////////////////////////////////////////////////////

        gridView = (GridViewWithHeaderAndFooter) root.findViewById(R.id.gridview_draft_list);

        // add button to Footer of GridView
        footerView = inflater.inflate(R.layout.list_footer_button, null);
        footerButton = (Button) footerView.findViewById(R.id.buttonFooter);
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing listed there is no page to continue from, so the click is ignored.
                if ((adapter == null)  || (adapter.getCount() == 0)) {
                    return;
                }
                // The next page is derived from the count already listed. For example, 16 drafts
                // listed gives 16 / 8 = 2, so page 3 is loaded and appended.
                int page = adapter.getCount() / pageSize;
                loadDrafts(page + 1);
            }
        });

        // The footer is added as a selectable item but starts hidden. loadDrafts shows it only
        // while more drafts exist on disk than are listed.
        gridView.addFooterView(footerView, true);
        footerView.setVisibility(View.GONE);

        // Set adapter for GridView
        gridView.setAdapter(adapter);

        // GridItem action
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the tapped draft by its file name, with zeros for width, height and dpi.
                // Request code 400 sends the return through the rating or ad branch of
                // onActivityResult.
                Intent intent = PaintActivity.createIntent(
                        getActivity(),
                        adapter.getItem(position),
                        true, null, null, Type.ILLUSTRATION, 0, 0, 0);
                startActivityForResult(intent, 400);
            }
        });


        ///////////////////////////////////////////////////////////////////////////////////////////

        bannerAdView = (AdView) root.findViewById(R.id.adview_banner_footer);
        AppUtils.isRewardDisabled();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAdView.loadAd(adRequest);

        // For Native drawing library
        if (FileUtil.checkStorageAvailable(getActivity().getApplicationContext(), R.string.message_externalstorage_not_found)) {
            FileUtil.getPaintDirectory();
        }
        // Points the native temporary folder at the files directory, with a trailing slash.
        // onActivityResult and DraftAdapter.getView set the same path again after other code
        // changes it.
        PaintActivity.nSetTmpFolder(getActivity().getApplicationContext().getFilesDir().toString() + "/");
        // files/tmp/ is where onStart looks for the autosave cash.mdp.
        FileUtil.ensureDirectory(getActivity().getFilesDir().toString() + "/tmp/");

        // Load drafts list
        loadDrafts(firstPage);

        return root;
    }

    @Override
    public void onStart() {

        // The restart prompt needs all of these: a non-empty pref_last_paint_info string,
        // tmp/cash.mdp on disk, JSON that parses as PaintInfo, and an autosave that FileUtil can
        // open.
        String tmpPath = getActivity().getFilesDir().toString() + "/tmp/";
        String lastPaintInfoJson = PreferenceUtils.getStringPreference(
                getActivity().getApplicationContext(),
                "pref_last_paint_info",
                "");

        if (!StringUtils.isEmpty(lastPaintInfoJson)) {
            if (FileUtil.fileExists(tmpPath + "cash.mdp")) {
                try {

                    Gson gson = new Gson();
                    // The result is discarded; parsing only validates the JSON. A
                    // JsonSyntaxException is swallowed below, so the files are kept and no prompt
                    // is shown.
                    gson.fromJson(lastPaintInfoJson, PaintInfo.class);

                    // An autosave that cannot be opened leads to the cache files being deleted
                    // without asking the user.
                    boolean canOpenAutosaveFile = FileUtil.canOpenMdpInDirectory(tmpPath, "cash.mdp");
                    if (canOpenAutosaveFile) {

                        // Notify to restart app from a temporary save file
                        new AlertDialog.Builder(getActivity())
                                .setMessage(R.string.message_cash_file_restart)
                                .setPositiveButton(R.string.restart, new NewPaintConfirmListener(DraftListFragment.this))
                                .setNegativeButton(R.string.cancel, new CancelRestartListener(this))
                                .show();

                    } else {
                        FileUtil.deleteCacheFiles(getActivity().getApplicationContext());
                    }

                } catch (JsonSyntaxException ignored) {
                }
            }
        }

        super.onStart();
    }

    /**
     * Load saved files
     */
    void loadDrafts(int page) {

        Activity activity = getActivity();
        // Returns quietly when the fragment is detached, since callbacks such as onTaskFinished
        // may arrive after it has left its activity.
        if (activity == null) {
            return;
        }

        // FileUtil supplies one page of draft file names. The list is used directly, so it must
        // not be null.
        final List<String> drafts = FileUtil.listMdpFilesPage(activity, page);

        // The empty view replaces the grid only when page 1 comes back empty. An empty later page
        // keeps the grid with what is already listed.
        if ((drafts.size() == 0) && (page == 1)) {
            emptyView.setDisplayedChild(2);
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

        // Page 1 replaces the adapter contents, and any other page appends to them.
        if (page == firstPage) {
            adapter.clear();
        }
        adapter.addAll(drafts);

        // show the footer button while more files exist than are listed
        if (FileUtil.countMdpFiles(getActivity().getApplicationContext()) > adapter.getCount()) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

        // Ends the spinner started by a pull or by DeleteDraftListener. It is reached on every
        // path that passes the activity check.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onCanvasSizeChosen(int width, int height, int dpi) {
        // A new canvas gets no file name, the chosen size and dpi, and request code 400, so its
        // return goes through the rating or ad branch.
        Intent intent = PaintActivity.createIntent(getActivity(), null, true, null, null, Type.ILLUSTRATION, width, height, dpi);
        startActivityForResult(intent, 400);
    }

    @Override
    public void onCanvasCreated(int width, int height, int dpi, String title, String shared, String downloadUrl, int localId, boolean isCloud, int illustId) {
        // Same as onCanvasSizeChosen: only width, height and dpi reach PaintActivity.
        Intent intent = PaintActivity.createIntent(getActivity(), null, true, null, null, Type.ILLUSTRATION, width, height, dpi);
        startActivityForResult(intent, 400);
    }

    @Override public void onDraftChosen(String draftPath) {
        // The copy gets a name built from currentTimeMillis plus .mdp and is placed beside its
        // source in the files directory. draftPath is used as the source name within that same
        // directory.
        String filename = System.currentTimeMillis() + ".mdp";
        String destDir = getActivity().getApplicationContext().getFilesDir().toString() + "/";
        FileUtil.copyFile(destDir, destDir, draftPath, filename);

        // Reloads from page 1 so that the new copy appears in the list.
        loadDrafts(firstPage);
    }

    @Override public void onImportCancelled() {
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.message_publish_error), Toast.LENGTH_LONG).show();
    }

    /**
     * open list of imported images
     */
    private void openImportList() {
        // The result comes back to onActivityResult with code 576 and is imported as an .mdp.
        Intent intent = new Intent(getActivity(), ImportListActivity.class);
        startActivityForResult(intent, 576);
    }

    /**
     * Import a image file/Select from the files saved by the drawing tool
     *
     * @param data data selected
     * @param requestCode request code telling which kind of file was selected
     * @return true if import has succeeded
     * @throws IOException if the converted file was not written
     */
    private boolean importFile(Uri data, int requestCode) throws IOException {
        // The request code picks the temporary copy's extension: 576 gives tmp.mdp, 368 gives
        // tmp.png, and any other code gives a bare tmp.
        String extension = "";
        if (requestCode == 576) {
            extension = ".mdp";
        } else if (requestCode == 368) {
            extension = ".png";
        }

        // The picked content is first copied into the files directory, so the steps below can work
        // on a plain file path.
        File dstFile = new File(getActivity().getFilesDir(), "tmp" + extension);
        try {
            InputStream inputStream = getActivity().getContentResolver().openInputStream(data);
            FileUtil.copyStreamToFile(inputStream, dstFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Rethrown as an IOException, so the caller's handler turns it into the error toast.
            throw e;
        }
        String src = dstFile.getParent();
        String filename = dstFile.getName();
        String paintPath = "";
        String ext = "";

        String outDir = getActivity().getFilesDir().toString();
        String outFilename = System.currentTimeMillis() + ".mdp";
        // The extension is read back from the temporary name. A bare tmp has no dot, so ext stays
        // empty and the method returns false.
        int pos = filename.lastIndexOf(".");
        if (pos != -1) {
            ext = filename.substring(pos);
        }
        // An .mdp is copied unchanged under the timestamp name. An empty path from copyFile is
        // treated as a failed copy.
        if (".mdp".equalsIgnoreCase(ext)) {
            paintPath = FileUtil.copyFile(src + "/", outDir + "/", filename, outFilename);
            if (StringUtils.isEmpty(paintPath)) {
                return false;
            }
        } else if (".png".equalsIgnoreCase(ext)) {
            // An image is decoded and opened by the native library, then saved as a new .mdp. The
            // temporary folder points at the copy's directory while the image opens and is
            // switched back to the files directory before saving.
            Bitmap bitmap = BitmapFactory.decodeFile(dstFile.getPath());
            PaintActivity.nSetTmpFolder(src);
            PaintActivity.nOpenBitmap(bitmap);
            PaintActivity.nSetTmpFolder(outDir + "/");
            PaintActivity.nSaveMDP(outDir + "/" + outFilename);
        } else if (".jpg".equalsIgnoreCase(ext) || ".jpeg".equalsIgnoreCase(ext)) {
            Bitmap bitmap = BitmapFactory.decodeFile(dstFile.getPath());
            PaintActivity.nSetTmpFolder(src);
            PaintActivity.nOpenBitmap(bitmap);
            PaintActivity.nSetTmpFolder(outDir + "/");
            PaintActivity.nSaveMDP(outDir + "/" + outFilename);
        } else {
            return false;
        }

        // Success is judged only by whether the output file exists, and only then is the temporary
        // copy removed. Otherwise an IOException reaches the caller and becomes the toast message.
        if (FileUtil.fileExists(outDir + "/" + outFilename)) {

            // remove temporary file
            dstFile.delete();

            return true;
        }

        throw new IOException();
    }

    /**
     * show export dialog
     */
    private void showShareDialog() {
        // No target fragment is set, so this dialog reports nothing back to this fragment.
        DraftExportDialogFragment dialog = new DraftExportDialogFragment();
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // restore PaintActivity::nSetTmpFolder
        PaintActivity.nSetTmpFolder(getActivity().getApplicationContext().getFilesDir().toString() + "/");

        if (getActivity() == null) {
            return;
        }

        // Codes 400 and 640 are returns from painting, and every other code is treated as a file
        // pick.
        if ((400 == requestCode) || (640 == requestCode)) {

            // In the rating dialog, the positive button opens the store and the negative button
            // stops future prompts; both set pref_rate_app. The neutral button only closes the
            // dialog.
            if (RateAppHelper.shouldShowRateDialog(getActivity().getApplicationContext())) {
                //noinspection InflateParams
                View view = getActivity().getLayoutInflater().inflate(R.layout.layout_rate_app, null);

                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.evaluation)
                        .setMessage(R.string.message_evaluation)
                        .setView(view)
                        .setPositiveButton(R.string.rate_dialog_ok, new RateNowListener(DraftListFragment.this))
                        .setNeutralButton(R.string.rate_dialog_cancel, new DismissListener(DraftListFragment.this))
                        .setNegativeButton(R.string.rate_dialog_no, new RateLaterListener(DraftListFragment.this))
                        .show();

            } else if (((mediumAdView == null) || !mediumAdView.isLoading()) // check if loading ad or not
                    && ((dialog == null) || !dialog.isShowing())) { // check if alert dialog is showing or not

                // create an AdView
                mediumAdView = new AdView(getActivity());
                // The ad is requested only when no earlier ad is still loading and no ad dialog is
                // showing, so repeated returns do not stack dialogs.
                mediumAdView.setAdUnitId(getString(R.string.admob_unit_id_medium_local_gallery));
                mediumAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

                AppUtils.isRewardDisabled();
                AdRequest adRequest = new AdRequest.Builder().build();
                // Once the ad has loaded, PreviewAdListener shows this AdView in a dialog and
                // stores that dialog in the field checked above.
                mediumAdView.setAdListener(new PreviewAdListener(this));
                mediumAdView.loadAd(adRequest);
            }
        } else {

            // A file pick goes ahead only on RESULT_OK. A cancelled pick returns without a
            // message.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            // A result that carries no URI gets a short toast instead of an import.
            if (data == null || data.getData() == null) {
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        R.string.message_cannot_get_data,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // run the file manager
            Uri uri = data.getData();
            // FileUtil checks the URI against the request code before anything is copied.
            if (!FileUtil.isSupportedFile(getActivity(), uri, requestCode)) {
                Toast.makeText(getActivity(), R.string.message_unsupported_file, Toast.LENGTH_SHORT).show();
                return;
            }

            // The import runs in a ProgressTask off the main thread. Failures travel to
            // onTaskFinished through the errorMessage field, not through a return value.
            new ProgressTask<Void, Void, Void>(getActivity()) {

                @Override
                public Void runInBackground(Void... params) {
                    try {
                        // Only codes 576 and 368 import a file. Any other code goes straight to
                        // the reload.
                        switch (requestCode) {
                            case 576:
                                importFile(uri, requestCode);
                                break;

                            case 368:
                                importFile(uri, requestCode);
                                break;

                            default:
                                break;
                        }

                    } catch (IOException ignored) {
                        errorMessage = getActivity().getString(R.string.message_warning_cannot_save_in_device);
                    }
                    return super.runInBackground(params);
                }

                @Override
                public void onTaskFinished(Void aVoid) {
                    super.onTaskFinished(aVoid);

                    // A non-empty message is shown once and then cleared, so the next import
                    // starts with no error. Page 1 is reloaded whether or not the import worked.
                    if (!StringUtils.isEmpty(errorMessage)) {
                        Toast.makeText(
                                getActivity().getApplicationContext(),
                                errorMessage,
                                Toast.LENGTH_LONG).show();
                        errorMessage = null;
                    }

                    // Notify to change the list.
                    loadDrafts(firstPage);
                }

            }.execute();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The codes match the requests made from the toolbar: 768 for sharing and 880 for the
        // import list.
        switch (requestCode) {

            case 768:
                // If permission is granted, the blocked action runs now. If it is denied and
                // Android would no longer show a rationale, the dialog's OK button opens this
                // app's settings page; otherwise the dialog only explains.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showShareDialog();

                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_share)
                                .setMessage(getString(R.string.permission_message_share) + "\n" + getString(R.string.permission_message_settings))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A package: URI built from this app's package name tells
                                        // the settings screen which app's details to open.
                                        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();

                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_share)
                                .setMessage(R.string.permission_message_share)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                }
                break;


            case 880:
                // Same handling as sharing, but with the import texts, and a grant opens the
                // import list.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImportList();

                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_import)
                                .setMessage(getString(R.string.permission_message_import) + "\n" + getString(R.string.permission_message_settings))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();

                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_import)
                                .setMessage(R.string.permission_message_import)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is resumed on every resume. The medium ad exists only after a return from
        // painting, hence the null check.
        bannerAdView.resume();

        if(mediumAdView != null) {
            mediumAdView.resume();
        }

        // onStop clears the adapter, so coming back finds it empty and reloads page 1. A list that
        // is still filled is kept as it is.
        if((adapter == null) || (adapter.getCount() == 0)) {
            loadDrafts(firstPage);
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: both ads are paused before the fragment itself pauses.
        bannerAdView.pause();

        if(mediumAdView != null) {
            mediumAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroys both ads before the fragment is torn down.
        bannerAdView.destroy();

        if(mediumAdView != null) {
            mediumAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing here drops the listed names while the fragment is stopped, and onResume reloads
        // them.
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Draft list adapter
     */
    static final class DraftAdapter extends ArrayAdapter<String> {

        /**
         * inflater
         */
        private LayoutInflater inflater;

        /**
         * Grid item listener
         */
        OnDraftDeleteListener itemListener;

        /**
         * Number of columns
         */
        private int columnCount;

        /**
         * Device orientation
         */
        private int orientation;

        /**
         * Screen width
         */
        private float screenWidth;

        /**
         * Height of item in gridview
         */
        private int itemHeight;

        /**
         * Constructor
         * @param context application context
         * @param items data to display on the list
         */
        public DraftAdapter(Context context, List<String> items) {
            super(context, R.layout.list_item_drafts, items);

            // Screen width, column count and orientation are read once, at construction. getView
            // sizes every cell from these stored values.
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            columnCount = context.getResources().getInteger(R.integer.num_columns_page);
            orientation = context.getResources().getConfiguration().orientation;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // Each cell is one column's share of the screen width, truncated to whole pixels.
            int itemWidth = (int) screenWidth / columnCount;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape divides by columnCount a second time, with integer division before the
                // multiply. With 1200 px and 4 columns the width is 300, so portrait height is
                // int(300 × 1.414) = 424 and landscape height is int(75 × 1.414) = 106.
                itemHeight = (int) ((double) (itemWidth / columnCount) * 1.414);
            } else {
                itemHeight = (int) ((double) itemWidth * 1.414);
            }

            // The height is applied only to freshly inflated cells. A recycled view keeps the
            // height it was given when it was first inflated.
            if (view == null) {

                // Inflate the layout of list_item_drafts
                view = inflater.inflate(R.layout.list_item_drafts, null);

                FrameLayout layoutThumbnailFrame = (FrameLayout)view.findViewById(R.id.layout_thumbnail_frame);
                ViewGroup.LayoutParams thumbLayoutParams = layoutThumbnailFrame.getLayoutParams();
                // The height is written into the frame's existing layout params in place.
                thumbLayoutParams.height = itemHeight;
            }

            // draft path
            String path = getContext().getFilesDir().toString() + "/" + getItem(position);
            // The native temporary folder is reset to the files directory before each thumbnail is
            // loaded.
            PaintActivity.nSetTmpFolder(getContext().getFilesDir().toString() + "/");

            // A null thumbnail clears both the image and the label, so a recycled cell shows
            // nothing left over from its previous draft.
            Bitmap thumbnail = FileUtil.loadThumbnail(getContext(), getItem(position));

            // thumbnail
            if (thumbnail != null) {
                ((ImageView) view.findViewById(R.id.image_preview)).setImageBitmap(thumbnail);

                // Last modified date of the file
                File configFile = new File(path);
                // The label is the file's last-modified time, formatted in the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                String createdAt = sdf.format(configFile.lastModified());
                ((TextView) view.findViewById(R.id.text_draft_name)).setText(createdAt);
            } else {
                ((ImageView) view.findViewById(R.id.image_preview)).setImageDrawable(null);
                ((TextView) view.findViewById(R.id.text_draft_name)).setText("");
            }

            // The click listener is replaced on every bind so that it captures this call's
            // position, which keeps recycled cells pointed at their current item.
            final View finalView = view;
            ((ImageView) view.findViewById(R.id.button_delete)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    itemListener.onDelete(position);
                }
            });

            return finalView;
        }

        /**
         * Listener when clicked deleting button
         */
        public interface OnDraftDeleteListener {

            /**
             * Called when item is removed from the gridView
             * @param position position of item on gridView
             */
            void onDelete(int position);
        }
    }

}
