/*
 * Holds one untyped LiveData state for the observers that share this ViewModel.
 */
package app.paint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DialogViewModel extends ViewModel {
    public final MutableLiveData state = new MutableLiveData<>();
}
