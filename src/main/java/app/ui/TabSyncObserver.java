/*
 * Keeps a BrushListGroupFragment's pager in step with an observed page index, posting the page
 * change instead of making it inside the callback.
 */
package app.ui;

import androidx.lifecycle.Observer;

public final class TabSyncObserver implements Observer {

    public final int actionId;
    public final BrushListGroupFragment tabHolder;

    public TabSyncObserver(BrushListGroupFragment tabHolder, int actionId) {
        this.actionId = actionId;
        this.tabHolder = tabHolder;
    }

    @Override
    public final void onChanged(Object param) {
        switch (actionId) {
            case 0:
                Integer index = (Integer) param;
                // The Integer is unboxed for this comparison, so it compares by value, and an
                // index already shown posts nothing. actionId 0 posts with mode 1; every other id
                // posts with mode 0.
                if (index != tabHolder.pager.getCurrentItem()) {
                    tabHolder.pager.post(new PageSelectRunnable(tabHolder, index, 1));
                }
                break;
            default:
                index = (Integer) param;
                if (index != tabHolder.pager.getCurrentItem()) {
                    tabHolder.pager.post(new PageSelectRunnable(tabHolder, index, 0));
                }
                break;
        }
    }

}
