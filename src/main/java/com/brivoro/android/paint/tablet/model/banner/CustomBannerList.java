/*
 * Reshapes a two-level response map into banner lists keyed by the outer key, and answers lookups
 * by key or by key and name. The private constructor leaves createFromResponse as the only way to
 * build an instance, and no method here changes the map afterwards.
 */
package com.brivoro.android.paint.tablet.model.banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class CustomBannerList {

    private Map<String, List<CustomBanner>> mBanners;

    private CustomBannerList(Map<String, List<CustomBanner>> banners) {
        mBanners = banners;
    }

    public static CustomBannerList createFromResponse(final CustomBannerListResponse response) {
        Map<String, List<CustomBanner>> map = new HashMap<>();

        // Each outer entry becomes one list; each inner entry becomes a CustomBanner built from
        // the inner key and that entry's url and image, in the inner map's iteration order.
        for(Entry<String, Map<String, CustomBannerResponse>> entry : response.entrySet()) {
            List<CustomBanner> list = new ArrayList<>();
            for(Entry<String, CustomBannerResponse> bannerEntry : entry.getValue().entrySet()) {
                list.add(new CustomBanner(
                        bannerEntry.getKey(),
                        bannerEntry.getValue().getUrl(),
                        bannerEntry.getValue().getImage()
                ));
            }
            map.put(entry.getKey(), list);
        }

        return new CustomBannerList(map);
    }

    /**
     * Returns the first banner in the key's list whose getName equals imageName, or null when the
     * key is unknown or nothing matches; imageName must be non-null because equals is called on
     * it.
     */
    public CustomBanner getCustomBanner(String key, String imageName) {

        List<CustomBanner> list = getCustomBanners(key);
        if(list == null) {
            return null;
        }
        for(CustomBanner customBanner : list) {
            if(imageName.equals(customBanner.getName())) {
                return customBanner;
            }
        }

        return null;
    }

    /**
     * Returns the stored list itself, not a copy, or null for an unknown key.
     */
    public List<CustomBanner> getCustomBanners(String key) {
        if(mBanners.containsKey(key)) {
            return mBanners.get(key);
        }
        return null;
    }

}
