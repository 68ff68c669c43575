package com.brivoro.android.paint.tablet.model.banner;

/**
 * One banner of a custom banner slot: its name within the slot, the link it opens and its image.
 */
public class CustomBanner {

    private final String name;
    private final String url;
    private final String imageUrl;

    public CustomBanner(String name, String url, String imageUrl) {
        this.name = name;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
