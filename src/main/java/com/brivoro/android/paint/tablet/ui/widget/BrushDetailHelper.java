/*
 * Binds the views of a brush editing dialog to one Brush, writing each user edit into the brush
 * and showing only the controls that fit its type. setTargetBrush must run first: it picks a
 * BrushPropertyLookup from the brush type and calls refresh. refresh hides and unhooks every
 * optional control, then shows, fills and rebinds each one the lookup returns a value for. Slider
 * and checkbox edits reach the private setters through consumer wrappers; width and opacity are
 * also passed to PaintActivity and reported to the listener. Script brushes get extra option rows
 * inflated after the fixed rows, and updatePreview applies the brush and redraws the preview.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.BrushOption;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.CheckedChangeListener;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang.StringUtils;

/**
 * ブラシ編集用ダイアログ内のViewを操作するためのヘルパ
 */
public class BrushDetailHelper {
    /**
     * Number of fixed child views at the top of mPropertyLayout; script option rows are appended
     * after them, and every child from this index on is removed on each refresh.
     */
    private static final int SCRIPT_OPTION_INDEX_START = 25;
    /**
     * The name field, plus the width, opacity, min width and two pressure checkboxes, get their
     * listeners once in the constructor and keep them; the other controls are bound per brush in
     * refresh.
     */
    private final EditText mName;
    private final BrivoroSeekBar mR;
    private final BrivoroSeekBar mOpaque;
    private final BrivoroSeekBar mMinR;
    private final CheckBox mPressWidth;
    private final CheckBox mPressTrans;
    private final BrivoroSeekBar mInterval;
    private final CheckBox mRotate;
    private final BrivoroSeekBar mAngle;
    private final TextView mAngleGuide;
    private final BrivoroSeekBar mAngleRandom;
    private final CheckBox mApply;
    private final BrivoroSeekBar mCJ;
    private final BrivoroSeekBar mHJ;
    private final BrivoroSeekBar mWcMix;
    private final BrivoroSeekBar mWcLoad;
    private final BrivoroSeekBar mIntensity;
    private final BrivoroSeekBar mEdgeWidth;
    private final CheckBox mSoftEdge;
    private final BrivoroSeekBar mDirection;
    private final BrivoroSeekBar mPatternRandom;
    private final CheckBox mDirectionFix;
    private final CheckBox mIrinuki;
    private final BrivoroSeekBar mScatterRandom;
    private final BrivoroSeekBar mScatterSize;
    private final BrivoroSeekBar mScatterStrong;
    private final LinearLayout mPropertyLayout;
    private final BrushPreview mPreview;
    /**
     * Brush being edited, set only by setTargetBrush; most handlers and refresh dereference it, so
     * it must be set before any control fires or any public update method runs.
     */
    private Brush mBrush;
    /**
     * Chosen from the brush type in setTargetBrush; it returns an Optional value and an Optional
     * setter for each optional control, and an empty value keeps that control hidden.
     */
    private BrushPropertyLookup mBrushProperty;
    private BrushDetailHelperListener mListener;
    /**
     * Option list built by refreshForScript; the script option views and their callbacks all refer
     * to this one list, and the whole list is handed back to the brush after each change.
     */
    private List<BrushOption> mBrushOptions;
    private Context mContext;

