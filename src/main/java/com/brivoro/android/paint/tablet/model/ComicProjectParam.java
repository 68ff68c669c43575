/*
 * Holds the editable settings of a comic project as plain fields with getters and setters. Nothing
 * is validated or derived, and each value stays null until its setter runs. ComicProject keeps one
 * instance and passes it to ApiUtils.createEditComicBody when editing.
 */
package com.brivoro.android.paint.tablet.model;

/**
 * マンガのプロジェクト設定を管理するクラス
 */
public class ComicProjectParam {

    /**
     * Colour, direction and spread settings are free strings here; which values are accepted is
     * left to the code that reads them.
     */
    private String pageColor;
    private String pageFeedDirection;
    /**
     * This is a boxed Long, as are width and height, so an unset value stays null rather than
     * defaulting to 0.
     */
    private Long pageResolution;
    private String renditionSpread;
    private String defaultRenditionFirstPageSpread;
    private String title;
    private Long width;
    private Long height;
    /**
     * Only this field carries the m prefix; it is still read and written through getDescription
     * and setDescription.
     */
    private String mDescription;
    private String pageDirection;

    public String getDefaultRenditionFirstPageSpread() {
        return defaultRenditionFirstPageSpread;
    }

    public String getDescription() {
        return mDescription;
    }

    public Long getHeight() {
        return height;
    }

    public String getPageColor() {
        return pageColor;
    }

    public String getPageDirection() { return pageDirection; }

    public String getPageFeedDirection() {
        return pageFeedDirection;
    }

    public Long getPageResolution() {
        return pageResolution;
    }

    public String getRenditionSpread() {
        return renditionSpread;
    }

    public String getTitle() {
        return title;
    }

    public Long getWidth() {
        return width;
    }

    /**
     * Setters store the reference as given, so passing null clears the setting.
     */
    public void setDefaultRenditionFirstPageSpread(String defaultRenditionFirstPageSpread) {
        this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public void setPageColor(String pageColor) {
        this.pageColor = pageColor;
    }

    public void setPageDirection(String pageDirection) {
        this.pageDirection = pageDirection;
    }

    public void setPageFeedDirection(String pageFeedDirection) {
        this.pageFeedDirection = pageFeedDirection;
    }

    public void setPageResolution(Long pageResolution) {
        this.pageResolution = pageResolution;
    }

    public void setRenditionSpread(String renditionSpread) {
        this.renditionSpread = renditionSpread;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(Long width) {
        this.width = width;
    }
}
