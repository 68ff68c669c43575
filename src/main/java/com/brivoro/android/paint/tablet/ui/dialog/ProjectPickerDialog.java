/*
 * Collects a title and a team choice and passes them to the target fragment through
 * ProjectSelectListener. The team list comes from the arguments; if it is missing or empty, the
 * spinner starts empty and the teams are fetched from the drive API, and a successful fetch
 * refills the shared adapter. On fix, blank input gets a default title, a toast is shown instead
 * while no team is loaded, and the arguments pick one of three callbacks: button_id first, then
 * file_name, then the plain one.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.model.SpinnerItem;
import com.brivoro.android.paint.tablet.util.TextUtil;
import com.brivoro.drive.api.json.resources.RelatedTeam;

import java.util.ArrayList;

/**
 * タイトルを入力し、チームを選択するダイアログです。
 * Fragmentとして提供します。
 */
public final class ProjectPickerDialog extends DialogFragment {

    private EditText titleEditText;
    private Spinner spinner;
    /**
     * Shared by the fetch callback, which refills it, and the fix handler, which reads the chosen
     * team id from it.
     */
    ArrayAdapter<SpinnerItem> adapter;
    /**
     * Holds the team request started in onCreateDialog when no items were supplied.
     */
    private ApiRequestTask apiTask;

