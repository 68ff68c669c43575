/*
 * Handles taps for several lists in one class. kind picks the branch, owner is the adapter,
 * fragment or view that branch casts to, and payload is the tapped item. Kinds 0, 1 and 4 open
 * popup menus whose clicks go to ArtworkMenuClickListener. Kinds 2 and 6 ask for delete
 * confirmation, kind 5 changes layer selection, kinds 3 and 8 open a profile or a URL, and kind 7
 * posts a comment stamp. Every other kind closes the current overlay. Each branch casts owner and
 * payload without checks, so they must match the kind.
 */
package app.adapter;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.cloud2.FileEntry;
import app.holder.TypedHolder;
import app.paint.listeners.PanelSeekListener;
import app.transition.InvalidateUpdateListener;
import app.transition.OverlayAnimatorListener;
import app.transition.OverlayManager;
import app.transition.OverlayView;
import app.ui.ClickActionListener;
import app.ui.CommentStampCallback;
import app.ui.VersionListCallback;
import app.ui.VersionListFragment;

import annotation.AnnotationsRepository;

import com.brivoro.android.paint.tablet.ui.widget.BannerRequest;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.banner.CustomBanner;
import com.brivoro.android.paint.tablet.model.comment.CommentStampInfo;
import com.brivoro.android.paint.tablet.model.user.UserInfo;
import com.brivoro.android.paint.tablet.ui.activity.CommentViewHolder;
import com.brivoro.android.paint.tablet.ui.activity.ContentCommentActivity;
import com.brivoro.android.paint.tablet.ui.activity.CreatorInfoActivity;
import com.brivoro.android.paint.tablet.ui.activity.FollowActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.CommentStampFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.ui.widget.ShueishaBannerView;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.android.paint.tablet.util.ViewUtils;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.Comment;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.Version;

import annotation.FilterState;

import java.util.ArrayList;

