/*
 * Runs the gallery screen: a ViewPager2 of storage tabs tied to a TabLayout, a toolbar menu, a
 * footer banner ad, and .mdp import. The import path chains through callbacks. Permission result
 * 768 leads to showImportDialog, and 773 leads to openDocumentPicker. The picker returns under
 * request 576, and onActivityResult copies each chosen document into filesDir with importMdpFile.
 * The create-canvas dialog callbacks start PaintActivity with request 400. onStart sometimes shows
 * a recommendation dialog, gated by stored preferences.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.DialogButtonClickListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.DraftExportDialog;
import com.brivoro.android.paint.tablet.ui.fragment.BaseAdFragment;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageRefreshListener;
import com.brivoro.android.paint.tablet.ui.fragment.MenuItemClickHandler;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageRefreshListener;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.ViewUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

import com.brivoro.android.paint.tablet.databinding.FragmentMyGalleryBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Fragment showing "My gallery" screen
 */
public class MyGalleryFragment extends BaseAdFragment
        implements CreateCanvasDialogListener {
    public static final int DEFAULT_TAB = 0;
    /**
     * The hierarchy this fragment returns and reads its toolbar, pager, tabs and banner from.
     * rootView is a second inflation that is never returned.
     */
    public FragmentMyGalleryBinding binding;
    public android.view.View rootView;

    /**
     * Menu item views found on the toolbar after the menu is inflated. They are used only to set
     * visibility.
     */
    public androidx.appcompat.view.menu.ActionMenuItemView addItem;
    public androidx.appcompat.view.menu.ActionMenuItemView helpItem;
    public androidx.appcompat.view.menu.ActionMenuItemView shareItem;
    public androidx.appcompat.view.menu.ActionMenuItemView refreshItem;
    public androidx.appcompat.view.menu.ActionMenuItemView deleteItem;

    public androidx.viewpager2.widget.ViewPager2 pager;
    /**
     * refreshCurrentTab reads page fragments back from this adapter by position.
     */
    public StoragePagerAdapter pagerAdapter;
    public com.google.android.material.tabs.TabLayout tabLayout;


    /**
     * Opens a new illustration canvas of the chosen width, height and dpi. The typed strings, unit
     * and background are not passed on.
     */
    @Override
    public final void showCanvasSettings(final int width,
                               final int height,
                               final int dpi,
                               final String convertedWidth,
                               final String convertedHeight,
                               final String convertedDpi,
                               final int unitType,
                               final boolean checkerBackground,
                               final int bgColor) {
        // Request code 400. The switch in onActivityResult has no case for it, so this class acts
        // on nothing when that result returns.
        startActivityForResult(
                PaintActivity.createIntent(
                        getActivity(),
                        null,
                        true,
                        null,
                        null,
                        Type.ILLUSTRATION,
                        width, height, dpi
                ),
                400
        );
    }

    /**
     * Opens a new illustration canvas of the chosen pixel size and dpi.
     */
    @Override
    public final void showCanvasSize(final int width, final int height, final int dpi) {
        startActivityForResult(
                PaintActivity.createIntent(
                        getActivity(),
                        null,
                        true,
                        null,
                        null,
                        Type.ILLUSTRATION,
                        width, height, dpi
                ),
                400
        );
    }


    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns when there is no result intent or the fragment is detached, because the import
        // needs the activity's content resolver.
        if ((data == null) || (getActivity() == null)) {
            return;
        }

        getActivity();
        // A cancelled or failed picker is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 576 is the request code used by openDocumentPicker.
            case 576: {
                Uri uri = data.getData();
                new ArrayList<>();

                // a single document comes as data, several documents come as clip data
                if (data.getData() != null) {
                    importMdpFile(uri);
                } else {

                    // With EXTRA_ALLOW_MULTIPLE set, a selection of several files arrives as clip
                    // data with one item per document.
                    ClipData clips = data.getClipData();
                    int clipsSize = clips.getItemCount();

                    for (int i = 0; i < clipsSize; i++) {

                        ClipData.Item item = clips.getItemAt(i);
                        if (item != null) {
                            uri = item.getUri();
                        } else {
                            uri = null;
                        }

                        // Persistable read/write permission is taken only for the URIs in clip
                        // data. A single document is imported without it.
                        getActivity().getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        importMdpFile(uri);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The data-binding inflation is the hierarchy this fragment shows and returns.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_my_gallery, container, false);
        rootView = inflater.inflate(R.layout.fragment_my_gallery, container, false);


        super.onCreateView(inflater, container, savedInstanceState);
        final androidx.appcompat.widget.Toolbar toolbar = binding.toolbar;
        toolbar.setNavigationOnClickListener(
                new GalleryNavigationClickListener(this));
        // The menu must be inflated before the findViewById calls below, because the item views do
        // not exist until then.
        toolbar.inflateMenu(R.menu.toolbar_artwork_list);
        toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(this));

        addItem = (androidx.appcompat.view.menu.ActionMenuItemView) toolbar.findViewById(R.id.action_add);
        refreshItem = (androidx.appcompat.view.menu.ActionMenuItemView) toolbar.findViewById(R.id.action_refresh);
        shareItem = (androidx.appcompat.view.menu.ActionMenuItemView) toolbar.findViewById(R.id.action_share);

        helpItem = (androidx.appcompat.view.menu.ActionMenuItemView) toolbar.findViewById(R.id.action_help);
        deleteItem = (androidx.appcompat.view.menu.ActionMenuItemView) toolbar.findViewById(R.id.action_delete);

        // Help, refresh and delete start hidden. Add and share stay visible unless select mode
        // hides them too.
        helpItem.setVisibility(View.GONE);
        refreshItem.setVisibility(View.GONE);
        deleteItem.setVisibility(View.GONE);



        // Requests an ad for this screen; getBannerAdFrame supplies the footer frame.
        AdsHelper.obtainAd(getActivity(), false);

        GoogleAnalytics analytics = BrivoroPaintApp.googleAnalytics;

        pagerAdapter = new StoragePagerAdapter(this);

        pager = binding.viewpager;
        ViewUtils.enlargeTouchSlop(pager);
        pager.registerOnPageChangeCallback(
                new HomePageChangeCallback(this));
        // The adapter is set before the TabLayoutMediator is attached. attach throws if the
        // ViewPager2 has no adapter yet.
        pager.setAdapter(pagerAdapter);

        tabLayout = binding.tabs;
        tabLayout.addOnTabSelectedListener(new TabColorListener(this));
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, pager,
                new GalleryTabConfigurationStrategy())
                .attach();

        // In file-select mode, all five toolbar items are hidden.
        if (isSelectMode()) {
            helpItem.setVisibility(View.GONE);
            refreshItem.setVisibility(View.GONE);
            shareItem.setVisibility(View.GONE);
            addItem.setVisibility(View.GONE);
            deleteItem.setVisibility(View.GONE);
        }

        // The starting tab is applied only on first creation. When savedInstanceState exists, the
        // restored pager position is kept.
        if (getActivity() != null && savedInstanceState == null
                && getActivity() instanceof ArtworkListActivity) {
            int storageType = ((ArtworkListActivity) getActivity()).defaultActiveTabIndex;
            pager.setCurrentItem(storageType);
        }

        return binding.getRoot();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 768: {
                // An empty grantResults array, which occurs when the request is interrupted,
                // counts as denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showImportDialog();
                } else {
                    // Both branches check WRITE_EXTERNAL_STORAGE. When no rationale should be
                    // shown, the message adds the settings hint and its OK button goes to
                    // GalleryDialogClickListener mode 1. The other branch only informs.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )) {
                        // The dialog cannot be cancelled, so it closes only through OK.
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_share)
                                .setMessage(getString(R.string.permission_message_share) + "\n" + getString(R.string.permission_message_settings))
                                .setPositiveButton(R.string.ok, new GalleryDialogClickListener(this, 1))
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
            }
            case 773: {
                // On a grant, the picker opens directly. A denial follows the same pattern as 768,
                // except that OK goes to GalleryDialogClickListener mode 2.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openDocumentPicker();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_import)
                                .setMessage(getString(R.string.permission_message_import) + "\n" + getString(R.string.permission_message_settings))
                                .setPositiveButton(R.string.ok, new GalleryDialogClickListener(this, 2))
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
            }
            default:
                break;
        }
    }

    /**
     * Now and then recommends the external storage feature when enough artworks exist
     */
    @Override
    public final void onStart() {
        Context context = getActivity().getApplicationContext();

        // The rest of the check runs only once this interval helper reports, for the reward-date
        // preference, that enough time has passed.
        if (AppUtils.isIntervalElapsed(
                context,
                780,
                "pref_reward_external_storage_date")) {
            // The recommendation is skipped unless at least 6 .mdp files exist.
            if (FileUtil.countMdpFiles(context) >= 6) {
                final long now = System.currentTimeMillis();
                final long terminationDate = AppUtils.getLongPref(
                        context,
                        "pref_reward_external_storage_date"
                );

                // A stored value of 0 means the reward date is unset, and then no dialog appears.
                if (terminationDate != 0L) {
                    long lastShown = AppUtils.getLongPref(
                            context,
                            "pref_last_show_recommend_external_storage"
                    );
                    // Whole days are counted with integer division by 86400000 ms. An elapsed time
                    // of 14.9 days gives 14 and is skipped, while 15 days gives 15 and shows the
                    // dialog. A lastShown of 0 means the dialog was never shown.
                    if ((now - lastShown) / 86400000L > 14L || lastShown == 0L) {
                        // The time is stored before the dialog opens, so the next 14-day wait
                        // counts from this showing whatever the user taps.
                        AppUtils.setLongPref(
                                now,
                                "pref_last_show_recommend_external_storage",
                                context
                        );

                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.function_recommend)
                                .setMessage(R.string.message_recommend_external_storage)
                                .setPositiveButton(R.string.function_use, new GalleryDialogClickListener(this, 3))
                                .setNegativeButton(R.string.cancel, new DialogButtonClickListener(4))
                                .show();
                    }
                }
            }
        }

        // super.onStart runs after the check, so the dialog may be built before the base class
        // starts.
        super.onStart();
    }

    @Override
    public final com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout getBannerAdFrame() {
        // Provides the base ad fragment with the footer frame from the binding.
        return binding.bannerFooter;
    }

    /**
     * Copies the document into filesDir as <17-digit timestamp>.mdp, a millisecond later while
     * the name is taken. On failure the partial copy is deleted and a warning is shown.
     */
    public final void importMdpFile(Uri uri) {
        File saveFile = null;
        try {
            // An exception here, including a null display name, lands in the catch block while
            // saveFile is still null, so only the warning appears.
            String fileName = FileUtils.getDisplayName(getActivity(), uri);
            // The suffix check is case-sensitive: a name ending in ".MDP" is rejected.
            if (!fileName.endsWith(".mdp")) {
                Toast.makeText(
                        getActivity(),
                        R.string.mdp_import_invalid_suffix,
                        Toast.LENGTH_LONG
                ).show();
                return;
            }

            try (InputStream inputStream = getActivity().getContentResolver().openInputStream(uri)) {
                java.sql.Timestamp timeStamp = new java.sql.Timestamp(System.currentTimeMillis());
                SimpleDateFormat simpleDate =
                        new SimpleDateFormat("yyyyMMddHHmmssSSS");

                String dataForId = simpleDate.format(timeStamp);
                saveFile = new File(getActivity().getFilesDir().toString() + "/" + dataForId + ".mdp");
                // If a file for this millisecond already exists, the timestamp moves on by 1 ms
                // and is formatted again until a free name is found. Imports made in the same
                // millisecond therefore get consecutive names.
                while (saveFile.exists()) {
                    timeStamp = new java.sql.Timestamp(timeStamp.getTime() + 1);
                    saveFile = new File(getActivity().getFilesDir().toString() + "/" + simpleDate.format(timeStamp) + ".mdp");
                }
                try (OutputStream outputStream = new FileOutputStream(saveFile)) {
                    // Copies in 1 MiB chunks until read returns -1.
                    byte[] buffer = new byte[1 << 20];
                    int size;
                    while ((size = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, size);
                    }
                    outputStream.flush();
                }
            }
        } catch (Exception e) {
            // saveFile is set only after a name was chosen, so the delete removes a partly written
            // copy and nothing else.
            if (saveFile != null) {
                saveFile.delete();
            }
            Toast.makeText(getActivity(), R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when the host is an ArtworkListActivity in file-select mode. A detached fragment
     * or another host gives false.
     */
    public final boolean isSelectMode() {
        if (getActivity() == null) {
            return false;
        }

        if (getActivity() instanceof ArtworkListActivity) {
            return ((ArtworkListActivity) getActivity()).modeFileSelect;
        }

        return false;
    }


    public final void openDocumentPicker() {
        Intent intent;
        intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is offered, because .mdp files are filtered afterwards by display name in
        // importMdpFile.
        intent.setType("*/*");
        // With multiple selection allowed, the result may arrive as clip data instead of as data.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 (Q) and later, the picker opens in Downloads.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, MediaStore.Downloads.INTERNAL_CONTENT_URI);
        }

        // The picker result comes back to onActivityResult under 576.
        startActivityForResult(intent, 576);
    }


    public final void showImportDialog() {
        int standardDownloadCount = FileUtil.countMdpFiles(getActivity().getApplicationContext());
        // The export dialog opens only when at least one .mdp file exists. Otherwise a no-data
        // toast is shown.
        if (standardDownloadCount >= 1) {

            DraftExportDialog dialog = new DraftExportDialog();
            // The target fragment is set so the dialog can call back into this gallery.
            dialog.setTargetFragment(this, 0);

            dialog.show(getFragmentManager(), null);

        } else {
            Toast.makeText(
                    getActivity(),
                    getActivity().getResources().getString(R.string.no_data),
                    Toast.LENGTH_LONG
            ).show();
        }
    }
    public static void openAppSettings(MyGalleryFragment f) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name makes the settings screen open on this
        // app's details.
        Uri uri = Uri.fromParts("package", f.getActivity()
                .getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        f.startActivity(intent);
    }
    /**
     * Refreshes current tab
     */
    public final void refreshCurrentTab() {
        // Only positions 4 (cloud) and 3 (SD) are refreshed. Any other tab does nothing.
        int position = pager.getCurrentItem();
        switch (position) {
            case 4:
                // The cast expects the adapter to hold a CloudStorageFragment at position 4. A
                // SdStorageFragment is likewise expected at 3.
                CloudStorageFragment cloudStorageFragment = (CloudStorageFragment)
                        pagerAdapter.getFragment(position);
                // A refresh listener built on the fragment runs the same refresh the tab's own
                // pull-to-refresh would.
                new CloudStorageRefreshListener(cloudStorageFragment).onRefresh();
                break;

            case 3:
                SdStorageFragment sdStorageFragment = (SdStorageFragment)
                        pagerAdapter.getFragment(position);
                new SdStorageRefreshListener(sdStorageFragment).onRefresh();
                break;

            default:
                break;
        }

    }

}