    public BrushDetailHelper(Context context, View dialogLayout) {
        mContext = context;
        mPropertyLayout = dialogLayout.findViewById(R.id.linearLayoutBrushProperties);
        mPreview = dialogLayout.findViewById(R.id.brushPreview);
        mName = dialogLayout.findViewById(R.id.edittext_brush_title);

        // The name is committed only from the IME Done action, not on each keystroke.
        mName.setOnEditorActionListener(this::onNameEditorAction);

        // ブラシサイズ
        mR = dialogLayout.findViewById(R.id.seekBarWidth);
        // Each slider callback receives the integer slider value; setBrushWidth stores it as is,
        // while opacity and min width are divided by 100.
        mR.setOnSeekBarChangeListener(
                createIntSeekBarChangeListener(this::setBrushWidth)
        );

        // ブラシ濃度
        mOpaque = dialogLayout.findViewById(R.id.seekbar_opaque);
        mOpaque.setOnSeekBarChangeListener(
                createIntSeekBarChangeListener(this::setOpaque)
        );

        // 筆圧による最小幅
        mMinR = dialogLayout.findViewById(R.id.seekbar_min_width);
        mMinR.setOnSeekBarChangeListener(
                createIntSeekBarChangeListener(this::setMinWidth)
        );

        // 筆圧によるサイズ変更
        mPressWidth = dialogLayout.findViewById(R.id.checkbox_press_width);
        mPressWidth.setOnCheckedChangeListener(createCheckedChangeListener(this::setPressWidth));

        // 筆圧による濃度変更
        mPressTrans = dialogLayout.findViewById(R.id.checkbox_press_trans);
        mPressTrans.setOnCheckedChangeListener(createCheckedChangeListener(this::setPressTrans));

        // 間隔
        mInterval = dialogLayout.findViewById(R.id.seekbar_interval);
        // These controls get no listener here; refresh shows and binds them according to the
        // current brush's property lookup.
        mRotate = dialogLayout.findViewById(R.id.checkbox_rotate);
        mAngle = dialogLayout.findViewById(R.id.seekbar_angle);
        mAngleGuide = dialogLayout.findViewById(R.id.text_angle_guide);
        mAngleRandom = dialogLayout.findViewById(R.id.seekbar_angle_random);
        mApply = dialogLayout.findViewById(R.id.checkbox_apply);
        mCJ = dialogLayout.findViewById(R.id.seekbar_cj);
        mHJ = dialogLayout.findViewById(R.id.seekbar_hj);
        mWcMix = dialogLayout.findViewById(R.id.seekbar_wc_mix);
        mWcLoad = dialogLayout.findViewById(R.id.seekbar_wc_load);
        mIntensity = dialogLayout.findViewById(R.id.seekbar_intensity);
        mEdgeWidth = dialogLayout.findViewById(R.id.seekbar_edge_width);
        mSoftEdge = dialogLayout.findViewById(R.id.checkbox_soft_edge);
        mDirection = dialogLayout.findViewById(R.id.seekbar_direction);
        mPatternRandom = dialogLayout.findViewById(R.id.seekbar_pattern_random);
        mDirectionFix = dialogLayout.findViewById(R.id.checkbox_direction_fix);
        mIrinuki = dialogLayout.findViewById(R.id.checkbox_irinuki);
        mScatterRandom = dialogLayout.findViewById(R.id.seekbar_scatter_random);
        mScatterSize = dialogLayout.findViewById(R.id.seekbar_scatter_size);
        mScatterStrong = dialogLayout.findViewById(R.id.seekbar_scatter_strong);

    }

    /**
     * Each call makes a new wrapper around the consumer, so every checkbox, including each script
     * option checkbox, has its own listener instance.
     */
    private CompoundButton.OnCheckedChangeListener createCheckedChangeListener(Consumer<Boolean> consumer) {
        return new CheckedChangeListener(1, this, consumer);
    }

    private BrivoroSeekBar.OnSeekBarChangeListener createIntSeekBarChangeListener(Consumer<Integer> consumer) {
        return new IntSeekBarListener(this, consumer);
    }

    private Brush getCurrentBrush() {
        return mBrush;
    }

