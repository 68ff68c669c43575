/*
 * Handles item clicks from the popup menus of artwork list rows, picking one of three menu sets by
 * mode. Mode 0 treats the host as a MixedListAdapter and the target as a FileEntry and starts a
 * download. Mode 1 treats them as an ArtworkListAdapter and a comic artwork. Every other mode
 * handles an illustration artwork. Each branch reads the callback object the adapter holds, does
 * nothing when it is null, and otherwise opens a screen, dialog or action on that callback's
 * fragment. Every click is reported as handled, including item IDs that no branch matches.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostActivity;
import com.brivoro.android.paint.tablet.ui.activity.ComicProjectSettingActivity;
import com.brivoro.android.paint.tablet.ui.activity.ContentPreviewPagerActivity;
import com.brivoro.android.paint.tablet.ui.activity.VersionActivity;
import com.brivoro.android.paint.tablet.ui.dialog.IllustrationInfoDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListCallback;
import com.brivoro.android.paint.tablet.ui.fragment.DialogClickHandler2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import app.cloud2.FileEntry;
import app.ui.CloudStorageCallback;
import app.ui.IllustrationTeamDialogCallback;
import annotation.PublishSession;

import java.util.Date;

public final class ArtworkMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Selects the branch in onMenuItemClick: 0 for cloud file rows, 1 for comic rows, any other
     * value for illustration rows. It must match the host and target types, since both are cast
     * without checks.
     */
    public final int mode;
    /**
     * Adapter that showed the menu; its state or popupOwner field supplies the callback whose
     * fragment carries out the chosen action.
     */
    public final ArrayAdapter host;
    /**
     * Row item the menu was opened for: a FileEntry in mode 0, an ArtworkWithAdditionalMetaInfo in
     * every other mode.
     */
    public final Object target;

    public ArtworkMenuClickListener(ArrayAdapter host, Object target, int mode) {
        this.mode = mode;
        this.host = host;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Object owner = host;
        Object extra = target;
        switch (mode) {
            case 0:
                int id = menuItem.getItemId();
                // Both casts assume mode 0 was paired with a MixedListAdapter host and a FileEntry
                // target; a mismatch throws ClassCastException when the item is clicked.
                FileEntry fileEntry = (FileEntry) extra;
                MixedListAdapter mixedListAdapter = (MixedListAdapter) owner;
                switch (id) {
                    case R.id.popup_download_external_storage:
                        // A null state means no callback is attached, so the download is skipped;
                        // casting null succeeds, so checking after the cast is enough.
                        CloudStorageCallback callback = (CloudStorageCallback) mixedListAdapter.state;
                        if (callback != null) {
                            CloudStorageFragment.downloadToExternalStorage(callback.fragment, fileEntry);
                        }
                        break;
                    case R.id.popup_download_local_gallery:
                        callback = (CloudStorageCallback) mixedListAdapter.state;
                        if (callback != null) {
                            CloudStorageFragment.downloadToInternalStorage(callback.fragment, fileEntry);
                        }
                        break;
                }

                return true;
            case 1:
                int comicMenuId = menuItem.getItemId();
                ArtworkWithAdditionalMetaInfo artwork = (ArtworkWithAdditionalMetaInfo) extra;
                ArtworkListAdapter artworkListAdapter = (ArtworkListAdapter) owner;
                switch (comicMenuId) {
                    case R.id.popup_detail:
                        // Opens the project settings screen for this artwork; the result comes
                        // back to the callback's fragment with request code 1088.
                        ComicListCallback callback = (ComicListCallback) artworkListAdapter.popupOwner;
                        if (callback != null) {
                            Long artworkId = artwork.getId();
                            Fragment fragment = callback.fragment;
                            Intent intent = new Intent(fragment.getActivity(), ComicProjectSettingActivity.class);
                            intent.putExtra("artwork_id", artworkId);
                            fragment.startActivityForResult(intent, 1088);
                        }
                        break;
                    case R.id.popup_publish:
                        callback = (ComicListCallback) artworkListAdapter.popupOwner;
                        if (callback != null) {
                            // Publishing and posting are left to the callback, which receives only
                            // the artwork ID.
                            callback.publishArtwork(artwork.getId());
                        }
                        break;
                    case R.id.popup_post_to_shueisha:
                        callback = (ComicListCallback) artworkListAdapter.popupOwner;
                        if (callback != null) {
                            callback.postToPublisher(artwork.getId());
                        }
                        break;
                    case R.id.popup_preview:
                        callback = (ComicListCallback) artworkListAdapter.popupOwner;
                        if (callback != null) {
                            Long artworkId = artwork.getId();
                            Fragment fragment = callback.fragment;
                            // Uses the same preview screen as the illustration branch, but passes
                            // 2 as the last argument of createIntent where that branch passes 1.
                            fragment.startActivity(ContentPreviewPagerActivity.createIntent(fragment.getActivity(), artworkId, 2));
                        }
                        break;
                    case R.id.popup_delete:
                        callback = (ComicListCallback) artworkListAdapter.popupOwner;
                        if (callback != null) {
                            Long artworkId = artwork.getId();
                            Fragment fragment = callback.fragment;
                            // Deletion runs only after confirmation: the positive button hands the
                            // fragment and artwork ID to DialogClickHandler2 with 2, while the
                            // negative button has no listener and just closes the dialog.
                            new AlertDialog.Builder(fragment.getActivity())
                                    .setMessage(fragment.getActivity().getResources().getString(R.string.message_agree_delete))
                                    .setPositiveButton(fragment.getActivity().getResources().getString(R.string.delete), new DialogClickHandler2(2, fragment, artworkId))
                                    .setNegativeButton(fragment.getActivity().getResources().getString(R.string.cancel), null)
                                    .show();
                        }
                        break;
                }
                return true;
            // Every mode other than 0 and 1 lands here, with the host cast to ArtworkListAdapter
            // and the target to ArtworkWithAdditionalMetaInfo.
            default:
                int illustrationMenuId = menuItem.getItemId();
                ArtworkWithAdditionalMetaInfo illustration = (ArtworkWithAdditionalMetaInfo) extra;
                ArtworkListAdapter illustrationAdapter = (ArtworkListAdapter) owner;
                switch (illustrationMenuId) {
                    case R.id.popup_detail:
                        IllustrationTeamDialogCallback callback = (IllustrationTeamDialogCallback) illustrationAdapter.popupOwner;
                        if (callback != null) {
                            Long artworkId = illustration.getId();
                            // The info dialog gets the artwork ID as an argument and the
                            // callback's fragment as its target fragment, and is shown through
                            // that fragment's parent fragment manager with an empty tag.
                            IllustrationInfoDialogFragment dialog = new IllustrationInfoDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putLong("artwork_id", artworkId);
                            dialog.setArguments(bundle);
                            Fragment fragment = callback.fragment;
                            dialog.setTargetFragment(fragment, 0);
                            dialog.show(fragment.getParentFragmentManager(), "");
                        }
                        break;
                    case R.id.popup_version:
                        callback = (IllustrationTeamDialogCallback) illustrationAdapter.popupOwner;
                        if (callback != null) {
                            Date appliedAt = illustration.getAppliedAt();
                            Fragment fragment = callback.fragment;
                            // With no applied date the version screen is not opened; a long toast
                            // with the message_notfound_version string is shown instead.
                            if (appliedAt == null) {
                                Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.message_notfound_version), Toast.LENGTH_LONG).show();
                            } else {
                                Type type = Type.ILLUSTRATION;
                                Long artworkId = illustration.getId();
                                Long ownerId = illustration.getOwnerId();
                                // has_permission_owner is true only when the requester's
                                // permission equals OWNER; the owner ID travels as team_id, and
                                // the result returns with request code 512.
                                boolean hasPermissionOwner = illustration.getRequesterPermission().equals(Permission.OWNER);
                                Intent intent = new Intent(fragment.getActivity(), VersionActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("artwork_id", artworkId);
                                intent.putExtra("team_id", ownerId);
                                intent.putExtra("has_permission_owner", hasPermissionOwner);
                                fragment.startActivityForResult(intent, 512);
                            }
                        }
                        break;
                    case R.id.popup_preview:
                        callback = (IllustrationTeamDialogCallback) illustrationAdapter.popupOwner;
                        if (callback != null) {
                            Long artworkId = illustration.getId();
                            Fragment fragment = callback.fragment;
                            fragment.startActivity(ContentPreviewPagerActivity.createIntent(fragment.getActivity(), artworkId, 1));
                        }
                        break;
                    case R.id.popup_publish:
                        callback = (IllustrationTeamDialogCallback) illustrationAdapter.popupOwner;
                        if (callback != null) {
                            Fragment fragment = callback.fragment;
                            // The publish event is tracked before the thumbnail check, so it is
                            // recorded even when no post screen opens.
                            AnalyticsTracker.trackPublishBrivoro(fragment.getString(R.string.ga_label_illustration));
                            // Posting needs a thumbnail whose URL string is non-empty; when the
                            // thumbnail, its URL or that string is missing, nothing happens after
                            // tracking.
                            if (illustration.getThumbnail() != null && illustration.getThumbnail().getUrl() != null && !TextUtils.isEmpty(illustration.getThumbnail().getUrl().toString())) {
                                PublishSession session = PublishSession.INSTANCE;
                                // PublishSession.INSTANCE is shared. It is reset and fully filled
                                // before startActivity, because the post screen reads it from
                                // there.
                                session.reset();
                                session.filePath = null;
                                session.workId = illustration.getId();
                                session.title = illustration.getTitle();
                                session.description = illustration.getDescription();
                                session.subtitle = illustration.getThumbnail().getUrl().toString();
                                // 1 marks a cloud illustration, as in the illustration pick of the gallery.
                                session.subCategoryId = 1;
                                Intent intent = new Intent(fragment.getActivity(), ArtworkPostActivity.class);
                                // Besides the session filled above, the post screen gets a preset
                                // input type of 1 through an intent extra.
                                intent.putExtra("ARG_PRESET_INPUT_TYPE", 1);
                                fragment.startActivity(intent);
                            }
                        }
                        break;
                    case R.id.popup_delete:
                        callback = (IllustrationTeamDialogCallback) illustrationAdapter.popupOwner;
                        if (callback != null) {
                            Long artworkId = illustration.getId();
                            Fragment fragment = callback.fragment;
                            // Same confirmation flow as the comic delete, except that
                            // DialogClickHandler2 receives 3 instead of 2.
                            new AlertDialog.Builder(fragment.getActivity())
                                    .setMessage(fragment.getActivity().getResources().getString(R.string.message_agree_delete))
                                    .setPositiveButton(fragment.getActivity().getResources().getString(R.string.delete), new DialogClickHandler2(3, fragment, artworkId))
                                    .setNegativeButton(fragment.getActivity().getResources().getString(R.string.cancel), null)
                                    .show();
                        }
                        break;
                }
                return true;
        }
    }
}
