/*
 * Confirms a cloud font change dialog: if the box is ticked it sets the confirm preference to
 * false, and either way it then opens the font dialog for this font's name.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.model.Font;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class FontConfirmListener implements DialogInterface.OnClickListener {
    public final PaintFragment fragment;
    public final CheckBox checkBox;
    public final Font font;

    public FontConfirmListener(PaintFragment fragment, CheckBox checkBox, Font font) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.font = font;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final PaintFragment fragment = this.fragment;
        // Writing only when ticked leaves the stored preference untouched when the box is clear.
        if (checkBox.isChecked()) {
            AppUtils.setBooleanPref(fragment.requireContext(), "pref_change_cloud_font_confirm", false);
        }
        fragment.showFontDialog(font.getName());
    }
}
