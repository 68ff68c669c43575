/*
 * Shows and edits the settings of one brush or eraser held in a shared BrushViewModel, either
 * embedded in a screen or as a modal dialog used while a new brush is being created. In dialog
 * mode the brush comes from showCreateBrush. Otherwise it is selectedBrush or selectedEraser,
 * chosen by the last DetailInfo. refreshView reloads that brush, picks a BrushPropertyTable from
 * its type and fills the common controls. It then hides each optional control and re-shows only
 * those the table gives a value for, attaching a write-back callback when the table also gives a
 * setter. setupView must run before any refresh, because refreshView reads the view fields it
 * fills.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.BrushOption;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.viewmodel.BrushViewModel;
import com.brivoro.android.paint.tablet.ui.widget.BrushPreview;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.apache.commons.lang.StringUtils;

/**
 * Mode is decided by getShowsDialog: it selects where the brush comes from, when setupView runs,
 * and whether the header back button or the dialog's fix and cancel buttons are used. The view
 * fields stay null until setupView runs.
 */
public class BrushDetailFragment extends DialogFragment {

    private static final String TAG = "BrushDetailFragment";

    /**
     * Scoped to the activity in setupView, so the dialog and the embedded form of the same
     * activity share brush state.
     */
    private BrushViewModel mViewModel;

    /**
     * Reassigned from getCurrentBrush on each refreshView; the store methods and handlers check it
     * for null because they can fire before the first refresh.
     */
    private Brush mBrush;
    /**
     * Built in refreshForScript and set on the brush; option views edit this same list and push it
     * back with setOptions after each change.
     */
    private List<BrushOption> mBrushOptions;
    /**
     * Set from DetailInfo in embedded mode; it selects between selectedBrush and selectedEraser
     * and gates the width and opacity resyncs. Not read on the dialog path of getCurrentBrush.
     */
    private boolean mIsBrush;
    /**
     * Chosen per brush type in refreshView; for each optional property it yields an Optional
     * current value and an Optional setter bound to mBrush.
     */
    private BrushPropertyResolver mBrushProperty;
    /**
     * Host callbacks; may be null, so each call site checks it. Cleared in onDestroyView.
     */
    private BrushDetailFragmentListener mListener;

    // UI components
    private LinearLayout mScriptOptionLayout;
    private BrushPreview mPreview;
    private EditText mName;
    private BrivoroSeekBar mR;
    private BrivoroSeekBar mOpaque;
    private BrivoroSeekBar mMinR;
    private CheckBox mPressWidth;
    private CheckBox mPressTrans;

    private BrivoroSeekBar mInterval;
    private CheckBox mRotate;
    private BrivoroSeekBar mAngle;
    private TextView mAngleGuide;
    private BrivoroSeekBar mAngleRandom;
    private CheckBox mApply;
    private BrivoroSeekBar mCJ;
    private BrivoroSeekBar mHJ;
    private BrivoroSeekBar mWcMix;
    private BrivoroSeekBar mWcLoad;
    private BrivoroSeekBar mIntensity;
    private BrivoroSeekBar mEdgeWidth;
    private CheckBox mSoftEdge;
    private BrivoroSeekBar mDirection;
    private BrivoroSeekBar mPatternRandom;
    private CheckBox mDirectionFix;
    private CheckBox mIrinuki;
    private BrivoroSeekBar mScatterRandom;
    private BrivoroSeekBar mScatterSize;
    private BrivoroSeekBar mScatterStrong;

    /**
     * Takes no arguments: whether it is shown as a dialog or added to a container decides the
     * mode, which the code reads back through getShowsDialog.
     */
    public static BrushDetailFragment newInstance() {
        return new BrushDetailFragment();
    }

    /**
     * Runs from the detailInfo observer in embedded mode; mIsBrush must be set before refreshView
     * because getCurrentBrush reads it.
     */
    private void applyInfo(BrushViewModel.DetailInfo info) {
        mIsBrush = info.isBrush;
        refreshView();
    }

    /**
     * Commits the typed name only when it is not blank and differs from the current one, notifies
     * the host, and returns true only then. Example: empty or whitespace-only text, or the
     * unchanged name, leaves the brush alone and returns false. The keyboard is hidden first in
     * every case, so Done, back and the dialog's fix button all dismiss it.
     */
    private boolean checkInputName() {
        Context context = requireContext();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);

