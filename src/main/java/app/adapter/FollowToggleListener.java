/*
 * One click listener class covers three toggles, chosen by action: 0 follows the user in target, 1
 * unfollows, and any other value flips a layer's visibility. The follow actions expect a
 * FollowAdapter, a UserInfo target and a FollowViewHolder extra. The layer action expects a
 * LayerListAdapter, a FilterState target and an ImageView extra. Both cases switch local state and
 * the visible view at once, without waiting for the request.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;
import com.brivoro.android.paint.tablet.model.user.UserInfo;
import com.brivoro.android.paint.tablet.ui.activity.FollowActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

import annotation.FilterState;

public final class FollowToggleListener implements View.OnClickListener {
    public final int action;
    public final ArrayAdapter adapter;
    public final Object target;
    public final Object extra;

    public FollowToggleListener(ArrayAdapter adapter, Object target, Object extra, int action) {
        this.action = action;
        this.adapter = adapter;
        this.target = target;
        this.extra = extra;
    }

    public void onClick(View v) {
        switch (action) {
            case 0: {
                // The local follow flag and animator child 1 are set even when activity is null or
                // the user was sent to log in, so the row shows as followed in every case.
                synchronized (adapter) {
                    // The adapter must be a FollowAdapter; its activity supplies the context for
                    // the request and for the welcome screen.
                    FollowActivity activity = ((FollowAdapter) adapter).activity;
                    if (activity != null) {
                        UserInfo userInfo = (UserInfo) target;

                        // A logged-in user sends a follow request with true. Otherwise the login
                        // source is recorded and the welcome screen starts for a result with
                        // request code 256.
                        if (ApiRequestFactory.isLoggedIn(activity.getApplicationContext())) {
                            ApiRequestManager apiRequestManager = new ApiRequestManager();
                            apiRequestManager.requestFollow(activity, userInfo.getId(), true);
                        } else {
                            // ログインしていない場合はログインを促す
                            AnalyticsTracker.trackLoginSource(16);
                            Intent intent = new Intent(activity, WelcomeActivity.class);
                            activity.startActivityForResult(intent, 256);
                        }
                    }

                    // フォロー状態をローカルで切り替える
                    ((UserInfo) target).setIsFollow("1");
                    ((FollowViewHolder) extra).animator.setDisplayedChild(1);
                }
                break;
            }
            case 1: {
                synchronized (adapter) {
                    FollowActivity activity = ((FollowAdapter) adapter).activity;
                    if (activity != null) {
                        UserInfo userInfo = ((UserInfo) target);

                        // Unfollow sends its request with false and, unlike follow, does not check
                        // login first.
                        ApiRequestManager apiRequestManager = new ApiRequestManager();
                        apiRequestManager.requestFollow(activity, userInfo.getId(), false);
                    }

                    // フォロー状態をローカルで切り替える
                    ((UserInfo) target).setIsFollow("0");
                    ((FollowViewHolder) extra).animator.setDisplayedChild(0);
                }
                break;
            }
            default: {
                // Layer branch; no lock is taken here, unlike the follow branches.
                FilterState filterState = (FilterState)target;
                // The icon reflects the state after the toggle: a currently enabled layer gets the
                // invisible icon, because enabled is flipped just below.
                if (filterState.enabled) {
                    ((ImageView) extra).setImageResource(R.drawable.ic_invisible);
                } else {
                    ((ImageView) extra).setImageResource(R.drawable.ic_visible);
                }
                filterState.enabled = !filterState.enabled;
                LayerListAdapter layerListAdapter = (LayerListAdapter)adapter;
                layerListAdapter.notifyDataSetChanged();
                // Runs after the flip, so the native call receives the layer's pageNumber and its
                // new visibility.
                PaintActivity.nSetLayerVisible(filterState.pageNumber, filterState.enabled);
                // holder.target must be a LayerPalette whose listener is a PaintPopupActions, or
                // the casts throw. The canvas is redrawn after the native change.
                if (layerListAdapter.holder != null) {
                    ((PaintPopupActions) ((LayerPalette) layerListAdapter.holder.target).listener).refreshCanvas();
                }
            }
        }
    }
}
