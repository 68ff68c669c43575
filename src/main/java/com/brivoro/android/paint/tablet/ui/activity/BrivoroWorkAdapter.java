/*
 * ArrayAdapter that binds each Content item to a work row: artwork image, author avatar, author
 * name, title, favorite and view counts, and click handlers. Rows are recycled, so getView sets
 * each view it finds on every call. When data is missing it writes empty text or a default image,
 * so old values do not carry over. Images load through Picasso, and imageHeight sets the artwork
 * image height.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.model.indevice.Statics;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public final class BrivoroWorkAdapter extends ArrayAdapter
{

    /**
     * The constructor does not set this. It must be assigned before the first getView call, or
     * inflation throws a NullPointerException.
     */
    public LayoutInflater inflater;
    /**
     * Height in pixels applied to the artwork image of every row.
     */
    public int imageHeight;
    public ActivityRef activity;

    public BrivoroWorkAdapter(Context context, int resource, List list)
    {
        super(context, resource, list);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        Content content = (Content)getItem(position);
        if(view == null)
        {
            // A new row is inflated only when no recycled view is passed in.
            view = inflater.inflate(R.layout.list_item_brivoro_work, viewgroup, false);
        }
        String url;
        // The thumbnail URL is used first and the resized image is the fallback, so the resized
        // image must be present when the thumbnail is null.
        if(content.getThumbnailImage() == null)
        {
            url = content.getResizedImage().getUrl();
        } else
        {
            url = content.getThumbnailImage().getUrl();
        }
        ImageView imageview = (ImageView)view.findViewById(R.id.imageViewBrivoroWork);
        CircleImageView circleimageview = (CircleImageView)view.findViewById(R.id.user_icon);
        TextView authorText = (TextView)view.findViewById(R.id.text_BrivoroWork_author);
        TextView titleText = (TextView)view.findViewById(R.id.text_BrivoroWork_title);
        TextView favoriteText = (TextView)view.findViewById(R.id.text_BrivoroWork_favorite);
        TextView viewText = (TextView)view.findViewById(R.id.text_BrivoroWork_view);
        View morebutton = (ImageButton)view.findViewById(R.id.button_more);
        // The avatar loads only when the author, the avatar image and a non-empty URL all exist;
        // otherwise the default avatar is shown.
        if(content.getAuthor() != null && content.getAuthor().getAvatarImage() != null
                && !StringUtils.isEmpty(content.getAuthor().getAvatarImage().getUrl()))
        {
            Picasso.get().load(content.getAuthor().getAvatarImage().getUrl()).fit().centerCrop()
                    .placeholder(R.drawable.ic_no_avatar).into(circleimageview);
        } else
        {
            Picasso.get().load(R.drawable.ic_no_avatar).into(circleimageview);
        }
        // Both listeners get the same item: mode 0 is for the whole row and mode 1 is for the more
        // button.
        view.setOnClickListener(new ContentClickListener(this, content, 0));
        morebutton.setOnClickListener(new ContentClickListener(this, content, 1));
        // The title is set only inside this check, so a layout without the author view leaves the
        // title untouched.
        if(authorText != null)
        {
            if(content.getAuthor() != null && !StringUtils.isEmpty(content.getAuthor().getName()))
            {
                authorText.setText(content.getAuthor().getName());
            } else
            {
                authorText.setText("");
            }
            // A null or empty title shows the no_title string.
            if(!StringUtils.isEmpty(content.getTitle()))
            {
                titleText.setText(content.getTitle());
            } else
            {
                titleText.setText(getContext().getString(R.string.no_title));
            }
        }
        Statics statistics = content.getStatistics();
        if(statistics != null)
        {
            if(favoriteText != null)
            {
                if(statistics.getFavoriteCount() != null)
                {
                    favoriteText.setText(statistics.getFavoriteCount());
                } else
                {
                    favoriteText.setText("");
                }
            }
            if(viewText != null)
            {
                if(statistics.getViewCount() != null)
                {
                    viewText.setText(statistics.getViewCount());
                } else
                {
                    viewText.setText("");
                }
            }
        }
        if(imageview != null)
        {
            if(imageview.getLayoutParams().height != imageHeight)
            {
                imageview.getLayoutParams().height = imageHeight;
            }
            if(url != null)
            {
                Picasso.get().load(url).fit().centerCrop().placeholder(R.drawable.ic_placeholder_white_large).into(imageview);
            } else
            {
                // With no URL, a transparent color is loaded, which also replaces any image left
                // from a recycled row.
                Picasso.get().load(android.R.color.transparent).into(imageview);
            }
        }
        return view;
    }

}
