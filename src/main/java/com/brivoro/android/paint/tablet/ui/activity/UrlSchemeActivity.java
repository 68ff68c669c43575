/*
 * Takes an incoming deep-link URI and turns it into one action: opening an illustration or comic
 * item, downloading a material, creating a new canvas from query parameters, opening the billing
 * screen, or fetching a paint-library book page. onStart does the routing once per instance, using
 * the url field as its "already handled" marker. Drive and canvas actions first refuse to run
 * while painting is active, and the drive ones also check the signed-in account. Screens launched
 * with request code 400 end this activity when they return. Material results flow through
 * handleMaterialItem into saveMaterial, while a receiver registered only between onResume and
 * onPause listens for material-download broadcasts.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.model.ComicInfo;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppConsts;
import com.brivoro.android.paint.tablet.util.BrushStore;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.comics.items.versions.detail.response.ComicItemsVersionsDetailResponse;
import com.brivoro.drive.api.json.illustrations.versions.detail.response.IllustrationsVersionsDetailResponse;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.brivoro.drive.api.json.resources.enums.Type;

import annotation.MaterialGroupKind;
import annotation.PaintDocumentController;
import app.cleanup.ItemsLoader;
import app.cleanup.TilesLoader;
import app.cleanup.TonesLoader;
import app.paint.BrushViewModel;

import java.io.File;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class UrlSchemeActivity extends BaseActivity {

    /**
     * Zero state code, passed both to UrlSchemeMaterialRunnable and to MaterialUtils.addToHistory.
     */
    public static final int STATE_NONE = 0;
    /**
     * Created with the activity and registered or unregistered on each resume and pause, so the
     * same instance is reused across those cycles.
     */
    public final UrlSchemeResultReceiver materialReceiver = new UrlSchemeResultReceiver(this);
    /**
     * Keeps a reference to the version-detail request started for illustration and comic links.
     */
    public ApiRequestTask2 downloadTask;
    public Unbinder unbinder;
    /**
     * The raw incoming URI string; null means the link has not been handled yet, and
     * checkAccountMismatch resets it to null to force another pass.
     */
    public String url;

    @BindView(R.id.progress_loading)
    ProgressBar mProgressLoading;
    @BindView(R.id.text_message)
    TextView mTextMessage;
    @BindView(R.id.text_download_item)
    TextView mTextDownloadItem;
    @BindView(R.id.buttonClose)
    Button mButtonClose;
    public BrushViewModel viewModel;

    /**
     * Code 400 marks a paint screen started here, so returning from painting always ends this
     * activity. Code 256 is the login screen; if the user is still not logged in the activity
     * ends, otherwise it stays and onStart runs the link again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400) {
            finish();
        } else if (requestCode == 256 && !ApiRequestFactory.isLoggedIn(this)) {
            finish();
        }
    }

    /**
     * super is not called, so Back only closes the activity once the user confirms with OK; Cancel
     * just dismisses the dialog.
     */
    @Override
    public final void onBackPressed() {

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.finish))
                .setMessage(getString(R.string.message_confirm_finish))
                .setPositiveButton(
                        getString(R.string.ok),
                        (dialog, which) -> finish())
                .setNegativeButton(
                        getString(R.string.cancel),
                        null)
                .show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_scheme);

        // Scoped to this activity; the brush branch calls loadBrushes on it before requesting a
        // brush detail.
        viewModel = new ViewModelProvider(this).get(BrushViewModel.class);
        BrushStore.prepareBrushes(this);

        unbinder = ButterKnife.bind(this);

        mTextMessage.setText(R.string.message_processing);
        mButtonClose.setVisibility(View.GONE);

        // Locking the current orientation prevents rotation from recreating the activity, which
        // would reset url to null and process the link a second time.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mButtonClose.setOnClickListener(v -> finish());
    }

    /**
     * The binder is created in onCreate, and unbinding a second time throws, so this must run
     * exactly once per bind.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; broadcasts sent while paused are not received
        // here.
        unregisterReceiver(materialReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.brivoro.name.android.brivoro.paint.tablet.material_download");
        // Registered as not exported, so broadcasts with this action from other apps are not
        // delivered to it.
        ContextCompat.registerReceiver(this, materialReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stops a second pass when the activity becomes visible again, for example after returning
        // from a paint screen.
        if (url != null) {
            return;
        }

        final Intent intent = getIntent();
        Uri uri = intent.getData();
        url = uri.toString();

        AnalyticsTracker.logScreenEvent("Deeplink", "onStart", url, "UrlSchmeActivity");
        String urlScheme = url;
        // A dynamic link carries the real target in its "link" query parameter. Its host prefix is
        // swapped for the app's own scheme, so both forms reach the same routing below.
        if (urlScheme.startsWith(AppConsts.URL_DYNAMIC_LINKS_PREFIX)) {
            String link = uri.getQueryParameter("link");
            if (link == null) {
                mTextMessage.setText(R.string.message_invalid_url_scheme);
                return;
            }
            urlScheme = link.replaceFirst("^https://" + AppConsts.HOST_BRIVORO_PAINT + "/", "medibangpaint://");
        }

        // Anything that does not start with the v1 scheme prefix falls to the final else and only
        // shows the invalid-URL message.
        if (!StringUtils.isEmpty(urlScheme)) {
            if (urlScheme.startsWith("medibangpaint://v1/")) {

                // the account check reads its query from the resolved scheme, not the incoming link
                Uri schemeUri = Uri.parse(urlScheme);
                // From here on urlScheme is the path after the prefix, e.g.
                // "drive/comics/7/items/9/", and each branch matches on its leading segment.
                urlScheme = urlScheme.replace("medibangpaint://v1/", "");

                if (urlScheme.startsWith("drive/illustrations/")) {
                    // Because of short-circuiting, the account check and any login redirect are
                    // skipped when painting is already active.
                    if (!isExecutionBlocked() && !checkAccountMismatch(schemeUri)) {
                        urlScheme = urlScheme.replace("drive/illustrations/", "");

                        // split drops trailing empty segments, so "12/versions/34/" yields three
                        // elements. The version request needs at least three elements with
                        // "versions" second.
                        String[] elements = urlScheme.split("/");
                        Long illustrationId;
                        try {
                            // A non-numeric first segment, or "12?u0=5" where the query is
                            // attached to the id, fails to parse and ends with the invalid-URL
                            // message.
                            illustrationId = new Long(elements[0]);
                        } catch (Exception e) {
                            mTextMessage.setText(R.string.message_invalid_url_scheme);
                            mProgressLoading.setVisibility(View.INVISIBLE);
                            return;
                        }

                        // Example: "12/versions/34" gives illustration 12 and version 34 and
                        // fetches that version, while "12" alone opens the latest illustration 12
                        // in PaintActivity.
                        if (elements.length > 2 && "versions".equals(elements[1])) {
                            Long versionId;
                            try {
                                versionId = new Long(elements[2]);
                            } catch (Exception e) {
                                mTextMessage.setText(R.string.message_invalid_url_scheme);
                                mProgressLoading.setVisibility(View.INVISIBLE);
                                return;
                            }
                            downloadTask = new ApiRequestTask2(IllustrationsVersionsDetailResponse.class,
                                    3, new ActivityCallbackHandler(1, this, illustrationId));
                            String url = ApiRequestFactory.getApiUrl(getApplicationContext()) +
                                    "/drive-api/v1/illustrations/" + illustrationId + "/versions/" + versionId + "/";
                            // Runs on the shared thread pool; ActivityCallbackHandler receives the
                            // response together with the illustration id.
                            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    getApplicationContext(), url, "{\"body\":{}}");
                        } else {
                            Intent createIntent = PaintActivity.createIntent(this, null, false, illustrationId, null, Type.ILLUSTRATION, 0, 0, 0);
                            startActivityForResult(createIntent, 400);
                        }
                    }
                } else if (urlScheme.startsWith("drive/comics/")) {
                    // Same blocking and account checks as the illustration branch, in the same
                    // order.
                    if (!isExecutionBlocked() && !checkAccountMismatch(schemeUri)) {
                        urlScheme = urlScheme.replace("drive/comics/", "");

                        String[] elements = urlScheme.split("/");
                        Long comicId;
                        Long itemId;
                        try {
                            comicId = new Long(elements[0]);
                            // The segments are expected as id/items/itemId, but segment 1 is never
                            // checked. A path with fewer than three segments throws an index
                            // exception, which the catch turns into the invalid-URL message.
                            itemId = new Long(elements[2]);
                        } catch (Exception e) {
                            mTextMessage.setText(R.string.message_invalid_url_scheme);
                            mProgressLoading.setVisibility(View.INVISIBLE);
                            return;
                        }

                        // Example: "7/items/9/versions/3" splits into five elements, so the
                        // request is made for comic 7, item 9, version 3.
                        if (elements.length > 4 && "versions".equals(elements[3])) {
                            Long versionId;
                            try {
                                versionId = new Long(elements[4]);
                            } catch (Exception e) {
                                mTextMessage.setText(R.string.message_invalid_url_scheme);
                                mProgressLoading.setVisibility(View.INVISIBLE);
                                return;
                            }
                            downloadTask = new ApiRequestTask2(
                                    ComicItemsVersionsDetailResponse.class, 3, new UrlSchemeComicCallback(this, comicId, itemId, 0));
                            String url = ApiRequestFactory.getApiUrl(getApplicationContext()) +
                                    "/drive-api/v1/comics/" + comicId + "/items/" + itemId + "/versions/" + versionId + "/";
                            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    getApplicationContext(), url, "{\"body\":{}}");
                        } else {
                            Intent createIntent = PaintActivity.createIntent(this, null, false, comicId, itemId, Type.COMIC, 0, 0, 0);
                            startActivityForResult(createIntent, 400);
                        }
                    }
                } else if (urlScheme.startsWith("drive/materials/")) {
                    // Unlike the other drive branches, materials are fetched without the painting
                    // or account checks.
                    urlScheme = urlScheme.replace("drive/materials/", "");

                    String[] elements = urlScheme.split("/");
                    Long materialId;
                    MaterialType materialType;
                    boolean isMaterialBrush = false;
                    // The first segment selects the type. Example: "tile/42/" gives TILE with id
                    // 42; an empty or unknown segment is rejected.
                    if ("brush".equals(elements[0])) {
                        materialType = MaterialType.BRUSH;
                        isMaterialBrush = true;
                    } else if ("item".equals(elements[0])) {
                        materialType = MaterialType.ITEM;
                    } else if ("tile".equals(elements[0])) {
                        materialType = MaterialType.TILE;
                    } else if ("tone".equals(elements[0])) {
                        materialType = MaterialType.TONE;
                    } else {
                        mTextMessage.setText(R.string.message_invalid_url_scheme);
                        mProgressLoading.setVisibility(View.INVISIBLE);
                        return;
                    }

                    try {
                        // A missing second segment throws an index exception and, like a
                        // non-numeric id, ends with the invalid-URL message.
                        materialId = new Long(elements[1]);
                    } catch (Exception e) {
                        mTextMessage.setText(R.string.message_invalid_url_scheme);
                        mProgressLoading.setVisibility(View.INVISIBLE);
                        return;
                    }
                    // Each non-brush type calls its own loader with a different code (item 3, tone
                    // 2, tile 1); BRUSH never reaches the switch.
                    if(!isMaterialBrush) {
                        switch (materialType) {
                            case ITEM:
                                ItemsLoader.fetchDetail(getApplicationContext(), materialId, new UrlSchemeResultConsumer(this, 3));
                                break;
                            case TONE:
                                TonesLoader.fetchDetail(getApplicationContext(), materialId, new UrlSchemeResultConsumer(this, 2));
                                break;
                            case TILE:
                                TilesLoader.fetchDetail(getApplicationContext(), materialId, new UrlSchemeResultConsumer(this, 1));
                                break;
                        }
                    }else{
                        // The brush list is loaded before the detail request, whose consumer uses
                        // code 0.
                        viewModel.loadBrushes(this);

                        Context context = getApplicationContext();
                        BrushStore.requestBrushDetail(materialId, context, new UrlSchemeResultConsumer(this, 0));
                    }

                } else if (urlScheme.startsWith("local/artworks/_new/")) {
                    if (!isExecutionBlocked()) {
                        ComicInfo comicInfo = null;
                        ComicInfo tempComicInfo = new ComicInfo();
                        // Every size value comes from the resolved scheme's query string; a
                        // missing or unparsable value throws inside the try below and is shown as
                        // the publish error.
                        String w = schemeUri.getQueryParameter("w");
                        String h = schemeUri.getQueryParameter("h");
                        String dpi = schemeUri.getQueryParameter("dpi");
                        String bgColor = schemeUri.getQueryParameter("bgColor");
                        String layerType = schemeUri.getQueryParameter("layerType");
                        boolean hasComicGuide = schemeUri.
                                getBooleanQueryParameter("hasComicGuide", false);

                        try {
                            tempComicInfo.setWidth(new Integer(w));
                            tempComicInfo.setHeight(new Integer(h));
                            tempComicInfo.setDpi(new Integer(dpi));
                            tempComicInfo.setTombo(false);
                            // "transparent" sets a clear background with white as the stored
                            // color; anything else must be a color string Color.parseColor
                            // accepts.
                            if ("transparent".equals(bgColor)) {
                                tempComicInfo.setBgClear(true);
                                tempComicInfo.setColor(Color.WHITE);
                            } else {
                                tempComicInfo.setBgClear(false);
                                tempComicInfo.setColor(Color.parseColor(bgColor));
                            }
                            // Layer type 1 maps to initial layer 0, 8 maps to 1, and every other
                            // number maps to 2.
                            int intLayerType = new Integer(layerType);
                            if (intLayerType == 1) {
                                tempComicInfo.setInitLayer(0);
                            } else if (intLayerType == 8) {
                                tempComicInfo.setInitLayer(1);
                            } else {
                                tempComicInfo.setInitLayer(2);
                            }

                            // Example: w=25000 or dpi=1500 shows the publish error, and comicInfo
                            // stays null, so no canvas is opened.
                            if (tempComicInfo.getWidth() > 20000 || tempComicInfo.getHeight() > 20000 ||
                                    tempComicInfo.getDpi() > 1200) {
                                mTextMessage.setText(R.string.message_publish_error);
                                mProgressLoading.setVisibility(View.INVISIBLE);
                            } else {
                                // With a guide, the outer, inner and bleed sizes are all required.
                                // spineW is read only for a spread; otherwise the cover width is
                                // 0.
                                if (hasComicGuide) {
                                    String outerW = schemeUri.getQueryParameter("outerW");
                                    String outerH = schemeUri.getQueryParameter("outerH");
                                    String innerW = schemeUri.getQueryParameter("innerW");
                                    String innerH = schemeUri.getQueryParameter("innerH");
                                    String bleed = schemeUri.getQueryParameter("bleed");
                                    boolean spread = schemeUri.
                                            getBooleanQueryParameter("spread", false);
                                    tempComicInfo.setOutSideWidth(new Integer(outerW));
                                    tempComicInfo.setOutSideHeight(new Integer(outerH));
                                    tempComicInfo.setInSideWidth(new Integer(innerW));
                                    tempComicInfo.setInSideHeight(new Integer(innerH));
                                    tempComicInfo.setBleed(new Integer(bleed));
                                    tempComicInfo.setSpread(spread);
                                    tempComicInfo.setTombo(true);
                                    if (spread) {
                                        String spineW = schemeUri.getQueryParameter("spineW");
                                        tempComicInfo.setBookCoverWidth(new Integer(spineW));
                                    } else {
                                        tempComicInfo.setBookCoverWidth(0);
                                    }

                                    if (tempComicInfo.getOutSideWidth() > 20000 || tempComicInfo.getOutSideHeight() > 20000 ||
                                            tempComicInfo.getInSideWidth() > 20000 || tempComicInfo.getInSideHeight() > 20000 ||
                                            tempComicInfo.getBleed() > 20000 || tempComicInfo.getBookCoverWidth() > 20000) {
                                        mTextMessage.setText(R.string.message_publish_error);
                                        mProgressLoading.setVisibility(View.INVISIBLE);
                                    } else {
                                        comicInfo = tempComicInfo;
                                    }

                                } else {
                                    comicInfo = tempComicInfo;
                                }
                            }
                        } catch (Exception e) {
                            mTextMessage.setText(R.string.message_publish_error);
                            mProgressLoading.setVisibility(View.INVISIBLE);
                        }
                        // Reached only after all parsing and limit checks pass. The full ComicInfo
                        // is stored in the shared controller singleton right before launch, while
                        // the intent carries only width, height and dpi.
                        if (comicInfo != null) {
                            Type mType = Type.ILLUSTRATION;
                            Intent mIntent = PaintActivity.createIntent(this, null,
                                    true, null, null, mType,
                                    comicInfo.getWidth(), comicInfo.getHeight(), comicInfo.getDpi());
                            PaintDocumentController.INSTANCE.comicInfo = comicInfo;
                            startActivityForResult(mIntent, 400);
                        }
                    }
                } else if (urlScheme.startsWith("local/billing_screen/_open/")) {
                    if (!isExecutionBlocked()) {
                        Intent createIntentForBrivoroPremium = BillingActivity2.createIntent(this);
                        AnalyticsTracker.trackOpenBillingScreen("DeepLink", url);
                        startActivityForResult(createIntentForBrivoroPremium, 1136);

                        // Finishes right after launching, leaving the billing screen in place of
                        // this one.
                        finish();
                    }
                } else if (urlScheme.startsWith("pub/paint_libraries/books/")) {
                    if (!isExecutionBlocked()) {
                        // Only the exact form books/<digits>/pages/<digits>/_open/ matches.
                        // Example: ".../books/5/pages/2/_open/" gives book 5, page 2.
                        Pattern pattern = Pattern.compile("^pub/paint_libraries/books/(\\d+)/pages/(\\d+)/_open/$");
                        Matcher matcher = pattern.matcher(urlScheme);
                        if (!matcher.find()) {
                            mTextMessage.setText(R.string.message_invalid_url_scheme);
                            mProgressLoading.setVisibility(View.INVISIBLE);
                            return;
                        }
                        int bookId = Integer.parseInt(matcher.group(1));
                        int pageId = Integer.parseInt(matcher.group(2));

                        new ApiRequestManager(13).fetchPaintLibrary(this, 1, new UrlSchemeBookCallback(this, bookId, pageId));
                    }
                } else {
                    // An unrecognized v1 path shows the invalid-URL message only when painting is
                    // not active; otherwise the blocking dialog is shown instead.
                    if (!isExecutionBlocked()) {
                        mTextMessage.setText(R.string.message_invalid_url_scheme);
                        mProgressLoading.setVisibility(View.INVISIBLE);
                    }

                }
            } else {
                mTextMessage.setText(getString(R.string.message_invalid_url_scheme));
            }
        }

    }

    /**
     * A material already on disk is saved at once; otherwise its image is downloaded from the
     * given URL and handling continues in the runnable.
     */
    public final void handleMaterialItem(MaterialItem result, String type) {
        Objects.toString(result);
        // Skips the network fetch when the image file is already present.
        if (MaterialUtils.existsImageFile(getApplicationContext(), result)) {
            saveMaterial(result);
        } else {
            // Continues asynchronously; the runnable is created with STATE_NONE here, while
            // saveMaterial posts its own runnable with state 1.
            MaterialUtils.downloadImage(getApplicationContext(), result, type, new UrlSchemeMaterialRunnable(this, result, STATE_NONE));
        }
    }

    /**
     * Returns true while the app-wide paintActive flag is set, after showing a dialog that cannot
     * be cancelled and whose only button goes through FinishOnClickListener. Callers must stop
     * processing on true.
     */
    public final boolean isExecutionBlocked() {
        if (BrivoroPaintApp.paintActive) {
            new AlertDialog.Builder(UrlSchemeActivity.this)
                    .setMessage(R.string.message_can_not_exec_url_scheme)
                    .setNegativeButton(R.string.close, new FinishOnClickListener(this, 0))
                    .setCancelable(false)
                    .show();
            return true;
        }

        return false;
    }

    /**
     * Returns true when the link must not run for the current account. In both such cases this
     * method has already shown the login screen or the mismatch message.
     */
    public final boolean checkAccountMismatch(Uri uri) {
        if (!ApiRequestFactory.isLoggedIn(this)) {
            // Cleared so that onStart runs the link again once the user is back from login.
            url = null;
            startActivityForResult(new Intent(UrlSchemeActivity.this, WelcomeActivity.class),
                    256);
            return true;
        } else {
            // A link without "u0" is accepted for any logged-in user. Example: u0=42 while the
            // user id is 7 shows the other-user message and the Close button.
            String u0 = uri.getQueryParameter("u0");
            String uid = String.valueOf(BrivoroPaintApp.userId);
            if (u0 != null && !u0.equals(uid)) {
                mTextMessage.setText(R.string.message_urlscheme_execute_other_user);
                mProgressLoading.setVisibility(View.INVISIBLE);
                mButtonClose.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled, so the only way out is its button, which goes through
     * FinishOnClickListener with code 1.
     */
    public final void showMaterialDownloadError() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.message_material_download_error))
                .setPositiveButton(getResources().getString(R.string.close), new FinishOnClickListener(this, 1))
                .setCancelable(false)
                .show();
    }

    /**
     * Official materials are only moved in the FAVORITE group: removed, then added to history
     * there. Other materials are purged from every group kind, their stored file is deleted, and
     * they are then re-added under LOCAL.
     */
    public final void saveMaterial(MaterialItem material) {
        if (material.getIsOfficial()) {
            MaterialUtils.removeFromList(getApplicationContext(), material.getMaterialType(), MaterialGroupKind.FAVORITE, material);
            MaterialUtils.addToHistory(getApplicationContext(), material.getMaterialType(), MaterialGroupKind.FAVORITE, material, STATE_NONE);
        } else {
            Context context = getApplicationContext();
            // remove from every list
            for (MaterialGroupKind kind : MaterialGroupKind.values()) {
                MaterialUtils.removeFromList(context, material.getMaterialType(), kind, material);
            }

            // remove material file
            String fileName = material.getFileName();
            // A blank name is skipped, because it would otherwise point the delete at the
            // materials directory itself.
            if (!StringUtils.isBlank(fileName)) {
                new File(MaterialUtils.getMaterialsDir(context), fileName).delete();
            }

            MaterialUtils.addToHistory(getApplicationContext(), material.getMaterialType(), MaterialGroupKind.LOCAL, material, STATE_NONE);
        }

        // Posting to the main looper runs the follow-up runnable (state 1) on the UI thread,
        // whichever thread called saveMaterial.
        new Handler(Looper.getMainLooper()).post(new UrlSchemeMaterialRunnable(this, material, 1));
    }

}
