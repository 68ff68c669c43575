/*
 * Shows one group of drawing materials (tones, tiles or items) as a two-column grid and applies a
 * tapped material to the canvas through PaintActivity's static methods. refresh stores the type
 * and group and fills the adapter from history, favorites or local storage, or starts a paged
 * remote load. onCreateView calls refresh too, so a group chosen before the view exists is shown
 * once the view is built. A tap first checks the active layer and the premium reward state. If the
 * image file is not on disk yet, the code fetches the item's detail, downloads its image and then
 * pastes it. mAdapter.items, mTask and mPage are shared with the helper listener and callback
 * classes, which receive this fragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroup;
import com.brivoro.android.paint.tablet.model.material.ItemList;
import com.brivoro.android.paint.tablet.model.material.TileList;
import com.brivoro.android.paint.tablet.model.material.ToneList;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.PremiumInducementDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.RewardVideoListener;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.util.AdUtils;
import com.brivoro.android.paint.tablet.util.GAUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class MaterialListFragment extends Fragment {

    static final String TAG = MaterialListFragment.class.getSimpleName();

    public MaterialListAdapter mAdapter;
    /**
     * Page number for the next remote list request; refresh resets it to 1, and load(1) is the
     * only call that shows the loading state.
     */
    long mPage = 1;
    boolean isLoadFinished;
    OfficialMaterialGroup group;
    /**
     * Non-null while a remote list request is held, which makes load return early; refresh drops
     * the reference so a new group can start loading.
     */
    BrivoroTask mTask;
    /**
     * Decides which list loader load uses and how executeMaterial places the decoded bitmap.
     */
    MaterialType type;
    EmptyView mEmptyView;
    RecyclerView mRecyclerView;
    /**
     * Registered in onCreate because result launchers must be registered before the fragment is
     * started.
     */
    private ActivityResultLauncher<Intent> mBillingActivityLauncher;

    private TextView mHeaderTitle;
    private ImageButton mBackButton;
    private Button mEditButton;
    /**
     * Cleared in onDestroyView, so the host has to call setListener again after the view is
     * recreated.
     */
    private MaterialListFragmentListener mListener;


    public MaterialListFragment() {
        // Required empty public constructor
    }

    /**
     * Picks the detail loader from the item's own material type, not from the fragment's type. The
     * callback later gets the local image file, or null when the detail body is null or the file
     * is missing after download. For any other material type nothing is requested and the callback
     * is never called.
     */
    private void downloadMaterial(Context context,MaterialItem item, Consumer<File> callback){
        switch (item.getMaterialType()) {
            case TILE:
                TileList.loadDetail(context, item.getId(), body -> onTileDetailLoaded(callback, context, item, body));
                break;
            case TONE:
                ToneList.loadDetail(context, item.getId(), body -> onToneDetailLoaded(callback, context, item, body));
                break;
            case ITEM:
                ItemList.loadDetail(context, item.getId(), body -> onItemDetailLoaded(callback, context, item, body));
                break;
        }

    }

    /**
     * 画像をダウンロードする
     */
    private void downloadMaterialImage(Context context,MaterialItem item, String url, Consumer<File> callback){
        // When the download finishes, the file is looked up again at the item's expected local
        // path, so the callback depends on that path existing rather than on any download result.
        MaterialUtils.downloadImage(context, item, url, () -> resolveImageFile(item, callback));
    }

    /**
     * A null body means the detail request failed; passing null lets callers dismiss their
     * progress dialog instead of waiting forever.
     */
    private void onTileDetailLoaded(Consumer<File> callback, Context context, MaterialItem item, TilesDetailResponseBody responseBody) {
        if (responseBody == null) {
            callback.accept(null);
            return;
        }
        String url = responseBody.getFile().getUrl().toString();
        downloadMaterialImage(context, item, url, callback);
    }
    private void onToneDetailLoaded(Consumer<File> callback, Context context, MaterialItem item, TonesDetailResponseBody responseBody) {
        if (responseBody == null) {
            callback.accept(null);
            return;
        }
        String url = responseBody.getFile().getUrl().toString();
        downloadMaterialImage(context, item, url, callback);
    }
    private void onItemDetailLoaded(Consumer<File> callback, Context context, MaterialItem item, ItemsDetailResponseBody responseBody) {
        if (responseBody == null) {
            callback.accept(null);
            return;
        }
        String url = responseBody.getFile().getUrl().toString();
        downloadMaterialImage(context, item, url, callback);
    }

    /**
     * Records the item as the history target before pasting. TONE and the default branch (tiles)
     * run the same identity, image and paste-start calls and differ only in the boolean flag:
     * false for tones, true for tiles. mListener is called without a null check here.
     */
    private void executeMaterial(MaterialType type, MaterialItem item, String path) {

        MaterialUtils.setHistoryTarget(item);

        switch (type) {
            case TONE:
                Bitmap tone = BitmapFactory.decodeFile(path);

                PaintActivity.nSetIdentity(path);
                PaintActivity.nSetMaterialImage32(tone, path, false);
                PaintActivity.nMaterialPasteStart(0, 0);

                mListener.onMaterialClicked(type);

                break;
            case ITEM:
                Bitmap item_ = BitmapFactory.decodeFile(path);
                // Items are added at the canvas centre using integer division, e.g. a 1001×800
                // canvas gives (500, 400).
                PaintActivity.nAddMaterial(item_, PaintActivity.nWidth() / 2, PaintActivity.nHeight() / 2);

                mListener.onMaterialClicked(type);

                break;
            default:
                Bitmap tile = BitmapFactory.decodeFile(path);

                PaintActivity.nSetIdentity(path);
                PaintActivity.nSetMaterialImage32(tile, path, true);
                PaintActivity.nMaterialPasteStart(0, 0);

                mListener.onMaterialClicked(type);

                break;
        }
    }

    private void resolveImageFile(MaterialItem item, Consumer<File> callback) {

        // requireContext throws if the fragment has detached before the download completes, so
        // this must run while the fragment is attached.
        File localFile = MaterialUtils.getImageFile(requireContext(), item);

        if (localFile.exists()) {
            callback.accept(localFile);
            return;
        }

        callback.accept(null);
    }

    /**
     * MaterialListFragmentリスナー
     */
    public interface MaterialListFragmentListener {
        /**
         * 戻るボタンを押したときの処理
         */
        void onBack();

        /**
         * お絵描きに戻る
         */
        void onMaterialClicked(MaterialType type);
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment MaterialListFragment.
     */
    public static MaterialListFragment newInstance() {
        return new MaterialListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Whatever the billing screen returns, every cell is rebound; the isAdded check skips this
        // when the fragment is no longer attached.
        mBillingActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (!isAdded()) return;

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });

        // Opens the billing screen when the premium dialog asks for it
        getChildFragmentManager().setFragmentResultListener("PremiumInducementDialogFragmentRequest", this, (requestKey, result) -> {
            int resultCode = result.getInt("PremiumInducementDialogFragmentResultCode");
            // Only result code 3 opens the billing screen; any other code from the dialog is
            // ignored.
            if (resultCode == 3) {
                GAUtils.sendOpenBillingActivity2("MaterialReward", null);
                Intent intent = BillingActivity2.createIntent(requireContext());
                mBillingActivityLauncher.launch(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_material_list2, container, false);
        // Returning true consumes touches that no child view handles, so they do not fall through
        // to views under this panel.
        rootView.setOnTouchListener((v, event) -> true);

        mHeaderTitle = rootView.findViewById(R.id.header_title);
        mEmptyView = rootView.findViewById(R.id.emptyView);
        mEmptyView.hideNoItemButton();

        mBackButton = rootView.findViewById(R.id.back_button);
        mBackButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBack();
            }
        });

        mEditButton = rootView.findViewById(R.id.edit_button);
        mEditButton.setOnClickListener(v -> {
            // Toggles edit mode; setEditMode turns the request into false for groups that are
            // neither local nor favorites.
            setEditMode(!mAdapter.editMode);
        });
        mEditButton.setText(R.string.edit);
        // Stays hidden until refresh reveals it for favorite or local groups.
        mEditButton.setVisibility(View.INVISIBLE);

        mRecyclerView = rootView.findViewById(R.id.list);

        GridLayoutManager layoutManager =
                new GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);

        List<MaterialItem> list = new ArrayList<>();

        AdapterEventListener listener = new AdapterEventListener(this);
        MaterialListAdapter adapter = new MaterialListAdapter();
        // The adapter starts with an empty list; refresh replaces items with the group's data.
        adapter.context = requireContext();
        adapter.items = list;
        adapter.listener = listener;
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);

        /**
         * Infinite Scroller
         */
        mRecyclerView.addOnScrollListener(new MaterialScrollListener(this, layoutManager));

        /**
         * Drag & Drop
         */
        ItemTouchHelper helper = new ItemTouchHelper(new MaterialTouchCallback(this));
        helper.attachToRecyclerView(mRecyclerView);

        // Uses the type and group stored by an earlier refresh call; if either is still null,
        // refresh returns at once and the grid stays empty.
        refresh(type, group);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListener = null;
    }


    /**
     * The dialog is dismissed in every case, but the material is applied only when a file arrived;
     * a null file fails with no message.
     */
    private void onItemFileReady(MaterialItem item, ProgressDialog dialog, File file) {

        if (file != null) {
            executeMaterial(type, item, file.getAbsolutePath());
        }

        dialog.dismiss();
    }

    final void onDeleteClick(int position) {

        // Deletion is allowed only for local groups; other groups ignore the request.
        if (!group.isLocal()) {
            return;
        }

        MaterialItem item = mAdapter.items.get(position);

        if (item == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.material_delete_dialog_title)
                .setMessage(R.string.material_delete_dialog_message)
                .setPositiveButton(R.string.delete, (dialog1, which) -> {
                    // After deleting, the list is re-read from storage. If nothing is left the
                    // panel closes through onBack; otherwise the old and new lists are diffed.
                    MaterialUtils.deleteLocal(getContext(), item);

                    List<MaterialItem> materials = MaterialUtils.getLocal(getContext(), type);
                    if (materials.isEmpty()) {
                        if (mListener != null) {
                            mListener.onBack();
                        }
                    } else {
                        // The diff is computed before mAdapter.items is replaced, so the callback
                        // that receives mAdapter still sees the pre-delete list.
                        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(
                                new MaterialDiffCallback(mAdapter, materials));
                        mAdapter.items = new ArrayList<>(materials);
                        diff.dispatchUpdatesTo(mAdapter);
                    }

                })
                .setNegativeButton(R.string.cancel, (a, b) -> {
                }).setCancelable(false)
                .create();

        //when the dialog shows, set the POSITIVE button text to red
        dialog.setOnShowListener(dialogInterface -> {
            // The positive button exists only after the dialog is shown, so its colour is set in
            // the show listener.
            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setTextColor(this.getResources().getColor(R.color.gnt_red, null));
        });

        dialog.show();
    }

    final void onFavoriteClick(int position) {
        MaterialItem item = mAdapter.items.get(position);

        if (item == null) {
            return;
        }

        // Toggles the favorite flag. Removal is immediate. Adding needs the image on disk, so the
        // image is downloaded first when it is missing.
        if (MaterialUtils.isFavorited(getContext(), item)) {
            MaterialUtils.deleteFavorite(getContext(), item);

            mAdapter.notifyItemChanged(position);

        } else {

            File localFile = MaterialUtils.getImageFile(requireContext(), item);
            if (localFile != null && localFile.exists()) {
                MaterialUtils.addFavorite(getContext(), item);

                mAdapter.notifyItemChanged(position);
            } else {
                ProgressDialog dialog = new ProgressDialog(requireContext());
                dialog.setMessage(getString(R.string.message_processing));
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();

                // The captured position is reused after the asynchronous download, so it assumes
                // the list has not changed meanwhile.
                downloadMaterial(requireContext(), item, file -> {

                    dialog.dismiss();

                    if (file != null) {
                        MaterialUtils.addFavorite(getContext(), item);

                        mAdapter.notifyItemChanged(position);
                    } else {
                        // A failed download leaves the item unfavorited and only shows an error
                        // message.
                        new AlertDialog.Builder(requireContext())
                                .setMessage(R.string.material_add_favorite_error)
                                .setPositiveButton(R.string.ok, (dialog1, which) -> {

                                })
                                .create()
                                .show();
                    }
                });
            }
        }
    }

    final void onItemClick(int position) {

        // Taps do nothing in edit mode, so editing controls are not mixed with pasting.
        if (mAdapter.editMode) {
            return;
        }

        // The checks run in a fixed order: invisible layer, text or folder layer, locked layer.
        // The first match shows its toast and stops. The variable named visible holds true when
        // the active layer is invisible.
        boolean visible = PaintActivity.isActiveLayerInvisible();

        if (visible) {
            Toast.makeText(requireContext(), com.brivoro.android.paint.tablet.R.string.message_warning_invisible_layer, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean valid = PaintActivity.isActiveLayerTextOrFolder();

        if (valid) {
            Toast.makeText(requireContext(), com.brivoro.android.paint.tablet.R.string.message_warning_invalid_layer, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean locked = PaintActivity.isActiveLayerLocked();

        if (locked) {
            Toast.makeText(requireContext(), R.string.message_warning_locked_layer, Toast.LENGTH_SHORT).show();
            return;
        }

        MaterialItem item = mAdapter.items.get(position);

        // A reward is required only when the item is premium, an ad request is needed, and no
        // reward is held yet. Any one of these being false lets the paste go ahead.
        boolean boolNeedReward = item.getIsPremium() &&
                AdUtils.needSendRequestAd(requireContext()) &&
                !MaterialUtils.hasReward(requireContext());

        if (boolNeedReward) {
            // show inducement dialog
            IronSource.setLevelPlayRewardedVideoListener(new RewardVideoListener(this, 1));
            PremiumInducementDialogFragment.newInstance("material_reward_Android",
                    R.string.premium_inducement_title_material, R.string.premium_inducement_message)
                    .show(getChildFragmentManager(), "PremiumInducementDialogFragment");
            return;
        }

        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage(getString(R.string.message_processing));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();

        // A cached file is applied immediately and the spinner closed in the same call; otherwise
        // the image is fetched asynchronously and onItemFileReady closes it.
        File localFile = MaterialUtils.getImageFile(requireContext(),item);

        if (localFile != null && localFile.exists()) {
            executeMaterial(type, item, localFile.getAbsolutePath());

            dialog.dismiss();
        } else {

            // Without an id no detail can be requested, so the tap ends silently.
            if (item.getId() == null) {
                dialog.dismiss();
                return;
            }

            downloadMaterial(requireContext(), item, file -> onItemFileReady(item, dialog, file));
        }
    }

    /**
     * Allows one list request at a time. The callbacks receive this fragment and the page they
     * answer, so a later page can be told apart from the first.
     */
    final void load(long page) {

        if (mTask != null) {
            return;
        }

        if (page == 1) {
            mEmptyView.showLoading();
        }

        // There is no default case, so for any other type mTask stays null and nothing loads.
        switch (type) {
            case TONE:
                mTask = ToneList.loadList(requireContext(), group.getId(), page, new ToneListCallback(this, page));
                break;
            case ITEM:
                mTask = ItemList.loadList(requireContext(), group.getId(), page, new ItemListCallback(this, page));
                break;
            case TILE:
                mTask = TileList.loadList(requireContext(), group.getId(), page, new TileListCallback(this, page));
                break;
        }
    }

    public void refresh() {
        // Re-applies the stored type and group, which restarts from page 1.
        refresh(type, group);
    }

    public void refresh(MaterialType type, OfficialMaterialGroup group) {

        // Null type or group leaves the current state unchanged.
        if (type == null || group == null) {
            return;
        }

        this.type = type;
        this.group = group;
        this.mPage = 1;

        if (mTask != null) {
            // The reference is only dropped here; a response already on its way still reaches its
            // callback.
            mTask = null;
        }

        // The view isn't created yet; the material is loaded on view creation.
        if (mEmptyView == null) {
            return;
        }

        // Everything from here on needs the views from onCreateView.
        mHeaderTitle.setText(group.getName());

        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showLoading();

        mEditButton.setVisibility(View.INVISIBLE);

        // Remote groups keep data empty here, so the grid is cleared right after load starts the
        // first page request.
        List<MaterialItem> data = new ArrayList<>();

        if (group.isHistory()) {
            data = MaterialUtils.getHistory(requireContext(), type);
            if (data.isEmpty()) {

                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setNoItemMessage(getString(R.string.material_list_empty_history));
                mEmptyView.showNoItem();
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }

        } else if (group.isFavorite()) {
            data = MaterialUtils.getFavorite(requireContext(), type);
            if (data.isEmpty()) {

                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setNoItemMessage(getString(R.string.material_list_empty_favorite));
                mEmptyView.showNoItem();
            } else {
                mEditButton.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }

        } else if (group.isLocal()) {
            // Local groups show the grid and edit button even when empty; no empty-list message is
            // shown for them.
            mEditButton.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            data = MaterialUtils.getLocal(requireContext(), type);

        } else {
            load(mPage);

        }

        // Every refresh leaves edit mode, which also rebinds all cells.
        setEditMode(false);

        // Set before the diff is dispatched, so rebound cells already see whether the group is
        // local.
        mAdapter.isLocal = group.isLocal();

        // Computed before items is replaced, as in onDeleteClick; the new list is copied so later
        // edits to data do not reach the adapter.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new MaterialDiffCallback(mAdapter, data));
        mAdapter.items = new ArrayList<>(data);
        diff.dispatchUpdatesTo(mAdapter);
    }

    private void setEditMode(boolean editMode) {

        // Only local and favorite groups can be edited, e.g. a history group asked for true still
        // ends with editMode false.
        boolean canEdit = group.isLocal() || group.isFavorite();

        mAdapter.editMode = canEdit && editMode;
        mAdapter.notifyDataSetChanged();

        // Hides the back button while editing, so leaving requires tapping the finish label first.
        mBackButton.setVisibility(mAdapter.editMode ? View.INVISIBLE : View.VISIBLE);
        mEditButton.setText(mAdapter.editMode ? R.string.finish2 : R.string.edit);
    }

    public void setListener(MaterialListFragmentListener listener) {
        // Needed before any tap that calls onMaterialClicked, and again after each view
        // recreation, since onDestroyView clears it.
        mListener = listener;
    }
}
