/*
 * Provides the layer palette panel of the paint screen. It mirrors the canvas layer stack, read
 * through PaintActivity's static calls, into a drag-sortable list and a set of option controls. It
 * turns taps, checkbox changes and popup choices back into those static calls. refreshLayers is
 * the central sync step: it rebuilds the shared layers list from the current stack, re-checks the
 * active row and resets every control. Most actions end with it, because onClick runs it after its
 * switch. Actions that change the canvas also tell the listener, which is cast to
 * PaintPopupActions, so they need a listener set through setListener first.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.adapter.LayerListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.holder.TypedHolder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.DialogButtonClickListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.DragSortTouchController;
import com.brivoro.android.paint.tablet.ui.dialog.LayerMergeAllDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.DialogClickHandler2;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;
import com.mobeta.android.dslv.DragSortListView;

import app.ui.ChoiceClickListener;
import app.ui.ClickActionListener;
import app.ui.MenuItemClickListener;

import app.paint.listeners.LayerDialogClickListener;
import app.paint.listeners.LayerPaletteClickListener;
import app.paint.listeners.PopupMenuListener;

import java.util.ArrayList;

import annotation.FilterState;

/**
 * Besides being the click and checked-change listener for its own buttons and checkboxes, the
 * panel wires the seek bar, spinner, list and menus to small helper listener objects in the
 * constructor, each of which gets this panel.
 */
