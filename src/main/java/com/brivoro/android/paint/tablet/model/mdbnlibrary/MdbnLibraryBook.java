package com.brivoro.android.paint.tablet.model.mdbnlibrary;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.model.Image;

import java.io.Serializable;
import java.util.ArrayList;


/**
 * BookModel
 */
public class MdbnLibraryBook implements Serializable {

    /**
     * Missing key leaves 0.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("bannerImage")
    private Image bannerImage;
    @JsonProperty("markAsNew")
    private boolean markAsNew;
    @JsonProperty("markAsBeginner")
    private boolean markAsBeginner;
    @JsonProperty("markAsPopular")
    private boolean markAsPopular;
    @JsonProperty("latestStartedAt")
    private String latestStartedAt;
    @JsonProperty("thumbnailImage")
    private Image thumbnailImage;
    /**
     * The empty default only applies when the key is absent. An explicit JSON null still sets
     * null.
     */
    @JsonProperty("title")
    private String title = "";
    @JsonProperty("pages")
    private ArrayList<MdbnLibraryPage> pages;

    /**
     * コンストラクタ
     */
    public MdbnLibraryBook() {

    }

    /**
     * BookItemにデータを詰め替える
     * @return BookItem
     */
    public MdbnLibraryBookItem createBookItem() {
        // Only the listed fields are copied. latestStartedAt is not carried into the BookItem.
        MdbnLibraryBookItem bookItem = new MdbnLibraryBookItem();
        // Overwritten below by getTitle(), so a null title from the JSON still ends up null in the
        // item.
        bookItem.setTitle("");

        bookItem.setId(getId());
        bookItem.setBannerImage(getBannerImage());

        getLatestStartedAt();

        bookItem.setMarkAsNew(isMarkAsNew());
        bookItem.setMarkAsBeginner(isMarkAsBeginner());
        bookItem.setMarkAsPopular(isMarkAsPopular());
        bookItem.setThumbnailImage(getThumbnailImage());
        bookItem.setTitle(getTitle());
        // The same list object is shared with the item, not copied, and it is null when the JSON
        // had no "pages".
        bookItem.setPages(getPages());
        return bookItem;
    }

    /**
     * @return the bannerImage
     */
    public Image getBannerImage() {
        return bannerImage;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the latestStartedAt
     */
    public String getLatestStartedAt() {
        return latestStartedAt;
    }

    /**
     * @return pages
     */
    public ArrayList<MdbnLibraryPage> getPages() {
        return pages;
    }

    /**
     * @return the thumbnailImage
     */
    public Image getThumbnailImage() {
        return thumbnailImage;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the markAsBeginner
     */
    public boolean isMarkAsBeginner() {
        return markAsBeginner;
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
     * @param bannerImage the bannerImage to set
     */
    public void setBannerImage(Image bannerImage) {
        this.bannerImage = bannerImage;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param latestStartedAt the latestStartedAt to set
     */
    public void setLatestStartedAt(String latestStartedAt) {
        this.latestStartedAt = latestStartedAt;
    }

    /**
     * @param markAsBeginner the markAsBeginner to set
     */
    public void setMarkAsBeginner(boolean markAsBeginner) {
        this.markAsBeginner = markAsBeginner;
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
     * @param pages pages
     */
    public void setPages(ArrayList<MdbnLibraryPage> pages) {
        this.pages = pages;
    }

    /**
     * @param thumbnailImage the thumbnailImage to set
     */
    public void setThumbnailImage(Image thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
