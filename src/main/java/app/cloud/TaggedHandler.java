/*
 * Connects the app to Dropbox and also serves as a response and list callback, choosing its
 * behaviour from an int kind and two untyped fields, primary and secondary. For the Dropbox role,
 * initCredential puts a DbxClientV2 in primary. authenticate, listFiles, downloadFile and
 * uploadFile need that client and report an IllegalStateException to their callback when it is
 * missing. signOut clears the stored login and sets a revoked flag that initCredential and
 * hasAccount then honour. For response callbacks, onSuccess(Object) and onFailure(String) switch
 * on kind: kinds 2 and 3 build team spinner lists, and the default branch builds a new blank
 * canvas from a comic's detail settings. onSuccess(List) and onFailure(Exception) forward filtered
 * cloud listings or errors to a FragmentCallback, but only while the SyncManager in secondary is
 * enabled.
 */
package app.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.api.NamedMessageException;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.android.paint.tablet.ui.activity.ContentListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.SortComparator;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListCallback;
import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;
import com.brivoro.android.paint.tablet.ui.fragment.PaintSaveCallbacks;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.resources.Comic;
import com.brivoro.drive.api.json.resources.ComicItem;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import annotation.PaintDocumentController;
import annotation.PaintInfo;
import annotation.ArtworkListController;
import annotation.DriveListLoader;
import app.cloud2.ResultCallback;
import app.cloud2.TaskCallback;
import com.brivoro.android.paint.tablet.model.cloud.RevokeTokenTask;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import app.cloud2.CloudProvider;
import app.cloud2.FetchTask;
import app.cloud2.FileEntry;
import app.cloud2.ListCallback;
import app.cloud2.SequentialUploader;
import app.cloud2.SyncManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.X509TrustManager;


public final class TaggedHandler implements ResponseListener, ListCallback, CloudProvider {
    /**
     * Zero matches no case label in the kind switches, so an instance of this kind takes every
     * default branch.
     */
    public static final int DEFAULT_KIND = 0;
    // Selects which of the roles below this instance serves.
    public final int kind;
    /**
     * Holds a different type in each role: a main-thread Handler, a ConcurrentHashMap, a
     * DbxClientV2, a Context, a team label String or a FragmentCallback. Each method casts it to
     * the type its role expects, so a mismatched kind or field throws ClassCastException.
     */
    public Object primary;
    /**
     * Depending on the role, holds a DbxCredential, SyncManager, DriveListLoader,
     * ArtworkListController, ComicItemsDetailResponseBody or ConcurrentHashMap, and is null for
     * the default Handler role.
     */
    public Object secondary;

