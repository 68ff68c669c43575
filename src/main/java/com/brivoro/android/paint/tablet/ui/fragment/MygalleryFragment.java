/*
 * Runs the gallery screen: a toolbar, a tabbed ViewPager2 fed by MygalleryPagerAdapter, and a
 * banner ad frame. onCreateView reads BrivoroPaintApp.isRestrictedAccessToBrivoro() once and uses
 * it to pick full or reduced tabs, their listeners and labels, and the starting tab. Toolbar
 * clicks go through onMenuClicked, which checks the type of the current page's fragment and opens
 * a popup menu, the export dialog, help or backup deletion. Picking .mdp files uses request code
 * 576, and onActivityResult copies each chosen document into the app's files directory through
 * import_. Permission results for codes 768 and 773 either retry export or import, or explain the
 * denial.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.databinding.FragmentMyGalleryBinding;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.CircleColorOkListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.PopupDismissListener;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.DraftExportDialogFragment;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.util.AdUtils;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.ViewUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 原画一覧画面
 */
public class MygalleryFragment extends BaseAdFragment implements CreateCanvasDialogFragment.CreateCanvasDialogFragmentListener {
    /** デバイス内ファイルのタブインデックス */
    public static final int TAB_INDEX_LOCAL = 0;
    /** イラストのタブインデックス */
    public static final int TAB_INDEX_ILLUSTRATION = 1;
    /** マンガのタブインデックス */
    public static final int TAB_INDEX_COMIC = 2;
    /** SDカード（外部ストレージ）のタブインデックス **/
    public static final int TAB_INDEX_SD = 3;
    /** その他クラウドストレージのタブインデックス */
    public static final int TAB_INDEX_OTHER_CLOUD = 4;
    /** バックアップのタブインデックス */
    public static final int TAB_INDEX_BACKUP = 5;

    /** Offset indexes for not usable cloud item on limited access mode */
    private static final int TAB_OFFSET_INDEX_FOR_NOT_USABLE_CLOUD_ITEM = 2;

    private static final String TAG = "MygalleryFragment";

    /**
     * Positions match the TAB_INDEX_* constants in full mode. In restricted mode position 0 is
     * still the device tab, and each later position p stands for full index p + 2.
     */
    ViewPager2 mViewPager;
    TabLayout mTabs;

    private View mView;
    /**
     * getFragment(position) gives the page fragment for a position. Several methods take position
     * 0 to be a LocalGalleryFragment and cast it without a check.
     */
    MygalleryPagerAdapter mPagerAdapter;

    private FragmentMyGalleryBinding binding;

    /**
     * Looked up from the toolbar after inflateMenu. Help, refresh and delete start hidden, and all
     * five are hidden in file select mode.
     */
    ActionMenuItemView mAddButton;
    ActionMenuItemView mRefleshButton;
    ActionMenuItemView mShareButton;
    ActionMenuItemView mHelpButton;
    ActionMenuItemView mDeleteButton;

