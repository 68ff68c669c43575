/*
 * Reacts to the outcome of posting an artwork from ArtworkPostActivity by switching that
 * activity's ViewAnimator, playing its completion animation and recording a status in
 * PublishSession.INSTANCE. Failure paths set the status to 1 and show child 1 or child 0, while
 * completion paths set it to 2, show child 2 and play mCompleteAnimationView. The action field
 * decides how onFailure reacts, so one class can serve more than one request kind. onComplete does
 * not mark the post as finished itself; instead it starts a URL lookup whose answer is handled by
 * ActivityRef.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.OpenWebCallback;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;

import annotation.PublishSession;

public final class ArtworkPostCallback implements OpenWebCallback {

    /**
     * With 0, onFailure restores free rotation and shows a dialog over child 1; with any other
     * value it returns to child 0 and shows a toast instead.
     */
    public final int action;
    public final ArtworkPostActivity activity;
    public void showPostErrorDialog(String message) {
        ArtworkPostActivity artworkPostActivity = this.activity;
        // The screen may rotate freely again.
        artworkPostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        artworkPostActivity.mViewAnimator.setDisplayedChild(1);
        PublishSession.INSTANCE.status = 1;
        // The neutral button hands this callback to DialogActionListener with action 0, which
        // opens the account settings page in WebViewActivity.
        new AlertDialog.Builder(artworkPostActivity).setMessage(message).setPositiveButton(artworkPostActivity.getApplicationContext().getResources().getString(R.string.close), null).setNeutralButton(R.string.message_go_to_web, new DialogActionListener(this, 0)).show();
    }

    public void showPostCompleted() {
        PublishSession.INSTANCE.status = 2;
        ArtworkPostActivity artworkPostActivity = this.activity;
        artworkPostActivity.mViewAnimator.setDisplayedChild(2);
        artworkPostActivity.mCompleteAnimationView.playAnimation();
    }

    @Override
    public void onComplete(String status, String url) {
        // The returned URL is resolved by OpenWebUrlLoader, and the result goes to ActivityRef
        // with kind 0.
        OpenWebUrlLoader openWebUrlLoader = new OpenWebUrlLoader();
        OpenWebUrlGetTask.PostToShueishaArgument openWebUrlGetTaskArg = new OpenWebUrlGetTask.PostToShueishaArgument(url);
        ActivityRef activityCallback = new ActivityRef(this, 0);
        openWebUrlLoader.execute(this.activity, openWebUrlGetTaskArg, activityCallback);
    }

    public void showPostCompletedWithId(String newId) {
        ArtworkPostActivity artworkPostActivity = this.activity;
        // The new id is stored on the activity before the completed page is shown, so the activity
        // can use it afterwards.
        artworkPostActivity.tempString = newId;
        PublishSession.INSTANCE.status = 2;
        artworkPostActivity.mViewAnimator.setDisplayedChild(2);
        artworkPostActivity.mCompleteAnimationView.playAnimation();
    }

    public ArtworkPostCallback(ArtworkPostActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onFailure(String message) {
        ArtworkPostActivity artworkPostActivity = this.activity;
        switch (action) {
            case 0:
                artworkPostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                artworkPostActivity.mViewAnimator.setDisplayedChild(1);
                PublishSession.INSTANCE.status = 1;
                // Unlike showPostErrorDialog, this dialog has only an OK button and offers no way
                // to go to the web.
                new AlertDialog.Builder(artworkPostActivity).setMessage(message).setPositiveButton(artworkPostActivity.getApplicationContext().getResources().getString(R.string.ok), null).show();
                return;
            default:
                artworkPostActivity.mViewAnimator.setDisplayedChild(0);
                Toast.makeText(artworkPostActivity, message, Toast.LENGTH_LONG).show();
        }
    }
}
