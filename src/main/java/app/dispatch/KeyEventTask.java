package app.dispatch;

import android.app.Activity;
import android.view.KeyEvent;

import com.inmobi.media.La;
import com.inmobi.media.Ya;
import com.inmobi.media.n0_2;

// Runnable that hands the callback to the target's handler; kind 0 treats it
// as an Activity, any other kind as a Ya
public final class KeyEventTask implements Runnable {
    public final n0_2 target;
    public final KeyEvent.Callback callback;
    public final long time;
    public final boolean flag;
    public final La extra;
    public final int kind;

    public KeyEventTask(n0_2 target, KeyEvent.Callback callback, long time, boolean flag, La extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.time = time;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Kind picks both the cast and the n0_2.a overload. Kind 0 needs an Activity and any other
        // value a Ya. A mismatched callback throws ClassCastException when run, while time, flag
        // and extra pass through unchanged.
        switch (kind) {
            case 0:
                n0_2.a(target, (Activity) callback, time, flag, extra);
                break;
            default:
                n0_2.a(target, (Ya) callback, time, flag, extra);
                break;
        }
    }
}
