package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.HashSet;

/**
 * Debug buttons of the maintenance screen. 0 forgets the announcements already popped up, 1 the
 * announcements already read, 2 the last review prompt, 3 resets the no-ad purchase to unpaid, 4
 * the last post date; 5, 6 and 7 open the plain, tabbed and info web views, 8 the notification
 * maker.
 */
public final class DebugActionListener implements View.OnClickListener {

    public final int action;

    public DebugActionListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (action) {
            case 0:
                PreferenceUtil.putStringSet(context, PrefUtils.KEY_PREF_ANNOUNCE_POPPED_UP_IDS, new HashSet<>());
                break;
            case 1:
                PreferenceUtil.putStringSet(context, PrefUtils.KEY_PREF_ANNOUNCE_READED_IDS, new HashSet<>());
                break;
            case 2:
                PreferenceUtil.putLong(0L, "pref_rate_last_show_rate", context);
                break;
            case 3:
                PreferenceUtil.putBoolean(context, "pref_buy_no_ad_item", false);
                break;
            case 4:
                PreferenceUtil.putLong(0L, PrefUtils.KEY_PREF_LAST_POST_BRIVORO_DATE, context);
                break;
            case 5:
                context.startActivity(WebViewActivity.createIntent(context, context.getString(R.string.help_url), null));
                return;
            case 6: {
                Intent intent = new Intent(context, HeaderTabWebViewActivity.class);
                context.startActivity(intent);
                return;
            }
            case 7: {
                Intent intent = new Intent(context, InfoWebViewActivity.class);
                intent.putExtra("url", context.getString(R.string.help_url));
                context.startActivity(intent);
                return;
            }
            default:
                context.startActivity(new Intent(context, NotificationCreateActivity.class));
                return;
        }
        Toast.makeText(context, R.string.message_finished_processing, Toast.LENGTH_SHORT).show();
    }
}
