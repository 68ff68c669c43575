package app.dispatch;

import app.brush.popup.BrushCreatePopup;

import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.view.View;

import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.ScreenUtils;

// Runnable that hands two arguments to the handler chosen by kind
public final class MultiTask implements Runnable {
    /**
     * Both fields are untyped, and each kind casts them to the types its handler needs, so a
     * mismatch only throws ClassCastException when run.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 5 with the intent and its context (an SDK kind: does nothing here).
     */
    public MultiTask(Context context, Intent intent) {
        kind = 5;
        second = intent;
        first = context;
    }

    @Override
    public final void run() {
        // Only kind 16 is the app's own: the other kinds belonged to ad and analytics SDK
        // internals that the app does not ship, and do nothing here.
        switch (kind) {
            // The popup is centred from its laid-out content size: a 1080x1920 screen with 600x400
            // content gives posX 240 and posY 760. Content that is not yet laid out reports 0,
            // which puts its corner at the screen centre.
            case 16: {
                BrushCreatePopup popup = (BrushCreatePopup) first;
                View anchor = (View) second;
                int screenWidth = anchor.getContext().getResources().getDisplayMetrics().widthPixels;
                int screenHeight = anchor.getContext().getResources().getDisplayMetrics().heightPixels;
                int breadth = popup.window.getContentView().getWidth();
                int height = popup.window.getContentView().getHeight();
                int posX = (screenWidth - breadth) / 2;
                int posY = (screenHeight - height) / 2;
                Context context = popup.context;
                // Recalculate the position on tablets
                if (!ScreenUtils.isPhone(context)) {
                    // Value 1 is portrait, which only shifts left by 20. Any other value takes the
                    // landscape branch: on 1920x1080, (660, 340) becomes (1010, 460) with the menu
                    // pref on, else (310, 460).
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        posX -= 20;
                    } else {
                        posY += 120;
                        if (AppUtils.getBooleanPref(context, "pref_show_command_menu_right", false)) {
                            posX += 350;
                        } else {
                            posX -= 350;
                        }
                    }
                }
                // Move the popup into place and show its content
                popup.window.update(posX, posY, breadth, height);
                popup.window.getContentView().setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }
}
