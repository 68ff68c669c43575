/*
 * Handles a choice from the popup menu of either a comic page row or a draft row, as picked by the
 * kind passed in. For kind 0 the adapter is a ComicPageAdapter, and the choice opens the page
 * detail dialog, the page version screen or a delete confirmation through the adapter's host
 * fragment. Any other kind treats the adapter as a DraftListAdapter and hands copy, upload and
 * preview choices to its FileActionListener. Position is the index of the row the menu was opened
 * for, and the item is read from the adapter only when a choice is made.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.ContentPreviewPagerActivity;
import com.brivoro.android.paint.tablet.ui.activity.VersionActivity;
import com.brivoro.android.paint.tablet.ui.dialog.ComicItemDetailDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.DialogClickHandler2;
import com.brivoro.drive.api.json.resources.ComicItem;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import app.ui.DraftListAdapter;
import app.ui.FileActionListener;
import app.ui.GalleryFragment;

public final class ComicMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Selects the branch in onMenuItemClick: 0 for comic pages, anything else for drafts. It must
     * match the adapter's real class, or the cast throws ClassCastException.
     */
    public final int kind;
    public final ArrayAdapter adapter;

    public final int position;

    public ComicMenuItemClickListener(ArrayAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int position = this.position;
        final ArrayAdapter adapter = this.adapter;

        switch (this.kind) {
            case 0: {
                ComicPageAdapter comicAdapter = (ComicPageAdapter) adapter;
                ComicItem comicItem = comicAdapter.getItem(position);
                int id = item.getItemId();
                ComicItemListFragment owner = comicAdapter.host;
                // While the host's loader reports any running task, every choice is ignored and
                // the method falls through to return false.
                if (owner.comicLoader.isAnyTaskRunning()) {
                } else {
                    // Each menu id is tested with its own if, so the chosen item's id alone
                    // decides which block runs.
                    if (id == R.id.popup_comic_item_list_edit) {
                        Long comicId = owner.comicId;
                        Long pageId = comicItem.getId();
                        ComicItemDetailDialogFragment dialog = new ComicItemDetailDialogFragment();
                        Bundle args = new Bundle();
                        // putLong takes a primitive long, so a null comic id or page id throws
                        // NullPointerException on unboxing.
                        args.putLong("comic_id", comicId);
                        args.putLong("page_id", pageId);
                        dialog.setArguments(args);
                        // The dialog gets the list fragment as its target fragment with request
                        // code 0, so it can report back to that fragment.
                        dialog.setTargetFragment(owner, 0);
                        dialog.show(owner.getParentFragmentManager(), "");
                    }
                    if (id == R.id.popup_comic_item_list_versions) {
                        // A null applied-at value shows the not-found-version message and returns
                        // false instead of opening the version screen.
                        if (comicItem.getAppliedAt() == null) {
                            Toast.makeText(owner.getActivity(), owner.getActivity().getResources().getString(R.string.message_notfound_version), Toast.LENGTH_LONG).show();
                            return false;
                        }
                        FragmentActivity activity = owner.getActivity();
                        Type type = Type.COMICITEM;
                        Long comicId = owner.comicId;
                        Long pageId = comicItem.getId();
                        Long ownerId = comicItem.getOwnerId();
                        // has_permission_owner is true only when the requester permission equals
                        // OWNER.
                        boolean isOwner = comicItem.getRequesterPermission().equals(Permission.OWNER);
                        Intent intent = new Intent(activity, VersionActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("comic_id", comicId);
                        intent.putExtra("page_id", pageId);
                        intent.putExtra("team_id", ownerId);
                        intent.putExtra("has_permission_owner", isOwner);
                        // The request code 512 is what the host fragment receives with this
                        // screen's result.
                        owner.startActivityForResult(intent, 512);
                    }
                    if (id == R.id.popup_comic_item_list_delete) {
                        Long pageId = comicItem.getId();
                        // Nothing is deleted until the positive button runs DialogClickHandler2
                        // with kind 0, the host and the page id. Cancel passes a null listener and
                        // only closes the dialog.
                        new AlertDialog.Builder(owner.getActivity())
                                .setMessage(owner.getActivity().getResources().getString(R.string.message_agree_delete))
                                .setPositiveButton(owner.getActivity().getResources().getString(R.string.delete), new DialogClickHandler2(0, owner, pageId))
                                .setNegativeButton(owner.getActivity().getResources().getString(R.string.cancel), null)
                                .show();
                    }
                }
                // The comic branch returns false on every path, while the draft branch reaches the
                // true at the end.
                return false;
            }
            default: {
                int id = item.getItemId();
                DraftListAdapter draftAdapter = (DraftListAdapter) adapter;
                // Copy and upload choices forward the position and the menu id to the listener. A
                // null listener turns every draft choice into a no-op.
                if (id == R.id.popup_copy_external_gallery) {
                    FileActionListener listener = draftAdapter.listener;
                    if (listener != null) {
                        listener.onItemAction(position, R.id.popup_copy_external_gallery);
                    }
                } else if (id == R.id.popup_copy_local_gallery) {
                    FileActionListener listener = draftAdapter.listener;
                    if (listener != null) {
                        listener.onItemAction(position, R.id.popup_copy_local_gallery);
                    }
                } else if (id == R.id.popup_preview) {
                    FileActionListener listener = draftAdapter.listener;
                    if (listener != null) {
                        GalleryFragment fragment = listener.fragment;
                        // The pager opens at this position, which is used as an index into the
                        // gallery fragment's pendingFiles list.
                        fragment.startActivity(ContentPreviewPagerActivity.createIntent(fragment.getActivity(), position, fragment.pendingFiles));
                    }
                } else if (id == R.id.popup_upload_other_cloud_storage) {
                    FileActionListener listener = draftAdapter.listener;
                    if (listener != null) {
                        listener.onItemAction(position, R.id.popup_upload_other_cloud_storage);
                    }
                }
            }
        }
        return true;
    }
}
