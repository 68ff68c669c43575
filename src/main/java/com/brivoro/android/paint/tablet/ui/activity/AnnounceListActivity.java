/*
 * Lists up to ten announcements passed in as a JSON intent extra and marks them as read as soon as
 * the list opens. The parsed items feed an AnnounceAdapter shown in the bound ListView. The read
 * ids are written under the same preference key that Announce.openDetailPage updates.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.ui.adapter.AnnounceAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.announce.Announce;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * アナウンスの一覧画面
 */
public class AnnounceListActivity extends BaseActivity {

    public AnnounceAdapter adapter;
    public ArrayList announces;
    public Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.announces)
    ListView mAnnounces;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_list);
        unbinder = ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 1));

        String json = getIntent().getStringExtra("ANNOUNCES");
        Type listAnnounceType = new AnnounceListTypeToken().getType();
        // Gson returns null for a null or empty string, for example when the "ANNOUNCES" extra is
        // missing, so the list then falls back to empty.
        List<Announce> parsedAnnounces = new Gson().fromJson(json, listAnnounceType);
        if (parsedAnnounces == null) {
            parsedAnnounces = new ArrayList<>();
        }

        announces = new ArrayList<Announce>();
        Set<String> readed = new HashSet<>();
        for (Announce announce : parsedAnnounces) {
            announces.add(announce);

            // このアナウンス一覧画面まで開くと既読にする
            readed.add(announce.getId());
            // The check runs after the add, so exactly ten are kept: with 15 items the loop stops
            // right after the tenth.
            if (announces.size() >= 10) {
                break;
            }
        }
        // The set passed here holds only the ids of the announcements shown, built fresh rather
        // than read from preferences.
        PreferenceUtil.putStringSet(BrivoroPaintApp.appContext, "pref_announce_readed_ids", readed);

        adapter = new AnnounceAdapter(this);
        adapter.setAnnounceList(announces);
        mAnnounces.setAdapter(adapter);
        mAnnounces.setOnItemClickListener(new ListItemClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Rebinds every row each time the screen returns to the foreground, including right after
        // the first onCreate.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
