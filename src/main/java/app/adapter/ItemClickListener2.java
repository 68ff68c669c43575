/*
 * Handles taps on rows from two adapters, chosen by mode. Modes 0 and 1 treat item as a palette
 * group from a MixedListAdapter and forward to the ColorListDialogFragment held in that adapter's
 * viewHolder, either selecting the palette or starting the custom palette purchase. Any other mode
 * treats item as a File from an SdFileAdapter and opens a popup menu of file actions anchored on
 * the tapped view.
 */
package app.adapter;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.ColorListDialogFragment;
import com.brivoro.android.paint.tablet.util.ViewUtils;

import model.ItemGroup;

import java.io.File;

/**
 * リスト項目のクリックイベントを処理するListener 2つ目
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final Object item;
    public final ArrayAdapter adapter;
    public final int position;
    /**
     * Selects the branch in onClick; the adapter and item casts there only hold when mode matches
     * the adapter type that created this listener.
     */
    public final int mode;

    /**
     * @param adapter
     *            リストの親adapter
     * @param item
     *            このリスト項目の内容（カラーパレットまたはファイル）
     * @param position
     *            リスト項目の位置
     * @param mode
     *            処理の種類
     */
    public ItemClickListener2(ArrayAdapter adapter, final Object item, final int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }


    @Override
    public final void onClick(final View v) {
        // Modes 0 and 1 take the same action; MixedListAdapter passes 0 for the row's
        // selected-view and 1 for the row itself. An enabled group goes to purchase, otherwise it
        // is selected, and nothing happens while the adapter's viewHolder is null.
        switch (mode) {
            case 0:
                final ItemGroup chosen3 = (ItemGroup)item;
                if (!chosen3.enabled) {
                    if (((MixedListAdapter)adapter).viewHolder != null) {
                        ((ColorListDialogFragment) (((MixedListAdapter)adapter).viewHolder)).selectPalette(position, chosen3);
                    }
                } else {
                    if (((MixedListAdapter)adapter).viewHolder != null) {
                        ((ColorListDialogFragment) (((MixedListAdapter)adapter).viewHolder)).purchaseCustomPalette();
                    }
                }
                break;

            case 1:
                final ItemGroup chosen2 = (ItemGroup)item;
                if (!chosen2.enabled) {
                    if (((MixedListAdapter)adapter).viewHolder != null) {
                        ((ColorListDialogFragment) (((MixedListAdapter)adapter).viewHolder)).selectPalette(position, chosen2);
                    }
                } else {
                    if (((MixedListAdapter)adapter).viewHolder != null) {
                        ((ColorListDialogFragment) (((MixedListAdapter)adapter).viewHolder)).purchaseCustomPalette();
                    }
                }
                break;
            default:
                PopupMenu popupMenu = new PopupMenu(((SdFileAdapter) adapter).getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.popup_sd_file_list_menu, popupMenu.getMenu());
                popupMenu.show();
                File chosen = (File) item;

                // For a directory the menu entries at indices 1, 3 and 4 are disabled, so these
                // indices must follow the item order in popup_sd_file_list_menu.
                if(chosen.isDirectory()) {
                    // 非活性化
                    ViewUtils.disableMenuItem(popupMenu.getMenu().getItem(1));
                    ViewUtils.disableMenuItem(popupMenu.getMenu().getItem(3));
                    ViewUtils.disableMenuItem(popupMenu.getMenu().getItem(4));
                }

                popupMenu.setOnMenuItemClickListener(new FileMenuItemClickListener((SdFileAdapter) adapter, chosen, position));
                popupMenu.setOnDismissListener(new MenuDismissListener(3));
        }
    }

}
