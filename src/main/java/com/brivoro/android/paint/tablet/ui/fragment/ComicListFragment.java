/*
 * Lists the user's comics, with a team spinner choosing whose comics are loaded, and starts
 * creating new comics. Loading and creating go through the DriveListLoader singleton.
 * reloadComics resets its comics, project and last-page state and calls load with the selected
 * team id, and createComic stores a create task on it. A view animator switches between states
 * such as the logged-out page, and login or activity results move it back and reload. When the
 * host is ArtworkListActivity in file-select mode with select type 0 or 2, another animator child
 * is shown and the first load is skipped.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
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

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.ComicProjectCreateActivity;
import com.brivoro.drive.api.json.comics.create.request.ComicsCreateRequest;
import com.brivoro.drive.api.json.comics.create.request.ComicsCreateRequestBody;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionLayout;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;

import java.util.HashMap;

import annotation.DriveListLoader;
import annotation.ResponseHandler;
import app.adapter.ArtworkListAdapter;
import app.ui.ComicListClickListener;
import app.ui.ComicListNavClickListener;
import app.ui.ComicListRefreshListener;
import app.ui.ItemClickRouter;


import org.apache.commons.lang.StringUtils;

/**
 * コミックスの一覧を表示するフラグメント
 */
public class ComicListFragment extends Fragment {

    @BindView(R.id.listViewComic)
    ListView mListViewComic;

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
    public ArtworkListAdapter comicAdapter;
    /**
     * Inflated without a parent and not attached to the list in onCreateView.
     */
    public View footerView;
    public int spinnerSelectCount = 0;

    /**
     * Backs the team spinner; reloadComics and openCreateComic cast its selected item to
     * TeamsSpinnerItem, so only such items may be added.
     */
    public ArrayAdapter teamsAdapter;

