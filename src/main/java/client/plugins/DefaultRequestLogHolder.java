/*
 * Holds one shared logger from a.a_2.b, named for the DefaultRequest plugin.
 */
package client.plugins;

import org.slf4j.Logger;

public abstract class DefaultRequestLogHolder {
    public static final Logger LOG = a.a_2.b("io.ktor.client.plugins.DefaultRequest");
}
