/*
 * Holds a ha.d block for the "DefaultRequest" key; the shared plugin is an a_2 built with 1.
 */
package client.plugins;

import client.plugins.a_2;

public final class DefaultRequestConfig {
    public static final a_2 plugin = new a_2(1);
    public static final g8.a_2 DEFAULT_REQUEST_KEY = new g8.a_2("DefaultRequest");

    public final ha.d block;

    public DefaultRequestConfig(final ha.d block) {
        this.block = block;
    }
}
