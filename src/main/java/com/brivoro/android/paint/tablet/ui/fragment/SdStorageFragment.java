/*
 * Shows a browsable list of files and folders on either device storage or the SD card, gated by
 * premium status, a reward date check and, below Android R, the write-storage permission. The
 * displayed child of the ViewAnimator doubles as screen state: child 1 is the filled list, 2 the
 * permission prompt, 3 the unlock prompt, 4 the no-storage-chosen view, and many methods branch on
 * it. selectDeviceStorage or selectSdStorage set storageType and its root, then showDirectory
 * checks the path, fills the FileListAdapter and copies the path fields into the SdStorageState
 * singleton, which onActivityCreated reads back. Opening a canvas stores currentPath in
 * preferences before the paint screen starts.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SdFileAdapter;
import app.cloud2.DriveProvider;
import app.cloud2.SyncManager;
import app.paint.AdFeature;
import app.paint.AdViewModel;
import app.ui.ClickActionListener;
import app.ui.ItemClickRouter;
import app.ui.SdStorageCallback;
import app.ui.SdStorageSortClickListener;
import app.ui.StorageClickListener;
import app.ui.ViewModelObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaidFunctionDetailActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.WalkthroughActivity;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;


/**
 * Fragment for SD card storage
 */
public class SdStorageFragment extends BaseCloudFragment implements CreateCanvasDialogListener {

