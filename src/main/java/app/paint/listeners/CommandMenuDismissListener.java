/*
 * When the command menu's popup closes, clears the selected state of its edit, select and display
 * buttons so that none stays highlighted.
 */
package app.paint.listeners;

import android.widget.PopupWindow;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;

/**
 * コマンドメニュー閉じたときのリスナ
 */
public final class CommandMenuDismissListener implements PopupWindow.OnDismissListener {

    public final CommandMenu commandMenu;

    public CommandMenuDismissListener(CommandMenu commandMenu) {
        this.commandMenu = commandMenu;
    }

    @Override
    public final void onDismiss() {
        // All three buttons are cleared, whichever one opened the popup.
        CommandMenu menu = this.commandMenu;
        menu.setButtonSelected(R.id.button_command_edit_menu, false);
        menu.setButtonSelected(R.id.button_command_select_menu, false);
        menu.setButtonSelected(R.id.button_command_display_menu, false);
    }
}
