/*
 * Keeps one shared set of posting settings for an artwork: tags, rating, file path, target
 * service, input type, title, description and image size, which screens fill in through setters
 * and read back through getters. post() only starts a UserProfileTask whose callback is given this
 * instance, the context and the contest. postArtWork() then routes by target service and input
 * type to a local publish, an illustration detail request, a comic publish request or a file
 * export. Each path hands its result to a callback object built with this instance, and failures
 * found here go to mListener. clear() returns the settings to their starting state between posts.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.ExportFileTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.PublishCloudTask;
import com.brivoro.android.paint.tablet.api.PublishMonitorTask;
import com.brivoro.android.paint.tablet.api.PublishTask;
import com.brivoro.android.paint.tablet.api.UserProfileTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.android.paint.tablet.model.contest.ContestValidation;
import com.brivoro.android.paint.tablet.model.publish.ContentTag;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * シングルトンとして投稿設定を保持するクラス
 *
 */
public class PostArtworkInfo {

    static String TAG = PostArtworkInfo.class.getSimpleName();

    /**
     * Created eagerly when the class loads and returned by getInstance, so every caller shares and
     * changes the same settings until clear() resets them.
     */
    private static PostArtworkInfo ourInstance = new PostArtworkInfo();

    /** 投稿先サービス: メディバンイラスト */
    public static final int POST_SERVICE_BRIVORO_ILLUST = 0;
    /** 投稿先サービス: メディバンコミック */
    public static final int POST_SERVICE_BRIVORO_COMIC = 1;
    /** 投稿先サービス: TWITTER */
    public static final int POST_SERVICE_TWITTER = 2;
    /** 投稿先サービス: LINE */
    public static final int POST_SERVICE_LINE = 3;
    /** 投稿先サービス: FACEBOOK */
    public static final int POST_SERVICE_FACEBOOK = 4;
    /** 投稿先サービス: その他 */
    public static final int POST_SERVICE_OTHER = 5;

    /**
     * イベントリスナ
     */
    public interface PostArtworkInfoListener {
        /**
         * ファイルのロードが完了したとき
         */
        void onLoadCompleted();

        /**
         * ファイルのエクスポートが完了したとき
         */
        void onExportComplete();

        /**
         * （イラスト・コミックへの）発表が完了したとき
         */
        void onPublishCompleted(
                @Nullable
                String contentId,
                @NonNull
                String title);

        /**
         * なんらかのエラーが発生したとき
         *
         * @param message エラーメッセージ
         */
        void onFailure(
                @NonNull
                String message);

        /**
         * ユーザーがUGC投稿できない状態のとき
         *
         * @param message エラーメッセージ
         */
        void onCannotPostUser(
                @NonNull
                String message);
    }

    /**
     * 審査レベルの定義
     */
    public enum Rating {
        /** 年齢制限なし */
        NON_ADULT(0),
        /** セミ R18 */
        SEMI_ADULT(3),
        /** R18 */
        ADULT(1);

        /** 設定値 */
        public final int value;

        /**
         * value is the stored setting and does not follow severity: SEMI_ADULT maps to 3 while
         * ADULT maps to 1, so compare by constant rather than by number.
         */
        Rating(int value) {
            this.value = value;
        }
    }

    /**
     * Null until addTag, setDefaultTags or setTags runs; after clear() it always holds the one
     * default tag.
     */
    private List<ContentTag> mTags;
    private Rating mRating;
    private String mFilePath;
    /**
     * -1 means no service chosen yet; postArtWork treats it like any non-BrivoRo service and
     * exports the file.
     */
    private int mPostService = -1;
    private ExportFileTask.ExportType mExportType;
    private BrivoroTask mCloudPublishComicTask;
    PublishCloudTask mCloudPublishIllustrationTask;
    PublishMonitorTask mDetailGetTask;
    WaitTask mWainTask;
    private BrivoroTask mProjectDetailTask;
    /**
     * -1 means nothing chosen; isFileSelected treats 0 and 3 as needing mFilePath and 1 as needing
     * mArtworkId, and postArtWork dispatches on the same values.
     */
    private int mInputType = -1;
    private String mTitle;
    private String mDescription;
    private Long mArtworkId;
    private String mThumbnailUrl;
    private int screenState;
    /**
     * Filled from the image file by postLocalArtwork before contest validation; validateForContest
     * unboxes both, so they must be non-null when it runs.
     */
    private Long imageWidth;
    private Long imageHeight;
    private PublishTask mPublishTask;
    private ExportFileTask mExportFileTask;
    Uri mPublicUri;
    PostArtworkInfoListener mListener;
    private UserProfileTask mUserProfileTask;