    /**
     * Returns true, consuming the action, only for Done with a non-blank name; blank or
     * whitespace-only input leaves the brush name unchanged and returns false so the editor keeps
     * its default handling.
     */
    private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String name = v.getText().toString();
            if (StringUtils.isNotBlank(name)) {
                getCurrentBrush().mName = name;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the width unscaled, passes the stored value to PaintActivity.nSetBrushSize, and
     * reports the raw slider value to the listener, which may be null.
     */
    private void setBrushWidth(Integer r) {
        Brush brush = getCurrentBrush();
        brush.mR = r;
        PaintActivity.nSetBrushSize(brush.mR);
        if (mListener != null) {
            mListener.onBrushWidthUpdated(r);
        }
    }

    /**
     * Slider value is divided by 100 into a fraction, e.g. 75 becomes 0.75; the listener gets the
     * raw 75, not the fraction.
     */
    private void setOpaque(Integer opaque) {
        Brush brush = getCurrentBrush();
        brush.mOpaque = opaque / 100f;
        PaintActivity.nSetBrushOpaque(brush.mOpaque);
        if (mListener != null) {
            mListener.onBrushOpaqueUpdated(opaque);
        }
    }

    /**
     * Stored as a fraction like opacity, e.g. 40 becomes 0.4; only the brush field changes, with
     * nothing passed to PaintActivity or the listener.
     */
    private void setMinWidth(Integer minR) {
        Brush brush = getCurrentBrush();
        brush.mMinR = minR / 100f;
    }

    /**
     * Only the brush field changes; like the min width, this takes no part in updatePreview or the
     * listener.
     */
    private void setPressWidth(Boolean pressWidth) {
        Brush brush = getCurrentBrush();
        brush.mPressWidth = pressWidth;
    }

    private void setPressTrans(Boolean pressTrans) {
        Brush brush = getCurrentBrush();
        brush.mPressTrans = pressTrans;
    }

    private void bindAngleListener(Consumer<Integer> consumer) {
        mAngle.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    /**
     * Follows the same steps as the other refresh methods: show the control, set its value, then
     * bind a listener only if the lookup gives a setter for this brush. With no setter the control
     * shows the value, but refresh has already cleared its listener, so changes reach nothing. The
     * angle guide text is shown along with the slider.
     */
    private void refreshAngle(Integer angle) {
        mAngle.setVisibility(View.VISIBLE);
        // The value is set before the listener is bound; refresh cleared the old listener, so
        // setting it here cannot run a setter for this brush or the previous one.
        mAngle.setIntValue(angle);
        Brush brush = getCurrentBrush();
        mBrushProperty.getAngleSetter(brush).ifPresent(this::bindAngleListener);
        mAngleGuide.setVisibility(View.VISIBLE);
    }

    private void bindAngleRandomListener(Consumer<Integer> consumer) {
        mAngleRandom.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshAngleRandom(Integer angleRandom) {
        mAngleRandom.setVisibility(View.VISIBLE);
        mAngleRandom.setIntValue(angleRandom);
        Brush brush = getCurrentBrush();
        mBrushProperty.getAngleRandomSetter(brush).ifPresent(this::bindAngleRandomListener);
    }

    private void bindApplyListener(Consumer<Boolean> consumer) {
        mApply.setOnCheckedChangeListener(createCheckedChangeListener(consumer));
    }

    /**
     * setChecked runs before bindApplyListener attaches a new listener, so loading the value
     * cannot call the lookup's setter.
     */
    private void refreshApply(Boolean apply) {
        mApply.setVisibility(View.VISIBLE);
        mApply.setChecked(apply);
        Brush brush = getCurrentBrush();
        mBrushProperty.getApplySetter(brush).ifPresent(this::bindApplyListener);
    }

    private void bindCJListener(Consumer<Integer> consumer) {
        mCJ.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshCJ(Integer cj) {
        mCJ.setVisibility(View.VISIBLE);
        mCJ.setIntValue(cj);
        Brush brush = getCurrentBrush();
        mBrushProperty.getCJSetter(brush).ifPresent(this::bindCJListener);
    }

    private void bindHJListener(Consumer<Integer> consumer) {
        mHJ.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshHJ(Integer hj) {
        mHJ.setVisibility(View.VISIBLE);
        mHJ.setIntValue(hj);
        Brush brush = getCurrentBrush();
        mBrushProperty.getHJSetter(brush).ifPresent(this::bindHJListener);
    }

    private void bindWcMixListener(Consumer<Integer> consumer) {
        mWcMix.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshWcMix(Integer wcMix) {
        mWcMix.setVisibility(View.VISIBLE);
        mWcMix.setIntValue(wcMix);
        Brush brush = getCurrentBrush();
        mBrushProperty.getWcMixSetter(brush).ifPresent(this::bindWcMixListener);
    }

    private void bindWcLoadListener(Consumer<Integer> consumer) {
        mWcLoad.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshWcLoad(Integer wcLoad) {
        mWcLoad.setVisibility(View.VISIBLE);
        mWcLoad.setIntValue(wcLoad);
        Brush brush = getCurrentBrush();
        mBrushProperty.getWcLoadSetter(brush).ifPresent(this::bindWcLoadListener);
    }

    private void bindIntensityListener(Consumer<Integer> consumer) {
        mIntensity.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshIntensity(Integer intensity) {
        mIntensity.setVisibility(View.VISIBLE);
        mIntensity.setIntValue(intensity);
        Brush brush = getCurrentBrush();
        mBrushProperty.getIntensitySetter(brush).ifPresent(this::bindIntensityListener);
    }

    private void bindEdgeWidthListener(Consumer<Integer> consumer) {
        mEdgeWidth.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshEdgeWidth(Integer edgeWidth) {
        mEdgeWidth.setVisibility(View.VISIBLE);
        mEdgeWidth.setIntValue(edgeWidth);
        Brush brush = getCurrentBrush();
        mBrushProperty.getEdgeWidthSetter(brush).ifPresent(this::bindEdgeWidthListener);
    }

    private void bindSoftEdgeListener(Consumer<Boolean> consumer) {
        mSoftEdge.setOnCheckedChangeListener(createCheckedChangeListener(consumer));
    }

    private void refreshSoftEdge(Boolean softEdge) {
        mSoftEdge.setVisibility(View.VISIBLE);
        mSoftEdge.setChecked(softEdge);
        Brush brush = getCurrentBrush();
        mBrushProperty.getSoftEdgeSetter(brush).ifPresent(this::bindSoftEdgeListener);
    }

    private void bindDirectionListener(Consumer<Integer> consumer) {
        mDirection.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshDirection(Integer direction) {
        mDirection.setVisibility(View.VISIBLE);
        mDirection.setIntValue(direction);
        Brush brush = getCurrentBrush();
        mBrushProperty.getDirectionSetter(brush).ifPresent(this::bindDirectionListener);
    }

    private void bindPatternRandomListener(Consumer<Integer> consumer) {
        mPatternRandom.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshPatternRandom(Integer patternRandom) {
        mPatternRandom.setVisibility(View.VISIBLE);
        mPatternRandom.setIntValue(patternRandom);
        Brush brush = getCurrentBrush();
        mBrushProperty.getPatternRandomSetter(brush).ifPresent(this::bindPatternRandomListener);
    }

    private void bindDirectionFixListener(Consumer<Boolean> consumer) {
        mDirectionFix.setOnCheckedChangeListener(createCheckedChangeListener(consumer));
    }

    private void refreshDirectionFix(Boolean directionFix) {
        mDirectionFix.setVisibility(View.VISIBLE);
        mDirectionFix.setChecked(directionFix);
        Brush brush = getCurrentBrush();
        mBrushProperty.getDirectionFixSetter(brush).ifPresent(this::bindDirectionFixListener);
    }

    private void bindIrinukiListener(Consumer<Boolean> consumer) {
        mIrinuki.setOnCheckedChangeListener(createCheckedChangeListener(consumer));
    }

    private void refreshIrinuki(Boolean irinuki) {
        mIrinuki.setVisibility(View.VISIBLE);
        mIrinuki.setChecked(irinuki);
        Brush brush = getCurrentBrush();
        mBrushProperty.getIrinukiSetter(brush).ifPresent(this::bindIrinukiListener);
    }

    private void bindScatterRandomListener(Consumer<Integer> consumer) {
        mScatterRandom.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshScatterRandom(Integer scatterRandom) {
        mScatterRandom.setVisibility(View.VISIBLE);
        mScatterRandom.setIntValue(scatterRandom);
        Brush brush = getCurrentBrush();
        mBrushProperty.getScatterRandomSetter(brush).ifPresent(this::bindScatterRandomListener);
    }

    private void bindScatterSizeListener(Consumer<Integer> consumer) {
        mScatterSize.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshScatterSize(Integer scatterSize) {
        mScatterSize.setVisibility(View.VISIBLE);
        mScatterSize.setIntValue(scatterSize);
        Brush brush = getCurrentBrush();
        mBrushProperty.getScatterSizeSetter(brush).ifPresent(this::bindScatterSizeListener);
    }

    private void bindScatterStrongListener(Consumer<Integer> consumer) {
        mScatterStrong.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshScatterStrong(Integer scatterStrong) {
        mScatterStrong.setVisibility(View.VISIBLE);
        mScatterStrong.setIntValue(scatterStrong);
        Brush brush = getCurrentBrush();
        mBrushProperty.getScatterStrongSetter(brush).ifPresent(this::bindScatterStrongListener);
    }

    private void bindIntervalListener(Consumer<Integer> consumer) {
        mInterval.setOnSeekBarChangeListener(createIntSeekBarChangeListener(consumer));
    }

    private void refreshInterval(Integer interval) {
        mInterval.setVisibility(View.VISIBLE);
        mInterval.setIntValue(interval);
        Brush brush = getCurrentBrush();
        mBrushProperty.getIntervalSetter(brush).ifPresent(this::bindIntervalListener);
    }

    private void bindRotateListener(Consumer<Boolean> consumer) {
        mRotate.setOnCheckedChangeListener(createCheckedChangeListener(consumer));
    }

    private void refreshRotate(Boolean rotate) {
        mRotate.setVisibility(View.VISIBLE);
        mRotate.setChecked(rotate);
        Brush brush = getCurrentBrush();
        mBrushProperty.getRotateSetter(brush).ifPresent(this::bindRotateListener);
    }

    /**
     * Converts the checkbox state to the 1/0 option value, matching the checked test in
     * refreshForScript, then gives the whole list back to the brush rather than just this option.
     */
    private void bindScriptCheckbox(BrushOption option, Boolean checked) {
        option.setValue(checked ? 1 : 0);
        mBrush.setOptions(mBrushOptions);
    }

    /**
     * Writes the slider value into the option and pushes the full option list to the brush, so the
     * brush always holds the list the views edit.
     */
    private void bindScriptSeekBar(BrushOption option, Integer value) {
        option.setValue(value);
        mBrush.setOptions(mBrushOptions);
    }

    /**
     * Rebuilds the dialog for mBrush. The six fixed controls are only set, while every optional
     * control is hidden and its listener cleared before the lookup re-enables it. Without the
     * clearing, a control kept from the previous brush would still call that brush's setter, or
     * fire during the value loading below. The lookup calls run in a fixed order, and the script
     * rows are handled last.
     */
    private void refresh() {
        mName.setText(mBrush.getName());
        // Casts truncate: a width of 12.7 shows as 12, and an opacity of 0.756 shows as 75.
        mR.setIntValue((int) mBrush.mR);
        mOpaque.setIntValue((int) (mBrush.mOpaque * 100));
        mMinR.setIntValue((int) (mBrush.mMinR * 100));
        // These two checkboxes keep their constructor listeners while refresh sets them, so the
        // setChecked calls here go through those listeners.
        mPressWidth.setChecked(mBrush.mPressWidth);
        mPressTrans.setChecked(mBrush.mPressTrans);
        // Shown again on every refresh, because refreshForScript hides it for script brushes.
        mPressTrans.setVisibility(View.VISIBLE);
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

        Brush brush = getCurrentBrush();
        mBrushProperty.getInterval(brush).ifPresent(this::refreshInterval);
        mBrushProperty.getRotate(brush).ifPresent(this::refreshRotate);
        mBrushProperty.getAngle(brush).ifPresent(this::refreshAngle);
        mBrushProperty.getAngleRandom(brush).ifPresent(this::refreshAngleRandom);
        mBrushProperty.getApply(brush).ifPresent(this::refreshApply);
        mBrushProperty.getCJ(brush).ifPresent(this::refreshCJ);
        mBrushProperty.getHJ(brush).ifPresent(this::refreshHJ);
        mBrushProperty.getWcMix(brush).ifPresent(this::refreshWcMix);
        mBrushProperty.getWcLoad(brush).ifPresent(this::refreshWcLoad);
        mBrushProperty.getIntensity(brush).ifPresent(this::refreshIntensity);
        mBrushProperty.getEdgeWidth(brush).ifPresent(this::refreshEdgeWidth);
        mBrushProperty.getSoftEdge(brush).ifPresent(this::refreshSoftEdge);
        mBrushProperty.getDirection(brush).ifPresent(this::refreshDirection);
        mBrushProperty.getPatternRandom(brush).ifPresent(this::refreshPatternRandom);
        mBrushProperty.getDirectionFix(brush).ifPresent(this::refreshDirectionFix);
        mBrushProperty.getIrinuki(brush).ifPresent(this::refreshIrinuki);
        mBrushProperty.getScatterRandom(brush).ifPresent(this::refreshScatterRandom);
        mBrushProperty.getScatterSize(brush).ifPresent(this::refreshScatterSize);
        mBrushProperty.getScatterStrong(brush).ifPresent(this::refreshScatterStrong);

        // スクリプトブラシ
        if (brush.mType == 9) {
            refreshForScript();
        } else {
            // Walks backwards so each removal leaves the lower indices valid; with 30 children it
            // removes 29 down to 25, leaving the 25 fixed rows. With 25 or fewer children the loop
            // does not run. This removes script rows left over when a script brush is followed by
            // another type.
            for (int i = mPropertyLayout.getChildCount() - 1; i >= SCRIPT_OPTION_INDEX_START; i--) {
                mPropertyLayout.removeViewAt(i);
            }
        }
    }

    private void refreshForScript() {
        // Script brushes hide the pressure opacity checkbox; refresh shows it again for other
        // types.
        mPressTrans.setVisibility(View.GONE);
        // Old option rows are removed first, or each refresh of a script brush would append a
        // second set.
        for (int i = mPropertyLayout.getChildCount() - 1; i >= SCRIPT_OPTION_INDEX_START; i--) {
            mPropertyLayout.removeViewAt(i);
        }
        // A fresh option list is built on every refresh and given to the brush right away, so the
        // brush and the new views share the same list objects.
        mBrushOptions = PaintUtils.createScriptBrushOptions(false);
        mBrush.setOptions(mBrushOptions);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (BrushOption option : mBrushOptions) {
            // An option with max 1 becomes an on/off checkbox, checked only when its value is
            // exactly 1; any other max becomes a slider that takes its settings from the option.
            if (option.getMax() == 1) {
                CheckBox checkBox = (CheckBox) layoutInflater.inflate(
                        R.layout.layout_brush_option_checkbox, mPropertyLayout, false);
                checkBox.setText(option.getName());
                checkBox.setChecked(option.getValue() == 1);
                // The value is loaded before the listener is attached, so setChecked does not
                // write back through bindScriptCheckbox.
                checkBox.setOnCheckedChangeListener(
                        createCheckedChangeListener(checked -> bindScriptCheckbox(option, checked))
                );
                // Inflated with attachToRoot false so the parent's layout params apply; addView
                // then appends the row after the fixed rows, at index SCRIPT_OPTION_INDEX_START or
                // later.
                mPropertyLayout.addView(checkBox);
            } else {
                BrivoroSeekBar seekBar = (BrivoroSeekBar) layoutInflater.inflate(
                        R.layout.layout_brush_option_seekbar, mPropertyLayout, false);
                seekBar.setBrushOption(option);
                seekBar.setOnSeekBarChangeListener(
                        createIntSeekBarChangeListener(value -> bindScriptSeekBar(option, value))
                );
                mPropertyLayout.addView(seekBar);
            }
        }
    }


    /**
     * Re-renders the controls from the current brush first, then applies the brush to the native
     * side.
     */
    private void reset() {
        refresh();
        Brush brush = getCurrentBrush();
        brush.setNative(mContext);
    }

    /**
     * ブラシをネイティブ側に反映し、プレビューを更新する.
     */
    public final void updatePreview() {
        // Applies the brush with setNative before invalidating the preview, so the redraw comes
        // after the brush is applied; the listener is told last and may be null.
        mBrush.setNative(mContext);
        mPreview.invalidate();
        if (mListener != null) {
            mListener.onBrushUpdated(mBrush);
        }
    }

    /**
     * Pass null to stop the callbacks; every call site checks for null before use.
     */
    public void setListener(BrushDetailHelperListener listener) {
        mListener = listener;
    }

    /**
     * Maps the brush type to a BrushPropertyFactory argument, e.g. type 0 gives 9 and type 4 gives
     * 10. Types 2, 8 and 9 share argument 2. mBrush is replaced before the switch, so an unknown
     * type throws with the new brush already stored but the old lookup kept, and refresh does not
     * run.
     */
    public void setTargetBrush(@NonNull Brush brush) {
        mBrush = brush;
        int type = brush.mType;
        switch (type) {
            case 0:
                mBrushProperty = new BrushPropertyFactory(9);
                break;
            case 1:
                mBrushProperty = new BrushPropertyFactory(1);
                break;
            case 2:
            case 8:
            case 9:
                mBrushProperty = new BrushPropertyFactory(2);
                break;
            case 3:
                mBrushProperty = new BrushPropertyFactory(3);
                break;
            case 4:
                mBrushProperty = new BrushPropertyFactory(10);
                break;
            case 5:
                mBrushProperty = new BrushPropertyFactory(8);
                break;
            case 6:
                mBrushProperty = new BrushPropertyFactory(0);
                break;
            case 7:
                mBrushProperty = new BrushPropertyFactory(6);
                break;
            case 10:
                mBrushProperty = new BrushPropertyFactory(7);
                break;
            case 11:
                mBrushProperty = new BrushPropertyFactory(5);
                break;
            case 12:
                mBrushProperty = new BrushPropertyFactory(4);
                break;
            default:
                throw new IllegalStateException("Unknown brush type: " + type);
        }
        // Runs for each new target brush, so controls and script rows always match the latest
        // brush.
        refresh();
    }

    /**
     * Lets outside code set opacity as a percentage, e.g. 40 gives 0.4, keeping the slider in
     * sync. Unlike setOpaque, it does not call PaintActivity.nSetBrushOpaque or
     * onBrushOpaqueUpdated; it applies the brush through updatePreview and reports onBrushUpdated.
     */
    public void updateBrushOpaque(int value) {
        mBrush.mOpaque = value / 100f;
        mOpaque.setIntValue(value);
        updatePreview();
    }

    /**
     * Lets outside code set the width unscaled and sync the slider, then applies the brush through
     * updatePreview. It does not call PaintActivity.nSetBrushSize or onBrushWidthUpdated the way
     * setBrushWidth does.
     */
    public void updateBrushSize(int value) {
        mBrush.mR = value;
        mR.setIntValue(value);
        updatePreview();
    }

    /**
     * onBrushUpdated comes from updatePreview with the whole brush; the other two carry the raw
     * slider values from the width and opacity sliders.
     */
    public interface BrushDetailHelperListener {
        void onBrushUpdated(Brush brush);

        void onBrushWidthUpdated(int value);

        void onBrushOpaqueUpdated(int value);
    }
}
