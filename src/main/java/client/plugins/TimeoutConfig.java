/*
 * Three boxed Long millisecond timeouts, each possibly null, plus a shared z0 plugin and the
 * "TimeoutPlugin" key.
 */
package client.plugins;

import client.plugins.z0;

public final class TimeoutConfig {
    public static final z0 plugin = new z0();
    public static final g8.a_2 TIMEOUT_KEY = new g8.a_2("TimeoutPlugin");

    public final Long requestTimeoutMillis;
    public final Long connectTimeoutMillis;
    public final Long socketTimeoutMillis;

    public TimeoutConfig(final Long requestTimeoutMillis, final Long connectTimeoutMillis, final Long socketTimeoutMillis) {
        this.requestTimeoutMillis = requestTimeoutMillis;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.socketTimeoutMillis = socketTimeoutMillis;
    }
}
