/*
 * Holds the agent string; shares an a_2 plugin built with 8 and the "UserAgent" key.
 */
package client.plugins;

import client.plugins.a_2;

public final class UserAgentConfig {
    public static final a_2 plugin = new a_2(8);
    public static final g8.a_2 USER_AGENT_KEY = new g8.a_2("UserAgent");

    public final String agent;

    public UserAgentConfig(final String agent) {
        this.agent = agent;
    }
}
