package image.curves;

/**
 * The tone curve's long-press action: deletes the control point being dragged.
 */
public final class CurveDeleteRunnable implements Runnable {

    public final CurveManager manager;

    public CurveDeleteRunnable(CurveManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.deleteDragPoint();
    }
}
