/*
 * Writes one option value into a Brush, choosing the target field by the selector fixed at
 * construction, so one raw Consumer class can stand in for a separate setter per option.
 */
package app.ui;

import com.brivoro.android.paint.tablet.model.Brush;

import java.util.function.Consumer;

public final class BrushOptionSetter implements Consumer {
    public final Brush brush;
    public final int selector;

    public BrushOptionSetter(Brush brush, int selector) {
        this.brush = brush;
        this.selector = selector;
    }

    @Override
    public final void accept(Object value) {
        // Selectors 0 to 12 each pick one field, and any other selector, negative ones included,
        // falls to the default field. A value of the wrong boxed type throws ClassCastException,
        // and null throws NullPointerException on unboxing.
        switch (selector) {
            case 0: brush.mOptionWcMix = (int) value; break;
            case 1: brush.mOptionBlur_Strong = (int) value; break;
            case 2: brush.mEdgeWidth = (int) value; break;
            case 3: brush.mSoftEdge = (boolean) value; break;
            case 4: brush.mIriNuki = (boolean) value; break;
            case 5: brush.mOptionScat3_Rotate = (int) value; break;
            case 6: brush.mOptionScat5_CJ = (int) value; break;
            case 7: brush.mOptionScat3_Angle = (int) value; break;
            // The boolean is stored as an int flag, so true gives 1 and false gives 0.
            case 8: brush.mOptionScat4_Apply = (boolean) value ? 1 : 0; break;
            case 9: brush.mOptionScat2_Random = (int) value; break;
            case 10: brush.mOptionScat3_Along = (boolean) value ? 1 : 0; break;
            case 11: brush.mOptionScat1_Size = (int) value; break;
            case 12: brush.mOptionScat0_Strong = (int) value; break;
            default: brush.mOptionScat6_HJ = (int) value; break;
        }
    }
}
