package annotation;

import android.net.Uri;

import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.ExportListener;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostCallback;
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse;

import java.util.ArrayList;

/**
 * Ends a post on the post screen: with the posted work's page address (the open_web answer), or with the exported file (a save or share that posts nothing).
 */
public final class PublishCompletionCallback implements OpenWebUrlGetTask.Callback, ExportListener {
    @Override
    public void onSuccess(OpenWebResponse response) {
        // The completion screen opens this address when its animation ends.
        ArtworkPostCallback listener = PublishSession.INSTANCE.listener;
        if (listener != null) {
            listener.showPostCompletedWithId(response.getBody().getUrl().toString());
        }
    }

    @Override
    public void onFailure(ApiError e) {
        // The work is posted; only its address is missing.
        ArtworkPostCallback listener = PublishSession.INSTANCE.listener;
        if (listener != null) {
            listener.showPostCompleted();
        }
    }

    @Override
    public void onProgress(String message) {
    }

    @Override
    public void onSuccess2(ArrayList arr) {
        // The share and launch-app actions of the completion screen use the saved file.
        PublishSession.INSTANCE.thumbnailUri = (Uri) arr.get(0);
        ArtworkPostCallback listener = PublishSession.INSTANCE.listener;
        if (listener != null) {
            listener.showPostCompleted();
        }
    }

    @Override
    public void onFailure(String message) {
        ArtworkPostCallback listener = PublishSession.INSTANCE.listener;
        if (listener != null) {
            listener.onFailure(message);
        }
    }
}
