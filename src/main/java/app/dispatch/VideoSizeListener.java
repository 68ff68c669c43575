/*
 * The stored view is cast to the type the kind expects, so kind 0 needs an L8 and every other kind
 * a V6, or the cast throws ClassCastException.
 */
package app.dispatch;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.L8;
import com.inmobi.media.V6;

// Video size listener that forwards to the view's handler, chosen by kind
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final View view;
    public final int kind;

    public VideoSizeListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // The player and the new width and height are forwarded exactly as reported.
        switch (kind) {
            case 0:
                L8.c((L8) view, player, width, height);
                break;
            default:
                V6.a((V6) view, player, width, height);
                break;
        }
    }
}