    public final HashMap teamMap = new HashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comic_list, container, false);

        unbinder = ButterKnife.bind(this, view);
        footerView = inflater.inflate(R.layout.list_footer_progress, null);

        mListViewComic.setEmptyView(view.findViewById(R.id.layoutNoItem));
        FragmentActivity activity = getActivity();
        boolean inArtworkList = isPickMode();
        // isPickMode is read once here, so a later change of the activity's mode does not
        // reach the adapter.
        ArtworkListAdapter adapter = new ArtworkListAdapter(activity, R.layout.list_item_artworks, 0);
        adapter.teamMap = new HashMap<>();
        adapter.inflater = LayoutInflater.from(activity);
        adapter.moreButtonHidden = inArtworkList;
        comicAdapter = adapter;
        mListViewComic.setAdapter(comicAdapter);

        teamsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        teamsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(teamsAdapter);

        // Logged-out users see animator child 3; resetLoadingState checks for this same child to
        // leave it after login.
        if (!ApiAuthHelper.isLoggedIn(getActivity())) {
            // 未ログインの場合
            mViewAnimator.setDisplayedChild(3);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new ComicListRefreshListener(this));
        mSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(ComicListFragment.this, 0));
        mListViewComic.setOnScrollListener(new ListScrollListener(ComicListFragment.this, 0));
        mListViewComic.setOnItemClickListener(new ItemClickRouter(ComicListFragment.this, 2));
        comicAdapter.popupOwner = new ComicListCallback(ComicListFragment.this, 2);

        mButtonNetworkError.setOnClickListener(new ViewClickHandler(this, 2));

        mButtonNoItem.setOnClickListener(new ComicListNavClickListener(this, 0));
        mButtonLogin.setOnClickListener(new ComicListNavClickListener(this, 1));
        // DriveListLoader is a single shared instance, and its one callback field points at this
        // fragment until onDetach clears it, so only the last fragment to set it gets its results.
        DriveListLoader selection = DriveListLoader.INSTANCE;
        selection.fragment = new ComicListCallback(ComicListFragment.this, 3);

        buttonAboutCloud.setOnClickListener(new ComicListClickListener(this, 0));
        buttonSignup.setOnClickListener(new ComicListClickListener(this, 1));

        // In file-select mode with fileSelectType 0 or 2 the fragment shows child 4 and skips
        // loading; otherwise it loads with no team filter, but only when logged in.
        if (isPickMode() && (
            (getActivity() != null && getActivity() instanceof ArtworkListActivity && ((ArtworkListActivity) getActivity()).fileSelectType == 0) ||
            (getActivity() != null && getActivity() instanceof ArtworkListActivity && ((ArtworkListActivity) getActivity()).fileSelectType == 2))
        ) {
            mViewAnimator.setDisplayedChild(4);

        } else {
            if (ApiAuthHelper.isLoggedIn(getActivity())) {
                selection.refresh(getActivity(), null);
            }
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on resume for a logged-in user outside the file-select panel, unless a load
        // (such as the one started in onCreateView) is already running, filtered by whatever team
        // the spinner currently selects.
        if (ApiAuthHelper.isLoggedIn(getActivity())
                && mViewAnimator.getDisplayedChild() != 4
                && !DriveListLoader.INSTANCE.isBusy()) {
            reloadComics();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 528 is the code openCreateComic uses for the project-creation screen. After it, or after
        // 1136, the list returns to child 0 and reloads, but only if no load is running, so a
        // running load is not restarted.
        if (528 == requestCode
                || 1136 == requestCode) {
            if (!DriveListLoader.INSTANCE.isBusy()) {
                mViewAnimator.setDisplayedChild(0);
                reloadComics();
            }
        } else if (256 == requestCode) {
            // A result with code 256 leaves the logged-out page only once the user is actually
            // logged in.
            if (ApiAuthHelper.isLoggedIn(getActivity())) {
                resetLoadingState();
            }
        } else if (1088 == requestCode) {
            refreshList();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public final void onDetach() {
        // Clears the singleton's reference to this fragment before detaching, along with the
        // adapter's option-menu handler.
        DriveListLoader.INSTANCE.fragment = null;
        comicAdapter.popupOwner = null;

        super.onDetach();
    }

    public final void createComic(String newValue, Long teamId) {
        // Creates a comic owned by teamId with fixed defaults: 960 by 1280 pixels at 96 DPI with a
        // 96 DPI cover, 32-bit RGBA color, top-to-bottom page progression, and a pre-paginated
        // layout with automatic spread and orientation. An empty or null title becomes "Untitled".
        // The ComicsCreateResponse goes to a ResponseHandler on the loader.
        mSwipeRefreshLayout.setRefreshing(true);
        DriveListLoader selection = DriveListLoader.INSTANCE;
        Context context = getActivity().getApplicationContext();
        selection.comicsRequest = new ApiRequestTask2(ComicsCreateResponse.class, 3, new ResponseHandler(selection, 2));
        String url = ApiAuthHelper.getBaseUrl(context) + "/drive-api/v1/comics/_create/";
        String json = null;
        try {
            ComicsCreateRequest request = new ComicsCreateRequest();
            ComicsCreateRequestBody body = new ComicsCreateRequestBody();
            body.setDescription("Undocumented");
            body.setTitle(StringUtils.isEmpty(newValue) ? "Untitled" : newValue);
            body.setOwnerId(teamId);
            body.setDefaultWidth(960L);
            body.setDefaultHeight(1280L);
            body.setDefaultDPI(96L);
            DefaultColorMode mode = DefaultColorMode.RGBA_32;
            body.setDefaultColorMode(mode);
            body.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.AUTO);
            body.setDefaultDPICover(96L);
            body.setPageProgressionDirection(PageProgressionDirection.TTB);
            body.setRenditionOrientation(RenditionOrientation.AUTO);
            body.setRenditionSpread(RenditionSpread.AUTO);
            body.setRenditionLayout(RenditionLayout.PRE_PAGINATED);
            body.setDefaultColorMode(mode);
            request.setBody(body);
            json = new ObjectMapper().writeValueAsString(request);
        } catch (JsonProcessingException e) {}
        selection.comicsRequest.execute(context, url, json);
    }

    public final void onItemRenamed(String title, String text, Long id) {
        // NOP
    }

    public final void onItemSelected(Long comicId, String title, int type) {
        // NOP
    }

    /**
     * Returns false when detached, and true only when the host is ArtworkListActivity with
     * modeFileSelect set.
     */
    public final boolean isPickMode() {
        if (getActivity() == null) {
            return false;
        } else {
            return getActivity() instanceof ArtworkListActivity && ((ArtworkListActivity) getActivity()).modeFileSelect;
        }
    }

    /**
     * Returns false without a message for null info. It shows an alert and returns false when both
     * appliedAt and appliedById are null, and returns true when either is set. The fragment must
     * be attached because the dialog uses its activity.
     */
    public static boolean canSelectArtwork(ComicListFragment fragment, ArtworkWithAdditionalMetaInfo info) {
        if (info == null)
            return false;
        if (info.getAppliedAt() == null && info.getAppliedById() == null) {
            new AlertDialog.Builder(fragment.getActivity())
                .setMessage(fragment.getActivity().getResources().getString(R.string.message_error_no_save_artwork))
                .setPositiveButton(fragment.getActivity().getResources().getString(R.string.ok), null)
                .show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the project-creation screen with request code 528, which onActivityResult handles by
     * reloading. It does nothing while a load is running or when detached, and shows a toast
     * instead when the loader has no team list yet.
     */
    public final void openCreateComic() {
        DriveListLoader data = DriveListLoader.INSTANCE;
        if (data.isBusy() || getActivity() == null) {
            return;
        }

        if (data.teamItems == null) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.message_publish_error, Toast.LENGTH_SHORT).show();
            return;
        }
        TeamsSpinnerItem item = (TeamsSpinnerItem) mSpinner.getSelectedItem();
        Intent intent = new Intent(getActivity(), ComicProjectCreateActivity.class);
        if (item != null) {
            Long defaultId = item.getTeam().getId();
            // A selected team whose id is null falls back to BrivoroPaintApp.userId; when no
            // spinner item is selected, no default_team extra is added.
            intent.putExtra("default_team", (defaultId == null) ? BrivoroPaintApp.userId : defaultId);
        }
        startActivityForResult(intent, 528);
    }

    /** Same as openCreateComic(). */
    public final void addComic() {
        openCreateComic();
    }

    public final void refreshList() {
        // Turns the spinner on first, because reloadComics itself does not.
        mSwipeRefreshLayout.setRefreshing(true);
        reloadComics();
    }

    /**
     * Acts only when the view still exists, the logged-out child 3 is showing and the user is now
     * logged in. It then shows child 0 and loads with no team filter.
     */
    public final void resetLoadingState() {
        if (mViewAnimator != null && mViewAnimator.getDisplayedChild() == 3) {
            if (ApiAuthHelper.isLoggedIn(getActivity())) {
                mViewAnimator.setDisplayedChild(0);
                DriveListLoader.INSTANCE.refresh(getActivity(), null);
            }
        }
    }

    /** Same as openCreateComic() (the toolbar's add item). */
    public final void onAddMenuClick() {
        openCreateComic();
    }

    /** Same as refreshList() (the toolbar's refresh item). */
    public final void onRefreshClick() {
        refreshList();
    }

    /** Same as resetLoadingState(). */
    public final void refresh() {
        resetLoadingState();
    }

    /** Same as reloadComics(). */
    public final void loadComics() {
        reloadComics();
    }

    /**
     * Clears the loader's comics, team list and last-page flag before load, so loading
     * starts again from the beginning rather than adding to old results. The team is null when
     * nothing is selected, otherwise the selected team's id.
     */
    public final void reloadComics() {
        TeamsSpinnerItem item = (TeamsSpinnerItem) mSpinner.getSelectedItem();
        Long team = null;
        if (item != null) {
            team = item.getTeam().getId();
        }
        DriveListLoader selection = DriveListLoader.INSTANCE;
        FragmentActivity activity = getActivity();
        selection.artworks = null;
        selection.teamItems = null;
        selection.refreshing = false;
        selection.refresh(activity, team);
    }
}
