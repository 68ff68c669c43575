/*
 * Shows the saved versions of one comic page or one illustration in a grid, and lets the user
 * refresh, delete, apply or open a version, or import a draft. The factory methods store the item
 * type and ids in the arguments. onCreateView uses them to pick a shared VersionsModel singleton,
 * set its ids and wire every listener. The model answers through VersionsListener callbacks that
 * refill the adapter, stop the spinner and reset the buttons. onActivityCreated starts the first
 * load, and onDetach removes the listener so later callbacks no longer reach this fragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewAnimator;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.versions.ComicVersionsModel;
import com.brivoro.android.paint.tablet.model.versions.IllustrationVersionsModel;
import com.brivoro.android.paint.tablet.model.versions.VersionsModel;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.adapter.VersionGridAdapter;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.brivoro.drive.api.json.resources.enums.VersionStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class VersionListFragment extends Fragment
        implements DraftImportDialogFragment.ImportListener {

    private Toolbar toolbar;
    /**
     * Child 0 shows while loading or retrying, child 1 holds the grid, and child 2 replaces child
     * 0 when a load fails before any list appears.
     */
    ViewAnimator viewAnimator;
    SwipeRefreshLayout refreshLayout;
    private Button networkErrorButton;
    GridView versionGrid;
    Button applyButton;
    Button openButton;
    VersionGridAdapter versionAdapter;
    /**
     * Grid position of the version with the latest appliedAt, treated as the one currently open;
     * clicking it leaves apply disabled.
     */
    int selectedIndex;

    /**
     * Singleton shared with any other user of the same model class; the ids set on it decide which
     * item every load, delete and apply targets.
     */
    VersionsModel versionModel;

    /**
     * まんが用のバージョン一覧を表示するフラグメントを作成します
     * @param comicId まんがID
     * @param comicItemId ページID
     * @return フラグメント
     */
    public static Fragment newComicInstance(final Type type, final Long comicId, final Long comicItemId) {
        // comicId and comicItemId must not be null, because putLong takes a primitive long and
        // auto-unboxing a null Long throws NullPointerException.
        Fragment fragment = new VersionListFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putLong("comic_id", comicId);
        args.putLong("page_id", comicItemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * イラスト用のバージョン一覧を表示するフラグメントを作成します
     * @param artworkId イラストID
     * @return フラグメント
     */
    public static Fragment newArtworkInstance(final Type type, final Long artworkId) {
        // artworkId must not be null for the same unboxing reason; no comic or page ids are
        // stored.
        Fragment fragment = new VersionListFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putLong("artwork_id", artworkId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_version, container, false);

        toolbar = v.findViewById(R.id.toolbar);

        viewAnimator = v.findViewById(R.id.viewAnimator);
        refreshLayout = v.findViewById(R.id.swipe_layout);
        networkErrorButton = v.findViewById(R.id.button_network_error);
        versionGrid = v.findViewById(R.id.gridview_version);
        applyButton = v.findViewById(R.id.button_apply);
        openButton = v.findViewById(R.id.button_open);
        // Default model, so versionModel is never null when the type matches neither case; in that
        // case no ids are set on it.
        versionModel = ComicVersionsModel.getInstance();

        // The arguments must come from one of the factory methods, otherwise getArguments() or the
        // "type" entry can be null and this switch throws.
        switch ((Type)getArguments().get("type")) {
            case COMICITEM:
                versionModel = ComicVersionsModel.getInstance();
                versionModel.setComicId(getArguments().getLong("comic_id"));
                versionModel.setComicItemId(getArguments().getLong("page_id"));
                break;
            case ILLUSTRATION:
                versionModel = IllustrationVersionsModel.getInstance();
                versionModel.setIllustrationId(getArguments().getLong("artwork_id"));
                break;
            default:
                break;

        }

        toolbar.inflateMenu(R.menu.toolbar_comic_item_version);

        // Starts empty; rows only appear once onLoaded or a restored state fills it.
        versionAdapter = new VersionGridAdapter(getActivity(), new ArrayList<Version>());
        versionGrid.setAdapter(versionAdapter);
        // Both buttons stay disabled until a version is loaded and checked.
        applyButton.setEnabled(false);
        openButton.setEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getActivity().finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {

                // Requests are skipped while the model is busy so that two loads never overlap;
                // the spinner is turned on by hand because this path bypasses the swipe gesture.
                if (menuItem.getItemId() == R.id.action_refresh) {
                    if (!versionModel.isBusy()) {
                        refreshLayout.setRefreshing(true);
                        applyButton.setEnabled(false);
                        openButton.setEnabled(false);
                        versionModel.loadVersions(getActivity().getApplicationContext());
                    }
                }

                if (menuItem.getItemId() == R.id.action_replace) {
                    if (!versionModel.isBusy()) {

                        DraftImportDialogFragment fragment = new DraftImportDialogFragment();
                        // This fragment implements DraftImportDialogFragment.ImportListener, and
                        // setting it as the target links the dialog to it.
                        fragment.setTargetFragment(VersionListFragment.this, 0);
                        fragment.show(getFragmentManager(), "");

                    }
                }

                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe shows the spinner itself; when the model is busy the spinner keeps
                // running until the pending request's callback stops it.
                if (!versionModel.isBusy()) {
                        applyButton.setEnabled(false);
                        openButton.setEnabled(false);
                        versionModel.loadVersions(getActivity().getApplicationContext());
                }
            }
        });
        networkErrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Switching back to child 0 before retrying means a second failure shows the error
                // view again, not a toast, because onError checks for child 0.
                viewAnimator.setDisplayedChild(0);
                versionModel.loadVersions(getActivity().getApplicationContext());
            }
        });
        versionAdapter.listener = new VersionGridAdapter.VersionActionListener() {
            @Override
            public void onVersionDelete(final Long version) {

                if (!versionModel.isBusy()) {

                    // Deletion only runs after confirmation; the reload then comes from onDeleted,
                    // which keeps the spinner going until onLoaded.
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.message_agree_delete)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    applyButton.setEnabled(false);
                                    refreshLayout.setRefreshing(true);
                                    versionModel.deleteVersion(getActivity().getApplicationContext(), version);
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
            }
        };
        versionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                versionAdapter.notifyDataSetChanged();

                if (!versionModel.isBusy()) {

                    // Clicking the version that is already open allows reopening it but not
                    // applying it again.
                    if (position == selectedIndex) {
                        // 今開いているバージョンはdisable
                        applyButton.setEnabled(false);
                        openButton.setEnabled(true);
                    } else {
                        // If reading the clicked item fails, both buttons are disabled, so neither
                        // handler acts on a bad position.
                        try {
                            Version version = versionAdapter.getItem(position);
                            openButton.setEnabled(true);
                            // READY is the only status that enables apply; others disable it.
                            // READY のもののみactivate
                            applyButton.setEnabled(VersionStatus.READY.equals(version.getStatus()));
                        } catch (Exception e) {
                            applyButton.setEnabled(false);
                            openButton.setEnabled(false);
                        }

                    }
                }
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The status is checked again here, so a version that is not READY is never sent
                // to applyVersion, whatever the button state.
                Version version = versionAdapter.getItem(versionGrid.getCheckedItemPosition());
                if (!VersionStatus.READY.equals(version.getStatus())) {
                    return;
                }
                applyButton.setEnabled(false);
                openButton.setEnabled(false);
                refreshLayout.setRefreshing(true);
                // onApplied reloads the list, which moves selectedIndex to the newly applied
                // version.
                versionModel.applyVersion(getActivity().getApplicationContext(), version.getVersionNumber());
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Version version = versionAdapter.getItem(versionGrid.getCheckedItemPosition());

                applyButton.setEnabled(false);
                openButton.setEnabled(false);

                Intent intent;
                // Repeats the model setup from onCreateView so the shared singleton points at this
                // fragment's ids before the editor opens.
                switch ((Type)getArguments().get("type")) {
                    case COMICITEM:
                        versionModel = ComicVersionsModel.getInstance();
                        versionModel.setComicId(getArguments().getLong("comic_id"));
                        versionModel.setComicItemId(getArguments().getLong("page_id"));
                        // Comic versions pass both the comic and page ids with Type.COMIC; the URL
                        // comes from the version's source file.
                        intent = PaintActivity.createVersionIntent(getActivity(), getArguments().getLong("comic_id"), getArguments().getLong("page_id"), version.getVersionNumber(), version.getSourceFile().getUrl().toString(), Type.COMIC);
                        break;
                    case ILLUSTRATION:
                        versionModel = IllustrationVersionsModel.getInstance();
                        versionModel.setIllustrationId(getArguments().getLong("artwork_id"));
                        intent = PaintActivity.createVersionIntent(getActivity(), getArguments().getLong("artwork_id"), null, version.getVersionNumber(), version.getSourceFile().getUrl().toString(), Type.ILLUSTRATION);
                        break;
                    // For any other type nothing launches and both buttons stay disabled until the
                    // next load.
                    default:
                        return;

                }

                // Request code 400 is matched in onActivityResult to reload the list when the
                // editor returns.
                startActivityForResult(intent, 400);
            }
        });
        versionModel.setListener(new VersionsModel.VersionsListener() {

            @Override
            public void onLoaded(final List<Version> versions) {
                // A null or empty result leaves the grid and the buttons unchanged, but shows the
                // list layout and stops the refresh spinner.
                if ((versions != null) && (versions.size() != 0)) {
                    // Picks the version with the latest appliedAt; null dates are skipped, and on
                    // equal dates the lower index wins. Example: dates [null, d1, d2] with d2
                    // after d1 give position 1, then position 2. If every date is null, the result
                    // is position 0.
                    int position;
                    if (versions.size() == 1) {
                        position = 0;
                    } else {
                        Date maxDate = null;
                        position = 0;
                        for (int i = 0; i < versions.size(); i++) {
                            Version version = versions.get(i);
                            Date date = version.getAppliedAt();
                            if (date != null) {
                                // Date.compareTo returns -1 when maxDate is earlier than date, so
                                // only a strictly later date replaces it.
                                if ((maxDate == null) || (maxDate.compareTo(date) == -1)) {
                                    maxDate = date;
                                    position = i;
                                }
                            }
                        }
                    }
                    selectedIndex = position;

                    viewAnimator.setDisplayedChild(1);
                    versionGrid.setItemChecked(selectedIndex, true);
                    // The adapter's selectedPosition is set before its rows are replaced.
                    versionAdapter.selectedPosition = selectedIndex;
                    versionAdapter.clear();
                    versionAdapter.addAll(versions);

                    // Only open is enabled, because the checked item is the open version, which
                    // apply excludes.
                    openButton.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                } else {
                    viewAnimator.setDisplayedChild(1);
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onDeleted() {
                // Deletion and apply both end in a fresh load; the spinner stays on until onLoaded
                // or onError.
                versionModel.loadVersions(getActivity().getApplicationContext());
            }

            @Override
            public void onApplied() {
                versionModel.loadVersions(getActivity().getApplicationContext());
            }

            @Override
            public void onError(final String message) {
                // A failure before any list has shown switches to the error view with its retry
                // button; once the grid is visible, a toast reports the error and the list stays
                // in place.
                if (viewAnimator.getDisplayedChild() == 0) {
                    viewAnimator.setDisplayedChild(2);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                refreshLayout.setRefreshing(false);
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the state is restored and the singleton still holds versions, the grid is refilled
        // without a request; selectedIndex and the checked item are not restored here.
        if ((savedInstanceState != null) && (versionModel.getVersions() != null)) {
            versionAdapter.clear();
            versionAdapter.addAll(versionModel.getVersions());
            viewAnimator.setDisplayedChild(1);
        } else {
            // Cancels any request still pending on the shared model before starting this
            // fragment's own load.
            versionModel.cancel();
            versionModel.loadVersions(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the editor reloads the list, whatever the result code.
        if (requestCode == 400) {
                refreshLayout.setRefreshing(true);
                applyButton.setEnabled(false);
                openButton.setEnabled(false);
                versionModel.loadVersions(getActivity().getApplicationContext());
        }
    }

    /**
     * Cancelling the import needs no action; nothing was changed before the dialog.
     */
    @Override
    public void onImportCancelled() {

    }

    /**
     * ダイアログにて選択された下書きのインポート後処理
     * @param filePath 選択された下書き
     */
    @Override
    public void onDraftChosen(final String filePath) {
        // At least one loaded version is required, because the draft is opened against the version
        // number of the first grid item.
        if ((versionAdapter == null) || (versionAdapter.getCount() <= 0)) {
            return;
        }
        Version version = versionAdapter.getItem(0);

        applyButton.setEnabled(false);
        openButton.setEnabled(true);
        refreshLayout.setRefreshing(true);
        // Open is left enabled while the model handles the draft; apply stays disabled.
        versionModel.openVersion(getActivity().getApplicationContext(), filePath, version.getVersionNumber());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The callbacks call getActivity(), which returns null after detach, so the listener is
        // removed from the shared model here.
        versionModel.setListener(null);
    }


}
