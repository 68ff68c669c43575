/*
 * Holds one shared logger from a.a_2.b, named for default transformers.
 */
package client.plugins;

import org.slf4j.Logger;

public abstract class DefaultTransformersLogHolder {
    public static final Logger LOG = a.a_2.b("io.ktor.client.plugins.defaultTransformers");
}
