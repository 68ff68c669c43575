/*
 * Background task whose mode picks one action on its target: mode 0 marks billing as initialized
 * on the app class, mode 1 clears a BaseGoogleActivity's purchasing flag, and any other mode
 * completes a ProgressController.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;

import functional.BackgroundTask;
import progress.ProgressController;

public final class BaseGoogleRunnable implements BackgroundTask {
    public final int mode;
    public final Object target;

    public BaseGoogleRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (mode) {
            case 0:
                // The retry count is reset only on the first switch to initialized; later runs of
                // mode 0 leave both static fields as they are.
                if (!BrivoroPaintApp.billingInitialized) {
                    BrivoroPaintApp.billingInitialized = true;
                    BrivoroPaintApp.billingRetryCount = 0;
                }
                break;
            case 1:
                BaseGoogleActivity activity1 = (BaseGoogleActivity) target;
                activity1.isPurchasing = false;
                break;
            default:
                // target is typed as Object, so a wrong mode and target pairing only shows up at
                // this cast at run time.
                ProgressController controller = (ProgressController) target;
                controller.complete();
                break;
        }
    }
}
