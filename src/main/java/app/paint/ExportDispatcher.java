package app.paint;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the interstitial gate of a canvas action. update prepares the gate for an action;
 * dispatch takes the action over only when an interstitial is ready, and posts the action to
 * exportEvents once it is done. When no interstitial is ready, dispatch returns false and the
 * caller runs the action itself.
 */
public class ExportDispatcher extends ViewModel implements ExportListener {

    public final MutableLiveData<CanvasAction> exportEvents = new MutableLiveData<>();

    /**
     * The action update prepared for, and whether an interstitial for it finished loading.
     */
    public CanvasAction preparedAction;
    public boolean adReady;

    @Override
    public void update(Context context, CanvasAction action) {
        preparedAction = action;
        adReady = false;
    }

    @Override
    public boolean dispatch(Activity activity, CanvasAction action) {
        if (!adReady || action != preparedAction) {
            return false;
        }
        adReady = false;
        exportEvents.postValue(action);
        return true;
    }
}
