package com.brivoro.android.paint.tablet.model.mdbnlibrary;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.model.Image;

import java.io.Serializable;


/**
 * PageModel
 */
public class MdbnLibraryPage implements Serializable {

    /**
     * Missing numeric keys leave 0, and missing flags leave false.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("productId")
    private String productId;
    @JsonProperty("timestamp")
    private String timestamp;
    /**
     * Defaults to false when the key is absent.
     */
    @JsonProperty("requireLoggedIn")
    private boolean requireLoggedIn;
    @JsonProperty("markAsNew")
    private boolean markAsNew;
    @JsonProperty("markAsPopular")
    private boolean markAsPopular;
    @JsonProperty("thumbnailImage")
    private Image thumbnailImage;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("documentPublicUrl")
    private String documentPublicUrl;
    @JsonProperty("videoPublicUrl")
    private String videoPublicUrl;
    /**
     * Left at 0 when the key is absent, so 0 cannot be told apart from a missing id.
     */
    @JsonProperty("modelFileId")
    private int modelFileId;

    /**
     * コンストラクタ
     */
    public MdbnLibraryPage() {

    }

    /**
     * PageItemにデータを詰め替える
     * @return PageItem
     */
    public MdbnLibraryPageItem createPageItem() {
        // Unlike MdbnLibraryBook, title has no field default, so a missing key gives a null title
        // here despite the "" below.
        MdbnLibraryPageItem pageItem = new MdbnLibraryPageItem();
        // Overwritten by getTitle() further down.
        pageItem.setTitle("");

        pageItem.setId(getId());
        pageItem.setProductId(getProductId());
        pageItem.setTimestamp(getTimestamp());

        pageItem.setRequireLoggedIn(isRequireLoggedIn());
        pageItem.setMarkAsNew(isMarkAsNew());
        pageItem.setMarkAsPopular(isMarkAsPopular());
        pageItem.setThumbnailImage(getThumbnailImage());
        pageItem.setTitle(getTitle());
        pageItem.setDescription(getDescription());
        pageItem.setDocumentPublicUrl(getDocumentPublicUrl());
        pageItem.setVideoPublicUrl(getVideoPublicUrl());
        pageItem.setModelFileId(getModelFileId());
        // The item keeps a reference back to this page, not a copy, so later setter calls on the
        // page are seen through the item.
        pageItem.setSerializeablePage(this);
        return pageItem;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the documentPublicUrl
     */
    public String getDocumentPublicUrl() {
        return documentPublicUrl;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return modelFileId
     */
    public int getModelFileId() {
        return modelFileId;
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @return the thumbnailImage
     */
    public Image getThumbnailImage() {
        return thumbnailImage;
    }

    /**
     * @return the timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the videoPublicUrl
     */
    public String getVideoPublicUrl() {
        return videoPublicUrl;
    }

    /**
     * @return the markAsNew
     */
    public boolean isMarkAsNew() {
        return markAsNew;
    }

    /**
     * @return the markAsPopular
     */
    public boolean isMarkAsPopular() {
        return markAsPopular;
    }

    /**
     * @return the requireLoggedIn
     */
    public boolean isRequireLoggedIn() {
        return requireLoggedIn;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param documentPublicUrl the documentPublicUrl to set
     */
    public void setDocumentPublicUrl(String documentPublicUrl) {
        this.documentPublicUrl = documentPublicUrl;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param markAsNew the markAsNew to set
     */
    public void setMarkAsNew(boolean markAsNew) {
        this.markAsNew = markAsNew;
    }

    /**
     * @param markAsPopular the markAsPopular to set
     */
    public void setMarkAsPopular(boolean markAsPopular) {
        this.markAsPopular = markAsPopular;
    }

    /**
     * @param modelFileId modelFileId
     */
    public void setModelFileId(int modelFileId) {
        this.modelFileId = modelFileId;
    }

    /**
     * @param productId the productId to set
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @param requireLoggedIn the requireLoggedIn to set
     */
    public void setRequireLoggedIn(boolean requireLoggedIn) {
        this.requireLoggedIn = requireLoggedIn;
    }

    /**
     * @param thumbnailImage the thumbnailImage to set
     */
    public void setThumbnailImage(Image thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param videoPublicUrl the videoPublicUrl to set
     */
    public void setVideoPublicUrl(String videoPublicUrl) {
        this.videoPublicUrl = videoPublicUrl;
    }
}