/**
 * Click listener shared by several lists; kind selects the action.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ItemClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * pos is ignored here.
     */
    public ItemClickListener(ArrayAdapter adapter, Object payload, int pos,
                             int kind) {
        // Produces the same state as the three-argument form, with the adapter stored as owner.
        this.kind = kind;
        owner = adapter;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // Cloud file rows: the menu is shown first and its listeners are attached afterwards,
            // before any menu click can be handled.
            case 0: {
                MixedListAdapter adapter = (MixedListAdapter) owner;

                PopupMenu popupMenu = new PopupMenu(adapter.getContext(), v);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_cloud_file_list_menu, popupMenu.getMenu());
                popupMenu.show();
                FileEntry entry = (FileEntry) payload;

                if (entry.folder) {
                    // folders get the first menu item disabled
                    ViewUtils.disableMenuItem(popupMenu.getMenu().getItem(0));
                }

                // The same menu and dismiss listener classes serve kinds 1 and 4 with codes 1 and
                // 2, so the code passed here must match the menu inflated above.
                popupMenu.setOnMenuItemClickListener(new ArtworkMenuClickListener(adapter, entry, 0));
                popupMenu.setOnDismissListener(new MenuDismissListener(0));
                break;
            }
            case 1: {
                ArtworkListAdapter adapter = (ArtworkListAdapter) owner;
                ArtworkWithAdditionalMetaInfo item = (ArtworkWithAdditionalMetaInfo) payload;
                // The team is looked up by the artwork's owner id; a missing team counts as not
                // suspended.
                RelatedTeam team = (RelatedTeam) adapter.teamMap.get(item.getOwnerId());
                boolean isSuspended = team != null && team.getRequesterPermissionSuspended();

                // A suspended permission replaces the menu with a dialog naming the team, whose
                // positive button hands this listener and code 0 to DialogClickListener. Returning
                // here means no menu is shown.
                if (isSuspended) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter
                            .getContext());
                    builder.setMessage(String.format(adapter.getContext()
                                    .getResources().getString(R.string.message_subs_EM_TO_04), team.getName()))
                            .setPositiveButton(adapter.getContext().getResources().getString(R.string.message_subs_subscribe),
                                    new DialogClickListener(this, 0))
                            .setNegativeButton(adapter.getContext().getResources().getString(R.string.cancel), null)
                            .show();
                    return;
                }

                PopupMenu popupMenu = new PopupMenu(adapter.getContext(), v);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_comic_list_menu, popupMenu.getMenu());
                // Outside a Japanese locale, one posting item is hidden before the menu appears.
                if (!MaterialUtils.isJapaneseLocale()) {
                    popupMenu.getMenu().findItem(R.id.popup_post_to_shueisha).setVisible(false);
                }
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new ArtworkMenuClickListener(adapter, item, 1));
                popupMenu.setOnDismissListener(new MenuDismissListener(1));
                break;
            }
            case 5: {
                // The layer selection changes first so that the list refresh and palette redraw
                // that follow see the new state.
                PaintActivity.nAddSelectedLayer(((FilterState) payload).pageNumber);

                LayerListAdapter adapter = (LayerListAdapter) owner;
                adapter.notifyDataSetChanged();

                TypedHolder callbacks = adapter.holder;

                // Without a holder only the list refreshes; with one, the layer palette and then
                // the canvas behind its listener are refreshed too.
                if (null != callbacks) {
                    LayerPalette layerPalette = (LayerPalette) callbacks
                            .target;
                    layerPalette.refreshLayers();

                    PaintPopupActions actions = (PaintPopupActions) layerPalette.listener;
                    actions.refreshCanvas();
                }
                break;
            }
            case 2: {
                // A missing comment loader makes the tap do nothing.
                PanelSeekListener loader = ((CommentAdapter) owner).commentLoader;
                if (loader != null) {
                    Long commentId = ((Comment) payload).getId();

                    // no delete prompt while the repository is busy
                    if (AnnotationsRepository.instance.isBusy()) {
                        break;
                    }

                    // Confirming passes the comment id and the loader to ClickActionListener with
                    // code 8; cancel just closes the dialog.
                    View panel = loader.panel;
                    AlertDialog.Builder builder = new AlertDialog.Builder(panel.getContext());
                    builder.setMessage(panel.getContext().getResources().getString(R.string.message_agree_delete))
                            .setPositiveButton(panel.getContext().getResources().getString(R.string.delete),
                                    new ClickActionListener(8, loader, commentId))
                            .setNegativeButton(panel.getContext().getResources().getString(R.string.cancel), null)
                            .show();
                }
                break;
            }
            case 3: {
                FollowAdapter adapter = (FollowAdapter) owner;
                // Holds the adapter's lock while reading its activity and that activity's user id.
                synchronized (adapter) {
                    FollowActivity followActivity = adapter.activity;
                    if (followActivity != null) {
                        UserInfo user = (UserInfo) payload;
                        String myId = followActivity.userId;
                        // Without a current user id nothing opens. Otherwise the flag tells
                        // CreatorInfoActivity whether the tapped user is the current one, so equal
                        // ids give true.
                        if (myId != null) {
                            followActivity.startActivity(CreatorInfoActivity.createIntent(followActivity, user.getId(), myId.equals(user.getId())));
                        }
                    }
                }
                break;
            }
            case 4: {
                // Same suspension check as kind 1, but the dialog uses code 1, and the menu is the
                // artwork list menu with menu code 2 and no locale filter.
                ArtworkListAdapter adapter = (ArtworkListAdapter) owner;
                ArtworkWithAdditionalMetaInfo item = (ArtworkWithAdditionalMetaInfo) payload;
                RelatedTeam team = (RelatedTeam) adapter.teamMap.get(item.getOwnerId());
                boolean isSuspended = team != null && team.getRequesterPermissionSuspended();

                if (isSuspended) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter
                            .getContext());
                    builder.setMessage(String.format(adapter.getContext()
                                    .getResources().getString(R.string.message_subs_EM_TO_04), team.getName()))
                            .setPositiveButton(adapter.getContext().getResources().getString(R.string.message_subs_subscribe),
                                    new DialogClickListener(this, 1))
                            .setNegativeButton(adapter.getContext().getResources().getString(R.string.cancel), null)
                            .show();
                    return;
                }

                PopupMenu popupMenu = new PopupMenu(adapter.getContext(), v);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_artwork_list_menu, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new ArtworkMenuClickListener(adapter, item, 2));
                popupMenu.setOnDismissListener(new MenuDismissListener(2));
                break;
            }
            case 6: {
                // ask before deleting the tapped version
                VersionListCallback callback = ((VersionAdapter) owner)
                        .listener;
                if (callback != null) {
                    Long versionNumber = ((Version) payload).getVersionNumber();
                    VersionListFragment fragment = callback.fragment;
                    // No prompt appears while versions are loading; confirming passes the version
                    // number and the fragment to ClickActionListener with code 7.
                    if (!fragment.versionLoader.isLoading()) {
                        new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.message_agree_delete)
                                .setPositiveButton(R.string.delete, new ClickActionListener(7, fragment, versionNumber))
                                .setNegativeButton(R.string.cancel, null).show();
                    }
                }
                break;
            }
            case 7: {
                CommentStampCallback callback = ((CommentStampFragment) ((CommentStampAdapter) owner).owner).callbacks;

                // send the tapped comment stamp
                if (null != callback) {
                    // The fragment's callbacks must be the comment activity. The form is hidden
                    // and input disabled before posting, and a CommentViewHolder with code 4
                    // receives the result.
                    ContentCommentActivity activity = (ContentCommentActivity) callback;
                    activity.setCommentFormVisible(false);
                    String stampId = ((CommentStampInfo)payload).getId();
                    try {
                        activity.setInputEnabled(false);
                        activity.commentClient.postStamp(activity, activity.contentId, stampId, new CommentViewHolder(activity, 4));
                    } catch (IllegalStateException e) {
                        activity.setInputEnabled(true);
                        Toast.makeText(activity, R.string.message_failed_to_add_comment, Toast.LENGTH_SHORT).show();
                    } catch (IllegalArgumentException e) {
                        activity.setInputEnabled(true);
                        Toast.makeText(activity, R.string.message_failed_to_add_comment, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 8: {
                // tap to open browser
                ShueishaBannerView bannerView = ((BannerRequest)owner).view;
                CustomBanner banner = (CustomBanner)payload;
                // owner must be a BannerRequest, whose view supplies the context for opening the
                // banner's URL.
                AppUtils.openUrlBrowsable(bannerView.getContext(), banner.getUrl());
                break;
            }
            default: {
                // Any unlisted kind is treated as an overlay tap, with owner an OverlayView and
                // payload a TypedHolder wrapping the OverlayManager.
                OverlayView overlayView = (OverlayView) owner;
                // Taps are ignored when there is no animator or while one is running.
                if((overlayView.animator == null) || overlayView.animator.isRunning()) {
                    return;
                }

                // An animated value of 0 or less means the overlay is not showing, so only a
                // settled value above 0, such as 1 after showing, lets the close proceed.
                if(!((Float)overlayView.animator.getAnimatedValue() > 0.0F)) {
                    return;
                }

                OverlayManager manager = (OverlayManager) (((TypedHolder) payload).target);
                // The manager must allow closing on touch and hold at least one queued overlay.
                if (!manager.closeOnTouch) {
                    return;
                }

                ArrayList overlays = manager.pendingQueue;
                if(overlays == null) {
                    return;
                }

                if(overlays.size() <= 0) {
                    return;
                }

                if(OverlayManager.getOverlayView() == null) {
                    return;
                }

                // The animation runs on the manager's current overlay view, not necessarily the
                // owner checked above, and needs that view's item for timing.
                overlayView = OverlayManager.getOverlayView();
                OverlayAnimatorListener listener = new OverlayAnimatorListener(manager, 1);
                if(overlayView.item == null) {
                    return;
                }

                // Animating from 1 to 0 runs the value back down. The update listener invalidates
                // the view each frame, and OverlayAnimatorListener with code 1 receives the
                // animator's lifecycle callbacks.
                overlayView.animator = ValueAnimator.ofFloat(1.0F, 0.0F);
                overlayView.animator.addUpdateListener(new InvalidateUpdateListener(overlayView, 1));
                overlayView.animator.addListener(listener);
                overlayView.animator.setInterpolator(overlayView.item.interpolator);
                overlayView.animator.setDuration(overlayView.item.duration);
                overlayView.animator.start();
            }
        }
    }

}
