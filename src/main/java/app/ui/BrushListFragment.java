/*
 * Shows a list of brushes or erasers held in an activity-scoped BrushViewModel. The "is_brush" and
 * "is_normal" arguments decide which LiveData lists and selections are observed and which buttons
 * appear: only a filter button on the normal brush list, and add/duplicate/remove/up/down on the
 * custom lists. View-model changes reach the fragment through ListUpdateObserver instances and
 * button taps through BrushPopupClickListener instances, each told apart by an int mode. Selecting
 * goes through selectBrush, which defers to an async preparation task when a brush isn't ready. A
 * single-thread executor running QueueWorker lives only between onResume and onPause.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.widget.CustomImageButton;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.ResultNotifier;

import app.ads.DispatchHandler;
import app.brush.popup.BrushCreatePopup;
import app.brush.popup.BrushFilterPopup;
import app.paint.BrushViewModel;
import app.paint.DialogViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class BrushListFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;
    public boolean busy;
    public final ConcurrentLinkedDeque pendingBrushes = new ConcurrentLinkedDeque();
    public volatile CountDownLatch latch;
    public BrushListAdapter adapter;
    public RecyclerView recyclerView;
    public CustomImageButton upperButton, lowerButton, duplicateButton, removeButton;
    public ImageButton addButton, filterButton;
    public BrushFilterPopup brushAdapter;
    public BrushCreatePopup eraserAdapter;
    public TextView emptyText;
    public boolean isBrush;
    public boolean isNormal;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public BrushViewModel viewModel;
    /**
     * Replaced on every onResume and shut down on every onPause, so it only accepts work while the
     * fragment is resumed.
     */
    public ExecutorService executor;
    public final CopyOnWriteArrayList items = new CopyOnWriteArrayList();

    /**
     * Makes a brush active in the slot matching the fragment's mode. The fragment must be
     * attached, since requireContext and requireActivity throw otherwise.
     */
    public static void selectBrush(BrushListFragment fragment, Brush brush, Runnable callback) {
        Context ctx = fragment.requireContext();
        // A brush that still needs preparing is handed to BrushPublishTask on the shared AsyncTask
        // pool, and this method returns without touching the view model or running the callback
        // itself.
        if (BrushUtils.needPrepareBrush(ctx, brush)) {
            new BrushPublishTask(fragment, fragment.requireActivity(), ctx, brush, callback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        // Brush lists write activeBrush and eraser lists write activeEraser, so observers of the
        // other slot are not triggered.
        if (fragment.isBrush) {
            fragment.viewModel.activeBrush.setValue(brush);
        } else {
            fragment.viewModel.activeEraser.setValue(brush);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Renders a brush's list preview and reports the outcome through ResultNotifier codes posted
     * to the main looper, so the callback runs on the UI thread whichever thread calls this.
     */
    public static void saveBrushBitmap(Brush brush, boolean force, Consumer callback) {
        Context ctx = BrivoroPaintApp.appContext;
        Handler h = new Handler(Looper.getMainLooper());
        // Code 0 means no preview service is available, and nothing else is posted.
        if (BrushUtils.sBrushPreviewService == null) {
            h.post(new ResultNotifier(callback, 0));
            return;
        }
        // Unless forced, an existing preview file for the brush id short-circuits with code 1.
        if (!force) {
            String id = brush.mId;
            String path = BrushUtils.getListPreviewPath(ctx, id);
            if (new File(path).exists()) {
                h.post(new ResultNotifier(callback, 1));
                return;
            }
        }
        try {
            // A successful preparation renders a 300 by 100 preview and posts 2, then falls
            // through to post 3 as well. A failed preparation or a swallowed exception posts only
            // 3.
            if (BrushUtils.prepareBrush(ctx, brush)) {
                BrushUtils.sBrushPreviewService.renderPreview(brush, 300, 100, true);
                h.post(new ResultNotifier(callback, 2));
            }
        } catch (Exception ignored) {
        }
        h.post(new ResultNotifier(callback, 3));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        // Both view models are scoped to the activity, so sibling fragments share the same brush
        // and dialog state.
        viewModel = new ViewModelProvider(requireActivity()).get(BrushViewModel.class);
        DialogViewModel dialogVM = new ViewModelProvider(requireActivity()).get(DialogViewModel.class);

        // Dialog state observer
        dialogVM.state.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 2));

        // Without arguments both flags keep their default false, which gives the custom-eraser
        // layout.
        if (getArguments() != null) {
            isBrush = getArguments().getBoolean("is_brush");
            isNormal = getArguments().getBoolean("is_normal");
        }

        View result = inflater.inflate(R.layout.fragment_brush_list, parent, false);
        recyclerView = result.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addOnScrollListener(new MaterialScrollListener2(this));

        // Custom (non-normal) lists get true here.
        adapter = new BrushListAdapter(!isNormal);
        adapter.listener = new DispatchHandler(this, 16);
        recyclerView.setAdapter(adapter);

        emptyText = result.findViewById(R.id.text_empty);
        filterButton = result.findViewById(R.id.button_filter);
        addButton = result.findViewById(R.id.button_add);
        duplicateButton = result.findViewById(R.id.button_duplicate);
        removeButton = result.findViewById(R.id.button_remove);
        upperButton = result.findViewById(R.id.button_upper);
        lowerButton = result.findViewById(R.id.button_lower);

        // Every button starts hidden, and the branches below reveal only those valid for the
        // current mode.
        filterButton.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
        duplicateButton.setVisibility(View.GONE);
        removeButton.setVisibility(View.GONE);
        upperButton.setVisibility(View.GONE);
        lowerButton.setVisibility(View.GONE);

        if (isNormal) {
            // For eraser lists INVISIBLE is used rather than GONE, so the filter's space stays in
            // the layout.
            filterButton.setVisibility(isBrush ? View.VISIBLE : View.INVISIBLE);
            if (isBrush) {
                filterButton.setOnClickListener(new BrushPopupClickListener(this, 0));
            }
        } else {
            addButton.setVisibility(View.VISIBLE);
            if (isBrush) {
                addButton.setOnClickListener(new BrushPopupClickListener(this, 1));
            } else {
                addButton.setOnClickListener(new BrushPopupClickListener(this, 2));
            }

            duplicateButton.setVisibility(View.VISIBLE);
            duplicateButton.setOnClickListener(new BrushPopupClickListener(this, 3));
            removeButton.setVisibility(View.VISIBLE);
            removeButton.setOnClickListener(new BrushPopupClickListener(this, 4));
            upperButton.setVisibility(View.VISIBLE);
            upperButton.setOnClickListener(new BrushPopupClickListener(this, 5));
            lowerButton.setVisibility(View.VISIBLE);
            lowerButton.setOnClickListener(new BrushPopupClickListener(this, 6));
        }

        // Register state observers based on mode
        if (isBrush) {
            // Each brush observer mode (0, 1, 3, 4 or 5) feeds ListUpdateObserver, which
            // dispatches back into this fragment.
            emptyText.setText(R.string.brush_brush_list_is_empty);
            viewModel.activeBrush.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 0));
            viewModel.brushChanged.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 1));
            viewModel.eraserEvent.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 3));

            if (isNormal) {
                brushAdapter = new BrushFilterPopup(requireContext(), viewModel.filteredBrushes);
                viewModel.brushListState.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 4));
            } else {
                eraserAdapter = new BrushCreatePopup(requireContext());
                viewModel.customBrushes.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 5));
            }
        } else {
            emptyText.setText(R.string.brush_eraser_list_is_empty);
            viewModel.activeEraser.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 6));
            viewModel.eraserChanged.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 7));

            if (isNormal) {
                viewModel.normalErasers.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 8));
            } else {
                viewModel.customErasers.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 9));
            }
        }

        // The loader state is observed in all four mode combinations.
        viewModel.brushLoader.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 10));
        return result;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the click dispatcher so the adapter can't call into a fragment whose view is
        // gone.
        adapter.listener = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Interrupts the running QueueWorker. onResume builds a new executor instead of reusing
        // this one.
        executor.shutdownNow();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Brings the current selection into view before the background worker starts.
        scrollToSelected();
        executor = Executors.newSingleThreadExecutor();
        executor.submit(new QueueWorker(this, 0));
    }

    /**
     * Removes the active item from the custom list, but only when the mode value is 1. The same
     * steps run on either the brush or the eraser side. requireNonNull throws if the mode or the
     * active item is unset.
     */
    public final void deleteSelectedBrush() {
        Brush target;
        int idx;
        List updated;
        if (isBrush) {
            BrushViewModel vm = viewModel;
            Context ctx = requireContext();
            if (Objects.requireNonNull(vm.brushMode.getValue()) == 1) {
                target = Objects.requireNonNull(vm.activeBrush.getValue());
                // Works on a copy so the LiveData receives a new list instance and its observers
                // fire.
                updated = new ArrayList((Collection) vm.customBrushes.getValue());
                idx = updated.indexOf(target);
                // If the active item is not in the custom list, nothing changes and nothing is
                // saved.
                if (idx != -1) {
                    updated.remove(idx);
                    vm.customBrushes.setValue(updated);
                    // An emptied list switches back to mode 0 and the default item.
                    if (updated.isEmpty()) {
                        vm.brushMode.setValue(0);
                        vm.selectDefaultBrush();
                    } else {
                        // Keeps the same index, or steps back one when the last item was removed.
                        // For [A,B,C], deleting C (idx 2) leaves size 2, so B is selected.
                        // Deleting A (idx 0) selects B, which is now at 0.
                        target = (Brush) updated.get(idx == updated.size() ? idx - 1 : idx);
                        vm.activeBrush.setValue(target);
                    }
                    // Saves the shortened list to local storage after the view model is updated,
                    // including when it is empty.
                    BrushUtils.saveLocalBrushList(ctx, updated);
                }
            }
        } else {
            BrushViewModel vm = viewModel;
            Context ctx = requireContext();
            if (Objects.requireNonNull(vm.eraserMode.getValue()) == 1) {
                target = Objects.requireNonNull(vm.activeEraser.getValue());
                updated = new ArrayList((Collection) vm.customErasers.getValue());
                idx = updated.indexOf(target);
                if (idx != -1) {
                    updated.remove(idx);
                    vm.customErasers.setValue(updated);
                    if (updated.isEmpty()) {
                        vm.eraserMode.setValue(0);
                        vm.selectDefaultEraser();
                    } else {
                        target = (Brush) updated.get(idx == updated.size() ? idx - 1 : idx);
                        vm.activeEraser.setValue(target);
                    }
                    BrushUtils.saveLocalEraserList(ctx, updated);
                }
            }
        }
    }

    /**
     * Scrolls only when the selection lies outside the visible range, then puts it at the top. For
     * example, position 12 with rows 0 to 8 visible scrolls; position 5 does not.
     */
    public final void scrollToSelected() {
        int pos = adapter.getSelectedPosition();
        // A negative position means nothing is selected.
        if (pos < 0) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        if (pos < first || pos > last) {
            lm.scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Enables the move, duplicate and remove buttons from the adapter's selection and item count.
     */
    public final void updateButtonStates() {
        int count = adapter.getItemCount();
        int selected = adapter.getSelectedPosition();
        boolean hasSelection = selected >= 0;
        // Up needs a selected item that is not first.
        upperButton.setEnabled(selected > 0);
        // Down needs a selection before the last row. With 3 items: selected 0 or 1 enables it, 2
        // disables it, and -1 disables it because both selection tests fail.
        lowerButton.setEnabled(count > 1 && (selected == 0 || selected >= 0 && selected < count - 1));
        duplicateButton.setEnabled(hasSelection);
        removeButton.setEnabled(hasSelection);
    }
}
