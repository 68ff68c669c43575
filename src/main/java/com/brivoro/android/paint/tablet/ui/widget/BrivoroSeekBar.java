/*
 * Wraps a label TextView and a SeekBar from an inflated layout and translates between the
 * SeekBar's 0-based position and a displayed value whose mapping depends on ProgressType. init
 * reads the styleable attributes, sets max and position relative to the minimum (mOffset) and
 * installs BrivoroSeekBarChangeListener, which relabels the text on each change and forwards it to
 * the optional full and simple listeners. Int types (Normal, BrushWidth, LensBlurRadius) go
 * through getIntValue and setIntValue, while the other types are read as doubles through
 * getDoubleValue. Saved state stores the int value and restores it with setIntValue.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.BrushOption;

import java.math.BigDecimal;

/**
 * 設定画面のSeekBarとして使われるView
 */
public class BrivoroSeekBar extends LinearLayout {

    /**
     * Full listener, set with setOnSeekBarChangeListener: it receives each value change plus touch
     * start and stop.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(BrivoroSeekBar seekBar);

        void onStopTrackingTouch(BrivoroSeekBar seekBar);
    }

    /**
     * Progress-only listener kept alongside the full one; both receive each change, but this one
     * gets no touch callbacks.
     */
    public interface SimpleOnSeekBarChangeListener {

