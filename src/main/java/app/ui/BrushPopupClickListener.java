/*
 * Handles taps on the buttons of the brush or eraser list screen by acting on the owning
 * BrushListFragment, with the action code given at construction choosing the branch. Actions 0 and
 * 1 open the filter and create popups, wiring their click callbacks just before showing them, but
 * only when the popup has a window that is not already showing. Action 2 appends a new eraser and
 * action 3 duplicates the active custom brush or eraser. Action 4 deletes the selection, with a
 * confirmation dialog unless the user turned it off. Action 5 calls the view model's move method
 * with -1 and any other code calls it with +1. List edits copy the LiveData list, publish the copy
 * and then persist it through BrushStore.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.BrushStore;
import com.brivoro.android.paint.tablet.util.ScreenUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import annotation.MaterialCache;
import app.brush.popup.BrushCreatePopup;
import app.brush.popup.BrushFilterPopup;
import app.dispatch.MultiTask;
import app.paint.BrushViewModel;

/**
 * One class serves several buttons, so any number of instances can share one owner and differ only
 * in their action code.
 */
public final class BrushPopupClickListener implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick: 0 to 5 have their own cases, and any other value takes
     * the default.
     */
    public final int action;
    /**
     * The fragment whose views, popups and view model every branch reads and changes.
     */
    public final BrushListFragment owner;

    public BrushPopupClickListener(BrushListFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final BrushListFragment owner = this.owner;
        switch (this.action) {
            case 0: {
                BrushFilterPopup popup = owner.brushAdapter;
                ImageButton anchorView = owner.filterButton;
                BrushViewModel viewModel = owner.viewModel;
                Objects.requireNonNull(viewModel);
                // Filter popup item clicks are forwarded to the view model through a
                // DispatchingConsumer built with code 4.
                DispatchingConsumer consumer = new DispatchingConsumer(
                    viewModel,
                    4
                );
                PopupWindow popupWindow = popup.window;
                // Nothing happens when there is no window or it is already showing, so a repeated
                // tap neither registers the material listener a second time nor restarts the load.
                if ((popupWindow != null) && !popupWindow.isShowing()) {
                    // The listener is added before load() is called, so it is in place whenever
                    // the load reports back. Meanwhile the list is hidden and the switcher shows
                    // its first child.
                    MaterialCache.instance.listeners.add(popup.materialListener);
                    popup.recyclerView.setVisibility(View.GONE);
                    popup.emptyView.setDisplayedChild(0);
                    MaterialCache.instance.load(popup.context, MaterialType.BRUSH);
                    popup.clickListener = consumer;
                    // Clicks in the group list go back to the popup itself through a consumer
                    // built with code 9.
                    DispatchingConsumer groupConsumer = new DispatchingConsumer(
                        popup,
                        9
                    );
                    popup.groupAdapter.clickListener = groupConsumer;
                    final int yoffset;
                    // Offsets are given in dp and converted to pixels by screen density, and the
                    // int cast drops the fraction. At density 2.0, a tablet in portrait gets x 100
                    // px and y 20 px, and a phone in portrait gets x 0 and y -200. A tablet in
                    // landscape gets x -160 and y 360.
                    if (popup.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (ScreenUtils.isPhone(popup.context)) {
                            yoffset = (int) (-100.0f * popup.context.getResources().getDisplayMetrics().density);
                        } else {
                            yoffset = (int) (10.0f * popup.context.getResources().getDisplayMetrics().density);
                        }
                        final int xoffset;
                        if (ScreenUtils.isPhone(popup.context)) {
                            xoffset = (int) (0.0f * popup.context.getResources().getDisplayMetrics().density);
                        } else {
                            xoffset = (int) (50.0f * popup.context.getResources().getDisplayMetrics().density);
                        }
                        // With Gravity.CENTER the offsets are measured from the center of the
                        // window; anchorView only supplies the window token.
                        popupWindow.showAtLocation(
                            anchorView, 
                            Gravity.CENTER, 
                            xoffset, 
                            yoffset
                        );
                    }
                    else {
                        if (ScreenUtils.isPhone(popup.context)) {
                            yoffset = (int) (10.0f * popup.context.getResources().getDisplayMetrics().density);
                        } else {
                            yoffset = (int) (180.0f * popup.context.getResources().getDisplayMetrics().density);
                        }
                        final int xoffset;
                        if (ScreenUtils.isPhone(popup.context)) {
                            xoffset = (int) (0.0f * popup.context.getResources().getDisplayMetrics().density);
                        } else {
                            xoffset = (int) (-80.0f * popup.context.getResources().getDisplayMetrics().density);
                        }
                        popupWindow.showAtLocation(
                            anchorView, 
                            Gravity.CENTER, 
                            xoffset, 
                            yoffset
                        );
                    }
                }
                return;
            }
            case 1: {
                BrushCreatePopup popup = owner.eraserAdapter;
                ImageButton anchorView = owner.addButton;
                // Item clicks from the create popup are dispatched to the fragment with code 2.
                DispatchingConsumer consumer = new DispatchingConsumer(owner, 2);
                PopupWindow popupWindow = popup.window;
                if ((popupWindow != null) && !popupWindow.isShowing()) {
                    popup.clickListener = consumer;
                    DispatchingConsumer itemConsumer = new DispatchingConsumer(popup, 7);
                    popup.adapter.clickListener = itemConsumer;
                    // The anchor is stored on the popup so the posted task can place the window
                    // next to it.
                    popup.anchorView = anchorView;
                    // Hidden until positioned next to the anchor
                    popupWindow.getContentView().setVisibility(View.INVISIBLE);
                    // The popup is first shown at the origin with no gravity. The posted task
                    // moves it into place afterwards.
                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
                    // Posting to the content view runs the MultiTask on a later turn of the UI
                    // thread, after the popup has been attached.
                    popupWindow.getContentView().post(new MultiTask(16, popup, anchorView));
                }
                return;
            }
            case 2: {
                BrushViewModel viewModel = owner.viewModel;
                Context context = owner.requireContext();
                // getClass() throws NullPointerException if viewModel is null, before any state
                // changes.
                viewModel.getClass();
                Brush brush = new Brush(5, true, false, false, 20.0f, 0.0f, 1.0f,
                    context.getString(R.string.eraser));
                BrushStore.saveDefaults(brush, brush);
                // Copying into a new list, instead of editing the current one, gives observers a
                // new instance to compare. requireNonNull throws if no eraser list has been set
                // yet.
                ArrayList<Brush> list = new ArrayList<>(Objects.requireNonNull(viewModel.customErasers.getValue()));
                list.add(brush);
                viewModel.customErasers.setValue(list);
                // The new list is published and then saved. After that the new eraser becomes
                // active in mode 1, which is the mode case 3 needs before it will duplicate an
                // eraser.
                BrushStore.saveEraserList(context, list);
                viewModel.activeEraser.setValue(brush);
                viewModel.eraserMode.setValue(1);
                viewModel.eraserChanged.setValue(brush);
                return;
            }
            case 3: {
                // isBrush decides whether the brush set or the eraser set of LiveData is edited.
                // The two branches are otherwise the same.
                if (owner.isBrush) {
                    BrushViewModel viewModel = owner.viewModel;
                    Context context = owner.requireContext();
                    Integer value = viewModel.brushMode.getValue();
                    Objects.requireNonNull(value);
                    // Duplication happens only in mode 1. In any other mode the lists are left
                    // unchanged, but the button states are still refreshed below.
                    if (value == 1) {
                        MutableLiveData<Brush> liveData = viewModel.activeBrush;
                        Brush brush = liveData.getValue();
                        Objects.requireNonNull(brush);
                        List<Brush> list = Objects.requireNonNull(viewModel.customBrushes.getValue());
                        ArrayList<Brush> arrayList = new ArrayList<>(list);
                        // indexOf matches by equals. If the active brush is not in the custom
                        // list, the result is -1 and nothing is copied. For example, with [A, B,
                        // C] and B active at index 1, the copy B' is inserted at index 2, giving
                        // [A, B, B', C], and B' becomes the active brush.
                        int index = arrayList.indexOf(brush);
                        if (index != -1) {
                            Brush b = BrushStore.copyBrush(brush);
                            arrayList.add(index + 1, b);
                            viewModel.customBrushes.setValue(arrayList);
                            liveData.setValue(b);
                            viewModel.brushChanged.setValue(b);
                            BrushStore.saveBrushList(context, arrayList);
                        }
                    }
                }
                else {
                    BrushViewModel viewModel = owner.viewModel;
                    Context context = owner.requireContext();
                    Integer value = viewModel.eraserMode.getValue();
                    Objects.requireNonNull(value);
                    if (value == 1) {
                        MutableLiveData<Brush> liveData = viewModel.activeEraser;
                        Brush brush = liveData.getValue();
                        Objects.requireNonNull(brush);
                        List<Brush> list = Objects.requireNonNull(viewModel.customErasers.getValue());
                        ArrayList<Brush> arrayList = new ArrayList<>(list);
                        int index = arrayList.indexOf(brush);
                        if (index != -1) {
                            Brush b = BrushStore.copyBrush(brush);
                            arrayList.add(index + 1, b);
                            viewModel.customErasers.setValue(arrayList);
                            liveData.setValue(b);
                            viewModel.eraserChanged.setValue(b);
                            BrushStore.saveEraserList(context, arrayList);
                        }
                    }
                }
                // Runs after either branch, whether or not a copy was made.
                owner.updateButtonStates();
                return;
            }
            case 4: {
                // The list is scrolled to the selection first, so the row about to be deleted is
                // in view while the dialog is up.
                owner.scrollToSelected();
                Brush brush2;
                if (owner.isBrush) {
                    // The active item is fetched only for its name in the dialog. requireNonNull
                    // throws if there is no active brush or eraser.
                    brush2 = owner.viewModel.activeBrush.getValue();
                    Objects.requireNonNull(brush2);
                }
                else {
                    brush2 = owner.viewModel.activeEraser.getValue();
                    Objects.requireNonNull(brush2);
                }
                // The preference defaults to true, so confirmation is asked for until the user
                // ticks the remember box once.
                if (AppUtils.getBooleanPref(
                    owner.requireContext(),
                    "pref_delete_brush_confirm",
                    true
                )) {
                    LayoutInflater viewInflater = owner.requireActivity().getLayoutInflater();
                    View inflatedView = viewInflater.inflate(R.layout.layout_dialog_with_checkbox, null);
                    CheckBox checkBox = inflatedView.findViewById(R.id.check_with_dialog);
                    checkBox.setText(owner.getString(R.string.remember_text));
                    TextView descriptionView = inflatedView.findViewById(R.id.text_view_description);
                    // The name line is shown only for a non-empty name. Otherwise the description
                    // view keeps the visibility set in the layout.
                    if (!TextUtils.isEmpty(brush2.getName())) {
                        descriptionView.setText(brush2.getName());
                        descriptionView.setVisibility(View.VISIBLE);
                    }
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(owner.requireActivity());
                    mBuilder.setMessage(owner.requireContext().getResources().getString(R.string.message_agree_delete))
                        .setView(inflatedView)
                        .setPositiveButton(
                            owner.requireContext().getResources().getString(R.string.delete),
                            (dialog, which) -> {
                                // A checked box turns the confirmation off for later deletions.
                                if (checkBox.isChecked()) {
                                    AppUtils.setBooleanPref(owner.requireContext(), "pref_delete_brush_confirm", false);
                                }
                                owner.deleteSelectedBrush();
                            }
                        )
                        .setNegativeButton(owner.requireContext().getResources()
                            .getString(R.string.cancel), null)
                        .show();
                } else {
                    // With confirmation turned off, the deletion happens at once.
                    owner.deleteSelectedBrush();
                }
                return;
            }
            // Moves by -1 in the list the screen is showing, after scrolling the selection into
            // view.
            case 5:
                owner.scrollToSelected();
                if (owner.isBrush) {
                    owner.viewModel.moveBrush(owner.requireContext(), -1);
                }
                else {
                    owner.viewModel.moveEraser(owner.requireContext(), -1);
                }
                return;
            // Every action code not handled above ends here and moves by +1.
            default:
                owner.scrollToSelected();
                if (owner.isBrush) {
                    owner.viewModel.moveBrush(owner.requireContext(), 1);
                }
                else {
                    owner.viewModel.moveEraser(owner.requireContext(), 1);
                }
        }
    }
}
