/*
 * Lists users that are followed or following, showing each user's avatar and handle name. When the
 * list belongs to the viewing user, each row also shows a follow or unfollow button. getView
 * caches the row's child views in a FollowListViewHolder stored as the view tag. On every bind it
 * attaches new click listener objects, each given this adapter and the row's UserInfo.
 * FollowListListener, set through setListener, declares the callbacks for icon, add and remove
 * clicks.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.user.UserInfo;
import com.squareup.picasso.Picasso;

/**
 * 「フォローしているユーザー」「フォローされているユーザー」一覧画面で使うアダプタ
 *
 */
public class FollowListAdapter extends ArrayAdapter<UserInfo> {

    /**
     * Package-visible and null until setListener is called.
     */
    FollowListListener mListener;

    private LayoutInflater mInflater;

    /**
     * When false, the follow button area is hidden on every row.
     */
    private boolean mIsMine;

    /**
     * Used as child indexes in the row's ViewAnimator: the add-follow button at index 0 and the
     * remove-follow button at index 1.
     */
    static int BUTTON_INDEX_ADD = 0;
    static int BUTTON_INDEX_REMOVE = 1;

    /**
     * コンストラクタ
     * @param context
     */
    public FollowListAdapter(Context context, boolean isMine) {
        super(context, R.layout.list_item_follow);
        mInflater = LayoutInflater.from(context);
        mIsMine = isMine;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final FollowListViewHolder viewHolder;
        // A new row is inflated and its views are cached in the tag once. Recycled rows read the
        // holder back from the tag instead of searching for the views again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_follow, null);
            viewHolder = new FollowListViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.imageUserIcon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.textUserName);
            viewHolder.animator =
                    (ViewAnimator) convertView.findViewById(R.id.viewAnimatorButtons);
            viewHolder.addButton = (Button) convertView.findViewById(R.id.buttonAddFollow);
            viewHolder.removeButton = (Button) convertView.findViewById(R.id.buttonRemoveFollow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FollowListViewHolder) convertView.getTag();
        }

        final UserInfo userInfo = getItem(position);

        if (userInfo != null) {

            // A missing avatar or an empty URL falls back to the bundled no-avatar drawable, so a
            // recycled row does not keep another user's image.
            if (userInfo.getAvatarImage() != null &&
                    !TextUtils.isEmpty(userInfo.getAvatarImage().getUrl())) {
                String url = userInfo.getAvatarImage().getUrl();
                Picasso.get().load(url).
                        fit().
                        centerCrop().
                        placeholder(R.drawable.ic_placeholder).
                        into(viewHolder.icon);
            } else {
                Picasso.get().load(R.drawable.ic_no_avatar).
                        fit().
                        centerCrop().
                        placeholder(R.drawable.ic_placeholder).
                        into(viewHolder.icon);
            }

            // Listeners are replaced on each bind, so a recycled row reports the user it now shows
            // and not the one it showed before.
            viewHolder.icon.setOnClickListener(new FollowUserIconClickListener(this, userInfo));

            viewHolder.name.setText(userInfo.getHandleName());

            if (mIsMine) {
                viewHolder.animator.setVisibility(View.VISIBLE);

                viewHolder.addButton.setOnClickListener(new FollowAddButtonClickListener(this, userInfo, viewHolder));

                viewHolder.removeButton.setOnClickListener(new FollowRemoveButtonClickListener(this, userInfo, viewHolder));

                // isFollow is a string, and only "1" counts as followed, which shows the remove
                // button. Any other value, null included, shows the add button.
                if ("1".equals(userInfo.getIsFollow())) {
                    viewHolder.animator.setDisplayedChild(BUTTON_INDEX_REMOVE);
                } else {
                    viewHolder.animator.setDisplayedChild(BUTTON_INDEX_ADD);
                }
            } else {
                viewHolder.animator.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * リスナーをセットします。
     *
     * @param listener
     */
    public synchronized void setListener(FollowListListener listener) {
        mListener = listener;
    }


    public interface FollowListListener {
        void onClickedUserIcon(UserInfo userInfo);
        void onClickedRemoveFollowButton(UserInfo userInfo);
        void onClickedAddFollowButton(UserInfo userInfo);
    }
}
