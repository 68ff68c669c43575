package app.paint;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

/**
 * The rewarded-ad view model of the premium brush dialog: as AdViewModel, but premium means the
 * stored premium state that unlocks the premium brushes.
 */
public class PremiumBrushViewModel extends AdViewModel {
    @Override
    public boolean isPremium() {
        return PreferenceUtil.hasPremium(BrivoroPaintApp.appContext);
    }
}
