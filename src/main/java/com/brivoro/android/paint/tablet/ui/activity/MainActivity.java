/*
 * Runs the app's home screen. It sends incoming content URIs and push-notification destinations to
 * other activities, and applies first-install defaults or upgrade migrations keyed on a stored
 * version code. It also shows one-time notices, coach marks and the navigation drawer, and retries
 * purchase verification. Startup work registers string keys in pendingKeys, and ads and billing
 * setup waits until those keys are removed or a five-second check finds no deferred key still
 * pending. All of these gate fields live on the main thread's handler and are reset by the
 * lifecycle callbacks. initAdsAndBilling runs at most once per activity, and billing connects at
 * most once per process.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.ui.dialog.DialogCallbacks;
import com.brivoro.android.paint.tablet.ui.dialog.UrlChangeDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.HomeFragment;
import com.brivoro.android.paint.tablet.ui.fragment.NavigationDrawerFragment;
import com.brivoro.android.paint.tablet.util.AdUtils;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.CopyFileVisitor;
import com.brivoro.android.paint.tablet.util.CurrentBrushHolder;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import spotlight.RoundedRectShape;
import spotlight.SpotlightBuilder;
import spotlight.SpotlightConfig;
import app.transition.OverlayManager;
import com.brivoro.android.paint.tablet.ui.fragment.HomeCallbacks;
import com.brivoro.android.paint.tablet.ui.fragment.HomeContentHolder;
import com.brivoro.android.paint.tablet.ui.fragment.HomeViewHolder;
import com.brivoro.android.paint.tablet.ui.fragment.NavigationDrawerCallbacks;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;

/**
 * Holds the startup gate (pendingKeys, deferredKeys, checkPosted, finishedFlag), the drawer
 * references and the coach-mark flags. onCreate, onResume and the removal callbacks all read and
 * write these fields, so they must only be touched from the main thread.
 */
