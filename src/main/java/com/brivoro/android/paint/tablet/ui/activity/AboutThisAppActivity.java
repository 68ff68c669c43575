/*
 * Shows the about-this-app screen: a toolbar titled from resources with a navigation listener, and
 * a container whose content is replaced by a preference fragment built from the about_this_app
 * XML.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;

public class AboutThisAppActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_container_with_toolbar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.about_this_app);
        toolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 0));

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new AboutFragment(0))
                .commit();
    }

    /**
     * このアプリについて
     */
    public static class AboutFragment extends PreferenceFragment {

        /**
         * The framework re-creates fragments through a public no-argument constructor, so this
         * constructor must stay.
         */
        public AboutFragment() {
        }

        /**
         * The mode argument is not stored, so the fragment behaves exactly as one built with the
         * no-argument constructor.
         */
        public AboutFragment(int mode) {
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            GoogleAnalytics googleAnalytics = BrivoroPaintApp.googleAnalytics;

            addPreferencesFromResource(R.xml.about_this_app);
        }
    }

}
