/*
 * Handles the add-page popup menu of ComicItemListFragment, which ToolbarMenuClickListener shows.
 * Adding a page posts a create request at once. Adding a cover first asks for a cover type and
 * passes the choice to DialogClickHandler2 mode 1. Copying and importing open dialog fragments
 * that get the list fragment as their target. Every item, known or not, is reported as handled.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.model.SortInfo;
import com.brivoro.android.paint.tablet.ui.dialog.CopyPageDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.resources.ComicItem;

import annotation.ComicLoader;
import annotation.ComicsResponseCallback;

import app.ui.ChoiceClickListener;

import java.util.ArrayList;

public final class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ComicItemListFragment fragment;

    public PopupMenuClickListener(ComicItemListFragment comicItemListFragment) {
        this.fragment = comicItemListFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ComicItemListFragment comicItemListFragment = this.fragment;
        switch (itemId) {
            case R.id.popup_add:
                comicItemListFragment.mSwipeLayout.setRefreshing(true);
                ComicLoader comicLoader = comicItemListFragment.comicLoader;
                Context applicationContext = comicItemListFragment.getActivity().getApplicationContext();
                comicLoader.getClass();
                // The result goes to ComicsResponseCallback mode 1, while a cover creation uses
                // mode 2. Both store their task in statusTask.
                ApiRequestTask2 createPageTask = new ApiRequestTask2(ComicItemsCreateResponse.class, 3, new ComicsResponseCallback(comicLoader, 1));
                comicLoader.statusTask = createPageTask;
                createPageTask.execute(applicationContext, new StringBuilder().append(ApiRequestFactory.getApiUrl(applicationContext)).append("/drive-api/v1/comics/").append(comicLoader.comicId).append("/items/_create/").toString(), ApiRequestFactory.buildComicPageCreateJson(comicLoader.itemId));
                return true;
            case R.id.popup_add_cover:
                String[] stringArray = comicItemListFragment.getResources().getStringArray(R.array.spinner_comic_cover_type);
                // Holds the selected cover type index
                ArrayList coverSelection = new ArrayList();
                coverSelection.add(0);
                // ChoiceClickListener and DialogClickHandler2 get the same list instance, so the
                // positive button reads whatever index was last chosen.
                new AlertDialog.Builder(comicItemListFragment.getActivity()).setSingleChoiceItems(stringArray, 0, new ChoiceClickListener(0, coverSelection)).setPositiveButton(comicItemListFragment.getString(R.string.ok), new DialogClickHandler2(1, this, coverSelection)).setNegativeButton(comicItemListFragment.getString(R.string.cancel), null).show();
                return true;
            case R.id.popup_copy:
                ArrayList sortInfos = new ArrayList();
                for (int i = 0; i < comicItemListFragment.comicLoader.items.size(); i++) {
                    ComicItem comicItem = (ComicItem) comicItemListFragment.comicLoader.items.get(i);
                    // An item without a thumbnail gets an empty URL string, so every page still
                    // gets a SortInfo. For example, three items where the second has no thumbnail
                    // give entries with the URLs of items one and three and "" for item two.
                    sortInfos.add(new SortInfo(comicItem.getThumbnail() == null ? "" : comicItem.getThumbnail().getUrl().toString(), comicItem.getId()));
                }
                CopyPageDialogFragment copyPageDialogFragment = new CopyPageDialogFragment();
                Bundle bundle = new Bundle();
                // Same key that ToolbarMenuClickListener uses for PageOrderDialog, so both dialogs
                // receive page lists built the same way.
                bundle.putSerializable("sort_infos", sortInfos);
                copyPageDialogFragment.setArguments(bundle);
                copyPageDialogFragment.setTargetFragment(comicItemListFragment, 0);
                copyPageDialogFragment.show(comicItemListFragment.getParentFragmentManager(), "");
                return true;
            case R.id.popup_import:
                // The import dialog opens only when MaterialUtils counts at least one mdp file;
                // otherwise a toast shows the no-artwork message.
                if (MaterialUtils.countMdpFiles(comicItemListFragment.getActivity().getApplicationContext()) < 1) {
                    Toast.makeText(comicItemListFragment.getActivity(), comicItemListFragment.getActivity().getResources().getString(R.string.message_no_artwork), Toast.LENGTH_LONG).show();
                    return true;
                }
                DraftImportDialogFragment draftImportDialogFragment = new DraftImportDialogFragment();
                draftImportDialogFragment.setTargetFragment(comicItemListFragment, 0);
                draftImportDialogFragment.show(comicItemListFragment.getFragmentManager(), "");
                return true;
            default:
                return true;
        }
    }
}