    /**
     * Fragmentを生成します。
     * @param selection スピナーの初期アイテム位置
     * @param s スピナーの選択項目リスト(先頭の項目は除かれます)
     * @return 生成したFragment
     */
    public static DialogFragment newInstance(int selection, ArrayList<SpinnerItem> s) {
        DialogFragment dialog = new ProjectPickerDialog();
        Bundle args = new Bundle();
        args.putInt("selection", selection);
        // Removes the first entry from the caller's own list, so the caller also sees it
        // shortened; an empty list throws IndexOutOfBoundsException. With [A, B, C] the spinner
        // shows B and C, and selection indexes into that shorter list.
        s.remove(0);
        args.putParcelableArrayList("spinner_items", s);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Fragmentを生成します。
     * @param selection スピナーの初期アイテム位置
     * @param s スピナーの選択項目リスト(先頭の項目は除かれます)
     * @param fileName ファイル名
     * @return 生成したFragment
     */
    public static DialogFragment newInstanceWithFileName(int selection, ArrayList<SpinnerItem> s, String fileName) {
        DialogFragment dialog = new ProjectPickerDialog();
        Bundle args = new Bundle();
        args.putInt("selection", selection);
        // Same removal as newInstance; the stored file name later routes the result through
        // onProjectSelectedWithFile.
        s.remove(0);
        args.putParcelableArrayList("spinner_items", s);
        args.putString("file_name", fileName);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Fragmentを生成します。
     * @return 生成したFragment
     */
    public static DialogFragment newCloudSaveInstance() {
        DialogFragment dialog = new ProjectPickerDialog();
        Bundle args = new Bundle();
        args.putInt("selection", 0);
        // No spinner items are stored, so onCreateDialog fetches the teams, and the button id
        // routes the result through onProjectSelectedWithButton.
        args.putInt("button_id", R.id.popup_file_save_new_cloud);
        dialog.setArguments(args);
        return dialog;
    }

    /** プロジェクト選択結果を受け取るリスナです。 */
    public interface ProjectSelectListener {
        /**
         * 選択結果をボタンIDとともに受け取ります。
         * @param title タイトル
         * @param projectId 選択したチームのID
         * @param button ボタンID
         */
        void onProjectSelectedWithButton(String title, Long projectId, int button);
        /**
         * 選択結果を受け取ります。
         * @param title 新規タイトル
         * @param projectId 選択したチームのID
         */
        void onProjectSelected(String title, Long projectId);
        /**
         * 選択結果をファイル名とともに受け取ります。
         * @param title 新規タイトル
         * @param projectId 選択したチームのID
         * @param fileName ファイル名
         */
        void onProjectSelectedWithFile(String title, Long projectId, String fileName);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ArrayList<SpinnerItem> items;
        View view = View.inflate(getActivity(), R.layout.dialog_add_project, null);

        titleEditText = view.findViewById(R.id.edittext_name_title);

        items = getArguments().getParcelableArrayList("spinner_items");
        // Missing or empty items start a fetch; the spinner is bound to an empty list that
        // onSuccess fills later.
        if (items == null || items.size() == 0) {
            items = new ArrayList<>();
            Context context = getActivity().getApplicationContext();

            apiTask = new ApiRequestTask<>(com.brivoro.drive.api.json.teams.list.response.TeamsListResponse.class,
                    new ApiRequestTask.TypedResultCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            com.brivoro.drive.api.json.teams.list.response.TeamsListResponse teamsListResponse =
                                    (com.brivoro.drive.api.json.teams.list.response.TeamsListResponse)object;

                            ArrayList<SpinnerItem> s = new ArrayList<>();

                            // Each team becomes a SpinnerItem built from its id and name, in
                            // response order.
                            for(RelatedTeam item : teamsListResponse.getBody().getItems()){
                                s.add(new SpinnerItem(item.getId(), item.getName()));
                            }

                            // Replaces the adapter contents in place, so the spinner shows the
                            // teams without being bound again.
                            adapter.clear();
                            adapter.addAll(s);
                            adapter.notifyDataSetChanged();
                        }

                        // A failed request leaves the list empty, so the fix button later shows
                        // the network error toast instead of reporting.
                        @Override
                        public void onFailure(String reason) {

                        }
                    });

            // The teams endpoint is requested with an empty JSON body.
            String api = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/teams/";
            String json = ApiRequestFactory.emptyBodyJson();
            apiTask.execute(context, api, json);
        }

        // Wraps either the supplied teams or the empty list that the fetch will refill.
        adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner = view.findViewById(R.id.spinner_name_list);
        spinner.setAdapter(adapter);

        int select = getArguments().getInt("selection");
        // A negative selection leaves the spinner at its default position.
        if (select >= 0 ) {
            spinner.setSelection(select);
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.add_project))
                .setView(view)
                .setPositiveButton(getActivity().getResources().getString(R.string.fix), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String title = titleEditText.getText().toString();
                        // A title that is empty after trimming is replaced by the no_title string,
                        // so the listener never gets blank input from here.
                        if (TextUtils.isEmpty(TextUtil.trim(title))) {
                            title = getActivity().getResources().getString(R.string.no_title);
                        }
                        // No team loaded, for example after a failed fetch: a toast is shown and
                        // no callback is made; the button still dismisses the dialog.
                        if(adapter == null || adapter.getCount() == 0){
                            Toast.makeText(getActivity(), com.brivoro.android.paint.tablet.R.string.message_network_error, Toast.LENGTH_LONG).show();

                            return;
                        }
                        // The reported id is that of the adapter entry at the spinner's current
                        // position.
                        Long projectId = adapter.getItem(spinner.getSelectedItemPosition()).itemId;

                        // The target fragment must implement ProjectSelectListener, otherwise this
                        // cast throws ClassCastException.
                        ProjectPickerDialog.ProjectSelectListener listener = (ProjectSelectListener) getTargetFragment();
                        // A non-zero button_id takes priority, then a present file_name, and
                        // otherwise onProjectSelected is called; newCloudSaveInstance stores a
                        // resource id here, so it reaches the button variant.
                        int buttonId = getArguments().getInt("button_id", 0);
                        if (buttonId != 0) {
                            listener.onProjectSelectedWithButton(title, projectId, buttonId);
                        }
                        else if (getArguments().get("file_name") == null) {
                            listener.onProjectSelected(title, projectId);
                        }
                        else {
                            listener.onProjectSelectedWithFile(title, projectId, getArguments().getString("file_name"));
                        }
                    }
                })
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();

    }
}