    /**
     * インスタンスを取得
     *
     * @return インスタンス
     */
    public static PostArtworkInfo getInstance() {
        return ourInstance;
    }

    /**
     * イラスト・コミックへの投稿完了を通知
     *
     * @param context コンテキスト
     * @param _categoryCode カテゴリコード
     * @param _postedId server上のcontentId
     */
    @VisibleForTesting
    final void notifyCompletion(
            @NonNull Context context,
            @NonNull CategoryCode _categoryCode,
            @NonNull String _postedId) {

        // Sends the category code and server content id to OpenWebUrlGetTask; the callback is
        // given this instance and the posted id so the result can be tied back to this post.
        new OpenWebUrlGetTask().fetch(context,
                new OpenWebUrlGetTask.PostedContentArgument(_categoryCode, _postedId),
                new NotifyCompletionCallback(this, _postedId));
    }

    /**
     * 作品を投稿する
     *
     * @param context コンテキスト
     * @param contest 投稿先のコンテスト
     */
    @VisibleForTesting
    final void postArtWork(@NonNull Context context, @Nullable Contest contest) {
        // BrivoRo illustration with an input type other than 0, 1 or 3 does nothing and calls no
        // listener method. Comic always uses mArtworkId whatever the input type.
        if (this.mPostService == POST_SERVICE_BRIVORO_ILLUST) {

            if (mInputType == 0
                    || mInputType == 3) {
                // Input types 0 and 3 both publish the file at mFilePath from the device.
                postLocalArtwork(context, contest);
            } else if (mInputType == 1) {
                // Input type 1 refers to an artwork already on the server, so mArtworkId must be
                // set; isFileSelected reports false when it is not.
                publishIllustration(context, mArtworkId, contest);
            } else {
                // nothing to do
            }

        } else if (this.mPostService == POST_SERVICE_BRIVORO_COMIC) {
            publishComic(context, mArtworkId);

        } else {
            fileExport(context);
        }
    }

    private void publishIllustration(@NonNull final Context context, @NonNull Long artworkId,
                                     @Nullable final Contest contest) {
        // Kept in a field while the request runs; the callback is given this instance along with
        // the contest, context and artwork id.
        mProjectDetailTask = new BrivoroTask<IllustrationsDetailResponse>(
                IllustrationsDetailResponse.class,
                new IllustrationDetailCallback(this, contest, context, artworkId)
        );
        // For artworkId 42 the path after the base URL is /drive-api/v1/illustrations/42/, sent
        // with an empty body.
        mProjectDetailTask.execute(
                context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/" + artworkId + "/",
                ApiUtils.createEmptyBody()
        );
    }

