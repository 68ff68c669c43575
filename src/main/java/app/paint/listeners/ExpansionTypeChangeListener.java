package app.paint.listeners;

import android.widget.RadioGroup;

import com.brivoro.android.paint.tablet.ui.widget.ToolMenu;

/**
 * Expansion or decrease picked in the tool menu's expansion popup: the popup's current amount is
 * sent again with the new sign and the button label updated. Mode 1 is the bucket popup, 0 the
 * wand popup.
 */
public final class ExpansionTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ToolMenu menu;
    public final int mode;

    public ExpansionTypeChangeListener(ToolMenu menu, int mode) {
        this.menu = menu;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mode == 1) {
            new ToolMenuSeekListener(menu, 2).onValueChanged(menu.bucketExpansionSeekBar, menu.bucketExpansionSeekBar.getIntValue());
        } else {
            new ToolMenuSeekListener(menu, 4).onValueChanged(menu.wandExpansionSeekBar, menu.wandExpansionSeekBar.getIntValue());
        }
    }
}
