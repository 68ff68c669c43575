/*
 * Handles the toolbar items of ComicItemListFragment and ignores all of them while its ComicLoader
 * reports a running task. Add shows a subscription or bulletin-board dialog when the fragment is
 * locked, and otherwise shows the add-page popup handled by PopupMenuClickListener. Order opens
 * PageOrderDialog with the loader's current items. Refresh starts the spinner and reloads the
 * items.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SortInfo;
import com.brivoro.android.paint.tablet.ui.dialog.PageOrderDialog;
import com.brivoro.drive.api.json.resources.ComicItem;

import app.adapter.MenuDismissListener;
import annotation.ComicLoader;
import app.ui.DialogClickListener;

import java.util.ArrayList;

public final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final ComicItemListFragment fragment;

    public ToolbarMenuClickListener(ComicItemListFragment comicItemListFragment) {
        this.fragment = comicItemListFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ComicItemListFragment comicItemListFragment = this.fragment;
        ComicLoader comicLoader = comicItemListFragment.comicLoader;
        // Blocking every action during a request keeps, for example, a page reorder from starting
        // while a create or delete is still running.
        if (!comicLoader.isAnyTaskRunning()) {
            if (itemId == R.id.action_add) {
                // The toolbar view carrying the menu item's id is the popup's anchor, so the menu
                // opens next to the add button.
                View findViewById = comicItemListFragment.getView().findViewById(itemId);
                if (comicItemListFragment.locked) {
                    // A locked fragment that can subscribe gets the subscribe dialog
                    // (DialogClickListener mode 0). Otherwise it gets the bulletin-board dialog
                    // (mode 1). Neither dialog opens the add menu.
                    if (comicItemListFragment.canSubscribe) {
                        new AlertDialog.Builder(comicItemListFragment.getActivity()).setMessage(R.string.message_subs_EM_CO_A_01).setPositiveButton(comicItemListFragment.getActivity().getResources().getString(R.string.message_subs_subscribe), new DialogClickListener(comicItemListFragment, 0)).setNegativeButton(comicItemListFragment.getActivity().getResources().getString(R.string.cancel), null).show();
                    } else {
                        new AlertDialog.Builder(comicItemListFragment.getActivity()).setMessage(R.string.message_subs_EM_CO_B_01).setPositiveButton(comicItemListFragment.getActivity().getResources().getString(R.string.message_subs_open_the_bulletin_board), new DialogClickListener(comicItemListFragment, 1)).setNegativeButton(comicItemListFragment.getActivity().getResources().getString(R.string.cancel), null).show();
                    }
                } else {
                    PopupMenu popupMenu = new PopupMenu(comicItemListFragment.getActivity(), findViewById);
                    popupMenu.getMenuInflater().inflate(R.menu.popup_addpage_menu, popupMenu.getMenu());
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(comicItemListFragment));
                    popupMenu.setOnDismissListener(new MenuDismissListener(5));
                }
            }
            // These are separate ifs rather than else-ifs; because each compares against a
            // distinct id, at most one branch runs.
            if (itemId == R.id.action_order) {
                ArrayList sortInfos = new ArrayList();
                int i = 0;
                while (true) {
                    ArrayList items = comicLoader.items;
                    if (i >= items.size()) {
                        break;
                    }
                    ComicItem comicItem = (ComicItem) items.get(i);
                    // As in PopupMenuClickListener's copy action, a page without a thumbnail gets
                    // an empty URL, so the dialog receives one entry per item.
                    sortInfos.add(new SortInfo(comicItem.getThumbnail() == null ? "" : comicItem.getThumbnail().getUrl().toString(), comicItem.getId()));
                    i++;
                }
                PageOrderDialog pageOrderDialog = new PageOrderDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("sort_infos", sortInfos);
                pageOrderDialog.setArguments(bundle);
                pageOrderDialog.setTargetFragment(comicItemListFragment, 0);
                pageOrderDialog.show(comicItemListFragment.getParentFragmentManager(), "");
            }
            if (itemId == R.id.action_refresh) {
                comicItemListFragment.mSwipeLayout.setRefreshing(true);
                comicItemListFragment.reloadItems();
            }
        }
        // false is returned for every item, including the ones handled above.
        return false;
    }
}