    public static Fragment newInstance() {
        return new MygalleryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding supplies the toolbar, pager, tabs and banner frame, and its root is the view
        // this method returns.
        binding = FragmentMyGalleryBinding.inflate(inflater, container, false);
        mView = inflater.inflate(R.layout.fragment_my_gallery, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        Toolbar toolbar = binding.toolbar;
        // The navigation icon closes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener(view -> {
            getActivity().finish();
        });
        toolbar.inflateMenu(R.menu.toolbar_artwork_list);
        // Every item goes to onMenuClicked, and false is returned whatever happened there, so the
        // click is never reported as consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onMenuClicked(item);
                return false;
            }
        });
        mAddButton = toolbar.findViewById(R.id.action_add);
        mRefleshButton = toolbar.findViewById(R.id.action_refresh);
        mShareButton = toolbar.findViewById(R.id.action_share);
        mHelpButton = toolbar.findViewById(R.id.action_help);
        mDeleteButton = toolbar.findViewById(R.id.action_delete);

        // Only add and share stay visible when the screen first appears.
        mHelpButton.setVisibility(View.GONE);
        mRefleshButton.setVisibility(View.GONE);
        mDeleteButton.setVisibility(View.GONE);

        if (AdUtils.needSendRequestAd(getActivity())) {
            setupAds();
        }

        // The same flag drives the adapter, the page-change and tab-selected listeners, the tab
        // label strategy and the mapping of the default tab below. Passing !restrictedMode means
        // true asks for the full tab set.
        final boolean restrictedMode = BrivoroPaintApp.isRestrictedAccessToBrivoro();

        mPagerAdapter = new MygalleryPagerAdapter(this, !restrictedMode);

        final int offsetToNextPage = 6;
        mViewPager = binding.viewpager;
        ViewUtils.reduceDragSensitivityForViewPager2(mViewPager, offsetToNextPage);
        // Full and restricted modes register different page-change callbacks, because page
        // positions mean different tabs in each mode.
        if (!restrictedMode) {
            mViewPager.registerOnPageChangeCallback(new MygalleryPageChangeListener(this));
        } else {
            mViewPager.registerOnPageChangeCallback(new RestrictedPageChangeListener(this));
        }
        // The adapter has to be set before TabLayoutMediator.attach() below, because attach throws
        // when the ViewPager2 has no adapter.
        mViewPager.setAdapter(mPagerAdapter);
        mTabs = binding.tabs;

        mTabs.addOnTabSelectedListener(new MygalleryTabSelectedListener(this, !restrictedMode));
        // Labels come from setFullTabLabel or setShortTabLabel, so the tab text matches the page
        // set the adapter was built with.
        new TabLayoutMediator(mTabs, mViewPager, createTabLayoutConfigurationStrategy(!restrictedMode)).attach();

        // In file select mode every toolbar action is hidden, and onMenuClicked also ignores
        // clicks.
        if (isFileSelectMode()) {
            mHelpButton.setVisibility(View.GONE);
            mRefleshButton.setVisibility(View.GONE);
            mShareButton.setVisibility(View.GONE);
            mAddButton.setVisibility(View.GONE);
            mDeleteButton.setVisibility(View.GONE);
        }

        // The default tab is applied only on first creation, so a position restored after
        // re-creation is not overwritten. It also applies only when the host is an
        // ArtworkListActivity.
        if (getActivity() != null && savedInstanceState == null && getActivity() instanceof ArtworkListActivity) {
            // 保存した状態がnullのときだけ初期タブを設定する
            int defaultActiveTabIndex = ((ArtworkListActivity) getActivity()).getDefaultActiveTabIndex();
            // The activity gives a full-mode index, so in restricted mode any index above 0 is
            // shifted down by 2. For example TAB_INDEX_SD 3 becomes position 1, TAB_INDEX_BACKUP 5
            // becomes position 3, and 0 stays 0.
            if (restrictedMode && defaultActiveTabIndex > 0) {
                defaultActiveTabIndex = defaultActiveTabIndex - TAB_OFFSET_INDEX_FOR_NOT_USABLE_CLOUD_ITEM;
            }

            mViewPager.setCurrentItem(defaultActiveTabIndex);
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, missing data or a detached fragment ends handling here before anything
        // is read.
        if (data == null || getActivity() == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        List<String> filenames;

        // 576 is the request code used by mdpImport.
        if (requestCode == 576) {

            filenames = new ArrayList<>();

            final Uri uri = data.getData();
            // A single pick arrives as getData(). A multi-select result arrives as ClipData and is
            // handled item by item.
            if (data.getData() != null) {
                import_(uri);
            } else {
                ClipData clipData = data.getClipData();
                int count = clipData.getItemCount();

                for (int i = 0; i < count; i++) {
                    Uri typeCastedUri = null;
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item != null) {
                        typeCastedUri = item.getUri();
                    }
                    ContentResolver resolver = getActivity().getContentResolver();
                    // Each picked item gets a persistable read and write grant before it is
                    // copied.
                    resolver.takePersistableUriPermission(typeCastedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // The boolean from import_ is ignored here, because import_ reports failures
                    // to the user with its own toast.
                    import_(typeCastedUri);
                }
            }
        }

    }

    public BrivoroPaintApp.AdNetworkType getAdNetworkTypeBanner() {
        // Banner ads for this screen are always requested from AdMob.
        return BrivoroPaintApp.AdNetworkType.AdMob;
    }

    @Override
    public BannerAdFrameLayout getBannerAdFrame() {
        // The banner ad container is the bannerFooter view from the binding.
        return binding.bannerFooter;
    }

    private void setupAds() {
    }

    /**
     * インポート実行
     */
    private boolean import_(Uri uri)  {
        // The streams and destination file are declared outside the try so the catch block can
        // close them and remove a partly written copy.
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File destFile = null;
        try {
            // Only display names ending in ".mdp" are accepted, and the check is case-sensitive.
            // Anything else shows a toast and returns false before any stream is opened.
            if (!FileUtils.getDisplayName(getActivity(), uri).endsWith(".mdp")) {
                Toast.makeText(getActivity(), R.string.mdp_import_invalid_suffix, Toast.LENGTH_LONG).show();
                return false;
            }

            inputStream = getActivity().getContentResolver().openInputStream(uri);
            Timestamp currentDate = new Timestamp(System.currentTimeMillis());
            // The copy is named after the current time to the millisecond, a 17-digit string in
            // the yyyyMMddHHmmssSSS pattern, plus ".mdp".
            String destName = (new SimpleDateFormat("yyyyMMddHHmmssSSS")).format(currentDate);
            destFile = new File(getActivity().getFilesDir().toString() + "/" + destName + ".mdp");
            // If that name is taken, the time is moved forward 1 ms and the name rebuilt until it
            // is free. This keeps several imports in one millisecond from overwriting each other.
            while (destFile.exists()) {
                currentDate = new Timestamp(currentDate.getTime() + 1);
                destName = (new SimpleDateFormat("yyyyMMddHHmmssSSS")).format(currentDate);
                destFile = new File(getActivity().getFilesDir().toString() + "/" + destName + ".mdp");
            }
            outputStream = new FileOutputStream(destFile);
            // The copy uses a 1 MiB buffer. Each read writes only the len bytes it returned, and a
            // return of -1 marks the end of the input.
            byte[] buf = new byte[1024 * 1024];
            while (true) {
                int len = inputStream.read(buf);
                if (-1 == len) {
                    break;
                }
                outputStream.write(buf, 0, len);
            }
            // On success the streams are flushed and closed here, since there is no finally block.
            outputStream.flush();
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            // Any failure, including I/O errors or a failed name lookup, closes both streams
            // quietly.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            // A non-null outputStream means the destination file was created, so the partial copy
            // is deleted.
            if (outputStream != null && destFile != null) {
                destFile.delete();
            }
            // The fragment may have been detached during the copy, so the toast is shown only
            // while an activity is still attached.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
            }
            return false;
        }

        return true;
    }

    private static void closeQuietly(Closeable closeable) {
        // Null is ignored and an IOException from close is swallowed, so cleanup in a catch block
        // cannot throw again.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * ファイル選択モードかどうか確認する
     */
    final boolean isFileSelectMode() {
        // A detached fragment is never in file select mode.
        if (getActivity() == null) {
            return false;
        }
        // Only an ArtworkListActivity host can put this screen in file select mode.
        return getActivity() instanceof ArtworkListActivity &&
                ((ArtworkListActivity) getActivity()).isFileSelect();
    }

    final void addCanvas() {
        // The dialog targets this fragment, so its positive button calls back into
        // onCreateCanvasDialogPositiveClick here.
        final FragmentManager fm = getFragmentManager();
        DialogFragment fragment = CreateCanvasDialogFragment.newInstance();
        fragment.setTargetFragment(this, 0);
        fragment.show(fm, null);
    }

    final void imageImport() {
        // Position 0 is the device tab in both modes, so the cast to LocalGalleryFragment holds
        // for either tab set.
        final LocalGalleryFragment localGalleryFragment = (LocalGalleryFragment) mPagerAdapter.getFragment(0);
        localGalleryFragment.imageImport();
    }

    final void mdpImport() {
        // The system document picker opens with multi-select and no MIME filter. The .mdp suffix
        // is checked only later, in import_.
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // The picker's starting folder, Downloads, can only be suggested on API 29 (Q) and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, MediaStore.Downloads.INTERNAL_CONTENT_URI);
        }
        // The result comes back to onActivityResult under request code 576.
        startActivityForResult(intent, 576);
    }

    final void psdImport() {
        // PSD import is handled by the device-tab page fragment.
        final LocalGalleryFragment localGalleryFragment = (LocalGalleryFragment) mPagerAdapter.getFragment(0);
        localGalleryFragment.psdImport();
    }

    /**
     * ファイルのインポートを行う
     */
    final void importFile() {
        // With no files counted, a "no data" toast is shown and the device page is never asked to
        // import.
        final int fileCount = FileUtils.getFileCount(getActivity().getApplicationContext());
        if (fileCount < 1) {
            // データが無い場合の処理
            Toast.makeText(getActivity(),
                    getActivity().getResources().getString(R.string.no_data),
                    Toast.LENGTH_LONG).show();
        } else {
            final LocalGalleryFragment localGalleryFragment = (LocalGalleryFragment) mPagerAdapter.getFragment(0);
            localGalleryFragment.importFile();
        }
    }

    /**
     * アプリ詳細設定画面を開く
     */
    final void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI for this app so the settings screen opens on its own details page.
        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    private void onMenuClicked(MenuItem item) {
        // Normally there is no toolbar in file select mode, but if it is,
        // ignore it as below because the content is different from others.
        if (isFileSelectMode()) {
            return;
        }

        // Actions depend on the fragment of the current page. If the adapter has none for that
        // position yet, nothing happens.
        Fragment currentFragment = mPagerAdapter.getFragment(mViewPager.getCurrentItem());
        if (currentFragment == null) {
            return;
        }

        if (currentFragment instanceof LocalGalleryFragment) {
            LocalGalleryFragment fragment = (LocalGalleryFragment) currentFragment;

            // LocalGalleryFragment serves both the device tab and the backup tab. A backup page
            // reacts only to delete, and a device page reacts only to add and share.
            if (!fragment.getForBackup()) {
                if (item.getItemId() == R.id.action_add) {
                    showAddingMenu(item);
                } else if (item.getItemId() == R.id.action_share) {
                    // Sharing first needs external storage to be available.
                    // checkExternalStorageDirectory is given a message id for the case where it is
                    // not found.
                    boolean result = FileUtils.checkExternalStorageDirectory(getActivity().getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use);

                    // Below Android 11 the write permission is required.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                        if (!FileUtils.checkPermission(getActivity().getApplicationContext())) {
                            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    768);
                            result = false;
                        }
                    }

                    if (result) {
                        showExportDialog();
                    }
                }
            } else {
                if (item.getItemId() == R.id.action_delete) {
                    deleteAllBackup();
                }
            }

            // Returns so that a local page never falls through to the checks for other page types.
            return;
        }

        // Illustration and comic pages handle add and refresh. The SD page handles add and help,
        // and the cloud page handles only help.
        if (currentFragment instanceof IllustrationListFragment) {
            IllustrationListFragment fragment = (IllustrationListFragment) currentFragment;

            if (item.getItemId() == R.id.action_add) {
                showIllustAddingMenu(item);
            } else if (item.getItemId() == R.id.action_refresh) {
                fragment.onRefreshClick();
            }
        } else if (currentFragment instanceof ComicListFragment) {
            ComicListFragment fragment = (ComicListFragment) currentFragment;

            if (item.getItemId() == R.id.action_add) {
                fragment.onAddMenuClick();
            } else if (item.getItemId() == R.id.action_refresh) {
                fragment.onRefreshClick();
            }
        } else if (currentFragment instanceof SdStorageFragment) {
            if (item.getItemId() == R.id.action_add) {
                showExternalStorageAddingMenu(item);
            } else if (item.getItemId() == R.id.action_help) {
                showHelp();
            }
        } else if (currentFragment instanceof CloudStorageFragment) {
            if (item.getItemId() == R.id.action_help) {
                showHelp();
            }
        }
    }

    /**
     * 作画ファイル出力用Dialogを表示
     */
    private void showExportDialog() {
        // データの数を取得する
        final int fileCount = FileUtils.getFileCount(getActivity().getApplicationContext());
        // The export dialog is shown only when at least one file exists. Otherwise the user gets
        // the same "no data" toast as in importFile.
        if (fileCount < 1) {
            // データが無い場合の処理
            Toast.makeText(getActivity(),
                    getActivity().getResources().getString(R.string.no_data),
                    Toast.LENGTH_LONG).show();
        } else {
            final FragmentManager fm = getFragmentManager();

            // フラグメントダイアログを作成
            final DraftExportDialogFragment dialogFragment = new DraftExportDialogFragment();
            // The target fragment lets the export dialog report back to this fragment.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(fm, null);
        }
    }

    @Override
    public void onCreateCanvasDialogPositiveClick(int width, int height, int colorMode, String type, String metaTitle, String metaDescription, int optionValue, boolean transparentBackground, int extraValue) {
        // The long overload drops type, metadata, option, transparency and extra values, and keeps
        // only size and color mode.
        onCreateCanvasDialogPositiveClick (width, height, colorMode);
    }

    @Override
    public void onCreateCanvasDialogPositiveClick(int width, int height, int colorMode) {
        // Opens PaintActivity on a new illustration canvas of the chosen size and color mode, with
        // request code 400. onActivityResult here only acts on 576.
        startActivityForResult(PaintActivity.createIntent(getActivity(), null, true, null, null, Type.ILLUSTRATION, width, height, colorMode), 400);
    }

    private void showAddingMenu(MenuItem item) {
        // The popup is anchored to the toolbar action view whose id matches the clicked menu item,
        // looked up inside this fragment's view.
        View activeTabView = getView().findViewById(item.getItemId());

        PopupMenu popup = new PopupMenu(getActivity(), activeTabView);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_add_local_file_menu, popup.getMenu());
        popup.show();

        // A choice in the add popup is handled by AddingMenuItemClickListener, which gets this
        // fragment.
        popup.setOnMenuItemClickListener(new AddingMenuItemClickListener(this));

        popup.setOnDismissListener(new PopupDismissListener(9));
    }

    private void showExternalStorageAddingMenu(MenuItem item) {
        View activeTabView = getView().findViewById(item.getItemId());

        PopupMenu popup = new PopupMenu(getActivity(), activeTabView);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_add_external_storage_file_menu, popup.getMenu());
        popup.show();

        // Choices in the external storage popup are handled by
        // ExternalStorageMenuItemClickListener, which gets this fragment.
        popup.setOnMenuItemClickListener(new ExternalStorageMenuItemClickListener(this, 1));

        popup.setOnDismissListener(new PopupDismissListener(8));
    }

    private void showIllustAddingMenu(MenuItem item) {
        View activeTabView = getView().findViewById(item.getItemId());

        PopupMenu popup = new PopupMenu(getActivity(), activeTabView);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(com.brivoro.android.paint.tablet.R.menu.popup_add_illustration, popup.getMenu());

        // In this popup the listeners are attached before show(), unlike the two popups above.
        popup.setOnMenuItemClickListener(new IllustrationAddingMenuItemClickListener(this));

        popup.setOnDismissListener(new PopupDismissListener(10));

        popup.show();
    }

    private static void setShortTabLabel(TabLayout.Tab tab, int index) {
        // Restricted mode has four pages, so positions 0 to 3 map to device, external storage,
        // other cloud and backup. Any other position gets no text.
        switch (index) {
            case 0:
                tab.setText(com.brivoro.android.paint.tablet.R.string.device);
                break;

            case 1:
                tab.setText(com.brivoro.android.paint.tablet.R.string.external_storage);
                break;

            case 2:
                tab.setText(com.brivoro.android.paint.tablet.R.string.other_cloud);
                break;

            case 3:
                tab.setText(com.brivoro.android.paint.tablet.R.string.backup);
                break;
        }
    }

    private static void setFullTabLabel(TabLayout.Tab tab, int index) {
        // Full mode has six pages, and each TAB_INDEX_* constant gets its own label.
        switch (index) {
            case TAB_INDEX_LOCAL:
                tab.setText(com.brivoro.android.paint.tablet.R.string.device);
                break;
            case TAB_INDEX_ILLUSTRATION:
                tab.setText(com.brivoro.android.paint.tablet.R.string.type_illust);
                break;
            case TAB_INDEX_COMIC:
                tab.setText(com.brivoro.android.paint.tablet.R.string.type_manga);
                break;
            case TAB_INDEX_SD:
                tab.setText(R.string.external_storage);
                break;
            case TAB_INDEX_OTHER_CLOUD:
                tab.setText(R.string.other_cloud);
                break;
            case TAB_INDEX_BACKUP:
                tab.setText(com.brivoro.android.paint.tablet.R.string.backup);
                break;
        }
    }

    public void onRewardedAdClosedInner(){
        // Nothing to do
    }

    @Override
    public void onRewardedAdLoadedInner() {
        // Nothing to do
    }

    public void unlockFunctionInner() {
        // Nothing to do
    }

    /**
     * Help exists only for TAB_INDEX_SD and TAB_INDEX_OTHER_CLOUD. In restricted mode the page is
     * first mapped to its full-mode index. Any other page does nothing.
     */
    private void showHelp() {
        final int currentItem = mViewPager.getCurrentItem();
        int tabIndex = currentItem;
        // Example in restricted mode: position 1 becomes index 3 (the SD help) and position 2
        // becomes index 4 (the cloud help). The adapter is still queried with the real position,
        // currentItem.
        if (BrivoroPaintApp.isRestrictedAccessToBrivoro() && currentItem > 0) {
            tabIndex = currentItem + TAB_OFFSET_INDEX_FOR_NOT_USABLE_CLOUD_ITEM;
        }
        switch (tabIndex) {
            case 3:
                SdStorageFragment sdStorageFragment = (SdStorageFragment) mPagerAdapter.getFragment(currentItem);
                sdStorageFragment.showHelp(0);
                break;
            case 4:
                CloudStorageFragment cloudStorageFragment = (CloudStorageFragment) mPagerAdapter.getFragment(currentItem);
                cloudStorageFragment.showHelp(0);
                break;
        }
    }

    @Override
    public void onStart() {
        // Check whether to recommend using external storage
        if (DeviceUtils.isRecommendExternalStorage(getActivity().getApplicationContext())) {
            showRecommendDialog();
        }
        super.onStart();
    }

    private void showRecommendDialog() {
        // The "use" button hands off to MygalleryDialogClickListener, and cancel goes to
        // CircleColorOkListener.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.function_recommend)
                .setMessage(R.string.message_recommend_external_storage)
                .setPositiveButton(R.string.function_use, new MygalleryDialogClickListener(this, 3))
                .setNegativeButton(R.string.cancel, new CircleColorOkListener(5))
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 768 comes from the share path in onMenuClicked. 773 is a storage request whose grant
        // runs mdpImport.
        switch (requestCode) {
            case 768:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showExportDialog();
                } else {
                    // When no rationale should be shown, as after a permanent denial, the dialog
                    // adds the settings hint and its OK button gets a
                    // MygalleryDialogClickListener. Otherwise a plain dialog explains the need and
                    // OK only closes it.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_share)
                                .setMessage(getString(R.string.permission_message_share) + "\n" + getString(R.string.permission_message_settings))
                                .setPositiveButton(R.string.ok, new MygalleryDialogClickListener(this, 1))
                                .setCancelable(false)
                                .create().show();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_share)
                                .setMessage(R.string.permission_message_share)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelable(false)
                                .create().show();
                    }
                }
                break;
            case 773:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mdpImport();
                } else {
                    // The import branch also checks the rationale for WRITE_EXTERNAL_STORAGE and
                    // follows the same two dialog patterns as the share branch.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_import)
                                .setMessage(getString(R.string.permission_message_import) + "\n" + getString(R.string.permission_message_settings))
                                .setPositiveButton(R.string.ok, new MygalleryDialogClickListener(this, 2))
                                .setCancelable(false)
                                .create().show();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_import)
                                .setMessage(R.string.permission_message_import)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelable(false)
                                .create().show();
                    }
                }

                break;
        }
    }

    private void deleteAllBackup() {
        // The delete button passes the work to MygalleryDialogClickListener. Cancel, a tap outside
        // or back only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.message_agree_delete))
                .setPositiveButton(getActivity().getResources().getString(R.string.delete), new MygalleryDialogClickListener(this, 0))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .setCancelable(true)
                .create().show();
    }

    private static TabLayoutMediator.TabConfigurationStrategy createTabLayoutConfigurationStrategy(boolean enableFullMenu) {
        // True selects the six-label full strategy, and false selects the four-label short one.
        return enableFullMenu
                ? MygalleryFragment::setFullTabLabel
                : MygalleryFragment::setShortTabLabel;
    }

}
