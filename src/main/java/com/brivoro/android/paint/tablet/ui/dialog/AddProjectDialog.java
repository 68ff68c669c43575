/*
 * Builds a dialog for adding a project, with a title field, a team spinner and a confirm button.
 * While the dialog is built, loadTeams starts an ApiRequestTask for the team list. That task's
 * SyncResultCallback holds this fragment. The confirm button passes this fragment and the "caller"
 * argument to a ButtonClickListener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.ArrayList;

public class AddProjectDialog extends DialogFragment {

    public TeamSelectionListener listener;

    public ArrayAdapter adapter;

    public EditText titleEdit;

    public Spinner teamSpinner;

    public Long selectedId = null;

    /**
     * Task that requests the team list from the server.
     */
    public ApiRequestTask loadTask;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_add_project, null);

        // チーム一覧
        ArrayList team = new ArrayList<>();

        // The raw adapter wraps the empty list above. It is created before loadTeams runs, so it
        // already exists when the request's callback is given this fragment.
        adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, team);

        titleEdit = (EditText) view.findViewById(R.id.edittext_name_title);

        //データの読み込みを開始
        loadTeams(getActivity().getApplicationContext());

        teamSpinner = (Spinner) view.findViewById(R.id.spinner_name_list);
        teamSpinner.setAdapter(adapter);

        // 呼び出し元を取得します。
        int[] caller = {getArguments().getInt("caller")};

        // A null listener on the negative button means that button only dismisses the dialog.
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.add_project))
                .setView(view)
                .setPositiveButton(getActivity().getResources().getString(R.string.fix), new ButtonClickListener(
						3, this, caller))
				.setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
				.create();

		dialog.setOnShowListener(new DialogShowListener(dialog, 0));

        return dialog;
    }

    public void loadTeams(Context context){
        loadTask = new ApiRequestTask(TeamsListResponse.class, 3,
                new SyncResultCallback(AddProjectDialog.this, context, 0)
        );

        Object[] params = new Object[3];
        params[0] = context;
        // The URL is the API base from ApiRequestFactory plus the teams path. The request body is
        // a JSON object whose "body" member is empty.
        params[1] = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/teams/";
        params[2] = "{\"body\":{}}";

        loadTask.execute(params);
    }
}
