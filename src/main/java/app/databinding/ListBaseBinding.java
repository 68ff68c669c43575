/*
 * Abstract binding that keeps final references to a ListView and a Toolbar and registers zero
 * observed fields with ViewDataBinding; subclasses such as OthersListBinding supply the dirty-flag
 * handling.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListBaseBinding extends ViewDataBinding {
    
    public final ListView listView;
    public final Toolbar toolbar;

    public ListBaseBinding(DataBindingComponent component, View rootObject, ListView listView,
                           Toolbar toolbar) {
        super((Object) component, rootObject, 0);
        this.listView = listView;
        this.toolbar = toolbar;
    }
}