    /**
     * Filled by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, so
     * code that may run after the view is gone must check for null, as requestStoragePermission
     * does with mViewAnimator.
     */
    @BindView(R.id.listViewFile)
    ListView mListViewFile;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewAnimator)
    ViewAnimator mViewAnimator;
    @BindView(R.id.textDirectory)
    TextView mTextDirectory;
    @BindView(R.id.buttonBackDirectory)
    ImageButton mButtonBackDirectory;
    @BindView(R.id.buttonDirectorySetting)
    ImageButton mButtonDirectorySetting;
    @BindView(R.id.buttonDirectorySort)
    ImageButton mButtonDirectorySort;
    @BindView(R.id.button_unlock_pay)
    Button mButtonUnlockPay;
    @BindView(R.id.button_unlock_reward)
    Button mButtonUnlockReward;
    @BindView(R.id.text_function_description)
    TextView mTextFunctionDescription;
    @BindView(R.id.area_directory)
    LinearLayout mAreaDirectory;
    @BindView(R.id.text_prompt_title)
    TextView mTextPromptTitle;
    @BindView(R.id.text_message_1)
    TextView mTextMessage1;
    @BindView(R.id.text_message_2)
    TextView mTextMessage2;
    @BindView(R.id.button_no_item_add_canvas)
    Button mButtonNoItemAddCanvas;
    @BindView(R.id.button_no_item_add_folder)
    Button mButtonNoItemAddFolder;
    @BindView(R.id.area_file_list_empty)
    LinearLayout mAreaFileListEmpty;
    @BindView(R.id.buttonDirectoryInternal)
    Button mButtonDirectoryInternal;
    @BindView(R.id.buttonDirectoryExternal)
    Button mButtonDirectoryExternal;
    @BindView(R.id.button_app_settings)
    Button mButtonAppSettings;

    /**
     * Sort order passed to AppUtils.getFileList by showDirectory, read with a default of 0 when
     * never stored.
     */
    private static final String PREF_KEY_SORT_TYPE = "pref_external_storage_sort_type";
    /**
     * Written by showCanvasSettings and showCanvasSize on every launch, while only the key matching
     * the current storageType of the next two is written.
     */
    private static final String PREF_LAST_OPEN = "pref_external_storage_last_time";
    private static final String PREF_DEVICE_LAST_OPEN = "pref_external_storage_device_last_time";
    private static final String PREF_SD_CARD_LAST_OPEN = "pref_external_storage_sd_last_time";

    /**
     * Returned by ButterKnife.bind and released in onDestroyView; it belongs to a single view.
     */
    public Unbinder unbinder;
    public SdFileAdapter fileAdapter;
    /**
     * Started by scanFiles, which needs it to be non-null; onDestroyView turns off its enabled
     * flag.
     */
    public SyncManager fileScanner;
    public String devicePath; // The path to internal storage
    public String sdCardPath; // The path to SD card
    public String currentPath; // The current path to show

    /**
     * Created in onCreateView and asked to load folders again on every onResume.
     */
    public AdViewModel viewModel;

    /**
     * storage type to show. Internal, external
     */
    public int storageType = STORAGE_TYPE_DEVICE;


    /**
     * Values for storageType; with any other value getCurrentRootPath returns null and
     * showDirectory accepts no path.
     */
    private static final int STORAGE_TYPE_DEVICE = 0;
    private static final int STORAGE_TYPE_SD = 1;

    /**
     * Cancelled without interrupting its thread and dropped when the view is destroyed.
     */
    public ExportOrUploadTask loadTask;

    /**
     * List of files shown in the directory
     */
    public ArrayList fileList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sd_storage, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The empty area shows only when the adapter has no rows, which is why showDirectory adds
        // its trailing null entry only to a non-empty list.
        mListViewFile.setEmptyView(view.findViewById(R.id.area_file_list_empty));

        fileAdapter = new SdFileAdapter(getActivity(), R.layout.list_item_sd_files);
        fileAdapter.inflater = LayoutInflater.from(getActivity());
        // Captured once here; the host activity's select mode is not checked again by the adapter.
        fileAdapter.hideMoreButton = isFromArtworkList();
        mListViewFile.setAdapter(fileAdapter);

        mViewAnimator.setInAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), android.R.anim.fade_in));
        mViewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), android.R.anim.fade_out));

        // Picks the first screen: select mode with fileSelectType 1 shows child 5; otherwise
        // premium users and users whose reward date has not expired get child 4, and only a
        // non-premium user with an expired reward sees the unlock prompt, child 3.
        if (isFromArtworkList()
                && getActivity() != null
                && getActivity() instanceof ArtworkListActivity
                && ((ArtworkListActivity) getActivity()).fileSelectType == 1) {
            mViewAnimator.setDisplayedChild(5);
        } else if (AppUtils.isPremium(getActivity().getApplicationContext())) {
            mViewAnimator.setDisplayedChild(4);

        } else if (PreferenceUtil.isExpired(getActivity().getApplicationContext(), 780, "pref_reward_external_storage_date")) {
            mViewAnimator.setDisplayedChild(3);
        } else {
            mViewAnimator.setDisplayedChild(4);
        }
        // The directory bar stays hidden until showDirectory succeeds or a storage is chosen.
        mAreaDirectory.setVisibility(View.GONE);
        mTextPromptTitle.setText(getString(R.string.message_prompt_external_gallery));
        mTextMessage1.setText(getString(R.string.message_recommend_unlock_reward_sub_1));
        mTextMessage2.setText(getString(R.string.message_recommend_unlock_reward_sub_2));

        // Each listener receives this fragment plus an integer; the integers are all that tells
        // the twelve ButtonClickListener2 instances apart.
        mSwipeRefreshLayout.setOnRefreshListener(new SdStorageRefreshListener(this));
        mListViewFile.setOnItemClickListener(new ItemClickRouter(this, 5));
        fileAdapter.host = new SdStorageCallback(this);

        mButtonBackDirectory.setOnClickListener(new ViewClickHandler(this, 4));
        mButtonDirectorySetting.setOnClickListener(new StorageClickListener(this, 5));
        mButtonDirectorySort.setOnClickListener(new SdStorageSortClickListener(this));
        mButtonNoItemAddCanvas.setOnClickListener(new StorageClickListener(this, 6));
        mButtonNoItemAddFolder.setOnClickListener(new StorageClickListener(this, 7));
        mButtonUnlockPay.setOnClickListener(new StorageClickListener(this, 8));
        mButtonUnlockReward.setOnClickListener(new StorageClickListener(this, 9));
        mTextFunctionDescription.setOnClickListener(new StorageClickListener(this, 0));
        mButtonDirectoryInternal.setOnClickListener(new StorageClickListener(this, 1));
        mButtonDirectoryExternal.setOnClickListener(new StorageClickListener(this, 2));
        mTextDirectory.setOnClickListener(new StorageClickListener(this, 3));
        mButtonAppSettings.setOnClickListener(new StorageClickListener(this, 4));

        if (AppUtils.checkExternalStorage(getActivity().getApplicationContext(), R.string.message_externalstorage_not_found)) {
            AppUtils.getExternalStoragePath(getActivity());
        }

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view registers a fresh one.
        viewModel = new ViewModelProvider(this).get(AdViewModel.class);
        viewModel.adEvents().observe(getViewLifecycleOwner(), new ViewModelObserver(this, 2));

        return view;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // SdStorageState.INSTANCE outlives this fragment, so a recreated fragment reopens the
        // folder that the last successful showDirectory call stored; hasState is set nowhere else
        // in this class.
        if (SdStorageState.INSTANCE.hasState) {
            currentPath = SdStorageState.INSTANCE.currentPath;
            storageType = SdStorageState.INSTANCE.storageType;
            devicePath = SdStorageState.INSTANCE.devicePath;
            sdCardPath = SdStorageState.INSTANCE.sdCardPath;

            showDirectory(currentPath);
        }
    }

    /**
     * Request the storage permission when it is not granted
     */
    public final void requestStoragePermission() {
        // Returns when the views have been unbound.
        if (mViewAnimator == null) {
            return;
        }
        // From Android R on this does nothing. Below it, a missing grant shows child 2 and asks,
        // and the answer arrives in onRequestPermissionsResult under code 768.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mViewAnimator.setDisplayedChild(2);
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 768);
        }
    }

    public final void showNameInputDialog() {
        // The reward date check runs first and blocks even the dialog; child 4 means no storage
        // has been chosen yet, so there is no folder to name into.
        if (PreferenceUtil.isExpired(getActivity().getApplicationContext(), 780, "pref_reward_external_storage_date")) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getApplicationContext().getResources().getString(R.string.message_unlock_function))
                    .setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.ok), null)
                    .show();
            return;
        }
        if (mViewAnimator.getDisplayedChild() == 4) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getApplicationContext().getResources().getString(R.string.message_no_select_storage))
                    .setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.ok), null)
                    .show();
            return;
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_dialog_with_edittext, null);
        EditText editText = (EditText) layout.findViewById(R.id.edit_text_input);
        // The typed text is read only when OK is pressed, by RenameDialogListener built with 4,
        // this fragment and the EditText.
        new AlertDialog.Builder(getActivity())
                .setMessage(getActivity().getApplicationContext().getResources().getString(R.string.message_warning_empty_name))
                .setView(layout)
                .setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.ok), new ClickActionListener(4, this, editText))
                .setNegativeButton(getActivity().getApplicationContext().getResources().getString(R.string.cancel), null)
                .show();
    }

    public final void openUnlockPage(int type) {
        // Type 0 opens the walkthrough, and any other value opens the paid-function detail; both
        // pass 1.
        if (type == 0) {
            startActivity(WalkthroughActivity.createIntent(getActivity().getApplicationContext(), 1));
        } else {
            startActivity(PaidFunctionDetailActivity.createIntent(getActivity().getApplicationContext(), 1));
        }
    }

    /**
     * Reached from onActivityResult under code 912 for premium users. Storing the current time as
     * the reward date resets the expiry check used by onCreateView, onResume and the dialogs, and
     * the screen returns to child 4 so a storage must be chosen again.
     */
    public final void onRewardUnlocked() {
        PreferenceUtil.putLong(System.currentTimeMillis(), "pref_reward_external_storage_date", getActivity().getApplicationContext());
        mViewAnimator.setDisplayedChild(4);
        mAreaDirectory.setVisibility(View.GONE);
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_unlock_function_completed)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Show a progress message, then start the storage session
     */
    public final void scanFiles() {
        // The progress dialog is dismissed at the start of onActivityResult for any request code.
        showProgressDialog(R.string.message_processing);
        fileScanner.upload(getActivity(), true, new SdStorageCallback(this));
    }

    @Override
    public final void showCanvasSettings(int width, int height, int dpi,
                                  String convertedWidth, String convertedHeight, String convertedDpi,
                                  int unitType, boolean checkerBackground, int bgColor) {
        // The folder is recorded before the paint screen starts; the paint result comes back under
        // code 400, where only the progress dialog is dismissed.
        PreferenceUtil.putString(getActivity().getApplicationContext(), PREF_LAST_OPEN, currentPath);
        if (storageType == STORAGE_TYPE_DEVICE) {
            PreferenceUtil.putString(getActivity().getApplicationContext(), PREF_DEVICE_LAST_OPEN, currentPath);
        } else if (storageType == STORAGE_TYPE_SD) {
            PreferenceUtil.putString(getActivity().getApplicationContext(), PREF_SD_CARD_LAST_OPEN, currentPath);
        }
        Intent intent = PaintActivity.createIntent(
                getActivity(),
                null,
                true,
                null,
                null,
                Type.ILLUSTRATION,
                width,
                height,
                dpi);
        startActivityForResult(intent, 400);
    }

    @Override
    public final void showCanvasSize(int mWidth, int mHeight, int mDpi) {
        // The new canvas is created inside currentPath, so this assumes showDirectory has already
        // set it.
        PreferenceUtil.putString(getActivity().getApplicationContext(), PREF_LAST_OPEN, currentPath);
        if (storageType == STORAGE_TYPE_DEVICE) {
            PreferenceUtil.putString(getActivity().getApplicationContext(), PREF_DEVICE_LAST_OPEN, currentPath);
        } else if (storageType == STORAGE_TYPE_SD) {
            PreferenceUtil.putString(getActivity().getApplicationContext(), PREF_SD_CARD_LAST_OPEN, currentPath);
        }
        Intent intent = PaintActivity.createLocalIntent(
                getActivity(),
                null,
                Type.ILLUSTRATION,
                mWidth,
                mHeight,
                mDpi,
                currentPath);
        startActivityForResult(intent, 400);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs before the state checks on every resume, whatever child is shown.
        viewModel.loadAd(requireContext(), AdFeature.FOLDER);

        // A shown list with no rows, for example after onStop cleared it, is reloaded from
        // currentPath, or from the root of the current storage when no folder has been opened yet.
        if (mViewAnimator.getDisplayedChild() == 1) {
            if (fileAdapter == null || fileAdapter.getCount() == 0) {
                if (StringUtils.isEmpty(currentPath)) {
                    showDirectory(getCurrentRootPath());
                } else {
                    showDirectory(currentPath);
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Check whether the permission is granted
            if (getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (mViewAnimator.getDisplayedChild() == 2) {
                    if (AppUtils.isPremium(getActivity().getApplicationContext())) {
                        mViewAnimator.setDisplayedChild(4);
                    } else if (PreferenceUtil.isExpired(getActivity().getApplicationContext(), 780, "pref_reward_external_storage_date")) {
                        mViewAnimator.setDisplayedChild(3);
                    } else {
                        mViewAnimator.setDisplayedChild(4);
                    }
                }
            } else {
                mViewAnimator.setDisplayedChild(2);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Removes the unlock prompt when premium was bought while the fragment was stopped.
        if (AppUtils.isPremium(getActivity().getApplicationContext()) && mViewAnimator.getDisplayedChild() == 3) {
            mViewAnimator.setDisplayedChild(4);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing here pairs with onResume, which reloads the folder when it finds child 1 with
        // zero rows.
        if (mViewAnimator.getDisplayedChild() == 1) {
            clearFileList();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The scanner and task are switched off before unbind nulls every bound view.
        if (fileScanner != null) {
            fileScanner.enabled = false;
        }
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }

        unbinder.unbind();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request code, including the paint return under 400, to close any dialog
        // left by scanFiles.
        dismissProgressDialog();

        if (requestCode == 1280) {
            if (resultCode == Activity.RESULT_OK) {
                scanFiles();
            }
        } else if (requestCode == 1056) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing account name is not stored, yet the rescan still runs.
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (accountName != null) {
                    DriveProvider.saveAccountName(getActivity(), accountName);
                }
                scanFiles();
            }
        } else if (requestCode == 912) {
            // Only a premium user gets the unlocked state; a non-premium return changes nothing.
            if (AppUtils.isPremium(getActivity().getApplicationContext())) {
                onRewardUnlocked();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 768: {
                // An empty grantResults array, as when the request is interrupted, is treated like
                // a denial and shows child 2.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (AppUtils.isPremium(getActivity().getApplicationContext())) {
                        mViewAnimator.setDisplayedChild(4);

                    } else if (PreferenceUtil.isExpired(getActivity().getApplicationContext(), 780, "pref_reward_external_storage_date")) {
                        mViewAnimator.setDisplayedChild(3);
                    } else {
                        mViewAnimator.setDisplayedChild(4);
                        // Only this branch hides the directory bar.
                        mAreaDirectory.setVisibility(View.GONE);
                    }
                } else {
                    // permission denied
                    mViewAnimator.setDisplayedChild(2);
                }
                break;
            }
            case 896: {
                // A grant under code 896 starts the scan that was waiting on it; a denial is
                // ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanFiles();
                }
                break;
            }
        }
    }

    public final void showCreateFolderDialog() {
        // Same guards as showNameInputDialog: an expired reward date or child 4 stops the dialog.
        if (PreferenceUtil.isExpired(getActivity().getApplicationContext(), 780, "pref_reward_external_storage_date")) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getApplicationContext().getResources().getString(R.string.message_unlock_function))
                    .setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.ok), null)
                    .show();
            return;
        }
        if (mViewAnimator.getDisplayedChild() == 4) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getApplicationContext().getResources().getString(R.string.message_no_select_storage))
                    .setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.ok), null)
                    .show();
            return;
        }
        CreateCanvasDialog dialog = new CreateCanvasDialog();
        // The dialog reports back to this fragment as its target with request code 0.
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), null);
    }

    public final void clearFileList() {
        fileAdapter.clear();
        // Tells the ListView to redraw; without it the old rows would stay on screen.
        fileAdapter.notifyDataSetChanged();
    }

    public final String getCurrentRootPath() {
        // Device storage uses the shared external storage path.
        if (storageType == STORAGE_TYPE_DEVICE) {
            return AppUtils.getExternalStoragePath(getActivity());
        }
        String sdCardRoot = null;
        if (storageType == STORAGE_TYPE_SD) {
            StringBuilder builder = new StringBuilder();
            // ContextCompat returns the primary storage first, so index 1 is the first secondary
            // volume; with fewer than two entries or a null entry, sdCardRoot stays null and is
            // passed on unchanged.
            File[] externalNonEmulatedFilesDirs = ContextCompat.getExternalFilesDirs(getActivity(), null);
            if (externalNonEmulatedFilesDirs != null && externalNonEmulatedFilesDirs.length >= 2) {
                File sdCardDir = externalNonEmulatedFilesDirs[1];
                if (sdCardDir != null) {
                    sdCardRoot = sdCardDir.getAbsolutePath();
                }
            }
            // The result is an app-specific directory on the card rather than the card's own root.
            return sdCardRoot == null ? null : builder.append(sdCardRoot).append("/").toString();
        }
        // Reached only for a storageType that is neither constant.
        return null;
    }

    public final boolean isFromArtworkList() {
        // A detached fragment is never in select mode.
        if (getActivity() == null) {
            return false;
        }
        if (getActivity() instanceof ArtworkListActivity
                && ((ArtworkListActivity) getActivity()).modeFileSelect) {
            return true;
        }
        return false;
    }

    /**
     * Show file list and folder list of the directory specified by the path
     */
    public final void showDirectory(String path) {
        // Returns silently, leaving the screen as it was, when storage is not mounted or the
        // permission is missing.
        if (!AppUtils.isExternalStorageMounted() || !AppUtils.hasStoragePermission(getActivity().getApplicationContext())) {
            return;
        }
        // The unlock prompt blocks browsing until unlock.
        if (mViewAnimator.getDisplayedChild() == 3) {
            return;
        }

        if (StringUtils.isEmpty(path)) {
            path = getCurrentRootPath();
        }

        // With root R, a path such as R/timelapse/a is refused, while R/timelapse itself passes
        // because of the trailing slash.
        if (path.startsWith(getCurrentRootPath() + "/timelapse/")) {
            // Can't open time lapse file
            mViewAnimator.setDisplayedChild(4);
            mAreaDirectory.setVisibility(View.GONE);
            clearFileList();
            Toast.makeText(getActivity().getApplicationContext(),
                    R.string.message_error_cant_open_timelapse_dir, Toast.LENGTH_SHORT).show();
            return;
        }
        int sort = PreferenceUtil.getInt(getActivity().getApplicationContext(), 0, PREF_KEY_SORT_TYPE);

        // The path must lie under the root saved for the current storage type: with devicePath /x,
        // /x/art passes and /y/art resets to child 4 with a toast.
        if (!(storageType == STORAGE_TYPE_DEVICE ?
                path.startsWith(devicePath) : (storageType == STORAGE_TYPE_SD ? path.startsWith(sdCardPath) : false))) {
            mViewAnimator.setDisplayedChild(4);
            mAreaDirectory.setVisibility(View.GONE);
            clearFileList();
            Toast.makeText(getActivity().getApplicationContext(),
                    R.string.message_error_rename, Toast.LENGTH_SHORT).show();
            return;
        }
        fileList = AppUtils.getFileList(sort, path);

        if (!StringUtils.isEmpty(path)) {
            // Swaps the root for a label and collapses double slashes: with devicePath /x and path
            // /x/art the text becomes the device label, then a slash, then art.
            String displayedPath = storageType == STORAGE_TYPE_DEVICE
                    ? path.replace(devicePath, getString(R.string.device) + "/")
                    : (storageType == STORAGE_TYPE_SD ? path.replace(sdCardPath, getString(R.string.sd_card) + "/") : "");
            displayedPath = displayedPath.replace("//", "/");
            mTextDirectory.setText(displayedPath);
        }
        // currentPath changes only after every check has passed, so a refused path keeps the
        // previous folder.
        currentPath = path;

        fileAdapter.clear();
        if (fileList != null && fileList.size() > 0) {
            fileAdapter.addAll(fileList);
            if (!isFromArtworkList()) {
                // Placeholder entry at the end of the list
                fileAdapter.add(null);
            }
        }
        fileAdapter.notifyDataSetChanged();

        mViewAnimator.setDisplayedChild(1);
        mAreaDirectory.setVisibility(View.VISIBLE);

        // Saved after every successful load so a later fragment can restore it in
        // onActivityCreated.
        SdStorageState.INSTANCE.hasState = true;
        SdStorageState.INSTANCE.currentPath = currentPath;
        SdStorageState.INSTANCE.sdCardPath = sdCardPath;
        SdStorageState.INSTANCE.devicePath = devicePath;
        SdStorageState.INSTANCE.storageType = storageType;
    }

    /**
     * storageType is set before getCurrentRootPath because the root depends on it, and it stays
     * changed when the root is empty.
     */
    public static void selectDeviceStorage(SdStorageFragment sdStorageFragment) {
        sdStorageFragment.storageType = SdStorageFragment.STORAGE_TYPE_DEVICE;
        String rootPath = sdStorageFragment.getCurrentRootPath();

        if (StringUtils.isEmpty(rootPath)) {
            Toast.makeText(sdStorageFragment.getActivity().getApplicationContext(),
                    R.string.message_error_rename, Toast.LENGTH_SHORT).show();
            return;
        }

        // Child 0 is shown first, and showDirectory switches to child 1 only on success, so an
        // early return there leaves child 0 showing.
        sdStorageFragment.mViewAnimator.setDisplayedChild(0);
        sdStorageFragment.mAreaDirectory.setVisibility(View.VISIBLE);
        sdStorageFragment.devicePath = rootPath;
        sdStorageFragment.showDirectory(sdStorageFragment.devicePath);
    }

    public static void selectSdStorage(SdStorageFragment sdStorageFragment) {
        // Same order as selectDeviceStorage, but the root comes from getExternalFilesDirs, so a
        // device without a second volume gets the toast.
        sdStorageFragment.storageType = SdStorageFragment.STORAGE_TYPE_SD;
        String rootPath = sdStorageFragment.getCurrentRootPath();
        if (StringUtils.isEmpty(rootPath)) {
            Toast.makeText(sdStorageFragment.getActivity().getApplicationContext(),
                    R.string.message_error_rename, Toast.LENGTH_SHORT).show();
            return;
        }

        sdStorageFragment.mViewAnimator.setDisplayedChild(0);
        sdStorageFragment.mAreaDirectory.setVisibility(View.VISIBLE);
        // Storing the root first matters because showDirectory checks the path against sdCardPath.
        sdStorageFragment.sdCardPath = rootPath;
        sdStorageFragment.showDirectory(sdStorageFragment.sdCardPath);
    }
}
