/*
 * Shares an a_2 plugin built with 7 and the "HttpSend" key; each instance starts with an empty
 * interceptor list.
 */
package client.plugins;

import java.util.ArrayList;

import client.plugins.a_2;

public final class HttpSend {
    public static final a_2 plugin = new a_2(7);
    public static final g8.a_2 SEND_KEY = new g8.a_2("HttpSend");

    public final ArrayList interceptors = new ArrayList();
}
