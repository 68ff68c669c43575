/*
 * Shows the user's cloud illustrations in a list and lets them reload it, pick a team, and create,
 * upload or open an illustration. All list data lives in the shared ArtworkListController singleton.
 * loadIllustrations resets that state, binds the selected team and asks it to refresh, and the
 * fragment registers its listeners on it. A ViewAnimator switches between the list and the other
 * panels: child 0 before a reload, child 3 when logged out, child 4 in the file-select case. Views
 * exist only between onCreateView and onDestroyView; onDetach unhooks the listeners the singleton
 * and the adapter still hold.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.FileNameDialog;
import com.brivoro.android.paint.tablet.ui.dialog.RequestCallback;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.resources.enums.Type;


import annotation.ArtworkListCallback;
import annotation.ArtworkListController;
import app.adapter.ArtworkListAdapter;
import app.ui.IllustrationClickListener;
import app.ui.IllustrationClickListener2;
import app.ui.IllustrationListRefreshListener;
import app.ui.IllustrationTeamDialogCallback;
import app.ui.ItemClickRouter;

import java.util.HashMap;

/**
 * イラスト一覧フラグメント
 */
public class IllustrationListFragment extends Fragment implements CreateCanvasDialogListener, RequestCallback {

    @BindView(R.id.listViewIllustration)
    ListView mListViewIllustration;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.viewAnimator)
    ViewAnimator mViewAnimator;

    @BindView(R.id.button_network_error)
    Button mButtonNetworkError;

    @BindView(R.id.button_no_item)
    Button mButtonNoItem;

    @BindView(R.id.button_login)
    Button mButtonLogin;

    @BindView(R.id.spin_team_list)
    Spinner mSpinner;

    @BindView(R.id.text_button_about_cloud)
    Button buttonAboutCloud;

    @BindView(R.id.text_button_signup)
    Button buttonSignup;

    public Unbinder unbinder;

    public ArtworkListAdapter artworkAdapter;

    public ArrayAdapter teamsAdapter;

    /**
     * Id of the never-saved illustration whose canvas size is being chosen; passed to PaintActivity
     * when the canvas dialog answers. loadIllustrations and the dialogs read the team from the
     * spinner into their own locals.
     */
    public Long pendingArtworkId;

    public View footerView;

    public int spinnerSelectCount = 0;

    public final HashMap teamMap = new HashMap();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 400:
            case 512:
            case 1136:
                if (!ArtworkListController.INSTANCE.isLoading()) {
                    // Switch back to the list panel before reloading, so a panel shown earlier
                    // does not stay over the new results.
                    mViewAnimator.setDisplayedChild(0);
                    loadIllustrations();
                }
                break;
            case 256:
            case 560:
                if (ApiAuthHelper.isLoggedIn(getActivity())) {
                    restoreFromOffline();
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_illustration_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Inflated with no parent, so it is not attached to any view here.
        footerView = inflater.inflate(R.layout.list_footer_progress, null);

        // The ListView hides itself and shows this layout whenever the adapter holds no rows.
        mListViewIllustration.setEmptyView(view.findViewById(R.id.layoutNoItem));

        FragmentActivity activity = getActivity();
        boolean fromArtworkList = isPickMode();
        artworkAdapter = new ArtworkListAdapter(activity, R.layout.list_item_artworks, 1);
        // Each new view gets an empty team map and the fragment's own inflater, so nothing is
        // carried over from a previous view.
        artworkAdapter.teamMap = new HashMap<>();
        artworkAdapter.inflater = LayoutInflater.from(activity);
        artworkAdapter.moreButtonHidden = fromArtworkList;
        mListViewIllustration.setAdapter(artworkAdapter);

        // Init team spinner
        teamsAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);
        teamsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(teamsAdapter);

        // In file-select mode the create-new button on the empty panel is hidden and disabled as
        // well, so it cannot be reached.
        if (isPickMode()) {
            mButtonNoItem.setVisibility(View.GONE);
            mButtonNoItem.setEnabled(false);
        }

        // Shows the logged-out panel at once; restoreFromOffline later checks for exactly this
        // child 3.
        if(!ApiAuthHelper.isLoggedIn(getActivity())){
            mViewAnimator.setDisplayedChild(3);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new IllustrationListRefreshListener(this));

        mSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 1));

        mListViewIllustration.setOnScrollListener(new ListScrollListener(this, 1));

        mListViewIllustration.setOnItemClickListener(new ItemClickRouter(this, 3));

        artworkAdapter.popupOwner = new IllustrationTeamDialogCallback(this, 2);
        mButtonNetworkError.setOnClickListener(new ViewClickHandler(this, 3));
        mButtonNoItem.setOnClickListener(new IllustrationClickListener2(this, 0));
        mButtonLogin.setOnClickListener(new IllustrationClickListener2(this, 1));
        ArtworkListController canvasState = ArtworkListController.INSTANCE;
        // ArtworkListController is a singleton that outlives this fragment, so the listener set here must be
        // cleared in onDetach.
        canvasState.fragment = new FragmentCallback(this, 4);
        buttonAboutCloud.setOnClickListener(new IllustrationClickListener(this, 0));
        buttonSignup.setOnClickListener(new IllustrationClickListener(this, 1));

        // Both branches test the same host activity: it must be ArtworkListActivity in file-select
        // mode with fileSelectType 1 or 2. In that case child 4 is shown and no load starts.
        // Otherwise a load starts only for a logged-in user, for example a logged-in user opening
        // the plain list.
        if (isPickMode() && (
                (getActivity() != null
                        && getActivity() instanceof ArtworkListActivity
                        && ((ArtworkListActivity) (getActivity())).fileSelectType == 1)
                        || (getActivity() != null
                        && getActivity() instanceof ArtworkListActivity
                        && ((ArtworkListActivity) (getActivity())).fileSelectType == 2)
        )) {
            mViewAnimator.setDisplayedChild(4);
        } else {
            // ログインしている場合は初期化処理を開始
            if (ApiAuthHelper.isLoggedIn(getActivity())) {
                canvasState.refreshArtworks(getActivity(), null);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view. Any method that touches the views after this, such as
        // restoreFromOffline, must check them for null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume for a logged-in user outside the file-select panel, unless a load
        // (such as the one started in onCreateView) is already running.
        if (ApiAuthHelper.isLoggedIn(getActivity())
                && mViewAnimator.getDisplayedChild() != 4
                && !ArtworkListController.INSTANCE.isLoading()) {
            loadIllustrations();
        }
    }

    @Override
    public void onDetach() {
        ArtworkListController.INSTANCE.fragment = null;
        artworkAdapter.popupOwner = null;
        super.onDetach();
    }

    /**
     * イラストをロードする
     */
    public void loadIllustrations() {
        // No selected spinner item means teamId stays null, so the state is bound with no team.
        // The dialogs below fall back to the user id instead.
        TeamsSpinnerItem teamsSpinnerItem = (TeamsSpinnerItem) mSpinner.getSelectedItem();
        Long teamId = null;
        if (teamsSpinnerItem != null) {
            teamId = teamsSpinnerItem.getTeam().getId();
        }

        ArtworkListController canvasState = ArtworkListController.INSTANCE;
        FragmentActivity activity = getActivity();
        // Clears the cached items, the team list and the loaded-all flag before reloading, so the
        // refresh starts from an empty list and does not add to the previous team's rows.
        canvasState.artworks = null;
        canvasState.artworkDetail = null;
        canvasState.loaded = false;
        canvasState.loadArtworks(activity, teamId);
        canvasState.loadTeams(activity);
    }

    /**
     * 新規イラスト作成ダイアログを表示する
     */
    public void showNewFileDialog() {
        ArtworkListController canvasState = ArtworkListController.INSTANCE;
        // Ignores the request while a load is running, because the team list may still be cleared
        // from loadIllustrations.
        if (canvasState.isLoading()) {
            return;
        }

        // With no team list the user gets an error toast here, whereas showFileNameDialog returns
        // without any message.
        if (canvasState.artworkDetail == null) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.message_publish_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // チームIDを取得
        TeamsSpinnerItem teamsSpinnerItem = (TeamsSpinnerItem) mSpinner.getSelectedItem();
        // Default owner is the user's own team. For example, with no spinner item, or an item whose
        // team id is null, the dialog gets BrivoroPaintApp.primaryTeamId; with a team 42 it gets 42.
        Long teamId = BrivoroPaintApp.primaryTeamId;
        if (teamsSpinnerItem != null && teamsSpinnerItem.getTeam().getId() != null) {
            teamId = teamsSpinnerItem.getTeam().getId();
        }

        // ダイアログで設定値を入力する
        FileNameDialog dialog = new FileNameDialog();
        Bundle args = new Bundle();
        // Caller 0 together with listener mode 0 marks the new-file flow; showFileNameDialog uses
        // 1 for both and also passes the name.
        args.putInt("caller", 0);
        dialog.setArguments(args);
        dialog.teamId = teamId;
        dialog.listener = new DialogResultListener(this, 0);
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), "");
    }

    /**
     * ファイル名を指定してダイアログを表示する
     *
     * @param fileName ファイル名
     */
    public void showFileNameDialog(String fileName) {
        if (ArtworkListController.INSTANCE.artworkDetail == null) {
            return;
        }

        // チームIDを取得
        TeamsSpinnerItem teamsSpinnerItem = (TeamsSpinnerItem) mSpinner.getSelectedItem();
        Long teamId = BrivoroPaintApp.primaryTeamId;
        if (teamsSpinnerItem != null && teamsSpinnerItem.getTeam().getId() != null) {
            teamId = teamsSpinnerItem.getTeam().getId();
        }

        FileNameDialog dialog = new FileNameDialog();
        Bundle args = new Bundle();
        args.putInt("caller", 1);
        args.putString("file_name", fileName);
        dialog.setArguments(args);
        dialog.teamId = teamId;
        dialog.listener = new DialogResultListener(this, 1);
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), "");
    }

    /**
     * イラストの作成リクエストを送信する
     *
     * @param fileName ファイル名
     * @param teamId   チームID
     */
    public void uploadNewIllustration(final String fileName, final Long teamId) {
        // Shows the refresh spinner while the create request runs. Needs the fragment to be
        // attached, because getActivity() is dereferenced without a check.
        mSwipeRefreshLayout.setRefreshing(true);
        ArtworkListController canvasState = ArtworkListController.INSTANCE;
        Object[] params = new Object[3];
        Context applicationContext = getActivity().getApplicationContext();
        params[0] = applicationContext;
        // The task is stored on ArtworkListController so the singleton owns the request. Its result
        // goes to ArtworkListCallback, which reloads the list.
        canvasState.artworksTask = new ApiRequestTask(IllustrationsCreateResponse.class, 3, new ArtworkListCallback(canvasState, 1));
        // The params slots are fixed: 0 is the application context, 1 is the create endpoint built
        // on the API base URL, 2 is the request body built from the name and team.
        params[1] = ApiAuthHelper.getApiBaseUrl(applicationContext) + "/drive-api/v1/illustrations/_create/";
        params[2] = ApiAuthHelper.createIllustrationRequest(fileName, teamId);
        canvasState.artworksTask.execute(params);
    }

    /**
     * イラストの作成リクエストを送信する
     *
     * @param fileName ファイル名
     * @param fileId   fileId
     * @param teamId   チームID
     */
    public void uploadIllustration(String fileName, String fileId, Long teamId) {
        // Same request as uploadNewIllustration, apart from the result handler, which uploads the
        // local file fileId into the new illustration.
        mSwipeRefreshLayout.setRefreshing(true);
        ArtworkListController canvasState = ArtworkListController.INSTANCE;
        Object[] params = new Object[3];
        Context applicationContext = getActivity().getApplicationContext();
        params[0] = applicationContext;
        canvasState.artworksTask = new ApiRequestTask(IllustrationsCreateResponse.class, 3, new IllustrationImportHandler(canvasState, applicationContext, fileId));
        params[1] = ApiAuthHelper.getApiBaseUrl(applicationContext) + "/drive-api/v1/illustrations/_create/";
        params[2] = ApiAuthHelper.createIllustrationRequest(fileName, teamId);
        canvasState.artworksTask.execute(params);
    }

    @Override
    public void showCanvasSettings(int width, int height, int dpi, String convertedWidth, String convertedHeight, String convertedDpi, int unitType, boolean checkerBackground, int bgColor) {
        // Launches PaintActivity with request code 400, so the list reloads in onActivityResult
        // when painting ends.
        startActivityForResult(PaintActivity.createIntent(getActivity(), null, false, pendingArtworkId, null, Type.ILLUSTRATION, width, height, dpi), 400);
    }

    @Override
    public void showCanvasSize(int width, int height, int dpi) {
        startActivityForResult(PaintActivity.createIntent(getActivity(), null, false, pendingArtworkId, null, Type.ILLUSTRATION, width, height, dpi), 400);
    }

    /**
     * オフライン表示中にログイン済みであれば一覧を再読み込みする
     */
    public void restoreFromOffline() {
        // The null check covers calls that arrive after onDestroyView has unbound the views. Only
        // the logged-out panel (child 3) is replaced; a visible list is left alone.
        if (mViewAnimator != null
                && mViewAnimator.getDisplayedChild() == 3
                && ApiAuthHelper.isLoggedIn(getActivity())) {
            mViewAnimator.setDisplayedChild(0);
            ArtworkListController.INSTANCE.refreshArtworks(getActivity(), null);
        }
    }

    /** Same as refreshList() (the toolbar's refresh item). */
    public void onRefreshClick() {
        refreshList();
    }

    /** Same as restoreFromOffline(). */
    public void refresh() {
        restoreFromOffline();
    }

    /** Same as showNewFileDialog(). */
    public void createNew() {
        showNewFileDialog();
    }

    /**
     * 一覧の再表示を行う
     */
    public void refreshList() {
        // Turns the spinner on before reloading, so the user sees activity even when the reload is
        // not triggered by a swipe.
        mSwipeRefreshLayout.setRefreshing(true);
        loadIllustrations();
    }

    @Override
    public void onSuccess(String data) {
        showFileNameDialog(data);
    }

    /**
     * A local work picked in the import dialog: asks for the title of the cloud illustration it
     * goes into.
     */
    @Override
    public void onMessage(String message) {
        showFileNameDialog(message);
    }

    @Override
    public void onFailure() {
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.message_publish_error), Toast.LENGTH_LONG).show();
    }

    public void onTeamSelected(Long teamId, String name, int teamType) {
        // 何もしない
    }

    public void onDialogDismissed(String requestKey) {
        // 何もしない
    }

    /**
     * ArtworkListActivityのファイル選択モードで表示されているかを判定する
     *
     * @return ArtworkListActivityがファイル選択モードの場合のみ true
     */
    public boolean isPickMode() {
        // Returns false while detached, so callers during teardown treat the screen as the normal
        // list.
        if (getActivity() == null) {
            return false;
        }

        return getActivity() instanceof ArtworkListActivity
                && ((ArtworkListActivity) (getActivity())).modeFileSelect;
    }

}