public class MainActivity extends BaseAdActivity implements NavigationDrawerCallbacks,
        HomeCallbacks,
        DialogCallbacks,
        UrlChangeDialogFragment.Listener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    public NavigationDrawerFragment navigationDrawerFragment;

    /**
     * The drawer's content view; onBackPressed uses it to decide whether Back closes the drawer or
     * goes to the default handling. It is looked up again on every onResume.
     */
    public View drawerView;

    /**
     * Stays null if the layout has no drawer_layout; onBackPressed and onResume both check for
     * that before using it.
     */
    public DrawerLayout drawerLayout;

    /**
     * getAndSet(true) in onResume makes sure only one DrawerStateListener is ever added, even
     * though onResume runs many times over the activity's life.
     */
    public final AtomicBoolean drawerListenerAdded = new AtomicBoolean(false);
    /**
     * Whenever the external-storage migration ends, on success, failure or permission denial, this
     * dialog is dismissed and the field cleared. onDestroy clears it too if it is still showing.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Cancelled with interruption in onDetachedFromWindow if it is still RUNNING at that point.
     */
    public ApiTask apiTask;

    /**
     * 起動時処理の待ち合わせキー。
     *
     * <p>{@link #addPendingKey(String)}で追加し、{@link #removePendingKey(String)}で削除する。
     * 延命チェックのpost後に空になったら{@link #initAdsAndBilling()}を実行する。</p>
     */
    public final HashSet pendingKeys = new HashSet();

    /**
     * 延命対象のキーセット
     */
    public final HashSet deferredKeys = new HashSet();

    /**
     * 延命チェックの遅延post済みフラグ(5秒)
     */
    public boolean checkPosted = false;

    /**
     * initAdsAndBilling()の実行済みフラグ（再実行防止）
     */
    public boolean finishedFlag = false;

    /**
     * Bound to the main looper, so every gate runnable runs on the UI thread.
     * removeCallbacksAndMessages(null) drops all of them at once, including a pending five-second
     * check.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public int pendingCount = 0;

    /**
     * When this or coachMarkQueued is true, onWindowFocusChanged builds the marks but does not
     * start a new overlay.
     */
    public boolean coachMarkShowing = false;

    public boolean coachMarkQueued = false;

    /**
     * Set in onCreate before the consent update is requested. canRequestAds() is read right away,
     * so ads can start with consent from an earlier session.
     */
    public ConsentInformation consentInformation;

    /**
     * Taps on the drawer logo; from 10 on, a long press on the settings entry opens the server
     * switch dialog.
     */
    public int settingsClickCount = 0;

    /**
     * Set by BillingCheckTask while Google Play may show a billing in-app message over the home
     * screen; cleared when the message step ends.
     */
    public boolean inAppMessagePending = false;

    /**
     * 延命チェック：延命対象のキーが残っていれば再度待ち、なければ{@link #initAdsAndBilling()}を実行する。
     */
    public static void onPendingCheckTimeout(MainActivity activity) {
        // After the gate has closed, late timeouts do nothing.
        if (activity.finishedFlag) {
            return;
        }
        HashSet pendingKeys = activity.pendingKeys;
        HashSet deferredKeys = activity.deferredKeys;
        // The wait is only extended for a key that is both pending and deferred. For example,
        // pending {consent, material_notice} with deferred {material_notice} re-posts another
        // five-second check. Pending {consent} with deferred empty falls through to
        // initAdsAndBilling, even though consent is still outstanding.
        if (pendingKeys != null && !pendingKeys.isEmpty() && deferredKeys != null && !deferredKeys.isEmpty()) {
            for (String key : (HashSet<String>) deferredKeys) {
                if (pendingKeys.contains(key)) {
                    // Posts the same kind of runnable that onResume uses for its five-second
                    // check, so the waiting repeats every five seconds while a deferred key stays
                    // pending.
                    activity.handler.postDelayed(new BaseActivityRunnable(activity, 0), 5000L);
                    return;
                }
            }
        }
        // initAdsAndBilling still checks the lifecycle itself, so reaching this line does not
        // guarantee that billing starts.
        activity.initAdsAndBilling();
    }

    public static void updateHomeFragment(MainActivity activity) {
        // The cast runs before the Optional wraps the result, so a non-HomeFragment in the
        // container would throw ClassCastException. A missing fragment just does nothing. The
        // found fragment is passed through the filter object and, if it passes, handed to
        // HomeFragmentAction.
        Optional.ofNullable((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .filter(HomeFragment::isAdded).ifPresent(HomeFragment::updateAdVisibility);
    }

    /**
     * キーを追加する
     *
     * @param key キー
     */
    public final void addPendingKey(String key) {
        // Keys added after the gate has closed are dropped, so nothing can wait on a gate that
        // will never reopen. Since pendingKeys is a set, adding the same key twice needs only one
        // removal.
        if (finishedFlag) {
            return;
        }
        pendingKeys.add(key);
    }

    /**
     * 待ち合わせが済んでいれば課金の初期化を一度だけ行う
     */
    public final void initAdsAndBilling() {
        // The guards below run in a fixed order: already done, then activity going away, then not
        // resumed. Only when all three pass does the gate close for good.
        if (finishedFlag) {
            return;
        }
        // A finishing or destroyed activity closes the gate for good and cancels every queued
        // check, so nothing starts on a dead activity.
        if (isFinishing() || isDestroyed()) {
            finishedFlag = true;
            handler.removeCallbacksAndMessages(null);
            return;
        }
        // If the activity is not resumed yet, nothing is marked finished. Clearing checkPosted
        // lets the next onResume post a fresh five-second check, so the work is postponed rather
        // than lost.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            handler.removeCallbacksAndMessages(null);
            checkPosted = false; // 再度チェックをスケジュールできるように
            return;
        }
        // The flag is set before billing starts, so a removePendingKey or timeout arriving later
        // cannot reach this point a second time.
        finishedFlag = true;
        handler.removeCallbacksAndMessages(null);

        // billingStarted lives in the Application class and is process-wide. A recreated
        // MainActivity therefore closes its gate without opening a second billing connection.
        if (!BrivoroPaintApp.billingStarted) {
            BrivoroPaintApp.billingStarted = true;
            BaseActivityRunnable onFinished = new BaseActivityRunnable(this, 2);
            if (billingClient == null) {
                // The billing client is created lazily with an empty config, only if the base
                // activity does not already hold one.
                billingClient = buildBillingClient(BaseGoogleActivity.createEmptyConfig());
            }
            com.android.billingclient.api.BillingClient client = billingClient;
            Completable connection = createConnectionObservable(client);
            BillingSetupListener setupListener = new BillingSetupListener(this, client, onFinished);
            MainConsentCallback errorCallback = new MainConsentCallback(this);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(errorCallback, setupListener);
            // The connection result goes to BillingSetupListener, which gets the client and a
            // completion runnable; errors go to MainActivityCallback. The observer is kept in
            // compositeDisposable so it can be disposed together with the activity's other
            // subscriptions.
            connection.subscribe(observer);
            compositeDisposable.add(observer);
        }
    }

    /**
     * The billing in-app message step has ended (shown, nothing to show, or failed): the home
     * fragment's ad and purchase views are brought up to date.
     */
    public final void onInAppMessageDone() {
        updateHomeFragment(this);
    }

    /**
     * キーを削除する
     *
     * @param key 削除するキー
     * @see #initAdsAndBilling()
     */
    public final void removePendingKey(String key) {
        // A key is removed from both sets, so a key that was deferred stops extending the
        // five-second check once it is removed.
        pendingKeys.remove(key);
        deferredKeys.remove(key);
        // Before onResume has posted its check (checkPosted is false), emptying the set does not
        // start anything; the posted check handles that case. After the check is posted, removing
        // the last key starts initialization at once instead of waiting out the five seconds.
        if (checkPosted && !finishedFlag && pendingKeys.isEmpty()) {
            initAdsAndBilling();
        }
    }

    /**
     * Copies the whole BrivoRoPaint folder from external storage into the app's internal storage
     * path. walkFileTree runs on the caller's thread, and the caller in the code shown is
     * onRequestPermissionsResult. Both outcomes close progressDialog and then show an alert.
     */
    public final void migrateExternalStorageData(Context context) {
        String pathSrc = Environment.getExternalStorageDirectory().getPath() + "/BrivoRoPaint/";
        String pathDest = AppUtils.getInternalStoragePath(context);
        Path src = Paths.get(pathSrc);
        Path dest = Paths.get(pathDest);


        try {
            CopyOption[] option = new CopyOption[0];
            Files.walkFileTree(src, new CopyFileVisitor(dest, src, option));
        } catch (IOException e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            String msg = getString(R.string.migrate_ext_storage_data_failed) + "\n" +
                    getString(R.string.migrate_ext_storage_data_source) + pathSrc + "\n" +
                    getString(R.string.migrate_ext_storage_data_destination) + pathDest;
            new AlertDialog.Builder(MainActivity.this).
                    setMessage(msg).
                    setPositiveButton(R.string.close, null).
                    show();
            e.getMessage();
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        new AlertDialog.Builder(MainActivity.this).
                setMessage(R.string.migrate_ext_storage_data_completed).
                setPositiveButton(R.string.close, null).
                show();
    }

    /**
     * 外部からuriを開くモードを起動する。
     *
     * @param dataUri 外部から受け取ったデータのUri
     */
    public final void openExternalUri(Uri dataUri) {
        // The URI is accepted if either flag check passes. When neither passes, the intent is
        // simply dropped with no message to the user.
        try {
            if (AppUtils.canOpenUri(MainActivity.this, dataUri, 576)
                    || AppUtils.canOpenUri(MainActivity.this, dataUri, 368)) {
                Intent intent = new Intent(MainActivity.this,
                        ExternalLoadingActivity.class);

                // ExternalLoadingActivity reads the URI from the "key_content_uri" extra, so this
                // key must match on both sides.
                intent.putExtra("key_content_uri", dataUri);
                startActivity(intent);
            }
        } catch (IllegalStateException ignored) {
            // 開けないUriは無視する
        }
    }

    @Override
    public final void onBackPressed() {
        // An open drawer takes Back first; only a closed or missing drawer lets the activity's
        // normal Back handling run.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView();
        super.onCreate(savedInstanceState);
        final Context context = getApplicationContext();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        // "consent" is added to the gate before the update is requested, so ads and billing setup
        // waits for the consent result. MainActivityCallback handles both success and failure.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        addPendingKey("consent");
        consentInformation.requestConsentInfoUpdate(this, params, new MainConsentCallback(this),
                new MainConsentCallback(this));

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            AdUtils.initialize(this);
        }
        // A relaunch that only brings the task to the front finishes this instance early. The
        // consent request is already in flight by then, and the layout, migrations and purchase
        // queries below are skipped.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 前回起動からの経過日数と最終起動日時を記録する
        try {
            Context ctx = getApplicationContext();
            long lastMillis = PreferenceUtil.getLong(ctx, "pref_last_launch_app_date");
            long nowMillis = System.currentTimeMillis();
            // The interval is stored in whole days using integer division. For example, 36 hours
            // since the last launch is stored as 1. Any exception here is swallowed, so a bad
            // stored value never blocks startup.
            PreferenceUtil.putLong((nowMillis - lastMillis) / (1000L * 60 * 60 * 24), "pref_interval_launch_app_date", ctx);
            PreferenceUtil.putLong(nowMillis, "pref_last_launch_app_date", ctx);
        } catch (Exception ignored) {
        }
        // When this flag is false and no URI came in, the drawing screen opens right away on top
        // of the home screen.
        boolean isInitialShow = PreferenceUtil.getBoolean(getApplicationContext(), "pref_is_already_first_open_canvas", false);
        Uri dataUri = getIntent().getData();

        if (dataUri != null) {
            openExternalUri(dataUri);
        } else if (!isInitialShow) {
            startActivity(PaintActivity.newIntent(this));
        }


        // 定期購入とアイテム購入の履歴をそれぞれ問い合わせる
        BaseActivityRunnable subsFinished = new BaseActivityRunnable(this, 2);
        CompositeDisposable subsContainer = new CompositeDisposable();
        Single subsQuery = queryPurchaseHistory("subs");
        QueryFinishCallback subsFinishCallback = new QueryFinishCallback(subsContainer, 2);
        MainPurchaseConsumer subsListener = new MainPurchaseConsumer(this, subsFinished, 2);
        QueryErrorConsumer subsErrorHandler = new QueryErrorConsumer();
        ConsumerSingleObserver subsObserver = new ConsumerSingleObserver(subsListener, subsErrorHandler);
        try {
            subsQuery.map(subsFinishCallback).subscribe(subsObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        // The observer is stored only after subscribeActual returns, so the container can dispose
        // the subscription.
        subsContainer.add(subsObserver);


        BaseActivityRunnable inappFinished = new BaseActivityRunnable(this, 2);
        CompositeDisposable inappContainer = new CompositeDisposable();
        Single inappQuery = queryPurchaseHistory("inapp");
        QueryFinishCallback inappFinishCallback = new QueryFinishCallback(inappContainer, 2);
        MainPurchaseConsumer inappListener = new MainPurchaseConsumer(this, inappFinished, 0);
        QueryErrorConsumer inappErrorHandler = new QueryErrorConsumer();
        ConsumerSingleObserver inappObserver = new ConsumerSingleObserver(inappListener, inappErrorHandler);
        try {
            inappQuery.map(inappFinishCallback).subscribe(inappObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        inappContainer.add(inappObserver);


        // The content view is set after the purchase queries start, but before fragments and
        // dialogs are added.
        setContentView(R.layout.activity_main);

        // On a recreate, the fragment manager restores HomeFragment by itself. Adding it again
        // would duplicate it. The "home_fragment" tag is what onWindowFocusChanged looks up.
        if (savedInstanceState == null) {
            // Add home fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new HomeFragment(), "home_fragment")
                    .commit();
        }


        // 前回のバージョンと同じか確認
        int versioncode = PreferenceUtil.getInt(context, 0, "version_code");

        // A fresh install writes the full set of default shortcut and gesture settings, with
        // different sets for phones and tablets.
        if (versioncode == 0) {
            PreferenceUtil.putBoolean(getApplicationContext(), "pref_buy_no_ad_item", false);
            if (DeviceUtils.isPhone(getApplicationContext())) {
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_tool_pen", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_tool_eraser", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_tool_transparent", false);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_operation_guide", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_use_gesture_rotate", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_use_brush_cursor", false);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_change_to_spoit_on_long_tap", false);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_undo_on_two_finger_tap", true);
                Configuration cfg = getApplicationContext().getResources().getConfiguration();
                // Phones at least 340dp wide also get the save shortcut. For example, a 360dp
                // phone gets it and a 320dp phone does not.
                if (cfg.smallestScreenWidthDp >= 340) {
                    PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_command_save", true);
                }
            } else {
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_command_spoil", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_tool_pen", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_tool_eraser", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_tool_transparent", false);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_command_save", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_command_select_clear", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_command_rotate_left", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_command_rotate_right", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_shortcut_operation_guide", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_use_gesture_rotate", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_use_brush_cursor", false);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_change_to_spoit_on_long_tap", false);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_undo_on_two_finger_tap", true);
            }

            // 特定機種向けの初期設定
            if ("F-02K".equals(Build.MODEL)) {
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_use_pressure", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_use_palm_rejection", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_use_brush_cursor", true);
            }

        } else {
            // The upgrade steps run only when the stored code differs from 839, and the new code
            // is saved first. The version thresholds below add up: an upgrade from 10 runs every
            // step, while an upgrade from 100 runs only the under-150 step.
            if (versioncode != 839) {
                // バージョンが異なる場合、最新のバージョンコードを保存する
                PreferenceUtil.putInt(context, 839, "version_code");

                // 既存ユーザーはコーチマーク表示済みとする
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_new_canvas_shown", true);
                // Existing users are treated as having already seen both home coach marks and the
                // first canvas, so onWindowFocusChanged and onCreate skip them.
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_library_shown", true);
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_is_already_first_open_canvas", true);
                // 初期ブラシを読み込み済みかを知るために、すでにブラシリストの情報があればtrueを設定する。
                PreferenceUtil.putBoolean(getApplicationContext(), "pref_is_already_load_initial_brush", !PreferenceUtil.getString(getApplicationContext(), "brush_list", "").isEmpty());
                // スクリプト系ファイル削除
                if (versioncode < 13) {
                    String dir = getApplicationContext().getFilesDir().toString();
                    File file;
                    // Each old script file is deleted only if it exists, and delete()'s result is
                    // ignored.
                    if (AppUtils.fileExists(dir + "/script_gpen")) {
                        file = new File(dir + "/script_gpen");
                        file.delete();
                    }
                    if (AppUtils.fileExists(dir + "/script_mapping_pen")) {
                        file = new File(dir + "/script_mapping_pen");
                        file.delete();
                    }
                    if (AppUtils.fileExists(dir + "/script_rotation_symmetry")) {
                        file = new File(dir + "/script_rotation_symmetry");
                        file.delete();
                    }
                }
                // 一時フォルダのメンテナンス(.mdpと.png)
                if (versioncode < 15) {
                    Context appContext = getApplicationContext();
                    File file;
                    // Removes cash.mdp in tmpDir without checking that it exists, and removes
                    // tmp.png only if it is present.
                    String tmpDir = new StringBuilder().append(appContext.getFilesDir().toString()).append("/tmp/").toString();
                    file = new File(tmpDir, "cash.mdp");
                    file.delete();
                    String tmpDirPng = new StringBuilder().append(appContext.getFilesDir().toString()).append("/tmp/").toString();
                    if (AppUtils.fileExists(tmpDirPng + "tmp.png")) {
                        file = new File(tmpDirPng, "tmp.png");
                        file.delete();
                    }
                }
                // 自動バックアップのタイミング設定を初期化
                if (versioncode < 15) {
                    // Auto backup that was on becomes a "5" interval; auto backup that was off
                    // becomes "0".
                    if (PreferenceUtil.getBoolean(getApplicationContext(), "pref_use_auto_backup", false)) {
                        PreferenceUtil.putString(getApplicationContext(), "pref_auto_backup_interval", "5");
                    } else {
                        PreferenceUtil.putString(getApplicationContext(), "pref_auto_backup_interval", "0");
                    }
                }
                // カーソル表示をOFFに変更する（古いバージョンのユーザーに対し一度だけ実行）
                if (versioncode < 55) {
                    PreferenceUtil.putBoolean(getApplicationContext(), "pref_use_brush_cursor", false);
                }
                // Runs on every upgrade whatever the old version: a logged-in user gets
                // pref_first_time_login set to false.
                if (ApiAuthHelper.isLoggedIn(this)) {
                    PreferenceUtil.putBoolean(getApplicationContext(), "pref_first_time_login", false);
                }
                // キャンバス2本指タップでの元に戻すはデフォルトON
                if (versioncode < 79) {
                    PreferenceUtil.putBoolean(getApplicationContext(), "pref_undo_on_two_finger_tap", true);
                }
                // 外部ストレージにデータが残っている場合は移行を案内する
                if (versioncode < 150) {
                    String pathSrc = Environment.getExternalStorageDirectory().getPath() + "/BrivoRoPaint/";
                    AppUtils.getInternalStoragePath(context);

                    // 移し忘れフォルダが存在する場合は移行作業に誘導する
                    if (AppUtils.directoryExists(pathSrc)) {
                        new AlertDialog.Builder(this)
                                .setMessage(R.string.migrate_ext_storage)
                                .setPositiveButton(R.string.close, new MigrationClickListener(this, context))
                                .show();
                    }
                }
            }

            // Runs on every launch that is not a fresh install. If the stored backup interval is
            // not a String, the ClassCastException path overwrites it with the default minutes
            // string.
            try {
                // 自動バックアップの設定値が文字列として読めるか確認する
                PreferenceUtil.getString(getApplicationContext(), "pref_auto_backup_interval", getString(R.string.backup_minutes));
            } catch (ClassCastException ignored) {
                // 読めない場合は既定値で上書きする
                PreferenceUtil.putString(getApplicationContext(), "pref_auto_backup_interval", getString(R.string.backup_minutes));
            }
        }

        // 最新のバージョンコードを保存する
        PreferenceUtil.putInt(context, 839, "version_code");

        // Android 13 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // On Android 13 and later, the notification permission is requested only if it is not
            // granted and the saved flag shows it has not been asked before.
            // registerForActivityResult is called during onCreate, because the activity result API
            // requires registration before the activity is started.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                && !PreferenceUtil.getBoolean(this, "pref_requested_permission_for_post_notifications", false)){
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PostNotificationPermissionCallback(this, 0)).launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }



        // Firebaseのデバイストークンを取得しておく
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new FirebaseTokenListener());

        // プッシュ通知からの起動の場合は、遷移先を表示する
        Intent notificationIntent = getIntent();
        // A "destination" extra from a push notification is turned into an intent; a null intent
        // means no screen is opened.
        if (notificationIntent.hasExtra("destination")) {
            Intent start = FirebaseNotificationActivity.buildNotificationIntent(
                    this, FirebaseNotificationActivity.extractNotificationExtras(notificationIntent));
            if (start != null) {
                startActivity(start);
            }
        }
        pendingCount = 0;

        Context appContext = BrivoroPaintApp.appContext;
        // The background task runs on a new single-thread executor, and the same executor is
        // passed into the task together with the app context.
        if (PreferenceUtil.needsBackgroundTask(appContext)) {
            Executor executor = Executors.newSingleThreadExecutor();
            executor.execute(new MaterialMigrationRunnable(appContext, executor));
        }
        // CurrentBrushHolder is initialized last, after the preference migrations above have run.
        CurrentBrushHolder.init(this);
    }

    @Override
    public final void onDestroy() {
        // Clearing the handler stops a queued five-second check or gate runnable from running
        // after destroy. finishedFlag is not set here, but initAdsAndBilling also checks
        // isDestroyed.
        super.onDestroy();

        // 待ち合わせメッセージ破棄
        handler.removeCallbacksAndMessages(null);

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only a task that is still running is cancelled, and cancel(true) allows its thread to be
        // interrupted.
        if (apiTask != null && apiTask.getStatus() == AsyncTask.Status.RUNNING) {
            apiTask.cancel(true);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            openExternalUri(uri);
        } else if (intent.hasExtra("destination")) {
            Intent start = FirebaseNotificationActivity.buildNotificationIntent(
                    this, FirebaseNotificationActivity.extractNotificationExtras(intent));
            if (start != null) {
                startActivity(start);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Request code 769 is the only code handled here; results for any other code only
            // reach the superclass.
            case 769: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    migrateExternalStorageData(MainActivity.this);
                } else {

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    String pathSrc = Environment.getExternalStorageDirectory().getPath() + "/BrivoRoPaint/";
                    String pathDest = AppUtils.getInternalStoragePath(MainActivity.this);
                    String msg = getString(R.string.migrate_ext_storage_data_failed) + "\n" +
                            getString(R.string.migrate_ext_storage_data_source) + pathSrc + "\n" +
                            getString(R.string.migrate_ext_storage_data_destination) + pathDest;
                    // On denial, the failure alert with both paths is shown, and a non-cancelable
                    // permission dialog is then stacked on top of it.
                    new AlertDialog.Builder(MainActivity.this).
                            setMessage(msg).
                            setPositiveButton(R.string.close, null).
                            show();


                    // If no rationale should be shown, the permission can no longer be requested
                    // from here. The dialog then adds the settings hint, and its OK button goes to
                    // SettingsOpenListener.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // パーミッションが許可されていない（そもそも許可を促すメッセージが出ず、まず設定を開いている場合）
                        new AlertDialog.Builder(MainActivity.this).
                                setTitle(R.string.permission_title_share).
                                setMessage(getString(R.string.permission_message_share) + "\n" + getString(R.string.permission_message_settings)).
                                setPositiveButton(R.string.ok, new SettingsOpenListener(this)).
                                setCancelable(false).
                                create().
                                show();
                    } else {
                        new AlertDialog.Builder(MainActivity.this).
                                setTitle(R.string.permission_title_share).
                                setMessage(R.string.permission_message_share).
                                setPositiveButton(R.string.ok, null).
                                setCancelable(false).
                                create().
                                show();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // homeFragment is null when the container holds nothing, and every later use checks for
        // that.
        HomeFragment homeFragment = Optional.ofNullable(getSupportFragmentManager().findFragmentById(R.id.container)).map(HomeFragment.class::cast).orElse(null);
        setAdVisible(true);
        // マテリアル移行のお知らせを一度だけ表示する
        boolean done = PreferenceUtil.getBoolean(getApplicationContext(), "pref_show_material_migration_notice", false);
        if (!done) {
            List alertList = AppUtils.getMaterialsToMigrate(getApplicationContext());
            Objects.toString(alertList);
            if (!PreferenceUtil.getBoolean(getApplicationContext(), "pref_material_migrated", false) && !alertList.isEmpty()) {
                addPendingKey("material_notice");
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(R.string.material_migrate_notice_title)
                        .setMessage(R.string.material_migrate_notice_message)
                        .setPositiveButton(R.string.ok, null);
                Dialog dlg = builder.show();
                // While the gate is still open, the notice key is also marked deferred, so the
                // five-second check keeps waiting for as long as the dialog stays on screen.
                if (!finishedFlag && pendingKeys.contains("material_notice")) {
                    deferredKeys.add("material_notice");
                }
                dlg.setOnDismissListener(new MainDismissListener(this, 1));
            }
            PreferenceUtil.putBoolean(getApplicationContext(), "pref_show_material_migration_notice", true);
        }
        boolean isCoachMarkNewCanvasShown = PreferenceUtil.getBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_new_canvas_shown", false);
        boolean isCoachMarkLibraryShown = PreferenceUtil.getBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_library_shown", false);
        // コーチマークが表示済みの場合のみお知らせとレビューを扱う
        if (isCoachMarkNewCanvasShown && isCoachMarkLibraryShown && homeFragment != null) {
            addPendingKey("announce");
            boolean started = homeFragment.loadAnnounce();
            // If loadAnnounce does not start, the key is removed at once so it cannot hold the
            // gate open.
            if (!started) {
                removePendingKey("announce");
            }
            homeFragment.updateAdVisibility();
            if (AppUtils.shouldShowReview(getApplicationContext())) {
                addPendingKey("review");
                // The "review" key stays pending until the review flow runs the completion
                // runnable handed to requestReview.
                PreferenceUtil.requestReview(this, new BaseActivityRunnable(this, 3));
            }
        }
        // NavigationDrawer取得
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        drawerView = findViewById(R.id.navigation_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // NavigationDrawerの影
        if (drawerLayout != null) {
            drawerLayout.setDrawerShadow(
                    R.drawable.drawer_shadow,
                    GravityCompat.START);
            // The listener is only considered when the drawer fragment exists; the atomic flag
            // keeps it to one registration across resumes.
            if (null != navigationDrawerFragment) {
                // 重複登録防止のためにフラグを操作
                boolean isDrawerListenerAdded = drawerListenerAdded.getAndSet(true);
                if (!isDrawerListenerAdded) {
                    DrawerLayout.DrawerListener drawerListener = new MainDrawerListener(this);
                    drawerLayout.addDrawerListener(drawerListener);
                }
            }
        }
        final BaseActivityRunnable postRunnable = new BaseActivityRunnable(this, 2);

        // 購入確認の再試行（最大3回）
        int branch;
        // branch 0 means no retry is pending, branch 1 means verification is already running,
        // branch 2 means three retries are used up, and branch 3 means retry now. For example,
        // pending with count 0 goes to count 1 and verifies; a resume that finds count 3 clears
        // the pending flag and resets the count.
        if (!BrivoroPaintApp.flagG) {
            branch = 0;
        } else if (isSubscribing) {
            branch = 1;
        } else {
            branch = 3;
            if (BrivoroPaintApp.counterH >= 3) {
                branch = 2;
            }
        }

        if (branch != 0 && branch != 1) {
            if (branch != 2) {
                BrivoroPaintApp.counterH++;
                if (!isSubscribing) {
                    this.isSubscribing = true;
                    // isSubscribing is set before verifying, so a resume arriving during
                    // verification takes branch 1 instead of starting a second one. A thrown
                    // exception resets it so a later resume can try again.
                    try {
                        verifyAndGrantPurchase(postRunnable, null);
                    } catch (Exception ignored) {
                        this.isSubscribing = false;
                        if (!BrivoroPaintApp.flagG) {
                            BrivoroPaintApp.flagG = true;
                            BrivoroPaintApp.counterH = 0;
                        }
                    }
                }
            } else { // branch=2
                BrivoroPaintApp.flagG = false;
                BrivoroPaintApp.counterH = 0;
            }
        }

        // The five-second check is posted once per gate cycle; initAdsAndBilling clears
        // checkPosted if it finds the activity not resumed. When nothing is pending at this point,
        // a second runnable is also posted to run right away.
        if (!checkPosted) {
            checkPosted = true;
            // 延命チェック
            handler.postDelayed(new BaseActivityRunnable(this, 0), 5000L);
            if (pendingKeys.isEmpty()) {
                Handler h = handler;
                h.post(new BaseActivityRunnable(this, 1));
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            boolean isCoachMarkNewCanvasShown = PreferenceUtil.getBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_new_canvas_shown", false);
            boolean isCoachMarkLibraryShown = PreferenceUtil.getBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_library_shown", false);
            // bottom navigationのコーチマークが終了している場合はなにもしない
            if (isCoachMarkNewCanvasShown && isCoachMarkLibraryShown) return;

            HomeFragment homeFragment =
                    (HomeFragment) getSupportFragmentManager().findFragmentByTag("home_fragment");
            if (homeFragment != null) {
                HomeContentHolder contentHolder = homeFragment.contentHolder;
                HomeViewHolder currentHolder;
                // The view holder can be missing before the fragment's content is bound, and in
                // that case no mark is built.
                if (contentHolder == null) {
                    currentHolder = null;
                } else {
                    currentHolder = (HomeViewHolder) contentHolder.viewHolder;
                }
                if (currentHolder != null) {

                    Insets window = insets;
                    ArrayList<SpotlightConfig> coachMarkList = new ArrayList<>();

                    View newCanvasView = currentHolder.newCanvasView;
                    View libraryView = currentHolder.libraryView;
                    // コーチマークA
                    if (!PreferenceUtil.getBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_new_canvas_shown", false)) {
                        // コーチマークの表示状態を登録。コーチマークAを出す場合は以降コーチマーク表示済みとする
                        PreferenceUtil.putBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_new_canvas_shown", true);
                        // コーチマークAの出力
                        if (newCanvasView != null && newCanvasView.getVisibility() == View.VISIBLE) {
                            int[] location = {0, 0};
                            newCanvasView.getLocationInWindow(location);
                            // インセット分の補正を適用
                            int viewX = location[0] - window.left;
                            int viewY = location[1] - window.top;
                            // パラメーターを取得
                            float x = newCanvasView.getWidth() / 2f + viewX;
                            float y = newCanvasView.getHeight() / 2f + viewY;
                            float h = newCanvasView.getHeight() * 1.1f;
                            float w = newCanvasView.getWidth() * 1.1f;
                            float r = w / 10;
                            // コーチマークを作成
                            SpotlightBuilder builder = new SpotlightBuilder(this);
                            builder.startPoint = new PointF(x, y);
                            // RoundedRectShape takes height first, then width and corner radius.
                            // The highlight is 10% larger than the view and rounded by one tenth
                            // of its width.
                            builder.motion = new RoundedRectShape(h, w, r);
                            builder.description = getString(R.string.message_coach_mark_new_canvas);
                            builder.position = new PointF(0, newCanvasView.getHeight() + viewY);
                            builder.listener = new PostNotificationPermissionCallback(this, 1);
                            SpotlightConfig target = builder.build();
                            // コーチマークにパディングを設定
                            target.view.setPadding(viewX / 2, 0, viewX / 2, 0);
                            // コーチマークを追加
                            coachMarkList.add(target);
                        }
                    }
                    // コーチマークB
                    if (!PreferenceUtil.getBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_library_shown", false)) {
                        // コーチマークの表示状態を登録。コーチマークBを出す場合は、以降コーチマーク表示済みとする
                        PreferenceUtil.putBoolean(getApplicationContext(), "pref_coach_mark_home_flagment_library_shown", true);
                        // コーチマークBの出力
                        if (libraryView != null && libraryView.getVisibility() == View.VISIBLE) {
                            int[] location = {0, 0};
                            libraryView.getLocationInWindow(location);
                            // インセット分の補正を適用
                            int viewX = location[0] - window.left;
                            int viewY = location[1] - window.top;
                            // パラメーターを取得
                            float x = libraryView.getWidth() / 2f + viewX;
                            float y = libraryView.getHeight() / 2f + viewY;
                            float h = libraryView.getHeight() * 1.1f;
                            float w = libraryView.getWidth() * 1.1f;
                            float r = w / 10;
                            // コーチマークを作成
                            SpotlightBuilder builder = new SpotlightBuilder(this);
                            builder.startPoint = new PointF(x, y);
                            builder.motion = new RoundedRectShape(h, w, r);
                            builder.description = getString(R.string.message_coach_mark_mdbn_library);
                            builder.position = new PointF(0, libraryView.getHeight() + viewY);
                            builder.listener = new PostNotificationPermissionCallback(this, 2);
                            SpotlightConfig target = builder.build();
                            // コーチマークにパディングを設定
                            target.view.setPadding(viewX / 2, 0, viewX / 2, 0);
                            // コーチマークを追加
                            coachMarkList.add(target);
                        }
                    }
                    // コーチマークの表示
                    if (!coachMarkList.isEmpty() && !this.coachMarkShowing && !this.coachMarkQueued) {
                        OverlayManager overlay = new OverlayManager();
                        overlay.fadeInterpolator = OverlayManager.sharedInterpolator;
                        overlay.overlayColor = OverlayManager.backgroundColor;
                        overlay.closeOnTouch = true;
                        // The activity is kept in a static field through a WeakReference, so the
                        // overlay does not keep a destroyed activity alive.
                        OverlayManager.contextRef = new WeakReference<>(this);
                        // This overwrites the default color set a few lines above with the
                        // coach-mark color resource. The interpolator and closeOnTouch are likewise
                        // replaced: the last assignment wins.
                        overlay.overlayColor = R.color.coachMarkOverlayColor;
                        overlay.fadeInterpolator = new DecelerateInterpolator(2.0F);
                        overlay.pendingQueue = coachMarkList;
                        overlay.closeOnTouch = true;
                        overlay.show();
                    }
                }
            }
        }
    }

    /**
     * URL変更ダイアログのOK。ホスト名が許可されたドメインかそのサブドメインの場合のみAPIのURLとして保存し、
     * それ以外(不正なURLを含む)は空文字を保存して既定のURLに戻す。
     */
    @Override
    public void onUrlChangeClicked(String url) {
        try {
            String host = new URL(url).getHost();
            if (host.equals("paint.example") || host.endsWith(".paint.example")) {
                AppUtils.setStringPref(this, "api_url", url);
                return;
            }
        } catch (MalformedURLException ignored) {
        }
        AppUtils.setStringPref(this, "api_url", "");
    }

}
