/*
 * Shows one group of drawing materials (tiles, tones or items) in a two-column grid and applies a
 * chosen material to the canvas through static PaintActivity calls. bindList is the entry point:
 * it stores the type and group, resets paging, and fills the adapter from stored history, favorite
 * or local lists, or starts a remote request through loadPage. loadPage builds a JSON request for
 * the type, runs it on the AsyncTask thread pool and records it in currentRequest, which blocks
 * further loads while set. View fields stay null until onCreateView, so a bindList call made
 * earlier only stores its arguments.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.MaterialPalette;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.interfaces.materials.list.request.MaterialsListBodyRequestable;
import com.brivoro.drive.api.json.materials.items.list.request.ItemsListRequest;
import com.brivoro.drive.api.json.materials.items.list.request.ItemsListRequestBody;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponse;
import com.brivoro.drive.api.json.materials.tiles.list.request.TilesListRequest;
import com.brivoro.drive.api.json.materials.tiles.list.request.TilesListRequestBody;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponse;
import com.brivoro.drive.api.json.materials.tones.list.request.TonesListRequest;
import com.brivoro.drive.api.json.materials.tones.list.request.TonesListRequestBody;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import annotation.MaterialGroupKind;
import annotation.OfficialMaterialGroup;
import app.ads.DispatchHandler;
import app.cache3.TaskDispatcher;
import app.cleanup.ItemsLoader;
import app.cleanup.MaterialLoader;
import app.cleanup.TilesLoader;
import app.cleanup.TonesLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class MaterialListFragment extends Fragment {

    /**
     * Page index before the first; bindList sets currentPage to INITIAL_PAGE + 1, so remote paging
     * starts at page 1.
     */
    public static final int INITIAL_PAGE = 0;
    public MaterialType materialType;
    public OfficialMaterialGroup listCategory;
    public TextView headerTitle;
    public RecyclerView materialList;
    public MaterialAdapter adapter;
    public EmptyView emptyView;
    public ImageButton backButton;
    public Button editButton;
    /**
     * Next page to request; 1 from the constructor and reset to 1 by every bindList.
     */
    public long currentPage;
    @Nullable
    public ApiRequestTask2 currentRequest;
    public ActivityResultLauncher<Intent> activityLauncher;
    public boolean pendingReload;

    @Nullable
    public MaterialPalette palette;

    public MaterialListFragment() {
        this.currentPage = 1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity result and the premium dialog result are each handled by their own
        // ActivityActionRunnable holding this fragment; registerForActivityResult has to be called
        // in the creation phase like this, before the fragment is started.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityActionRunnable(this));
        getChildFragmentManager().setFragmentResultListener("PremiumInducementDialogFragmentRequest", this, new ActivityActionRunnable(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getId();

        View rootView = inflater.inflate(R.layout.fragment_material_list2, container, false);
        // The root consumes every touch, so taps on empty areas of this panel do not reach views
        // beneath it.
        rootView.setOnTouchListener((v, event) -> true);

        this.headerTitle = rootView.findViewById(R.id.header_title);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        emptyView.hideNoItemButton();
        this.backButton = rootView.findViewById(R.id.back_button);
        this.backButton.setOnClickListener(new PaletteClickListener(this, 0));
        this.editButton = rootView.findViewById(R.id.edit_button);
        this.editButton.setOnClickListener(new PaletteClickListener(this, 1));
        this.editButton.setText(R.string.edit);
        // Edit starts hidden; bindList shows it only for local groups and for favorites that have
        // items.
        this.editButton.setVisibility(View.INVISIBLE);
        this.materialList = rootView.findViewById(R.id.list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false);
        this.materialList.setLayoutManager(gridLayoutManager);
        Context adapterContext = requireContext();
        ArrayList<MaterialItem> items = new ArrayList<>();
        // The adapter starts with an empty list and its context and handler set directly; bindList
        // later swaps in the real items through a diff.
        DispatchHandler itemHandler = new DispatchHandler(this, 21);
        MaterialAdapter listAdapter = new MaterialAdapter();
        listAdapter.context = adapterContext;
        listAdapter.items = items;
        listAdapter.handler = itemHandler;
        this.adapter = listAdapter;
        this.materialList.setAdapter(adapter);
        // The scroll listener gets the same layout manager the grid uses.
        this.materialList.addOnScrollListener(new InfiniteScrollListener(this, gridLayoutManager));
        ItemMoveCallback itemTouchCallback = new ItemMoveCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(materialList);

        // Binds any type and group stored before the view existed; bindList returns early if
        // either is still null.
        bindList(this.materialType, this.listCategory);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.palette = null;
    }

    /**
     * Looks up a material's details through the loader for its type and wraps the caller's
     * consumer in a MaterialDownloadConsumer, passing 0 for tiles, 1 for tones and 2 for items. A
     * type outside these three cases does nothing and the consumer is not called.
     */
    public final void fetchMaterial(Context context, MaterialItem item, Consumer consumer) {
        switch (item.getMaterialType()) {
            case TILE:
                TilesLoader.fetchDetail(context, item.getId(), new MaterialDownloadConsumer(this, consumer, context, item, 0));
                break;
            case TONE:
                TonesLoader.fetchDetail(context, item.getId(), new MaterialDownloadConsumer(this, consumer, context, item, 1));
                break;
            case ITEM:
                ItemsLoader.fetchDetail(context, item.getId(), new MaterialDownloadConsumer(this, consumer, context, item, 2));
                break;
        }
    }

    /**
     * Decodes the downloaded file and hands it to the canvas: items are added as a bitmap at the
     * canvas center, while tones and every other type set the identity and image and start a paste
     * at the origin, differing only in the flag given to nSetMaterialImage32 (false for tones,
     * true otherwise). The item is stored in MaterialUtils.pendingItem first, and in each branch
     * the palette listener, when there is one, is told the type.
     */
    public final void applyMaterial(MaterialType materialType, MaterialItem item, String completeFilePath) {
        Objects.toString(materialType);
        MaterialUtils.pendingItem = item;

        Bitmap bitmap;
        switch (materialType) {
            case ITEM:
                bitmap = BitmapFactory.decodeFile(completeFilePath);
                // Center by integer division: a 1001 by 600 canvas places the item at (500, 300).
                PaintActivity.nAddMaterial(bitmap, PaintActivity.nWidth() / 2, PaintActivity.nHeight() / 2);
                if (palette != null && palette.listener != null) {
                    // The listener is cast to PaintFragmentCallbacks, so if it is some other type
                    // a ClassCastException is thrown here.
                    PaintFragmentCallbacks callbacks = (PaintFragmentCallbacks) palette.listener;
                    callbacks.onMaterialTypeSelected(materialType);
                }

                return;

            case TONE:
                bitmap = BitmapFactory.decodeFile(completeFilePath);
                PaintActivity.nSetIdentity(completeFilePath);
                PaintActivity.nSetMaterialImage32(bitmap, completeFilePath, false);
                PaintActivity.nMaterialPasteStart(0.0f, 0.0f);
                if (palette != null && palette.listener != null) {
                    PaintFragmentCallbacks callbacks = (PaintFragmentCallbacks) palette.listener;
                    callbacks.onMaterialTypeSelected(materialType);
                }

                return;
            default:
                bitmap = BitmapFactory.decodeFile(completeFilePath);
                PaintActivity.nSetIdentity(completeFilePath);
                PaintActivity.nSetMaterialImage32(bitmap, completeFilePath, true);
                PaintActivity.nMaterialPasteStart(0.0f, 0.0f);
                if (palette != null && palette.listener != null) {
                    PaintFragmentCallbacks callbacks = (PaintFragmentCallbacks) palette.listener;
                    callbacks.onMaterialTypeSelected(materialType);
                }
                return;
        }
    }

    /**
     * Requests one page of official materials in the current group. Each type builds its own
     * request body (page, official only, this group's id as the only filter, group ordering, 100
     * per page), serializes it with Jackson, and runs an ApiRequestTask2 on the AsyncTask pool
     * with context, path and JSON as its three parameters. Results go to a MaterialResultHandler
     * that holds the page and a type index: 0 tile, 1 tone, 2 item.
     */
    public final void loadPage(long page) {
        // Only one request at a time: while currentRequest is set, every later call does nothing
        // until it is cleared.
        if (this.currentRequest != null) return;

        // Only the first page switches the empty view to child 0; later pages leave the current
        // display as it is.
        if (page == 1) {
            emptyView.setDisplayedChild(0);
        }

        switch (materialType) {
            case TILE: {
                Object[] params = new Object[3];
                params[0] = requireContext();
                Long[] groupIds = {listCategory.groupId};
                MaterialResultHandler handler = new MaterialResultHandler(this, page, 0);
                ApiRequestTask2 task = new ApiRequestTask2(TilesListResponse.class, 3, new TaskDispatcher(handler, 11));
                String url = MaterialLoader.buildPathPrefix(MaterialType.TILE);
                TilesListRequest request = new TilesListRequest();
                TilesListRequestBody body = new TilesListRequestBody();
                body.setPage(page);
                body.setIsOfficial(Boolean.TRUE);
                params[1] = url;
                body.setOfficialMaterialGroupFilters(Arrays.asList(groupIds));
                body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
                // With 100 per page, page 3 covers items 201 to 300 in group order.
                body.setItemsPerPage(100L);
                request.setBody(body);
                try {
                    Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                    params[2] = new ObjectMapper().writeValueAsString(request);
                    task.executeOnExecutor(executor, params);
                } catch (Exception e) {
                    // Reached when serialization or the launch throws; the handler is called
                    // directly instead of through a task result.
                    handler.onResultReady();
                }
                // Recorded on both paths, so the guard at the top of this method sees it.
                this.currentRequest = task;
                break;
            }

            // Same steps as the tile case, using tone request and response classes, type index 1
            // and its own dispatcher code.
            case TONE: {
                Object[] params = new Object[3];
                params[0] = requireContext();
                Long[] groupIds = {listCategory.groupId};
                MaterialResultHandler handler = new MaterialResultHandler(this, page, 1);
                ApiRequestTask2 task = new ApiRequestTask2(TonesListResponse.class, 3, new TaskDispatcher(handler, 14));
                String url = MaterialLoader.buildPathPrefix(MaterialType.TONE);
                TonesListRequest request = new TonesListRequest();
                TonesListRequestBody body = new TonesListRequestBody();
                body.setPage(page);
                body.setIsOfficial(Boolean.TRUE);
                params[1] = url;
                body.setOfficialMaterialGroupFilters(Arrays.asList(groupIds));
                body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
                body.setItemsPerPage(100L);
                request.setBody(body);
                try {
                    Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                    params[2] = new ObjectMapper().writeValueAsString(request);
                    task.executeOnExecutor(executor, params);
                } catch (Exception e) {
                    handler.onResultReady();
                }
                this.currentRequest = task;
                break;
            }
            // Same steps again for items, with item classes and type index 2.
            case ITEM: {
                Object[] params = new Object[3];
                params[0] = requireContext();
                Long[] groupIds = {listCategory.groupId};
                MaterialResultHandler handler = new MaterialResultHandler(this, page, 2);
                ApiRequestTask2 task = new ApiRequestTask2(ItemsListResponse.class, 3, new TaskDispatcher(handler, 8));
                String url = MaterialLoader.buildPathPrefix(MaterialType.ITEM);
                ItemsListRequest request = new ItemsListRequest();
                ItemsListRequestBody body = new ItemsListRequestBody();
                body.setPage(page);
                body.setIsOfficial(Boolean.TRUE);
                params[1] = url;
                body.setOfficialMaterialGroupFilters(Arrays.asList(groupIds));
                body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
                body.setItemsPerPage(100L);
                request.setBody(body);
                try {
                    Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                    params[2] = new ObjectMapper().writeValueAsString(request);
                    task.executeOnExecutor(executor, params);
                } catch (Exception e) {
                    handler.onResultReady();
                }
                this.currentRequest = task;
                break;
            }
        }
    }

    /**
     * Resets the list for a new type and group; if either argument is null nothing changes at all.
     */
    public final void bindList(MaterialType materialType, OfficialMaterialGroup listCategory) {
        if (materialType == null || listCategory == null) return;

        materialType.toString();

        this.materialType = materialType;
        this.listCategory = listCategory;
        // Always page 1 after a bind, since INITIAL_PAGE is 0.
        this.currentPage = MaterialListFragment.INITIAL_PAGE + 1;


        // Dropping the reference unblocks loadPage for the new group; the old task itself is not
        // cancelled here.
        if (currentRequest != null) {
            // Forget the previous request
            this.currentRequest = null;
        }

        // emptyView is null until onCreateView, so before the view exists only the fields above
        // are stored; onCreateView calls this method again with them.
        if (emptyView == null) {
            materialType.toString();
            return;
        }

        this.headerTitle.setText(listCategory.name);

        // Every bind starts with the grid hidden, the empty view on child 0 and edit hidden; each
        // branch below then reveals what it needs.
        materialList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setDisplayedChild(0);
        this.editButton.setVisibility(View.INVISIBLE);

        List<MaterialItem> storedMaterials;
        // Group id 1 selects the history list, and it is checked before the favorite and local
        // tests.
        if (listCategory.groupId == 1L) {
            // Load history
            storedMaterials = MaterialUtils.getStoredMaterials(requireContext(), materialType, MaterialGroupKind.HISTORY);
            if (storedMaterials.isEmpty()) {
                materialList.setVisibility(View.GONE);
                emptyView.setNoItemMessage(getString(R.string.material_list_empty_history));
                // Both the history and favorite branches pair child 2 with the no-item message
                // they set just before.
                emptyView.setDisplayedChild(2);
            } else {
                materialList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else if (listCategory.isFavorite()) {
            // Load favorite
            storedMaterials = MaterialUtils.getStoredMaterials(requireContext(), materialType, MaterialGroupKind.FAVORITE);
            if (storedMaterials.isEmpty()) {
                materialList.setVisibility(View.GONE);
                emptyView.setNoItemMessage(getString(R.string.material_list_empty_favorite));
                emptyView.setDisplayedChild(2);
            } else {
                this.editButton.setVisibility(View.VISIBLE);
                materialList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else if (listCategory.isLocal()) {
            // Load locally saved materials
            this.editButton.setVisibility(View.VISIBLE);
            materialList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            storedMaterials = MaterialUtils.getStoredMaterials(requireContext(), materialType, MaterialGroupKind.LOCAL);
        } else {
            // Load remote materials
            storedMaterials = new ArrayList<>();
            // Remote groups start with an empty list; loadPage adds results later, starting from
            // page 1.
            this.loadPage(currentPage);
        }

        // Every rebind leaves edit mode.
        updateEditMode(false);
        // Per-item buttons appear only for local groups.
        this.adapter.showButtons = listCategory.isLocal();
        MaterialAdapter listAdapter = this.adapter;
        // The diff is taken against the adapter's current items before they are replaced; swapping
        // these steps would compare the new list with itself and dispatch no changes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MaterialDiffCallback(listAdapter, storedMaterials));
        // The adapter gets its own copy, so later changes to the stored list do not alter what it
        // shows.
        listAdapter.items = new ArrayList<>(storedMaterials);
        diffResult.dispatchUpdatesTo(listAdapter);
    }

    /**
     * Compact mode turns on only when editing a local or favorite group; for any other group it
     * stays off even when editing is true. While compact, back is hidden and edit is relabeled as
     * finish.
     */
    public final void updateEditMode(boolean editing) {
        boolean compactMode = (listCategory.isLocal() || listCategory.isFavorite()) && editing;
        adapter.compact = compactMode;
        // A full refresh, since the compact flag applies to every cell.
        adapter.notifyDataSetChanged();
        backButton.setVisibility(compactMode ? View.INVISIBLE : View.VISIBLE);
        editButton.setText(compactMode ? R.string.finish2 : R.string.edit);
    }
}