    /**
     * Kind 21 gets its own containers. Every other kind gets a main-thread
     * Handler and a null secondary.
     */
    public TaggedHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                this.primary = new ConcurrentHashMap();
                this.secondary = new ConcurrentHashMap();
                // Each map gets exactly three keys, TILE, TONE and ITEM, each with its own empty
                // list, so the two maps never share a list. Looking up any other MaterialType
                // returns null.
                for (MaterialType o : Arrays.asList(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM)) {
                    ((ConcurrentHashMap) this.primary).put(o, new CopyOnWriteArrayList());
                    ((ConcurrentHashMap) this.secondary).put(o, new CopyOnWriteArrayList());
                }
                return;
            default:
                // Bound to the main looper, so anything posted through this Handler runs on the UI
                // thread whatever thread built the instance.
                this.primary = new Handler(Looper.getMainLooper());
                this.secondary = null;
                return;
        }
    }

    /**
     * Stores both objects exactly as given, with no type check. A wrong type only surfaces later,
     * as a ClassCastException when a method casts the field.
     */
    public TaggedHandler(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Note the order: secondary comes before primary here.
     */
    public TaggedHandler(int kind, Object secondary, boolean unused, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Leaves primary and secondary null, so any method that casts and uses them fails until they
     * are assigned.
     */
    public TaggedHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    public TaggedHandler(Context context, ComicItemsDetailResponseBody comicItemsDetailResponseBody) {
        // Kind 5 matches no case label, so onSuccess(Object) and onFailure(String) take their
        // default, canvas-building branches for this instance.
        this.kind = 5;
        // Dereferencing INSTANCE here makes the constructor throw NullPointerException when the
        // controller singleton is not set, instead of failing later inside a callback.
        PaintDocumentController.INSTANCE.getClass();
        this.primary = context;
        this.secondary = comicItemsDetailResponseBody;
    }

    /**
     * Turns a relative path into a root-anchored Dropbox path: "a/b" becomes "/a/b", while "/a"
     * and the empty string come back unchanged. A null path throws NullPointerException.
     */
    public static String prependSlash(String path) {
        if (path.isEmpty() || path.startsWith("/")) {
            return path;
        }
        return "/".concat(path);
    }

    /**
     * With a null credential, putString(null) removes the key under SharedPreferences semantics.
     * apply() writes asynchronously, so a read straight afterwards sees the in-memory change.
     */
    public static void saveCredential(Context context, DbxCredential credential) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (credential != null) {
            editor.putString("dropbox_access_credential", DbxCredential.Writer.writeToString(credential));
        } else {
            editor.putString("dropbox_access_credential", null);
        }
        editor.apply();
    }

    @Override
    public final void authenticate(Context context, String path, TaggedHandler taggedHandler) {
        try {
            DbxClientV2 dbxClientV2 = (DbxClientV2) this.primary;
            if (dbxClientV2 != null) {
                TaskCallback taskCallback = new TaskCallback(this, taggedHandler, context, false, 26);
                FetchTask fetchTask = new FetchTask();
                fetchTask.error = null;
                fetchTask.path = path;
                fetchTask.query = "";
                fetchTask.callback = taskCallback;
                fetchTask.recursive = false;
                fetchTask.execute(dbxClientV2);
                return;
            }
            // Thrown inside the try so that the catch below hands it to the caller's callback.
            // Callers never see it propagate, and get an onFailure instead.
            throw new IllegalStateException("You should authenticate first.");
        } catch (IllegalStateException e) {
            taggedHandler.onFailure(e);
        }
    }

    @Override
    public final void downloadFile(FragmentActivity fragmentActivity, String destinationPath, String sourcePath, SequentialUploader sequentialUploader) {
        try {
            DbxClientV2 dbxClientV2 = (DbxClientV2) this.primary;
            if (dbxClientV2 != null) {
                new ExportOrUploadTask(destinationPath, prependSlash(sourcePath), false, new ResultCallback(this, sequentialUploader, fragmentActivity, 0)).execute(dbxClientV2);
                return;
            }
            throw new IllegalStateException("You should authenticate first.");
        } catch (IllegalStateException e) {
            sequentialUploader.onFailure(e);
        }
    }

    @Override
    public final void uploadFile(FragmentActivity fragmentActivity, String destinationPath, String sourcePath, SequentialUploader sequentialUploader) {
        try {
            DbxClientV2 dbxClientV2 = (DbxClientV2) this.primary;
            if (dbxClientV2 != null) {
                new ExportOrUploadTask(prependSlash(destinationPath), sourcePath, true, new ResultCallback(this, sequentialUploader, fragmentActivity, 1)).execute(dbxClientV2);
                return;
            }
            throw new IllegalStateException("You should authenticate first.");
        } catch (IllegalStateException e) {
            sequentialUploader.onFailure(e);
        }
    }

    @Override
    public final void listFiles(FragmentActivity fragmentActivity, String path, ListCallback callback) {
        try {
            DbxClientV2 dbxClientV2 = (DbxClientV2) this.primary;
            if (dbxClientV2 != null) {
                TaskCallback taskCallback = new TaskCallback(this, callback, fragmentActivity, false, 27);
                FetchTask fetchTask = new FetchTask();
                fetchTask.error = null;
                fetchTask.path = path;
                fetchTask.query = ".mdp";
                fetchTask.callback = taskCallback;
                fetchTask.recursive = true;
                fetchTask.execute(dbxClientV2);
                return;
            }
            throw new IllegalStateException("You should authenticate first.");
        } catch (IllegalStateException e) {
            callback.onFailure(e);
        }
    }

    /**
     * True only when the revoked flag is unset and an OAuth2 token is available from Auth or from
     * preferences, or a credential is stored in preferences.
     */
    @Override
    public final boolean hasAccount(FragmentActivity fragmentActivity) {
        // Only checks that a value is present; no network call is made, so an expired or revoked
        // token still counts as an account. The revoked flag wins over everything else. For
        // example, after signOut the flag is true and this returns false even while Auth still
        // holds a token.
        return !PreferenceManager.getDefaultSharedPreferences(fragmentActivity).getBoolean("dropbox_authentication_revoked", false) && (Auth.getOAuth2Token() != null || PreferenceManager.getDefaultSharedPreferences(fragmentActivity).getString("dropbox_access_token", null) != null || PreferenceManager.getDefaultSharedPreferences(fragmentActivity).getString("dropbox_access_credential", null) != null);
    }

    @Override
    public final boolean initCredential(Context context) {
        // Reset first so that a credential left over from an earlier call is never reused when the
        // revoked flag is set or nothing valid is found.
        this.secondary = null;
        String token;
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dropbox_authentication_revoked", false)) {
            DbxCredential dbxCredential = Auth.getDbxCredential();
            this.secondary = dbxCredential;
            if (dbxCredential != null) {
                // Saved so that later runs still find the credential in preferences once Auth no
                // longer returns it.
                saveCredential(context, dbxCredential);
                token = null;
            } else {
                String serialized = PreferenceManager.getDefaultSharedPreferences(context).getString("dropbox_access_credential", null);
                DbxCredential credential;
                if (serialized != null) {
                    try {
                        credential = DbxCredential.Reader.readFully(serialized);
                    } catch (Exception e) {
                        // An unreadable stored credential is erased so the next call does not try
                        // to parse it again, and the code falls through to the token lookup.
                        saveCredential(context, null);
                        credential = null;
                    }
                } else {
                    credential = null;
                }
                this.secondary = credential;
                if (credential == null) {
                    token = Auth.getOAuth2Token();
                    if (token != null) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        // A token from Auth is persisted so it survives when Auth later returns
                        // null; otherwise the previously stored token is used.
                        editor.putString("dropbox_access_token", token);
                        editor.apply();
                    } else {
                        token = PreferenceManager.getDefaultSharedPreferences(context).getString("dropbox_access_token", null);
                    }
                } else {
                    token = null;
                }
            }
        } else {
            token = null;
        }
        // Reached with both secondary and token null whenever the revoked flag is set, so a
        // signed-out user always goes through the new sign-in below.
        if ((DbxCredential) this.secondary != null) {
            this.primary = new DbxClientV2(new DbxRequestConfig("Name/Version"), (DbxCredential) this.secondary);
            return true;
        }
        if (token != null) {
            this.primary = new DbxClientV2(new DbxRequestConfig("Name/Version"), token);
            return true;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Clearing the flag before sign-in lets the next initCredential and hasAccount use the
        // values Auth returns from this flow. If it stayed true, they would keep ignoring Auth.
        editor.putBoolean("dropbox_authentication_revoked", false);
        editor.apply();
        this.primary = null;
        // primary is nulled first, so until sign-in completes and initCredential runs again every
        // file operation reports "You should authenticate first."
        Auth.startOAuth2PKCE(context, PaintActivity.nGetDropBoxApiKey(), new DbxRequestConfig("Name/Version"));
        return false;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Errors that arrive while the SyncManager is disabled are dropped without notice.
        if (((SyncManager) this.secondary).enabled) {
            FragmentCallback fragmentCallback = (FragmentCallback) this.primary;
            if (exc instanceof UserRecoverableAuthIOException) {
                // A recoverable Google auth error is not treated as a failure. Its intent is
                // passed to the fragment so the user can be prompted, and every other exception
                // goes to the plain failure handler.
                fragmentCallback.onRecoverableAuth(((UserRecoverableAuthIOException) exc).getIntent());
                return;
            }
            fragmentCallback.onFailure(exc);
        }
    }

    @Override
    public final void onFailure(String message) {
        // Kind 2 notifies the DriveListLoader's fragment and kind 3 the ArtworkListController's
        // fragment, skipping silently when no fragment is attached. Every other kind reports a
        // save failure for the current paint document.
        switch (this.kind) {
            case 2: {
                ComicListCallback comicListCallback = ((DriveListLoader) this.secondary).fragment;
                if (comicListCallback != null) {
                    comicListCallback.onFailure(message);
                }
                return;
            }
            case 3: {
                FragmentCallback fragmentCallback = ((ArtworkListController) this.secondary).fragment;
                if (fragmentCallback != null) {
                    fragmentCallback.onFailure(message);
                }
                return;
            }
            default: {
                PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
                // fileLoad is set and saved before the fragment is told, so the stored paint info
                // is updated even when no fragment is attached.
                paintDocumentController.info.fileLoad = true;
                paintDocumentController.saveLastPaintInfo((Context) this.primary, true);
                PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                if (paintSaveCallbacks != null) {
                    paintSaveCallbacks.onSaveFailed(message);
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 2:
                TeamsListResponse teamsListResponse = (TeamsListResponse) obj;
                ArrayList arrayList = new ArrayList();
                // Index 0 is a synthetic entry with a null id, named by the label held in primary,
                // followed by the server's teams in response order. For example, two teams yield
                // three spinner items.
                RelatedTeam relatedTeam = new RelatedTeam();
                relatedTeam.setId(null);
                relatedTeam.setName((String) this.primary);
                arrayList.add(0, new TeamsSpinnerItem(relatedTeam, true));
                for (RelatedTeam team : teamsListResponse.getBody().getItems()) {
                    arrayList.add(new TeamsSpinnerItem(team, true));
                }
                DriveListLoader comicTeamsLoader = (DriveListLoader) this.secondary;
                // Assigned before the fragment is notified. teamItems is therefore non-null in the
                // check below, and showList runs only if the loader's artworks are already set.
                comicTeamsLoader.teamItems = arrayList;
                ComicListCallback comicListCallback = comicTeamsLoader.fragment;
                if (comicListCallback != null) {
                    comicListCallback.updateTeamSpinner(arrayList);
                    if (comicTeamsLoader.artworks != null && comicTeamsLoader.teamItems != null) {
                        comicTeamsLoader.fragment.showList();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                TeamsListResponse teamsListResponse2 = (TeamsListResponse) obj;
                ArrayList arrayList2 = new ArrayList();
                RelatedTeam relatedTeam3 = new RelatedTeam();
                relatedTeam3.setId(null);
                relatedTeam3.setName((String) this.primary);
                arrayList2.add(0, new TeamsSpinnerItem(relatedTeam3, true));
                for (RelatedTeam relatedTeam4 : teamsListResponse2.getBody().getItems()) {
                    arrayList2.add(new TeamsSpinnerItem(relatedTeam4, true));
                    boolean isStorageQuotaExceeded = relatedTeam4.getIsStorageQuotaExceeded();
                    boolean isStorageQuotaWarning = relatedTeam4.getIsStorageQuotaWarning();
                }
                ArtworkListController artworkTeamsLoader = (ArtworkListController) this.secondary;
                // Stored before the callback, as in kind 2, so the artworkDetail check below
                // always holds here and onStart depends only on artworks being set.
                artworkTeamsLoader.artworkDetail = arrayList2;
                FragmentCallback fragmentCallback = artworkTeamsLoader.fragment;
                if (fragmentCallback != null) {
                    fragmentCallback.updateTeams(arrayList2);
                    if (artworkTeamsLoader.artworks != null && artworkTeamsLoader.artworkDetail != null) {
                        artworkTeamsLoader.fragment.onStart();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Builds a new blank canvas sized and configured from the comic's defaults, using
                // the item type held in secondary to choose between page and cover settings.
                ComicsDetailResponseBody comic = ((ComicsDetailResponse) obj).getBody();
                Context context = (Context) this.primary;
                boolean saved = MaterialUtils.saveTempMdp(context);
                PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
                // If the current document cannot be saved to a temp file, the user is warned and
                // the document is reloaded. The method then returns before any engine state
                // changes.
                if (!saved) {
                    Toast.makeText(context, R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
                    PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                    if (paintSaveCallbacks != null) {
                        paintSaveCallbacks.reloadDocument();
                        return;
                    }
                    return;
                }
                // Pages use the comic's page DPI. The eight cover and spine types below switch to
                // the cover DPI, and the same eight types are tested again further down.
                int dpi = comic.getDefaultDPI().intValue();
                ComicItemType comicItemType = ComicItemType.COVER_14;
                ComicItemsDetailResponseBody comicItem = (ComicItemsDetailResponseBody) this.secondary;
                if (comicItemType.equals(comicItem.getComicItemType()) || ComicItemType.COVER_23.equals(comicItem.getComicItemType()) || ComicItemType.COVER.equals(comicItem.getComicItemType()) || ComicItemType.COVER_1.equals(comicItem.getComicItemType()) || ComicItemType.COVER_2.equals(comicItem.getComicItemType()) || ComicItemType.COVER_3.equals(comicItem.getComicItemType()) || ComicItemType.COVER_4.equals(comicItem.getComicItemType()) || ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    dpi = comic.getDefaultDPICover().intValue();
                }
                paintDocumentController.saveLastPaintInfo(context, true);
                // Only COVER_14 and COVER_23 are spreads. The later width formula adds two outer
                // frames plus the spine for them.
                boolean isSpread = comicItemType.equals(comicItem.getComicItemType()) || ComicItemType.COVER_23.equals(comicItem.getComicItemType());
                int colorMode = 0;
                // Covers read the cover colour mode, where RGBA_32 gives 2 and GRAYSCALE_8 gives
                // 1, and anything else leaves 0. Pages read the page mode, where MONOCHROME_1
                // gives 0 and GRAYSCALE_8 gives 1, and anything else falls back to 2. The two
                // fallbacks therefore differ.
                if (comicItemType.equals(comicItem.getComicItemType()) || ComicItemType.COVER_23.equals(comicItem.getComicItemType()) || ComicItemType.COVER.equals(comicItem.getComicItemType()) || ComicItemType.COVER_1.equals(comicItem.getComicItemType()) || ComicItemType.COVER_2.equals(comicItem.getComicItemType()) || ComicItemType.COVER_3.equals(comicItem.getComicItemType()) || ComicItemType.COVER_4.equals(comicItem.getComicItemType()) || ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    if (ColorMode.RGBA_32.equals(comic.getDefaultColorModeCover())) {
                        colorMode = 2;
                    } else if (ColorMode.GRAYSCALE_8.equals(comic.getDefaultColorModeCover())) {
                        colorMode = 1;
                    }
                } else if (DefaultColorMode.MONOCHROME_1.equals(comic.getDefaultColorMode())) {
                    colorMode = 0;
                } else if (DefaultColorMode.GRAYSCALE_8.equals(comic.getDefaultColorMode())) {
                    colorMode = 1;
                } else {
                    colorMode = 2;
                }
                DefaultUnit defaultUnit = comic.getDefaultUnit();
                // MM maps to 1 and MIN to 2, and every other unit, including null, maps to 0.
                int unitCode = DefaultUnit.MM.equals(defaultUnit) ? 1 : 0;
                if (DefaultUnit.MIN.equals(defaultUnit)) {
                    unitCode = 2;
                }
                // Converted with the DPI chosen above, so covers are already measured at cover DPI
                // before the rescale below.
                int width = AppUtils.toPixels(comic.getDefaultWidth().doubleValue(), dpi, defaultUnit);
                int height = AppUtils.toPixels(comic.getDefaultHeight().doubleValue(), dpi, defaultUnit);
                double bleedWidth;
                // Missing values get defaults: bleed, inner frame and spine become 0, and the
                // outer frame falls back to the page width and height. The guide check further
                // down still tests the original, unset values.
                if (comic.getDefaultBleedWidth() == null) {
                    bleedWidth = 0.0d;
                } else {
                    bleedWidth = comic.getDefaultBleedWidth().longValue();
                }
                Long outerFrameWidth;
                if (comic.getDefaultOuterFrameWidth() == null) {
                    outerFrameWidth = comic.getDefaultWidth();
                } else {
                    outerFrameWidth = comic.getDefaultOuterFrameWidth();
                }
                Long outerFrameHeight;
                if (comic.getDefaultOuterFrameHeight() == null) {
                    outerFrameHeight = comic.getDefaultHeight();
                } else {
                    outerFrameHeight = comic.getDefaultOuterFrameHeight();
                }
                Long innerFrameWidth;
                if (comic.getDefaultInnerFrameWidth() == null) {
                    innerFrameWidth = 0L;
                } else {
                    innerFrameWidth = comic.getDefaultInnerFrameWidth();
                }
                Long innerFrameHeight;
                if (comic.getDefaultInnerFrameHeight() == null) {
                    innerFrameHeight = 0L;
                } else {
                    innerFrameHeight = comic.getDefaultInnerFrameHeight();
                }
                Long spineWidth;
                if (comic.getDefaultSpineWidth() == null) {
                    spineWidth = 0L;
                } else {
                    spineWidth = comic.getDefaultSpineWidth();
                }
                // Each value is converted at page DPI from unitCode into unit 1, then back at
                // cover DPI from unit 1 into unitCode. BigDecimal's intValue and longValue then
                // drop any fraction toward zero, so 12.9 becomes 12.
                if (comicItemType.equals(comicItem.getComicItemType()) || ComicItemType.COVER_23.equals(comicItem.getComicItemType()) || ComicItemType.COVER.equals(comicItem.getComicItemType()) || ComicItemType.COVER_1.equals(comicItem.getComicItemType()) || ComicItemType.COVER_2.equals(comicItem.getComicItemType()) || ComicItemType.COVER_3.equals(comicItem.getComicItemType()) || ComicItemType.COVER_4.equals(comicItem.getComicItemType()) || ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    // Convert the sizes from the page resolution to the cover resolution.
                    double baseWidth = AppUtils.convertAndRound((double) width, comic.getDefaultDPI().intValue(), unitCode, 1);
                    double baseHeight = AppUtils.convertAndRound((double) height, comic.getDefaultDPI().intValue(), unitCode, 1);
                    double baseOuterWidth = AppUtils.convertAndRound(outerFrameWidth.longValue(), comic.getDefaultDPI().intValue(), unitCode, 1);
                    double baseOuterHeight = AppUtils.convertAndRound(outerFrameHeight.longValue(), comic.getDefaultDPI().intValue(), unitCode, 1);
                    double baseInnerWidth = AppUtils.convertAndRound(innerFrameWidth.longValue(), comic.getDefaultDPI().intValue(), unitCode, 1);
                    double baseInnerHeight = AppUtils.convertAndRound(innerFrameHeight.longValue(), comic.getDefaultDPI().intValue(), unitCode, 1);
                    double baseBleed = AppUtils.convertAndRound(bleedWidth, comic.getDefaultDPI().intValue(), unitCode, 1);
                    double baseSpine = AppUtils.convertAndRound(spineWidth.longValue(), comic.getDefaultDPI().intValue(), unitCode, 1);
                    double coverWidth = AppUtils.convertAndRound(baseWidth, comic.getDefaultDPICover().intValue(), 1, unitCode);
                    double coverHeight = AppUtils.convertAndRound(baseHeight, comic.getDefaultDPICover().intValue(), 1, unitCode);
                    double coverOuterWidth = AppUtils.convertAndRound(baseOuterWidth, comic.getDefaultDPICover().intValue(), 1, unitCode);
                    double coverOuterHeight = AppUtils.convertAndRound(baseOuterHeight, comic.getDefaultDPICover().intValue(), 1, unitCode);
                    double coverInnerWidth = AppUtils.convertAndRound(baseInnerWidth, comic.getDefaultDPICover().intValue(), 1, unitCode);
                    double coverInnerHeight = AppUtils.convertAndRound(baseInnerHeight, comic.getDefaultDPICover().intValue(), 1, unitCode);
                    double coverBleed = AppUtils.convertAndRound(baseBleed, comic.getDefaultDPICover().intValue(), 1, unitCode);
                    double coverSpine = AppUtils.convertAndRound(baseSpine, comic.getDefaultDPICover().intValue(), 1, unitCode);
                    width = new BigDecimal(coverWidth).intValue();
                    height = new BigDecimal(coverHeight).intValue();
                    outerFrameWidth = new BigDecimal(coverOuterWidth).longValue();
                    outerFrameHeight = new BigDecimal(coverOuterHeight).longValue();
                    innerFrameWidth = new BigDecimal(coverInnerWidth).longValue();
                    innerFrameHeight = new BigDecimal(coverInnerHeight).longValue();
                    bleedWidth = new BigDecimal(coverBleed).longValue();
                    spineWidth = new BigDecimal(coverSpine).longValue();
                }
                int spinePixelWidth;
                // The spread width is twice the bleed, plus twice the outer frame, plus the spine.
                // For example, a 30 px bleed, a 1000 px outer frame and a 50 px spine give 60 +
                // 2000 + 50 = 2110 px.
                if (isSpread) {
                    int outerPixels = AppUtils.toPixels(outerFrameWidth.doubleValue(), dpi, defaultUnit);
                    spinePixelWidth = AppUtils.toPixels(spineWidth.doubleValue(), dpi, defaultUnit);
                    width = AppUtils.toPixels(bleedWidth, dpi, defaultUnit) * 2 + (outerPixels * 2 + spinePixelWidth);
                } else {
                    spinePixelWidth = 0;
                }
                // A spine replaces the width with twice the bleed plus the spine, leaving the
                // height unchanged. For example, a 30 px bleed and a 50 px spine give 110 px.
                if (ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    spinePixelWidth = AppUtils.toPixels(spineWidth.doubleValue(), dpi, defaultUnit);
                    width = AppUtils.toPixels(bleedWidth, dpi, defaultUnit) * 2 + spinePixelWidth;
                }
                // The engine, drawing settings, artwork info and DPI are set up first. Guides and
                // background follow, and the canvas itself is created last with the final width
                // and height.
                PaintActivity.setupEngine(width, height, colorMode);
                MaterialUtils.applyDrawingSettings(context);
                paintDocumentController.updateArtworkInfo();
                PaintActivity.nSetDpi(dpi);
                // The guide is hidden if any of the five frame or bleed values was absent from the
                // response, even though defaults were substituted above.
                if (comic.getDefaultOuterFrameWidth() == null || comic.getDefaultOuterFrameHeight() == null || comic.getDefaultInnerFrameWidth() == null || comic.getDefaultInnerFrameHeight() == null || comic.getDefaultBleedWidth() == null) {
                    PaintActivity.nSetComicGuideVisible(false);
                } else if (ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    // For a spine, the spine pixel width is passed both as the guide width and as
                    // the spine argument, with zero inner frame sizes.
                    double spinePixels = spinePixelWidth;
                    PaintActivity.nSetComicGuide(spinePixels, outerFrameHeight.longValue(), 0.0d, 0.0d, bleedWidth, spinePixels, dpi, unitCode, isSpread);
                } else {
                    PaintActivity.nSetComicGuide(outerFrameWidth.longValue(), outerFrameHeight.longValue(), innerFrameWidth.longValue(), innerFrameHeight.longValue(), bleedWidth, spinePixelWidth, dpi, unitCode, isSpread);
                }
                if (comic.getDefaultBackgroundColor() == null) {
                    PaintActivity.nSetCheckerBG(true);
                } else {
                    PaintActivity.nSetCheckerBG(false);
                    // Color.parseColor throws IllegalArgumentException for an unrecognised string.
                    // Only the red, green and blue parts are passed, so any alpha in the colour is
                    // dropped.
                    int parseColor = Color.parseColor(comic.getDefaultBackgroundColor());
                    PaintActivity.nSetDefaultBGColor(Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor), false);
                }
                // The canvas constructor follows colorMode: 0 calls nNew1, 1 calls nNew8, and 2
                // calls nNew.
                if (colorMode == 0) {
                    PaintActivity.nNew1(width, height);
                } else if (1 == colorMode) {
                    PaintActivity.nNew8(width, height);
                } else {
                    PaintActivity.nNew(width, height);
                }
                PaintInfo paintInfo = paintDocumentController.info;
                // Resets the stored document info to a fresh temp file and saves it again, so the
                // last paint info describes the new canvas and not the document saved earlier.
                paintInfo.version = null;
                paintInfo.fileName = "tmp.mdp";
                paintInfo.fileLoad = true;
                paintInfo.lastSaveTime = System.currentTimeMillis();
                paintDocumentController.saveLastPaintInfo(context, true);
                PaintSaveCallbacks paintSaveCallbacks2 = paintDocumentController.fragment;
                if (paintSaveCallbacks2 != null) {
                    paintSaveCallbacks2.refreshBrushShortcuts();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(List list) {
        // Listings that arrive while the SyncManager is disabled are dropped.
        if (((SyncManager) this.secondary).enabled) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                FileEntry fileEntry = (FileEntry) it.next();
                // Keeps folders and names ending in ".mdp", then sorts them with comparator mode
                // 9. The suffix test is case-sensitive, so "a.MDP" is dropped.
                if (fileEntry.folder || fileEntry.name.endsWith(".mdp")) {
                    arrayList.add(fileEntry);
                }
            }
            Collections.sort(arrayList, new SortComparator(9));
            ((FragmentCallback) this.primary).updateCloudList(arrayList);
        }
    }

    /**
     * Erases the stored token and credential, and revokes through RevokeTokenTask whatever Auth still
     * holds. Auth's own values are not cleared here. The revoked flag is what makes
     * initCredential and hasAccount ignore them afterwards.
     */
    @Override
    public final void signOut(Context context) {
        // The local token and credential are cleared first. Any login Auth still holds is then
        // revoked on the server, and the revoked flag is set last.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("dropbox_access_token", null);
        editor.apply();
        saveCredential(context, null);
        DbxCredential dbxCredential = Auth.getDbxCredential();
        // Like initCredential, revocation prefers Auth's credential over its plain token, and does
        // nothing when Auth holds neither.
        if (dbxCredential != null) {
            Object[] params = {new DbxClientV2(new DbxRequestConfig("Name/Version"), dbxCredential)};
            // Runs as a background task whose result is not observed here, so sign-out completes
            // locally whether or not the revoke succeeds.
            new RevokeTokenTask().execute((DbxClientV2) params[0]);
        } else {
            String oAuth2Token = Auth.getOAuth2Token();
            if (oAuth2Token != null) {
                Object[] params = {new DbxClientV2(new DbxRequestConfig("Name/Version"), oAuth2Token)};
                new RevokeTokenTask().execute((DbxClientV2) params[0]);
            }
        }
        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // This flag makes hasAccount return false and initCredential skip Auth's leftover values
        // until the next sign-in clears it.
        editor2.putBoolean("dropbox_authentication_revoked", true);
        editor2.apply();
    }
}
