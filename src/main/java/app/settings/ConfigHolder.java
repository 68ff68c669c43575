/*
 * Static configuration state shared across the app, plus a uic client built lazily under the name
 * "v_config". The mode field starts at 1.
 */
package app.settings;

import android.content.Context;

import com.bytedance.sdk.component.tXY.Xj.uic;

import java.util.concurrent.TimeUnit;

public abstract class ConfigHolder {

    public static uic client;
    public static Context context;
    public static boolean enabled;
    public static String name;
    public static int mode = 1;

    public static uic getClient() {

        // Built on the first call and reused afterwards. All three timeout settings are 10000 ms,
        // which is 10 seconds each.
        if (client == null) {
            uic.Xj sourcesC = new uic.Xj("v_config");

            client = sourcesC
                    .Xj(10000L, TimeUnit.MILLISECONDS)
                    .tXY(10000L, TimeUnit.MILLISECONDS)
                    .ud(10000L, TimeUnit.MILLISECONDS)
                    .Xj();
        }
        return client;
    }
}
