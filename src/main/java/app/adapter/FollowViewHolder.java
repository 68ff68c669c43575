/*
 * Caches one follow row's views. The animator shows child 0 for unfollowed and child 1 for
 * followed.
 */
package app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

public final class FollowViewHolder {
    public ImageView icon;
    public TextView name;
    public Button followButton;
    public Button unfollowButton;
    public ViewAnimator animator;
}
