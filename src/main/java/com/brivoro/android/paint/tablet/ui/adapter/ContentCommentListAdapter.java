/*
 * Lists comments on posted content, each with the commenter's avatar and name, a timestamp,
 * optional text, an optional stamp image and an optional delete icon. The view holder is a local
 * variable read from the row's tag, so each call works only on its own row. Anonymous comments
 * show a fixed icon and name and get no user click handlers. Named commenters get listeners on the
 * icon and on the user area, each carrying this adapter and the comment.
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

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.comment.Comment;
import com.brivoro.android.paint.tablet.model.comment.CommentStamp;
import com.brivoro.android.paint.tablet.model.indevice.Author;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * コンテンツ投稿のコメント一覧ListView用アダプター
 */
public class ContentCommentListAdapter extends ArrayAdapter<Comment> {

    private LayoutInflater mInflater;
    /**
     * Package-private, so other classes in this package that hold the adapter can reach it. It
     * stays null until setListener is called.
     */
    ContentCommentListListener mListener;

    /**
     * コンストラクタ
     *
     * @param context
     */
    public ContentCommentListAdapter(Context context) {
        super(context, R.layout.list_item_content_comment);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ContentCommentViewHolder viewHolder;

        if (convertView == null) {
            view = mInflater.inflate(R.layout.list_item_content_comment, null);
            viewHolder = new ContentCommentViewHolder();
            viewHolder.imageCommenter = view.findViewById(R.id.imageCommenter);
            viewHolder.textCommenterName = view.findViewById(R.id.textCommenterName);
            viewHolder.textUpdatedAt = view.findViewById(R.id.textUpdatedAt);
            viewHolder.textCommentText = view.findViewById(R.id.textCommentText);
            viewHolder.imageCommentStamp = view.findViewById(R.id.imageCommentStamp);
            viewHolder.imageDelete = view.findViewById(R.id.imageDelete);
            viewHolder.areaCommentUser = view.findViewById(R.id.area_comment_user);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ContentCommentViewHolder) view.getTag();
        }

        Comment comment = getItem(position);
        // Handlers are cleared first so that a recycled row that showed a named commenter does not
        // keep that commenter's handlers for an anonymous comment.
        viewHolder.imageCommenter.setOnClickListener(null);
        viewHolder.areaCommentUser.setOnClickListener(null);
        if (comment.isAnonymity()) {
            Picasso.get()
                    .load(R.drawable.ic_anonymity)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(viewHolder.imageCommenter);
            viewHolder.textCommenterName.setText(R.string.anonymity);
        } else {
            Author commenter = comment.getCommenter();
            if(commenter != null){
                // The avatar URL is used only when the image exists and its URL is non-empty;
                // otherwise the no-avatar drawable is shown. fit with centerCrop makes Picasso
                // wait until the view is measured, then scale the image to fill it.
                if (commenter.getAvatarImage() != null && !TextUtils.isEmpty(commenter.getAvatarImage().getUrl())) {
                    String url = commenter.getAvatarImage().getUrl();
                    Picasso.get()
                            .load(url)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.ic_placeholder)
                            .into(viewHolder.imageCommenter);
                } else {
                    Picasso.get()
                            .load(R.drawable.ic_no_avatar)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.ic_placeholder)
                            .into(viewHolder.imageCommenter);
                }
                viewHolder.textCommenterName.setText(commenter.getName());
                viewHolder.imageCommenter.setOnClickListener(new CommenterIconClickListener(this, comment));
                viewHolder.areaCommentUser.setOnClickListener(new CommenterAreaClickListener(this, comment));
            }
        }

        // Year, month, day, 24-hour hour and minute in the device's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        df.setTimeZone(TimeZone.getDefault());
        viewHolder.textUpdatedAt.setText(df.format(comment.getTimestamp()));
        String commentText = comment.getText();
        // TextUtils.isEmpty treats null as empty, so a null or empty text hides the text view.
        if (!TextUtils.isEmpty(commentText)) {
            viewHolder.textCommentText.setText(commentText);
            viewHolder.textCommentText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textCommentText.setVisibility(View.GONE);
        }

        CommentStamp stamp = comment.getStamp();
        // The stamp is shown only when the stamp exists and has a non-empty URL. Otherwise the
        // view is hidden, which clears a stamp from a recycled row.
        if(stamp != null && !TextUtils.isEmpty(stamp.getUrl())){
            viewHolder.imageCommentStamp.setVisibility(View.VISIBLE);
            String url = stamp.getUrl();
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(viewHolder.imageCommentStamp);
        } else {
            viewHolder.imageCommentStamp.setVisibility(View.GONE);
        }

        // isDeletable returns a Boolean that may be null, and both null and false hide the icon.
        // INVISIBLE keeps the icon's space so the row layout does not shift.
        if (comment.isDeletable() != null && comment.isDeletable()) {
            viewHolder.imageDelete.setVisibility(View.VISIBLE);
            viewHolder.imageDelete.setOnClickListener(new ContentCommentDeleteClickListener(this, comment));
        } else {
            viewHolder.imageDelete.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * リスナーを設定する。
     *
     * @param listener リスナー
     */
    public synchronized void setListener(ContentCommentListListener listener) {
        mListener = listener;
    }

    /**
     * コンテンツ一覧のリスト部品に仕掛けられたボタンなどをクリックしたときのコールバックを受け取るリスナーとして
     * 実装すべきインターフェース
     */
    public interface ContentCommentListListener {

        /**
         * コンテンツ一覧のリスト部品に仕掛けられたボタンコメントのユーザ情報をクリックしたときにコールされる。
         * @param comment
         */
        void onClickedUserInfo(Comment comment);

        /**
         * コンテンツ一覧のリスト部品に仕掛けられた削除ボタンをクリックしたときにコールされる。
         *
         * @param comment コメント
         */
        void onClickedDeleteButton(Comment comment);
    }

}
