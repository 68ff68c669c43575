/*
 * Shares the set of methods e8.v_2.b and e8.v_2.d, a redirect logger, and a status check.
 */
package client.plugins;

import java.util.Set;

import org.slf4j.Logger;

public abstract class RedirectSupport {
    public static final Set REDIRECT_METHODS = t9.q.B0(new e8.v_2[] { e8.v_2.b, e8.v_2.d });
    public static final Logger LOG = a.a_2.b("io.ktor.client.plugins.HttpRedirect");

    /**
     * True when status.a equals the .a of any of the five listed e8.x_2 constants.
     */
    public static final boolean isRedirectStatus(final e8.x_2 status) {
        return status.a == e8.x_2.e.a || status.a == e8.x_2.f.a || status.a == e8.x_2.h.a || status.a == e8.x_2.i.a || status.a == e8.x_2.g.a;
    }
}
