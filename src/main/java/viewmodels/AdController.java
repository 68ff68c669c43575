package viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * Base of the view models that hold the canvas's interstitial ads.
 */
public abstract class AdController extends ViewModel {
}
