/*
 * Builds a dialog that lists the saved snap settings, reading their count, mode and name through
 * static PaintActivity calls, with one icon per mode. The title depends on the "action_type"
 * argument. Row clicks go to a ColorItemClickListener created with type 4.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import annotation.CodeMessagePair;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class SnapListDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity().getApplicationContext();
        // Snaps are indexed from 0 to snapCount - 1; a count of 0 yields an empty list.
        int snapCount = PaintActivity.nGetSnapCount();

        ArrayList<CodeMessagePair> snapList = new ArrayList<>();
        for (int i = 0; i < snapCount; i ++) {
            int mode = PaintActivity.nGetSavedSnapMode(i);
            String name = PaintActivity.nGetSnapName(i);
            // An empty or null name is shown as the localized no_name string.
            if (StringUtils.isEmpty(name)) {
                name = context.getString(R.string.no_name);
            }

            // Modes 2 and 3 share the circle icon. Any other mode adds no row, and then list
            // positions no longer match the snap indexes i.
            switch (mode) {
                case 0:
                    snapList.add(new CodeMessagePair(R.drawable.ic_snap_para, name));
                    break;
                case 1:
                    snapList.add(new CodeMessagePair(R.drawable.ic_snap_radial, name));
                    break;
                case 2:
                    snapList.add(new CodeMessagePair(R.drawable.ic_snap_circle, name));
                    break;
                case 3:
                    snapList.add(new CodeMessagePair(R.drawable.ic_snap_circle, name));
                    break;
                case 4:
                    snapList.add(new CodeMessagePair(R.drawable.ic_snap_four, name));
                    break;
            }
        }

        SnapListAdapter adapter = new SnapListAdapter(context, R.layout.list_item_snap, snapList, 1);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ColorItemClickListener(this, 4));

        // getArguments() must be non-null. 0 gives the load title, 1 gives the delete title, and
        // any other value leaves the title empty.
        int actionType = getArguments().getInt("action_type");

        String title = "";
        switch (actionType) {
            case 0:
                title = getString(R.string.load_snap);
                break;
            case 1:
                title = getString(R.string.delete_snap);
                break;
        }
        // Builder.show() creates the dialog, displays it and returns it, and that dialog is
        // returned to the framework.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(listView)
                .show();
    }
}
