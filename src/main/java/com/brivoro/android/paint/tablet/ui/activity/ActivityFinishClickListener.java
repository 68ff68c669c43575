/*
 * Finishes the stored activity on click, casting it to the activity subclass chosen by the action
 * number.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

public final class ActivityFinishClickListener implements View.OnClickListener {

	public final int action;
	public final BaseActivity activity;

	public ActivityFinishClickListener(BaseActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Action and activity must match: 0 needs CreatorInfoActivity, 1 OperationGuideActivity, 2
		// OthersActivity, 3 PaidFunctionDetailActivity, and any other value
		// SkillUpWebViewActivity, or the cast throws ClassCastException.
		switch (action) {
			case 0: {
				((CreatorInfoActivity) activity).finish();
				break;
			}
			case 1: {
				((OperationGuideActivity) activity).finish();
				break;
			}
			case 2: {
				((OthersActivity) activity).finish();
				break;
			}
			case 3: {
				((PaidFunctionDetailActivity) activity).finish();
				break;
			}
			default: {
				((SkillUpWebViewActivity) activity).finish();
				break;
			}
		}
	}
}
