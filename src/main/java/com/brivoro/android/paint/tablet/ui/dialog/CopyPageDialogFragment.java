/*
 * Shows a cancelable list of pages to pick a copy target from. The list is built from the SortInfo
 * list in the "sort_infos" argument, and a SnapListAdapter in page mode renders each row.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SortInfo;

import java.util.List;

public class CopyPageDialogFragment extends DialogFragment
{

	public SnapListAdapter adapter;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The cast is unchecked. If the list holds something other than SortInfo, the failure only
		// appears when the adapter casts each row item.
		@SuppressWarnings("unchecked")
		final List<SortInfo> sortInfos = (List<SortInfo>) getArguments().getSerializable("sort_infos");
		// viewType 0 makes SnapListAdapter render page rows, each with a thumbnail and a page
		// number.
		adapter = new SnapListAdapter(getActivity().getApplicationContext(), R.layout.list_item_get_target, sortInfos, 0);
		ListView lv = new ListView(getActivity());
		lv.setAdapter(adapter);
		// Picking a row is handled by ColorItemClickListener with action 3. The dialog itself
		// has only a cancel button.
		lv.setOnItemClickListener(new ColorItemClickListener(this, 3));

		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(getActivity().getResources().getString(R.string.message_select_copypage)).setView(lv)
				.setNegativeButton(getActivity().getResources().getString(R.string.cancel),
						null).create();
		return dialog;
	}

}
