package app.adapter;

import android.widget.PopupMenu;

/**
 * onDismiss does nothing for any index, so closing a popup has no side effect.
 */
public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final int index;

    public MenuDismissListener(int index) {
        this.index = index;
    }

    private void dismissStepA(PopupMenu menu) {

    }

    private void dismissStepB(PopupMenu menu) {

    }

    private void dismissStepC(PopupMenu menu) {

    }

    private void dismissStepD(PopupMenu menu) {

    }

    private void dismissStepE(PopupMenu menu) {

    }

    private void dismissStepF(PopupMenu menu) {

    }

    private void dismissStepG(PopupMenu menu) {

    }

    private void dismissStepH(PopupMenu menu) {

    }

    private void dismissStepI(PopupMenu menu) {

    }

    private void dismissStepJ(PopupMenu menu) {

    }

    private void dismissStepK(PopupMenu menu) {

    }

    @Override
    public void onDismiss(PopupMenu menu) {
        // どのメニューも閉じたときの処理はない
    }
}
