/*
 * Responds to shared preference changes whose key is null or matches the listed keys by reading
 * two entries from the default preferences of the stored context, each only if present, and then
 * entering a block synchronized on lock.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Preference change listener
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Object lock;
    public final Context context;

    public PreferenceChangeListener(Context context) {
        lock = new Object();
        this.context = context;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        if (key == null ||
                "".equals(key) ||
                "".equals(key)) {
            // Reads the context's default preferences, not the sp that fired the change.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // The values read here are not used.
            String name = "";
            if (prefs.contains(name)) {
                String value = prefs.getString("", "");
            }

            int defaultValue = 0;
            if (prefs.contains("")) {
                int value = prefs.getInt("", defaultValue);
            }

            synchronized (lock) {

            }
        }

    }

}
