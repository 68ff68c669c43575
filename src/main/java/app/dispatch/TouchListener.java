/*
 * Each touch is passed with its view and event to the handler for the stored kind, and that
 * handler's boolean is returned unchanged to Android.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Q3;

// Touch listener that forwards to one of four handlers, chosen by kind
public final class TouchListener implements View.OnTouchListener {

    public final Q3 target;

    public final int kind;

    public TouchListener(Q3 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A true result tells Android the event was consumed; kind 3 or any unlisted value uses
        // Q3.d.
        switch (kind) {
            case 0:
                return Q3.a(target, view, motionEvent);
            case 1:
                return Q3.c(target, view, motionEvent);
            case 2:
                return Q3.b(target, view, motionEvent);
            default:
                return Q3.d(target, view, motionEvent);
        }
    }
}
