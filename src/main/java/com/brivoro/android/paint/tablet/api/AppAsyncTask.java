/*
 * Runs one of several background jobs on an AsyncTask, chosen by the kind number given at
 * construction, and hands the result to the object held in callback on the main thread.
 * doInBackground returns a kind-specific value (a banner list, an open flag, a thumbnail bitmap,
 * TRUE after a delay, a tweet list, or null), and onPostExecute casts that value and the callback
 * to the types the same kind expects. The kind, the params passed to execute and the callback's
 * type must therefore match. Kinds 0 to 3 drop their callback when cancelled. Any kind outside 0
 * to 5 runs callback as a Task2 in the background, and kind 6 also calls its finish afterwards.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.github.chrisbanes.photoview.PhotoView;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.banner.CustomBanner;
import com.brivoro.android.paint.tablet.model.banner.CustomBannerList;
import com.brivoro.android.paint.tablet.model.banner.CustomBannerListResponse;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.ActivityRef;
import com.brivoro.android.paint.tablet.ui.activity.TweetLoader;
import com.brivoro.android.paint.tablet.ui.widget.ShueishaBannerView;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppObjectMapper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.squareup.picasso.Picasso;

import app.adapter.ItemClickListener;
import annotation.PaintDocumentController;
import annotation.PendingTaskState;
import com.brivoro.android.paint.tablet.ui.widget.BannerRequest;
import app.cloud.TaggedHandler;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;
import app.cloud2.Task2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import twitter4j.MediaEntity;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.TwitterFactory;
import twitter4j.api.SearchResource;
import twitter4j.conf.ConfigurationBuilder;

public final class AppAsyncTask extends AsyncTask {

    /**
     * Picks the branch taken in doInBackground, onPostExecute and onCancelled; it is fixed for the
     * life of the task.
     */
    public final int kind;

    /** The object this task reports to, or works on */
    public Object callback;

    /**
     * Leaves callback null. After the background step, kinds 0 to 3 check callback for null before
     * using it, while kinds 4, 5 and the Task2 kinds cast and dereference it.
     */
    public AppAsyncTask(int kind) {
        this.kind = kind;
    }

    public AppAsyncTask(int kind, Object callback, boolean unused) {
        this.kind = kind;
        this.callback = callback;
    }

    public AppAsyncTask(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (kind) {
            case 5: {
                try {
                    // Kind 5: searches tweets with application-only OAuth2 bearer authentication
                    // and asks for up to 100 results per query.
                    ConfigurationBuilder cb = new ConfigurationBuilder();
                    cb.setApplicationOnlyAuthEnabled(true);
                    cb.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
                    cb.setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
                    cb.setOAuth2TokenType("bearer");
                    cb.setOAuth2AccessToken("YOUR_TWITTER_BEARER_TOKEN");

                    SearchResource twitter = new TwitterFactory(cb.build()).getInstance();
                    String hashTag = "#medibangpaint";
                    Query query = new Query(hashTag);
                    query.setCount(100);
                    // lastUpdated holds the id of the last tweet in the previous result, as set in
                    // onPostExecute. Zero means there is no earlier page, so the first search has
                    // no upper bound and later searches pass the id as the maximum id.
                    long lastId = ((PendingTaskState)this.callback).lastUpdated;
                    if (lastId != 0) {
                        query.setMaxId(lastId);
                    }
                    QueryResult result = twitter.search(query);
                    PendingTaskState state = PendingTaskState.INSTANCE;
                    result.getRateLimitStatus().getLimit();
                    result.getRateLimitStatus().getRemaining();
                    return result.getTweets();
                } catch (Exception e) {}
                return null;

        }
            case 4: {
                // Kind 4: callback is the list of material items. The file each item names is
                // deleted from the materials directory, and items with a blank file name are
                // skipped.
                for (MaterialItem item : (List<MaterialItem>)this.callback) {
                    Context ctx = BrivoroPaintApp.appContext;
                    String fileName = item.getFileName();
                    if(StringUtils.isBlank(fileName)) {
                        continue;
                    }
                    new File(MaterialUtils.getMaterialsDir(ctx), fileName).delete();
                }

                return null;
            }
            case 3: {
                try {
                    // Kind 3: params[0] is a Long delay in milliseconds. An interrupt ends the
                    // wait early but still returns TRUE, so the success callback runs either way.
                    Thread.sleep(((Long)params[0]).longValue());
                } catch (InterruptedException e) {
                }

                return Boolean.TRUE;
            }
            case 2: {
                try {
                    android.graphics.Bitmap bitmap;
                    // Kind 2: params[0] is a document path. Its parent directory becomes the
                    // native temp folder before any thumbnail call.
                    File file = new File((String)params[0]);
                    PaintActivity.nSetTmpFolder(file.getParent() + "/");
                    // Files over 15 MiB (15 × 1024 × 1024 = 15,728,640 bytes) use the calls whose
                    // fill step takes only the bitmap; smaller files use the Full variants. In
                    // both cases the native side reports the size first, so the ARGB_8888 bitmap
                    // can be allocated for it to fill.
                    if (file.length() > 15 * 1024 * 1024) {
                        int[] thumsize = PaintActivity.nGetThumbSizeMDP(file.getPath());
                        bitmap = Bitmap.createBitmap(thumsize[0], thumsize[1], Bitmap.Config.ARGB_8888);
                        PaintActivity.nGetThumbMDP(bitmap);
                    } else {
                        int[] thumsize = PaintActivity.nGetThumbSizeMDPFull(file.getPath());
                        bitmap = Bitmap.createBitmap(thumsize[0], thumsize[1], Bitmap.Config.ARGB_8888);
                        PaintActivity.nGetThumbMDPFull(file.getPath(), false, 72, bitmap);
                    }
                    return bitmap;
                } catch (Exception e) {
                    return null;
                }
            }
            case 1: {
                // Kind 1: params are a Context, a file name and the directory that holds the file;
                // the directory also becomes the native temp folder.
                Context context = (Context)params[0];
                String fileName = (String)params[1];
                String myBrivoroDir = (String)params[2];

                String path = myBrivoroDir + "/" + fileName;
                PaintActivity.nSetTmpFolder(myBrivoroDir + "/");
                Boolean isOpen;
                // The file is opened natively only when FileUtils.canOpenMDP accepts the path. The
                // Boolean result tells onPostExecute which branch to take.
                if(!FileUtils.canOpenMDP(path)) {
                    isOpen = Boolean.valueOf(false);
                } else {
                    PaintActivity.nOpenMDP(myBrivoroDir + "/" + fileName);
                    isOpen = Boolean.valueOf(true);
                }
                return isOpen;
            }
            case 0: {
                Response response;
                Context context = (Context)params[0];
                // Kind 0: a path starting with "http" is used as is. Any other path is appended to
                // the configured API base URL, so "/pub-api/v1/x/" becomes the base URL followed
                // by that path.
                String baseUri = ((String)params[1]).startsWith("http")
                        ? (String)params[1]
                        : ApiRequestFactory.getApiUrl(context) + params[1];

                OkHttpClient client = new OkHttpClient();
                try {
                    Request request = ApiRequestFactory.createGetRequest(context, baseUri);
                    int logLevel = ApiRequestManager.DEFAULT_VALUE;
                    request.urlString();

                    response = client.newCall(request).execute();
                    String.valueOf(response.code());

                    // The visitor key is taken from the response cookie only while none is saved
                    // yet, so an existing key is not overwritten here.
                    if (StringUtils.isEmpty(AppUtils.getVisitorKey())) {
                        ApiRequestFactory.saveVisitorKeyFromCookie(response);
                    }

                    // A response outside the 2xx range goes to parseApiError and yields null; an
                    // IOException also yields null.
                    if (!response.isSuccessful()) {
                        ApiRequestFactory.parseApiError(context, response);
                        return null;
                    }
                } catch (IOException e) {
                    context.getString(R.string.message_network_error);
                    int logLevel = ApiRequestManager.DEFAULT_VALUE;
                    return null;
                }

                // result stays null if the body can't be read or mapped to
                // CustomBannerListResponse, and onPostExecute then hides the banner.
                CustomBannerListResponse result = null;
                try {
                    AppObjectMapper mapper = new AppObjectMapper();
                    String responseBody = response.body().string();
                    result = mapper.readValue(responseBody, CustomBannerListResponse.class);
                } catch (JsonParseException | JsonMappingException e) {
                    context.getString(R.string.message_network_error);
                    int logLevel = ApiRequestManager.DEFAULT_VALUE;
                } catch (IOException e) {
                    context.getString(R.string.message_network_error);
                    int logLevel = ApiRequestManager.DEFAULT_VALUE;
                }
                return result;
            }
            default: {
                // Kinds outside 0 to 5 run the Task2 held in callback on the worker thread and
                // return no result.
                Task2 task = (Task2 )callback;
                task.execute();
                return null;
            }
        }
    }

    @Override
    public void onCancelled() {
        // Kinds 0 to 3 null this task's reference to their view, activity or document holder.
        // Kinds 4, 5 and the Task2 kinds keep theirs.
        switch(kind) {
            case 0: {

                this.callback = null;
                super.onCancelled();
                return;
            }
            case 1: {
                this.callback = null;
                super.onCancelled();
                return;
            }
            case 2: {
                this.callback = null;
                super.onCancelled();
                return;
            }
            case 3: {

                this.callback = null;
                super.onCancelled();
                return;
            }
            default: {
                super.onCancelled();
            }
        }
    }

    @Override
    public void onPostExecute(Object response) {
        TaggedHandler taggedHandler;
        Context context;
        PaintDocumentController paintDocument;
        ActivityRef taggedCallback;
        PhotoView photoView;
        BannerRequest request;
        CustomBannerList customBannerList;
        CustomBannerListResponse resp;
        CustomBanner banner;
        ShueishaBannerView view;
        SuccessCallback successCallback;
        PendingTaskState pendingState;
    // Runs on the main thread. It casts response and callback to the types that the kind's
    // background branch produced and that its constructor stored.
    switch(this.kind) {

        case 5: {
            List statuses = (List) response;
            super.onPostExecute(statuses);
            // Kind 5: callback is the shared PendingTaskState whose lastUpdated bounded the
            // search.
            pendingState = (PendingTaskState) this.callback;
            if(statuses != null) {
                // The id of the last status in this result becomes the maximum id for the next
                // search.
                twitter4j.Status lastStatus = (twitter4j.Status)statuses.get(statuses.size() - 1);
                if(pendingState.lastUpdated != lastStatus.getId()) {
                    pendingState.lastUpdated = lastStatus.getId();
                }
                ArrayList photoTweets = new ArrayList();
                for(twitter4j.Status s : (List<twitter4j.Status>) statuses) {
                    // Retweets (text starting with "RT @") and tweets without a photo media entity
                    // are dropped. The break adds a tweet only once, even if it has several
                    // photos.
                    if((s.getText().startsWith("RT @"))) {
                        continue;
                    }
                    MediaEntity[] media = s.getMediaEntities();
                    if (media == (null)) {
                        continue;
                    }
                    for (MediaEntity me:media) {
                        if ("photo".equals(me.getType())) {
                            photoTweets.add(s);
                            break;
                        }
                    }
                }
                ArrayList pendingItems = pendingState.pendingItems;
                // New photo tweets are appended to the pending list. Every TweetLoader in the
                // cache is handed the whole accumulated list, not just this page.
                pendingItems.addAll(photoTweets);
                for (Map.Entry entry : (Set<Map.Entry>) pendingState.cache.entrySet()) {
                    TweetLoader loader = (TweetLoader)entry.getValue();
                    loader.showTweets(pendingItems);
                }

            } else if(pendingState.pendingItems.size() == 0) {
                for (Map.Entry entry : (Set<Map.Entry>) pendingState.cache.entrySet()) {
                    TweetLoader loader = (TweetLoader) entry.getValue();
                    loader.getClass();
                }
            }
            return;
        }
        case 6: {

            ((Task2 )this.callback).finish();
            return;
        }
            case 3: {
                // Kind 3: the callback is skipped when none was given.
                successCallback = (SuccessCallback)this.callback;
                if(successCallback != null) {
                    successCallback.onSuccess();
                }
                return;
            }
            case 2: {
                Bitmap bitmap = (Bitmap)response;
                taggedCallback = (ActivityRef)this.callback;
                // Kind 2: the bitmap is shown only when both the holder and a thumbnail exist, so
                // a null thumbnail keeps whatever image the PhotoView had.
                if(taggedCallback != null && bitmap != null) {
                    photoView = (PhotoView) taggedCallback.target;
                    photoView.setImageBitmap(bitmap);
                }
                return;
            }
            case 1: {
                Boolean opened = (Boolean)response;
                taggedHandler = (TaggedHandler)this.callback;
                if(taggedHandler != null) {
                    // Kind 1: the handler's primary is the Context and its secondary is the
                    // document controller.
                    context = (Context)taggedHandler.primary;
                    paintDocument = (PaintDocumentController)taggedHandler.secondary;
                    // If the file opened, the native artwork info is reset and the document is
                    // marked as an owner-loaded file with now as its last save time; it is then
                    // saved as the last paint info and the brush shortcuts are refreshed. If it
                    // did not open, the info is reset and saved, and the fragment shows the
                    // destroyed-file message.
                    if(Boolean.TRUE.equals(opened)) {
                        PaintActivity.nClearArtworkInfo();
                        paintDocument.info.requesterPermission = Permission.OWNER;
                        paintDocument.info.fileLoad = true;
                        paintDocument.info.lastSaveTime = System.currentTimeMillis();
                        paintDocument.saveLastPaintInfo(context, true);
                        if(paintDocument.fragment != null) {
                            paintDocument.fragment.refreshBrushShortcuts();
                        }
                    } else {
                        PaintActivity.nClearArtworkInfo();
                        paintDocument.saveLastPaintInfo(context, true);
                        if(paintDocument.fragment != null) {
                            paintDocument.fragment.showFileDestroyed();
                        }
                    }
                }
                return;
            }
        case 0: {
            resp = (CustomBannerListResponse) response;
            request = (BannerRequest) this.callback;
            if(request != null) {
                view = request.view;
                if(resp != null) {
                    customBannerList = CustomBannerList.createFromResponse(resp);
                    // Kind 0: the banner is looked up by the request key and the fixed "banner2"
                    // slot. A missing banner or a null response hides the view.
                    banner = customBannerList.getCustomBanner(request.key, "banner2");
                    if(banner == null) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setOnClickListener(new ItemClickListener(8, request, banner));
                        // The view is made visible only when AdsHelper allows ads; otherwise its
                        // visibility stays as it was, though the click listener and the image are
                        // still set.
                        if(AdsHelper.shouldShowAd(view.getContext(), false)) {
                            view.setVisibility(View.VISIBLE);
                        }

                        Picasso.get().load(banner.getImageUrl()).into(view);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            }
            return;
        }
        default: {

        // Kind 4 and any kind not handled above only pass the result to AsyncTask's default.
        super.onPostExecute(response);
        return;
    }
    }
}

}
