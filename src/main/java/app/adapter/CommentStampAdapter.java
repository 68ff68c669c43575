/*
 * One ArrayAdapter serves three row kinds, chosen by the final viewType. Type 0 draws full
 * comments, type 1 draws a single icon from an Integer drawable id, and any other value draws
 * comment-stamp thumbnails. Items are raw Objects cast inside each branch, so the list must hold
 * only the type that viewType expects. Taps go to CommentActionListener,
 * CanvasDialogButtonListener or ItemClickListener, each given this adapter. The three-argument
 * constructor leaves owner and inflater for the caller to assign before rows are drawn.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.comment.Comment;
import com.brivoro.android.paint.tablet.model.comment.CommentStamp;
import com.brivoro.android.paint.tablet.model.comment.CommentStampImage;
import com.brivoro.android.paint.tablet.model.comment.CommentStampInfo;
import com.brivoro.android.paint.tablet.model.indevice.Author;
import com.brivoro.android.paint.tablet.ui.dialog.ImageViewHolder;
import com.brivoro.android.paint.tablet.ui.dialog.CanvasDialogButtonListener;
import com.brivoro.android.paint.tablet.ui.fragment.CommentStampFragment;
import com.squareup.picasso.Picasso;

import app.ui.ThumbnailHolder;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class CommentStampAdapter extends ArrayAdapter {
    public final int viewType;
    /**
     * The fragment constructor sets this to the CommentStampFragment. CommentActionListener reads
     * it as a ContentCommentActivity while synchronised on this adapter.
     */
    public Object owner;
    /**
     * Must be non-null before getView runs; only the fragment constructor fills it.
     */
    public LayoutInflater inflater;

    public CommentStampAdapter(Context context, int resource, int viewType) {
        super(context, resource);
        this.viewType = viewType;
    }

    /**
     * Stamp-picker form: fixes viewType to 2 and the stamp row layout, and keeps the fragment as
     * owner.
     */
    public CommentStampAdapter(CommentStampFragment fragment, Activity activity) {
        super(activity, R.layout.list_item_comment_stamp);
        this.owner = fragment;
        viewType = 2;

        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (viewType) {
            case 0: {
                ContentCommentViewHolder holder;
                // Recycled rows keep their holder in the view tag, so view lookups happen once per
                // inflated row in every branch.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_content_comment, null);
                    holder = new ContentCommentViewHolder();
                    holder.avatar = convertView.findViewById(R.id.imageCommenter);
                    holder.userName = convertView.findViewById(R.id.textCommenterName);
                    holder.updatedAt = convertView.findViewById(R.id.textUpdatedAt);
                    holder.commentText = convertView.findViewById(R.id.textCommentText);
                    holder.stampImage = convertView.findViewById(R.id.imageCommentStamp);
                    holder.deleteButton = convertView.findViewById(R.id.imageDelete);
                    holder.userArea = convertView.findViewById(R.id.area_comment_user);
                    convertView.setTag(holder);
                } else {
                    holder = (ContentCommentViewHolder) convertView.getTag();
                }

                Comment comment = (Comment) getItem(position);
                // Anonymous comments show a placeholder identity and clear both click listeners.
                // The clearing is needed because a recycled row may still hold a profile listener
                // for an earlier commenter.
                if (comment.isAnonymity()) {
                    Picasso.get().load(R.drawable.ic_anonymity).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.avatar);
                    holder.userName.setText(R.string.anonymity);
                    holder.avatar.setOnClickListener(null);
                    holder.userArea.setOnClickListener(null);
                } else {
                    Author commenter = comment.getCommenter();
                    // When the commenter is null, the avatar, name and listeners keep whatever the
                    // recycled row last showed.
                    if (commenter != null) {
                        // Uses the avatar URL only when it is present and non-empty, otherwise the
                        // no-avatar drawable; both are fitted and centre-cropped.
                        if (commenter.getAvatarImage() != null && !TextUtils.isEmpty(commenter.getAvatarImage().getUrl())) {
                            String url = commenter.getAvatarImage().getUrl();
                            Picasso.get().load(url).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.avatar);
                        } else {
                            Picasso.get().load(R.drawable.ic_no_avatar).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.avatar);
                        }
                        holder.userName.setText(commenter.getName());

                        holder.avatar.setOnClickListener(new CommentActionListener(this, comment, 0));
                        holder.userArea.setOnClickListener(new CommentActionListener(this, comment, 1));
                    }
                }

                // Full year-month-day and 24-hour time, built fresh for each row.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                sdf.setTimeZone(TimeZone.getDefault());  // タイムゾーンを変換
                holder.updatedAt.setText(sdf.format(comment.getTimestamp()));

                String commentText = comment.getText();
                // Null or empty text collapses the text view with GONE, so a stamp-only comment
                // leaves no gap.
                if (!TextUtils.isEmpty(commentText)) {
                    holder.commentText.setText(commentText);
                    holder.commentText.setVisibility(View.VISIBLE);
                } else {
                    holder.commentText.setVisibility(View.GONE);
                }

                CommentStamp stamp = comment.getStamp();
                // The stamp image shows only when a stamp exists and has a non-empty URL; both
                // other cases hide it with GONE.
                if (stamp != null) {
                    if (!TextUtils.isEmpty(stamp.getUrl())) {
                        holder.stampImage.setVisibility(View.VISIBLE);
                        String stampUrl = stamp.getUrl();
                        Picasso.get().load(stampUrl).placeholder(R.drawable.ic_placeholder).into(holder.stampImage);
                    } else {
                        holder.stampImage.setVisibility(View.GONE);
                    }
                } else {
                    holder.stampImage.setVisibility(View.GONE);
                }

                // isDeletable returns a Boolean that may be null, and null counts as not
                // deletable. The hidden button uses INVISIBLE, so it keeps its layout space.
                if (comment.isDeletable() != null && comment.isDeletable()) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setOnClickListener(new CommentActionListener(this, comment, 2));
                } else {
                    holder.deleteButton.setVisibility(View.INVISIBLE);
                }

                break;
            }
            case 1: {
                ImageViewHolder holder;
                if (convertView == null) {
                    // Unlike the other branches, this inflates against parent without attaching,
                    // so the layout's own layout parameters are applied.
                    convertView = inflater.inflate(R.layout.list_item_official_sns, parent, false);
                    holder = new ImageViewHolder();
                    holder.imageView = convertView.findViewById(R.id.imageSnsIcon);
                    convertView.setTag(holder);
                } else {
                    holder = (ImageViewHolder) convertView.getTag();
                }

                // Items here are Integer drawable ids. A null item leaves the recycled row's image
                // and listener unchanged.
                Integer snsIconResId = (Integer) getItem(position);
                if (snsIconResId != null) {
                    holder.imageView.setImageResource(snsIconResId);
                    // The listener receives code 1, this adapter and the drawable id.
                    holder.imageView.setOnClickListener(new CanvasDialogButtonListener(1, this, snsIconResId));
                }

                break;
            }
            default: {
                ThumbnailHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_comment_stamp, null);
                    holder = new ThumbnailHolder();
                    holder.thumbnail = convertView.findViewById(R.id.imageCommentStamp);

                    convertView.setTag(holder);
                } else {
                    holder = (ThumbnailHolder) convertView.getTag();
                }


                // Items are CommentStampInfo. A present, non-empty image URL is fitted and centred
                // inside the cell; otherwise the plain placeholder is shown.
                CommentStampInfo item = (CommentStampInfo) getItem(position);
                if (item != null) {
                    CommentStampImage commentStampImage = item.getImage();
                    if (commentStampImage != null && !TextUtils.isEmpty(commentStampImage.getUrl())) {
                        String thumbnailUrl = commentStampImage.getUrl();
                        Picasso.get().load(thumbnailUrl).placeholder(R.drawable.ic_placeholder_white).fit().centerInside().into(holder.thumbnail);
                    } else {
                        Picasso.get().load(R.drawable.ic_placeholder).placeholder(R.drawable.ic_placeholder).into(holder.thumbnail);
                    }

                    // Tapping a stamp passes code 7, this adapter and the tapped CommentStampInfo
                    // to ItemClickListener.
                    holder.thumbnail.setOnClickListener(new ItemClickListener(7, this, item));
                }

                break;
            }
        }

        return convertView;
    }
}
