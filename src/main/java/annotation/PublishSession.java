/*
 * Shared state for one publish: category and subcategory, file, work id, text inputs, image
 * format, size, tags, listener and the running requests. The static initializer sets both category
 * fields to -1, the same value reset() restores. validateContest checks title, description length,
 * width and height against a contest's ContestValidation. It builds one message that lists each
 * mismatch, with formatRange giving the allowed range text.
 */
package annotation;

import android.content.Context;
import android.net.Uri;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.api.ExportFormat;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.model.CategoryCode;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;
import com.brivoro.android.paint.tablet.api.PublishTask;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.android.paint.tablet.model.contest.ContestValidation;
import com.brivoro.android.paint.tablet.model.publish.ContentTag;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostCallback;


import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 投稿処理の入力値と状態を保持する。
 */
public final class PublishSession {
    public int status;

    /** 投稿先のカテゴリを表す */
    public int categoryId;

    /** 投稿先の細分類を表す */
    public int subCategoryId;

    /** 投稿画像のパス */
    public String filePath;

    /** 投稿した作品のID */
    public Long workId;

    public String subtitle;

    /** タイトル入力値 */
    public String title;

    /** 説明入力値 */
    public String description;

    /** 投稿画像形式 */
    public ExportFormat imageFormat;

    public Uri thumbnailUri;

    /** 投稿したい画像の幅 */
    public Long width;

    /** 投稿したい画像の高さ */
    public Long height;

    public int pageCount;

    /** 投稿に使うタグ群 */
    public ArrayList<ContentTag> tags;

    /** コールバック */
    public ArtworkPostCallback listener;

    public ApiTask saveRequest;
    public ApiRequestTask2 illustrationPublishRequest;
    public ApiRequestTask2 comicPublishRequest;
    public ExportOrUploadTask uploadRequest;
    public PublishTask uploadTask;

    public static final PublishSession INSTANCE;

    static {
        PublishSession session = new PublishSession();
        session.categoryId = -1;
        session.subCategoryId = -1;
        INSTANCE = session;
    }

    /**
     * Restores defaults for a new publish: clears the inputs, sets PNG, and leaves one locked
     * default tag. Width, height, listener and the request fields keep their values.
     */
    public void reset() {
        this.status = 0;
        this.categoryId = -1;
        this.subCategoryId = -1;
        this.filePath = null;
        this.workId = null;
        this.subtitle = null;
        this.title = null;
        this.description = null;
        this.imageFormat = ExportFormat.PNG;
        this.thumbnailUri = null;
        this.pageCount = 0;

        // A new list is created each time, so earlier tags are dropped and the default tag appears
        // exactly once.
        this.tags = new ArrayList<>();
        ContentTag tag = new ContentTag();
        tag.setTag("medibangpaint");
        tag.setTagLockFlag("1");
        this.tags.add(tag);
    }

    /**
     * ComicType is mapped to CategoryCode by constant name. Each ComicType needs a CategoryCode of
     * the same name, or valueOf throws IllegalArgumentException.
     */
    public static void openWebUrl(Context context, ComicType type, String workId) {
        new OpenWebUrlLoader().execute(
                context,
                new OpenWebUrlGetTask.PostedContentArgument(CategoryCode.valueOf(type.name()), workId),
                new PublishCompletionCallback());
    }

    /**
     * 入力値をコンテストの条件と照合し、条件に合わない項目があればエラーメッセージを返す。
     */
    public String validateContest(Context context, Contest contest) {
        String summary = null;
        ContestValidation v = contest.getValidation();
        if (v != null) {
            ArrayList<String> errors = new ArrayList<>();

            // A null or empty title fails only when the contest requires a title.
            if (v.isTitleRequired() && StringUtils.isEmpty(this.title)) {
                errors.add(context.getString(R.string.contest_validation_title_required));
            }

            // StringUtils.length gives 0 for null, so a missing description fails any minimum
            // above 0.
            String descriptionError = formatRange(
                    StringUtils.length(this.description), v.getMinDescription(), v.getMaxDescription());
            if (descriptionError != null) {
                errors.add(context.getString(R.string.introduction) + ":" + descriptionError);
            }

            // width and height are Long values unboxed for formatRange, so they must be non-null
            // here. The contest upload path sets them from the canvas first.
            String widthError = formatRange(this.width, v.getMinWidth(), v.getMaxWidth());
            if (widthError != null) {
                errors.add(context.getString(R.string.width) + ":" + widthError);
            }

            String heightError = formatRange(this.height, v.getMinHeight(), v.getMaxHeight());
            if (heightError != null) {
                errors.add(context.getString(R.string.height) + ":" + heightError);
            }

            // Example: a missing required title plus width 500 against 600 to 1200. The message is
            // the error heading, a blank line and the not-matched line, then one bullet per item:
            // the title message, then the width label followed by :600〜1200.
            if (errors.size() != 0) {
                StringBuilder message = new StringBuilder();
                message.append(context.getString(R.string.message_contest_validation_error));
                message.append("\n\n");
                message.append(context.getString(R.string.contest_validation_not_matched));
                for (String e : errors) {
                    message.append("\n");
                    message.append("・");
                    message.append(e);
                }
                summary = message.toString();
            }
        }
        // Null when the contest has no validation or every check passes.
        return summary;
    }

    /**
     * Returns null when min <= value <= max. When min equals max it returns that single number.
     * Otherwise it returns min〜max, leaving out min when it is 0 or below and max when it is
     * Long.MAX_VALUE. For example, value 150 with 0 and 100 gives 〜100.
     */
    public static String formatRange(long value, long min, long max) {
        String result = null;
        if (min > value || max < value) {
            if (min == max) {
                result = String.valueOf(min);
            } else {
                result = "";
                if (min > 0) {
                    result += min;
                }
                result += "〜";
                if (max < Long.MAX_VALUE) {
                    result += max;
                }
            }
        }
        return result;
    }
}
