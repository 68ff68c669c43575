package com.brivoro.android.paint.tablet.model;

/**
 * Illustration project parameters.
 */
public class IllustrationProjectParam {

    // region Attributes

    private String title;
    /**
     * Both values stay null until set. IllustrationProject passes this object into the edit
     * request body.
     */
    private String mDescription;

    // endregion Attributes

    // region Methods

    public String getDescription() {
        return mDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    // endregion Methods
}
