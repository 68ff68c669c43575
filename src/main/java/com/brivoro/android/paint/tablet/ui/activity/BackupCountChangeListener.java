/*
 * Validates a new backup count setting. Only a string that parses to an integer from 1 to 10 is
 * accepted; anything else shows a long toast with the limit message and rejects the change.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.preference.Preference;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;

public final class BackupCountChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment fragment;
    public final Context context;

    public BackupCountChangeListener(SettingsActivity.SettingsFragment settingsFragment, Context context) {
        this.fragment = settingsFragment;
        this.context = context;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean valid = false;
        if (newValue instanceof String) {
            try {
                int count = Integer.parseInt((String) newValue);
                // Both ends are inclusive, so "1" and "10" pass while "0" and "11" fail; "abc"
                // throws and also fails.
                if (1 <= count && count <= 10) {
                    valid = true;
                }
            } catch (NumberFormatException unused) {
                // not a number: stays invalid
            }
        }
        if (!valid) {
            String string = this.fragment.getString(R.string.message_backup_count_limit);
            Toast.makeText(this.context, string, Toast.LENGTH_LONG).show();
        }
        // Returning false tells the preference framework to keep the old value.
        return valid;
    }
}
