/*
 * Binds annotation comments into list rows showing the author's avatar and name, a new-arrival
 * marker, a short timestamp, the comment text and a delete icon. The constructor only calls super,
 * so callers must assign inflater, userMap and annotation before the list is drawn. The marker
 * compares each comment's creation time with the time the requester last read the annotation. The
 * delete icon passes the comment and its row position to ItemClickListener with code 2. That icon
 * is hidden on the last row.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.Annotation;
import com.brivoro.drive.api.json.resources.Comment;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.squareup.picasso.Picasso;

import app.paint.listeners.PanelSeekListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;

public final class CommentAdapter extends ArrayAdapter<Comment> {

    public LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it refers only to the holder of the row bound most
     * recently.
     */
    public ArtworkGridViewHolder viewHolder;

    public PanelSeekListener commentLoader;
    public Annotation annotation;
    /**
     * Raw map from comment author id to RelatedUser; each value is cast when read.
     */
    public HashMap userMap;

    public CommentAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view carries its holder as a tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_comments, null);
            viewHolder = new ArtworkGridViewHolder();

            viewHolder.previewImage = convertView.findViewById(R.id.image_preview);
            viewHolder.titleText = convertView.findViewById(R.id.text_user_name);
            viewHolder.updateAtText = convertView.findViewById(R.id.text_read);
            // The holder's fields are reused under other names: updateAtText shows the new-arrival
            // marker and teamNameText shows the timestamp.
            viewHolder.teamNameText = convertView.findViewById(R.id.text_updateAt);
            viewHolder.memoText = convertView.findViewById(R.id.text_memo);
            viewHolder.quotaWarningIcon = convertView.findViewById(R.id.button_delete);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ArtworkGridViewHolder) convertView.getTag();
        }

        final Comment comment = getItem(position);

        RelatedUser relatedUser = (RelatedUser) userMap.get(comment.getAuthorId());
        // Uses the generic user icon when the thumbnail, its URL, or the URL's string form is
        // missing or empty.
        if (relatedUser.getThumbnail() != null
            && relatedUser.getThumbnail().getUrl() != null
            && !TextUtils.isEmpty(relatedUser.getThumbnail().getUrl().toString())) {
            String url = relatedUser.getThumbnail().getUrl().toString();
            Picasso.get().load(url).placeholder(R.drawable.ic_placeholder).into(viewHolder.previewImage);
        } else {
            Picasso.get().load(R.drawable.ic_user).placeholder(R.drawable.ic_user).into(viewHolder.previewImage);
        }

        viewHolder.titleText.setText(relatedUser.getName());

        // A comment is marked new when the annotation has no read time, or when the comment was
        // created after that time. For example, creation at 10:05 against a read at 10:00 gives
        // compareTo > 0 and shows the marker, while creation at 09:55 leaves it blank. With no
        // annotation the marker is always blank.
        if (annotation != null
            && (annotation.getRequesterReadAt() == null
            || (comment.getCreatedAt().compareTo(annotation.getRequesterReadAt()) > 0))) {
            viewHolder.updateAtText.setText(getContext().getString(R.string.new_arrivals));
        } else {
            viewHolder.updateAtText.setText("");
        }

        // Two-digit month/day followed by 24-hour hour:minute in the device's time zone. A new
        // formatter is built for each row.
        DateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        sdf.setTimeZone(TimeZone.getDefault());
        String formattedTime = sdf.format(comment.getCreatedAt());
        viewHolder.teamNameText.setText(formattedTime);

        viewHolder.memoText.setText(comment.getComment());

        Picasso.get().load(R.drawable.ic_delete).into(viewHolder.quotaWarningIcon);

        // The listener receives this adapter, the comment, the row position and code 2.
        viewHolder.quotaWarningIcon.setOnClickListener(new ItemClickListener(this, comment, position, 2));

        // The last row of the annotation's comment list gets a disabled, invisible delete icon;
        // INVISIBLE keeps its space. Other rows are re-enabled explicitly because a recycled view
        // may still be in the disabled state.
        if (annotation.getComments().size() - 1 == position) {
            viewHolder.quotaWarningIcon.setEnabled(false);
            viewHolder.quotaWarningIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.quotaWarningIcon.setEnabled(true);
            viewHolder.quotaWarningIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
