/*
 * Keeps ToolMenu button labels in step with their sliders during a drag and passes final values to
 * PaintActivity. onValueChanged rewrites a label on every change, and modes 2 and 4 also send
 * their signed extend value at once. onTrackingStopped sends the leak values through
 * MaterialUtils.mapCodeToFlag and the brush correction as is, once the drag ends, and does nothing
 * for modes 2 and 4. The decrease radio button sets the sign of each extend value.
 */
package app.paint.listeners;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroHorizontalScrollView;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.ui.widget.ToolMenu;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

/**
 * One listener serves several ToolMenu sliders, chosen by mode. Mode 0 and any unlisted mode act
 * as the wand leak slider. As the tool scroll view's listener it shows or hides the menu's scroll
 * arrows.
 */
public final class ToolMenuSeekListener implements BrivoroHorizontalScrollView.BrivoroHorizontalScrollViewListener, SeekBarValueCallback {

    /**
     * Source of the buttons, radio groups and scroll arrows that each mode updates.
     */
    public final ToolMenu menu;
    public final int mode;

    public ToolMenuSeekListener(ToolMenu toolMenu, int mode) {
        this.mode = mode;
        this.menu = toolMenu;
    }

    private void onBucketExtendTrackingStopped(BrivoroSeekBar brivoroSeekBar) {

    }

    private void onWandExtendTrackingStopped(BrivoroSeekBar brivoroSeekBar) {

    }

    @Override
    public void onValueChanged(BrivoroSeekBar brivoroSeekBar, int progress) {
        switch(mode){
            default:

                // The label is the leak_close string, a newline, then the raw progress argument.
                menu.wandLeakButton.setText(menu.getContext().getString(R.string.leak_close) + '\n'
                        + progress);

                break;
            case 1:

                // Reads the value from the slider instead of the progress argument.
                int value = brivoroSeekBar.getIntValue();

                String format = menu.getContext().getString(R.string.hand_blur) + "\n";
                // Brush Correction Text
                menu.handBlurButton.setText(format + value);

                break;
            case 2:

                int bucketExtend = brivoroSeekBar.getIntValue();

                String fillBucketText;
                // Example: with decrease checked and the slider at 5, the label shows decrease, a
                // newline and 5 px, and nSetBucketExtend receives -5.
                if (menu.bucketExpansionTypeRadioGroup.getCheckedRadioButtonId()
                        == R.id.radioButton_expansion_type_decrease) {
                    fillBucketText = menu.getContext().getString(R.string.decrease) + "\n"
                            + bucketExtend + ' ' + menu.getContext().getString(R.string.px);
                    // Revert it to a negative before passing to the api
                    bucketExtend *= -1;
                } else {
                    fillBucketText = menu.getContext().getString(R.string.expansion) + "\n"
                            + bucketExtend + ' ' + menu.getContext().getString(R.string.px);
                }
                // Fill Bucket Extend Text
                menu.bucketExpansionButton.setText(fillBucketText);

                // Sent on every change during the drag, which is why mode 2 has nothing left to do
                // when tracking stops.
                PaintActivity.nSetBucketExtend(bucketExtend);

                break;
            case 3:

                // Fill Bucket Leak Text
                menu.bucketLeakButton.setText(menu.getContext().getString(R.string.leak_close)
                        + '\n' + progress);

                break;

            case 4:

                // Mirrors mode 2 for the wand, using its own radio group and button.
                int wandExtend = brivoroSeekBar.getIntValue();

                String wandText;
                if (menu.wandExpansionTypeRadioGroup.getCheckedRadioButtonId()
                        == R.id.radioButton_expansion_type_decrease) {
                    wandText = menu.getContext().getString(R.string.decrease) + "\n"
                            + wandExtend + ' ' + menu.getContext().getString(R.string.px);
                    // Revert it to a negative integer before passing it to the api
                    wandExtend *= -1;
                } else {
                    wandText = menu.getContext().getString(R.string.expansion) + "\n"
                            + wandExtend + ' ' + menu.getContext().getString(R.string.px);
                }
                // Wand Extend Text
                menu.wandExpansionButton.setText(wandText);

                // Sent during the drag, like the bucket extend value.
                PaintActivity.nSetWandExtend(wandExtend);

                break;
        }
    }

    @Override
    public void onTrackingStopped(BrivoroSeekBar brivoroSeekBar) {

        // Read from the slider itself, since this callback gets no value.
        int progress = brivoroSeekBar.getIntValue();

        switch(mode){
            default:

                // Mode 0 and any unlisted mode set the wand leak from the mapped slider code.
                PaintActivity.nSetWandLeak(MaterialUtils.mapCodeToFlag(progress));

                break;
            case 1:

                // Brush correction takes the slider value unmapped.
                PaintActivity.nSetBrushCorrection(progress);

                break;
            case 2:

                // The extend value was already sent in onValueChanged.
                break;
            case 3:
                PaintActivity.nSetFillBucketLeak(MaterialUtils.mapCodeToFlag(progress));

                break;

            case 4:
                break;
        }
    }

    @Override
    public void setLeftIconVisibility(int visibility) {
        // The visibility constant from the scroll view is applied unchanged to the left arrow; the
        // right arrow is handled the same way below.
        menu.scrollLeftArrow.setVisibility(visibility);
    }

    @Override
    public void setRightIconVisibility(int visibility) {
        menu.scrollRightArrow.setVisibility(visibility);
    }
}