    private void postLocalArtwork(@NonNull final Context context, @Nullable final Contest contest) {

        // Validation runs only when a contest with rules is given; the image is measured first
        // because validateForContest reads imageWidth and imageHeight.
        if (contest != null && contest.getValidation() != null) {
            int[] size = FileUtils.getImageSize(mFilePath);
            setImageWidth((long) size[0]);
            setImageHeight((long) size[1]);

            String validationResult = this.validateForContest(context, contest);
            // A non-null result means at least one rule failed; it goes to the listener, if one is
            // set, and no upload starts.
            if (validationResult != null) {
                if (mListener != null) {
                    mListener.onFailure(validationResult);
                }
                return;
            }
        }

        mPublishTask = new PublishTask(new PublishTaskCallback(this, context, contest));
        try {
            File file = new File(mFilePath);
            String fn = file.getName();
            String fp = file.getParent();
            // Runs on the shared thread pool rather than the default serial executor, so it is not
            // queued behind other AsyncTasks. The path is split into name and directory with a
            // trailing slash: /a/b/c.png becomes c.png and /a/b/.
            mPublishTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context,
                    file.getName(), file.getParent() + '/');
        } catch (Exception ignored) {
            // 実行時の例外は無視する
        }
    }

    /**
     * コミック投稿
     *
     * @param context コンテキスト
     * @param mFileId ファイルID
     */
    private void publishComic(@NonNull final Context context, @NonNull Long mFileId) {
        // Requests /drive-api/v1/comics/{id}/_publish/ for mFileId; building the body with a null
        // argument can throw IOException, whose message goes to the listener instead of the
        // callback.
        mCloudPublishComicTask = new BrivoroTask<ComicsPublishResponse>(
                ComicsPublishResponse.class,
                new ComicPublishCallback(this, context));

        try {
            mCloudPublishComicTask.execute(context,
                    ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mFileId + "/_publish/",
                    ApiUtils.createComicPublishBody(null));
        } catch (IOException e) {
            mListener.onFailure(e.getMessage());
        }
    }

    /**
     * ファイルエクスポート
     *
     * @param context コンテキスト
     */
    private void fileExport(@NonNull final Context context) {
        // Exports one file: the list holds only its name, the directory is passed separately with
        // a trailing slash, and mExportType is used, which clear() sets to PNG.
        mExportFileTask = new ExportFileTask(new ExportFileCallback(this));

        File file = new File(mFilePath);
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(file.getName());
        mExportFileTask.execute(context, filePaths, file.getParent() + '/', mExportType);
    }

    /**
     * インスタンスのクリア
     */
    public void clear() {
        // Resets the post settings so isFileSelected returns false again; the listener, image size
        // and task fields are left as they are.
        screenState = 0;

        mPostService = -1;
        mInputType = -1;
        mFilePath = null;
        mArtworkId = null;
        mThumbnailUrl = null;

        mTitle = null;
        mDescription = null;
        mExportType = ExportFileTask.ExportType.PNG;
        mPublicUri = null;
        mRating = null;
        // Replaces any user tags with the single default locked tag.
        setDefaultTags();
    }

    /**
     * ユーザ情報を取得して投稿を開始する
     */
    public void post(@NonNull final Context context, @Nullable final Contest contest) {
        mUserProfileTask = new UserProfileTask(new UserProfileCallback(this, context, contest));
        mUserProfileTask.execute(context);
    }

    /**
     * ファイルが選択済みかどうか
     *
     * @return <code>true</code>: 済み / <code>false</code>: 未了
     */
    public boolean isFileSelected() {
        // Checks in order: no input type, then types 0 and 3 without a path, then type 1 without
        // an artwork id. Any other input type, such as 2, counts as selected with neither value
        // set.
        if (mInputType == -1) {
            return false;
        } else if (StringUtils.isEmpty(mFilePath)
                && (mInputType == 0)) {
            return false;
        } else if (StringUtils.isEmpty(mFilePath)
                && (mInputType == 3)) {
            return false;
        } else {
            return mArtworkId != null || mInputType != 1;
        }
    }

    /**
     * タグを追加
     *
     * @param name タグ名
     * @param lock ロックの有無
     */
    public void addTag(@NonNull String name, @NonNull String lock) {
        // Created lazily so tags can be added before setDefaultTags or clear has run; the same
        // name can be added more than once.
        if (mTags == null) {
            mTags = new ArrayList<>();
        }
        ContentTag tag = new ContentTag();
        tag.setTag(name);
        tag.setTagLockFlag(lock);
        mTags.add(tag);
    }

    /**
     * タグを削除
     *
     * @param position 削除対象のタグを指す。添え字は設定されているタグの列内における位置（0~）
     */
    public void removeTag(int position) {

        // Indexes at or past the end are ignored; callers pass positions counted from 0.
        if (mTags == null || mTags.size() <= position ) {
            return;
        }

        mTags.remove(position);
    }

    /**
     * デフォルトのタグを設定
     */
    public void setDefaultTags(){
        // Always starts a new list, so earlier tags, including a list passed to setTags, are
        // dropped rather than modified.
        mTags = new ArrayList<>();
        ContentTag tag = new ContentTag();
        tag.setTag("medibangpaint");
        tag.setTagLockFlag("1");
        mTags.add(tag);
    }

    /**
     * 入力データのバリデーション
     * @param context コンテキスト
     * @param contest 投稿先のコンテスト
     * @return 入力にエラーが含まれる場合は整形済みのエラーメッセージ、含まれない場合はnull
     */
    @Nullable
    public String validateForContest(@NonNull Context context, @NonNull Contest contest){

        // A contest without rules passes; errors are gathered in the fixed order title,
        // description length, width and height so every failure shows at once.
        ContestValidation rule = contest.getValidation();
        if (rule == null) {
            return null;
        }
        List<String> errorMessages = new ArrayList<>();

        // タイトルの存在確認
        if (rule.isTitleRequired() && StringUtils.isEmpty(mTitle)) {
            errorMessages.add(context.getString(R.string.contest_validation_title_required));
        }

        // 説明の文字数チェック
        String targetName = context.getString(R.string.introduction);
        // StringUtils.length counts a null description as 0, so a minimum above 0 fails when
        // nothing was entered.
        String targetRangeError = getRangeErrorMessage(StringUtils.length(mDescription), rule.getMinDescription(), rule.getMaxDescription());
        if (targetRangeError != null) {
            errorMessages.add(targetName + ":" + targetRangeError);
        }

        // 幅チェック
        targetName = context.getString(R.string.width);
        // imageWidth and imageHeight unbox here; postLocalArtwork measures the file before calling
        // this.
        targetRangeError = getRangeErrorMessage(imageWidth, rule.getMinWidth(), rule.getMaxWidth());
        if (targetRangeError != null) {
            errorMessages.add(targetName + ":" + targetRangeError);
        }

        // 高さチェック
        targetName = context.getString(R.string.height);
        targetRangeError = getRangeErrorMessage(imageHeight, rule.getMinHeight(), rule.getMaxHeight());
        if (targetRangeError != null) {
            errorMessages.add(targetName + ":" + targetRangeError);
        }

        if (errorMessages.size() == 0) {
            return null;
        }

        // With a missing title and a width of 1200 against 100 to 1000, the text is the header, a
        // blank line, the not-matched line, then one line per error starting with ・, the width
        // line being its label, a colon and 100〜1000.
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.message_contest_validation_error));
        builder.append("\n\n");
        builder.append(context.getString(R.string.contest_validation_not_matched));
        for (String s:errorMessages) {
            builder.append("\n・");
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * 最小・最大の設定条件を満たさない場合の文字列を取得する
     * @param value バリデーションの対象の値
     * @param minValue 最小の設定値
     * @param maxValue 最大の設定値
     * @return 条件を満たさない場合の文字列、満たす場合はnull
     */
    @Nullable
    private String getRangeErrorMessage(long value, long minValue, long maxValue) {
        // Bounds are inclusive: 1000 passes a range of 100 to 1000, while 1001 returns the range
        // text.
        if (minValue <= value && maxValue >= value) {
            return null;
        }
        return getRangeDescription(minValue, maxValue);
    }

    /**
     * 最小・最大の設定条件を説明する文字列を取得する
     * @param min 最小値
     * @param max 最大値
     * @return 範囲を示す文字列
     */
    @NonNull
    private String getRangeDescription(long min, long max) {
        String result = "";
        // 500 to 500 gives 500, 0 to 300 gives 〜300, and 100 to Long.MAX_VALUE gives 100〜; a
        // minimum of 0 or less and a maximum of Long.MAX_VALUE are written as open ends.
        if (min == max) {
            result = String.valueOf(min);
        } else {
            if (min > 0) {
                result = min + "";
            }
            result += "〜";
            if (max < Long.MAX_VALUE) {
                result += max;
            }
        }
        return result;
    }

    /**
     * Stores the caller's list itself, so later addTag or removeTag calls change that same list.
     */
    public void setTags(@NonNull List<ContentTag> tags) {
        this.mTags = tags;
    }

    public void setRating(@NonNull Rating rating) {
        this.mRating = rating;
    }

    public void setFilePath(@NonNull String filePath) {
        this.mFilePath = filePath;
    }

    public void setPostService(int postService) {
        this.mPostService = postService;
    }

    public void setExportType(@NonNull ExportFileTask.ExportType exportType) {
        this.mExportType = exportType;
    }

    public void setInputType(int inputType) {
        this.mInputType = inputType;
    }

    public void setTitle(@NonNull String title) {
        this.mTitle = title;
    }

    public void setDescription(@NonNull String description) {
        this.mDescription = description;
    }

    public void setArtworkId(@NonNull Long artworkId) {
        this.mArtworkId = artworkId;
    }

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    public void setThumbnailUrl(@NonNull String thumbnailUrl) {
        this.mThumbnailUrl = thumbnailUrl;
    }

    /**
     * postLocalArtwork overwrites this with the measured width when a contest has rules.
     */
    public void setImageWidth(Long width) {
        this.imageWidth = width;
    }

    public void setImageHeight(Long height) {
        this.imageHeight = height;
    }

    /**
     * Only one listener is held; setting another replaces it, and postLocalArtwork skips
     * notification when it is null.
     */
    public void setListener(PostArtworkInfoListener mListener) {
        this.mListener = mListener;
    }

    @Nullable
    public List<ContentTag> getTags() {
        return mTags;
    }

    @Nullable
    public Rating getRating() {
        return mRating;
    }

    @Nullable
    public String getFilePath() {
        return mFilePath;
    }

    public int getPostService() {
        return mPostService;
    }

    @Nullable
    public ExportFileTask.ExportType getExportType() {

        return mExportType;
    }

    public void setPublicUri(@NonNull Uri uri) {
        this.mPublicUri = uri;
    }

    public int getInputType() {
        return mInputType;

    }

    public Long getArtworkId() {
        return mArtworkId;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    @Nullable
    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public int getScreenState() {
        return screenState;
    }

    @Nullable
    public Uri getPublicUri() {
        return mPublicUri;
    }

    @Nullable
    public Long getImageWidth() {
        return imageWidth;
    }

    @Nullable
    public Long getImageHeight() {
        return imageHeight;
    }
}
