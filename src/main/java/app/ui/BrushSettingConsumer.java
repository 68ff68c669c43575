/*
 * Routes brush-setting events for a BrushDetailFragment, and actionId decides what each accept
 * call does with its argument. Ids 0 to 3 write a slider or check box value straight into the
 * fragment's brush. Ids 4 to 22 each reveal one control, load the given value into it, then ask
 * the fragment's settingsMapper for a setter for the current brush. When a setter comes back, it
 * is handed to a further consumer: either a SeekBarSetupConsumer or this class again with an id of
 * 23 or more. Those higher ids take the setter consumer itself and install it on the matching
 * control as its change listener.
 */
package app.ui;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BrushPaletteListener;

import app.ads.MultiRouter;

import java.util.function.Consumer;

/**
 * Each instance serves one id. The argument must have the type that id's case casts to: Integer
 * for sliders, Boolean for check boxes, and Consumer for ids 23 and up. Any other type throws
 * ClassCastException at that cast.
 */
public final class BrushSettingConsumer implements Consumer {
    @Override
    public final void accept(Object param) {
        // Any id outside 0 to 28 goes to the default branch. That is where id 29 ends up; only
        // case 8 creates it.
        switch (actionId) {
            case 0: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                Brush brush = fragment.brush;
                // Cases 0 to 3 do nothing at all when the fragment has no brush. Here the null
                // check also skips the native call and the palette notification.
                if (brush != null) {
                    // The slider value is scaled to a fraction: a progress of 75 gives mOpaque
                    // 0.75. The native call then reads that stored float back, so the engine gets
                    // the same value the model holds.
                    brush.mOpaque = ((float) progress) / 100.0F;
                    PaintActivity.nSetBrushOpaque(fragment.brush.mOpaque);
                    BrushPaletteListener listener = fragment.palette;
                    if (listener != null) {
                        // The palette is told the raw integer progress, not the divided value
                        // stored on the brush.
                        listener.onAlphaChanged(progress);
                    }
                }
                break;
            }
            case 1: {
                Integer progress = (Integer) param;
                Brush brush = owner.brush;
                if (brush != null) {
                    // Uses the same scaling as opacity, so a progress of 40 becomes 0.4.
                    brush.mMinR = ((float) progress) / 100.0F;
                }
                break;
            }
            case 2: {
                Boolean checked = (Boolean) param;
                Brush brush = owner.brush;
                if (brush != null) {
                    brush.mPressWidth = checked;
                }
                break;
            }
            case 3: {
                Boolean checked = (Boolean) param;
                Brush brush = owner.brush;
                if (brush != null) {
                    brush.mPressTrans = checked;
                }
                break;
            }
            case 4: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                // The control is shown and given its value before the mapper is asked for a
                // setter. So it appears even when the Optional comes back empty; in that case it
                // shows the value but gets no change listener.
                fragment.intervalBar.setVisibility(android.view.View.VISIBLE);
                fragment.intervalBar.setIntValue(progress);
                // When a setter is present, SeekBarSetupConsumer with id 1 receives it; an empty
                // Optional wires nothing.
                fragment.settingsMapper.createIntervalSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 1));
                break;
            }
            case 5: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.edgeWidthBar.setVisibility(android.view.View.VISIBLE);
                fragment.edgeWidthBar.setIntValue(progress);
                fragment.settingsMapper.createEdgeWidthSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 11));
                break;
            }
            case 6: {
                Boolean checked = (Boolean) param;
                BrushDetailFragment fragment = owner;
                fragment.softEdgeCheck.setVisibility(android.view.View.VISIBLE);
                fragment.softEdgeCheck.setChecked(checked);
                // The soft-edge setter comes back into this class with id 24, which attaches it to
                // the check box through a CheckedChangeListener.
                fragment.settingsMapper.createSoftEdgeSetter(fragment.brush).ifPresent(new BrushSettingConsumer(fragment, 24));
                break;
            }
            case 7: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.directionBar.setVisibility(android.view.View.VISIBLE);
                fragment.directionBar.setIntValue(progress);
                fragment.settingsMapper.createPatternDirectionSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 8));
                break;
            }
            case 8: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.patternRandomBar.setVisibility(android.view.View.VISIBLE);
                fragment.patternRandomBar.setIntValue(progress);
                // Id 29 has no case of its own. The default branch installs this setter on
                // patternRandomBar.
                fragment.settingsMapper.createPatternRandomSetter(fragment.brush).ifPresent(new BrushSettingConsumer(fragment, 29));
                break;
            }
            case 9: {
                Boolean checked = (Boolean) param;
                BrushDetailFragment fragment = owner;
                fragment.directionFixCheck.setVisibility(android.view.View.VISIBLE);
                fragment.directionFixCheck.setChecked(checked);
                fragment.settingsMapper.createDirectionFixedSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 2));
                break;
            }
            case 10: {
                Boolean checked = (Boolean) param;
                BrushDetailFragment fragment = owner;
                fragment.irinukiCheck.setVisibility(android.view.View.VISIBLE);
                fragment.irinukiCheck.setChecked(checked);
                fragment.settingsMapper.createIriNukiSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 5));
                break;
            }
            case 11: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.scatterRandomBar.setVisibility(android.view.View.VISIBLE);
                fragment.scatterRandomBar.setIntValue(progress);
                fragment.settingsMapper.createScatterRandomSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 10));
                break;
            }
            case 12: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.scatterSizeBar.setVisibility(android.view.View.VISIBLE);
                fragment.scatterSizeBar.setIntValue(progress);
                fragment.settingsMapper.createSizeSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 7));
                break;
            }
            case 13: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.scatterStrongBar.setVisibility(android.view.View.VISIBLE);
                fragment.scatterStrongBar.setIntValue(progress);
                // Id 27 later attaches the strength setter to scatterStrongBar.
                fragment.settingsMapper.createStrengthSetter(fragment.brush).ifPresent(new BrushSettingConsumer(fragment, 27));
                break;
            }
            case 14: {
                Boolean checked = (Boolean) param;
                BrushDetailFragment fragment = owner;
                fragment.rotateCheck.setVisibility(android.view.View.VISIBLE);
                fragment.rotateCheck.setChecked(checked);
                fragment.settingsMapper.createAlongSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 9));
                break;
            }
            case 15: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.angleBar.setVisibility(android.view.View.VISIBLE);
                fragment.angleBar.setIntValue(progress);
                // The angle guide is revealed after the wiring step, and, like the bar, whether or
                // not a setter came back.
                fragment.settingsMapper.createAngleSetter(fragment.brush).ifPresent(new BrushSettingConsumer(fragment, 25));
                fragment.angleGuide.setVisibility(android.view.View.VISIBLE);
                break;
            }
            case 16: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.angleRandomBar.setVisibility(android.view.View.VISIBLE);
                fragment.angleRandomBar.setIntValue(progress);
                // Id 23 attaches this rotation setter to angleRandomBar.
                fragment.settingsMapper.createRotationSetter(fragment.brush).ifPresent(new BrushSettingConsumer(fragment, 23));
                break;
            }
            case 17: {
                Boolean checked = (Boolean) param;
                BrushDetailFragment fragment = owner;
                fragment.applyCheck.setVisibility(android.view.View.VISIBLE);
                fragment.applyCheck.setChecked(checked);
                fragment.settingsMapper.createApplySetter(fragment.brush).ifPresent(new BrushSettingConsumer(fragment, 28));
                break;
            }
            case 18: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.cjBar.setVisibility(android.view.View.VISIBLE);
                fragment.cjBar.setIntValue(progress);
                fragment.settingsMapper.createCjValueSetter(fragment.brush).ifPresent(new BrushSettingConsumer(fragment, 26));
                break;
            }
            case 19: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.hjBar.setVisibility(android.view.View.VISIBLE);
                fragment.hjBar.setIntValue(progress);
                fragment.settingsMapper.createHjValueSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 4));
                break;
            }
            case 20: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.wcMixBar.setVisibility(android.view.View.VISIBLE);
                fragment.wcMixBar.setIntValue(progress);
                fragment.settingsMapper.createMixSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 3));
                break;
            }
            case 21: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.wcLoadBar.setVisibility(android.view.View.VISIBLE);
                fragment.wcLoadBar.setIntValue(progress);
                fragment.settingsMapper.createLoadSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 6));
                break;
            }
            case 22: {
                Integer progress = (Integer) param;
                BrushDetailFragment fragment = owner;
                fragment.intensityBar.setVisibility(android.view.View.VISIBLE);
                fragment.intensityBar.setIntValue(progress);
                fragment.settingsMapper.createBlurStrengthSetter(fragment.brush).ifPresent(new SeekBarSetupConsumer(fragment, 0));
                break;
            }
            case 23: {
                // From here on, the argument is the setter the mapper produced. It is wrapped, not
                // called, so it runs only when the user later moves the control.
                Consumer consumer = (Consumer) param;
                BrushDetailFragment fragment = owner;
                // Every seek bar wiring in this class uses MultiRouter with the same code 29. Only
                // the control and the consumer passed alongside differ between cases.
                fragment.angleRandomBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment, consumer));
                break;
            }
            case 24: {
                Consumer consumer = (Consumer) param;
                BrushDetailFragment fragment = owner;
                // Check boxes get a CheckedChangeListener wrapping the setter instead of a
                // MultiRouter.
                fragment.softEdgeCheck.setOnCheckedChangeListener(new CheckedChangeListener(fragment, consumer));
                break;
            }
            case 25: {
                Consumer consumer = (Consumer) param;
                BrushDetailFragment fragment = owner;
                fragment.angleBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment, consumer));
                break;
            }
            case 26: {
                Consumer consumer = (Consumer) param;
                BrushDetailFragment fragment = owner;
                fragment.cjBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment, consumer));
                break;
            }
            case 27: {
                Consumer consumer = (Consumer) param;
                BrushDetailFragment fragment = owner;
                fragment.scatterStrongBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment, consumer));
                break;
            }
            case 28: {
                Consumer consumer = (Consumer) param;
                BrushDetailFragment fragment = owner;
                fragment.applyCheck.setOnCheckedChangeListener(new CheckedChangeListener(fragment, consumer));
                break;
            }
            default: {
                Consumer consumer = (Consumer) param;
                BrushDetailFragment fragment = owner;
                // Reached by id 29, which case 8 creates, and by any id not listed above.
                fragment.patternRandomBar.setOnSeekBarChangeListener(new MultiRouter(29, fragment, consumer));
                break;
            }
        }
    }

    /**
     * Picks the switch branch. It is fixed at construction, so one instance always takes the same
     * branch.
     */
    public final int actionId;
    /**
     * The fragment whose brush, controls and settingsMapper every case reads or changes.
     */
    public final BrushDetailFragment owner;

    public BrushSettingConsumer(BrushDetailFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }
}
