package com.brivoro.android.paint.tablet.model.banner;

import java.util.HashMap;
import java.util.Map;

/**
 * Jackson-mapped custom banner list: banner key to (banner name to entry).
 */
public class CustomBannerListResponse extends HashMap<String, Map<String, CustomBannerResponse>> {
}
