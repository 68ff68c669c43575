/*
 * Binds comment objects into list rows, one row per comment, and forwards row taps to a listener.
 * getView reuses recycled rows through a cached holder of child views, then fills the avatar,
 * name, time, text, stamp and delete icon from the Comment at that position. The listener is
 * shared state: setListener writes it and every click handler reads it under the adapter's own
 * lock, so a click either sees the current listener or, when it is null, does nothing.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.comment.Comment;
import com.brivoro.android.paint.tablet.model.comment.CommentStamp;
import com.brivoro.android.paint.tablet.model.indevice.Author;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Adapter for content comments
 *
 */
public final class ContentCommentAdapter extends ArrayAdapter<Comment> {

    /**
     * Created once from the constructor's context and reused for every row that getView inflates.
     */
    private LayoutInflater inflater;

    /**
     * Read and written only while holding this adapter's monitor; null means taps on avatar, user
     * area and delete icon are ignored.
     */
    private ContentCommentListener listener;
    
    /**
     * Constructor
     * @param context context
     */
    public ContentCommentAdapter(@NonNull Context context) {
        // The layout id given to ArrayAdapter is the same one getView inflates itself, so the
        // superclass's default row creation is not relied on.
        super(context, R.layout.list_item_content_comment);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Set listener
     * @param listener listener
     */
    synchronized public void setListener(ContentCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses convertView when one is given, reading its holder back from the tag; otherwise
     * inflates a row and stores its child views in a new holder so later binds skip the
     * findViewById lookups.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentCommentViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's XML layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.list_item_content_comment, null);

            holder = new ContentCommentViewHolder();
            holder.avatarView = convertView.findViewById(R.id.imageCommenter);
            holder.nameView = convertView.findViewById(R.id.textCommenterName);
            holder.updatedAtView = convertView.findViewById(R.id.textUpdatedAt);
            holder.textView = convertView.findViewById(R.id.textCommentText);
            holder.stampView = convertView.findViewById(R.id.imageCommentStamp);
            holder.deleteView = convertView.findViewById(R.id.imageDelete);
            holder.areaUser = convertView.findViewById(R.id.area_comment_user);

            // The tag is what the else branch casts back to a holder when this row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ContentCommentViewHolder) convertView.getTag();
        }

        final Comment comment = getItem(position);
        // Cleared before binding because rows are recycled: otherwise an anonymous comment placed
        // in a row that once showed a named commenter would still report that earlier comment when
        // tapped.
        holder.avatarView.setOnClickListener(null);
        holder.areaUser.setOnClickListener(null);

        // Anonymous comments always get the anonymity icon and label, never the commenter's avatar
        // or name.
        if (comment.isAnonymity()) {
            Picasso
                    .get()
                    .load(R.drawable.ic_anonymity)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.avatarView);

            holder.nameView.setText(R.string.anonymity);
        } else {
            Author commenter = comment.getCommenter();
            if (commenter != null) {
                // Falls back to the no-avatar drawable when the avatar image object is null or its
                // URL is null or empty.
                if (commenter.getAvatarImage() != null
                        && !TextUtils.isEmpty(commenter.getAvatarImage().getUrl())) {
                    String url = commenter.getAvatarImage().getUrl();
                    Picasso
                            .get()
                            .load(url)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.ic_placeholder)
                            .into(holder.avatarView);
                } else {
                    Picasso
                            .get()
                            .load(R.drawable.ic_no_avatar)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.ic_placeholder)
                            .into(holder.avatarView);
                }

                holder.nameView.setText(commenter.getName());
                // The avatar and the user area both report the same comment; each handler checks
                // the listener under the adapter lock, matching setListener.
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchronized (ContentCommentAdapter.this) {
                            if (listener != null) {
                                listener.onCommenterClick(comment);
                            }
                        }
                    }
                });
                holder.areaUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchronized (ContentCommentAdapter.this) {
                            if (listener != null) {
                                listener.onCommenterClick(comment);
                            }
                        }
                    }
                });
            }
        }

        // A new formatter per row renders the timestamp to minute precision in the device's
        // current default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat.setTimeZone(TimeZone.getDefault());
        holder.updatedAtView.setText(dateFormat.format(comment.getTimestamp()));

        String text = comment.getText();
        // Null or empty text hides the view with GONE, so the row collapses instead of showing a
        // blank line.
        if (!TextUtils.isEmpty(text)) {
            holder.textView.setText(text);
            holder.textView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setVisibility(View.GONE);
        }

        CommentStamp stamp = comment.getStamp();
        // The stamp is shown only when a stamp exists with a non-empty URL, and is loaded without
        // fit or crop.
        if (stamp != null && !TextUtils.isEmpty(stamp.getUrl())) {
            holder.stampView.setVisibility(View.VISIBLE);
            String url = stamp.getUrl();
            Picasso
                    .get()
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.stampView);
        } else {
            holder.stampView.setVisibility(View.GONE);
        }

        // isDeletable yields a Boolean; the null check keeps unboxing from throwing, so null is
        // treated as not deletable.
        if (comment.isDeletable() != null && comment.isDeletable()) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (ContentCommentAdapter.this) {
                        if (listener != null) {
                            listener.onCommentDelete(comment);
                        }
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the delete icon's space reserved in the row.
            holder.deleteView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Interface for listener
     */
    public interface ContentCommentListener {
        /**
         * Both callbacks receive the Comment bound to the tapped row and are invoked while the
         * adapter's lock is held.
         */
        void onCommentDelete(Comment comment);
        void onCommenterClick(Comment comment);
    }

    /**
     * Child views of one row, looked up once at inflation and kept as that row's tag.
     */
    static final class ContentCommentViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView updatedAtView;
        TextView textView;
        ImageView stampView;
        ImageView deleteView;
        LinearLayout areaUser;
    }

}
