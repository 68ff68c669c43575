/*
 * Static wrappers that put newer platform calls behind one class, each passing its arguments
 * straight through; only the mode and transition numbers are fixed here.
 */
package ad.listener;

import android.app.ActivityOptions;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

import com.five_corp.ad.AdReportDialogActivity;

public abstract class CompatHelpers {
/**
 * Sets the pending-intent background activity start mode to 1 and returns the options object that
 * the platform call returns.
 */
public static ActivityOptions allowBackgroundActivityStart(ActivityOptions activityOptions) {
    return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
}

public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
    builder.addVisibleLineBounds(f, f2, f3, f4);
}

public static void acceptStylusDelegation(InputMethodManager inputMethodManager, View view) {
    inputMethodManager.acceptStylusHandwritingDelegation(view);
}

public static void disableActivityTransition(AdReportDialogActivity adReportDialogActivity) {
    // Overrides transition type 0, the opening transition, passing 0 for both the enter and exit
    // animation.
    adReportDialogActivity.overrideActivityTransition(0, 0, 0);
}

public static void enableActivityTransition(AdReportDialogActivity adReportDialogActivity) {
    // Same override for transition type 1, the closing transition.
    adReportDialogActivity.overrideActivityTransition(1, 0, 0);
}
}
