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
import com.brivoro.android.paint.tablet.api.LogoutTask;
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
import com.brivoro.android.paint.tablet.util.Utils;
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

import app.adlayout.AdLayout;
import app.adlayout.LayoutSize;
import app.annotation.ArtworkTeamsLoader;
import app.annotation.ComicTeamsLoader;
import annotation.PaintDocumentController;
import annotation.PaintInfo;
import app.cache.TaskCallback;
import app.cache3.LockedCounter;
import app.cloud2.CloudProvider;
import app.cloud2.FetchTask;
import app.cloud2.FileEntry;
import app.cloud2.ListCallback;
import app.cloud2.SequentialUploader;
import app.cloud2.SyncManager;
import app.cloud2.TransferCallback;
import app.decode.BitmapEncoder;
import app.decode.BufferedStream;
import app.decode.DecodeCallbacks;
import app.decode.PooledBitmap;
import app.delegate.MultiHandler;
import app.engine.CacheStrategy;
import app.engine.DataCacheKey;
import app.engine.Resource;
import app.engine.SourceGenerator;
import app.fetch.DataCallback;
import app.fetch.DataFetcher;
import app.holder.TypedHolder;
import app.http.RequestUrl;
import app.io.ExceptionCatchingStream;
import app.load.DataSource;
import app.load.Encoder;
import app.load.Key;
import app.load.Options;
import app.model.LoadData;
import app.network.ConnectivityHelper;
import app.odt.StorageCodec;
import app.paint.model.StyleMap;
import app.pool.BitmapPool;
import app.pool.LinkedEntry;
import app.pool.PoolKey;
import app.state.SyncState;
import app.sync.LockQueue;
import app.tls.IssuerCertificateFinder;
import app.xml.AttributeReader;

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

import org.xml.sax.Attributes;

public final class TaggedHandler implements ResponseListener, IssuerCertificateFinder, DataCallback, ListCallback, CloudProvider, Encoder, DecodeCallbacks {
    public static final int DEFAULT_KIND = 0;
    // Selects which of the roles below this instance serves.
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Kinds 15, 16, 19 and 21 get their own containers. Every other kind gets a main-thread
     * Handler and a null secondary.
     */
    public TaggedHandler(int i) {
        this.kind = i;
        switch (i) {
            case 15:
                this.primary = new AtomicLong();
                this.secondary = new AtomicLong();
                return;
            case 16:
                // Primary is the list head and secondary maps keys to their entries.
                this.primary = new LinkedEntry(null);
                this.secondary = new HashMap();
                return;
            case 19:
                this.primary = new HashMap();
                this.secondary = new LockQueue(1);
                return;
            case 21:
                this.primary = new ConcurrentHashMap();
                this.secondary = new ConcurrentHashMap();
                // Lists for TILE, TONE and ITEM are created up front in both maps, so lookups for
                // these three types start out non-null.
                for (MaterialType o : Arrays.asList(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM)) {
                    ((ConcurrentHashMap) this.primary).put(o, new CopyOnWriteArrayList());
                    ((ConcurrentHashMap) this.secondary).put(o, new CopyOnWriteArrayList());
                }
                return;
            default:
                this.primary = new Handler(Looper.getMainLooper());
                this.secondary = null;
                return;
        }
    }

    public TaggedHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Note the order: obj becomes secondary and obj2 becomes primary.
     */
    public TaggedHandler(int i, Object obj, boolean z, Object obj2) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Both primary and secondary stay null.
     */
    public TaggedHandler(int i, boolean z) {
        this.kind = i;
    }

    public TaggedHandler(Context context) {
        this.kind = 13;
        // Mode 0 is MODE_PRIVATE.
        this.primary = context.getSharedPreferences("odt_storage", 0);
        this.secondary = new StorageCodec(14);
    }

    public TaggedHandler(Context context, ComicItemsDetailResponseBody comicItemsDetailResponseBody) {
        this.kind = 5;
        // getClass() only forces a NullPointerException here if the singleton is null.
        PaintDocumentController.INSTANCE.getClass();
        this.primary = context;
        this.secondary = comicItemsDetailResponseBody;
    }

    public TaggedHandler(TaggedHandler taggedHandler) {
        this.kind = 8;
        this.primary = (RequestUrl) taggedHandler.primary;
        com.android.billingclient.api.k kVar = (com.android.billingclient.api.k) taggedHandler.secondary;
        // The same null check applies to the secondary before it is wrapped.
        kVar.getClass();
        this.secondary = new TypedHolder(kVar);
    }

    /**
     * Parses the "style" attribute into a map, so "fill:#ff0000;stroke-width:2" gives fill=#ff0000
     * and stroke-width=2. Parts without exactly one colon, such as "a:b:c" or "", are skipped.
     * Nothing is trimmed, so "fill: red" keeps " red". Primary stays null when there is no style
     * attribute.
     */
    public TaggedHandler(Attributes attributes) {
        this.kind = 10;
        this.primary = null;
        this.secondary = attributes;
        String x = AttributeReader.getValue("style", attributes);
        if (x != null) {
            StyleMap styleMap = new StyleMap();
            styleMap.properties = new HashMap();
            for (String str : x.split(";")) {
                String[] split = str.split(":");
                if (split.length == 2) {
                    styleMap.properties.put(split[0], split[1]);
                }
            }
            this.primary = styleMap;
        }
    }

