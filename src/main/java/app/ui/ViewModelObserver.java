/*
 * Serves as a single LiveData Observer for four kinds of target, with kind deciding how the target
 * is cast and what is called. Kinds 0 to 2 react only when the new value is one specific enum
 * constant, compared by identity, and ignore every other value. Any other kind refreshes a
 * BrushPalette on every change.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.ui.widget.BrushPalette;

import app.paint.AdFeature;
import app.paint.CanvasAction;

public final class ViewModelObserver implements Observer {
    /**
     * Must match kind: CloudStorageFragment for 0, HomeFragment2 for 1, SdStorageFragment for 2
     * and BrushPalette for any other kind; a mismatch throws ClassCastException in onChanged.
     */
    public final Object target;
    public final int kind;

    public ViewModelObserver(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {

        switch(kind) {
            case 0:
                if (value == AdFeature.EXTERNAL_CLOUD_STORAGE) {
                    ((CloudStorageFragment)this.target).showRewardUnlocked();
                }
                break;
            case 1:
                if (value == CanvasAction.CONTINUE_CANVAS) {
                    ((HomeFragment2)this.target).continueCanvasAction.run();
                }
                break;
            case 2:
                if (value == AdFeature.FOLDER) {
                    ((SdStorageFragment)this.target).onRewardUnlocked();
                }
                break;
            // Refreshes whatever the new value is, including null.
            default:
                ((BrushPalette)this.target).refresh();
                break;
        }

    }
}
