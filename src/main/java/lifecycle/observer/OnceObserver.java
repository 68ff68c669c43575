package lifecycle.observer;

import androidx.lifecycle.Observer;

// Forwards a change only while pending is set, then clears it.
public final class OnceObserver implements Observer {

    public final Observer observer;

    public boolean pending;

    public OnceObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(Object t) {
        // pending starts false, so nothing passes until a caller sets it, and each set lets
        // exactly one change through.
        if(this.pending) {
            this.pending = false;
            this.observer.onChanged(t);
        }

    }

}
