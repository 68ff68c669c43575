// Stand-in for the Google+ "+1" button (play-services-plus, not served; the service is gone).
// A plain empty view: initialize() connects it to nothing, so it shows no count and no button.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, int activityRequestCode) {
    }
}
