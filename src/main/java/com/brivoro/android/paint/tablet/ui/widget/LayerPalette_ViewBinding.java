/*
 * Binds the LayerPalette's controls in the Butter Knife way: the constructor looks up each view by
 * id under a source view and writes it into the palette's fields. unbind clears those fields and
 * the held palette, and only one unbind is allowed per binding. Any lookup fails at construction
 * if an id is missing or its view has a different type, so the palette's layout has to contain all
 * of these views.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.mobeta.android.dslv.DragSortListView;

public class LayerPalette_ViewBinding implements Unbinder {
    /**
     * The bound palette; null once unbind has run, which is how a second unbind is detected.
     */
    private LayerPalette target;

    @UiThread
    public LayerPalette_ViewBinding(LayerPalette target) {
        this(target, target);
    }

    @UiThread
    public LayerPalette_ViewBinding(LayerPalette target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent or the
        // view cannot be cast; the quoted field name only feeds that error message.
        target.mSeekBarLayerAlpha = Utils.findRequiredViewAsType(source, R.id.seekBarLayerAlpha, "field 'mSeekBarLayerAlpha'", BrivoroSeekBar.class);
        target.mSpinnerBlend = Utils.findRequiredViewAsType(source, R.id.spinnerBlend, "field 'mSpinnerBlend'", Spinner.class);
        target.mCheckBoxLockAlpha = Utils.findRequiredViewAsType(source, R.id.checkBoxLockAlpha, "field 'mCheckBoxLockAlpha'", CheckBox.class);
        target.mCheckBoxClipping = Utils.findRequiredViewAsType(source, R.id.checkBoxClipping, "field 'mCheckBoxClipping'", CheckBox.class);
        target.mCheckBoxDraftLayer = Utils.findRequiredViewAsType(source, R.id.checkBoxDraftLayer, "field 'mCheckBoxDraftLayer'", CheckBox.class);
        target.mCheckBoxLock = Utils.findRequiredViewAsType(source, R.id.checkBoxLock, "field 'mCheckBoxLock'", CheckBox.class);
        // The layer list is a DragSortListView, so reordering by drag comes from that widget.
        target.mDragSortListView = Utils.findRequiredViewAsType(source, R.id.dragSortListView, "field 'mDragSortListView'", DragSortListView.class);
        target.mButtonAddLayer = Utils.findRequiredViewAsType(source, R.id.buttonAddLayer, "field 'mButtonAddLayer'", CustomImageButton.class);
        target.mButtonDeleteLayer = Utils.findRequiredViewAsType(source, R.id.buttonDeleteLayer, "field 'mButtonDeleteLayer'", CustomImageButton.class);
        target.mButtonUpperLayer = Utils.findRequiredViewAsType(source, R.id.buttonUpperLayer, "field 'mButtonUpperLayer'", CustomImageButton.class);
        target.mButtonLowerLayer = Utils.findRequiredViewAsType(source, R.id.buttonLowerLayer, "field 'mButtonLowerLayer'", CustomImageButton.class);
        target.mButtonMoveInNewFolder = Utils.findRequiredViewAsType(source, R.id.buttonMoveInNewFolder, "field 'mButtonMoveInNewFolder'", CustomImageButton.class);
        target.mButtonMoveInExistingFolder = Utils.findRequiredViewAsType(source, R.id.buttonMoveInExistingFolder, "field 'mButtonMoveInExistingFolder'", CustomImageButton.class);
        target.mButtonMenuMore = Utils.findRequiredViewAsType(source, R.id.buttonMenuMore, "field 'mButtonMenuMore'", ImageButton.class);
        target.mTextLayerAlpha = Utils.findRequiredViewAsType(source, R.id.textLayerAlpha, "field 'mTextLayerAlpha'", TextView.class);
        target.mButtonLayerAlphaEdit = Utils.findRequiredViewAsType(source, R.id.buttonLayerAlphaEdit, "field 'mButtonLayerAlphaEdit'", Button.class);
        target.mTextLayerBlend = Utils.findRequiredViewAsType(source, R.id.textLayerBlend, "field 'mTextLayerBlend'", TextView.class);
        target.mButtonLayerBlendEdit = Utils.findRequiredViewAsType(source, R.id.buttonLayerBlendEdit, "field 'mButtonLayerBlendEdit'", Button.class);
        target.buttonEditLayerEffect = Utils.findRequiredViewAsType(source, R.id.button_edit_layer_effect, "field 'buttonEditLayerEffect'", Button.class);
        target.mToggleButtonMulti = Utils.findRequiredViewAsType(source, R.id.toggleButtonMulti, "field 'mToggleButtonMulti'", ToggleButton.class);
        // Bound as a plain ImageView, not as one of the CustomImageButton controls.
        target.mButtonMultiSelectLock = Utils.findRequiredViewAsType(source, R.id.buttonMultiSelectLock, "field 'mButtonMultiSelectLock'", ImageView.class);
    }

    /**
     * Throws IllegalStateException on a second call, so unbind must run at most once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        LayerPalette target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the guard above trips on any later
        // call.
        this.target = null;

        // After unbinding, every listed field is null, and palette code must not touch these views
        // again.
        target.mSeekBarLayerAlpha = null;
        target.mSpinnerBlend = null;
        target.mCheckBoxLockAlpha = null;
        target.mCheckBoxClipping = null;
        target.mCheckBoxDraftLayer = null;
        target.mCheckBoxLock = null;
        target.mDragSortListView = null;
        target.mButtonAddLayer = null;
        target.mButtonDeleteLayer = null;
        target.mButtonUpperLayer = null;
        target.mButtonLowerLayer = null;
        target.mButtonMoveInNewFolder = null;
        target.mButtonMoveInExistingFolder = null;
        target.mButtonMenuMore = null;
        target.mTextLayerAlpha = null;
        target.mButtonLayerAlphaEdit = null;
        target.mTextLayerBlend = null;
        target.mButtonLayerBlendEdit = null;
        target.buttonEditLayerEffect = null;
        target.mToggleButtonMulti = null;
        target.mButtonMultiSelectLock = null;
    }
}
