/*
 * Holds the shared HttpCallValidator logger and the "ExpectSuccessAttributeKey" attribute key.
 */
package client.plugins;

import org.slf4j.Logger;

public abstract class HttpCallValidatorLogHolder {
    public static final Logger LOG = a.a_2.b("io.ktor.client.plugins.HttpCallValidator");
    public static final g8.a_2 EXPECT_SUCCESS_KEY = new g8.a_2("ExpectSuccessAttributeKey");
}
