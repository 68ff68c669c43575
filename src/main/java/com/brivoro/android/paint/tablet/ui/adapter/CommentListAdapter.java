/*
 * Lists the comments of one annotation, each with its author's avatar and name, a "new" marker,
 * the creation time and a delete button. Authors are resolved by ID from mRelatedUsers, which
 * setRelatedUsers fills. The "new" marker and the delete button's state both depend on the
 * annotation given through setAnnotation. Delete clicks go to a CommentDeleteClickListener given
 * this adapter, the comment and its position.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.Annotation;
import com.brivoro.drive.api.json.resources.Comment;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * コメント一覧ListView用アダプター
 */
public class CommentListAdapter extends ArrayAdapter<Comment> {

    /**
     * Null until setAnnotation is called. While it is null, no row is marked new and every delete
     * button is enabled.
     */
    private Annotation mAnnotation;
    /**
     * Maps author ID to user. setRelatedUsers adds to it without clearing, so users from earlier
     * calls stay, and a user with the same ID replaces the older entry.
     */
    private Map<Long, RelatedUser> mRelatedUsers = new HashMap<>();
    /**
     * Holds the views of the row most recently bound by getView and is reassigned on each call.
     */
    private CommentViewHolder mViewHolder;
    private LayoutInflater mInflater;
    /**
     * Package-private, so other classes in this package that hold the adapter can reach it. It
     * stays null until setListener is called.
     */
    CommentListListListener mListener;

    /**
     * コンストラクタ
     *
     * @param context
     */
    public CommentListAdapter(Context context) {
        super(context, R.layout.list_item_comments);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {
            view = mInflater.inflate(R.layout.list_item_comments, null);
            mViewHolder = new CommentViewHolder();
            mViewHolder.imagePreview = view.findViewById(R.id.image_preview);
            mViewHolder.textUserName = view.findViewById(R.id.text_user_name);
            mViewHolder.textRead = view.findViewById(R.id.text_read);
            mViewHolder.textUpdatedAt = view.findViewById(R.id.text_updateAt);
            mViewHolder.textMemo = view.findViewById(R.id.text_memo);
            mViewHolder.buttonDelete = view.findViewById(R.id.button_delete);
            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (CommentViewHolder) view.getTag();
        }

        Comment comment = getItem(position);

        // setRelatedUsers must have registered the comment's author before this row is bound,
        // because the result is used without a null check.
        RelatedUser user = mRelatedUsers.get(comment.getAuthorId());
        if (user.getThumbnail() != null && user.getThumbnail().getUrl() != null && !TextUtils.isEmpty(user.getThumbnail().getUrl().toString())) {
            String url = user.getThumbnail().getUrl().toString();
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(mViewHolder.imagePreview);
        } else {
            // Without a usable avatar URL, the bundled user icon is shown. This also replaces any
            // avatar left on a recycled row.
            Picasso.get()
                    .load(R.drawable.ic_user)
                    .placeholder(R.drawable.ic_user)
                    .into(mViewHolder.imagePreview);
        }
        mViewHolder.textUserName.setText(user.getName());

        // A comment is marked new when an annotation is set and either the requester has never
        // read it or the comment was created strictly after the read time. A comment created
        // exactly at the read time is not new.
        if (null != mAnnotation &&
                (mAnnotation.getRequesterReadAt() == null ||
                        comment.getCreatedAt().compareTo(mAnnotation.getRequesterReadAt()) > 0)) {
            mViewHolder.textRead.setText(getContext().getString(R.string.new_arrivals));
        } else {
            mViewHolder.textRead.setText("");
        }

        // Month, day, 24-hour hour and minute in the device's default time zone, with no year.
        DateFormat df = new SimpleDateFormat("MM/dd HH:mm");
        df.setTimeZone(TimeZone.getDefault());
        mViewHolder.textUpdatedAt.setText(df.format(comment.getCreatedAt()));
        mViewHolder.textMemo.setText(comment.getComment());

        Picasso.get()
                .load(R.drawable.ic_delete)
                .into(mViewHolder.buttonDelete);

        mViewHolder.buttonDelete.setOnClickListener(
                new CommentDeleteClickListener(this, comment, position));

        // The row at the last position of the annotation's comment list gets a disabled, invisible
        // delete button; with 4 comments, that is position 3. INVISIBLE keeps the button's space.
        // Every other row is re-enabled because it may be a recycled row that had been disabled.
        if (null != mAnnotation && mAnnotation.getComments().size() - 1 == position) {
            mViewHolder.buttonDelete.setEnabled(false);
            mViewHolder.buttonDelete.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.buttonDelete.setEnabled(true);
            mViewHolder.buttonDelete.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * アノテーションを設定する。
     * @param annotation
     */
    public void setAnnotation(Annotation annotation) {
        mAnnotation = annotation;
    }

    /**
     * リスナーを設定する。
     * @param listener リスナー
     */
    public void setListener(CommentListListListener listener) {
        mListener = listener;
    }

    /**
     * Adds each user under its ID without removing entries from earlier calls.
     */
    public void setRelatedUsers(List<RelatedUser> users) {
        for (RelatedUser user : users) {
            mRelatedUsers.put(user.getId(), user);
        }
    }

    /**
     * コメント一覧のリスト部品に仕掛けられたボタンなどをクリックしたときのコールバックを受け取るリスナーとして
     * 実装すべきインターフェース
     */
    public interface CommentListListListener {
        /**
         * コメント一覧のリスト部品に仕掛けられた削除ボタンをクリックしたときにコールされる。
         *
         * @param Id       ID
         * @param position 位置番号
         */
        void onDeleteButtonClicked(Long Id, int position);
    }

}
