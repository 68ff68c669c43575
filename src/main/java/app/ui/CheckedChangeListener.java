/*
 * Passes a switch's checked state, boxed as a Boolean, to the given consumer and then has the
 * brush detail fragment re-apply the brush, so applyBrush always runs after the consumer has seen
 * the new value.
 */
package app.ui;

import android.widget.CompoundButton;

import java.util.function.Consumer;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BrushDetailFragment owner;
    public final Consumer callback;

    public CheckedChangeListener(BrushDetailFragment fragment, Consumer consumer) {
        this.owner = fragment;
        this.callback = consumer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Boolean value = Boolean.valueOf(isChecked);
        this.callback.accept(value);
        this.owner.applyBrush();
    }
}
