/*
 * Forwards a view click to the target: kind 0 calls h(), every other kind calls k(), and the
 * clicked view itself is not used.
 */
package ad.listener;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
public final int kind;
public final com.five_corp.ad.a_2 target;

public ActionClickListener(com.five_corp.ad.a_2 target, int kind) {
    this.kind = kind;
    this.target = target;
}

@Override
public final void onClick(View view) {
    switch (this.kind) {
        case 0:
            this.target.h();
            break;
        default:
            this.target.k();
            break;
    }
}
}
