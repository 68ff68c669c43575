/*
 * Shares an a_2 plugin built with 0 and the "BodyProgress" key.
 */
package client.plugins;

import client.plugins.a_2;

public final class BodyProgress {
    public static final a_2 plugin = new a_2(0);
    public static final g8.a_2 BODY_PROGRESS_KEY = new g8.a_2("BodyProgress");
}
