/*
 * Holds the data of one page in a library book: id, title, thumbnail, product id, a login-required
 * flag, a timestamp, new and popular markers, a description, video and document URLs, a model file
 * id and a linked MdbnLibraryPage. Every accessor reads or writes its field directly, without
 * checks or copies.
 */
package com.brivoro.android.paint.tablet.model.mdbnlibrary;

import com.brivoro.android.paint.tablet.model.Image;

/**
 * 電子書籍のページの情報を保持するためのクラス
 */
public class MdbnLibraryPageItem {

    /**
     * id
     */
    private int id;

    /**
     * タイトル
     */
    private String title = "";

    /**
     * サムネイル画像
     */
    private Image thumbnailImage;

    /**
     * プロダクトID
     */
    private String productId;

    /**
     * ログインが必要かどうか
     */
    private boolean requireLoggedIn;

    /**
     * タイムスタンプ
     */
    private String timestamp;

    /**
     * 新規作品のマーキングをするかどうか
     */
    private boolean markAsNew;

    /**
     * 人気作品のマーキングをするかどうか
     */
    private boolean markAsPopular;

    /**
     * 説明文
     */
    private String description;

    /**
     * 動画公開URL
     */
    private String videoPublicUrl;

    /**
     * モデルファイルID
     */
    private int modelFileId;

    /**
     * ドキュメント公開URL
     */
    private String documentPublicUrl;

    /**
     * シリアライズ可能なページ情報
     */
    private MdbnLibraryPage serializeablePage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns an empty string, not null, until setTitle is called with another value.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Image getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(Image thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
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

    /**
     * Null until set, unlike the title, which starts empty.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoPublicUrl() {
        return videoPublicUrl;
    }

    public void setVideoPublicUrl(String videoPublicUrl) {
        this.videoPublicUrl = videoPublicUrl;
    }

    public String getDocumentPublicUrl() {
        return documentPublicUrl;
    }

    public void setDocumentPublicUrl(String documentPublicUrl) {
        this.documentPublicUrl = documentPublicUrl;
    }

    /**
     * Returns 0 when no id has been set, since the int field has no explicit initial value.
     */
    public int getModelFileId() {
        return modelFileId;
    }

    public void setModelFileId(int modelFileId) {
        this.modelFileId = modelFileId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * False unless set, so a page whose flag was never set reads as not requiring login.
     */
    public boolean isRequireLoggedIn() {
        return requireLoggedIn;
    }

    public void setRequireLoggedIn(boolean requireLoggedIn) {
        this.requireLoggedIn = requireLoggedIn;
    }

    /**
     * The timestamp is kept as the raw string given to setTimestamp; no parsing or format check is
     * done here.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Null until setSerializeablePage is called; the returned object is the same instance that was
     * stored.
     */
    public MdbnLibraryPage getSerializeablePage() {
        return serializeablePage;
    }

    public void setSerializeablePage(
            MdbnLibraryPage serializeablePage) {
        this.serializeablePage = serializeablePage;
    }
}
