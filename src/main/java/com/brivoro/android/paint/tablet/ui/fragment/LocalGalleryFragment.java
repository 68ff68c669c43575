/*
 * Shows the app's saved drawings, or its backup drawings when built with forBackup, as a paged
 * grid, and acts on them. getItems reads one page of names from disk into the adapter and the
 * parallel mItems list, and shows the empty view or the load-more footer. Taps either open the
 * drawing in PaintActivity or, when the host ArtworkListActivity is picking a file, return its
 * path and finish. Imports, copies and deletes write into the files directory and then reload page
 * one. A cloud upload runs in a fixed order: onUploadingFile creates mCloudStoragePresenter, and
 * uploadToCloud, onActivityResult, onRequestPermissionsResult and onResume then use it.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.FilePathBuilder;
import com.brivoro.android.paint.tablet.databinding.FragmentLocalGalleryBinding;
import com.brivoro.android.paint.tablet.model.PostArtworkInfo;
import com.brivoro.android.paint.tablet.model.cloud.CloudStoragePresentation;
import com.brivoro.android.paint.tablet.model.cloud.GoogleDriveStorage;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.DeleteConfirmClickListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.CloudUploadDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.DraftExportDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;
import com.brivoro.android.paint.tablet.util.DateUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.MdbnUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.android.paint.tablet.util.RateUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import helper.ExtensionHelper;

/**
 * 保存済みイラスト画面
 */
