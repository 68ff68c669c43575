package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryResponseBody;

/**
 * MdbnLibraryCallback
 */
public interface MdbnLibraryCallback {

    /**
     * onSuccess
     *
     * @param responseBody レスポンスのBody
     */
    void onSuccess(MdbnLibraryResponseBody responseBody);

    /**
     * onFailure
     */
    void onFailure(com.brivoro.android.paint.tablet.api.ApiError error);
}
