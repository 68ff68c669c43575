/*
 * Holds one contest mapped by Jackson and derives display values from it. The category list drives
 * both the category code and the validation info, and each is defined only when exactly one
 * category exists. getTitleWithCategory builds on getCategoryCode to prefix the title with a
 * localized label. Nullable Boolean flags from the response are turned into plain booleans that
 * default to false.
 */
package com.brivoro.android.paint.tablet.model.contest;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Image;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.Date;
import java.util.List;

import com.brivoro.android.paint.tablet.model.CategoryCode;

public class Contest {

    @JsonProperty("contestMasterCode")
    private String contestMasterCode;

    @JsonProperty("title")
    private String title;

    @JsonProperty("sponsorName")
    private String sponsorName;

    @JsonProperty("startedAt")
    private Date startedAt;

    @JsonProperty("finishedAt")
    private Date finishedAt;

    @JsonProperty("description")
    private String description;

    @JsonProperty("detailPageUrl")
    private String detailPageUrl;

    @JsonProperty("bannerImage")
    private Image bannerImage;

    @JsonProperty("categories")
    private List<ContestCategory> categories;

    /**
     * Boxed so that a missing or null value in the response stays null; the matching accessor maps
     * null to false.
     */
    @JsonProperty("isWatched")
    private Boolean isWatched;

    @JsonProperty("isPickedUp")
    private Boolean isPickedUp;

    @JsonProperty("canSubmit")
    private Boolean canSubmit;

    @JsonProperty("tag")
    private Tag tag;

    @JsonProperty("tagImage")
    private Image tagImage;

    /**
     * コンテスト名を取得する
     * @return タイトル名
     */
    public String getTitle() {
        return title;
    }

    /**
     * コンテスト名にカテゴリ名を付加した文字列を返す
     * @param context コンテキスト
     * @return カテゴリ名を付加したタイトル名
     */
    public String getTitleWithCategory(Context context) {
        // Example: a single category with code "07" yields MANGA, so the result is "【" plus the
        // type_manga string plus "】" plus the title; with two categories the code is null and the
        // plain title is returned.
        CategoryCode categoryCode = getCategoryCode();
        if (categoryCode == null) {
            return title;
        }
        switch (categoryCode) {
            case ILLUSTRATION:
                return "【" + context.getString(R.string.type_illust) + "】" + title;
            case MANGA:
                return "【" + context.getString(R.string.type_manga) + "】" + title;
        }
        // Reached for any other enum constant, leaving the title without a prefix.
        return title;
    }

    /**
     * スポンサー名を取得する
     * @return スポンサー名
     */
    public String getSponsorName() {
        return sponsorName;
    }

    /**
     * コンテスト説明を取得する
     * @return コンテスト説明
     */
    public String getDescription() {
        return description;
    }

    /**
     * 詳細ページのURLを取得する
     * @return 詳細ページのURL
     */
    public String getDetailPageUrl() {
        return detailPageUrl;
    }

    /**
     * バナーイメージを取得する
     * @return バナーイメージ
     */
    public Image getBannerImage() {
        return bannerImage;
    }

    /**
     * カテゴリーを取得する
     * @return カテゴリー
     */
    public List<ContestCategory> getCategories() {
        return categories;
    }

    /**
     * コンテストマスタコードを取得する
     * @return コンテストマスタコード
     */
    public String getContestMasterCode() {
        return contestMasterCode;
    }

    /**
     * このコンテストの開始日時を取得する
     * @return 開始日時
     */
    public Date getStartedAt() {
        return startedAt;
    }

    /**
     * このコンテストの終了日時を取得する
     * @return 終了日時
     */
    public Date getFinishedAt() {
        return finishedAt;
    }

    /**
     * このコンテストのカテゴリーコードを取得する
     *
     * @return カテゴリーコード
     */
    public CategoryCode getCategoryCode() {
        // Zero or several categories leave the contest's category ambiguous, so no code is
        // reported.
        if (categories.size() != 1) {
            return null;
        }
        // Codes are compared as strings; "20" maps to ILLUSTRATION, "07" maps to MANGA, and any
        // other code gives null.
        if ("20".equals(getCategories().get(0).getCategoryCode())) {
            return CategoryCode.ILLUSTRATION;
        }
        if ("07".equals(getCategories().get(0).getCategoryCode())) {
            return CategoryCode.MANGA;
        }
        return null;
    }

    /**
     * このコンテストのバリデーション情報を取得する
     *
     * @return バリデーション情報
     */
    public ContestValidation getValidation() {
        // Same single-category rule as getCategoryCode: validation comes only from the sole
        // category, and otherwise the result is null.
        if (categories.size() != 1) {
            return null;
        }
        return categories.get(0).getValidation();
    }

    /**
     * Watched属性を取得します。
     *
     * @return ウォッチしているかどうかの属性
     */
    public boolean isWatched() {
        return isWatched == null ? false : isWatched;
    }

    /**
     * Picked Up属性を取得します。
     *
     * @return ピックアップしているかどうかの属性
     */
    public boolean isPickedUp() {
        return isPickedUp == null ? false : isPickedUp;
    }

    /**
     * CanSubmit属性を取得します。
     *
     * @return 投稿できるかどうかの属性
     */
    public boolean canSubmit() {
        // As with the other flags, a null from the response reads as false, so submitting is
        // allowed only when the server sent true.
        return canSubmit == null ? false : canSubmit;
    }

    /**
     * tag属性を取得します。
     *
     * @return tagオブジェクト
     */
    public Tag getTag() {
        return tag;
    }

    /**
     * tagImage属性を取得します。
     *
     * @return tagImageオブジェクト
     */
    public Image getTagImage() {
        return tagImage;
    }

}
