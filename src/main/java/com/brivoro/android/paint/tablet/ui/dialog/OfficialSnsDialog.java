/*
 * Shows a buttonless AlertDialog holding a grid of nine icons, using the framework DialogFragment
 * rather than the androidx one. The icons go into a CommentStampAdapter in list order, which sets
 * their order in the grid. The adapter's owner is an ArtworkLoadCallback in mode 4 that references
 * this dialog.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import app.adapter.CommentStampAdapter;

import com.brivoro.android.paint.tablet.R;

import java.util.Arrays;

public class OfficialSnsDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    public OfficialSnsDialog() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_official_sns, null);
        GridView officialSnsGridView = rootView.findViewById(R.id.gridViewOfficialSns);
        CommentStampAdapter officialSnsAdapter = new CommentStampAdapter(getActivity(),
                R.layout.list_item_official_sns, 1);
        // The inflater is set on the adapter directly, before the items are added and before the
        // adapter is attached to the grid.
        officialSnsAdapter.inflater = LayoutInflater.from(getActivity());
        officialSnsAdapter.addAll(Arrays.asList(Integer.valueOf(R.drawable.ic_official_twitter),
                Integer.valueOf(R.drawable.ic_official_facebook),
                Integer.valueOf(R.drawable.ic_official_tumblr),
                Integer.valueOf(R.drawable.ic_official_youtube),
                Integer.valueOf(R.drawable.ic_weibo),
                Integer.valueOf(R.drawable.ic_bilibili),
                Integer.valueOf(R.drawable.ic_baidu),
                Integer.valueOf(R.drawable.ic_plurk),
                Integer.valueOf(R.drawable.ic_vk)));
        ArtworkLoadCallback itemCallback = new ArtworkLoadCallback(this, 4);
        // The owner is assigned while holding the adapter's monitor, the same lock that any other
        // code synchronizing on this adapter takes.
        synchronized (officialSnsAdapter) {
            officialSnsAdapter.owner = itemCallback;
        }
        officialSnsGridView.setAdapter(officialSnsAdapter);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.official_sns)
                .setView(rootView)
                .create();
    }

    public OfficialSnsDialog(int i) {
    }
}