        String inputStr = mName.getText().toString();
        if (StringUtils.isNotBlank(inputStr) && !Objects.equals(mBrush.getName(), inputStr)) {
            mBrush.mName = inputStr;
            if (mListener != null) {
                mListener.onBrushUpdated(mBrush);
            }
            return true;
        }
        return false;
    }

    /**
     * Adapts a Consumer to the checkbox listener type. It forwards every change, including those
     * made by setChecked, so callers that set an initial value attach it afterwards.
     */
    private CompoundButton.OnCheckedChangeListener createCheckedChangeListener(Consumer<Boolean> callback) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callback.accept(isChecked);
            }
        };
    }

    /**
     * Adapts a Consumer to the seek-bar listener type. Values arriving with fromUser false are
     * dropped; only user moves reach the callback.
     */
    private BrivoroSeekBar.OnSeekBarChangeListener createIntSeekBarChangeListener(Consumer<Integer> callback) {
        return new BrivoroSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    callback.accept(value);
                }
            }

            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                // Only bars bound to a script option carry a BrushOption; for them the shared
                // option list is pushed to the brush again once the drag ends.
                if (seekBar.getBrushOption() != null) {
                    mBrush.setOptions(mBrushOptions);
                }
            }
        };
    }

    /**
     * Dialog mode edits the brush being created; embedded mode follows mIsBrush. refreshView
     * dereferences the result, so the chosen value must be non-null when a refresh runs.
     */
    private Brush getCurrentBrush() {
        if (getShowsDialog()) {
            return mViewModel.showCreateBrush.getValue();
        } else if (mIsBrush) {
            return mViewModel.selectedBrush.getValue();
        } else {
            return mViewModel.selectedEraser.getValue();
        }
    }

    /**
     * Loads the image only when a bitmap name is set and no bitmap is held yet, so repeated
     * emissions of the same brush read the file once. The file is looked up by name under
     * /mdp_brush/.
     */
    private void loadBitmapAndRefresh(Brush brush) {
        if (brush.mBitmapName != null && brush.mBitmap == null) {
            brush.mBitmap = FileUtils.loadImage(
                    this.getContext(), "/mdp_brush/" + brush.mBitmapName);
        }
        refreshView();
    }

    /**
     * Called from the dialog's show listener, so views are wired only once the dialog exists; the
     * observer then refreshes the form for each value of showCreateBrush.
     */
    private void showDialogContent(View view, DialogInterface dialog) {
        setupView(view);
        mViewModel.showCreateBrush.observe(getViewLifecycleOwner(), b -> loadBitmapAndRefresh(b));
    }

    /**
     * Commits any typed name before handing mBrush to the view model, so a name entered without
     * pressing Done is still saved with the new brush.
     */
    private void addBrushConfirmed(DialogInterface dialog, int which) {
        checkInputName();
        mViewModel.addBrush(requireContext(), mBrush);
    }

    /**
     * Negative button of the creation dialog; it only notifies the view model, and the dialog
     * closes as AlertDialog buttons do by default.
     */
    private void cancelAddBrushAction(DialogInterface dialog, int which) {
        mViewModel.cancelAddBrush();
    }

    /**
     * Resyncs the width and opacity bars from mBrush, the brush loaded by the last refresh, but
     * only while a brush rather than an eraser is shown. Opacity is shown in percent: 0.4 appears
     * as 40.
     */
    private void updateWidthOpaqueForBrush(Brush brush) {
        if (mIsBrush && mBrush != null) {
            mR.setIntValue((int) mBrush.mR);
            mOpaque.setIntValue((int) (mBrush.mOpaque * 100.0f));
        }
    }

    /**
     * Eraser counterpart of the method above; acts only while mIsBrush is false.
     */
    private void updateWidthOpaqueForEraser(Brush brush) {
        if (!mIsBrush && mBrush != null) {
            mR.setIntValue((int) mBrush.mR);
            mOpaque.setIntValue((int) (mBrush.mOpaque * 100.0f));
        }
    }

    private void setIntervalListener(Consumer<Integer> callback) {
        mInterval.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    /**
     * Each display method follows one pattern: show the control, set its value, then attach a
     * listener only if the table provides a setter for this brush. Without a setter the control is
     * visible but moving it changes nothing, since refreshView cleared its listener.
     */
    private void displayInterval(Integer value) {
        mInterval.setVisibility(View.VISIBLE);
        mInterval.setIntValue(value);
        mBrushProperty.interval(mBrush).ifPresent(this::setIntervalListener);
    }

    private void setRotateListener(Consumer<Boolean> callback) {
        mRotate.setOnCheckedChangeListener(createCheckedChangeListener(callback));
    }

    /**
     * For a checkbox the order matters: setChecked fires whatever listener is attached, and
     * refreshView has cleared it, so the initial value is not written back through the new setter.
     */
    private void displayRotate(Boolean value) {
        mRotate.setVisibility(View.VISIBLE);
        mRotate.setChecked(value);
        mBrushProperty.rotate(mBrush).ifPresent(this::setRotateListener);
    }

    private void setAngleListener(Consumer<Integer> callback) {
        mAngle.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    /**
     * Also reveals the guide text, which refreshView hides together with the bar.
     */
    private void displayAngle(Integer value) {
        mAngle.setVisibility(View.VISIBLE);
        mAngle.setIntValue(value);
        mBrushProperty.angle(mBrush).ifPresent(this::setAngleListener);
        mAngleGuide.setVisibility(View.VISIBLE);
    }

    private void setAngleRandomListener(Consumer<Integer> callback) {
        mAngleRandom.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayAngleRandom(Integer value) {
        mAngleRandom.setVisibility(View.VISIBLE);
        mAngleRandom.setIntValue(value);
        mBrushProperty.angleRandom(mBrush).ifPresent(this::setAngleRandomListener);
    }

    private void setApplyListener(Consumer<Boolean> callback) {
        mApply.setOnCheckedChangeListener(createCheckedChangeListener(callback));
    }

    private void displayApply(Boolean value) {
        mApply.setVisibility(View.VISIBLE);
        mApply.setChecked(value);
        mBrushProperty.apply(mBrush).ifPresent(this::setApplyListener);
    }

    private void setCjListener(Consumer<Integer> callback) {
        mCJ.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayCj(Integer value) {
        mCJ.setVisibility(View.VISIBLE);
        mCJ.setIntValue(value);
        mBrushProperty.cj(mBrush).ifPresent(this::setCjListener);
    }

    private void setHjListener(Consumer<Integer> callback) {
        mHJ.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayHj(Integer value) {
        mHJ.setVisibility(View.VISIBLE);
        mHJ.setIntValue(value);
        mBrushProperty.hj(mBrush).ifPresent(this::setHjListener);
    }

    private void setWcMixListener(Consumer<Integer> callback) {
        mWcMix.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayWcMix(Integer value) {
        mWcMix.setVisibility(View.VISIBLE);
        mWcMix.setIntValue(value);
        mBrushProperty.wcMix(mBrush).ifPresent(this::setWcMixListener);
    }

    private void setWcLoadListener(Consumer<Integer> callback) {
        mWcLoad.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayWcLoad(Integer value) {
        mWcLoad.setVisibility(View.VISIBLE);
        mWcLoad.setIntValue(value);
        mBrushProperty.wcLoad(mBrush).ifPresent(this::setWcLoadListener);
    }

    private void setIntensityListener(Consumer<Integer> callback) {
        mIntensity.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayIntensity(Integer value) {
        mIntensity.setVisibility(View.VISIBLE);
        mIntensity.setIntValue(value);
        mBrushProperty.intensity(mBrush).ifPresent(this::setIntensityListener);
    }

    private void setEdgeWidthListener(Consumer<Integer> callback) {
        mEdgeWidth.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayEdgeWidth(Integer value) {
        mEdgeWidth.setVisibility(View.VISIBLE);
        mEdgeWidth.setIntValue(value);
        mBrushProperty.edgeWidth(mBrush).ifPresent(this::setEdgeWidthListener);
    }

    private void setSoftEdgeListener(Consumer<Boolean> callback) {
        mSoftEdge.setOnCheckedChangeListener(createCheckedChangeListener(callback));
    }

    private void displaySoftEdge(Boolean value) {
        mSoftEdge.setVisibility(View.VISIBLE);
        mSoftEdge.setChecked(value);
        mBrushProperty.softEdge(mBrush).ifPresent(this::setSoftEdgeListener);
    }

    private void setDirectionListener(Consumer<Integer> callback) {
        mDirection.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayDirection(Integer value) {
        mDirection.setVisibility(View.VISIBLE);
        mDirection.setIntValue(value);
        mBrushProperty.direction(mBrush).ifPresent(this::setDirectionListener);
    }

    private void setPatternRandomListener(Consumer<Integer> callback) {
        mPatternRandom.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayPatternRandom(Integer value) {
        mPatternRandom.setVisibility(View.VISIBLE);
        mPatternRandom.setIntValue(value);
        mBrushProperty.patternRandom(mBrush).ifPresent(this::setPatternRandomListener);
    }

    private void setDirectionFixListener(Consumer<Boolean> callback) {
        mDirectionFix.setOnCheckedChangeListener(createCheckedChangeListener(callback));
    }

    private void displayDirectionFix(Boolean value) {
        mDirectionFix.setVisibility(View.VISIBLE);
        mDirectionFix.setChecked(value);
        mBrushProperty.directionFix(mBrush).ifPresent(this::setDirectionFixListener);
    }

    private void setIrinukiListener(Consumer<Boolean> callback) {
        mIrinuki.setOnCheckedChangeListener(createCheckedChangeListener(callback));
    }

    private void displayIrinuki(Boolean value) {
        mIrinuki.setVisibility(View.VISIBLE);
        mIrinuki.setChecked(value);
        mBrushProperty.irinuki(mBrush).ifPresent(this::setIrinukiListener);
    }

    private void setScatterRandomListener(Consumer<Integer> callback) {
        mScatterRandom.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayScatterRandom(Integer value) {
        mScatterRandom.setVisibility(View.VISIBLE);
        mScatterRandom.setIntValue(value);
        mBrushProperty.scatterRandom(mBrush).ifPresent(this::setScatterRandomListener);
    }

    private void setScatterSizeListener(Consumer<Integer> callback) {
        mScatterSize.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayScatterSize(Integer value) {
        mScatterSize.setVisibility(View.VISIBLE);
        mScatterSize.setIntValue(value);
        mBrushProperty.scatterSize(mBrush).ifPresent(this::setScatterSizeListener);
    }

    private void setScatterStrongListener(Consumer<Integer> callback) {
        mScatterStrong.setOnSeekBarChangeListener(createIntSeekBarChangeListener(callback));
    }

    private void displayScatterStrong(Integer value) {
        mScatterStrong.setVisibility(View.VISIBLE);
        mScatterStrong.setIntValue(value);
        mBrushProperty.scatterStrong(mBrush).ifPresent(this::setScatterStrongListener);
    }

    /**
     * Positive button of the reset confirmation shown by reset.
     */
    private void confirmResetAction(DialogInterface dialog, int which) {
        resetMain();
    }

    /**
     * Commits a pending name first so text typed without Done is kept, then lets the host
     * navigate.
     */
    private void goBack(View view) {
        checkInputName();
        if (mListener != null) {
            mListener.onBack();
        }
    }

    private void resetFromButton(View view) {
        reset();
    }

    /**
     * Ignored until a brush is loaded. Only Done or the Enter key-down commits, so the key-up of
     * the same press does nothing. Returning true consumes the action, which happens only when the
     * name actually changed.
     */
    private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (mBrush == null) {
            return false;
        }

        if (actionId == EditorInfo.IME_ACTION_DONE || //キーボードのDoneボタン
                (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER // Enterキー
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
            return checkInputName();
        }

        return false;
    }

    /**
     * Writes the width into mR and to PaintActivity's static setter, then reports it to the host;
     * refreshView later reads mR back through an int cast.
     */
    private void storeBrushWidth(Integer width) {
        if (mBrush != null) {
            mBrush.mR = width;
            PaintActivity.nSetBrushSize(mBrush.mR);
            if (mListener != null) {
                mListener.onBrushWidthChanged(width);
            }
        }
    }

    /**
     * The bar works in percent and the brush in a fraction: 60 is stored as 0.6, and refreshView
     * turns it back into 60. The host receives the percent value.
     */
    private void storeBrushOpaque(Integer opacity) {
        if (mBrush != null) {
            mBrush.mOpaque = opacity / 100f;
            PaintActivity.nSetBrushOpaque(mBrush.mOpaque);
            if (mListener != null) {
                mListener.onBrushOpaqueChanged(opacity);
            }
        }
    }

    /**
     * Same percent scale: 25 is stored as 0.25. Unlike width and opacity, there is no host
     * callback and no PaintActivity call.
     */
    private void storeMinR(Integer value) {
        if (mBrush == null) {
            return;
        }
        mBrush.mMinR = value / 100f;
    }

    private void storePressWidth(Boolean value) {
        if (mBrush == null) {
            return;
        }
        mBrush.mPressWidth = value;
    }

    /**
     * This listener stays attached, so refreshView's setChecked also calls it, writing back the
     * value it just read.
     */
    private void storePressTrans(Boolean value) {
        if (mBrush == null) {
            return;
        }
        mBrush.mPressTrans = value;
    }

    /**
     * Replaces the brush's options with a fresh script list, then builds one control per option
     * into mScriptOptionLayout. Options whose maximum is 1 become checkboxes, checked when the
     * value is 1; the others become seek bars bound to the option. Each change writes the option
     * value and pushes the whole list to the brush. Pressure opacity is hidden for these brushes.
     */
    private void refreshForScript() {
        mPressTrans.setVisibility(View.GONE);
        mBrushOptions = PaintUtils.createScriptBrushOptions(false);
        mBrush.setOptions(mBrushOptions);

        LayoutInflater inflater = getLayoutInflater();
        for (BrushOption option : mBrushOptions) {
            View view;

            if (option.getMax() == 1) {
                CheckBox checkbox = (CheckBox) inflater.inflate(
                        R.layout.layout_brush_option_checkbox,
                        mScriptOptionLayout, false);
                checkbox.setText(option.getName());
                // The value is set before the listener is attached, so it is not written back.
                checkbox.setChecked(option.getValue() == 1);
                checkbox.setOnCheckedChangeListener(createCheckedChangeListener((Boolean isChecked) -> {
                    option.setValue(isChecked ? 1 : 0);
                    mBrush.setOptions(mBrushOptions);
                }));
                view = checkbox;
            } else {
                BrivoroSeekBar seekbar = (BrivoroSeekBar) inflater.inflate(
                        R.layout.layout_brush_option_seekbar,
                        mScriptOptionLayout, false);
                seekbar.setBrushOption(option);
                seekbar.setOnSeekBarChangeListener(createIntSeekBarChangeListener((Integer value) -> {
                    option.setValue(value);
                    mBrush.setOptions(mBrushOptions);
                }));
                view = seekbar;
            }
            // refreshView removes these views before each rebuild, so a layout never holds two
            // sets.
            mScriptOptionLayout.addView(view);
        }
    }

    /**
     * Rebuilds the whole form for the current brush in a fixed order: load the brush and pick its
     * table, fill the common controls, hide and detach each optional control, then re-show those
     * the table supports, and finally add script options. Any type outside 0 to 12 throws.
     */
    private void refreshView() {
        Brush brush = getCurrentBrush();
        mBrush = brush;
        // Maps the brush type to a table index; types 2, 8 and 9 share one table. Example: type 4
        // selects table 10 and type 6 selects table 0.
        switch (brush.mType) {
            case 0: {
                mBrushProperty = new BrushPropertyTable(9);
                break;
            }
            case 1: {
                mBrushProperty = new BrushPropertyTable(1);
                break;
            }
            case 2:
            case 8:
            case 9: {
                mBrushProperty = new BrushPropertyTable(2);
                break;
            }
            case 3: {
                mBrushProperty = new BrushPropertyTable(3);
                break;
            }
            case 4: {
                mBrushProperty = new BrushPropertyTable(10);
                break;
            }
            case 5: {
                mBrushProperty = new BrushPropertyTable(8);
                break;
            }
            case 6: {
                mBrushProperty = new BrushPropertyTable(0);
                break;
            }
            case 7: {
                mBrushProperty = new BrushPropertyTable(6);
                break;
            }
            case 10: {
                mBrushProperty = new BrushPropertyTable(7);
                break;
            }
            case 11: {
                mBrushProperty = new BrushPropertyTable(5);
                break;
            }
            case 12: {
                mBrushProperty = new BrushPropertyTable(4);
                break;
            }
            default:
                throw new IllegalStateException("Unknown brush type: " + brush.mType);
        }

        mName.setText(brush.getName());
        mR.setIntValue((int) mBrush.mR);
        mOpaque.setIntValue((int) (mBrush.mOpaque * 100.0f));
        mMinR.setIntValue((int) (mBrush.mMinR * 100.0f));
        // The common controls keep their listeners, so these setChecked calls run the store
        // methods with the values just read.
        mPressWidth.setChecked(mBrush.mPressWidth);
        mPressTrans.setChecked(mBrush.mPressTrans);
        // Re-shown on each refresh because refreshForScript hides it for script brushes.
        mPressTrans.setVisibility(View.VISIBLE);

        // Listeners are cleared as well as visibility, so a control the new table does not support
        // cannot write into the new brush through a setter built for the previous one.
        mInterval.setVisibility(View.GONE);
        mInterval.setOnSeekBarChangeListener(null);
        mRotate.setVisibility(View.GONE);
        mRotate.setOnCheckedChangeListener(null);
        mAngle.setVisibility(View.GONE);
        mAngle.setOnSeekBarChangeListener(null);
        mAngleGuide.setVisibility(View.GONE);
        mAngleRandom.setVisibility(View.GONE);
        mAngleRandom.setOnSeekBarChangeListener(null);
        mApply.setVisibility(View.GONE);
        mApply.setOnCheckedChangeListener(null);
        mCJ.setVisibility(View.GONE);
        mCJ.setOnSeekBarChangeListener(null);
        mHJ.setVisibility(View.GONE);
        mHJ.setOnSeekBarChangeListener(null);
        mWcMix.setVisibility(View.GONE);
        mWcMix.setOnSeekBarChangeListener(null);
        mWcLoad.setVisibility(View.GONE);
        mWcLoad.setOnSeekBarChangeListener(null);
        mIntensity.setVisibility(View.GONE);
        mIntensity.setOnSeekBarChangeListener(null);
        mEdgeWidth.setVisibility(View.GONE);
        mEdgeWidth.setOnSeekBarChangeListener(null);
        mSoftEdge.setVisibility(View.GONE);
        mSoftEdge.setOnCheckedChangeListener(null);
        mDirection.setVisibility(View.GONE);
        mDirection.setOnSeekBarChangeListener(null);
        mPatternRandom.setVisibility(View.GONE);
        mPatternRandom.setOnSeekBarChangeListener(null);
        mDirectionFix.setVisibility(View.GONE);
        mDirectionFix.setOnCheckedChangeListener(null);
        mIrinuki.setVisibility(View.GONE);
        mIrinuki.setOnCheckedChangeListener(null);
        mScatterStrong.setVisibility(View.GONE);
        mScatterStrong.setOnSeekBarChangeListener(null);
        mScatterSize.setVisibility(View.GONE);
        mScatterSize.setOnSeekBarChangeListener(null);
        mScatterRandom.setVisibility(View.GONE);
        mScatterRandom.setOnSeekBarChangeListener(null);
        // Script option views are dropped here and rebuilt by refreshForScript only for type 9.
        mScriptOptionLayout.setVisibility(View.GONE);
        mScriptOptionLayout.removeAllViewsInLayout();

        // Each binding that yields a value reveals and fills the control paired with it on that
        // line; an empty Optional leaves the control hidden. Changing a pairing here changes which
        // value that control shows.
        mBrushProperty.widthBinding(mBrush).ifPresent(this::displayInterval);
        mBrushProperty.scatterRandomBinding(mBrush).ifPresent(this::displayRotate);
        mBrushProperty.irinukiBinding(mBrush).ifPresent(this::displayAngle);
        mBrushProperty.scatterSizeBinding(mBrush).ifPresent(this::displayAngleRandom);
        mBrushProperty.cjBinding(mBrush).ifPresent(this::displayApply);
        mBrushProperty.directionBinding(mBrush).ifPresent(this::displayCj);
        mBrushProperty.wcMixBinding(mBrush).ifPresent(this::displayHj);
        mBrushProperty.wcLoadBinding(mBrush).ifPresent(this::displayWcMix);
        mBrushProperty.angleBinding(mBrush).ifPresent(this::displayWcLoad);
        mBrushProperty.directionFixBinding(mBrush).ifPresent(this::displayIntensity);

        mBrushProperty.intensityBinding(mBrush).ifPresent(this::displayEdgeWidth);
        mBrushProperty.edgeWidthBinding(mBrush).ifPresent(this::displaySoftEdge);
        mBrushProperty.patternRandomBinding(mBrush).ifPresent(this::displayDirection);
        mBrushProperty.scatterStrongBinding(mBrush).ifPresent(this::displayPatternRandom);
        mBrushProperty.rotateBinding(mBrush).ifPresent(this::displayDirectionFix);
        mBrushProperty.softEdgeBinding(mBrush).ifPresent(this::displayIrinuki);
        mBrushProperty.hjBinding(mBrush).ifPresent(this::displayScatterRandom);
        mBrushProperty.applyBinding(mBrush).ifPresent(this::displayScatterSize);
        mBrushProperty.intervalBinding(mBrush).ifPresent(this::displayScatterStrong);

        // Script action panel and callback
        if (mBrush.mType == 9) {
            // Type 9 additionally gets the script option panel, built after the standard controls.
            refreshForScript();
            mScriptOptionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation before resetting; the cancel button has no handler and just closes the
     * prompt. Does nothing before a brush is loaded.
     */
    private void reset() {
        if (mBrush == null) {
            return;
        }

        new AlertDialog.Builder(requireActivity())
                .setMessage(requireContext().getResources().getString(R.string.brush_reset_confirm))
                .setPositiveButton(requireContext().getResources().getString(R.string.ok),
                        this::confirmResetAction)
                .setNegativeButton(requireContext().getResources().getString(R.string.cancel), null)
                .show();
    }

    /**
     * Resets the brush in place and reports width or opacity only when the reset changed them.
     * Example: width 30 reset to 10 sends onBrushWidthChanged(10), while an unchanged opacity
     * sends nothing. updatePreview runs before refreshView rebuilds the form.
     */
    private void resetMain() {
        if (mBrush == null) {
            return;
        }

        // Values captured before the reset, compared against the brush afterwards.
        float defaultR = mBrush.mR;
        float defaultOpaque = mBrush.mOpaque;

        // ブラシリセット
        BrushUtils.reset(mBrush);

        if (defaultR != mBrush.mR && mListener != null) {
            mListener.onBrushWidthChanged((int) mBrush.mR);
        }
        if (defaultOpaque != mBrush.mOpaque && mListener != null) {
            mListener.onBrushOpaqueChanged((int) (mBrush.mOpaque * 100.0f));
        }

        updatePreview();
        refreshView();
    }

    /**
     * Looks up each view once and attaches listeners to the controls shared by all brushes;
     * optional controls get theirs later in the display methods. In dialog mode the header is
     * hidden; otherwise its back button is wired.
     */
    private void setupView(@NonNull View view) {
        mViewModel = new ViewModelProvider(requireActivity()).get(BrushViewModel.class);

        // ヘッダー
        if (getShowsDialog()) {
            view.findViewById(R.id.header).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.button_back).setOnClickListener(this::goBack);
        }

        mScriptOptionLayout = view.findViewById(R.id.layout_script_options);
        mPreview = view.findViewById(R.id.brushPreview);

        view.findViewById(R.id.button_reset).setOnClickListener(this::resetFromButton);

        mName = view.findViewById(R.id.edittext_brush_title);
        mName.setOnEditorActionListener(this::onNameEditorAction);

        mR = view.findViewById(R.id.seekBarWidth);
        mR.setOnSeekBarChangeListener(createIntSeekBarChangeListener(this::storeBrushWidth));
        mOpaque = view.findViewById(R.id.seekbar_opaque);
        mOpaque.setOnSeekBarChangeListener(createIntSeekBarChangeListener(this::storeBrushOpaque));
        mMinR = view.findViewById(R.id.seekbar_min_width);
        mMinR.setOnSeekBarChangeListener(createIntSeekBarChangeListener(this::storeMinR));

        mPressWidth = view.findViewById(R.id.checkbox_press_width);
        mPressWidth.setOnCheckedChangeListener(
                createCheckedChangeListener(this::storePressWidth));
        mPressTrans = view.findViewById(R.id.checkbox_press_trans);
        mPressTrans.setOnCheckedChangeListener(
                createCheckedChangeListener(this::storePressTrans));

        // その他
        mInterval = view.findViewById(R.id.seekbar_interval);
        mRotate = view.findViewById(R.id.checkbox_rotate);
        mAngle = view.findViewById(R.id.seekbar_angle);
        mAngleGuide = view.findViewById(R.id.text_angle_guide);
        mAngleRandom = view.findViewById(R.id.seekbar_angle_random);
        mApply = view.findViewById(R.id.checkbox_apply);
        mCJ = view.findViewById(R.id.seekbar_cj);
        mHJ = view.findViewById(R.id.seekbar_hj);
        mWcMix = view.findViewById(R.id.seekbar_wc_mix);
        mWcLoad = view.findViewById(R.id.seekbar_wc_load);
        mIntensity = view.findViewById(R.id.seekbar_intensity);
        mEdgeWidth = view.findViewById(R.id.seekbar_edge_width);
        mSoftEdge = view.findViewById(R.id.checkbox_soft_edge);
        mDirection = view.findViewById(R.id.seekbar_direction);
        mPatternRandom = view.findViewById(R.id.seekbar_pattern_random);
        mDirectionFix = view.findViewById(R.id.checkbox_direction_fix);
        mIrinuki = view.findViewById(R.id.checkbox_irinuki);
        mScatterRandom = view.findViewById(R.id.seekbar_scatter_random);
        mScatterSize = view.findViewById(R.id.seekbar_scatter_size);
        mScatterStrong = view.findViewById(R.id.seekbar_scatter_strong);
    }

    /**
     * Calls setNative on the current brush, redraws the preview and tells the host about the
     * brush.
     */
    final void updatePreview() {
        Brush brush = getCurrentBrush();
        brush.setNative(requireContext());
        mPreview.invalidate();
        if (mListener != null) {
            mListener.onBrushUpdated(brush);
        }
    }

    /**
     * Builds the creation dialog around the fragment's own layout, inflated with no parent and
     * padded 8dp on left, top and right but not the bottom. Cancellation is off on both the
     * fragment and the dialog, so only fix or cancel close it and each reaches the view model.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View onCreateView = onCreateView(requireActivity().getLayoutInflater(), null, savedInstanceState);
        Objects.requireNonNull(onCreateView);
        onCreateView.setPadding(
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        getResources().getDisplayMetrics()),
                0);

        setCancelable(false);
        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(onCreateView)
                .setCancelable(false)
                .setPositiveButton(R.string.fix, this::addBrushConfirmed)
                .setNegativeButton(R.string.cancel, this::cancelAddBrushAction)
                .create();

        // setupView waits for the show listener, so the views are wired only once the dialog is on
        // screen.
        dialog.setOnShowListener(dialog1 -> showDialogContent(onCreateView, dialog1));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Not attached here; in dialog mode the container is null.
        return inflater.inflate(R.layout.fragment_brush_detail, container, false);
    }

    /**
     * Drops the host callback with the view, so a recreated view needs setListener again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mListener = null;
    }

    /**
     * Embedded mode only; the dialog path wires its views in the show listener. The three
     * observers are bound to the view lifecycle and stop when the view is destroyed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!getShowsDialog()) {
            setupView(view);
            mViewModel.detailInfo.observe(getViewLifecycleOwner(), this::applyInfo);
            mViewModel.currentBrushUpdated.observe(getViewLifecycleOwner(), this::updateWidthOpaqueForBrush);
            mViewModel.currentEraserUpdated.observe(getViewLifecycleOwner(), this::updateWidthOpaqueForEraser);
        }
    }

    /**
     * The host must call this to receive callbacks; it is cleared in onDestroyView.
     */
    public void setListener(BrushDetailFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Host callbacks. Width arrives as an int and opacity in percent, e.g. a brush opacity of 0.4
     * arrives as 40.
     */
    public interface BrushDetailFragmentListener {
        void onBrushUpdated(Brush brush);

        void onBrushWidthChanged(int width);

        void onBrushOpaqueChanged(int opacity);

        /**
         * Sent by the header back button after any pending name has been committed.
         */
        void onBack();
    }

}
