/*
 * Each instance binds one brush and one mode, and accept casts its argument according to that
 * mode. Modes 0 and 1 copy metadata from the held brush onto other brushes. Every other mode
 * writes the argument into one option field of the held brush. Some options are stored as 1/0 ints
 * and one as a boolean, and several fields can be reached through two different modes.
 */
package com.brivoro.android.paint.tablet.util;

import com.brivoro.android.paint.tablet.model.Brush;

import java.util.List;
import java.util.function.Consumer;

/**
 * Mode 0 applies mode 1 to every brush of a list, mode 1 copies the premium flag and
 * localized names of the held brush, the other modes set a single brush option.
 */
public final class BrushSettingsApplier implements Consumer {
    /**
     * Any value outside 0–28 falls to the default branch, which sets mOptionBmp1_Rotate from a
     * Boolean.
     */
    public final int mode;
    /**
     * In modes 0 and 1 this is the source that is only read; in every other mode it is the brush
     * that is changed.
     */
    public final Brush brush;

    public BrushSettingsApplier(Brush brush, int mode) {
        this.mode = mode;
        this.brush = brush;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ((List) obj).forEach(new BrushSettingsApplier(this.brush, 1));
                return;
            case 1:
                // In mode 1 the argument is the target being changed, and this.brush is only read.
                Brush brush = (Brush) obj;
                Brush source = this.brush;
                brush.mIsPremium = source.mIsPremium;
                brush.mNameJa = source.mNameJa;
                brush.mNameEn = source.mNameEn;
                brush.mNameEs = source.mNameEs;
                brush.mNameKo = source.mNameKo;
                brush.mNameRu = source.mNameRu;
                brush.mNameZhCN = source.mNameZhCN;
                brush.mNameZhTW = source.mNameZhTW;
                // mName is cleared only when it equals the source's getName(); for example, a
                // target named "Pen" whose source reports "Pen" ends with null, while "My Pen" is
                // kept.
                if (source.getName().equals(brush.mName)) {
                    brush.mName = null;
                    return;
                }
                return;
            case 2:
                // Integer modes throw ClassCastException on a Boolean argument and
                // NullPointerException on null through unboxing.
                this.brush.mOptionScatWc1_Size = ((Integer) obj).intValue();
                return;
            case 3:
                this.brush.mOptionScatWc3_Rotate = ((Integer) obj).intValue();
                return;
            case 4:
                this.brush.mOptionScatWc2_Random = ((Integer) obj).intValue();
                return;
            case 5:
                this.brush.mOptionScatWc0_Strong = ((Integer) obj).intValue();
                return;
            case 6:
                this.brush.mOptionScatWc3_Angle = ((Integer) obj).intValue();
                return;
            case 7:
                this.brush.mOptionScatWc5_Load = ((Integer) obj).intValue();
                return;
            case 8:
                // Boolean options are stored as int flags: true becomes 1 and false becomes 0.
                this.brush.mOptionScatWc3_Along = ((Boolean) obj).booleanValue() ? 1 : 0;
                return;
            case 9:
                this.brush.mOptionScatWc4_Mix = ((Integer) obj).intValue();
                return;
            case 10:
                this.brush.mOptionWcLoad = ((Integer) obj).intValue();
                return;
            case 11:
                // mSoftEdge is a boolean field set directly; mode 23 writes the same field.
                this.brush.mSoftEdge = ((Boolean) obj).booleanValue();
                return;
            case 12:
                this.brush.mOptionWcMix = ((Integer) obj).intValue();
                return;
            case 13:
                this.brush.mOptionBmp5_HJ = ((Integer) obj).intValue();
                return;
            case 14:
                // Mode 25 writes this same interval field.
                this.brush.mOptionBmp0_Interval = ((Integer) obj).intValue();
                return;
            case 15:
                // The default branch writes this same rotate flag.
                this.brush.mOptionBmp1_Rotate = ((Boolean) obj).booleanValue() ? 1 : 0;
                return;
            case 16:
                this.brush.mOptionBmp4_CJ = ((Integer) obj).intValue();
                return;
            case 17:
                this.brush.mOptionBmp3_Apply = ((Boolean) obj).booleanValue() ? 1 : 0;
                return;
            case 18:
                // Mode 27 writes this same angle field.
                this.brush.mOptionBmp1_Angle = ((Integer) obj).intValue();
                return;
            case 19:
                this.brush.mOptionBmp2_Random = ((Integer) obj).intValue();
                return;
            case 20:
                this.brush.mOptionPtn_Direction = ((Integer) obj).intValue();
                return;
            case 21:
                this.brush.mOptionPtn_Apply = ((Boolean) obj).booleanValue() ? 1 : 0;
                return;
            case 22:
                this.brush.mOptionPtn_Direction_fix = ((Boolean) obj).booleanValue() ? 1 : 0;
                return;
            case 23:
                // Same field as mode 11.
                this.brush.mSoftEdge = ((Boolean) obj).booleanValue();
                return;
            case 24:
                this.brush.mOptionPtn_Random = ((Integer) obj).intValue();
                return;
            case 25:
                // Same field as mode 14.
                this.brush.mOptionBmp0_Interval = ((Integer) obj).intValue();
                return;
            case 26:
                // Same field as mode 10.
                this.brush.mOptionWcLoad = ((Integer) obj).intValue();
                return;
            case 27:
                // Same field as mode 18.
                this.brush.mOptionBmp1_Angle = ((Integer) obj).intValue();
                return;
            case 28:
                // Same field as mode 19.
                this.brush.mOptionBmp2_Random = ((Integer) obj).intValue();
                return;
            default:
                this.brush.mOptionBmp1_Rotate = ((Boolean) obj).booleanValue() ? 1 : 0;
                return;
        }
    }
}
