/*
 * Lets the user pick a target from a list of SortInfo entries. newInstance stores the list in the
 * fragment arguments, and onCreateDialog reads it back into a SortInfoAdapter shown in a plain
 * ListView. Taps go to GetTargetItemClickListener along with this fragment.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SortInfo;

import java.io.Serializable;
import java.util.List;

public class GetTargetDialogFragment extends DialogFragment {
    private static final String ARG_SORT_INFOS = "sort_infos";
    SortInfoAdapter mAdapter;

    public static DialogFragment newInstance(final List<SortInfo> sortInfos) {
        GetTargetDialogFragment f = new GetTargetDialogFragment();
        Bundle args = new Bundle();
        // The cast needs the list's runtime class to be Serializable, or it throws
        // ClassCastException. Keeping the list in the arguments lets the framework restore it when
        // the fragment is recreated.
        args.putSerializable(ARG_SORT_INFOS, (Serializable) sortInfos);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<SortInfo> sortInfos = (List<SortInfo>) getArguments().getSerializable(
                ARG_SORT_INFOS);

        this.mAdapter = new SortInfoAdapter(getActivity().getApplicationContext(),
                R.layout.list_item_get_target, sortInfos);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(this.mAdapter);
        listView.setOnItemClickListener(new GetTargetItemClickListener(this));
        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources()
                        .getString(R.string.message_select_copypage))
                .setView(listView)
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();
    }

    public interface GetTargetDialogListener {
        void copy(Long sortOrder);
    }

}
