/*
 * Hosts the settings screen: the activity sets up a toolbar layout and places a SettingsFragment
 * in its container, and the fragment loads the preference XML. The fragment hears preference
 * changes only between onResume and onPause. On each change it caps the number of enabled shortcut
 * keys at the shortcut_limit resource and refreshes the summary of list and text preferences.
 * onCreate calls the same handler directly for the two auto-backup keys.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 設定画面用アクティビティ
 */
public class SettingsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceUtils.prepareActivity(this);

        setContentView(R.layout.layout_container_with_toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.setting);
        toolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 9));

        // PreferenceFragment is an android.app fragment, so the framework fragment manager is
        // used; replace puts a new fragment in the container on every onCreate.
        getFragmentManager().beginTransaction().replace(R.id.container,
                new SettingsFragment(0)).commit();
    }


    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Keys whose boolean values count toward the shortcut limit; this group is skipped when
         * DeviceUtils reports command shortcuts as excluded.
         */
        public static final List commandShortcutKeys = Arrays.asList(
                "pref_shortcut_command_undo",
                "pref_shortcut_command_redo",
                "pref_shortcut_command_spoil"
        );

        /**
         * Always counted, including the save, copy, selection and other command-named keys listed
         * here.
         */
        public static final List toolShortcutKeys = Arrays.asList(
                "pref_shortcut_tool_pen",
                "pref_shortcut_tool_eraser",
                "pref_shortcut_tool_transparent",
                "pref_shortcut_tool_palm",
                "pref_shortcut_command_save",
                "pref_shortcut_command_copy",
                "pref_shortcut_command_cut",
                "pref_shortcut_command_paste",
                "pref_shortcut_command_select_all",
                "pref_shortcut_command_select_clear",
                "pref_shortcut_command_select_inverse",
                "pref_shortcut_command_select_drawarea",
                "pref_shortcut_command_select_transform_zoom",
                "pref_shortcut_command_select_transform_free",
                "pref_shortcut_command_rotate_left",
                "pref_shortcut_command_rotate_right",
                "pref_shortcut_command_reverse",
                "pref_shortcut_command_reset_size",
                "pref_shortcut_layer_clear",
                "pref_shortcut_operation_guide"
        );

        /**
         * The framework recreates fragments through this public no-argument constructor.
         */
        public SettingsFragment() {}

        public SettingsFragment(int i) {}

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preference);

            Activity activity = getActivity();
            Context context = activity.getApplicationContext();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            // Called directly because the listener is only registered in onResume; without this,
            // these summaries would stay unset until the user changed the values.
            onSharedPreferenceChanged(sharedPref, "pref_auto_backup_interval");
            final Preference pref = findPreference("pref_auto_backup_count");
            pref.setDefaultValue(String.valueOf(10));
            pref.setOnPreferenceChangeListener(new BackupCountChangeListener(this, context));
            onSharedPreferenceChanged(sharedPref, "pref_auto_backup_count");
        }

        @Override
        public final void onPause() {
            super.onPause();
            // Pairs with the registration in onResume, so callbacks arrive only while the fragment
            // is resumed and getActivity() is attached.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public final void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Activity activity = getActivity();
            Context context = activity.getApplicationContext();
            Resources res = getResources();

            final int shortcutLimit = res.getInteger(R.integer.shortcut_limit);

            // Any shortcut toggle triggers a full recount of enabled keys from stored preferences
            // rather than adjusting a running total.
            if (commandShortcutKeys.contains(key) || toolShortcutKeys.contains(key)) {
                int shortcutCount = 0;

                if (!DeviceUtils.isCommandShortcutExcluded(getActivity().getApplicationContext())) {
                    for (String shortcutKey : (List<String>) commandShortcutKeys) {
                        if (PreferenceUtil.getBoolean(getActivity().getApplicationContext(), shortcutKey, false)) shortcutCount++;
                    }
                }

                for (String shortcutKey : (List<String>) toolShortcutKeys) {
                    if (PreferenceUtil.getBoolean(getActivity().getApplicationContext(), shortcutKey, false)) shortcutCount++;
                }

                // Strictly greater, so reaching the limit exactly is allowed. Example: with a
                // limit of 5 and five keys on, turning on a sixth gives 6, so that key is written
                // back to false and a toast shows the limit.
                if (shortcutCount > shortcutLimit) {
                    PreferenceUtil.setBoolean(context, key, false);
                    Preference shortcutPref = findPreference(key);
                    if (shortcutPref instanceof TwoStatePreference) {
                        ((TwoStatePreference) shortcutPref).setChecked(false);
                    }

                    String msg = getString(R.string.message_shortcut_limit, shortcutLimit);
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            }

            // findPreference returns null for keys not on this screen, and both instanceof checks
            // are false for null, so such keys only go through the shortcut check.
            Preference connectionPref = findPreference(key);
            // Set summary to be the user-description for the selected value
            if (connectionPref instanceof ListPreference) {
                connectionPref.setSummary(((ListPreference) connectionPref).getEntry());
            }
            if (connectionPref instanceof EditTextPreference) {
                // The summary comes from stored preferences; a null value keeps the previous
                // summary.
                String value = PreferenceUtil.getString(context, key, null);
                if (value != null) {
                    connectionPref.setSummary(value);
                }
            }
        }

    }
}
