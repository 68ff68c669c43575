/*
 * Continues an in-app review request. When the task that fetched ReviewInfo succeeds, it launches
 * the review flow and runs fallback once that flow completes. When the task has failed, or
 * launching throws, it runs fallback at once.
 */
package com.brivoro.android.paint.tablet.util;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewFlowListener implements OnCompleteListener {

    private final ReviewManager reviewManager;
    private final FragmentActivity activity;
    private final Runnable fallback;

    public ReviewFlowListener(ReviewManager reviewManager, FragmentActivity activity, Runnable fallback) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.fallback = fallback;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewManager reviewManager = this.reviewManager;
        FragmentActivity activity = this.activity;
        Runnable fallback = this.fallback;
        try {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(done -> fallback.run());
            } else {
                fallback.run();
            }
        } catch (Exception e) {
            e.toString();
            fallback.run();
        }
    }
}
