/*
 * Handles the three buttons of a brush dialog, picked by the action type given at construction.
 * Type 0 resets the fragment's brush to its stored defaults in place, then pushes the result back
 * to the palette and the views. Type 1 turns the current settings into the brush's defaults and
 * appends the brush to the view model's custom list, which is also saved locally. Any other type
 * re-sends the active brush so its observers rebind.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.util.BrushUtils;

import app.paint.BrushViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog click listener of the brush detail screen: resets, saves or reverts the brush
 */
public final class BrushResetClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 resets, 1 saves, and any other value re-sends the active
     * brush.
     */
    public final int actionType;
    public final BrushDetailFragment owner;

    public BrushResetClickListener(BrushDetailFragment f, int actionType) {
        this.actionType = actionType;
        this.owner = f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BrushDetailFragment fragment = owner;
        switch (actionType) {
            case 0: {
                if (fragment.brush != null) {
                    Brush input = fragment.brush;
                    // Width and opacity are taken before the reset so that the palette is told
                    // only about values that actually change.
                    float preR = input.mR;
                    float preOpaque = input.mOpaque;
                    // restore every setting to its default value
                    input.mType = input.mDefaultType;
                    input.mPressWidth = input.mDefaultPressWidth;
                    input.mPressTrans = input.mDefaultPressTrans;
                    input.mR = input.mDefaultR;
                    input.mMinR = input.mDefaultMinR;
                    input.mOpaque = input.mDefaultOpaque;
                    input.mSoftEdge = input.mDefaultSoftEdge;
                    input.mIriNuki = input.mDefaultIriNuki;
                    input.mOptionWcMix = input.mDefaultOptionWcMix;
                    input.mOptionWcLoad = input.mDefaultOptionWcLoad;
                    input.mOptionBmp0_Interval = input.mDefaultOptionBmp0_Interval;
                    input.mOptionBmp1_Rotate = input.mDefaultOptionBmp1_Rotate;
                    input.mOptionBmp1_Angle = input.mDefaultOptionBmp1_Angle;
                    input.mOptionBmp2_Random = input.mDefaultOptionBmp2_Random;
                    input.mOptionBmp3_Apply = input.mDefaultOptionBmp3_Apply;
                    input.mOptionBmp4_CJ = input.mDefaultOptionBmp4_CJ;
                    input.mOptionBmp5_HJ = input.mDefaultOptionBmp5_HJ;
                    input.mOptionScat0_Strong = input.mDefaultOptionScat0_Strong;
                    input.mOptionScat1_Size = input.mDefaultOptionScat1_Size;
                    input.mOptionScat2_Random = input.mDefaultOptionScat2_Random;
                    input.mOptionScat3_Rotate = input.mDefaultOptionScat3_Rotate;
                    input.mOptionScat3_Along = input.mDefaultOptionScat3_Along;
                    input.mOptionScat3_Angle = input.mDefaultOptionScat3_Angle;
                    input.mOptionScat4_Apply = input.mDefaultOptionScat4_Apply;
                    input.mOptionScat5_CJ = input.mDefaultOptionScat5_CJ;
                    input.mOptionScat6_HJ = input.mDefaultOptionScat6_HJ;
                    input.mOptionScatWc0_Strong = input.mDefaultOptionScatWc0_Strong;
                    input.mOptionScatWc1_Size = input.mDefaultOptionScatWc1_Size;
                    input.mOptionScatWc2_Random = input.mDefaultOptionScatWc2_Random;
                    input.mOptionScatWc3_Rotate = input.mDefaultOptionScatWc3_Rotate;
                    input.mOptionScatWc3_Along = input.mDefaultOptionScatWc3_Along;
                    input.mOptionScatWc3_Angle = input.mDefaultOptionScatWc3_Angle;
                    input.mOptionScatWc4_Mix = input.mDefaultOptionScatWc4_Mix;
                    input.mOptionScatWc5_Load = input.mDefaultOptionScatWc5_Load;
                    input.mOptionPtn_Apply = input.mDefaultOptionPtn_Apply;
                    input.mOptionPtn_Random = input.mDefaultOptionPtn_Random;
                    input.mOptionPtn_Direction = input.mDefaultOptionPtn_Direction;
                    input.mOptionPtn_Direction_fix = input.mDefaultOptionPtn_Direction_fix;
                    input.mOptionBlur_Strong = input.mDefaultOptionBlur_Strong;
                    // The options list is copied into a new ArrayList, so later edits to mOptions
                    // leave mDefaultOptions untouched.
                    input.mOptions = new ArrayList<>(input.mDefaultOptions);
                    input.mEdgeWidth = input.mDefaultEdgeWidth;
                    if (preR != fragment.brush.mR) {
                        if (fragment.palette != null) {
                            // The width goes to the palette as an int, so the fraction is cut off:
                            // an mR of 12.7 reaches onWidthChanged as 12.
                            fragment.palette.onWidthChanged((int) (fragment.brush.mR));
                        }
                    }

                    if (preOpaque != fragment.brush.mOpaque) {
                        if (fragment.palette != null) {
                            // Opacity is kept as a fraction and sent as a percentage: 0.35 becomes
                            // 35, after truncation to int.
                            fragment.palette.onAlphaChanged((int) (fragment.brush.mOpaque * 100.0F));
                        }
                    }
                    // The brush is applied before bindBrush, so the bound controls show the values
                    // that were just restored.
                    fragment.applyBrush();
                    fragment.bindBrush();
                }
                break;
            }
            case 1: {
                // The title is committed first, so the saved brush and its defaults carry the
                // edited name.
                fragment.commitTitle();
                BrushViewModel model = fragment.viewModel;
                Context context = fragment.requireContext();
                Brush newBrush = fragment.brush;
                // The brush is both source and target here, so its current settings become its own
                // defaults. A later reset (type 0) then returns to what is being saved now.
                BrushUtils.copyPropertiesToDefault(newBrush, newBrush);

                final MutableLiveData<List<Brush>> customBrushList = model.customBrushes;
                // A new list is built so setValue hands observers a different instance.
                // customBrushes must already hold a list, because ArrayList's copy constructor
                // throws on null. The brush is appended whether or not the list already contains
                // it.
                final List<Brush> items = new ArrayList<>(customBrushList.getValue());

                items.add(newBrush);

                customBrushList.setValue(items);
                // The same list is saved locally, so the stored list matches what observers
                // receive.
                BrushUtils.saveLocalBrushList(context, items);
                model.activeBrush.setValue(newBrush);
                model.brushMode.setValue(1);

                model.brushChanged.setValue(newBrush);
                break;
            }
            default: {
                MutableLiveData<Brush> activeBrush = fragment.viewModel.activeBrush;
                // setValue with the current value still notifies observers, so anything bound to
                // the active brush rebinds from the stored brush.
                activeBrush.setValue(activeBrush.getValue());
                break;
            }
        }
    }
}