public class LocalGalleryFragment extends Fragment implements CreateCanvasDialogFragment.CreateCanvasDialogFragmentListener,
		DraftImportDialogFragment.DraftImportDialogListener, CloudUploadDialogFragment.Listener {

    /**
     * Holds the file names shown in the grid. Its count also serves as the number of items loaded
     * so far when paging.
     */
    DraftListAdapter mAdapter;
    private GridViewWithHeaderAndFooter mGridView;
    private LinearLayout mFileSelectErrorView;
    private ProgressDialog mProgressDialog;
    private EmptyView mEmptyView;
    private View mFooterView;
    private Button mButtonMoreLoad;
    private static final String ARG_FOR_BACKUP = "ARG_FOR_BACKUP";

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Read from the fragment arguments in onCreateView. It selects the backup directory and a page
     * size of 10 instead of 8.
     */
    private boolean mForBackup;
    /**
     * Set when a Dropbox upload could not start right away, so that onResume tries once more if
     * the presenter then has valid authentication.
     */
    private boolean mRetryOnResume;
    /**
     * Null until onUploadingFile runs. uploadToCloud dereferences it without a check, so every
     * path that reaches uploadToCloud relies on it having been set.
     */
    private CloudStoragePresentation mCloudStoragePresenter;
	/**
	 * 一覧表示枚数
	 */
	static final int LOCAL_FILE_PER_PAGE = 8;
	/**
	 * Page numbers start at 1. Loading this page replaces the list, while any higher page appends
	 * to it.
	 */
	final int LOCAL_FILE_FIRST_PAGE = 1;

	FragmentLocalGalleryBinding binding;

    String eMessage;

    /**
     * File objects built from the same names as the adapter, with the directory path and "/"
     * prepended. getItems keeps both lists in step and clearItems empties both.
     */
    List<File> mItems;


	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // Data binding
        binding = FragmentLocalGalleryBinding.inflate(layoutInflater, container, false);

        // retrieve whether this list shows backup files
        Bundle args = getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance, which always sets this argument.
        mForBackup = args.getBoolean(ARG_FOR_BACKUP);

        mSwipeRefreshLayout = binding.swipeLayout;
        // Pull-to-refresh discards everything loaded and reloads page one.
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);

        mItems = new ArrayList<>();

        mEmptyView = binding.emptyView;
        // Only the plain gallery offers a new-canvas button when empty. File-select and backup
        // lists show a message alone.
        if (!isFileSelectMode() && !mForBackup) {
            mEmptyView.setNoItemMessage(R.string.message_artwork_empty);
            mEmptyView.setNoItemButtonText(R.string.new_canvas);
            mEmptyView.setNoItemButtonIcon(R.drawable.ic_paint_small);
        } else {
            mEmptyView.setNoItemMessage(R.string.message_no_artwork);
            mEmptyView.hideNoItemButton();
        }
        mEmptyView.setListener(new EmptyViewListener(this));


        Context context = getActivity();
        ArrayList<String> items = new ArrayList<>();
        boolean fileSelectMode = isFileSelectMode();
        boolean forBackup = mForBackup;
        // The adapter starts with an empty list. Its layout fields are assigned directly from the
        // screen width, column count and orientation before it is attached to the grid.
        DraftListAdapter adapter = new DraftListAdapter(context, R.layout.list_item_drafts, items);
        adapter.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        adapter.numColumns = context.getResources().getInteger(R.integer.num_columns_page);
        adapter.orientation = context.getResources().getConfiguration().orientation;
        adapter.inflater = LayoutInflater.from(context);
        adapter.fileSelectMode = fileSelectMode;
        adapter.forBackup = forBackup;
        mAdapter = adapter;
        adapter.listener = new AdapterEventListener(this);

        mGridView = binding.gridviewDraftList;
        mFooterView = layoutInflater.inflate(R.layout.list_footer_button, null);

        // button for loading more items
        mButtonMoreLoad = (Button) mFooterView.findViewById(R.id.buttonFooter);

        // The footer button loads the page that follows the items already in the adapter. It stays
        // hidden until getItems finds more files on disk than are loaded.
        mButtonMoreLoad.setOnClickListener(this::loadNextPage);

        mGridView.addFooterView(mFooterView);
        mFooterView.setVisibility(View.GONE);

        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this::onGridItemClick);

        mFileSelectErrorView = binding.getRoot().findViewById(R.id.fileSelectErrorView);
        // When the host activity reports select type 1, the list is never loaded and an error view
        // takes the place of the grid. onResume skips its refresh in the same case.
        if (isFileSelectMode() && getSelectFileType() == 1) {
            mFileSelectErrorView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mGridView.setVisibility(View.GONE);
        } else {
            mFileSelectErrorView.setVisibility(View.GONE);

            if (FileUtils.checkExternalStorageDirectory(getActivity().getApplicationContext(), R.string.message_externalstorage_not_found)) {
                FileUtils.getExternalStoragePath(getActivity());
            }

            // Points the native paint code's temporary folder at this list's directory before the
            // first load. onActivityResult sets it again whenever another screen returns.
            PaintActivity.nSetTmpFolder(getDirectoryPath(getActivity().getApplicationContext(), mForBackup) + "/");

            // create tmp folder
            getTmpFile();
            // Initial load of page one.
            getItems(1);
        }

        mRetryOnResume = false;

		
		return binding.getRoot();
	}

    /**
     * Ignores taps after the fragment has left its activity, since every branch needs
     * getActivity().
     */
    private void onGridItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (getActivity() == null) {
            return;
        }

        // In picking mode the chosen path goes into the PostArtworkInfo singleton with input type
        // 0. The activity then finishes with RESULT_OK and a tab index of 0.
        if (isFileSelectMode()) {
            Intent intent = new Intent();
            intent.putExtra("result_gallery_tab_index", 0);
            PostArtworkInfo.getInstance().setInputType(0);
            PostArtworkInfo.getInstance()
                    .setFilePath(getDirectoryPath(getActivity().getApplicationContext(), mForBackup) + "/" + (String) mAdapter.getItem(position));
            ArtworkListActivity activity = (ArtworkListActivity) getActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // Opens the drawing for editing with request code 400. On return, onActivityResult may
            // show the review flow.
            startActivityForResult(
                    PaintActivity.createIntent(
                            getActivity(), (String) mAdapter.getItem(position), true, mForBackup, null, null, Type.ILLUSTRATION,
                            0, 0, 0), 400);
        }
    }

    /**
     * Required factory, because onCreateView reads ARG_FOR_BACKUP from the arguments without a
     * null check.
     */
    public static LocalGalleryFragment newInstance(boolean forBackup) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FOR_BACKUP, forBackup);

        LocalGalleryFragment fragment = new LocalGalleryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Freezes the current orientation so the activity is not recreated by a rotation while a
     * progress dialog is up.
     */
    private void screenLock() {
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    private void screenUnLock() {
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Deletion happens only when the positive button's DeleteConfirmClickListener is pressed, with
     * this fragment, the position and 1 passed to it.
     */
    final void showDeleteConfirmDialog(int position) {
        new AlertDialog.Builder(getActivity())
                .setMessage(getActivity().getResources().getString(R.string.message_agree_delete))
                .setPositiveButton(
                        getActivity().getResources().getString(R.string.delete), new DeleteConfirmClickListener(this, position, 1))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .show();
    }

    final void showUploadCloudDialog(int position) {

        // When DateUtils reports the feature as locked for this preference key, an unlock message
        // is shown and no upload dialog opens.
        if (DateUtils.isLockFunctionForDate(
                getActivity().getApplicationContext(),
                "pref_reward_cloud_storage_date",
                780))
        {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getApplicationContext().getResources().getString(R.string.message_unlock_function))
                    .setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.ok),null)
                    .show();
            return;
        }
        DialogFragment dialog = CloudUploadDialogFragment.newInstance((String) mAdapter.getItem(position));
        // The target fragment lets the dialog reach this fragment, which implements
        // CloudUploadDialogFragment.Listener and so receives onUploadingFile and onFailure.
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), "");
    }

    private void showExportDialog() {
        new DraftExportDialogFragment().show(getFragmentManager(), null);
    }

    public void importFile() {
        DraftImportDialogFragment dialog = new DraftImportDialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Picks an image with request code 368. onActivityResult checks the extension and fileImport
     * then converts the image to .mdp.
     */
    public void imageImport() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, 368);
    }

    /**
     * Requests a Photoshop file with request code 352, which fileImport saves to a temporary .psd
     * before converting it.
     */
    public void psdImport() {
        Intent intent = new Intent();
        intent.setType("image/x-photoshop");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 352);
    }

    /**
     * add new local artwork file
     */
    final void add() {
        // The canvas dialog answers through onCreateCanvasDialogPositiveClick, which opens an
        // empty canvas in PaintActivity.
        DialogFragment dialog = CreateCanvasDialogFragment.newInstance();
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), null);
    }

    /**
     * Duplicates a drawing under a freshly generated .mdp name. Both directories are the app's
     * files directory, so the copy sits beside its source, and page one is then reloaded so it
     * appears.
     */
    final void copy(String path){
        //Duplicate
        String toFileName = ExtensionHelper.newFileName(".mdp", new StringBuilder());
        File toPath = getActivity().getApplicationContext().getFilesDir();
        String fromPath = toPath + "/";
        String getPath = path;
        FileUtils.fileCopy(toPath + "/", fromPath, getPath, toFileName);

        getItems(LOCAL_FILE_FIRST_PAGE);
    }

    final void copyExternalStorage(int position) {

        if (DateUtils.isLockFunctionForDate(
                getActivity().getApplicationContext(),
                "pref_reward_external_storage_date",
                780))
        {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getApplicationContext().getResources().getString(R.string.message_unlock_function))
                    .setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.ok),null)
                    .show();
            return;
        }

        //外部ストレージのパスを取得
        String toPath = FileUtils.getExternalStoragePath(getActivity());
        showProgressDialog(R.string.message_processing);
        //ファイルパスを取得
        String fpath = getActivity().getApplicationContext().getFilesDir().toString();
        String toFileName = ExtensionHelper.newFileName(".mdp", new StringBuilder());
        // The copy runs on the calling thread, between showing and hiding the progress dialog. The
        // source is the selected name in the files directory and the target is a new .mdp name in
        // external storage.
        FileUtils.fileCopy(fpath + "/", toPath + "/", (String)mAdapter.getItem(position), toFileName);

        hideProgressDialog();

        // The preference defaults to true, so a dialog with a "remember" checkbox appears until
        // DeleteConfirmListener records otherwise. After that a toast reports the destination
        // instead.
        if (PrefUtils.getBoolean(getActivity().getApplicationContext(),
                "pref_file_copy_external_storage_confirm", true)) {

            LayoutInflater inflater = (LayoutInflater)getActivity().getLayoutInflater();
            View layout = inflater.inflate(R.layout.layout_dialog_with_checkbox, null);

            // チェックボックスの表示文章を設定
            final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.check_with_dialog);
            checkBox.setText(getString(R.string.remember_text));

            // サンプル画像の表示設定
            ImageView img = (ImageView) layout.findViewById(R.id.image_sample);
            img.setImageResource(R.drawable.external_storage_header);
            img.setVisibility(View.VISIBLE);

            new AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getApplicationContext().getResources().getString(R.string.message_file_copy_complete) + "\n" + toPath)
                    .setView(layout)
                    .setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.ok), new DeleteConfirmListener(7, this, checkBox))
                    .show();
        }
        else {
            Toast.makeText(
                    getActivity().getApplicationContext(),
                    getString(R.string.message_file_copy_complete) + "\n" + toPath,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The orientation is locked even when a dialog is already showing. hideProgressDialog is what
     * unlocks it.
     */
    private void showProgressDialog(int messageId) {
        screenLock();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = ProgressDialog.show(getActivity(),
                null, getString(messageId), false, false);
        mProgressDialog.show();
    }

    /**
     * Any exception, including the one when no dialog was ever created, is ignored, so callers may
     * call this without checking whether a dialog exists. The orientation is unlocked first, so
     * that step happens even when dismissing fails.
     */
    final void hideProgressDialog() {
        try {
            screenUnLock();
            mProgressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Starts PaintActivity with no file name and the chosen width, height and ppi, using request
     * code 400 like opening an existing drawing.
     */
    @Override
    public void onCreateCanvasDialogPositiveClick(int width, int height, int ppi) {

        startActivityForResult(PaintActivity.createIntent(
                getActivity(),
                null,
                true,
                null,
                null,
                Type.ILLUSTRATION,
                width,
                height,
                ppi),
                400);
    }

    /**
     * The title, author, description, type, group and layer values are not passed on, so this
     * overload opens the same blank canvas as the three-argument one.
     */
    @Override
    public void onCreateCanvasDialogPositiveClick(int width, int height, int ppi, String title, String author,
            String description, int type, boolean isGroup, int layer) {

        startActivityForResult(PaintActivity.createIntent(
                getActivity(),
                null,
                true,
                null,
                null,
                Type.ILLUSTRATION,
                width,
                height,
                ppi),
                400);
    }

    @Override
    public void onItemSelectedForBrush(String itemText, int position) {
    }

    /**
     * The import dialog returns a chosen file path, which is duplicated into the gallery through
     * copy.
     */
    @Override
    public void onItemSelected(String itemText) {
        copy(itemText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1280 returning OK goes straight to uploading, without the temporary-folder reset below.
        if (requestCode == 1280 && resultCode == Activity.RESULT_OK) {
            uploadToCloud();
            return;
        }

        // After sign-in, a returned account name is stored for Google Drive before the upload. A
        // cancelled sign-in only returns, and no upload follows.
        if (requestCode == 1056) {
            // Called after user is signed in.
            if (resultCode == Activity.RESULT_OK) {
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (accountName != null) {
                    GoogleDriveStorage.saveAccountName(getActivity(), accountName);
                }
                uploadToCloud();
            }
            return;
        }

        // Any other return, including from PaintActivity, points the native temporary folder back
        // at this list's directory.
        PaintActivity.nSetTmpFolder(getDirectoryPath(getActivity().getApplicationContext(), mForBackup) + "/");

        if (getActivity() == null) {
            return;
        }

        // 400 and 640 mean a painting screen has closed. The only follow-up is the optional review
        // prompt, and no import is attempted.
        if (400 == requestCode || 640 == requestCode) {
            // レビュー画面表示を行う
            if (RateUtils.isShowRateDialog(getActivity().getApplicationContext())) {
                MdbnUtils.startReviewFlow(getActivity());
            }
            return;
        }


        // The remaining codes are imports: 368 images, 352 PSD, and 576, which fileImport treats
        // as .mdp. A missing data Uri or a rejected extension ends with a toast.
        if (resultCode == Activity.RESULT_OK) {

            if (data == null || data.getData() == null) {
                Toast.makeText(getActivity().getApplicationContext(), R.string.message_cannot_get_data, Toast.LENGTH_SHORT).show();
                return;
            }

            Uri uri = data.getData();

            // check valid extension or not
            if(!FileUtils.checkFileExtension(getActivity(),uri,requestCode))
            {
                Toast.makeText(getActivity(), R.string.message_unsupported_file, Toast.LENGTH_SHORT).show();
                return;
            }

            // Hands the request code and Uri to ImportFileTask, which is expected to run
            // fileImport off the click path.
            new ImportFileTask(this, getActivity(), requestCode, uri).execute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onStop empties the adapter, this reloads page one on every return to the screen,
        // except in select type 1 where no list is shown.
        if ((mAdapter == null || mAdapter.getCount() == 0) && getSelectFileType() != 1) {
            refreshItems();
        }

        // The flag is cleared whether or not the retry happens, so a failed authentication check
        // does not lead to repeated attempts.
        if (mRetryOnResume) {
            if (mCloudStoragePresenter != null && mCloudStoragePresenter.hasValidAuthentication(getActivity())) {
                uploadToCloud();
            }
            mRetryOnResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the loaded items so onResume reloads them from disk, picking up files that changed
        // while the screen was hidden.
        clearItems();
    }

    @Override
    public void onDestroy() {
        if (mCloudStoragePresenter != null) {
            mCloudStoragePresenter.invalidate();
        }
        super.onDestroy();
    }

    private void clearItems() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mItems.clear();
    }

    /**
     * Backup files are removed through a File built from the directory path and the name. Other
     * drawings go through Context.deleteFile, which resolves the name inside the app's private
     * files directory.
     */
    public final void delete(int position) {
        String fname = (String) mAdapter.getItem(position);

        if(mForBackup) {
            new File(getDirectoryPath(getActivity().getApplicationContext(), mForBackup) + fname).delete();
        }
        else {
            getActivity().deleteFile(fname);
        }

        // The refresh spinner is turned on here, and getItems turns it off at its end after page
        // one is reloaded.
        mSwipeRefreshLayout.setRefreshing(true);
        getItems(LOCAL_FILE_FIRST_PAGE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * False when the fragment is detached or hosted by any activity other than
     * ArtworkListActivity.
     */
    private boolean isFileSelectMode() {
        if (getActivity() == null) {
            return false;
        }

        if (!(getActivity() instanceof ArtworkListActivity)) {
            return false;
        }

        return ((ArtworkListActivity)getActivity()).isFileSelect();
    }

    private void reloadFirstPage() {
        getItems(LOCAL_FILE_FIRST_PAGE);
    }

    /**
     * Asks for the page after what is loaded: 8 items with 8 per page gives 8 / 8 + 1 = 2, and 20
     * backup items at 10 per page gives page 3. Nothing happens with an empty adapter.
     */
    private void loadNextPage(View v) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        getItems(mAdapter.getCount() / getPerPage(mForBackup) + 1);
    }

    public void refreshItems() {
        getItems(LOCAL_FILE_FIRST_PAGE);
    }

    /**
     * Reads one page of names from the directory and either replaces the list (page 1) or appends
     * to it (later pages). It then updates the empty view, footer and spinner from what was read.
     */
    public final void getItems(int pageNumber) {

        String directory_path = getDirectoryPath(getActivity(), mForBackup);

        //ファイル文字列一覧取得
        List<String> items = FileUtils.getFileList(directory_path, pageNumber, getPerPage(mForBackup));

        // The empty view appears only when page one is empty. An empty later page keeps the grid
        // showing what is already loaded.
        if (items.size() == 0 && pageNumber == LOCAL_FILE_FIRST_PAGE) {//初回のみ、要素数ゼロを表示
            mEmptyView.showNoItem();
            mEmptyView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);

        } else {
            mEmptyView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        }

        if (pageNumber == LOCAL_FILE_FIRST_PAGE) {
            // 初回要素取得処理
            mAdapter.clear();
            mItems.clear();
        }

        // The adapter and mItems receive the same names in the same order, so positions match
        // between the two.
        mAdapter.addAll(items);
        
        mItems.addAll(FileUtils.convertFileList(items, getDirectoryPath(getActivity().getApplicationContext(), mForBackup) + "/"));
        
        // ファイルの総数が読み込んだ数より多い場合moreボタンを表示する
        if (FileUtils.getFileCount(getDirectoryPath(getActivity().getApplicationContext(), mForBackup)) > mAdapter.getCount()) {
            // Example: with 20 files on disk and 8 loaded, 20 > 8, so the load-more button shows.
            // Once all 20 are loaded it hides.
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }

        // Stops the pull-to-refresh spinner, which delete and pull-to-refresh leave running while
        // the list loads.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 768 opens the export dialog and 896 resumes the upload, but only when the first permission
     * was granted. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 768:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showExportDialog();
                }
                break;
            case 896:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    uploadToCloud();
                }
                break;
        }
    }

    /**
     * A false return from upload leads to the retry path for Dropbox only: the progress dialog is
     * closed and onResume tries again. For other storages the dialog stays up.
     */
    private void uploadToCloud() {

        showProgressDialog(R.string.message_processing);

        if (!mCloudStoragePresenter.upload(getActivity(), new CloudUploadCallback(this))) {
            if (mCloudStoragePresenter.isFor(CloudStoragePresentation.Storage.DROPBOX)) {
                // retry the upload when the screen is resumed
                hideProgressDialog();
                mRetryOnResume = true;
            }
        }
    }

    /**
     * Returns -1 when detached or when the host is not ArtworkListActivity. Otherwise it returns
     * the activity's own select type.
     */
    private int getSelectFileType() {
        if (getActivity() == null) {
            return -1;
        }

        if (getActivity() instanceof ArtworkListActivity) {
            return ((ArtworkListActivity)getActivity()).getFileSelectType();
        }
        return -1;
    }


    /**
     * Creates the "tmp/" folder under the app's files directory.
     */
    private void getTmpFile(){
        String tmpFilePath = getActivity().getFilesDir().toString() + "/" + "tmp/";
        FileUtils.makeAppFolder(tmpFilePath);
    }

    /**
     * Copies the picked content into a temporary "tmp" file whose extension comes from the request
     * code, then turns it into a new .mdp in the files directory. Returns false for an unhandled
     * extension or a failed .mdp copy, and throws IOException when the converted file is missing.
     */
    final boolean fileImport(Uri uri, int requestCode) throws IOException {

        String sourceFileExtension = "";

        // Example: 368 gives "tmp.png", and lastIndexOf(".") = 3 then yields ".png" below. An
        // unmapped code leaves the name "tmp", so the extension is "" and the method returns
        // false.
        switch (requestCode) {
            case 576:
                sourceFileExtension = ".mdp";
                break;
            case 368:
                sourceFileExtension = ".png";
                break;
            case 352:
                sourceFileExtension = ".psd";
                break;
            default:
                break;
        }

        File tmpFile = new File(getActivity().getFilesDir(), "tmp" + sourceFileExtension);
        try {
            // A FileNotFoundException from opening the Uri is rethrown unchanged to the caller.
            FileUtils.copyInputStreamToFile(getActivity().getContentResolver().openInputStream(uri), tmpFile);
        } catch (FileNotFoundException e) {
            throw e;
        }
        String fpath = tmpFile.getParent();
        String fname = tmpFile.getName();

        String tmpFilePath = getActivity().getFilesDir().toString() + "/";

        String toFilePath = tmpFilePath;
        String toFileName = ExtensionHelper.newFileName(".mdp", new StringBuilder());
        String getPath = fpath + "/";
        String getFileName = fname;

        int index = fname.lastIndexOf(".");
        String extension = index == -1 ? "" : fname.substring(index);
        // An .mdp needs no conversion and is copied under the new name. An empty copied name
        // counts as failure.
        if (".mdp".equalsIgnoreCase(extension)) { // check if mdp file
            // mdpファイルの場合
            String copyFileName = FileUtils.fileCopy(getPath, toFilePath, getFileName, toFileName);
            if (StringUtils.isEmpty(copyFileName)) {
                return false;
            }

        } else if (".png".equalsIgnoreCase(extension)) { // check if png file
            // Raster images are decoded to a Bitmap and opened by the native code while its
            // temporary folder is the source directory. The folder is then switched to the files
            // directory before saving, so the output lands there.
            Bitmap image = BitmapFactory.decodeFile(tmpFile.getPath());
            PaintActivity.nSetTmpFolder(fpath);
            PaintActivity.nOpenBitmap(image);
            PaintActivity.nSetTmpFolder(toFilePath);
            PaintActivity.nSaveMDP(toFilePath + toFileName);

        } else if (".jpg".equalsIgnoreCase(extension)) { // check if jpg file
            Bitmap image = BitmapFactory.decodeFile(tmpFile.getPath());
            PaintActivity.nSetTmpFolder(fpath);
            PaintActivity.nOpenBitmap(image);
            PaintActivity.nSetTmpFolder(toFilePath);
            PaintActivity.nSaveMDP(toFilePath + toFileName);

        } else if (".jpeg".equalsIgnoreCase(extension)) { // check if jpeg file
            Bitmap image = BitmapFactory.decodeFile(tmpFile.getPath());
            PaintActivity.nSetTmpFolder(fpath);
            PaintActivity.nOpenBitmap(image);
            PaintActivity.nSetTmpFolder(toFilePath);
            PaintActivity.nSaveMDP(toFilePath + toFileName);

        } else if (".psd".equalsIgnoreCase(extension)) { // check if psd file
            // A PSD is opened by path from the native side, then saved as .mdp in the same way as
            // the bitmap branches.
            String psdFileName = tmpFile.getPath();
            PaintActivity.nOpenPSD(psdFileName);
            PaintActivity.nSetTmpFolder(toFilePath);
            PaintActivity.nSaveMDP(toFilePath + toFileName);

        } else { // unsupport extension
            return false;
        }

        // check if the converted file exists or not
        if (!FileUtils.isFileExists(tmpFilePath + toFileName)) {
            // Conversion results are only confirmed by checking that the target file exists.
            throw new IOException();
        }

        // The temporary copy is removed only on success. The early false returns and the exception
        // leave it in place.
        tmpFile.delete();
        return true;
    }

    public boolean getForBackup(){
        return mForBackup;
    }

    /**
     * Called by the upload dialog. The target path is resolved under the files directory, and a
     * new presenter for the chosen storage replaces any previous one before the upload starts.
     */
    @Override
    public void onUploadingFile(CloudStoragePresentation.Storage storage,
                                String target, String localFileName) {
        File tmpFilePath = getActivity().getFilesDir();
        String fpath = tmpFilePath.toString() + "/" + target;

        mCloudStoragePresenter = new CloudStoragePresentation(storage);
        mCloudStoragePresenter.prepareTransfer(localFileName, fpath, false);
        uploadToCloud();
    }

    /**
     * Backup drawings live under a "/backup/" sub-path built by FilePathBuilder, and all other
     * drawings under "/".
     */
    static String getDirectoryPath(Context context, boolean forBackup) {
        if(forBackup){
            return FilePathBuilder.build(context, new StringBuilder(), "/backup/");
        }else{
            return FilePathBuilder.build(context, new StringBuilder(), "/");
        }
    }

    /**
     * Page size is 10 for backups and LOCAL_FILE_PER_PAGE (8) otherwise. loadNextPage relies on it
     * to work out the next page number.
     */
    private static int getPerPage(boolean forBackup) {
        if(forBackup) {
            return 10;
        }

        return LOCAL_FILE_PER_PAGE;
    }

    /**
     * Reports a failed cloud upload with a long toast.
     */
    @Override
    public void onFailure() {
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.message_publish_error), Toast.LENGTH_LONG).show();
    }

}
