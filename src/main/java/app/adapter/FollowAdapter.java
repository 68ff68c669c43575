/*
 * Binds UserInfo items to follow-list rows. New rows inflate list_item_follow and cache their
 * views in a FollowViewHolder kept as the view tag, so recycled rows skip the lookups. Each bind
 * loads the avatar with Picasso and sets the icon's click listener. When showActions is true, it
 * also shows the follow buttons, with the child that matches the item's follow state.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.user.UserInfo;
import com.brivoro.android.paint.tablet.ui.activity.FollowActivity;
import com.squareup.picasso.Picasso;

/**
 * A class to show followers and following users.
 *
 */
public final class FollowAdapter extends ArrayAdapter {


    public static final int INITIAL_STATE = 0;

    /**
     * Must be set before the first getView with a null convertView, which inflates through it.
     */
    public LayoutInflater inflater;

    public boolean showActions;

    public FollowActivity activity;


    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view;
        final FollowViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_follow, null);
            holder = new FollowViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.imageUserIcon);
            holder.name = (TextView) view.findViewById(R.id.textUserName);
            holder.animator = (ViewAnimator) view.findViewById(R.id.viewAnimatorButtons);
            holder.followButton = (Button) view.findViewById(R.id.buttonAddFollow);
            holder.unfollowButton = (Button) view.findViewById(R.id.buttonRemoveFollow);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FollowViewHolder) view.getTag();
        }

        // A null item leaves the row untouched, so a recycled view keeps the previous user's data.
        final UserInfo item = (UserInfo) getItem(position);

        if (item != null) {
            // A missing avatar object or a null or empty URL falls back to the no-avatar drawable,
            // loaded the same way.
            if (item.getAvatarImage() != null && !TextUtils.isEmpty(item.getAvatarImage().getUrl())) {
                final String url = item.getAvatarImage().getUrl();
                Picasso.get()
                        .load(url)
                        .fit().centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .into(holder.icon);
            } else {
                Picasso.get()
                        .load(R.drawable.ic_no_avatar)
                        .fit().centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .into(holder.icon);
            }

            // Listeners are replaced on each bind because rows are recycled; an old one would act
            // on the user the view showed before.
            holder.icon.setOnClickListener(new ItemClickListener(3, FollowAdapter.this, item));
            holder.name.setText(item.getHandleName());

            if (showActions) {
                holder.animator.setVisibility(View.VISIBLE);
                holder.followButton.setOnClickListener(new FollowToggleListener(FollowAdapter.this, item, holder, 0));
                holder.unfollowButton.setOnClickListener(new FollowToggleListener(FollowAdapter.this, item, holder, 1));

                // A null getIsFollow is safe here, and any value other than exactly "1" shows
                // child 0.
                if ("1".equals(item.getIsFollow())) {
                    // that user is already followed
                    holder.animator.setDisplayedChild(1);
                } else {
                    // that user is not followed yet
                    holder.animator.setDisplayedChild(0);
                }
            } else {
                holder.animator.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * The resource id goes only to ArrayAdapter; getView inflates its own layout.
     */
    public FollowAdapter(final Context context, final int resource) {
        super(context, resource);
    }
}
