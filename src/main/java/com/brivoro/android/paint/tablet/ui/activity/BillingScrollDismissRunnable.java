package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ScrollView;

import io.reactivex.functions.Action;

/**
 * RxJava Action that closes out a subscription step on BillingActivity2. For actions 0 and 1 it
 * queues a BillingResumeRunnable carrying the same action, scrolls the page back to the top and
 * closes subsProgressDialog. Any other action only closes the dialog.
 */
public final class BillingScrollDismissRunnable implements Action {

    public final int action;

    public final BillingActivity2 activity;

    public BillingScrollDismissRunnable(BillingActivity2 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BillingActivity2 activity = this.activity;
        switch (action) {
            case 0:
                // Skipped entirely once the activity is finishing or destroyed, so no view is
                // touched and no runnable is queued.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Posted to the main looper, so BillingResumeRunnable always runs on the main
                    // thread; if this method itself runs there, it runs only after this method
                    // returns.
                    new Handler(Looper.getMainLooper()).post(new BillingResumeRunnable(activity, 0));
                    ScrollView scrollView = activity.scrollView;
                    // scrollView and subsProgressDialog may be null at this point, hence the
                    // checks before each one is used.
                    if (scrollView != null) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    Dialog dialog = activity.subsProgressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return;
            case 1:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    new Handler(Looper.getMainLooper()).post(new BillingResumeRunnable(activity, 1));
                    ScrollView scrollView = activity.scrollView;
                    if (scrollView != null) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    Dialog dialog = activity.subsProgressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return;
            default:
                // Precondition: subsProgressDialog must be set, because this branch uses it
                // without a lifecycle or null check.
                activity.subsProgressDialog.dismiss();
                return;
        }
    }
}
