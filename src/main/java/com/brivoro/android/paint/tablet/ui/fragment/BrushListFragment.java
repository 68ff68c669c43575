/*
 * Shows brushes or erasers, from the normal or the local list, in a RecyclerView fed by LiveData
 * from the activity-scoped BrushViewModel. List updates go to the adapter, selection changes move
 * the highlight and button states, and the local list also gets add, duplicate, remove and reorder
 * buttons. Row thumbnails come through a queue: addPreviewQueue pushes requests onto a deque, and
 * a single background thread started in onResume takes the newest first and passes it to
 * BrushUtils.previewByService. Successful previews are posted back to the UI thread to refresh
 * visible rows, or they wait until scrolling stops; onPause stops that thread.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.VectorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.CreateBrushType;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.popup.BrushCreatePopup;
import com.brivoro.android.paint.tablet.ui.popup.BrushGroupFilterPopup;
import com.brivoro.android.paint.tablet.ui.viewmodel.BrushViewModel;
import com.brivoro.android.paint.tablet.ui.viewmodel.UserViewModel;
import com.brivoro.android.paint.tablet.ui.widget.CustomImageButton;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class BrushListFragment extends Fragment {

    private static final String TAG = "BrushListFragment";

    /**
     * Argument keys read in onCreateView; when the fragment has no arguments, both flags stay
     * false, which means the eraser local list.
     */
    private static final String KEY_IS_BRUSH = "is_brush";
    private static final String KEY_IS_NORMAL = "is_normal";

    /**
     * Scoped to the activity, so every fragment of the same activity that asks the provider gets
     * this same instance and its shared selection.
     */
    public BrushViewModel mBrushViewModel;
    private BrushListAdapter mListAdapter;

    private RecyclerView mList;
    private TextView mTextEmpty;
    private ImageButton mButtonFilter;
    private ImageButton mButtonAdd;
    private CustomImageButton mButtonDuplicate;
    private CustomImageButton mButtonRemove;
    private CustomImageButton mButtonUpper;
    private CustomImageButton mButtonLower;

    boolean mIsBrush;
    private boolean mIsNormal;

    private BrushGroupFilterPopup mBrushGroupFilterPopup;
    private BrushCreatePopup mBrushCreatePopup;

    /**
     * Non-null only while the preview thread is waiting on an empty queue; volatile because the
     * preview thread writes it and the thread calling addPreviewQueue reads it.
     */
    private volatile CountDownLatch mPreviewStartLatch;
    /**
     * Replaced on every onResume, because an executor shut down in onPause cannot take new work.
     */
    private ExecutorService mPreviewExecutor;
    /**
     * New requests go to the front and are polled from the front, so the most recently requested
     * preview is rendered first.
     */
    private final ConcurrentLinkedDeque<PreviewRequest> mPreviewQueue = new ConcurrentLinkedDeque<>();
    /**
     * Ids that are queued or being rendered; an id is removed in onPreviewFinished whatever the
     * result.
     */
    private final CopyOnWriteArraySet<String> mPreviewSet = new CopyOnWriteArraySet<>();
    /**
     * Positions whose preview finished while the list was scrolling; notifyVisibleItemForScrollEnd
     * refreshes them and clears the list.
     */
    private final List<Integer> mNeedScrollAfterNotifyItemChangeList
            = new CopyOnWriteArrayList<>();
    /**
     * While true, onPreviewItemReady defers row refreshes to mNeedScrollAfterNotifyItemChangeList
     * instead of notifying at once.
     */
    boolean mIsScrolling;

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @param isBrush  true if this is for Brush, false if this is for Eraser.
     * @param isNormal true if this is for NormalList, false if this is for LocalList.
     * @return A new instance of fragment BrushListFragment.
     */
    @SuppressWarnings({"unused"})
    public static BrushListFragment newInstance(boolean isBrush, boolean isNormal) {
        BrushListFragment fragment = new BrushListFragment();
        // Arguments are kept in a Bundle so the framework restores them when it re-creates the
        // fragment with the empty constructor.
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_BRUSH, isBrush);
        args.putBoolean(KEY_IS_NORMAL, isNormal);
        fragment.setArguments(args);
        return fragment;
    }

    public BrushListFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        mBrushViewModel = new ViewModelProvider(requireActivity()).get(BrushViewModel.class);

        // A second provider on the same activity reaches the same ViewModel store, so
        // UserViewModel is also shared with the activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        UserViewModel userViewModel = viewModelProvider.get(UserViewModel.class);
        // The profile value is ignored; any change simply rebinds the visible rows.
        userViewModel.getProfile().observe(getViewLifecycleOwner(), this::onProfileChanged);

        if (getArguments() != null) {
            mIsBrush = getArguments().getBoolean(KEY_IS_BRUSH);
            mIsNormal = getArguments().getBoolean(KEY_IS_NORMAL);
        }

        View rootView =
                inflater.inflate(R.layout.fragment_brush_list, container, false);

        mList = rootView.findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mList.addOnScrollListener(new ListScrollListener(this));
        // The adapter is given true for the local list and false for the normal list.
        mListAdapter = new BrushListAdapter(!mIsNormal);
        // Cleared again in onDestroyView.
        mListAdapter.listener = new AdapterEventListener(this);
        mList.setAdapter(mListAdapter);

        mTextEmpty = rootView.findViewById(R.id.text_empty);
        mButtonFilter = rootView.findViewById(R.id.button_filter);
        mButtonAdd = rootView.findViewById(R.id.button_add);
        mButtonDuplicate = rootView.findViewById(R.id.button_duplicate);
        mButtonRemove = rootView.findViewById(R.id.button_remove);
        mButtonUpper = rootView.findViewById(R.id.button_upper);
        mButtonLower = rootView.findViewById(R.id.button_lower);

        // Every action button starts hidden; the branches below reveal only those that suit the
        // mode.
        mButtonFilter.setVisibility(View.GONE);
        mButtonAdd.setVisibility(View.GONE);
        mButtonDuplicate.setVisibility(View.GONE);
        mButtonRemove.setVisibility(View.GONE);
        mButtonUpper.setVisibility(View.GONE);
        mButtonLower.setVisibility(View.GONE);

        if (mIsNormal) {
            // INVISIBLE keeps the filter button's space in the eraser layout without showing it;
            // only the brush list gets a click handler, matching the popup created only in that
            // case.
            mButtonFilter.setVisibility(mIsBrush ? View.VISIBLE : View.INVISIBLE);
            if (mIsBrush) {
                mButtonFilter.setOnClickListener(this::onFilterClick);
            }
        } else {
            // Only the local list can be edited, so only it shows add, duplicate, remove and
            // reorder.
            mButtonAdd.setVisibility(View.VISIBLE);
            if (mIsBrush) {
                mButtonAdd.setOnClickListener(this::onAddClick);
            } else {
                mButtonAdd.setOnClickListener(this::onAddEraserClick);
            }
            mButtonDuplicate.setVisibility(View.VISIBLE);
            mButtonDuplicate.setOnClickListener(this::onDuplicateClick);
            mButtonRemove.setVisibility(View.VISIBLE);
            mButtonRemove.setOnClickListener(this::onRemoveClick);
            mButtonUpper.setVisibility(View.VISIBLE);
            mButtonUpper.setOnClickListener(this::onUpperClick);
            mButtonLower.setVisibility(View.VISIBLE);
            mButtonLower.setOnClickListener(this::onLowerClick);
        }

        if (mIsBrush) {
            mTextEmpty.setText(R.string.brush_brush_list_is_empty);
            // A selection change moves the highlight, while a current-brush update renders a new
            // preview for the highlighted row.
            mBrushViewModel.selectedBrush.observe(
                    getViewLifecycleOwner(), this::onBrushPreviewUpdated);
            mBrushViewModel.currentBrushUpdated.observe(
                    getViewLifecycleOwner(), this::onBrushPreviewPosted);

            // A premium status change rebinds the visible rows plus two on each side.
            mBrushViewModel.changePremiumStatus.observe(
                    getViewLifecycleOwner(), this::onRefreshItems);
            if (mIsNormal) {
                mBrushGroupFilterPopup = new BrushGroupFilterPopup(requireContext(),
                        mBrushViewModel.getFilterSelectedGroupIdList());

                // The normal brush list is the only one whose source can be filtered by group.
                mBrushViewModel.filteredBrushList.observe(getViewLifecycleOwner(),
                        this::onFilteredListChanged);
            } else {
                mBrushCreatePopup = new BrushCreatePopup(requireContext());
                mBrushViewModel.brushLocalList.observe(
                        getViewLifecycleOwner(), this::onListChanged);
            }
        } else {
            mTextEmpty.setText(R.string.brush_eraser_list_is_empty);
            mBrushViewModel.selectedEraser.observe(
                    getViewLifecycleOwner(), this::onBrushPreviewChanged);
            mBrushViewModel.currentEraserUpdated.observe(
                    getViewLifecycleOwner(), this::onBrushPreviewRequested);
            if (mIsNormal) {
                mBrushViewModel.eraserNormalList.observe(
                        getViewLifecycleOwner(), this::onBrushListUpdated);
            } else {
                mBrushViewModel.eraserLocalList.observe(
                        getViewLifecycleOwner(), this::onBrushListChangedWithEmptyText);
            }
        }

        // Each time the palette becomes visible, the selected row is brought into view.
        mBrushViewModel.brushPaletteOnVisible.observe(
                getViewLifecycleOwner(), this::onScrollToCurrent);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter's listener so row callbacks no longer reach this fragment once its
        // view is gone.
        mListAdapter.listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // shutdownNow interrupts the preview thread, ending runPreviewLoop; queued requests stay
        // in mPreviewQueue for the loop started by the next onResume.
        mPreviewExecutor.shutdownNow();
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollToCurrentIfNeeded();

        // A fresh single-thread executor is needed each time because the previous one was shut
        // down in onPause.
        mPreviewExecutor = Executors.newSingleThreadExecutor();
        mPreviewExecutor.submit(this::runPreviewLoop);
    }


    /**
     * Keeps at most one queued request per brush id, the newest one: queuing A at 3, then B at 4,
     * then A at 7 leaves the queue as [A at 7, B at 4]. If the id is in mPreviewSet only because
     * its preview is being rendered, nothing is removed and a new request is still queued.
     */
    final void addPreviewQueue(Brush brush, int position) {
        if (mPreviewSet.contains(brush.mId)) {
            mPreviewQueue.removeIf(request -> isSameBrush(brush, request));
        } else {
            mPreviewSet.add(brush.mId);
        }
        PreviewRequest request = new PreviewRequest();
        request.position = position;
        request.brush = brush;
        mPreviewQueue.addFirst(request);
        // Copies the volatile field once, so the null check and countDown act on the same latch
        // even if the loop resets the field meanwhile.
        CountDownLatch previewStartLatch = mPreviewStartLatch;
        if (previewStartLatch != null) {
            previewStartLatch.countDown();
        }
    }

    /**
     * Requests a 300 by 100 preview; dirty is false for queued thumbnails and true when
     * updateCurrent re-renders the current brush. Callers post to mList before touching views.
     */
    private void createPreview(
            Brush brush, boolean dirty, Consumer<BrushUtils.PreviewResultType> callback
    ) {
        BrushUtils.previewByService(
                BrivoroPaintApp.getContext(), brush, 300, 100, true, dirty, callback
        );
    }

    /**
     * Brings the selected row into view first, then asks for confirmation unless the user turned
     * it off, and finally removes the selection through the view model.
     */
    private void deleteCurrentBrush() {
        scrollToCurrentIfNeeded();

        Brush currentBrush;
        if (mIsBrush) {
            currentBrush = mBrushViewModel.selectedBrush.getValue();
            // Throws NullPointerException when nothing is selected.
            Objects.requireNonNull(currentBrush);
        } else {
            currentBrush = mBrushViewModel.selectedEraser.getValue();
            Objects.requireNonNull(currentBrush);
        }

        // Defaults to true, so the dialog appears until the user ticks the remember box once.
        if (PrefUtils.getBoolean(requireContext(), "pref_delete_brush_confirm", true)) {
            LayoutInflater inflater = requireActivity().getLayoutInflater();
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.layout_dialog_with_checkbox, null);
            CheckBox checkBoxWithDialog = view.findViewById(R.id.check_with_dialog);
            checkBoxWithDialog.setText(getString(R.string.remember_text));
            TextView textViewDescription = view.findViewById(R.id.text_view_description);
            // The brush name line stays hidden when the name is null or empty.
            if (!TextUtils.isEmpty(currentBrush.getName())) {
                textViewDescription.setText(currentBrush.getName());
                textViewDescription.setVisibility(View.VISIBLE);
            }
            new AlertDialog.Builder(requireActivity())
                    .setMessage(requireContext().getResources().getString(
                            R.string.message_agree_delete))
                    .setView(view)
                    .setPositiveButton(
                            requireContext().getResources().getString(R.string.delete),
                            (dialog, which) -> onDeleteConfirmed(checkBoxWithDialog, dialog, which))
                    .setNegativeButton(
                            requireContext().getResources().getString(R.string.cancel), null)
                    .show();
        } else {
            deleteCurrentBrushMain();
        }
    }

    /**
     * The view model removes the brush or eraser it holds as selected; this fragment passes only a
     * context.
     */
    private void deleteCurrentBrushMain() {
        if (mIsBrush) {
            mBrushViewModel.removeBrush(requireContext());
        } else {
            mBrushViewModel.removeEraser(requireContext());
        }
    }

    final void failedSelectBrush() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.message_publish_error)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Treats the visible range widened by one row on each side as visible; for example, first 5
     * and last 12 accept positions 4 to 13. Returns false once the fragment is detached.
     */
    private boolean isPositionVisible(int position) {
        if (!isAdded()) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
        if (layoutManager != null) {
            int beforeOffset = 1; // margin
            int upperPosition = layoutManager.findFirstVisibleItemPosition();
            upperPosition -= beforeOffset;
            int afterOffset = 1; // margin
            int lowerPosition = layoutManager.findLastVisibleItemPosition();
            lowerPosition += afterOffset;
            // With an empty list both finders return -1, giving the range -2 to 0.
            if (position >= upperPosition && position <= lowerPosition) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on brush id, not object identity, so a re-created Brush with the same id counts as
     * the same.
     */
    private static boolean isSameBrush(Brush other, PreviewRequest it) {
        return it.brush.mId.equals(other.mId);
    }

    /**
     * A ticked box stores false in the preference, so later deletions skip the dialog.
     */
    private void onDeleteConfirmed(CheckBox checkBoxWithDialog, DialogInterface dialog, int which) {
        if (checkBoxWithDialog.isChecked()) {
            PrefUtils.setBoolean(
                    requireContext(), "pref_delete_brush_confirm", false);
        }

        deleteCurrentBrushMain();
    }

    /**
     * Inclusive test that the unboxed value lies between the first and the second argument.
     */
    private static boolean isAfterOrAt(int lowerPosition, int upperPosition, Integer it) {
        return it >= lowerPosition && it <= upperPosition;
    }

    private void onProfileChanged(ProfileResponseBody profileResponseBody) {
        notifyVisibleItem();
    }

    /**
     * The popup hands the chosen group id list to setFilterSelectedGroupIdList, and the filtered
     * list then arrives through onFilteredListChanged.
     */
    private void onFilterClick(View v) {
        mBrushGroupFilterPopup.show(
                mButtonFilter,
                mBrushViewModel::setFilterSelectedGroupIdList
        );
    }

    private void onBrushPreviewUpdated(Brush brush) {
        Objects.toString(brush);
        // Null selections are ignored; the update is posted so it runs on the UI thread after the
        // current observer dispatch.
        if (brush != null) {
            mList.post(() -> onSelectedBrushChanged(brush));
        }
    }

    private void onCurrentBrushChanged(Brush brush) {
        updateCurrent(brush);
    }

    private void onBrushPreviewPosted(Brush brush) {
        mList.post(() -> onCurrentBrushChanged(brush));
    }

    /**
     * Rebinds the visible range padded by two and clamped to the list: first 0, last 6 and 20
     * items give start 0, end 8 and 9 rows. With an empty list, start is 0 and end is -1, so the
     * range count is 0.
     */
    private void onRefreshItems(Void unused) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
        if (layoutManager != null) {
            final int visibleMargin = 2;
            int startIndex = Math.max(0,
                    layoutManager.findFirstVisibleItemPosition() - visibleMargin);
            int endIndex = Math.min(layoutManager.findLastVisibleItemPosition() + visibleMargin,
                    mListAdapter.getItemCount() - 1);
            mListAdapter.notifyItemRangeChanged(startIndex, endIndex - startIndex + 1);
        }
    }

    private void onFilteredListChanged(BrushViewModel.FilteredBrushList filteredBrushList) {
        Objects.toString(filteredBrushList.list);
        // Assumes the filter button's drawable is a VectorDrawable; it is tinted blue while a
        // filter is active and white otherwise.
        VectorDrawable vectorDrawable = (VectorDrawable) mButtonFilter.getDrawable();
        if (filteredBrushList.isFiltered) {
            DrawableCompat.setTint(vectorDrawable,
                    getResources().getColor(R.color.background_brivoro_blue, null));
        } else {
            DrawableCompat.setTint(vectorDrawable,
                    getResources().getColor(android.R.color.white, null));
        }
        mButtonFilter.setImageDrawable(vectorDrawable);

        // updateButtonState is passed as a callback so the button states follow the new list; the
        // normal list has no empty-text handling.
        mListAdapter.submitList(filteredBrushList.list, this::updateButtonState);
    }

    private void onListChanged(List<Brush> list) {
        Objects.toString(list);
        mListAdapter.submitList(list, this::updateButtonState);
        // Only the local lists toggle the empty message.
        mTextEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Eraser counterpart of onSelectedBrushChanged: it rebinds both the old and the new
     * highlighted rows, then updates buttons and scroll.
     */
    private void onSelectedBrushUpdated(Brush brush) {
        int previousPosition = mListAdapter.getCurrentPosition();
        mListAdapter.currentBrushId = brush.mId;
        int currentPosition = mListAdapter.getCurrentPosition();
        if (previousPosition >= 0) {
            mListAdapter.notifyItemChanged(previousPosition);
        }
        if (currentPosition >= 0) {
            mListAdapter.notifyItemChanged(currentPosition);
        }

        updateButtonState();
        scrollToCurrentIfNeeded();
    }

    private void onBrushPreviewChanged(Brush brush) {
        Objects.toString(brush);
        if (brush != null) {
            mList.post(() -> onSelectedBrushUpdated(brush));
        }
    }

    private void onCurrentBrushPreviewChanged(Brush brush) {
        updateCurrent(brush);
    }

    private void onBrushPreviewRequested(Brush brush) {
        mList.post(() -> onCurrentBrushPreviewChanged(brush));
    }

    /**
     * LiveData.setValue must run on the main thread; the popup callback delivers the type there
     * for the view model to act on.
     */
    private void handleCreateBrushType(CreateBrushType createBrushType) {
        mBrushViewModel.createBrushType.setValue(createBrushType);
    }

    private void onBrushListUpdated(List<Brush> brushes) {
        Objects.toString(brushes);
        mListAdapter.submitList(brushes, this::updateButtonState);
    }

    private void onBrushListChangedWithEmptyText(List<Brush> list) {
        Objects.toString(list);
        mListAdapter.submitList(list, this::updateButtonState);
        mTextEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onScrollToCurrent(Void unused) {
        scrollToCurrentIfNeeded();
    }

    private void onAddClick(View v) {
        mBrushCreatePopup.show(mButtonAdd, this::handleCreateBrushType);
    }

    private void onAddEraserClick(View v) {
        mBrushViewModel.addEraser(requireContext());
    }

    /**
     * updateButtonState runs straight away on the adapter's current list; the duplicated list
     * later arrives through the list observer and updates the buttons again.
     */
    private void onDuplicateClick(View v) {
        if (mIsBrush) {
            mBrushViewModel.duplicateBrush(requireContext());
        } else {
            mBrushViewModel.duplicateEraser(requireContext());
        }
        updateButtonState();
    }

    private void onRemoveClick(View v) {
        deleteCurrentBrush();
    }

    /**
     * Scrolls the selection into view before the view model moves it up by one slot.
     */
    private void onUpperClick(View v) {
        scrollToCurrentIfNeeded();
        if (mIsBrush) {
            mBrushViewModel.moveBrush(requireContext(), -1);
        } else {
            mBrushViewModel.moveEraser(requireContext(), -1);
        }
    }

    /**
     * Same as onUpperClick but moves the selection down by one slot.
     */
    private void onLowerClick(View v) {
        scrollToCurrentIfNeeded();
        if (mIsBrush) {
            mBrushViewModel.moveBrush(requireContext(), +1);
        } else {
            mBrushViewModel.moveEraser(requireContext(), +1);
        }
    }

    /**
     * Reads the highlighted position before and after swapping the id, so both rows are rebound:
     * moving from 2 to 5 rebinds rows 2 and 5. If the new id is not in the list, only the old row
     * is refreshed.
     */
    private void onSelectedBrushChanged(Brush brush) {
        int previousPosition = mListAdapter.getCurrentPosition();
        mListAdapter.currentBrushId = brush.mId;
        int currentPosition = mListAdapter.getCurrentPosition();
        if (previousPosition >= 0) {
            mListAdapter.notifyItemChanged(previousPosition);
        }
        if (currentPosition >= 0) {
            mListAdapter.notifyItemChanged(currentPosition);
        }

        updateButtonState();
        scrollToCurrentIfNeeded();
    }


    /**
     * Rebinds exactly the visible rows, one call per row: first 3 and last 9 notify seven
     * positions.
     */
    private void notifyVisibleItem() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
        if (layoutManager != null) {
            int beforeOffset = 0;
            int upperPosition = layoutManager.findFirstVisibleItemPosition();
            upperPosition -= beforeOffset;
            int afterOffset = 0;
            int lowerPosition = layoutManager.findLastVisibleItemPosition();
            lowerPosition += afterOffset;
            for (int position = upperPosition; position <= lowerPosition; position++) {
                mListAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Flushes previews that finished during scrolling, keeping only positions within the visible
     * range plus one row either side. With rows 10 to 15 on screen and pending [3, 11, 16], the
     * range is 9 to 16, so 11 and 16 are notified and 3 is dropped. Rows outside the range rebind
     * anyway when scrolled into view. The list is always cleared.
     */
    final void notifyVisibleItemForScrollEnd() {
        if (mNeedScrollAfterNotifyItemChangeList.isEmpty()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
        if (layoutManager != null) {
            int beforeOffset = 1; // margin
            int upperPosition = layoutManager.findFirstVisibleItemPosition();
            upperPosition -= beforeOffset;
            int afterOffset = 1; // margin
            int lowerPosition = layoutManager.findLastVisibleItemPosition();
            lowerPosition += afterOffset;
            final int end = lowerPosition;
            final int start = upperPosition;
            mNeedScrollAfterNotifyItemChangeList.stream().filter(it -> {
                return BrushListFragment.isAfterOrAt(start, end, it);
            }).forEach(mListAdapter::notifyItemChanged);
        }
        mNeedScrollAfterNotifyItemChangeList.clear();
    }

    /**
     * Runs on the preview executor's thread until shutdown or interruption. It sleeps in
     * one-second steps until the preview service is ready, then handles one request per pass, and
     * waits on a latch when the queue is empty.
     */
    private void runPreviewLoop() {
        while (!mPreviewExecutor.isShutdown()) {
            if (!BrushUtils.isReadyPreviewService()) {
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            if (pollPreviewQueue()) {
                continue;
            }
            // Queue is empty: wait until addPreviewQueue releases the latch
            try {
                // The latch is published before the queue is checked again: a request added before
                // this line found no latch to count down, and the re-check stops the thread from
                // waiting on it.
                mPreviewStartLatch = new CountDownLatch(1);
                if (mPreviewQueue.isEmpty()) {
                    mPreviewStartLatch.await();
                }
                // Reset so that addPreviewQueue skips countDown while the loop is busy.
                mPreviewStartLatch = null;
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Returns true when the loop should go around again right away, either after taking a request
     * or while the fragment is detached, and false only when the queue is empty.
     */
    private boolean pollPreviewQueue() {
        if (!isAdded()) {
            return true;
        }
        PreviewRequest request = mPreviewQueue.pollFirst();
        if (request != null) {
            Consumer<BrushUtils.PreviewResultType> callback = new PreviewCallback(this, request);
            createPreview(request.brush, false, callback);
            return true;
        }
        return false;
    }

    /**
     * Static nested class that holds the fragment and the request explicitly, so the service
     * result can be routed back to the request that produced it.
     */
    private static class PreviewCallback implements Consumer<BrushUtils.PreviewResultType> {
        private final BrushListFragment fragment;
        private final PreviewRequest request;

        private PreviewCallback(BrushListFragment fragment, PreviewRequest request) {
            this.fragment = fragment;
            this.request = request;
        }

        @Override
        public void accept(BrushUtils.PreviewResultType type) {
            fragment.onPreviewFinished(request, type);
        }
    }

    /**
     * Only a successful render refreshes a row; the id leaves mPreviewSet in every case, so a
     * later addPreviewQueue for it takes the add branch.
     */
    private void onPreviewFinished(PreviewRequest request, BrushUtils.PreviewResultType type) {
        if (type == BrushUtils.PreviewResultType.SUCCESS) {
            mList.post(() -> onPreviewItemReady(request));
        }
        mPreviewSet.remove(request.brush.mId);
    }

    /**
     * The position was stored when the request was queued, so it is checked against the current
     * visible range before it is used.
     */
    private void onPreviewItemReady(PreviewRequest request) {
        if (isPositionVisible(request.position)) {
            if (!mIsScrolling) {
                mListAdapter.notifyItemChanged(request.position);
            } else {
                mNeedScrollAfterNotifyItemChangeList.add(request.position);
            }
        }
    }

    private void onItemChangedAt(int position) {
        mListAdapter.notifyItemChanged(position);
    }

    /**
     * Scrolls only when the selected row lies outside the visible range, placing it at the top
     * with offset 0; for example, first 4, last 10 and current 15 put row 15 at the top. Does
     * nothing when there is no selection.
     */
    private void scrollToCurrentIfNeeded() {
        int currentPosition = mListAdapter.getCurrentPosition();
        if (currentPosition >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
            if (layoutManager != null) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                if (currentPosition < first || currentPosition > last) {
                    layoutManager.scrollToPositionWithOffset(currentPosition, 0);
                }
            }
        }
    }

    /**
     * Brushes that BrushUtils reports as needing preparation go to SelectBrushTask on the
     * AsyncTask thread pool; the rest are selected at once, and next runs after the selection.
     */
    final void selectBrush(Brush brush, @Nullable Runnable next) {
        Context context = requireContext();
        if (BrushUtils.needPrepareBrush(context, brush)) {
            SelectBrushTask task =
                    new SelectBrushTask(this, requireActivity(), context, brush, next);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            selectPreparedBrush(brush, next);
        }
    }

    /**
     * Setting the LiveData value fires the selection observers, including onBrushPreviewUpdated or
     * onBrushPreviewChanged here; like every setValue, this must run on the main thread.
     */
    final void selectPreparedBrush(Brush brush, @Nullable Runnable next) {
        if (mIsBrush) {
            mBrushViewModel.selectedBrush.setValue(brush);
        } else {
            mBrushViewModel.selectedEraser.setValue(brush);
        }

        if (next != null) {
            next.run();
        }
    }

    /**
     * With 5 items: at 0, up is off and down is on; at 4, up is on and down is off; with no
     * selection (-1), all four buttons are off. A single item disables both up and down.
     */
    private void updateButtonState() {
        int count = mListAdapter.getItemCount();
        int currentPosition = mListAdapter.getCurrentPosition();
        boolean hasCurrentBrush = currentPosition >= 0;
        mButtonUpper.setEnabled(currentPosition > 0);
        mButtonLower.setEnabled(count > 1 && (
                currentPosition == 0
                        || (currentPosition >= 0 && currentPosition < count - 1)
        ));
        mButtonDuplicate.setEnabled(hasCurrentBrush);
        mButtonRemove.setEnabled(hasCurrentBrush);
    }

    /**
     * Captures the highlighted position when called, not when the preview finishes, and does
     * nothing without a highlight. A dirty render replaces the thumbnail, and success rebinds that
     * row on the UI thread.
     */
    private void updateCurrent(Brush brush) {
        int position = mListAdapter.getCurrentPosition();
        if (position < 0) {
            return;
        }
        createPreview(brush, true, type -> {
            if (type == BrushUtils.PreviewResultType.SUCCESS) {
                mList.post(() -> onItemChangedAt(position));
            }
        });
    }


}
