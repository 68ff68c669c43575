/*
 * Abstract binding for the tutorial screen that keeps final references to a close button, a
 * TabLayout named indicator and a ViewPager2, registering zero observed fields. TutorialBinding
 * adds the dirty-flag handling.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TutorialBaseBinding extends ViewDataBinding {
    
    public final ImageButton buttonClose;
    public final TabLayout indicator;
    public final ViewPager2 viewPager;

    public TutorialBaseBinding(DataBindingComponent component, View rootObject,
                               ImageButton buttonClose, TabLayout indicator,
                               ViewPager2 viewPager) {
        super((Object) component, rootObject, 0);
        this.buttonClose = buttonClose;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
