/*
 * Shares an a_2 plugin built with 4, the "HttpRedirect" key and one h1_2 handler built with 1.
 */
package client.plugins;

import moviecache.h1_2;
import client.plugins.a_2;

public final class HttpRedirect {
    public static final a_2 plugin = new a_2(4);
    public static final g8.a_2 REDIRECT_KEY = new g8.a_2("HttpRedirect");
    public static final h1_2 redirectHandler = new h1_2(1);
}
