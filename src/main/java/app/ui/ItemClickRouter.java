/*
 * Routes list-row clicks from several screens through one OnItemClickListener. The constructor
 * stores a target screen object and an integer kind. onItemClick switches on kind, casts target to
 * the matching fragment or widget, and acts on the clicked position. Kinds 0 to 7 cover the cloud
 * file browser, comic pages, comic lists, illustration lists, the navigation drawer, local
 * storage, the version list and command-menu popups; any other kind is handled as a color palette.
 * The pick-mode branches write the chosen work into the shared PublishSession singleton before
 * finishing the hosting ArtworkListActivity with a result that carries the gallery tab index.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.ui.activity.AboutThisAppActivity;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity;
import com.brivoro.android.paint.tablet.ui.activity.ComicItemListActivity;
import com.brivoro.android.paint.tablet.ui.activity.ExportDialogListener;
import com.brivoro.android.paint.tablet.ui.activity.LanguageSingleChoiceListener;
import com.brivoro.android.paint.tablet.ui.activity.LogoutConfirmListener;
import com.brivoro.android.paint.tablet.ui.activity.MainActivity;
import com.brivoro.android.paint.tablet.ui.activity.MaintenanceActivity;
import com.brivoro.android.paint.tablet.ui.activity.OthersActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.NavigationDrawerFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.ui.widget.BrushShortcut;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;
import com.brivoro.android.paint.tablet.ui.widget.SmartColorPicker;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;
import com.brivoro.drive.api.json.resources.AbstractArtwork;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.brivoro.drive.api.json.resources.enums.VersionStatus;

import app.adapter.DialogClickListener;
import app.cloud2.FileEntry;
import annotation.ArtworkListController;
import annotation.CommandMenuItem;
import annotation.DriveListLoader;
import annotation.PublishSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * 複数の画面で共有する項目クリックリスナー。
 *
 * <p>{@code kind} でどの画面のリストからのクリックかを切り替え、
 * {@code target} にはその画面 (Fragment / View) を保持する。</p>
 */
