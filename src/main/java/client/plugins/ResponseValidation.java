/*
 * Holds the shared "ValidateMark" attribute key and the DefaultResponseValidation logger.
 */
package client.plugins;

import org.slf4j.Logger;

public abstract class ResponseValidation {
    public static final g8.a_2 VALIDATE_MARK = new g8.a_2("ValidateMark");
    public static final Logger LOG = a.a_2.b("io.ktor.client.plugins.DefaultResponseValidation");
}