    public TaggedHandler(LayoutSize layoutSize) {
        this.kind = 24;
        this.primary = new com.android.billingclient.api.k((byte) 0, 10);
        this.secondary = layoutSize;
    }

    /**
     * "" is returned as is, "a/b" becomes "/a/b", and "/a" is unchanged.
     */
    public static String prependSlash(String str) {
        if (str.isEmpty() || str.startsWith("/")) {
            return str;
        }
        return "/".concat(str);
    }

    /**
     * Null erases the stored credential; putString with null removes the key.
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
    public final int encodeStrategy(Options options) {
        return 2;
    }

    /**
     * If the wrapped stream recorded an IOException, the bitmap goes back to the pool before the
     * exception is rethrown unchecked. With no exception, nothing happens.
     */
    @Override
    public final void returnToPool(Bitmap bitmap, BitmapPool bitmapPool) {
        IOException exception = ((ExceptionCatchingStream) this.secondary).exception;
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw sneakyThrow(exception);
        }
    }

    /**
     * Lets the mark span the whole current buffer, set under the stream's own monitor.
     */
    @Override
    public final void resetLength() {
        BufferedStream bufferedStream = (BufferedStream) this.primary;
        synchronized (bufferedStream) {
            bufferedStream.markLimit = bufferedStream.buffer.length;
        }
    }

    /**
     * Lists the folder non-recursively with no extension filter. A missing client is reported
     * through the callback's onFailure instead of being thrown.
     */
    @Override
    public final void authenticate(Context context, String str, TaggedHandler taggedHandler) {
        try {
            DbxClientV2 dbxClientV2 = (DbxClientV2) this.primary;
            if (dbxClientV2 != null) {
                TaskCallback taskCallback = new TaskCallback(this, taggedHandler, context, false, 26);
                FetchTask fetchTask = new FetchTask();
                fetchTask.error = null;
                fetchTask.path = str;
                fetchTask.extension = "";
                fetchTask.callback = taskCallback;
                fetchTask.recursive = false;
                fetchTask.execute(dbxClientV2);
                return;
            }
            throw new IllegalStateException("You should authenticate first.");
        } catch (IllegalStateException e) {
            taggedHandler.onFailure(e);
        }
    }

    /**
     * Callbacks for a load that is no longer the generator's current one are dropped. Cacheable
     * non-null data is held and the work rescheduled rather than delivered. Null or uncacheable
     * data goes straight to onDataReady.
     */
    @Override
    public final void onLoadSucceeded(Object obj) {
        SourceGenerator sourceGenerator = (SourceGenerator) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        LoadData currentLoadData = sourceGenerator.loadData;
        if (currentLoadData != null && currentLoadData == loadData) {
            CacheStrategy cacheStrategy = sourceGenerator.helper.cacheStrategy;
            if (obj != null && cacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
                sourceGenerator.dataToCache = obj;
                sourceGenerator.callback.reschedule();
                return;
            }
            Key sourceKey = loadData.sourceKey;
            DataFetcher fetcher = loadData.fetcher;
            DataSource dataSource = fetcher.getDataSource();
            DataCacheKey originalKey = sourceGenerator.originalKey;
            sourceGenerator.callback.onDataReady(sourceKey, obj, fetcher, dataSource, originalKey);
        }
    }

    /**
     * Stale loads are ignored here, as in onLoadSucceeded.
     */
    @Override
    public final void onLoadFailed(Exception exc) {
        SourceGenerator sourceGenerator = (SourceGenerator) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        LoadData currentLoadData = sourceGenerator.loadData;
        if (currentLoadData != null && currentLoadData == loadData) {
            DataCacheKey originalKey = sourceGenerator.originalKey;
            DataFetcher fetcher = loadData.fetcher;
            DataSource dataSource = fetcher.getDataSource();
            sourceGenerator.callback.onDataFailed(originalKey, exc, fetcher, dataSource);
        }
    }

    /**
     * Looks up the trust anchor through the reflected method. An exception thrown inside that
     * method counts as no match and returns null. An access failure is treated as impossible and
     * throws AssertionError.
     */
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        try {
            TrustAnchor trustAnchor = (TrustAnchor) ((Method) this.secondary).invoke((X509TrustManager) this.primary, x509Certificate);
            if (trustAnchor != null) {
                return trustAnchor.getTrustedCert();
            }
            return null;
        } catch (IllegalAccessException unused) {
            throw new AssertionError();
        } catch (InvocationTargetException unused2) {
            return null;
        }
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        Resource resource = (Resource) obj;
        PooledBitmap pooledBitmap = new PooledBitmap(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.primary);
        return ((BitmapEncoder) this.secondary).encode(pooledBitmap, file, options);
    }

    /**
     * Only the second path gets a leading slash here, while uploadFile applies it to the first.
     * Without a client, the failure goes to the uploader's onFailure.
     */
    @Override
    public final void downloadFile(FragmentActivity fragmentActivity, String str, String str2, SequentialUploader sequentialUploader) {
        try {
            DbxClientV2 dbxClientV2 = (DbxClientV2) this.primary;
            if (dbxClientV2 != null) {
                new ExportOrUploadTask(str, prependSlash(str2), false, new TransferCallback(this, sequentialUploader, fragmentActivity, 0)).execute(dbxClientV2);
                return;
            }
            throw new IllegalStateException("You should authenticate first.");
        } catch (IllegalStateException e) {
            sequentialUploader.onFailure(e);
        }
    }

    @Override
    public final void uploadFile(FragmentActivity fragmentActivity, String str, String str2, SequentialUploader sequentialUploader) {
        try {
            DbxClientV2 dbxClientV2 = (DbxClientV2) this.primary;
            if (dbxClientV2 != null) {
                new ExportOrUploadTask(prependSlash(str), str2, true, new TransferCallback(this, sequentialUploader, fragmentActivity, 1)).execute(dbxClientV2);
                return;
            }
            throw new IllegalStateException("You should authenticate first.");
        } catch (IllegalStateException e) {
            sequentialUploader.onFailure(e);
        }
    }

    /**
     * Any failure while reading the metered state leaves it false, including a null service.
     */
    public final com.moloco.sdk.internal.b getNetworkInfo() {
        ConnectivityHelper connectivityHelper = (ConnectivityHelper) this.primary;
        boolean metered = false;
        try {
            metered = ((ConnectivityManager) connectivityHelper.context.getSystemService("connectivity")).isActiveNetworkMetered();
        } catch (Throwable ignored) {
        }
        // Waits until no other thread holds the shared lock.
        synchronized (((SyncState) this.secondary).lock) {
        }
        com.moloco.sdk.internal.b networkInfo = new com.moloco.sdk.internal.b();
        networkInfo.a = metered;
        return networkInfo;
    }

    /**
     * Does nothing when the size equals the current one. Otherwise each layout takes the new size,
     * passes it to its matching components, and is laid out again at the view's current width and
     * height.
     */
    public final void applyLayoutConfig(LayoutSize layoutSize) {
        if (!((LayoutSize) this.secondary).equals(layoutSize)) {
            this.secondary = layoutSize;
            com.android.billingclient.api.k layouts = (com.android.billingclient.api.k) this.primary;
            ArrayList list = new ArrayList();
            layouts.b(list);
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object obj = list.get(i);
                i++;
                AdLayout adLayout = (AdLayout) obj;
                adLayout.layoutSize = layoutSize;
                for (Map.Entry entry : (Set<Map.Entry>) adLayout.components.entrySet()) {
                    if (entry.getValue() instanceof com.five_corp.ad.internal.layouter.k) {
                        ((com.five_corp.ad.internal.layouter.k) entry.getValue()).a(adLayout.layoutSize);
                    }
                }
                View view = adLayout.view;
                adLayout.relayout(view.getWidth(), view.getHeight());
            }
        }
    }

    /**
     * Lists recursively, keeping only names that end in ".mdp". Without a client, the failure goes
     * to the callback, not to the caller.
     */
    @Override
    public final void listArtworks(FragmentActivity fragmentActivity, String str, com.moloco.sdk.internal.ilrd.u_2 callback) {
        try {
            DbxClientV2 dbxClientV2 = (DbxClientV2) this.primary;
            if (dbxClientV2 != null) {
                TaskCallback taskCallback = new TaskCallback(this, callback, fragmentActivity, false, 27);
                FetchTask fetchTask = new FetchTask();
                fetchTask.error = null;
                fetchTask.path = str;
                fetchTask.extension = ".mdp";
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
     * preferences.
     */
    @Override
    public final boolean validateBearerToken(FragmentActivity fragmentActivity) {
        return !PreferenceManager.getDefaultSharedPreferences(fragmentActivity).getBoolean("dropbox_authentication_revoked", false) && (Auth.getOAuth2Token() != null || PreferenceManager.getDefaultSharedPreferences(fragmentActivity).getString("dropbox_access_token", null) != null);
    }

    /**
     * Builds a client from the first source available: a fresh credential from Auth, then the
     * stored credential, then an OAuth2 token from Auth, then the stored token. Returns false and
     * starts the PKCE sign-in when none is found or the revoked flag is set.
     */
    @Override
    public final boolean requestPermission(Context context) {
        // Cleared first so a credential from an earlier call can't outlive this one.
        this.secondary = null;
        String token;
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dropbox_authentication_revoked", false)) {
            DbxCredential dbxCredential = Auth.getDbxCredential();
            this.secondary = dbxCredential;
            if (dbxCredential != null) {
                saveCredential(context, dbxCredential);
                token = null;
            } else {
                String serialized = PreferenceManager.getDefaultSharedPreferences(context).getString("dropbox_access_credential", null);
                DbxCredential credential;
                if (serialized != null) {
                    try {
                        credential = DbxCredential.Reader.readFully(serialized);
                    } catch (Exception e) {
                        // A stored credential that can't be parsed is erased, so it isn't read
                        // again on later calls.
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
        if ((DbxCredential) this.secondary != null) {
            this.primary = new DbxClientV2(new DbxRequestConfig("Name/Version"), (DbxCredential) this.secondary);
            return true;
        }
        if (token != null) {
            this.primary = new DbxClientV2(new DbxRequestConfig("Name/Version"), token);
            return true;
        }
        // The revoked flag is cleared before sign-in starts, so the credential from that sign-in
        // is read on the next call.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("dropbox_authentication_revoked", false);
        editor.apply();
        this.primary = null;
        Auth.startOAuth2PKCE(context, PaintActivity.nGetDropBoxApiKey(), new DbxRequestConfig("Name/Version"));
        return false;
    }

    /**
     * Ignored once the manager is disabled. A recoverable auth error hands on its intent so the
     * user can resolve it; any other error is reported as is.
     */
    @Override
    public final void onFailure(Exception exc) {
        if (((SyncManager) this.secondary).enabled) {
            FragmentCallback fragmentCallback = (FragmentCallback) this.primary;
            if (exc instanceof UserRecoverableAuthIOException) {
                fragmentCallback.onRecoverableAuth(((UserRecoverableAuthIOException) exc).getIntent());
                return;
            }
            fragmentCallback.onFailure(exc);
        }
    }

    @Override
    public final void onFailure(String str) {
        // Kinds 2 and 3 forward the message to the loader's callback, if there is one. Other kinds
        // mark the document as loaded and save the paint info before showing the error.
        switch (this.kind) {
            case 2: {
                ComicListCallback comicListCallback = ((ComicTeamsLoader) this.secondary).callback;
                if (comicListCallback != null) {
                    comicListCallback.onFailure(str);
                }
                return;
            }
            case 3: {
                FragmentCallback fragmentCallback = ((ArtworkTeamsLoader) this.secondary).callback;
                if (fragmentCallback != null) {
                    fragmentCallback.onFailure(str);
                }
                return;
            }
            default: {
                PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
                paintDocumentController.info.fileLoad = true;
                paintDocumentController.saveLastPaintInfo((Context) this.primary, true);
                PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                if (paintSaveCallbacks != null) {
                    paintSaveCallbacks.showError(str);
                }
                return;
            }
        }
    }

    /**
     * Kinds 2 and 3 build a team spinner list; any other kind treats obj as a comic detail
     * response.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 2:
                TeamsListResponse teamsListResponse = (TeamsListResponse) obj;
                ArrayList arrayList = new ArrayList();
                // The first item is a placeholder team with a null id, named by primary. The list
                // is therefore never empty, even when the response has no teams.
                RelatedTeam relatedTeam = new RelatedTeam();
                relatedTeam.setId(null);
                relatedTeam.setName((String) this.primary);
                arrayList.add(0, new TeamsSpinnerItem(relatedTeam, true));
                for (RelatedTeam relatedTeam2 : teamsListResponse.getBody().getItems()) {
                    arrayList.add(new TeamsSpinnerItem(relatedTeam2, true));
                }
                ComicTeamsLoader comicTeamsLoader = (ComicTeamsLoader) this.secondary;
                comicTeamsLoader.teams = arrayList;
                ComicListCallback comicListCallback = comicTeamsLoader.callback;
                if (comicListCallback != null) {
                    comicListCallback.updateTeamSpinner(arrayList);
                    // The list is shown only once both the content and the teams are present.
                    if (comicTeamsLoader.content != null && comicTeamsLoader.teams != null) {
                        comicTeamsLoader.callback.showList();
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
                ArtworkTeamsLoader artworkTeamsLoader = (ArtworkTeamsLoader) this.secondary;
                artworkTeamsLoader.artworkDetail = arrayList2;
                FragmentCallback fragmentCallback = artworkTeamsLoader.callback;
                if (fragmentCallback != null) {
                    fragmentCallback.updateTeams(arrayList2);
                    if (artworkTeamsLoader.content != null && artworkTeamsLoader.artworkDetail != null) {
                        artworkTeamsLoader.callback.onStart();
                        return;
                    }
                    return;
                }
                return;
            // Sets up a new canvas for a comic item from the comic's defaults. If the temporary
            // copy can't be saved, this warns and reloads instead, and no canvas is created.
            default:
                Comic comic = ((ComicsDetailResponse) obj).getBody();
                Context context = (Context) this.primary;
                boolean saved = MaterialUtils.saveTempMdp(context);
                PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
                if (!saved) {
                    Toast.makeText(context, R.string.message_warning_cannot_save_in_device, 1).show();
                    PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                    if (paintSaveCallbacks != null) {
                        paintSaveCallbacks.reloadDocument();
                        return;
                    }
                    return;
                }
                // Pages use the comic DPI; cover and spine items switch to the cover DPI below.
                int intValue = comic.getDefaultDPI().intValue();
                ComicItemType comicItemType = ComicItemType.COVER_14;
                ComicItem comicItem = (ComicItemsDetailResponseBody) this.secondary;
                if (comicItemType.equals(comicItem.getComicItemType()) || ComicItemType.COVER_23.equals(comicItem.getComicItemType()) || ComicItemType.COVER.equals(comicItem.getComicItemType()) || ComicItemType.COVER_1.equals(comicItem.getComicItemType()) || ComicItemType.COVER_2.equals(comicItem.getComicItemType()) || ComicItemType.COVER_3.equals(comicItem.getComicItemType()) || ComicItemType.COVER_4.equals(comicItem.getComicItemType()) || ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    intValue = comic.getDefaultDPICover().intValue();
                }
                paintDocumentController.saveLastPaintInfo(context, true);
                // Only COVER_14 and COVER_23 are spreads, whose width is built from both covers,
                // the spine and the bleed.
                boolean z = comicItemType.equals(comicItem.getComicItemType()) || ComicItemType.COVER_23.equals(comicItem.getComicItemType());
                int i2 = 0;
                // This color mode code goes to setupEngine and picks the canvas type: 0
                // monochrome, 1 8-bit gray, 2 RGBA. Cover items fall back to 0 when the cover mode
                // is neither RGBA_32 nor GRAYSCALE_8; pages fall back to 2.
                if (comicItemType.equals(comicItem.getComicItemType()) || ComicItemType.COVER_23.equals(comicItem.getComicItemType()) || ComicItemType.COVER.equals(comicItem.getComicItemType()) || ComicItemType.COVER_1.equals(comicItem.getComicItemType()) || ComicItemType.COVER_2.equals(comicItem.getComicItemType()) || ComicItemType.COVER_3.equals(comicItem.getComicItemType()) || ComicItemType.COVER_4.equals(comicItem.getComicItemType()) || ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    if (ColorMode.RGBA_32.equals(comic.getDefaultColorModeCover())) {
                        i2 = 2;
                    } else if (ColorMode.GRAYSCALE_8.equals(comic.getDefaultColorModeCover())) {
                        i2 = 1;
                    }
                } else if (DefaultColorMode.MONOCHROME_1.equals(comic.getDefaultColorMode())) {
                    i2 = 0;
                } else if (DefaultColorMode.GRAYSCALE_8.equals(comic.getDefaultColorMode())) {
                    i2 = 1;
                } else {
                    i2 = 2;
                }
                DefaultUnit defaultUnit = comic.getDefaultUnit();
                // Unit code: MM gives 1, MIN gives 2, and anything else gives 0.
                int i3 = DefaultUnit.MM.equals(defaultUnit) ? 1 : 0;
                if (DefaultUnit.MIN.equals(defaultUnit)) {
                    i3 = 2;
                }
                int pixels = Utils.toPixels(comic.getDefaultWidth().doubleValue(), intValue, defaultUnit);
                int pixels2 = Utils.toPixels(comic.getDefaultHeight().doubleValue(), intValue, defaultUnit);
                double bleedWidth;
                // Missing optional sizes get defaults: bleed, inner frame and spine become 0, and
                // the outer frame takes the trim width or height.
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
                // After the round trip, BigDecimal intValue and longValue truncate toward zero, so
                // 299.9 becomes 299.
                if (comicItemType.equals(comicItem.getComicItemType()) || ComicItemType.COVER_23.equals(comicItem.getComicItemType()) || ComicItemType.COVER.equals(comicItem.getComicItemType()) || ComicItemType.COVER_1.equals(comicItem.getComicItemType()) || ComicItemType.COVER_2.equals(comicItem.getComicItemType()) || ComicItemType.COVER_3.equals(comicItem.getComicItemType()) || ComicItemType.COVER_4.equals(comicItem.getComicItemType()) || ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    // Convert the sizes from the page resolution to the cover resolution.
                    double baseWidth = Utils.convertAndRound((double) pixels, comic.getDefaultDPI().intValue(), i3, 1);
                    double baseHeight = Utils.convertAndRound((double) pixels2, comic.getDefaultDPI().intValue(), i3, 1);
                    double baseOuterWidth = Utils.convertAndRound(outerFrameWidth.longValue(), comic.getDefaultDPI().intValue(), i3, 1);
                    double baseOuterHeight = Utils.convertAndRound(outerFrameHeight.longValue(), comic.getDefaultDPI().intValue(), i3, 1);
                    double baseInnerWidth = Utils.convertAndRound(innerFrameWidth.longValue(), comic.getDefaultDPI().intValue(), i3, 1);
                    double baseInnerHeight = Utils.convertAndRound(innerFrameHeight.longValue(), comic.getDefaultDPI().intValue(), i3, 1);
                    double baseBleed = Utils.convertAndRound(bleedWidth, comic.getDefaultDPI().intValue(), i3, 1);
                    double baseSpine = Utils.convertAndRound(spineWidth.longValue(), comic.getDefaultDPI().intValue(), i3, 1);
                    double coverWidth = Utils.convertAndRound(baseWidth, comic.getDefaultDPICover().intValue(), 1, i3);
                    double coverHeight = Utils.convertAndRound(baseHeight, comic.getDefaultDPICover().intValue(), 1, i3);
                    double coverOuterWidth = Utils.convertAndRound(baseOuterWidth, comic.getDefaultDPICover().intValue(), 1, i3);
                    double coverOuterHeight = Utils.convertAndRound(baseOuterHeight, comic.getDefaultDPICover().intValue(), 1, i3);
                    double coverInnerWidth = Utils.convertAndRound(baseInnerWidth, comic.getDefaultDPICover().intValue(), 1, i3);
                    double coverInnerHeight = Utils.convertAndRound(baseInnerHeight, comic.getDefaultDPICover().intValue(), 1, i3);
                    double coverBleed = Utils.convertAndRound(baseBleed, comic.getDefaultDPICover().intValue(), 1, i3);
                    double coverSpine = Utils.convertAndRound(baseSpine, comic.getDefaultDPICover().intValue(), 1, i3);
                    pixels = new BigDecimal(coverWidth).intValue();
                    pixels2 = new BigDecimal(coverHeight).intValue();
                    outerFrameWidth = new BigDecimal(coverOuterWidth).longValue();
                    outerFrameHeight = new BigDecimal(coverOuterHeight).longValue();
                    innerFrameWidth = new BigDecimal(coverInnerWidth).longValue();
                    innerFrameHeight = new BigDecimal(coverInnerHeight).longValue();
                    bleedWidth = new BigDecimal(coverBleed).longValue();
                    spineWidth = new BigDecimal(coverSpine).longValue();
                }
                int pixels5;
                if (z) {
                    int outerPixels = Utils.toPixels(outerFrameWidth.doubleValue(), intValue, defaultUnit);
                    pixels5 = Utils.toPixels(spineWidth.doubleValue(), intValue, defaultUnit);
                    // Spread width in pixels is two bleeds plus two outer frames plus the spine.
                    // For example, bleed 5, outer 100 and spine 10 give 10 + 200 + 10 = 220.
                    pixels = Utils.toPixels(bleedWidth, intValue, defaultUnit) * 2 + (outerPixels * 2 + pixels5);
                } else {
                    pixels5 = 0;
                }
                if (ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    pixels5 = Utils.toPixels(spineWidth.doubleValue(), intValue, defaultUnit);
                    // A spine item is only the spine plus bleed on both sides, so spine 10 and
                    // bleed 5 give 20.
                    pixels = Utils.toPixels(bleedWidth, intValue, defaultUnit) * 2 + pixels5;
                }
                PaintActivity.setupEngine(pixels, pixels2, i2);
                MaterialUtils.applyDrawingSettings(context);
                paintDocumentController.applyArtworkInfo();
                PaintActivity.nSetDpi(intValue);
                // The guide is shown only when the outer frame, inner frame and bleed were all
                // given; the spine width is not required. These checks read the comic itself, not
                // the defaults filled in above.
                if (comic.getDefaultOuterFrameWidth() == null || comic.getDefaultOuterFrameHeight() == null || comic.getDefaultInnerFrameWidth() == null || comic.getDefaultInnerFrameHeight() == null || comic.getDefaultBleedWidth() == null) {
                    PaintActivity.nSetComicGuideVisible(false);
                } else if (ComicItemType.SPINE.equals(comicItem.getComicItemType())) {
                    double spinePixels = pixels5;
                    // For a spine, the guide frame is the spine itself, with no inner frame.
                    PaintActivity.nSetComicGuide(spinePixels, outerFrameHeight.longValue(), 0.0d, 0.0d, bleedWidth, spinePixels, intValue, i3, z);
                } else {
                    PaintActivity.nSetComicGuide(outerFrameWidth.longValue(), outerFrameHeight.longValue(), innerFrameWidth.longValue(), innerFrameHeight.longValue(), bleedWidth, pixels5, intValue, i3, z);
                }
                // No background color means a checkerboard. Otherwise only red, green and blue are
                // used, and Color.parseColor throws IllegalArgumentException on a string it can't
                // parse.
                if (comic.getDefaultBackgroundColor() == null) {
                    PaintActivity.nSetCheckerBG(true);
                } else {
                    PaintActivity.nSetCheckerBG(false);
                    int parseColor = Color.parseColor(comic.getDefaultBackgroundColor());
                    PaintActivity.nSetDefaultBGColor(Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor), false);
                }
                if (i2 == 0) {
                    PaintActivity.nNew1(pixels, pixels2);
                } else if (1 == i2) {
                    PaintActivity.nNew8(pixels, pixels2);
                } else {
                    PaintActivity.nNew(pixels, pixels2);
                }
                // The new document is recorded as an unsaved "tmp.mdp" and persisted again with
                // these values.
                PaintInfo paintInfo = paintDocumentController.info;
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

    /**
     * Ignored once the manager is disabled. Keeps folders and names ending in ".mdp" before
     * sorting. The match is case-sensitive, so "a.MDP" is left out.
     */
    @Override
    public final void onSuccess(List list) {
        if (((SyncManager) this.secondary).enabled) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                FileEntry fileEntry = (FileEntry) it.next();
                if (fileEntry.folder || fileEntry.name.endsWith(".mdp")) {
                    arrayList.add(fileEntry);
                }
            }
            Collections.sort(arrayList, new SortComparator(9));
            ((FragmentCallback) this.primary).updateCloudList(arrayList);
        }
    }

    /**
     * Returns the most recently added value for the key, or null when its bucket is empty, and
     * marks the key as most recently used. The bucket stays in the map even when it comes back
     * empty.
     */
    public final Object obtainEntry(PoolKey poolKey) {
        HashMap hashMap = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) hashMap.get(poolKey);
        if (entry == null) {
            entry = new LinkedEntry(poolKey);
            hashMap.put(poolKey, entry);
        } else {
            // An equal key is already stored in the map, so the caller's key is recycled.
            poolKey.recycle();
        }
        // The entry is unlinked first; relinking without this step would leave its old neighbours
        // pointing at it.
        LinkedEntry previous = entry.prev;
        previous.next = entry.next;
        entry.next.prev = previous;
        // Move the entry right after the head.
        LinkedEntry head = (LinkedEntry) this.primary;
        entry.prev = head;
        entry.next = head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList arrayList = entry.values;
        int size = arrayList != null ? arrayList.size() : 0;
        if (size > 0) {
            return entry.values.remove(size - 1);
        }
        return null;
    }

    /**
     * A property from the style attribute wins over a plain attribute of the same name.
     */
    public final String getStyleValue(String str) {
        StyleMap styleMap = (StyleMap) this.primary;
        String value = styleMap != null ? (String) styleMap.properties.get(str) : null;
        if (value == null) {
            return AttributeReader.getValue(str, (Attributes) this.secondary);
        }
        return value;
    }

    /**
     * Erases the stored token and credential, and revokes through LogoutTask whatever Auth still
     * holds. Auth's own values are not cleared here. The revoked flag is what makes
     * requestPermission and validateBearerToken ignore them afterwards.
     */
    @Override
    public final void logout(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("dropbox_access_token", null);
        editor.apply();
        saveCredential(context, null);
        DbxCredential dbxCredential = Auth.getDbxCredential();
        if (dbxCredential != null) {
            Object[] params = {new DbxClientV2(new DbxRequestConfig("Name/Version"), dbxCredential)};
            new LogoutTask(1).execute(params);
        } else {
            String oAuth2Token = Auth.getOAuth2Token();
            if (oAuth2Token != null) {
                Object[] params = {new DbxClientV2(new DbxRequestConfig("Name/Version"), oAuth2Token)};
                new LogoutTask(1).execute(params);
            }
        }
        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor2.putBoolean("dropbox_authentication_revoked", true);
        editor2.apply();
    }

    /**
     * Null when the value is missing or not a number.
     */
    public final Float getFloat(String str) {
        String value = getStyleValue(str);
        if (value != null) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Accepts only "#" followed by hex digits, with no short-form expansion: "#ff0000" gives
     * 16711680 and "#fff" gives 4095. Eight digits starting above 7, as in "#80ff0000", overflow
     * int and also give null.
     */
    public final Integer getColor(String str) {
        String value = getStyleValue(str);
        if (value != null && value.startsWith("#")) {
            try {
                return Integer.parseInt(value.substring(1), 16);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                return "Request{url=" + ((RequestUrl) this.primary) + "}";
            case 16:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry head = (LinkedEntry) this.primary;
                boolean z = false;
                // The output looks like "GroupedLinkedMap( {a:2}, {b:0} )", most recently used
                // first. With no entries it is "GroupedLinkedMap(  )".
                for (LinkedEntry entry = head.next; !entry.equals(head); entry = entry.next) {
                    sb.append('{');
                    sb.append(entry.key);
                    sb.append(':');
                    ArrayList arrayList = entry.values;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                    z = true;
                }
                // Strips the trailing ", " left after the last entry.
                if (z) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Validates and then stores one header, replacing every earlier entry with the same name
     * regardless of case. The name and the value may only hold characters 32 to 126, so tab, CR
     * and LF are rejected. A value of "a\nb" fails with "Unexpected char 0x0a at 1".
     */
    public final void addHeader(String str, String str2) {
        com.android.billingclient.api.k kVar = (com.android.billingclient.api.k) this.secondary;
        if (str.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt <= 31 || charAt >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i), str));
            }
        }
        if (str2 == null) {
            throw new IllegalArgumentException("value == null");
        }
        int length2 = str2.length();
        for (int i2 = 0; i2 < length2; i2++) {
            char charAt2 = str2.charAt(i2);
            if (charAt2 <= 31 || charAt2 >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(charAt2), Integer.valueOf(i2), str2));
            }
        }
        // The list holds names and values in alternating slots: each name sits at an even index
        // and its value directly after it.
        ArrayList arrayList = kVar.b;
        int i3 = 0;
        while (i3 < arrayList.size()) {
            // The two removes at the same index drop the name and then its value. Stepping back by
            // two and then forward by two leaves i3 on the pair that slid into that place.
            if (str.equalsIgnoreCase((String) arrayList.get(i3))) {
                arrayList.remove(i3);
                arrayList.remove(i3);
                i3 -= 2;
            }
            i3 += 2;
        }
        arrayList.add(str);
        // Surrounding whitespace is trimmed only after validation, so "  x " is stored as "x".
        arrayList.add(str2.trim());
    }

    /**
     * Acts only while the list held by secondary is empty. E004001 shows the server's own message.
     * E500002 counts as an empty result: the list is cleared, child 1 is shown, and the page
     * resets to 0. Anything else shows the network error, and error cases end on child 2 with
     * refreshing stopped.
     */
    public final void onListError(ApiError apiError) {
        if (((ArrayList) ((com.android.billingclient.api.h) this.secondary).d).size() == 0) {
            MultiHandler multiHandler = (MultiHandler) this.primary;
            ContentListActivity contentListActivity = (ContentListActivity) multiHandler.target;
            if (apiError instanceof NamedMessageException) {
                NamedMessageException namedMessageException = (NamedMessageException) apiError;
                if ("E004001".equals(namedMessageException.name)) {
                    contentListActivity.binding.errorLayout.messageText.setText(apiError.message);
                } else if ("E500002".equals(namedMessageException.name)) {
                    contentListActivity.adapter.clear();
                    // 8 is View.GONE.
                    contentListActivity.footerView.setVisibility(8);
                    contentListActivity.binding.swipeRefreshLayout.setRefreshing(false);
                    if (multiHandler.enabled && contentListActivity.adapter.getCount() > 0) {
                        contentListActivity.binding.listView.requestFocusFromTouch();
                        contentListActivity.binding.listView.setSelection(0);
                    }
                    contentListActivity.binding.viewFlipper.setDisplayedChild(1);
                    contentListActivity.page = 0;
                    return;
                } else {
                    contentListActivity.binding.errorLayout.messageText.setText(R.string.message_network_error);
                }
            } else {
                contentListActivity.binding.errorLayout.messageText.setText(R.string.message_network_error);
            }
            contentListActivity.binding.viewFlipper.setDisplayedChild(2);
            contentListActivity.binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * New keys are linked just before the head, at the least recently used end. A bucket that is
     * only filled and never read is therefore the first one removeLeastRecent drains. Values are
     * appended and taken from the end, so the last one added is handed out first.
     */
    public final void addToBucket(PoolKey poolKey, Object obj) {
        HashMap hashMap = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) hashMap.get(poolKey);
        if (entry == null) {
            LinkedEntry newEntry = new LinkedEntry(poolKey);
            newEntry.prev = newEntry;
            LinkedEntry head = (LinkedEntry) this.primary;
            newEntry.prev = head.prev;
            newEntry.next = head;
            head.prev = newEntry;
            newEntry.prev.next = newEntry;
            hashMap.put(poolKey, newEntry);
            entry = newEntry;
        } else {
            // An equal key is already stored in the map, so the one passed in is recycled.
            poolKey.recycle();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(obj);
    }

    /**
     * Drops one hold on the per-key counter. The bookkeeping runs under this object's monitor, and
     * the key's lock is unlocked only after leaving it.
     */
    public final void releaseLock(String str) {
        LockedCounter lockedCounter;
        synchronized (this) {
            Object obj = ((HashMap) this.primary).get(str);
            com.android.billingclient.api.v_2.B(obj, "Argument must not be null");
            lockedCounter = (LockedCounter) obj;
            int i = lockedCounter.count;
            // Releasing more often than acquiring throws here, so the count never goes negative.
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + lockedCounter.count);
            }
            int i2 = i - 1;
            lockedCounter.count = i2;
            // The last holder removes the counter from the map. The removed counter must be the
            // same instance that was looked up, or this throws.
            if (i2 == 0) {
                LockedCounter lockedCounter2 = (LockedCounter) ((HashMap) this.primary).remove(str);
                if (lockedCounter2.equals(lockedCounter)) {
                    LockQueue lockQueue = (LockQueue) this.secondary;
                    synchronized (lockQueue.queue) {
                        // At most 10 spare counters are kept for reuse; any further ones are
                        // dropped.
                        if (lockQueue.queue.size() < 10) {
                            lockQueue.queue.offer(lockedCounter2);
                        }
                    }
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockedCounter + ", but actually removed: " + lockedCounter2 + ", safeKey: " + str);
                }
            }
        }
        // This unlock runs outside the synchronized block, after the count already reflects the
        // release.
        lockedCounter.lock.unlock();
    }

    /**
     * Walks from the least recently used end toward the head. The first non-empty bucket gives up
     * its last value. Empty buckets met on the way are unlinked, dropped from the map, and have
     * their keys recycled. Returns null when no bucket holds a value.
     */
    public final Object removeLeastRecent() {
        LinkedEntry head = (LinkedEntry) this.primary;
        for (LinkedEntry entry = head.prev; !entry.equals(head); entry = entry.prev) {
            ArrayList arrayList = entry.values;
            int size = arrayList != null ? arrayList.size() : 0;
            Object remove = size > 0 ? entry.values.remove(size - 1) : null;
            if (remove != null) {
                return remove;
            }
            // Unlinking only rewrites the neighbours, so entry.prev stays valid for the next step
            // of the loop.
            LinkedEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            HashMap hashMap = (HashMap) this.secondary;
            PoolKey poolKey = entry.key;
            hashMap.remove(poolKey);
            poolKey.recycle();
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
