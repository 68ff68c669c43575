/*
 * Dialog for creating a new project: the user types a title and picks a team from a spinner. The
 * spinner's adapter starts empty, and a team list request is sent with the application context
 * while the dialog is built. On confirm, addProject hands the title and team id to the target
 * fragment through one of three onAddProjectSelected overloads. The overload is chosen by the
 * arguments the matching newInstance factory stored: a canvas button id, a gallery file name, or
 * neither. Title, selection and listener are all read at confirm time, so the target fragment must
 * be set and must implement AddProjectDialogListener before the user confirms.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.DriveApiStringUtils;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.enums.ComicRulerType;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * プロジェクトの新規追加のためのダイアログ
 */
public class AddProjectDialogFragment extends DialogFragment {

    private final static String TAG = "AddProjectDialogFragment";

    /**
     * EditText for project title
     */
    private EditText mEditText;

    /**
     * Argument keys. The caller value records which factory built the dialog and is handed to the
     * confirm listener.
     */
    private final static String ARG_CALLER = "caller";
    private final static String ARG_FILE_NAME = "file_name";
    private final static String ARG_BUTTON_ID = "button_id";

    // 呼び出し元の定数を用意する
    private static final int CREATE_ARTWORK = 0;
    private static final int IMPORT_LOCAL_IMAGE = 1;
    private static final int CANVAS = 2;

    Spinner mSpinner;
    ArrayAdapter<TeamsSpinnerItem> mAdapter;

    private static final int RETRY_INTERVAL = 5000;
    private BrivoroTask mTeamListTask;

    final void addProject() {

        String title = mEditText.getText().toString();
        // タイトルが入力されていなかった場合は強制的にデフォルト文字列を設定する
        if (TextUtils.isEmpty(DriveApiStringUtils.trimUni(title))) {
            title = getActivity().getResources().getString(R.string.no_title);
        }

        // An empty spinner means no team list has arrived, so there is no id to send; the user
        // gets a network error and nothing is created.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            Toast.makeText(getActivity(), R.string.message_network_error, Toast.LENGTH_LONG).show();
            return;
        }

        // The selected spinner position indexes the adapter, and the id of that team is what the
        // listener receives.
        Long teamId = mAdapter.getItem(mSpinner.getSelectedItemPosition()).getId();

        // Cast without a check, so a target fragment that does not implement the listener
        // interface fails here.
        AddProjectDialogListener listener = (AddProjectDialogListener) getTargetFragment();

        // Zero is the default for a missing key, so only a non-zero id takes the canvas path, and
        // a button id of 0 falls through to the file-name check. The comic ruler type is null on
        // every path.
        int buttonId = getArguments().getInt(ARG_BUTTON_ID, 0);

        if (buttonId != 0) {
            listener.onAddProjectSelected(title, teamId, null, buttonId);
            return;
        }

        // With no file name the plain overload is used; the gallery factory's file name selects
        // the overload that carries it.
        if (getArguments().get(ARG_FILE_NAME) == null) {
            listener.onAddProjectSelected(title, teamId, null);
        } else {
            String fileName = getArguments().getString(ARG_FILE_NAME);
            listener.onAddProjectSelected(title, teamId, null, fileName);
        }
    }

    /**
     * Callbacks for team permission and storage quota outcomes; an implementation is supplied
     * through setCallback.
     */
    public interface AddProjectDialogCallback {
        void onRequesterPermissionSuspended(RelatedTeam team);

        void onStorageQuotaExceededNewIllust();

        void onStorageQuotaExceededSave();

        void onStorageQuotaExceededOtherTeam(RelatedTeam team);
    }

    /**
     * The target fragment needs to implement this interface
     */
    public interface AddProjectDialogListener {
        void onAddProjectSelected(String value, Long teamId, ComicRulerType comicRulerType);

        void onAddProjectSelected(String value, Long teamId, ComicRulerType comicRulerType, String fileName);

        void onAddProjectSelected(String value, Long teamId, ComicRulerType comicRulerType, int buttonId);
    }

    /**
     * ユーザに所属しているグループリストを取得する
     *
     * @param context
     */
    public final void loadTeams(final Context context) {

        // The task is kept in a field, and its TeamsListCallback receives this fragment and the
        // context for handling the response.
        mTeamListTask = new BrivoroTask<>(TeamsListResponse.class, new TeamsListCallback(this, context));
        // The task takes its parameters in this order: context, the teams endpoint under ApiUtils'
        // base URL, and an empty request body.
        Object[] params = {context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/teams/", ApiUtils.createEmptyBody()};
        mTeamListTask.execute(params);
    }

    /**
     * 新規作品作成から開く場合
     *
     * @return an instance of this dialog fragment
     */
    public static DialogFragment newInstance() {

        // Caller CREATE_ARTWORK with no file name and no button id, so confirm takes the overload
        // without either.
        AddProjectDialogFragment fragment = new AddProjectDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_CALLER, CREATE_ARTWORK);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View content = View.inflate(getActivity(), R.layout.dialog_add_project, null);
        // spinner
        List<TeamsSpinnerItem> items = new ArrayList<>();
        // Starts with an empty list; addProject refuses to confirm until this adapter holds at
        // least one team.
        mAdapter = new ArrayAdapter<TeamsSpinnerItem>(
                getActivity(), android.R.layout.simple_spinner_item, items);
        mEditText = (EditText) content.findViewById(R.id.edittext_name_title);
        // グループ一覧
        loadTeams(getActivity().getApplicationContext());
        mSpinner = (Spinner) content.findViewById(R.id.spinner_name_list);
        mSpinner.setAdapter(mAdapter);
        // The caller value is wrapped in a one-element array before it is passed to the confirm
        // listener.
        final int[] caller = {getArguments().getInt(ARG_CALLER)};

        // The negative button has no listener, so cancel only dismisses the dialog.
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.add_project))
                .setView(content)
                .setPositiveButton(getActivity().getResources().getString(R.string.fix), new AddProjectConfirmListener(this, caller))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();

        dialog.setOnShowListener(new DialogShowListener(dialog, 0));

        return dialog;
    }
    AddProjectDialogCallback mCallBack;

    public void setCallback(AddProjectDialogCallback callBack) {
        mCallBack = callBack;
    }

    Long mDefaultTeamId = null;

    public void setDefaultTeamId(Long defaultTeamId) {
        mDefaultTeamId = defaultTeamId;
    }

    /**
     * ギャラリーから開く場合
     *
     * @param fileName
     * @return an instance of this dialog fragment
     */
    public static DialogFragment newInstance(String fileName) {

        // Gallery factory: caller IMPORT_LOCAL_IMAGE plus the file name, which addProject forwards
        // through the file-name overload.
        AddProjectDialogFragment fragment = new AddProjectDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_CALLER, IMPORT_LOCAL_IMAGE);
        args.putString(ARG_FILE_NAME, fileName);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * キャンバスから開く場合
     *
     * @return an instance of this dialog fragment
     */
    public static DialogFragment newInstance(int buttonId, PaintFragment fragment) {

        // Canvas factory: stores the button id and the CANVAS caller, and a non-zero id makes
        // addProject use the button overload.
        AddProjectDialogFragment dialogFragment = new AddProjectDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_BUTTON_ID, buttonId);
        args.putInt(ARG_CALLER, CANVAS);

        dialogFragment.setArguments(args);

        return dialogFragment;
    }

}
