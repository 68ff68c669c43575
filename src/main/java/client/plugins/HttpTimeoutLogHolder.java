/*
 * Holds the HttpTimeout logger, installs a timeout configuration into a request's attributes, and
 * narrows long values to int.
 */
package client.plugins;

import java.util.Map;

import org.slf4j.Logger;

import client.plugins.x0_2;
import client.plugins.z0;

public abstract class HttpTimeoutLogHolder {
    public static final Logger LOG = a.a_2.b("io.ktor.client.plugins.HttpTimeout");

    /**
     * Runs block on a fresh x0_2, then puts it under TimeoutConfig.plugin in the Map returned by
     * scope.f.a for v7.f.a; a repeat install into the same map replaces the earlier entry.
     */
    public static final void install(final a8.d scope, final ha.d block) {
        z0 plugin = TimeoutConfig.plugin;
        x0_2 prepare = new x0_2();
        block.invoke(prepare);
        z0 key = TimeoutConfig.plugin;
        g8.a_2 capabilitiesKey = v7.f.a;
        a8.c computeIfAbsent = a8.c.e;
        Object computeFn = scope.f.a(capabilitiesKey, computeIfAbsent);
        ((Map) computeFn).put(key, prepare);
    }

    // Long.MAX_VALUE maps to 0; other values are clamped to the int range
    public static final int toIntSaturated(final long value) {
        // Long.MAX_VALUE is tested before clamping, otherwise it would become Integer.MAX_VALUE.
        // Examples: 5000 gives 5000, 3000000000 gives 2147483647, and -3000000000 gives
        // -2147483648.
        if (value == Long.MAX_VALUE) {
            return 0;
        } else {
            long v = value;
            if (v < Integer.MIN_VALUE) {
                return Integer.MIN_VALUE;
            } else if (v > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            } else {
                return (int)value;
            }
        }
    }
}
