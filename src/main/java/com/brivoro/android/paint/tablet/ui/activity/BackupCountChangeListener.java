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
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        boolean valid = false;
        if (obj instanceof String) {
            try {
                int parseInt = Integer.parseInt((String) obj);
                if (1 <= parseInt && parseInt <= 10) {
                    valid = true;
                }
            } catch (NumberFormatException unused) {
                // not a number: stays invalid
            }
        }
        if (!valid) {
            String string = this.fragment.getString(R.string.message_backup_count_limit);
            Toast.makeText(this.context, string, 1).show();
        }
        return valid;
    }
}
