/*
 * Holds process-wide HTTP defaults: a lazily built configuration, a mutable client slot starting
 * null, and the user-agent string.
 */
package com.moloco.sdk.acm.http;

import lazyinit.LazyFactory;

public abstract class HttpDefaults {
    public static final stdlib.Lazy lazyHttpConfig = LazyFactory.lazy(ApiError.HTTP_CONFIG_INIT);
    public static clients.HttpClient clientInstance = null;
    public static String userAgent;
}