        void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser);

    }

    /**
     * A listener that only needs the end of a drag: touch start does nothing and touch stop calls
     * onTrackingStopped. onProgressChanged is left to the subclass.
     */
    public abstract static class BrivoroSeekBarListener implements OnSeekBarChangeListener {

        public abstract void onTrackingStopped(BrivoroSeekBar seekBar);

        @Override
        public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
            onTrackingStopped(seekBar);
        }
    }

    /**
     * Mirrors the inner SeekBar into the BrivoroSeekBar: it shows the value, clamps int values to
     * mMin and forwards the result to the listeners.
     */
    static final class BrivoroSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Owning view whose package-private fields the callbacks read directly.
         */
        final BrivoroSeekBar seekBar;

        BrivoroSeekBarChangeListener(BrivoroSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
            BrivoroSeekBar self = seekBar;
            if (self.useIntValue(self.mProgressType)) {
                // For int types the listeners receive the clamped value instead of the raw progress.
                int value = Math.max(self.getIntValue(), self.mMin);
                self.setProgressText(value);
                progress = value;
            } else {
                // Double types pass the raw position as progress, not the converted value; e.g.
                // LensBlurBrightness at position 50 shows 2.50 but reports 50.
                self.setProgressText(self.getDoubleValue());
            }
            if (self.mListener != null) {
                self.mListener.onProgressChanged(self, progress, fromUser);
            }
            if (self.mSimpleListener != null) {
                self.mSimpleListener.onProgressChanged(self, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {
            // Touch start goes only to the full listener.
            if (seekBar.mListener != null) {
                seekBar.mListener.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            BrivoroSeekBar self = seekBar;
            // With mMin 0 the thumb is never moved back on release.
            if (self.mMin != 0 && self.useIntValue(self.mProgressType)
                    && self.getIntValue() < self.mMin) {
                // Snaps the thumb to mMin on release; SeekBar.setProgress fires onProgressChanged
                // again with fromUser false before the stop callback below runs.
                self.setIntValue(self.mMin);
            }
            if (self.mListener != null) {
                self.mListener.onStopTrackingTouch(self);
            }
        }
    }

    /**
     * Lowest value reported for int types; it starts equal to the progressMin attribute and is
     * replaced by setBrushOption.
     */
    int mMin = 0;
    /**
     * Added to the SeekBar position to get the plain value and subtracted on the way back, so the
     * SeekBar itself always starts at 0.
     */
    int mOffset = 0;
    SimpleOnSeekBarChangeListener mSimpleListener;
    OnSeekBarChangeListener mListener;
    private TextView mTextView;
    private SeekBar mSeekBar;
    private String mTitle;
    private String mUnit;
    /**
     * Power of ten applied to the label and to get/setScaledProgress; 0 shows the value as is.
     */
    private int mProgressLabelExponent = 0;
    /**
     * Set once in init from the progressType attribute; it decides conversion and formatting
     * everywhere.
     */
    ProgressType mProgressType;
    private static final String KEY_INSTANCE_STATE = "instance_state";
    private static final String KEY_PROGRESS = "progress";

    public enum ProgressType {
        /**
         * ブラシオプションなどの通常のもの
         */
        Normal(0),
        /**
         * ブラシ太さの個別設定
         */
        BrushWidth(1),
        /**
         * シャープ（アンシャープマスク）の個別設定
         */
        UnsharpMaskRadius(2),
        /**
         * ぼかし（リアル効果レンズぼかし）の個別設定
         */
        LensBlurBrightness(3),
        /**
         * ぼかし（リアル効果レンズぼかし）のぼかし半径の個別設定
         */
        LensBlurRadius(4),
        /**
         * （効果装飾バンドロール） のガンマ
         */
        CustomNoiseGamma(5),
        /**
         * （効果装飾バンドロール） の強弱
         */
        CustomNoiseVariation(6)
        ;
        private final int value;

        ProgressType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the stored attribute number back to a constant; any unknown number falls back to
         * Normal.
         */
        public static ProgressType getByValue(final int value) {
            switch (value) {
                case 0:
                    return Normal;
                case 1:
                    return BrushWidth;
                case 2:
                    return UnsharpMaskRadius;
                case 3:
                    return LensBlurBrightness;
                case 4:
                    return LensBlurRadius;
                case 5:
                    return CustomNoiseGamma;
                case 6:
                    return CustomNoiseVariation;
                default:
                    break;
            }
            return Normal;
        }
    }

    public BrivoroSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The inflated children are looked up by position below: index 0 is the label and index 1
        // the SeekBar.
        View.inflate(context, R.layout.layout_medinbang_seekbar, this);
        setOrientation(LinearLayout.VERTICAL);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BrivoroSeekBar);
        // Attributes are read by their index in the BrivoroSeekBar styleable.
        String strTitle = a.getString(8);
        // A missing title or unit becomes an empty string, so the label never shows null.
        mTitle = strTitle == null ? "" : strTitle + " ";
        String strUnit = a.getString(9);
        mUnit = strUnit == null ? "" : " " + strUnit;
        // Defaults: max 100, min 0, progress equal to min, text size 12sp, left margin 16dp, top
        // margin 0.
        int iProgressMax = a.getInteger(0, 100);
        int iProgressMin = a.getInteger(1,
                0);
        mMin = iProgressMin;
        mOffset = iProgressMin;
        int iProgress = a.getInteger(2, iProgressMin);
        int iTextSize = a.getInteger(7, 12);
        int iMarginLeft = a.getInteger(5, 16);
        int iMarginTop = a.getInteger(6, 0);

        int nProgressType = a.getInteger(4, 0);
        mProgressType = ProgressType.getByValue(nProgressType);
        mProgressLabelExponent = a.getInteger(3, 0);
        a.recycle();

        mTextView = (TextView) getChildAt(0);
        mSeekBar = (SeekBar) getChildAt(1);
        // The SeekBar runs from 0 to max minus min; e.g. min 10 and max 50 give a SeekBar max of
        // 40, and a progress of 25 becomes position 15.
        mSeekBar.setMax(iProgressMax - mOffset);
        mSeekBar.setProgress(iProgress - mOffset);
        // The first label is written by hand because the change listener is not installed yet, so
        // setProgress above updated nothing here.
        if (useIntValue(mProgressType)) {
            setProgressText(getIntValue());
        } else {
            setProgressText(getDoubleValue());
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, iTextSize);

        DisplayMetrics display = context.getResources().getDisplayMetrics();
        float density = display.density;
        ((LayoutParams) mTextView.getLayoutParams()).setMargins((int)(iMarginLeft*density), (int)(iMarginTop*density), 0, 0);

        mSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarChangeListener(this));
    }

    /**
     * For these types the listeners get whole numbers and the label shows no decimals.
     */
    final boolean useIntValue(ProgressType progressType) {
        return progressType.equals(ProgressType.Normal)
                || progressType.equals(ProgressType.BrushWidth)
                || progressType.equals(ProgressType.LensBlurRadius);
    }

    /**
     * Each double type converts the position through its own curve; any other type falls back to
     * position plus mOffset.
     */
    public double getDoubleValue() {
        if (mProgressType.equals(ProgressType.UnsharpMaskRadius)) {
            return posToUnshapMaskRadius(mSeekBar.getProgress());

        } else if (mProgressType.equals(ProgressType.LensBlurBrightness)) {
            return posToFilterLensBlurBrightness(mSeekBar.getProgress());

        } else if (mProgressType.equals(ProgressType.CustomNoiseGamma)) {
            return posToFilterCustomNoiseGamma(mSeekBar.getProgress());

        } else if (mProgressType.equals(ProgressType.CustomNoiseVariation)) {
            return posToFilterCustomNoiseVariation(mSeekBar.getProgress());

        }
        return mSeekBar.getProgress() + mOffset;
    }

    /**
     * BrushWidth and LensBlurRadius follow their curves; every other type, double types included,
     * returns position plus mOffset.
     */
    public int getIntValue() {

        if (mProgressType == ProgressType.BrushWidth) {
            return posToBrushWidth(mSeekBar.getProgress());

        } else if (mProgressType == ProgressType.LensBlurRadius) {
            return posToFilterLensBlurRadius(mSeekBar.getProgress());

        }
        return mSeekBar.getProgress() + mOffset;
    }

    public int getMax() {
        return mSeekBar.getMax();
    }

    /**
     * e.g. exponent -1 and value 25 give 2.5.
     */
    public BigDecimal getScaledProgress() {
        if (mProgressLabelExponent == 0) {
            return BigDecimal.valueOf(getIntValue());
        } else {
            return BigDecimal.valueOf(getIntValue()).scaleByPowerOfTen(mProgressLabelExponent);
        }
    }

    /**
     * Returns the converted value; getUiProgress below gives the raw SeekBar position instead.
     */
    public int getProgress() {
        return getIntValue();
    }

    public int getUiProgress() {
        return mSeekBar.getProgress();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final Parcelable superState;
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            // The bundle comes from onSaveInstanceState: the parent state under KEY_INSTANCE_STATE
            // and the int value under KEY_PROGRESS.
            superState = bundle.getParcelable(KEY_INSTANCE_STATE);
            // 保存値はgetIntValue()の値なので、そのままsetIntValue()に渡す
            setIntValue(bundle.getInt(KEY_PROGRESS));
        } else {
            // Any other Parcelable goes to the parent unchanged.
            superState = state;
        }
        super.onRestoreInstanceState(superState);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INSTANCE_STATE, superState);
        bundle.putInt(KEY_PROGRESS, getIntValue());
        return bundle;
    }

    /**
     * The option's max and value become the SeekBar max and position directly, and mMin becomes
     * the option's min; mOffset and mProgressType keep their earlier values.
     */
    public void setBrushOption(BrushOption brushOption) {
        mTitle = brushOption.getName() + " ";
        mTextView.setText(mTitle + " " + brushOption.getValue() + " " + mUnit
        );
        mSeekBar.setMax(brushOption.getMax());
        mSeekBar.setProgress(brushOption.getValue());
        mMin = brushOption.getMin();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner SeekBar changes; super is not called, so the layout's own enabled state
        // stays as it was.
        setSeekBarEnabled(enabled);
    }

    public void setIntValue(int value) {
        // Only BrushWidth and LensBlurRadius are converted back into a position. Other types
        // subtract mOffset.
        if (mProgressType == ProgressType.BrushWidth) {
            // e.g. width 30 with SeekBar max 1000 gives position 333.
            mSeekBar.setProgress(brushWidthToPos(value));
        } else if (mProgressType == ProgressType.LensBlurRadius) {
            // e.g. radius 5 gives (5-1)*15 = 60 and radius 12 gives 152.
            mSeekBar.setProgress(filterLensBlurRadiusToPos(value));
        } else {
            mSeekBar.setProgress(value - mOffset);
        }
    }

    public void setProgress(int progress) {
        setIntValue(progress);
    }

    public void setOnSeekBarChangeListener(
            OnSeekBarChangeListener onSeekBarChangeListener) {
        mListener = onSeekBarChangeListener;
    }

    public void setScaledProgress(BigDecimal newProgress) {
        // Reverses getScaledProgress: exponent -1 and 2.5 give 25; intValue drops any fraction
        // left after scaling.
        setIntValue(mProgressLabelExponent == 0 ?
                newProgress.intValue() : newProgress.scaleByPowerOfTen(- mProgressLabelExponent).intValue());
    }

    public void setSeekBarEnabled(boolean enabled) {
        mSeekBar.setEnabled(enabled);
    }

    public void setSimpleOnSeekBarChangeListener(
            SimpleOnSeekBarChangeListener typicalOnSeekBarChangeListener) {
        mSimpleListener = typicalOnSeekBarChangeListener;
    }

    /**
     * @see #posToFilterCustomNoiseGamma(int)
     * @see #posToFilterCustomNoiseVariation(int)
     */
    private void setProgressText(double value) {
        // CustomNoiseVariation moves in steps of 0.001, so it shows three decimals; the other
        // types show two.
        if (mProgressType.equals(ProgressType.CustomNoiseVariation)) {
            setProgressText(value, "%.3f");
        } else {
            setProgressText(value, "%.2f");
        }
    }

    /**
     * @see #posToFilterCustomNoiseGamma(int)
     * @see #posToFilterCustomNoiseVariation(int)
     */
    private void setProgressText(double newProgress, String defaultFormat) {
        String progressString = null;
        if (mProgressLabelExponent == 0) {
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            progressString = String.format(defaultFormat, newProgress);
        } else {
            // With an exponent the BigDecimal text is used and the format is ignored; e.g. 2.5
            // with exponent 1 shows 25.
            progressString = BigDecimal.valueOf(newProgress).scaleByPowerOfTen(mProgressLabelExponent).toString();
        }
        String strProgress = mTitle + " " + progressString + " " + mUnit;
        mTextView.setText(strProgress);
    }

    private void setProgressText(int value) {
        String progressString = null;
        if (mProgressLabelExponent == 0) {
            progressString = String.valueOf(value);
        } else {
            progressString = BigDecimal.valueOf(value).scaleByPowerOfTen(mProgressLabelExponent).toString();
        }
        String strProgress = mTitle + " " + progressString + " " + mUnit;
        mTextView.setText(strProgress);
    }

    /**
     * ブラシ太さDensity変換
     */
    private int posToBrushWidth(int progress) {
        // Piecewise-linear curve on the position ratio: the first third maps to widths up to 30,
        // the second to 30..200, the rest to 200..500, and the end position returns the SeekBar
        // max; e.g. max 1000, position 100 gives 9.
        float progressMax = mSeekBar.getMax();

        double tmp = 0;
        final double posStandard1 = 0.333;
        final double posStandard2 = 0.666;
        final float brushWidthMin = 1;
        float bWidth1 = 30;
        float bWidth2 = 200;
        float posRatio = progress / progressMax;

        // Position 0 gives width 1.
        if ((posRatio == 0)) {
            tmp = Math.ceil(brushWidthMin);
        } else if (posRatio < posStandard1) {
            float width = posRatio * 3 * bWidth1;
            // Small ratios are raised to 0.5 before rounding up, so any non-zero position in this
            // band gives at least 1.
            tmp = Math.ceil(width < 0.5f ? 0.5f : width);
        } else if (posRatio < posStandard2) {
            tmp = Math.ceil((float) (posRatio - posStandard1) * 3 * (bWidth2 - bWidth1) + bWidth1);
        } else if (posRatio < 1) {
            tmp = Math.ceil((float) (posRatio - posStandard2) * 3 * 300 + bWidth2);
        } else {
            tmp = Math.ceil(progressMax);
        }

        return (int) tmp;
    }

    /**
     * ブラシ太さDensity逆変換
     */
    private int brushWidthToPos(float brushWidth) {
        // Uses the same breakpoints as posToBrushWidth and truncates to int, so a round trip can
        // land a step lower: max 1000, position 100 gives width 9, which maps back to 99. Widths
        // at or above the SeekBar max give the end position.
        float progressMax = mSeekBar.getMax();

        final double posStandard1 = 0.333;
        final double posStandard2 = 0.666;
        float bWidth1 = 30;
        float bWidth2 = 200;

        if (brushWidth < bWidth1) {
            return (int) (brushWidth / bWidth1 * progressMax * posStandard1);
        } else if (brushWidth < bWidth2) {
            return (int) (((brushWidth - bWidth1) / (bWidth2 - bWidth1) * posStandard1 + posStandard1) * progressMax);
        } else if (brushWidth < mSeekBar.getMax()) {
            return (int) (((brushWidth - bWidth2) / 300 * posStandard1 + posStandard2) * progressMax);
        }
        return (int) progressMax;
    }

    /**
     * Below 950 the radius is 0.5 plus position/100 (e.g. 420 gives 4.7); from 950 it is 10 plus
     * whole fifths by integer division, so 962 gives 12.
     */
    private double posToUnshapMaskRadius(int progress) {
        double tmp;

        final int processStandard = 950;
        final double radiusMin = 0.5;
        if (progress < processStandard) {
            BigDecimal ret = new BigDecimal(progress);
            ret = ret.scaleByPowerOfTen(-2);
            ret = new BigDecimal(radiusMin).add(ret);

            tmp = ret.doubleValue();
        } else {
            tmp = 10 + (progress - processStandard) / 5;
        }

        return tmp;
    }

    /**
     * The first 150 positions step through radii 1..10 every 15 positions (e.g. 44 gives 3);
     * beyond that each position adds 1, with 150 giving 10.
     */
    private int posToFilterLensBlurRadius(int progress) {
        int tmp;

        final int processStandard = 150;
        final int lensBlurMax = 10;
        if (progress < processStandard) {
            tmp = progress / (processStandard / lensBlurMax) + 1;
        } else {
            tmp = progress - ( processStandard - lensBlurMax);
        }
        return tmp;
    }

    /**
     * Radii 1..9 land on the start of their 15-position band; 10 and above map back one to one.
     */
    private int filterLensBlurRadiusToPos(int radius) {
        final int processStandard = 150;
        final int lensBlurMax = 10;
        if (radius < lensBlurMax) {
            return (radius - 1) * (processStandard / lensBlurMax);
        }
        return radius + (processStandard - lensBlurMax);
    }

    /**
     * ぼかし（リアル効果レンズぼかし）の輝度 のProgressとFilter用の値との変換
     */
    private double posToFilterLensBlurBrightness(int progress) {
        double tmp;
        // Position 0 gives 2.00; e.g. 150 gives 3.50.
        tmp = (progress + 200) / 100d;
        return tmp;
    }

    /**
     * 効果装飾（バンドロール）のガンマ のProgressとFilter用の値との変換
     */
    private double posToFilterCustomNoiseGamma(int progress) {
        return progress / 100d;
    }

    /**
     * 効果装飾（バンドロール）の強弱 のProgressとFilter用の値との変換
     */
    private double posToFilterCustomNoiseVariation(int progress) {
        return progress / 1000d;
    }
}
