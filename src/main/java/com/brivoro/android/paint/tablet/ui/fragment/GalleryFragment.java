/*
 * Hosts a five-page gallery: a ViewPager fed by GalleryPagerAdapter, a TabLayout with custom tab
 * views, and a toolbar whose add, refresh, share and help actions act on whichever page is
 * current. The page index drives everything here. Menu clicks and page selection branch on it, and
 * the popup listeners in this package read viewPager and pagerAdapter back from the fragment to
 * reach the current page. The four toolbar buttons follow the page unless the host
 * ArtworkListActivity is in file select mode, which hides them and ignores clicks. onStart offers
 * to reopen a cached painting or recommends external storage. Storage permission results with
 * codes 768 and 773 resume the share or import flow that asked for them.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.PaintInfo;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.ImportListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog;
import com.brivoro.android.paint.tablet.ui.dialog.DraftExportDialogFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Gallery fragment that shows the device, illustration, manga, external storage
 * and other cloud tabs.
 */
public final class GalleryFragment extends Fragment
        implements CreateCanvasDialog.CanvasCreateListener, DraftExportDialogFragment.ExportListener {

    /**
     * Package-visible so the popup and dialog listeners can reach page fragments by index; it is
     * assigned in onCreateView, so it stays null until the view has been created.
     */
    GalleryPagerAdapter pagerAdapter;

    /**
     * Read by the popup listeners for the current page index, and by ShowSdStorageListener to jump
     * to page 3.
     */
    ViewPager viewPager;

    /**
     * Action views taken from the inflated toolbar menu; onPageSelected and read-only mode switch
     * their visibility, and nothing else changes them.
     */
    private ActionMenuItemView addButton;
    private ActionMenuItemView refreshButton;
    private ActionMenuItemView shareButton;
    private ActionMenuItemView helpButton;

    /**
     * Mirrors the pager's pages through setupWithViewPager, and its selection indicator is
     * recolored per tab.
     */
    private TabLayout tabLayout;

    // Page indices of the gallery tabs
    final int TAB_DEVICE = 0;
    /**
     * Indices follow the order in which GalleryPagerAdapter adds its fragments, so external
     * storage is 3 and other cloud is 4 even though they are declared the other way round.
     */
    final int TAB_ILLUSTRATION = 1;
    final int TAB_MANGA = 2;
    final int TAB_OTHER_CLOUD = 4;
    final int TAB_EXTERNAL_STORAGE = 3;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment GalleryFragment.
     */
    public static Fragment newInstance() {
        return new GalleryFragment();
    }

	/**
	 * Empty constructor
	 */
    public GalleryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_my_gallery,
                container, false);

        // The navigation icon finishes the whole host activity rather than leaving only this
        // fragment.
        final Toolbar toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The action item views looked up after the click listener come from this menu.
        toolbar.inflateMenu(R.menu.toolbar_artwork_list);

        // Every branch tests both the item id and the current page, and no two branches share a
        // pair, so each click runs at most one action; for example add on page 2 only starts comic
        // creation.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // In file select mode every action is ignored, matching the hidden buttons set by
                // onPageSelected and at the end of onCreateView.
                if (isReadOnlyMode()) {
                    return false;
                }
                int currentItem = viewPager.getCurrentItem();

                // Device page: the popup is anchored to the add action's own view, and
                // PopupAddMenuListener handles the chosen entry.
                if (item.getItemId() == R.id.action_add && currentItem == 0) {

                    View menuItemView = getView().findViewById(item.getItemId());
                    PopupMenu popup = new PopupMenu(getActivity(), menuItemView);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_add_local_file_menu, popup.getMenu());
                    popup.show();

                    // Setting the listeners after show() still works, because PopupMenu only calls
                    // them when an item is clicked or the menu closes.
                    popup.setOnMenuItemClickListener(new PopupAddMenuListener(GalleryFragment.this));

                    popup.setOnDismissListener(new AddMenuDismissListener(GalleryFragment.this));
                }
                // Illustration page: this popup is built on the application context, unlike the
                // device and storage popups, and its listeners are set before show().
                if (item.getItemId() == R.id.action_add && currentItem == 1) {
                    View menuItemView = getView().findViewById(item.getItemId());
                    PopupMenu popup = new PopupMenu(getActivity().getApplicationContext(),
                            menuItemView);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_add_illustration, popup.getMenu());

                    popup.setOnMenuItemClickListener(new IllustrationMenuListener(GalleryFragment.this));

                    popup.setOnDismissListener(new IllustrationMenuDismissListener(GalleryFragment.this));

                    popup.show();
                }
                // Manga page has no popup; add goes straight to the ComicListFragment instance
                // held by the adapter.
                if (item.getItemId() == R.id.action_add && currentItem == 2) {
                    ((ComicListFragment) pagerAdapter.getItem(currentItem)).startComicCreate();
                }

                item.getItemId();

                // External storage page: StorageMenuListener casts the current page to
                // SdStorageFragment, which holds only while page 3 is showing.
                if (item.getItemId() == R.id.action_add && currentItem == 3) {
                    View menuItemView = getView().findViewById(item.getItemId());
                    PopupMenu popup = new PopupMenu(getActivity(), menuItemView);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_add_external_storage_file_menu, popup.getMenu());
                    popup.show();

                    popup.setOnMenuItemClickListener(new StorageMenuListener(GalleryFragment.this));

                    popup.setOnDismissListener(new StorageMenuDismissListener(GalleryFragment.this));
                }
                // Refresh only does something on pages 1 and 2; the illustration list restarts
                // from its first page, and the manga list reloads its comics.
                if (item.getItemId() == R.id.action_refresh && currentItem == 1) {
                    ((IllustrationListFragment) pagerAdapter.getItem(currentItem)).reloadFromFirstPage();
                }
                if (item.getItemId() == R.id.action_refresh && currentItem == 2) {
                    ((ComicListFragment) pagerAdapter.getItem(currentItem)).reloadComics();
                }
                // Share on the device page first checks that storage is available. On API 23 and
                // above without storage permission it requests code 768 and skips the dialog;
                // onRequestPermissionsResult then calls showArtworkSelectDialog once the
                // permission is granted.
                if (item.getItemId() == R.id.action_share && currentItem == 0) {
                    boolean hasPermission = FileUtil.checkStorageAvailable(getActivity()
                            .getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use);

                    // Android 6.0 and above requires a runtime permission to write to external storage.
                    if (Build.VERSION.SDK_INT >= 23 && !FileUtil.hasStoragePermission(getActivity()
                            .getApplicationContext())) {
                        hasPermission = false;
                        requestPermissions(new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                768);
                    }

                    if (hasPermission) {
                        showArtworkSelectDialog();
                    }
                }
                // Help only acts on pages 3 and 4, and helpCurrentPage branches on the page index
                // again to pick the fragment type.
                if (item.getItemId() == R.id.action_help && currentItem == 3) {
                    helpCurrentPage();
                }
                if (item.getItemId() == R.id.action_help && currentItem == 4) {
                    helpCurrentPage();
                }

                // Every path returns false, so the toolbar is told the click was not handled even
                // when an action ran.
                return false;
            }
        });

        // Casts assume these ids are rendered as ActionMenuItemView items of the menu inflated
        // above.
        addButton = (ActionMenuItemView) toolbar.findViewById(R.id.action_add);
        refreshButton = (ActionMenuItemView) toolbar.findViewById(R.id.action_refresh);
        shareButton = (ActionMenuItemView) toolbar.findViewById(R.id.action_share);
        helpButton = (ActionMenuItemView) toolbar.findViewById(R.id.action_help);

        // The help button is shown only on the external storage and other cloud pages.
        helpButton.setVisibility(View.GONE);

        // The refresh button is shown only on the illustration and manga pages.
        refreshButton.setVisibility(View.GONE);


        // A fresh adapter, and with it five fresh page fragments, is built each time the view is
        // created; it uses the activity-level fragment manager from getFragmentManager().
        pagerAdapter = new GalleryPagerAdapter(getFragmentManager(), getActivity());
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Registered before the default tab is applied at the end of onCreateView, so jumping to a
        // non-zero tab runs this logic. Staying on page 0 at start does not fire onPageSelected,
        // which is why help and refresh are hidden up front.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Read-only mode hides all four buttons on every page, before any page-specific
                // branch can show one.
                if (isReadOnlyMode()) {
                    helpButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    return;
                }
                // Device page: share and add are visible, help and refresh are hidden.
                if (position == 0) {
                    helpButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                } else if(position ==1){
                    helpButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                    ((IllustrationListFragment)pagerAdapter.getItem(position)).reloadIfLoggedIn();
                } else if(position ==2){
                    helpButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                    ((ComicListFragment)pagerAdapter.getItem(position)).reloadIfOffline();

                } else if(position ==4){
                    // Other cloud page: only help stays visible.
                    helpButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    pagerAdapter.getItem(position);
                } else if(position ==3){
                    // External storage page: help and add are visible.
                    helpButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    addButton.setVisibility(View.VISIBLE);


                    // On Android 6.0 and above, show the permission screen
                    // and request the permission if it is not granted
                    SdStorageFragment fragment = (SdStorageFragment) pagerAdapter.getItem(position);
                    // The check runs only once the page's view animator exists and on API 23 or
                    // above. If the permission is missing, the animator shows child 2 and
                    // SdStorageFragment itself requests code 768, so that result reaches
                    // SdStorageFragment rather than this fragment's onRequestPermissionsResult.
                    if(fragment.mViewAnimator != null && Build.VERSION.SDK_INT >= 23) {
                        boolean permissionGranted = fragment.getContext().checkSelfPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;

                        if(!permissionGranted){
                            fragment.mViewAnimator.setDisplayedChild(2);
                            fragment.requestPermissions(new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    768);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewPager.getCurrentItem();
            }
        });

        // Creates one tab per adapter page, titled by getPageTitle; the custom views below then
        // replace how each tab is drawn.
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        if (tabLayout != null) {
            int tabCount = tabLayout.getTabCount();
            // Custom tab views are applied only when exactly five tabs exist. Each is inflated
            // without a parent so the tab can adopt it.
            if (tabCount == 5) {
                View tabDevice = inflater.inflate(R.layout.layout_gallery_tab, null);
                ((ImageView) tabDevice.findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_device);
                ((TextView) tabDevice.findViewById(R.id.tab_title)).setText(R.string.device);

                View tabIllustration = inflater.inflate(R.layout.layout_gallery_tab, null);
                ((ImageView) tabIllustration.findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_menu_cloud);
                ((TextView) tabIllustration.findViewById(R.id.tab_title)).setText(R.string.type_illust);

                View tabManga = inflater.inflate(R.layout.layout_gallery_tab, null);
                ((ImageView) tabManga.findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_menu_cloud);
                ((TextView) tabManga.findViewById(R.id.tab_title)).setText(R.string.type_manga);

                View tabExt = inflater.inflate(R.layout.layout_gallery_tab, null);
                ((ImageView) tabExt.findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_folder_large);
                ((TextView) tabExt.findViewById(R.id.tab_title)).setText(R.string.external_storage);

                View tabOtherCloud = inflater.inflate(R.layout.layout_gallery_tab, null);
                ((ImageView) tabOtherCloud.findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_cloud_tab);
                ((TextView) tabOtherCloud.findViewById(R.id.tab_title)).setText(R.string.other_cloud);

                // Tab positions must match the fragment order in GalleryPagerAdapter; reordering
                // that list means reordering these five calls.
                tabLayout.getTabAt(0).setCustomView(tabDevice);
                tabLayout.getTabAt(1).setCustomView(tabIllustration);
                tabLayout.getTabAt(2).setCustomView(tabManga);
                tabLayout.getTabAt(3).setCustomView(tabExt);
                tabLayout.getTabAt(4).setCustomView(tabOtherCloud);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 2 are the device, illustration and manga pages; 3 and 4 fall to
                // the green branch.
                if (tab.getPosition() < 3) {
                    // BrivoRo service tabs use the accent color.
                    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.accent));
                } else {
                    // External tabs use green.
                    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tab_color_green));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Applied after the listeners are set up because onPageSelected does not run for the first
        // page, so without this the device page's share and add would stay visible in file select
        // mode.
        if (isReadOnlyMode()) {
            helpButton.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }

        // on first creation, open the tab chosen by the activity
        if (getActivity() != null) {
            // The activity's default tab is applied only on first creation; with saved state
            // present the pager is not moved here.
            if (savedInstanceState == null) {
                if (getActivity() instanceof ArtworkListActivity) {
                    ArtworkListActivity activity = (ArtworkListActivity) getActivity();
                    // defaultActiveTabIndex is used directly as a page index, so it must lie
                    // between 0 and 4.
                    viewPager.setCurrentItem(activity.defaultActiveTabIndex);
                }
            }
        }

        return rootView;
    }

    @Override
    public void onStart() {
        // Each start shows at most one dialog. A saved paint info string plus an existing
        // files/tmp/cash.mdp lead to the restart prompt or a cache purge; otherwise the external
        // storage recommendation may appear.
        String tmpDirPath = getActivity().getFilesDir().toString() + "/tmp/";
        String paintInfoString = PreferenceUtils.getStringPreference(getActivity().getApplicationContext(),
                "pref_last_paint_info", "");
        // The preference defaults to an empty string, so a missing key behaves like an empty value
        // and sends control to the recommendation branch.
        if (!StringUtils.isEmpty(paintInfoString) &&
                FileUtil.fileExists(tmpDirPath + "cash.mdp")) {
            Gson gson = new Gson();
            try {
                // The parsed PaintInfo is discarded; the call only validates the JSON. A
                // JsonSyntaxException lands in the empty catch, so neither a dialog nor a cache
                // deletion happens on that start.
                gson.fromJson(paintInfoString, PaintInfo.class);
                // Restart, through RestartPaintListener, is offered only when cash.mdp can be
                // opened in the tmp directory; cancel clears the cache through ClearCacheListener.
                if (FileUtil.canOpenMdpInDirectory(tmpDirPath, "cash.mdp")) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.message_cash_file_restart)
                            .setPositiveButton(R.string.restart, new RestartPaintListener(this))
                            .setNegativeButton(R.string.cancel, new ClearCacheListener(this)).show();
                } else {
                    // the cached file cannot be opened, so delete the cache files
                    FileUtil.deleteCacheFiles(getActivity().getApplicationContext());
                }
            } catch (JsonSyntaxException ignored) {
            }
        } else {
            if (AppUtils.shouldRecommendExternalStorage(getActivity().getApplicationContext())) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.function_recommend)
                        .setMessage(R.string.message_recommend_external_storage)
                        .setPositiveButton(R.string.function_use,
                                new ShowSdStorageListener(this))
                        .setNegativeButton(R.string.cancel,
                                new DismissDialogListener(this)).show();
            }
        }
        // super.onStart runs after the dialogs are built and shown.
        super.onStart();
    }

    /**
     * Reached from the share action and from a granted code 768. A count of zero or less gives a
     * toast; otherwise the export dialog targets this fragment, so its result comes back through
     * onExportFinished.
     */
    private void showArtworkSelectDialog(){
        if (FileUtil.countMdpFiles(getActivity().getApplicationContext()) <= 0) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_LONG).show();
        }else{
            DraftExportDialogFragment importDialogFragment = new DraftExportDialogFragment();
            importDialogFragment.setTargetFragment(this, 0);
            importDialogFragment.show(getFragmentManager(), null);
        }
    }
    /**
     * Page 3 opens SdStorageFragment's unlock screen and page 4 opens CloudStorageFragment's, both
     * with argument 0; any other page does nothing.
     */
    private void helpCurrentPage(){
        int postion = viewPager.getCurrentItem();
        if(postion == 3){
            SdStorageFragment fragment = (SdStorageFragment) pagerAdapter.getItem(postion);
            fragment.showUnlockScreen(0);
        }else if (postion == 4){
            CloudStorageFragment fragment = (CloudStorageFragment) pagerAdapter.getItem(postion);
            fragment.openUnlockScreen(0);
        }
    }

    /**
     * Called by PopupAddMenuListener after its own storage check, and by
     * onRequestPermissionsResult after code 773 is granted; it starts ImportListActivity with
     * request code 576.
     */
    void startImportList() {
        Intent i = new Intent(getActivity(), ImportListActivity.class);
        startActivityForResult(i, 576);
    }

    /**
     * Holds five page fragments created up front, in the order device, illustration, manga,
     * external storage and other cloud, with titles in the same order. The casts on
     * pagerAdapter.getItem across this package depend on that order.
     */
    static final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<String> pageTitles;

        public GalleryPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);

            fragments = new ArrayList<>();
            fragments.add(new LocalGalleryFragment());
            fragments.add(new IllustrationListFragment());
            fragments.add(new ComicListFragment());
            fragments.add(new SdStorageFragment());
            fragments.add(new CloudStorageFragment());

            pageTitles = new ArrayList<>();
            pageTitles.add(context.getResources().getString(R.string.device));
            pageTitles.add(context.getResources().getString(R.string.type_illust));
            pageTitles.add(context.getResources().getString(R.string.type_manga));
            pageTitles.add(context.getResources().getString(R.string.external_storage));
            pageTitles.add(context.getResources().getString(R.string.other_cloud));
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance kept in the list instead of building a new one, so code that
            // fetches a page by index talks to the object the pager was given; an index outside 0
            // to 4 throws IndexOutOfBoundsException.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means FragmentStatePagerAdapter writes no page fragment state into
            // the pager's saved state.
            return null;
        }
    }

    /**
     * CreateCanvasDialog, targeted at this fragment by PopupAddMenuListener, calls back here;
     * PaintActivity opens a new illustration of the chosen size and resolution with request code
     * 400, the same code RestartPaintListener uses.
     */
    @Override
    public void onCanvasSizeChosen(int width, int height, int resolution) {
        startActivityForResult(PaintActivity.createIntent(getActivity(), null, true, null, null,
                Type.ILLUSTRATION, width, height, resolution), 400);
    }

    /**
     * Only the first three ints are passed on, as width, height and resolution in that order; the
     * strings and the other values do not reach PaintActivity.
     */
    @Override
    public void onCanvasCreated(int i, int i1, int i2, String s, String s1, String s2, int i3, boolean b, int i4) {
        startActivityForResult(PaintActivity.createIntent(getActivity(), null, true, null, null,
                Type.ILLUSTRATION, i, i1, i2), 400);
    }

    /**
     * Code 768 comes from this fragment's share action and code 773 from the import entry of the
     * device popup; other codes only reach super. An empty grantResults counts as a denial. After
     * a denial, a false rationale result gets a dialog whose OK opens the app's system settings;
     * otherwise a plain notice appears. Both dialogs cannot be cancelled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode) {
            case 768:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User has allowed the permission at a request
                    showArtworkSelectDialog();
                } else {
                    boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!shouldShowRequest) {
                        // User has rejected the permission with checking 'Don't ask again'
                        Dialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_share)
                                .setMessage(getString(R.string.permission_message_share)
                                        + "\n" +
                                        getString(R.string.permission_message_settings))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The package scheme with the app's package name makes the
                                        // details screen open on this app's own entry.
                                        i.setData(Uri.fromParts("package",
                                                getActivity().getApplicationContext().getPackageName(), null));
                                        startActivity(i);
                                    }
                                }).setCancelable(false).create();
                        dialog.show();
                    } else {
                        // User has rejected the permission without 'Don't ask again'
                        Dialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_share)
                                .setMessage(getString(R.string.permission_message_share))
                                .setPositiveButton(R.string.ok, null)
                                .setCancelable(false).create();
                        dialog.show();
                    }
                }
                break;
            case 773:
                // Same handling as 768, but a grant starts the import list, and the dialogs use
                // the import titles and messages.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User has allowed the permission at a request
                    startImportList();
                } else {
                    boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!shouldShowRequest) {
                        // User has rejected the permission with checking 'Don't ask again'
                        Dialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_import)
                                .setMessage(getString(R.string.permission_message_import)
                                        + "\n" +
                                        getString(R.string.permission_message_settings))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts("package",
                                                getActivity().getApplicationContext().getPackageName(), null));
                                        startActivity(i);
                                    }
                                }).setCancelable(false).create();
                        dialog.show();
                    } else {
                        // User has rejected the permission without 'Don't ask again'
                        Dialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_title_import)
                                .setMessage(R.string.permission_message_import)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelable(false).create();
                        dialog.show();
                    }
                }
                break;
        }
    }

    /**
     * True only when the host is an ArtworkListActivity whose fileSelectMode is set; when the
     * fragment has no activity, the answer is false.
     */
    private boolean isReadOnlyMode() {
        if (getActivity() == null) {
            return false;
        }
        return getActivity() instanceof ArtworkListActivity &&
                ((ArtworkListActivity)getActivity()).fileSelectMode;

    }

    /**
     * DraftExportDialogFragment calls this because showArtworkSelectDialog made this fragment its
     * target. On success the device page refreshes its activity state while a selection is active
     * and shows its ad dialog otherwise. A failed export does nothing, and any exception returns
     * silently.
     */
    @Override
    public void onExportFinished(boolean success) {
        if(success){

            try {
                LocalGalleryFragment fragment = (LocalGalleryFragment) pagerAdapter.getItem(0);
                if(fragment == null){
                    return;
                }
                if(fragment.isSelectionActive()){
                    fragment.refreshActivityState();
                }else{
                    fragment.showAdDialog();
                }

            }catch (Exception e){
                return;
            }
        }
    }


}
