/*
 * Runs later, for example when posted, and moves the owner's pager to the stored page. Both
 * branches call setCurrentItem with the same page, so the mode does not change the outcome.
 */
package app.ui;

/**
 * Switches the owner's pager to the given page
 */
public final class PageSelectRunnable implements Runnable {

    public final int mode;
    public final BrushListGroupFragment owner;
    /**
     * Unboxed when passed to setCurrentItem, so it must not be null when run executes.
     */
    public final Integer page;


    public PageSelectRunnable(BrushListGroupFragment f, Integer page, int selectingMode) {
        this.mode = selectingMode;
        this.owner = f;
        this.page = page;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                owner.pager.setCurrentItem(page);
                break;
            }
            default: {
                owner.pager.setCurrentItem(page);
                break;
            }
        }
    }
}
