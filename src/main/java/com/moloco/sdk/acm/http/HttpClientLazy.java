/*
 * Holds a shared HTTP client, built from ApiError.HTTP_CLIENT_INIT on first access.
 */
package com.moloco.sdk.acm.http;

import lazyinit.LazyFactory;

public abstract class HttpClientLazy {
    public static final stdlib.Lazy lazyHttpClient = LazyFactory.lazy(ApiError.HTTP_CLIENT_INIT);
}
