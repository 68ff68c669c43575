/*
 * Holds one shared logger from a.a_2.b, named for HttpPlainText.
 */
package client.plugins;

import org.slf4j.Logger;

public abstract class PlainTextLogHolder {
    public static final Logger LOG = a.a_2.b("io.ktor.client.plugins.HttpPlainText");
}