public class LayerPalette extends TransparableLinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These views are filled by ButterKnife.bind in the constructor, so they are null until that
     * call has run.
     */
    @BindView(R.id.dragSortListView)
    DragSortListView mDragSortListView;
    @BindView(R.id.buttonMenuMore)
    ImageButton mButtonMenuMore;
    @BindView(R.id.buttonLayerAlphaEdit)
    Button mButtonLayerAlphaEdit;
    @BindView(R.id.textLayerAlpha)
    TextView mTextLayerAlpha;
    @BindView(R.id.buttonLayerBlendEdit)
    Button mButtonLayerBlendEdit;
    @BindView(R.id.textLayerBlend)
    TextView mTextLayerBlend;
    @BindView(R.id.buttonAddLayer)
    CustomImageButton mButtonAddLayer;
    @BindView(R.id.buttonDeleteLayer)
    CustomImageButton mButtonDeleteLayer;
    @BindView(R.id.buttonUpperLayer)
    CustomImageButton mButtonUpperLayer;
    @BindView(R.id.buttonLowerLayer)
    CustomImageButton mButtonLowerLayer;
    @BindView(R.id.buttonMoveInExistingFolder)
    CustomImageButton mButtonMoveInExistingFolder;
    @BindView(R.id.buttonMoveInNewFolder)
    CustomImageButton mButtonMoveInNewFolder;
    @BindView(R.id.spinnerBlend)
    Spinner mSpinnerBlend;
    @BindView(R.id.seekBarLayerAlpha)
    BrivoroSeekBar mSeekBarLayerAlpha;
    @BindView(R.id.checkBoxLockAlpha)
    CheckBox mCheckBoxLockAlpha;
    @BindView(R.id.checkBoxClipping)
    CheckBox mCheckBoxClipping;
    @BindView(R.id.checkBoxDraftLayer)
    CheckBox mCheckBoxDraftLayer;
    @BindView(R.id.checkBoxLock)
    CheckBox mCheckBoxLock;
    @BindView(R.id.button_edit_layer_effect)
    Button buttonEditLayerEffect;
    @BindView(R.id.buttonMultiSelectLock)
    ImageView mButtonMultiSelectLock;
    @BindView(R.id.toggleButtonMulti)
    ToggleButton mToggleButtonMulti;
    /**
     * This is set from outside through setListener. Most handlers cast it to
     * PaintPopupActions without a null check, so it must be set and of that type before
     * the user can touch the panel; only the alpha and blend edit buttons test it for null.
     */
    public PopupMenuListener listener;
    /**
     * The adapter is built over the layers list below, so clearing or filling that list changes
     * what the adapter reports once notifyDataSetChanged is called.
     */
    public final LayerListAdapter layerAdapter;

    /**
     * Holds FilterState objects in display order, with the highest canvas layer index at position 0.
     * The list is rebuilt only by refreshLayers, and children of closed entries are left out, so a
     * list position and a canvas index are not the same number.
     */
    public final ArrayList layers = new ArrayList();

    /**
     * 追加ポップアップメニュー
     */
    public final PopupMenu addLayerMenu;

    /**
     * 詳細ポップアップメニュー
     */
    public final PopupWindow popupWindow;
    public final View popupView;

    /**
     * Every clickable entry of the more-menu popup. The constructor gives each of them a click
     * listener, and the buttonMenuMore case walks this array to turn each entry on or off, so an
     * entry added to the popup layout has to go in both places.
     */
    public static final int[] popupItemIds = {
            R.id.textViewFilterHsv,
            R.id.textViewFilterMosaic,
            R.id.textViewFilterGauss,
            R.id.textViewFilterMono,
            R.id.textViewFilterLineart,
            R.id.textViewMergeAllLayers,
            R.id.textViewMergeLayer,
            R.id.textViewMergeFolder,
            R.id.textViewDuplicateLayer,
            R.id.textViewClearLayer,
            R.id.textViewFlipVertical,
            R.id.textViewFlipHorizontal,
            R.id.textViewMaterialRasterise,
            R.id.textViewLayerConvert,
            R.id.textViewLayerFilterAll,
            R.id.textViewLayerMaskStencil,
    };

    /**
     * Builds the panel from XML, creates the two menus and the list adapter, and attaches all
     * listeners. Nothing is read from the canvas here; the rows and control states appear only on
     * the first refreshLayers call.
     */
    public LayerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating must come before ButterKnife.bind, since bind looks up the child views that
        // the inflate call has just added.
        inflate(context, R.layout.layout_layer_palette, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);

        // The themed wrapper is used only for the add-layer menu, which is anchored to the add
        // button so that it opens next to it.
        Context wrapper = new ContextThemeWrapper(getContext(), R.style.CanvasPopupMenu);

        addLayerMenu = new PopupMenu(wrapper, mButtonAddLayer);
        addLayerMenu.inflate(R.menu.popup_add_layer);

        popupView = View.inflate(getContext(), R.layout.layout_popup_layer, null);
        // The popup is focusable and sized to its content. It is created once and reused on every
        // showing, so enable states set on its entries stay until they are changed again.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A ColorDrawable made with no argument is fully transparent, so the popup background
        // shows only the inflated layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Uses the application context rather than the view's own context, and passes the shared
        // layers list, which starts empty.
        layerAdapter = new LayerListAdapter(getContext().getApplicationContext(), R.layout.list_item_layers, layers);
        mDragSortListView.setAdapter(layerAdapter);
        // Row 0 is marked checked before the list has any rows; refreshLayers later checks the row
        // of the real active layer.
        mDragSortListView.setItemChecked(0, true);

        // The controller is both float-view manager and touch listener of the list, and rows are
        // dragged by their preview image.
        DragSortTouchController controller = new DragSortTouchController(mDragSortListView, 1);
        controller.setDragHandleId(R.id.image_preview);
        controller.listView = mDragSortListView;
        mDragSortListView.setFloatViewManager(controller);
        mDragSortListView.setOnTouchListener(controller);

        // These four checkboxes report to onCheckedChanged below. refreshLayers detaches and
        // re-attaches this same listener whenever it sets their state.
        mCheckBoxLockAlpha.setOnCheckedChangeListener(this);
        mCheckBoxClipping.setOnCheckedChangeListener(this);
        mCheckBoxDraftLayer.setOnCheckedChangeListener(this);
        mCheckBoxLock.setOnCheckedChangeListener(this);
        mButtonAddLayer.setOnClickListener(this);
        mButtonDeleteLayer.setOnClickListener(this);
        mButtonUpperLayer.setOnClickListener(this);
        mButtonLowerLayer.setOnClickListener(this);
        mButtonMenuMore.setOnClickListener(this);
        mButtonLayerAlphaEdit.setOnClickListener(this);
        mButtonLayerBlendEdit.setOnClickListener(this);
        mButtonMoveInExistingFolder.setOnClickListener(this);
        mButtonMoveInNewFolder.setOnClickListener(this);
        // Each popup entry reports to onClick, which tells them apart by view id.
        popupView.findViewById(R.id.textViewFilterHsv).setOnClickListener(this);
        popupView.findViewById(R.id.textViewFilterMosaic).setOnClickListener(this);
        popupView.findViewById(R.id.textViewFilterGauss).setOnClickListener(this);
        popupView.findViewById(R.id.textViewFilterMono).setOnClickListener(this);
        popupView.findViewById(R.id.textViewFilterLineart).setOnClickListener(this);
        popupView.findViewById(R.id.textViewMergeAllLayers).setOnClickListener(this);
        popupView.findViewById(R.id.textViewMergeLayer).setOnClickListener(this);
        popupView.findViewById(R.id.textViewMergeFolder).setOnClickListener(this);
        popupView.findViewById(R.id.textViewDuplicateLayer).setOnClickListener(this);
        popupView.findViewById(R.id.textViewClearLayer).setOnClickListener(this);
        popupView.findViewById(R.id.textViewFlipVertical).setOnClickListener(this);
        popupView.findViewById(R.id.textViewFlipHorizontal).setOnClickListener(this);
        popupView.findViewById(R.id.textViewMaterialRasterise).setOnClickListener(this);
        popupView.findViewById(R.id.textViewLayerConvert).setOnClickListener(this);
        popupView.findViewById(R.id.textViewLayerFilterAll).setOnClickListener(this);
        popupView.findViewById(R.id.textViewLayerMaskStencil).setOnClickListener(this);

        // The seek bar, the blend spinner and the effect button use separate helper listeners
        // rather than this class's onClick.
        mSeekBarLayerAlpha.setOnSeekBarChangeListener(new SmartColorPickerListener(this));
        buttonEditLayerEffect.setOnClickListener(new LayerPaletteClickListener(this, 0));
        mSpinnerBlend.setOnItemSelectedListener(new BlendModeSelectListener(this));

        mDragSortListView.setOnItemClickListener(new PaletteItemClickListener(this, 1));
        mDragSortListView.setDropListener(new LayerDragListener(this));

        // The adapter's row callback, the list item-click and drop listeners, and the add-menu
        // handler all get this panel as their target.
        layerAdapter.holder = new TypedHolder(this, 4);

        mButtonMultiSelectLock.setOnClickListener(new LayerPaletteClickListener(this, 1));
        mToggleButtonMulti.setOnCheckedChangeListener(new MultiSelectToggleListener(this));
        addLayerMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, 3));
    }

    /**
     * Reads the multi-select lock preference. When it is on, the lock icon is shown and the
     * multi-select toggle is disabled; otherwise the icon is removed from the layout and the
     * toggle is enabled again.
     */
    public final void updateMultiSelectLock() {
        if (PreferenceUtil.isMultiSelectLocked(getContext())) {
            mButtonMultiSelectLock.setVisibility(View.VISIBLE);
            mToggleButtonMulti.setEnabled(false);
        } else {
            mButtonMultiSelectLock.setVisibility(View.GONE);
            mToggleButtonMulti.setEnabled(true);
        }
    }

    /**
     * Renames the active layer according to its mask type: mask type 0 gets the mask name prefix
     * and type 1 gets the stencil prefix, both put in front of the current name. Any other type
     * has the text "Layer" inside the current name replaced by the localized layer string.
     * refreshLayers calls this only when the canvas has exactly one layer.
     */
    public final void updateActiveLayerName() {
        String layerName = getResources().getString(R.string.layer);
        // The name and the mask type are both read for the active layer, and nSetLayerName takes
        // no index, so the new name always goes to the active layer.
        String oldLayerName = PaintActivity.nGetLayerName(PaintActivity.nGetActiveLayer());

        switch (PaintActivity.nGetLayerMaskType(PaintActivity.nGetActiveLayer())) {
            case 0:
                PaintActivity.nSetLayerName(getContext().getString(R.string.layer_name_mask) + oldLayerName);
                break;

            case 1:
                PaintActivity.nSetLayerName(getContext().getString(R.string.layer_name_stencil) + oldLayerName);
                break;

            default:
                // String.replace changes every occurrence and is case-sensitive, so a name without
                // the exact text "Layer" is written back unchanged.
                String mLayerNameString = oldLayerName.replace("Layer", layerName);
                PaintActivity.nSetLayerName(mLayerNameString);
                break;
        }
    }

    /**
     * Only ids -4 and -5 do anything. Each checks its own preference flag, which counts as on when
     * it was never stored, and asks the listener to show the matching notice.
     */
    public final void showLayerNotice(int id) {
        if (id == -4) {
            if (PreferenceUtil.getBoolean(getContext().getApplicationContext(), "pref_mask_layer_notice", true)) {
                ((PaintPopupActions) listener).showLayerNotice(R.id.popup_add_layer_mask);
            }
        } else if (id == -5) {
            // When the stencil notice is turned off, the listener is told that the layer changed
            // instead. The mask branch does nothing at all when its flag is off.
            if (PreferenceUtil.getBoolean(getContext().getApplicationContext(), "pref_stencil_layer_notice", true)) {
                ((PaintPopupActions) listener).showLayerNotice(R.id.popup_add_layer_stencil);
            } else {
                ((PaintPopupActions) listener).refreshCanvas();
            }
        }
    }

    /**
     * Stores the color and name both in the checked adapter row and in the active canvas layer,
     * then notifies the listener and redraws the list. This assumes the checked row is the active
     * layer; with no checked row, getItem gets -1.
     */
    public final void setLayerColorAndName(int id, String name) {
        // The row is edited in place, so the list shows the new values right away, before any
        // refreshLayers rebuild.
        FilterState item = layerAdapter.getItem(mDragSortListView.getCheckedItemPosition());
        item.sortOrder = id;
        PaintActivity.nSetLayerColor(PaintActivity.nGetActiveLayer(), id);
        item.queryText = name;
        PaintActivity.nSetLayerName(name);
        ((PaintPopupActions) listener).refreshCanvas();
        layerAdapter.notifyDataSetChanged();
    }

    /**
     * レイヤーの表示を更新します。
     */
    public final void refreshLayers() {
        // With a single layer on the canvas, that layer's name is rewritten first, so the rows
        // built below already carry the new name.
        if (PaintActivity.nGetLayerNum() == 1) {
            updateActiveLayerName();
        }

        // Clears the adapter's data, since the adapter works over this same list; the adapter is
        // not notified until all rows are rebuilt.
        layers.clear();

        boolean closedFolder = false;
        int closedFolderIndent = 0;
        // Walks canvas indices from the top down so that list position 0 is the top layer. For
        // example, with three layers the rows come out as indices 2, 1, 0.
        for (int i = PaintActivity.nGetLayerNum() - 1; i >= 0; i--) {
            String name = PaintActivity.nGetLayerName(i);
            boolean visible = PaintActivity.nGetLayerVisible(i);
            int indent = PaintActivity.nGetLayerIndent(i);
            int type = PaintActivity.nGetLayerType(i);
            int color = PaintActivity.nGetLayerColor(i);
            boolean opened = PaintActivity.nGetLayerOpened(i);

            // Skip the children of a closed folder
            if (closedFolder) {
                // Skips every entry that is indented deeper than the closed entry. For example, a
                // closed entry at indent 0 hides the indent-1 entries below it, and the next entry
                // at indent 0 or less ends the skip and is shown.
                if (closedFolderIndent < indent) {
                    continue;
                } else {
                    closedFolder = false;
                }
            }

            // A closed entry is itself added, but it starts a new skip region. An entry that ends
            // one region and is also closed starts the next one straight away.
            if (!opened) {
                closedFolder = true;
                closedFolderIndent = indent;
            }

            // Each row is a new FilterState that keeps its canvas index, which other handlers use to
            // go from a list position back to a layer.
            FilterState item = new FilterState();
            item.pageNumber = i;
            item.queryText = name;
            item.enabled = visible;
            item.minWidth = indent;
            item.maxWidth = type;
            item.sortOrder = color;
            item.showAll = opened;
            layers.add(item);
        }

        // Checks the row whose stored canvas index equals the active layer. If the active layer is
        // hidden under a closed entry, no row matches.
        boolean isLayerSelected = false;
        for (int i = 0; i < layerAdapter.getCount(); i++) {
            FilterState item = layerAdapter.getItem(i);
            if (item.pageNumber == PaintActivity.nGetActiveLayer()) {
                mDragSortListView.setItemChecked(i, true);
                isLayerSelected = true;
            }
        }
        // With no match, position -1 is passed to setItemChecked. The clipping handler and the
        // more-menu button test for a negative checked position later on.
        if (!isLayerSelected) {
            mDragSortListView.setItemChecked(-1, true);
        }
        layerAdapter.notifyDataSetChanged();

        // When blend value 0 is not allowed for this document, an active layer set to 0 is moved
        // to 1 before its controls are read.
        if (!PaintActivity.isActiveLayerFolder() && PaintActivity.nGetLayerBlend(PaintActivity.nGetActiveLayer()) == 0) {
            PaintActivity.nSetLayerBlend(PaintActivity.nGetActiveLayer(), 1, true);
        }

        // Converts the 0 to 255 alpha into a percentage that is rounded up: 128 gives 12800 / 255
        // ≈ 50.2, shown as 51%, while 255 gives 100% and 0 gives 0%.
        int layerAlpha = (int) Math.ceil((PaintActivity.nGetLayerAlpha(PaintActivity.nGetActiveLayer()) * 100) / 255f);
        boolean lockAlpha = PaintActivity.nGetLayerLockAlpha(PaintActivity.nGetActiveLayer());
        boolean enableClipping = PaintActivity.nGetLayerClipping(PaintActivity.nGetActiveLayer());
        boolean enable = PaintActivity.nLayerClippable(PaintActivity.nGetActiveLayer());
        boolean isDraft = PaintActivity.nIsLayerDraft(PaintActivity.nGetActiveLayer());
        boolean isLocked = PaintActivity.nIsLayerLocked(PaintActivity.nGetActiveLayer());
        // The spinner position and blend label come from the stored preference index, not from the
        // active layer's blend value read just above.
        int blendMode = PreferenceUtil.getLayerBlendIndex();

        mSeekBarLayerAlpha.setIntValue(layerAlpha);
        mTextLayerAlpha.setText(layerAlpha + "%");
        mSpinnerBlend.setSelection(blendMode);
        mTextLayerBlend.setText(mSpinnerBlend.getAdapter().getItem(blendMode).toString());

        // Lock-alpha can be changed only on type 2 layers. The effect button works on types 1 and
        // 2. All other types disable both.
        if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 2) {
            mCheckBoxLockAlpha.setEnabled(true);
            buttonEditLayerEffect.setEnabled(true);
        } else if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 1) {
            mCheckBoxLockAlpha.setEnabled(false);
            buttonEditLayerEffect.setEnabled(true);
        } else {
            mCheckBoxLockAlpha.setEnabled(false);
            buttonEditLayerEffect.setEnabled(false);
        }

        // The draft checkbox is disabled only for type 4 layers.
        if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 4) {
            mCheckBoxDraftLayer.setEnabled(false);
        } else {
            mCheckBoxDraftLayer.setEnabled(true);
        }

        // Each checkbox listener is removed before setChecked and put back afterward. Otherwise
        // setting the state from canvas values would call onCheckedChanged, write the same value
        // back, and run refreshLayers again from inside itself.
        mCheckBoxLockAlpha.setOnCheckedChangeListener(null);
        mCheckBoxLockAlpha.setChecked(lockAlpha);
        mCheckBoxLockAlpha.setOnCheckedChangeListener(this);
        mCheckBoxClipping.setOnCheckedChangeListener(null);
        mCheckBoxClipping.setChecked(enableClipping);
        mCheckBoxClipping.setOnCheckedChangeListener(this);
        mCheckBoxClipping.setEnabled(enable);
        mCheckBoxDraftLayer.setOnCheckedChangeListener(null);
        mCheckBoxDraftLayer.setChecked(isDraft);
        mCheckBoxDraftLayer.setOnCheckedChangeListener(this);
        mCheckBoxLock.setOnCheckedChangeListener(null);
        mCheckBoxLock.setChecked(isLocked);
        mCheckBoxLock.setOnCheckedChangeListener(this);

        // The four move and add/remove buttons follow what the canvas reports as possible for the
        // current state.
        mButtonAddLayer.setEnabled(PaintActivity.nCanLayerAdd());
        mButtonDeleteLayer.setEnabled(PaintActivity.nCanLayerRemove());
        mButtonUpperLayer.setEnabled(PaintActivity.nCanLayerUpper());
        mButtonLowerLayer.setEnabled(PaintActivity.nCanLayerLower());

        // A type 5 bottom row that is also checked disables the lower button, whatever
        // nCanLayerLower returned. This reads the last element, so the layers list must not be
        // empty here.
        int currentLayer = mDragSortListView.getCheckedItemPosition();
        int lastPosition = layers.size() - 1;
        FilterState layerItem = (FilterState) layers.get(layers.size() - 1);
        if (layerItem.maxWidth == 5 && currentLayer == lastPosition) {
            mButtonLowerLayer.setEnabled(false);
        }

        // The density suffix is added only when density type is 1. For example, line value 60 with
        // density 10 gives the halftone label followed by " : 60 : 10%".
        String sensitivity = "";
        if (PaintActivity.nGetHalftoneDensityType() == 1) {
            sensitivity = " : " + PaintActivity.nGetHalftoneDensityValue() + "%";
        }
        // Type 1 layers label the effect button with the halftone kind and line value. Other
        // layers show the effect type. Values outside the listed cases leave the previous label in
        // place.
        if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 1) {
            switch (PaintActivity.nGetHalftoneType()) {
                case 0:
                    buttonEditLayerEffect.setText(getContext().getString(R.string.layer_effect_none));
                    return;
                case 1:
                    buttonEditLayerEffect.setText(getContext().getString(R.string.halftone_ami)
                            + " : " + PaintActivity.nGetHalftoneLine() + sensitivity);
                    return;
                case 2:
                    buttonEditLayerEffect.setText(getContext().getString(R.string.halftone_vertical)
                            + " : " + PaintActivity.nGetHalftoneLine() + sensitivity);
                    return;
                case 3:
                    buttonEditLayerEffect.setText(getContext().getString(R.string.halftone_horizontal)
                            + " : " + PaintActivity.nGetHalftoneLine() + sensitivity);
                    return;
            }
        } else {
            // Each case returns, and this switch is the last statement, so the returns only end
            // the method early.
            switch (PaintActivity.nGetEffectType()) {
                case 0:
                    buttonEditLayerEffect.setText(getContext().getString(R.string.layer_effect_none));
                    return;
                case 1:
                    buttonEditLayerEffect.setText(getContext().getString(R.string.layer_effect_water_edge));
                    return;
                case 2:
                    buttonEditLayerEffect.setText(getContext().getString(R.string.layer_effect_water_edge_muddiness));
                    return;
            }
        }
    }

    /**
     * Only the layer list is reported to the parent class by this override.
     */
    @Override
    public View[] getShouldTransparentChildViews() {
        return new View[]{mDragSortListView};
    }

    /**
     * Every touch that reaches the panel itself is taken here, so it does not pass through to the
     * views behind the palette.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Writes the changed flag to the active canvas layer. Clipping, draft and lock then rebuild
     * the panel; lock-alpha only writes the flag.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.checkBoxClipping:
                // The checked position can be -1 after a refresh that found no active row, so the
                // clipping change is applied only when the position points at a real row.
                int selectedLayer = mDragSortListView.getCheckedItemPosition();
                if (selectedLayer >= 0 && selectedLayer < layerAdapter.getCount()) {

                    PaintActivity.nSetLayerClipping(PaintActivity.nGetActiveLayer(), isChecked);

                    FilterState item = layerAdapter.getItem(selectedLayer);
                    int blendMode = PaintActivity.nGetLayerBlend(PaintActivity.nGetActiveLayer());

                    // Turning clipping on for a type 5 row whose blend value is 0 sends
                    // onFolderClippingChanged to the listener; every other clipping change sends
                    // onLayerChanged.
                    if (item.maxWidth == 5 && isChecked && blendMode == 0) {
                        ((PaintPopupActions) listener).showClipBlendNotice();
                    } else {
                        ((PaintPopupActions) listener).refreshCanvas();
                    }

                    refreshLayers();
                }
                break;
            case R.id.checkBoxDraftLayer:
                PaintActivity.nSetLayerDraft(PaintActivity.nGetActiveLayer(), isChecked);
                refreshLayers();
                break;
            // No refreshLayers here, because lock-alpha changes no other control the panel shows.
            case R.id.checkBoxLockAlpha:
                PaintActivity.nSetLayerLockAlpha(PaintActivity.nGetActiveLayer(), isChecked);
                break;
            case R.id.checkBoxLock:
                PaintActivity.nSetLayerLocked(PaintActivity.nGetActiveLayer(), isChecked);
                refreshLayers();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the panel buttons and the popup entries by view id. Every case that ends in break
     * falls through to the refreshLayers call at the end. The add, alpha-edit and blend-edit
     * cases, and the folder move with no target, return early and leave the panel as it is.
     */
    @Override
    public final void onClick(View v) {
        // Local copies of the adapter and popup fields, used by the cases below.
        LayerListAdapter mAdapter = layerAdapter;
        PopupWindow mPopupWindow = popupWindow;
        View mPopupView = popupView;
        switch (v.getId()) {
            case R.id.buttonLowerLayer:
                PaintActivity.nLayerLower();
                ((PaintPopupActions) listener).refreshCanvas();
                break;
            case R.id.buttonUpperLayer:
                PaintActivity.nLayerUpper();
                ((PaintPopupActions) listener).refreshCanvas();
                break;
            case R.id.buttonDeleteLayer:
                // Deleting asks for confirmation unless the preference has been cleared; a missing
                // preference counts as asking. The dialog's checkbox is passed to the delete
                // button's handler.
                if (PreferenceUtil.getBoolean(getContext().getApplicationContext(), "pref_delete_layer_confirm", true)) {
                    String mLayerName = "";
                    // In multi-select mode no single name is looked up, so the empty string keeps
                    // the description line hidden. Otherwise the checked row's name is shown,
                    // which needs a valid checked position.
                    if (!mToggleButtonMulti.isChecked() && mDragSortListView.getCheckedItemPosition() >= 0) {
                        mLayerName = mAdapter.getItem(mDragSortListView.getCheckedItemPosition()).queryText;
                    }
                    PaintPopupActions callback = (PaintPopupActions) listener;
                    Fragment fragment = callback.fragment;
                    View dialogView = fragment.getActivity().getLayoutInflater()
                            .inflate(R.layout.layout_dialog_with_checkbox, null);
                    CheckBox rememberCheckBox = (CheckBox) dialogView.findViewById(R.id.check_with_dialog);
                    rememberCheckBox.setText(fragment.getString(R.string.remember_text));
                    TextView descriptionView = (TextView) dialogView.findViewById(R.id.text_view_description);
                    // The description view is made visible only when there is a name to show.
                    if (!TextUtils.isEmpty(mLayerName)) {
                        descriptionView.setText(mLayerName);
                        descriptionView.setVisibility(View.VISIBLE);
                    }
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage(fragment.getActivity().getApplicationContext().getResources()
                                    .getString(R.string.message_agree_delete))
                            .setView(dialogView)
                            .setPositiveButton(fragment.getActivity().getApplicationContext().getResources()
                                            .getString(R.string.delete),
                                    new DialogClickHandler2(4, callback, rememberCheckBox))
                            .setNegativeButton(fragment.getActivity().getApplicationContext().getResources()
                                    .getString(R.string.cancel), null)
                            .show();
                } else {
                    // Without confirmation the layer is deleted at once. The panel is refreshed
                    // here and again after the switch.
                    PaintActivity.nDeleteLayer();
                    ((PaintPopupActions) listener).refreshCanvas();
                    refreshLayers();
                }
                break;
            // Only shows the add menu. The menu's own handler does the adding, so this case
            // returns without a refresh.
            case R.id.buttonAddLayer:
                addLayerMenu.show();
                return;
            case R.id.buttonMenuMore:
                // Nothing opens when no row is checked. Otherwise every popup entry is set
                // clickable at full alpha, or unclickable at 0.3 alpha, from the checked row's
                // type and lock state and the active layer's mask type, and then the popup is
                // shown.
                if (mDragSortListView.getCheckedItemPosition() >= 0) {
                    FilterState item = mAdapter.getItem(mDragSortListView.getCheckedItemPosition());
                    boolean isLocked = PaintActivity.nIsLayerLocked(item.pageNumber);
                    // For type 5 rows, only merge-folder and duplicate are always enabled, and
                    // merge-layer is enabled only when the layer is unlocked.
                    if (item.maxWidth == 5) {
                        for (int i : popupItemIds) {
                            // The condition reads: disable every entry except merge-folder and
                            // duplicate, and also disable merge-layer when the layer is locked.
                            if (i != R.id.textViewMergeFolder && i != R.id.textViewDuplicateLayer && (i != R.id.textViewMergeLayer || isLocked)) {
                                mPopupView.findViewById(i).setClickable(false);
                                mPopupView.findViewById(i).setAlpha(0.3f);
                            } else {
                                mPopupView.findViewById(i).setClickable(true);
                                mPopupView.findViewById(i).setAlpha(1.0f);
                            }
                        }
                    } else if (item.maxWidth == 4) {
                        // Type 4 rows allow only duplicate and rasterise, whatever the lock state.
                        for (int i : popupItemIds) {
                            if (i == R.id.textViewDuplicateLayer || i == R.id.textViewMaterialRasterise) {
                                mPopupView.findViewById(i).setClickable(true);
                                mPopupView.findViewById(i).setAlpha(1.0f);
                            } else {
                                mPopupView.findViewById(i).setClickable(false);
                                mPopupView.findViewById(i).setAlpha(0.3f);
                            }
                        }
                    } else {
                        // In the type 2, type 1 and type 0 branches, a locked layer leaves only
                        // duplicate and convert on. When unlocked, each branch turns off its own
                        // set of entries and leaves the rest on.
                        if (item.maxWidth == 2) {
                            for (int i : popupItemIds) {
                                int mLayerMaskType = PaintActivity.nGetLayerMaskType(item.pageNumber);
                                if (isLocked) {
                                    if (i == R.id.textViewDuplicateLayer || i == R.id.textViewLayerConvert) {
                                        mPopupView.findViewById(i).setClickable(true);
                                        mPopupView.findViewById(i).setAlpha(1.0f);
                                    } else {
                                        mPopupView.findViewById(i).setClickable(false);
                                        mPopupView.findViewById(i).setAlpha(0.3f);
                                    }
                                } else if (i == R.id.textViewMergeFolder || i == R.id.textViewLayerMaskStencil) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else {
                                    mPopupView.findViewById(i).setClickable(true);
                                    mPopupView.findViewById(i).setAlpha(1.0f);
                                }
                                // A mask type of 0 or 1 turns convert off after the other rules,
                                // so this check also wins over the locked case.
                                if (i == R.id.textViewLayerConvert && (mLayerMaskType == 0 || mLayerMaskType == 1)) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                }
                            }
                        }
                        // Unlocked type 1 turns off merge-folder and the HSV, mono and lineart
                        // filters; mosaic, gauss, filter-all and mask/stencil stay on.
                        if (item.maxWidth == 1) {
                            for (int i : popupItemIds) {
                                int mLayerMaskType = PaintActivity.nGetLayerMaskType(item.pageNumber);
                                if (isLocked) {
                                    if (i == R.id.textViewDuplicateLayer || i == R.id.textViewLayerConvert) {
                                        mPopupView.findViewById(i).setClickable(true);
                                        mPopupView.findViewById(i).setAlpha(1.0f);
                                    } else {
                                        mPopupView.findViewById(i).setClickable(false);
                                        mPopupView.findViewById(i).setAlpha(0.3f);
                                    }
                                } else if (i == R.id.textViewMergeFolder) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewFilterHsv) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewFilterMono) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewFilterLineart) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else {
                                    mPopupView.findViewById(i).setClickable(true);
                                    mPopupView.findViewById(i).setAlpha(1.0f);
                                }
                                if (i == R.id.textViewLayerConvert && (mLayerMaskType == 0 || mLayerMaskType == 1)) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                }
                            }
                        }
                        // Unlocked type 0 keeps only merge-all, merge-layer, duplicate, clear,
                        // both flips, rasterise and convert. All filters and mask/stencil are off.
                        if (item.maxWidth == 0) {
                            for (int i : popupItemIds) {
                                int mLayerMaskType = PaintActivity.nGetLayerMaskType(item.pageNumber);
                                if (isLocked) {
                                    if (i == R.id.textViewDuplicateLayer || i == R.id.textViewLayerConvert) {
                                        mPopupView.findViewById(i).setClickable(true);
                                        mPopupView.findViewById(i).setAlpha(1.0f);
                                    } else {
                                        mPopupView.findViewById(i).setClickable(false);
                                        mPopupView.findViewById(i).setAlpha(0.3f);
                                    }
                                } else if (i == R.id.textViewMergeFolder) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewFilterHsv) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewFilterGauss) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewFilterMosaic) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewFilterMono) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewFilterLineart) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewLayerFilterAll) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else if (i == R.id.textViewLayerMaskStencil) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                } else {
                                    mPopupView.findViewById(i).setClickable(true);
                                    mPopupView.findViewById(i).setAlpha(1.0f);
                                }
                                if (i == R.id.textViewLayerConvert && (mLayerMaskType == 0 || mLayerMaskType == 1)) {
                                    mPopupView.findViewById(i).setClickable(false);
                                    mPopupView.findViewById(i).setAlpha(0.3f);
                                }
                            }
                        }
                        // Applies only in this branch, so types 4 and 5 are not affected. It
                        // overrides the enabling above when the canvas reports that no merge is
                        // possible. Row types not named above change no entries at all and keep
                        // the states left by the previous showing.
                        if (!PaintActivity.nCanLayerMerge()) {
                            mPopupView.findViewById(R.id.textViewMergeLayer).setAlpha(0.3f);
                            mPopupView.findViewById(R.id.textViewMergeLayer).setClickable(false);
                        }
                    }

                    // Shown with gravity 0 and zero offsets, relative to this panel. A
                    // PopupLayoutListener is then registered on the popup content's view tree.
                    mPopupWindow.showAtLocation(this,0,0,0);
                    mPopupView.getViewTreeObserver().addOnGlobalLayoutListener(new LayerPopupLayoutListener(this));
                }
                break;
            // Hands off to the paint fragment's popup 7, or 8 for blend below, and returns without
            // a refresh. These two cases are the only ones that tolerate a missing listener.
            case R.id.buttonLayerAlphaEdit:
                if (listener != null) {
                    ((PaintPopupActions) listener).fragment.showBreakingPanel(7);
                }
                return;
            case R.id.buttonLayerBlendEdit:
                if (listener != null) {
                    ((PaintPopupActions) listener).fragment.showBreakingPanel(8);
                }
                return;
            case R.id.textViewFlipVertical:
                PaintActivity.nLayerFlip(0);
                ((PaintPopupActions) listener).refreshCanvas();
                mPopupWindow.dismiss();
                break;
            case R.id.textViewFlipHorizontal:
                PaintActivity.nLayerFlip(1);
                ((PaintPopupActions) listener).refreshCanvas();
                mPopupWindow.dismiss();
                break;
            case R.id.textViewMaterialRasterise:
                // Type 4 rows are converted with nLayerConvert32. Type 1 rows first have a
                // non-zero halftone entrenched and are then merged. Every other type is merged
                // directly.
                int layerType = mAdapter.getItem(mDragSortListView.getCheckedItemPosition()).maxWidth;
                if (layerType == 4) {
                    PaintActivity.nLayerConvert32();
                } else if (layerType == 1) {
                    // The halftone effect has to be applied before nMergeMaterial, because it runs
                    // only for halftone types other than 0 and always before the merge.
                    if (PaintActivity.nGetHalftoneType() != 0) {
                        PaintActivity.nEntrenchEffect();
                    }
                    PaintActivity.nMergeMaterial();
                } else {
                    PaintActivity.nMergeMaterial();
                }
                layerAdapter.notifyDataSetChanged();
                refreshLayers();
                ((PaintPopupActions) listener).refreshCanvas();
                mPopupWindow.dismiss();
                break;
            case R.id.textViewLayerConvert:
                FilterState layerItem = mAdapter.getItem(mDragSortListView.getCheckedItemPosition());
                // The three choices go to a dialog whose handler gets this panel. The looked-up
                // row item is not used further in this case.
                String[] arr = new String[]{getContext().getString(R.string.layer_color),
                        getContext().getString(R.string.layer_8bit),
                        getContext().getString(R.string.layer_1bit)};
                new android.app.AlertDialog.Builder(getContext())
                        .setTitle(getContext().getString(R.string.layer_convert))
                        .setItems(arr, new LayerDialogClickListener(this, 1))
                        .show();
                break;
            case R.id.textViewLayerMaskStencil: {
                String[] maskItems = new String[3];
                PaintPopupActions callback = (PaintPopupActions) listener;
                Fragment fragment = callback.fragment;
                maskItems[0] = fragment.getString(R.string.layer_effect_none);
                maskItems[1] = fragment.getString(R.string.layer_name_mask);
                maskItems[2] = fragment.getString(R.string.layer_name_stencil);
                // Maps the active mask type to a dialog row: type 0 selects row 1, type 1 selects
                // row 2, and anything else selects row 0.
                int checkedIndex = 0;
                int maskType = PaintActivity.nGetLayerMaskType(PaintActivity.nGetActiveLayer());
                if (maskType == 0) {
                    checkedIndex = 1;
                } else if (maskType == 1) {
                    checkedIndex = 2;
                }
                // A one-element list holding the initial choice. The same list object is passed to
                // both the choice listener and the OK listener.
                ArrayList<Integer> selectedIndex = new ArrayList<>();
                selectedIndex.add(checkedIndex);
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(R.string.layer_prop_mask_stencil)
                        .setSingleChoiceItems(maskItems, checkedIndex, new ChoiceClickListener(1, selectedIndex))
                        .setPositiveButton(R.string.ok, new DialogClickHandler2(5, callback, selectedIndex))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                mPopupWindow.dismiss();
                break;
            }
            // Filter-all, mosaic, gauss, HSV and lineart are passed to the listener by view id;
            // only the order of dismiss and notify differs between them.
            case R.id.textViewLayerFilterAll:
                ((PaintPopupActions) listener).onFilterSelected(v.getId());
                mPopupWindow.dismiss();
                break;
            case R.id.textViewFilterMosaic:
                mPopupWindow.dismiss();
                ((PaintPopupActions) listener).onFilterSelected(v.getId());
                break;
            case R.id.textViewFilterGauss:
                mPopupWindow.dismiss();
                ((PaintPopupActions) listener).onFilterSelected(v.getId());
                break;
            case R.id.textViewFilterHsv:
                mPopupWindow.dismiss();
                ((PaintPopupActions) listener).onFilterSelected(v.getId());
                break;
            case R.id.textViewFilterMono:
                // Mono is applied to the canvas right here, and the listener gets a plain
                // layer-changed call instead of a filter selection.
                PaintActivity.nFilterMono();
                mPopupWindow.dismiss();
                ((PaintPopupActions) listener).refreshCanvas();
                break;
            case R.id.textViewFilterLineart:
                mPopupWindow.dismiss();
                ((PaintPopupActions) listener).onFilterSelected(v.getId());
                break;
            case R.id.textViewDuplicateLayer:
                PaintActivity.nLayerDuplicate();
                ((PaintPopupActions) listener).refreshCanvas();
                mPopupWindow.dismiss();
                break;
            case R.id.textViewClearLayer:
                PaintActivity.nClearLayer();
                ((PaintPopupActions) listener).refreshCanvas();
                mPopupWindow.dismiss();
                break;
            case R.id.textViewMergeAllLayers: {
                PaintPopupActions callback = (PaintPopupActions) listener;
                LayerMergeAllDialogFragment mergeAllDialog = new LayerMergeAllDialogFragment();
                callback.fragment.showDialog(mergeAllDialog);
                mPopupWindow.dismiss();
                break;
            }
            case R.id.textViewMergeFolder:
                PaintActivity.nLayerMergeFolder();
                mPopupWindow.dismiss();
                break;
            case R.id.textViewMergeLayer:
                // Merging is checked again on click. When it is not possible, the popup stays open
                // and only the refresh after the switch runs.
                if (PaintActivity.nCanLayerMerge()) {
                    PaintActivity.nLayerMerge();
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.buttonMoveInExistingFolder:
                // Builds two parallel lists of type 5 layers, names for the dialog and their
                // canvas indices, so dialog position k matches mNumbers.get(k).
                ArrayAdapter mArrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_single_choice);
                ArrayList<Integer> mNumbers = new ArrayList<>();
                for (int i = 0; i < PaintActivity.nGetLayerNum(); i++) {
                    if (PaintActivity.nGetLayerType(i) == 5) {
                        mArrayAdapter.add(PaintActivity.nGetLayerName(i));
                        mNumbers.add(i);
                    }
                }
                // With no type 5 layer there is nothing to move into, so this returns with no
                // dialog and no refresh.
                if (mArrayAdapter.isEmpty()) return;
                ArrayList<Integer> mSavedChoice = new ArrayList<>();
                // Starts the saved choice at the first index, matching row 0, which the dialog
                // checks at the start.
                mSavedChoice.add(mNumbers.get(0));
                new android.app.AlertDialog.Builder(getContext())
                        .setTitle(getContext().getString(R.string.move_layers_in_existing_folder))
                        .setSingleChoiceItems(mArrayAdapter, 0, new ClickActionListener(mSavedChoice, mNumbers))
                        .setPositiveButton(R.string.ok, new ClickActionListener(10, this, mSavedChoice))
                        .setNegativeButton(R.string.cancel, new DialogButtonClickListener(7))
                        .show();
                break;
            // The new-folder move needs only confirmation; the OK handler gets this panel and does
            // the work.
            case R.id.buttonMoveInNewFolder:
                new android.app.AlertDialog.Builder(getContext())
                        .setTitle(getContext().getString(R.string.move_layers_in_new_folder))
                        .setPositiveButton(R.string.ok, new LayerDialogClickListener(this, 0))
                        .setNegativeButton(R.string.cancel, new DialogButtonClickListener(6))
                        .show();
                break;
        }
        // Runs after every case that ends in break, so the list and controls show the canvas state
        // right after the action, even when the action opened a dialog whose result is still
        // pending.
        refreshLayers();
    }

    /**
     * Replaces the listener without a null check; handlers cast whatever is stored here to
     * PaintPopupActions.
     */
    public void setListener(PopupMenuListener listener) {
        this.listener = listener;
    }
}
