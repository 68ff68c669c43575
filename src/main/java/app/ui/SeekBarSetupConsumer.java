/*
 * Wires one control of a brush detail fragment to a change consumer, or applies a new brush size,
 * depending on the type fixed at construction. Types 0 to 11 each receive a Consumer and install a
 * listener on one control. Seek bars get a MultiRouter built with code 29, the fragment and the
 * consumer; check boxes get a CheckedChangeListener with the fragment and the consumer. Any other
 * type receives an Integer width, writes it to the fragment's brush, passes it to
 * PaintActivity.nSetBrushSize and tells the palette listener.
 */
package app.ui;

import app.ads.MultiRouter;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BrushPaletteListener;

import java.util.function.Consumer;

public final class SeekBarSetupConsumer implements Consumer {

    public final int type;

    public final BrushDetailFragment fragment;

    public SeekBarSetupConsumer(BrushDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The argument's runtime type must match the type: a Consumer for 0 to 11 and an Integer
        // otherwise, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                Consumer consumer = (Consumer) obj;
                BrushDetailFragment fragment = this.fragment;
                // Each call replaces any earlier listener on that control, since a SeekBar holds a
                // single change listener.
                fragment.intensityBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment, consumer));
                return;
            case 1:
                Consumer consumer2 = (Consumer) obj;
                BrushDetailFragment fragment2 = this.fragment;
                fragment2.intervalBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment2, consumer2));
                return;
            case 2:
                Consumer consumer3 = (Consumer) obj;
                BrushDetailFragment fragment3 = this.fragment;
                // Types 2, 5 and 9 set up check boxes; the other cases up to 11 set up seek bars.
                fragment3.directionFixCheck.setOnCheckedChangeListener(new CheckedChangeListener(fragment3, consumer3));
                return;
            case 3:
                Consumer consumer4 = (Consumer) obj;
                BrushDetailFragment fragment4 = this.fragment;
                fragment4.wcMixBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment4, consumer4));
                return;
            case 4:
                Consumer consumer5 = (Consumer) obj;
                BrushDetailFragment fragment5 = this.fragment;
                fragment5.hjBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment5, consumer5));
                return;
            case 5:
                Consumer consumer6 = (Consumer) obj;
                BrushDetailFragment fragment6 = this.fragment;
                fragment6.irinukiCheck.setOnCheckedChangeListener(new CheckedChangeListener(fragment6, consumer6));
                return;
            case 6:
                Consumer consumer7 = (Consumer) obj;
                BrushDetailFragment fragment7 = this.fragment;
                fragment7.wcLoadBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment7, consumer7));
                return;
            case 7:
                Consumer consumer8 = (Consumer) obj;
                BrushDetailFragment fragment8 = this.fragment;
                fragment8.scatterSizeBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment8, consumer8));
                return;
            case 8:
                Consumer consumer9 = (Consumer) obj;
                BrushDetailFragment fragment9 = this.fragment;
                fragment9.directionBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment9, consumer9));
                return;
            case 9:
                Consumer consumer10 = (Consumer) obj;
                BrushDetailFragment fragment10 = this.fragment;
                fragment10.rotateCheck.setOnCheckedChangeListener(new CheckedChangeListener(fragment10, consumer10));
                return;
            case 10:
                Consumer consumer11 = (Consumer) obj;
                BrushDetailFragment fragment11 = this.fragment;
                fragment11.scatterRandomBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment11, consumer11));
                return;
            case 11:
                Consumer consumer12 = (Consumer) obj;
                BrushDetailFragment fragment12 = this.fragment;
                fragment12.edgeWidthBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment12, consumer12));
                return;
            default:
                // Example: an Integer 12 sets brush.mR to 12, calls nSetBrushSize(12) and then
                // onWidthChanged(12).
                Integer num = (Integer) obj;
                BrushDetailFragment fragment13 = this.fragment;
                Brush brush = fragment13.brush;
                // With no brush yet the value is dropped, and neither nSetBrushSize nor the
                // palette is called.
                if (brush != null) {
                    brush.mR = num.intValue();
                    // mR is read back after the assignment, so this passes the value just stored.
                    PaintActivity.nSetBrushSize(fragment13.brush.mR);
                    BrushPaletteListener brushPaletteListener = fragment13.palette;
                    // The palette listener is optional; the brush and nSetBrushSize are updated
                    // even when it is null.
                    if (brushPaletteListener != null) {
                        brushPaletteListener.onWidthChanged(num);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
