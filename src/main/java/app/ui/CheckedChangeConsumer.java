/*
 * Applies one changed brush option from a UI control, then reapplies the fragment's whole option
 * set to its brush. Type 0 takes a Boolean and stores it as 1 or 0; any other type takes an
 * Integer and stores it unchanged.
 */
package app.ui;

import com.brivoro.android.paint.tablet.model.BrushOption;

import java.util.function.Consumer;

public final class CheckedChangeConsumer implements Consumer {

    public final int type;

    public final BrushDetailFragment owner;
    public final BrushOption settings;

    public CheckedChangeConsumer(BrushDetailFragment fragment, BrushOption documentSettings, int type) {
        this.type = type;
        this.owner = fragment;
        this.settings = documentSettings;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // A checked state of true becomes value 1 and false becomes 0.
                Boolean bool = (Boolean) obj;
                this.owner.getClass();
                this.settings.setValue(bool.booleanValue() ? 1 : 0);
                // setOptions receives owner.options rather than just this one setting, so the
                // brush picks up every current option value.
                this.owner.brush.setOptions(this.owner.options);
                break;
            default:
                Integer num = (Integer) obj;
                this.owner.getClass();
                this.settings.setValue(num);
                this.owner.brush.setOptions(this.owner.options);
                return;

        }
    }
}
