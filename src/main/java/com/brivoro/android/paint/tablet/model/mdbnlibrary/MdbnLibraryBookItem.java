/*
 * Holds the display data of one library book: id, title, banner and thumbnail images, an optional
 * ready-made thumbnail drawable, flags for the new, popular, beginner and ad-slot markers, its
 * pages and a publish-date string, alongside several ad objects. Each accessor reads or writes its
 * field directly with no checks or copies, so objects and lists passed in stay shared with the
 * caller. Of the ad fields, only the template and the AdMob native ad can be read from outside.
 */
package com.brivoro.android.paint.tablet.model.mdbnlibrary;

import android.graphics.drawable.Drawable;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.brivoro.android.paint.tablet.model.Image;

import java.util.ArrayList;

/**
 * 電子書籍の情報を保持するためのクラス
 */
public class MdbnLibraryBookItem {

    /**
     * id
     */
    private int id;

    /**
     * タイトル
     */
    private String title = "";

    /**
     * バナー画像
     */
    private Image bannerImage;

    /**
     * サムネイル画像
     */
    private Image thumbnailImage;

    /**
     * サムネイル画像（Drawable）
     */
    private Drawable thumbnailDrawable = null;

    /**
     * 新規作品のマーキングをするかどうか
     */
    private boolean markAsNew;

    /**
     * 人気作品のマーキングをするかどうか
     */
    private boolean markAsPopular;

    /**
     * 初心者向けのマーキングをするかどうか
     */
    private boolean markAsBeginner;

    /**
     * 広告項目のマーキングをするかどうか
     */
    private boolean markAsNativeAd = false;

    /**
     * 電子書籍内のページの情報
     */
    private ArrayList<MdbnLibraryPage> pages;

    /**
     * 公開日の文字列
     */
    private String latestStartedAt;

    /**
     * 広告
     */
    private LevelPlayNativeAd nativeAd = null;

    /**
     * 広告
     */
    private AdLoader adLoader = null;

    /**
     * 広告情報
     */
    private AdInfo adInfo = null;

    /**
     * 広告テンプレート
     */
    private NativeTemplateStyle adTemplate;

    /**
     * AdMob の広告
     */
    private NativeAd nativeAdAdMob = null;

    private boolean useGoogleAds = true;

    public NativeTemplateStyle getAdTemplate() {
        return adTemplate;
    }

    public void setAdTemplate(NativeTemplateStyle adTemplate) {
        this.adTemplate = adTemplate;
    }

    /**
     * Returns the AdMob native ad field as held; it starts null, so callers must check for null
     * before using it.
     */
    public NativeAd getNativeAdAdMob() {
        return nativeAdAdMob;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Never null on a fresh item because the field starts as an empty string; it becomes null only
     * if setTitle(null) is called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Image getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(Image bannerImage) {
        this.bannerImage = bannerImage;
    }

    public Image getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(Image thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Null until setThumbnailDrawable is called, so callers that show it must handle the
     * not-yet-set case.
     */
    public Drawable getThumbnailDrawable() {
        return thumbnailDrawable;
    }

    public void setThumbnailDrawable(Drawable thumbnailDrawable) {
        this.thumbnailDrawable = thumbnailDrawable;
    }

    public boolean isMarkAsNew() {
        return markAsNew;
    }

    public void setMarkAsNew(boolean markAsNew) {
        this.markAsNew = markAsNew;
    }

    public boolean isMarkAsPopular() {
        return markAsPopular;
    }

    public void setMarkAsPopular(boolean markAsPopular) {
        this.markAsPopular = markAsPopular;
    }

    public boolean isMarkAsBeginner() {
        return markAsBeginner;
    }

    public void setMarkAsBeginner(boolean markAsBeginner) {
        this.markAsBeginner = markAsBeginner;
    }

    /**
     * False by default, so an item counts as an ad slot only after setMarkAsNativeAd(true).
     */
    public boolean isMarkAsNativeAd() {
        return markAsNativeAd;
    }

    public void setMarkAsNativeAd(boolean markAsNativeAd) {
        this.markAsNativeAd = markAsNativeAd;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item's pages; null
     * until setPages is called.
     */
    public ArrayList<MdbnLibraryPage> getPages() {
        return pages;
    }

    public void setPages(ArrayList<MdbnLibraryPage> pages) {
        this.pages = pages;
    }

    public String getLatestStartedAt() {
        return latestStartedAt;
    }

    public void setLatestStartedAt(String latestStartedAt) {
        this.latestStartedAt = latestStartedAt;
    }
}
