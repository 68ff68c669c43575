/*
 * Fills the navigation drawer with a fixed list of menu entries, shown under the app logo and a
 * version label. The host activity must implement NavigationDrawerCallbacks; the reference is
 * taken on attach and cleared on detach. onCreateView creates the adapter empty and then calls
 * rebuildDrawerItems to fill it. That method can be called again later to refresh the login or
 * logout label.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.ui.dialog.DrawerAdapter;

import app.adapter.ActionClickListener;
import app.ui.DrawerItem;
import app.ui.ItemClickRouter;
import app.ui.NavigationDrawerLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ナビゲーションドロワーに表示されるフラグメント
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * NavigationDrawerFragmentによる呼び出しに対応するコールバック
     */
    public NavigationDrawerCallbacks host;

    public DrawerAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes a wrong host fail as soon as it attaches rather than on the first
            // drawer action. The rethrow replaces the plain cast message with one that names the
            // required interface.
            host = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_navigation_drawer, container, false);

        TextView appVersion = (TextView) rootView
                .findViewById(R.id.textView_version_number);
        appVersion.setText("Ver. 28.27");

        // Starts with an empty list; the entries come only from rebuildDrawerItems below, which
        // must run after this assignment.
        adapter = new DrawerAdapter(getActivity().getApplicationContext(),
                R.layout.list_item_drawer, new ArrayList<>(), 2);

        ImageView logo = (ImageView) rootView.findViewById(R.id.image_app_logo);
        logo.setOnClickListener(new ActionClickListener(this, 4));

        ListView listview = (ListView) rootView.findViewById(R.id.listview_drawer);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new ItemClickRouter(this, 4));
        listview.setOnItemLongClickListener(new NavigationDrawerLongClickListener(this));

        TextView tv = rootView.findViewById(R.id.textView_host);

        // Must come after the adapter is created and set on the list, because it writes into
        // adapter.
        rebuildDrawerItems();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to an activity it has left.
        host = null;
    }

    /**
     * ドロワーのメニュー構成をアップデートする
     */
    public void rebuildDrawerItems() {
        // The same slot shows "login" or "logout" depending on the current session. Calling this
        // method again after the session changes updates the label.
        int messageLogin = R.string.login;
        if (ApiAuthHelper.isLoggedIn(getActivity().getApplicationContext())) {
            messageLogin = R.string.logout;
        }

        // The order of adds fixes each entry's position in the list; here the login entry is
        // seventh, at index 6.
        List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(R.drawable.ic_drawer_project_list, getString(R.string.home)));
        items.add(new DrawerItem(R.drawable.ic_drawer_feedback, getString(R.string.feedback)));
        items.add(new DrawerItem(R.drawable.ic_drawer_rate_app, getString(R.string.evaluation)));
        items.add(new DrawerItem(R.drawable.ic_drawer_document, getString(R.string.about_this_app)));
        items.add(new DrawerItem(R.drawable.ic_drawer_help, getString(R.string.help)));
        items.add(new DrawerItem(R.drawable.ic_other_sns, getString(R.string.medibangpaint_official_sns)));
        GoogleAnalytics googleAnalytics = BrivoroPaintApp.googleAnalytics;
        items.add(new DrawerItem(R.drawable.ic_drawer_login, getString(messageLogin)));
        items.add(new DrawerItem(R.drawable.ic_settings, getString(R.string.initialize)));
        items.add(new DrawerItem(R.drawable.ic_show_subsc_plan, getString(R.string.subs_show_plan)));
        items.add(new DrawerItem(R.drawable.ic_simplemode, getString(R.string.simple_mode)));
        items.add(new DrawerItem(R.drawable.ic_drawer_other_24dp, getString(R.string.other)));
        items.add(new DrawerItem(R.drawable.ic_language_24dp, getString(R.string.language)));

        // Clearing first makes a repeat call replace the entries rather than append a second copy.
        // Needs the fragment to be attached, since getActivity() and getString are used.
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

}