public final class ItemClickRouter implements android.widget.AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick and must match the runtime type of target, or the cast
     * there throws ClassCastException; values 0 to 7 have their own cases and every other value
     * reaches the palette branch.
     */
    public final int kind;
    /**
     * Held as Object and cast to a concrete screen type per kind; the router keeps this reference
     * for as long as the router itself is registered.
     */
    public final Object target;
    /**
     * Arguments come as target then kind, the reverse of the field order, so callers passing two
     * values must keep that order.
     */
    public ItemClickRouter(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // Every case ends in return (or returns early), so no case of this outer switch falls
        // through into the next one.
        switch (kind) {
            case 0: {
                // Folder rows descend into the folder and reload the list; file rows open a
                // two-choice download dialog.
                CloudStorageFragment fragment = (CloudStorageFragment) target;
                FileEntry fileEntry = (FileEntry) fragment.fileAdapter.getItem(position);
                // A position with no entry behind it is ignored rather than handled as a file.
                if (fileEntry == null) {
                    return;
                }

                if (fileEntry.folder) {
                    // Paths are built relative to the root with no leading slash: from "" clicking
                    // folder "art" gives "art", then clicking "sub" gives "art/sub".
                    if (fragment.currentDirectory.isEmpty()) {
                        fragment.setCurrentDirectory(fileEntry.name);
                    } else {
                        fragment.setCurrentDirectory(fragment.currentDirectory + "/" + fileEntry.name);
                    }

                    // loadFiles runs after setCurrentDirectory so it reads the new path, and the
                    // return keeps folders from reaching the download dialog.
                    fragment.loadFiles();
                    return;
                }

                String[] items = {
                        fragment.getActivity().getString(R.string.download_local_gallery),
                        fragment.getActivity().getString(R.string.download_external_storage)
                };
                // ClickActionListener mode 0 receives this router and the clicked entry, so the
                // chosen item index (local gallery or external storage) applies to this file.
                new android.app.AlertDialog.Builder(fragment.getActivity()).setItems(items, new ClickActionListener(0, this, fileEntry)).show();
                return;
            }
            case 1: {
                ComicItemListFragment outer1 = (ComicItemListFragment) target;
                // A locked page never opens the editor. canSubscribe picks the subscribe prompt
                // (listener mode 0) or the bulletin-board prompt (listener mode 1), and the
                // negative button just dismisses.
                if (outer1.locked) {
                    if (outer1.canSubscribe) {
                        new android.app.AlertDialog.Builder(outer1.getActivity()).setMessage(R.string.message_subs_EM_CO_A_01).setPositiveButton(outer1.getActivity().getResources().getString(R.string.message_subs_subscribe), new ComicItemDialogClickListener(this, 0)).setNegativeButton(outer1.getActivity().getResources().getString(R.string.cancel), null).show();
                    } else {
                        new android.app.AlertDialog.Builder(outer1.getActivity()).setMessage(R.string.message_subs_EM_CO_B_01).setPositiveButton(outer1.getActivity().getResources().getString(R.string.message_subs_open_the_bulletin_board), new ComicItemDialogClickListener(this, 1)).setNegativeButton(outer1.getActivity().getResources().getString(R.string.cancel), null).show();
                    }
                    return;
                }
                // Opens the page in the paint editor with request code 400, so the fragment's
                // onActivityResult gets the outcome; the comic id and the clicked item's id fill
                // the id slots.
                outer1.startActivityForResult(PaintActivity.createIntent(outer1.getActivity(), null, false,
                        outer1.comicId, outer1.comicItemAdapter.getItem(position).getId(),
                        Type.COMIC, 0, 0, 0), 400);
                return;
            }
            case 2: {
                com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment outer2 = (com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment) target;
                // Clicks are ignored while the shared DriveListLoader is busy, which also keeps
                // the position lookup below from reading a list that may be changing.
                if (DriveListLoader.INSTANCE.isBusy()) {
                    return;
                }
                // A detached fragment has no activity to build dialogs or intents from, so the
                // click is dropped.
                if (outer2.getActivity() == null) {
                    return;
                }

                // The position indexes the loader's shared artworks list, not the fragment's
                // adapter, so both must stay in the same order.
                ArtworkWithAdditionalMetaInfo artwork = (ArtworkWithAdditionalMetaInfo) DriveListLoader.INSTANCE.artworks.get(position);
                Long ownerId = artwork.getOwnerId();
                RelatedTeam team = (RelatedTeam) outer2.teamMap.get(ownerId);
                // An artwork whose owner is missing from teamMap is ignored, since permission and
                // quota come from the team.
                if (team == null) {
                    return;
                }

                // A suspended requester permission blocks both pick and open; only the subscribe
                // prompt (DialogClickListener mode 5) is shown.
                if (team.getRequesterPermissionSuspended()) {
                    new android.app.AlertDialog.Builder(outer2.getActivity()).setMessage(String.format(outer2.getActivity().getResources().getString(R.string.message_subs_EM_TO_01), team.getName())).setPositiveButton(outer2.getActivity().getResources().getString(R.string.message_subs_subscribe), new DialogClickListener(this, 5)).setNegativeButton(outer2.getActivity().getResources().getString(R.string.cancel), null).show();
                    return;
                }

                if (outer2.isPickMode()) {
                    // In pick mode, artworks rejected by canSelectArtwork are ignored without any
                    // message.
                    if (com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment.canSelectArtwork(outer2, artwork)) {
                        // subtitle is only overwritten when the thumbnail URL exists and is
                        // non-empty; otherwise it keeps whatever an earlier selection left there.
                        if (artwork.getThumbnail() == null || artwork.getThumbnail().getUrl() == null) {
                            // do nothing
                        } else if (!TextUtils.isEmpty(artwork.getThumbnail().getUrl().toString())) {
                            PublishSession.INSTANCE.subtitle = artwork.getThumbnail().getUrl().toString();
                        }

                        // subCategoryId 2 matches tab index 2 for comics. filePath is cleared
                        // because the local-storage branch sets it, so a stale path does not
                        // remain beside this workId.
                        PublishSession.INSTANCE.subCategoryId = 2;
                        PublishSession.INSTANCE.filePath = null;
                        PublishSession.INSTANCE.workId = artwork.getId();

                        Intent data = new Intent();
                        data.putExtra("result_gallery_tab_index", 2);
                        com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity outerActivity = (com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity) outer2.getActivity();
                        // setResult must run before finish for the result to reach the caller.
                        outerActivity.setResult(Activity.RESULT_OK, data);
                        outerActivity.finish();
                    }
                    return;
                }

                // Outside pick mode, opens the comic's page list with request code 528; is_owner
                // is true only when the requester permission equals OWNER.
                outer2.startActivityForResult(
                        new android.content.Intent(outer2.getActivity(), ComicItemListActivity.class)
                                .putExtra("comic_id", artwork.getId())
                                .putExtra("owner_id", artwork.getOwnerId())
                                .putExtra("is_exceeded", (boolean) team.getIsStorageQuotaExceeded())
                                .putExtra("is_owner", team.getRequesterPermission().equals(Permission.OWNER)),
                        528);
                return;
            }
            case 3: {
                IllustrationListFragment outer3 = (IllustrationListFragment) target;
                // Mirrors case 2 but reads ArtworkListController's shared list, so its busy flag
                // and list order are what matter here.
                if (ArtworkListController.INSTANCE.isBusy()) {
                    return;
                }
                if (outer3.getActivity() == null) {
                    return;
                }

                AbstractArtwork artwork3 = (ArtworkWithAdditionalMetaInfo) ArtworkListController.INSTANCE.artworks.get(position);
                Long ownerId3 = artwork3.getOwnerId();
                RelatedTeam team3 = (RelatedTeam) outer3.teamMap.get(ownerId3);
                if (team3 == null) {
                    return;
                }

                // Checks run in a fixed order: suspension, then quota exceeded, then pick mode,
                // then opening. A team over quota therefore blocks both picking and opening.
                if (team3.getRequesterPermissionSuspended()) {
                    new android.app.AlertDialog.Builder(outer3.getActivity()).setMessage(String.format(outer3.getActivity().getResources().getString(R.string.message_subs_EM_TO_04), team3.getName())).setPositiveButton(outer3.getActivity().getResources().getString(R.string.message_subs_subscribe), new UpgradeDialogListener(this, 0)).setNegativeButton(outer3.getActivity().getResources().getString(R.string.cancel), null).show();
                } else if (team3.getIsStorageQuotaExceeded()) {
                    // Owners get the subscribe prompt (UpgradeDialogListener mode 1). Other
                    // members get a button that opens the owner-contact page for this team id,
                    // with a progress indicator.
                    if (team3.getRequesterPermission().equals(Permission.OWNER)) {
                        new android.app.AlertDialog.Builder(outer3.getActivity()).setMessage(outer3.getActivity().getResources().getString(R.string.message_subs_EM_CO_A_01)).setPositiveButton(outer3.getActivity().getResources().getString(R.string.message_subs_subscribe), new UpgradeDialogListener(this, 1)).setNegativeButton(outer3.getActivity().getResources().getString(R.string.cancel), null).show();
                    } else {
                        new android.app.AlertDialog.Builder(outer3.getActivity()).setMessage(outer3.getActivity().getResources().getString(R.string.message_subs_EM_CO_B_01))
                                .setPositiveButton(outer3.getActivity().getResources().getString(R.string.message_subs_open_the_bulletin_board),
                                        (dialog, which) -> OpenWebUrlLoader.openWithProgress(outer3.getActivity(),
                                                new OpenWebUrlGetTask.OwnerContactArgument(team3.getId()))
                                ).setNegativeButton(outer3.getActivity().getResources().getString(R.string.cancel), null).show();
                    }
                } else if (outer3.isPickMode()) {
                    // An artwork with neither an applied time nor an applier id counts as not
                    // applied; in pick mode it cannot be chosen and only an OK dialog appears.
                    if (artwork3.getAppliedAt() == null && artwork3.getAppliedById() == null) {
                        // not applied
                        new android.app.AlertDialog.Builder(outer3.getActivity()).setMessage(outer3.getActivity().getResources().getString(R.string.message_error_no_save_artwork)).setPositiveButton(outer3.getActivity().getResources().getString(R.string.ok), null).show();
                        return;
                    }
                    // Same subtitle rule as for comics: only a present, non-empty thumbnail URL
                    // replaces the earlier value.
                    if (artwork3.getThumbnail() == null || artwork3.getThumbnail().getUrl() == null) {
                        // do nothing
                    } else if (!TextUtils.isEmpty(artwork3.getThumbnail().getUrl().toString())) {
                        PublishSession.INSTANCE.subtitle = artwork3.getThumbnail().getUrl().toString();
                    }

                    // Illustrations use subCategoryId 1 and tab index 1, and unlike comics also
                    // copy the title and description into the session.
                    PublishSession.INSTANCE.subCategoryId = 1;
                    PublishSession.INSTANCE.filePath = null;
                    PublishSession.INSTANCE.workId = artwork3.getId();
                    PublishSession.INSTANCE.title = artwork3.getTitle();
                    PublishSession.INSTANCE.description = artwork3.getDescription();

                    Intent data = new Intent();
                    data.putExtra("result_gallery_tab_index", 1);
                    com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity outerActivity = (com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity) outer3.getActivity();
                    outerActivity.setResult(Activity.RESULT_OK, data);
                    outerActivity.finish();
                } else {
                    // The id is stored on the fragment before the dialog is shown, so it is
                    // already set whenever the fragment, as target fragment, receives the
                    // CreateCanvasDialog result.
                    if (artwork3.getAppliedAt() == null && artwork3.getAppliedById() == null) {
                        // not applied
                        outer3.pendingArtworkId = artwork3.getId();

                        com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog dialog = new com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog();
                        dialog.setTargetFragment(outer3, 0);
                        dialog.show(outer3.getFragmentManager(), null);
                        return;
                    }

                    // Applied artworks open directly in the editor with request code 400; the
                    // artwork id sits in the slot that case 1 uses for the comic id, and the item
                    // id is null.
                    outer3.startActivityForResult(
                            PaintActivity.createIntent(outer3.getActivity(), null, false, artwork3.getId(),
                                    null, Type.ILLUSTRATION, 0, 0, 0), 400);
                }
                return;
            }
            case 4: {
                NavigationDrawerFragment drawer = (NavigationDrawerFragment) target;
                // With no host the click is dropped and the drawer is left open, since closing it
                // needs the MainActivity.
                if (drawer.host == null) {
                    return;
                }

                // Drawer items are dispatched by icon resource id, so changing an item's icon
                // changes what it does, and two items with the same icon act alike.
                DrawerItem item = drawer.adapter.getItem(position);

                // ドロワーの項目がクリックされた時に下記が呼び出される
                int iconResId = item.iconResId;
                MainActivity activity = (MainActivity) drawer.host;
                switch (iconResId) {
                    case R.drawable.ic_ad_block:
                        activity.startActivity(new Intent(activity, BillingActivity.class));
                        break;
                    case R.drawable.ic_drawer_document:
                        // Each analytics pair is wrapped in a try that swallows any Exception, so
                        // a tracking failure never blocks the navigation that follows.
                        try {
                            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("NavigationDrawer").setAction("Click AboutApp").build());
                            AnalyticsTracker.trackEvent("NavigationDrawer", "Click AboutApp", "");
                        } catch (Exception ignored) {
                        }
                        activity.startActivity(new Intent(activity, AboutThisAppActivity.class));
                        break;
                    case R.drawable.ic_drawer_feedback:
                        try {
                            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("NavigationDrawer").setAction("Click Feedback").build());
                            AnalyticsTracker.trackEvent("NavigationDrawer", "Click Feedback", "");
                        } catch (Exception ignored) {
                        }
                        AnalyticsTracker.trackWebPageById(10);
                        // Device-specific parameters from DeviceUtils are appended straight onto
                        // the feedback URL string.
                        AppUtils.openUrl(activity, activity.getString(R.string.brivoro_paint_feedback_url) + DeviceUtils.getFeedbackParams(activity));
                        break;
                    case R.drawable.ic_drawer_help:
                        try {
                            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("NavigationDrawer").setAction("Click Help").build());
                            AnalyticsTracker.trackEvent("NavigationDrawer", "Click Help", "");
                        } catch (Exception ignored) {
                        }
                        AppUtils.openUrl(activity, activity.getString(R.string.help_url));
                        break;
                    case R.drawable.ic_drawer_login:
                        try {
                            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("NavigationDrawer").setAction("Click Login").build());
                            AnalyticsTracker.trackEvent("NavigationDrawer", "Click Login", "");
                        } catch (Exception ignored) {
                        }
                        // When logged in, the Yes button runs LogoutConfirmListener mode 1 and No
                        // only dismisses; the return also skips closeDrawer at the end.
                        if (ApiRequestFactory.isLoggedIn(activity)) {
                            // ログアウト確認中はドロワーを閉じない
                            new AlertDialog.Builder(activity).setMessage(activity.getResources().getString(R.string.message_apply_logout)).setPositiveButton(activity.getResources().getString(R.string.yes), new LogoutConfirmListener(activity, 1)).setNegativeButton(activity.getResources().getString(R.string.no), null).show();
                            return;
                        }
                        // When logged out, login source 0 is recorded and WelcomeActivity starts
                        // with request code 256, so MainActivity receives its result.
                        AnalyticsTracker.trackLoginSource(0);
                        activity.startActivityForResult(new Intent(activity, WelcomeActivity.class), 256);
                        break;
                    case R.drawable.ic_drawer_other_24dp:
                        activity.startActivity(new Intent(activity, OthersActivity.class));
                        break;
                    case R.drawable.ic_drawer_rate_app: {
                        try {
                            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("NavigationDrawer").setAction("Click RateApp").build());
                            AnalyticsTracker.trackEvent("NavigationDrawer", "Click RateApp", "");
                        } catch (Exception ignored) {
                        }
                        String packageName = activity.getPackageName();
                        // The market: scheme targets an installed store app; on
                        // ActivityNotFoundException the same intent, NEW_TASK flag included, is
                        // retried with only its data swapped to the web listing URL.
                        Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                        rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            activity.startActivity(rateIntent);
                        } catch (ActivityNotFoundException e) {
                            rateIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                            activity.startActivity(rateIntent);
                        }
                        break;
                    }
                    case R.drawable.ic_language_24dp: {
                        // Pre-selection example: an app locale of "en-US" has language "en", so
                        // the index of the English name in the values array is checked. An empty
                        // locale list, a null first locale or any other language checks index 0.
                        String[] languages = activity.getResources().getStringArray(R.array.spinner_language_select_values);
                        LocaleListCompat applicationLocales = AppCompatDelegate.getApplicationLocales();
                        int checkedIndex;
                        if (applicationLocales.size() > 0) {
                            Locale locale = applicationLocales.get(0);
                            if (locale != null) {
                                String language = locale.getLanguage();
                                if (language.equals("ja")) {
                                    // indexOf returns -1 when the localized name is not in the
                                    // array; AlertDialog then shows no row as checked.
                                    checkedIndex = Arrays.asList(languages).indexOf(activity.getString(R.string.japanese));
                                } else if (language.equals("en")) {
                                    checkedIndex = Arrays.asList(languages).indexOf(activity.getString(R.string.english));
                                } else {
                                    checkedIndex = 0;
                                }
                            } else {
                                checkedIndex = 0;
                            }
                        } else {
                            checkedIndex = 0;
                        }
                        // One mutable list, seeded with the initial index, is passed to both
                        // LanguageSingleChoiceListener and ExportDialogListener, so both work on
                        // the same selection holder.
                        ArrayList<Integer> selected = new ArrayList<>();
                        selected.add(Integer.valueOf(checkedIndex));
                        new AlertDialog.Builder(activity).setTitle(R.string.language).setSingleChoiceItems(languages, checkedIndex, new LanguageSingleChoiceListener(1, selected)).setPositiveButton(R.string.ok, new ExportDialogListener(0, activity, languages, selected)).show();
                    }
                    // break が無いため default の "Click Home" 計測も行われる
                    default:
                        try {
                            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("NavigationDrawer").setAction("Click Home").build());
                            AnalyticsTracker.trackEvent("NavigationDrawer", "Click Home", "");
                        } catch (Exception ignored) {
                        }
                        break;
                    case R.drawable.ic_other_sns:
                        // Records the default locale string before opening the social-media URL.
                        AnalyticsTracker.trackOfficialTwitter(Locale.getDefault().toString());
                        AppUtils.openUrl(activity, activity.getString(R.string.twitter_url));
                        break;
                    case R.drawable.ic_settings:
                        activity.startActivity(new Intent(activity, MaintenanceActivity.class));
                        break;
                    case R.drawable.ic_show_subsc_plan:
                        // Records no-ad option source 9 and a billing-screen label, then opens the
                        // premium profile URL in a browser rather than starting BillingActivity.
                        AnalyticsTracker.trackNoAdOption(9);
                        AnalyticsTracker.trackOpenBillingScreen("\u30db\u30fc\u30e0\u30e1\u30cb\u30e5\u30fc\u306e\u30d7\u30e9\u30f3\u3092\u78ba\u8a8d\u3059\u308b", "");
                        AppUtils.openUrl(activity, activity.getString(R.string.url_brivoro_my_profile_premium));
                        break;
                    case R.drawable.ic_simplemode: {
                        String proPackage = activity.getString(R.string.brivoro_pro_package_name);
                        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + proPackage));
                        // setPackage pins the intent to the Play Store app. If the app is absent,
                        // the https listing is tried, and if nothing handles that either, the
                        // click does nothing but the drawer still closes.
                        marketIntent.setPackage("com.android.vending");
                        try {
                            activity.startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + proPackage));
                            try {
                                activity.startActivity(webIntent);
                            } catch (ActivityNotFoundException ignored) {
                            }
                        }
                        break;
                    }
                }
                // Every drawer branch reaches this except the logged-in login one; the language
                // branch also closes the drawer while its dialog stays up.
                activity.drawerLayout.closeDrawer(activity.drawerView);
                return;
            }
            case 5: {
                SdStorageFragment fragment = (SdStorageFragment) target;
                // If the artwork list opened this screen, the New Item row does nothing. Otherwise
                // it offers new canvas or new folder through NewItemChoiceListener mode 2.
                if (fragment.fileAdapter.getItem(position) == null) { // New Item button
                    if (fragment.isFromArtworkList()) {
                        return;
                    }

                    String[] items = {
                            fragment.getActivity().getString(R.string.new_canvas),
                            fragment.getActivity().getString(R.string.make_folder)
                    };
                    new android.app.AlertDialog.Builder(fragment.getActivity()).setItems(items, new NewItemChoiceListener(this, 2)).show();
                } else if (fragment.fileAdapter.getItem(position).isDirectory()) {
                    // A trailing slash is added, e.g. "/sdcard/Pictures" becomes
                    // "/sdcard/Pictures/", because opened files are later passed as a name plus
                    // this path.
                    fragment.currentPath = fragment.fileAdapter.getItem(position).getPath() + "/";
                    fragment.showDirectory(fragment.currentPath);
                } else {
                    if (fragment.getActivity() == null) {
                        return;
                    }

                    // From the artwork list, a file is returned with subCategoryId 3 and tab index
                    // 3 and its full path in filePath; workId is left untouched here.
                    if (fragment.isFromArtworkList()) {
                        Intent data = new Intent();
                        data.putExtra("result_gallery_tab_index", 3);
                        PublishSession.INSTANCE.subCategoryId = 3;
                        PublishSession.INSTANCE.filePath = fragment.fileAdapter.getItem(position).getPath();

                        com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity outerActivity = (com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity) fragment.getActivity();
                        outerActivity.setResult(Activity.RESULT_OK, data);
                        outerActivity.finish();
                    } else {
                        fragment.showProgressDialog(R.string.message_processing);

                        // The folder is saved under the general key and also under the key for
                        // storageType 0 or 1; any other storageType updates only the general key.
                        AppUtils.setStringPref(fragment.getActivity().getApplicationContext(),
                                "pref_external_storage_last_time",
                                fragment.currentPath);

                        if (fragment.storageType == 0) {
                            AppUtils.setStringPref(fragment.getActivity().getApplicationContext(),
                                    "pref_external_storage_device_last_time",
                                    fragment.currentPath);
                        } else if (fragment.storageType == 1) {
                            AppUtils.setStringPref(fragment.getActivity().getApplicationContext(),
                                    "pref_external_storage_sd_last_time",
                                    fragment.currentPath);
                        }

                        // The file name and currentPath go separately to createLocalIntent, and
                        // request code 400 matches the other editor launches.
                        fragment.startActivityForResult(PaintActivity.createLocalIntent(fragment.getActivity(),
                                fragment.fileAdapter.getItem(position).getName(), Type.ILLUSTRATION, 0, 0, 0, fragment.currentPath), 400);
                    }
                }
                return;
            }
            case 6: {
                VersionListFragment fragment = (VersionListFragment) target;
                // notifyDataSetChanged runs before the busy check, so the list redraws even when
                // the click is otherwise ignored.
                fragment.adapter.notifyDataSetChanged();
                if (fragment.versionLoader.isBusy()) {
                    return;
                }

                // Re-clicking the already selected version allows open but not apply.
                if (position == fragment.selectedIndex) {
                    fragment.applyButton.setEnabled(false);
                    fragment.openButton.setEnabled(true);
                } else {
                    // For any other row, open is enabled. Apply is enabled only for READY and
                    // disabled otherwise. Any exception disables both buttons.
                    try {
                        Version version = fragment.adapter.getItem(position);
                        fragment.openButton.setEnabled(true);
                        // Calling equals on the READY constant gives false for a null status, so a
                        // missing status disables apply.
                        fragment.applyButton.setEnabled(VersionStatus.READY.equals(version.getStatus()));
                    } catch (Exception ignored) {
                        fragment.applyButton.setEnabled(false);
                        fragment.openButton.setEnabled(false);
                    }
                }
                return;
            }
            case 7: {
                // CommandMenu のポップアップ行クリック
                CommandMenuItem menuItem = (CommandMenuItem) parent.getAdapter().getItem(position);

                CommandMenu commandMenu = (CommandMenu) target;
                // The listener is told the command type and icon before any dismissal, so the
                // action runs even when the popup then closes.
                if (commandMenu.listener != null) {
                    ((PaintMenuListener) commandMenu.listener).onCommandAction(menuItem.commandType, menuItem.iconResId);
                }

                // Only the two rotate icons under command type 4 keep the popup open; every other
                // item, including other type-4 items, reaches dismiss.
                if (menuItem.commandType == 4) {
                    if (menuItem.iconResId == R.drawable.ic_command_image_rotate_left ||
                            menuItem.iconResId == R.drawable.ic_command_image_rotate_right) {
                        // 回転コマンドではポップアップを閉じない
                        return;
                    }
                }

                commandMenu.popupWindow.dismiss();
                return;
            }
            default: {
                // カラーパレットのセルクリック: セル色をブラシショートカットへ渡す
                SmartColorPicker picker = (SmartColorPicker) target;
                // Without a picker listener the click is ignored; the palette entry is unboxed to
                // an int, so a null entry would throw NullPointerException.
                if (picker.listener != null) {
                    Integer clicked = picker.paletteAdapter.getItem(position);
                    int color = clicked.intValue();
                    // The color reaches the brush shortcut's listener only if one is set;
                    // otherwise it is dropped silently.
                    BrushShortcut shortcut = (BrushShortcut) picker.listener.shortcut;
                    if (shortcut.listener != null) {
                        shortcut.listener.onBrushPaletteValueChanged(color);
                    }
                }
                return;
            }
        }
    }
}
