/*
 * Dialog that invites the user to post an artwork, with a thumbnail chosen by the gallery tab
 * index passed to newInstance, a post button and a cancel button. The image path or URL is read
 * from the PostArtworkInfo singleton when the dialog is created, so it has to be filled
 * beforehand. The host context is kept as mListener when it implements Listener: the reference is
 * taken on attach, through either onAttach overload, and dropped on detach.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.PostArtworkInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * アートストリートの投稿を促すダイアログ
 */
public class ArtStreetPostSuggestionDialogFragment extends DialogFragment {

    Listener mListener;

    public interface Listener {
        /**
         * アートストリート投稿が選択された
         */
        void onArtStreetPostClicked();
    }

    private static final String ARG_GALLERY_TAB_INDEX = "arg_gallery_tab_index";

    public static DialogFragment newInstance(int tabIndex) {

        ArtStreetPostSuggestionDialogFragment fragment = new ArtStreetPostSuggestionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GALLERY_TAB_INDEX, tabIndex);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Picks the thumbnail source by tab index. Tab 0 loads a local image file, tabs 1 and 2 load a
     * URL, and tab 3 renders an MDP file's thumbnail through PaintActivity's native calls. Any
     * other index, a missing activity, or an empty path or URL hides the image.
     */
    private void setupThumbnailImage(ImageView imageView, int tabIndex) {
        Activity activity = getActivity();
        if (activity == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        switch (tabIndex) {
            case 0: // 画像
                String filePath = PostArtworkInfo.getInstance().getFilePath();
                if (StringUtils.isEmpty(filePath)) {
                    imageView.setVisibility(View.GONE);
                    return;
                }
                File file = new File(filePath);
                // The native temp folder is pointed at the file's directory before FileUtils is
                // given only the bare file name.
                PaintActivity.nSetTmpFolder(file.getParent());
                imageView.setImageBitmap(FileUtils.getLocalBitmap(activity, file.getName()));
                break;
            case 1:
            case 2:
                String thumbnailUrl = PostArtworkInfo.getInstance().getThumbnailUrl();
                if (StringUtils.isEmpty(thumbnailUrl)) {
                    imageView.setVisibility(View.GONE);
                    return;
                }
                // The sample artwork shows until Picasso finishes loading the URL.
                Picasso.get()
                        .load(thumbnailUrl)
                        .placeholder(R.drawable.artwork_post_sample)
                        .into(imageView);
                break;
            case 3: // 作品ファイル（MDP）
                filePath = PostArtworkInfo.getInstance().getFilePath();
                if (StringUtils.isEmpty(filePath)) {
                    imageView.setVisibility(View.GONE);
                    return;
                }
                file = new File(filePath);
                // The order matters: set the folder, query the size, then fill. The size array
                // holds width and height; for example {320, 240} allocates a 320×240 ARGB_8888
                // bitmap that nGetThumbMDP draws into.
                PaintActivity.nSetTmpFolder(file.getParent());
                int[] thumbSize = PaintActivity.nGetThumbSizeMDP(file.getPath());
                Bitmap thumbBmp = Bitmap.createBitmap(thumbSize[0], thumbSize[1], Bitmap.Config.ARGB_8888);
                PaintActivity.nGetThumbMDP(thumbBmp);
                if (thumbBmp != null) {
                    imageView.setImageBitmap(thumbBmp);
                }
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * Only a context implementing Listener is kept; any other leaves mListener unchanged.
     */
    public void onAttachToContext(Context context) {
        if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    /*
     * Deprecated in API 23, override onAttach(Context) instead.
     */
    @Override
    public void onAttach(Activity activity) {
        // Which overload runs depends on the platform level. Both route to onAttachToContext, so
        // assigning the same listener a second time changes nothing.
        super.onAttach(activity);
        onAttachToContext(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = View.inflate(getActivity(),
                R.layout.dialog_art_street_post_suggestion, null);

        // Arguments are set only by newInstance, so the dialog has to be created through it for
        // the tab index to exist.
        Bundle args = getArguments();
        setupThumbnailImage((ImageView) content.findViewById(R.id.image_artwork), args.getInt(ARG_GALLERY_TAB_INDEX));

        // Built with the AppCompat AlertDialog builder. The negative button has no listener and
        // only dismisses.
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(getActivity().getResources().getString(R.string.action_post_artwork), new ArtStreetPostClickListener(this))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer points at the detached host.
        mListener = null;
    }

}
