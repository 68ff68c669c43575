/*
 * Handles taps on a draft list row for the DraftListAdapter. Action 0 opens a popup menu anchored
 * on the tapped view, and menu choices go to a ComicMenuItemClickListener for the same position.
 * Any other action reports a delete-button action for that position straight to the adapter's
 * listener.
 */
package app.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;

import app.adapter.ComicMenuItemClickListener;
import app.adapter.MenuDismissListener;

public final class FileListItemClickListener implements View.OnClickListener {

    public final int action;
    public final DraftListAdapter owner;
    /**
     * The row position captured when the listener was built. It is not looked up again at click
     * time.
     */
    public final int position;

    public FileListItemClickListener(DraftListAdapter owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DraftListAdapter owner = this.owner;
                PopupMenu popupMenu = new PopupMenu(owner.getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_local_file_list_menu, popupMenu.getMenu());
                // The listeners are set after show(); they still take effect because they are only
                // called on later menu events.
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new ComicMenuItemClickListener(owner, this.position, 1));
                popupMenu.setOnDismissListener(new MenuDismissListener(6));
                return;
            default:
                this.owner.listener.onItemAction(this.position, R.id.button_delete);
        }
    }
}
