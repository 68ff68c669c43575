/*
 * Lists users with their avatar and handle name, and optionally shows follow and unfollow buttons
 * inside a ViewAnimator. getView reuses rows through a FollowViewHolder tag and binds new click
 * handlers for the current UserInfo on every call. A button click first notifies the listener,
 * then writes the new follow state ("1" or "0") into the UserInfo and switches the animator, so
 * later rebinds show the same state. setListener and every click handler synchronize on the
 * adapter, so the listener is replaced and read under the same lock.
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

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.user.UserInfo;
import com.squareup.picasso.Picasso;

/**
 * フォローしているユーザーまたは自分をフォローしているユーザーを一覧表示させるためのAdapter.
 *
 */
public final class FollowAdapter extends ArrayAdapter<UserInfo> {
    /**
     * Index of the ViewAnimator child displayed when the user is not followed; FOLLOWED_CHILD is
     * the index displayed when the user is followed.
     */
    private static int UNFOLLOWED_CHILD = 0;
    private static int FOLLOWED_CHILD = 1;

    /**
     * フォローのサイクルに伴って発生するイベントのリスナー
     */
    public interface OnFollowListener {

        /**
         * フォローした時に発生するイベント。
         *
         * @param userInfo フォローした相手
         */
        void onFollow(UserInfo userInfo);

        /**
         * フォローを解除した時に発生するイベント。
         *
         * @param userInfo フォロー解除した相手
         */
        void onUnfollow(UserInfo userInfo);

        /**
         * アバター画像をクリックした時に発生するイベント。
         *
         * @param userInfo アバター画像をクリックした相手
         */
        void onAvatarClick(UserInfo userInfo);
    }

    private LayoutInflater inflater;
    private boolean showButtons;
    /**
     * Null until setListener is called; it is read and written only while holding the adapter's
     * lock.
     */
    private OnFollowListener listener;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param showButtons フォローするためのボタンを表示させる場合はtrue
     */
    public FollowAdapter(Context context, boolean showButtons) {
        super(context, R.layout.list_item_follow);
        inflater = LayoutInflater.from(context);
        this.showButtons = showButtons;
    }

    /**
     * フォローのサイクルに伴って発生するイベントのリスナーを設定する。
     *
     * @param listener リスナー
     */
    public synchronized void setListener(OnFollowListener listener) {
        // Synchronized so that the new value is published under the same lock the click handlers
        // take before reading it.
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so that the anonymous click handlers can capture it and switch this row's
        // animator.
        final FollowViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_follow, null);
            holder = new FollowViewHolder();

            holder.avatarView = convertView.findViewById(R.id.imageUserIcon);
            holder.nameView = convertView.findViewById(R.id.textUserName);
            holder.buttonAnimator = convertView.findViewById(R.id.viewAnimatorButtons);
            holder.addButton = convertView.findViewById(R.id.buttonAddFollow);
            holder.removeButton = convertView.findViewById(R.id.buttonRemoveFollow);

            convertView.setTag(holder);
        } else {
            holder = (FollowViewHolder) convertView.getTag();
        }

        final UserInfo userInfo = getItem(position);
        // For a null item nothing is bound, and the row is returned as it is.
        if (userInfo != null) {
            // Without a non-empty avatar URL, the bundled no-avatar drawable is loaded instead;
            // both paths fit and center-crop the image into the view.
            if (userInfo.getAvatarImage() != null && !TextUtils.isEmpty(userInfo.getAvatarImage().getUrl())) {
                final String url = userInfo.getAvatarImage().getUrl();
                Picasso.get().load(url).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.avatarView);
            } else {
                Picasso.get().load(R.drawable.ic_no_avatar).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.avatarView);
            }

            // Captures this position's userInfo; each rebind replaces the listener, so a recycled
            // row reports the user it now shows.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         synchronized (FollowAdapter.this) {
                                                             if (listener != null) {
                                                                 listener.onAvatarClick(userInfo);
                                                             }
                                                         }
                                                     }
                                                 }
            );

            holder.nameView.setText(userInfo.getHandleName());

            if (showButtons) {
                holder.buttonAnimator.setVisibility(View.VISIBLE);

                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        synchronized (FollowAdapter.this) {
                            if (listener != null) {
                                listener.onFollow(userInfo);
                            }

                            // The local state changes whether or not a listener is set, so the
                            // button pair switches immediately after the listener returns.
                            userInfo.setIsFollow("1");
                            holder.buttonAnimator.setDisplayedChild(FOLLOWED_CHILD);
                        }
                    }
                });

                holder.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        synchronized (FollowAdapter.this) {
                            if (listener != null) {
                                listener.onUnfollow(userInfo);
                            }

                            userInfo.setIsFollow("0");
                            holder.buttonAnimator.setDisplayedChild(UNFOLLOWED_CHILD);
                        }
                    }
                });

                // Only the exact string "1" counts as followed; null or any other value shows the
                // unfollowed child.
                if ("1".equals(userInfo.getIsFollow())) {
                    holder.buttonAnimator.setDisplayedChild(FOLLOWED_CHILD);
                } else {
                    holder.buttonAnimator.setDisplayedChild(UNFOLLOWED_CHILD);
                }
            } else {
                holder.buttonAnimator.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Caches the five row views found at inflation so that recycled rows skip the lookups.
     */
    static final class FollowViewHolder {
        ImageView avatarView;
        TextView nameView;
        ViewAnimator buttonAnimator;
        Button addButton;
        Button removeButton;
    }
}
