/*
 * Builds the confirmation dialog shown before an artwork is posted, choosing a preview image from
 * the gallery tab index stored in the arguments under "arg_gallery_tab_index". The preview comes
 * from the shared PublishSession singleton. Tabs 0 and 3 use its file path, and tabs 1 and 2 hand
 * its subtitle string to Picasso. Any other tab, an empty value or a missing activity hides the
 * image. The host becomes the listener when it implements ArtworkPostTarget, and the post button
 * gives this fragment to a DialogButtonListener with action code 1.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import annotation.PublishSession;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * 作品投稿するときに確認ダイアログを出すのに使われるクラス
 */
public class ArtStreetPostSuggestionDialog extends DialogFragment {

    /**
     * Set only while attached to a host that implements ArtworkPostTarget, so it can be null at
     * any time and must be checked before use.
     */
    public ArtworkPostTarget listener;

    public ArtStreetPostSuggestionDialog() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ArtworkPostTarget) {
            listener = (ArtworkPostTarget) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared here so the fragment keeps no reference to a host it has left.
        listener = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = View.inflate(getActivity(), R.layout.dialog_art_street_post_suggestion, null);
        Bundle args = getArguments();

        int index = 0;

        //ファイル用名サムネイルの表示
        ImageView imageView = content.findViewById(R.id.image_artwork);
        // Tabs 0 and 3 read a local file path, 1 and 2 a string for Picasso, and any other value
        // hides the image.
        index = args.getInt("arg_gallery_tab_index");
        Context context = getActivity();
        if (context == null) {
            imageView.setVisibility(View.GONE);
        } else {
            switch (index) {
                case 0:
                    String path = PublishSession.INSTANCE.filePath;

                    if (StringUtils.isEmpty(path)) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        File file = new File(path);
                        // The native side is pointed at the file's directory first. loadThumbnail
                        // is then given the app's files directory and only the bare name, so for
                        // /x/y/art.mdp it receives getFilesDir() and "art.mdp".
                        PaintActivity.nSetTmpFolder(file.getParent());
                        String filename = file.getName();
                        Bitmap bitmap = MaterialUtils.loadThumbnail(context.getFilesDir().toString(), filename);
                        imageView.setImageBitmap(bitmap);
                    }
                    break;
                case 1:
                case 2:
                    String subtitle = PublishSession.INSTANCE.subtitle;
                    if (StringUtils.isEmpty(subtitle)) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        // Picasso loads asynchronously and shows the sample artwork drawable until
                        // the image is ready.
                        Picasso.get()
                                .load(subtitle)
                                .placeholder(R.drawable.artwork_post_sample)
                                .into(imageView);
                    }
                    break;
                case 3:
                    String mdpPath = PublishSession.INSTANCE.filePath;

                    if(StringUtils.isEmpty(mdpPath)) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        File mdpFile = new File(mdpPath);
                        PaintActivity.nSetTmpFolder(mdpFile.getParent());
                        // The native call reports the thumbnail width at [0] and height at [1].
                        // These size an ARGB_8888 bitmap, which nGetThumbMDP then fills in place.
                        int[] size = PaintActivity.nGetThumbSizeMDP(mdpFile.getPath());
                        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
                        PaintActivity.nGetThumbMDP(bitmap);
                        if(bitmap != null){
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                    break;
                default:
                    imageView.setVisibility(View.GONE);
                    break;
            }
        }

        // Cancel has no listener, so pressing it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(getActivity().getResources().getString(R.string.action_post_artwork), new DialogButtonListener(this, 1))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();
    }

    public ArtStreetPostSuggestionDialog(int i) {
    }
}
