/*
 * Dispatches clicks on the billing screen by action number. Most actions open a web page in the
 * browser, from a string resource or a fixed address; two open team pages through OpenWebUrlLoader
 * by key, one reloads purchases and one starts login.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class BillingClickListener implements View.OnClickListener {

	public final int action;
	public final BillingActivity2 activity;

	public BillingClickListener(BillingActivity2 activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Actions map as 0 login, 1 restore FAQ, 2 operation guide, 3 owned teams, 4 participating
		// teams, 5 purchase information, 6 support, 7 transaction law and 8 cloud info; 9 and any
		// other number open the team info page.
		switch (action) {
			case 0: {
				onLoginButton(activity);
				break;
			}
			case 1: {
				onShowRestoreFaq(activity);
				break;
			}
			case 2: {
				onOperationGuideLink(activity);
				break;
			}
			case 3: {
				onOwnedTeamsLink(activity);
				break;
			}
			case 4: {
				onParticipatingTeamsLink(activity);
				break;
			}
			case 5: {
				onBuyingInformationLink(activity);
				break;
			}
			case 6: {
				onBrivoroSupportLink(activity);
				break;
			}
			case 7: {
				onTransactionLawLink(activity);
				break;
			}
			case 8: {
				onLearnMoreLink(activity);
				break;
			}
			default: {
				onLearnMoreTeamLink(activity);
				break;
			}
		}
	}

	private void onLearnMoreTeamLink(BillingActivity2 activity) {
		AppUtils.openUrlBrowsable(activity, activity.getString(R.string.web_whats_team_url));
	}

	private void onLearnMoreLink(BillingActivity2 activity) {
		AppUtils.openUrlBrowsable(activity, activity.getString(R.string.web_whats_cloud_url));
	}

	private void onTransactionLawLink(BillingActivity2 activity) {
		AppUtils.openUrlBrowsable(activity, activity.getString(R.string.web_transaction_law_url));
	}

	private void onBrivoroSupportLink(BillingActivity2 activity) {
		AppUtils.openUrlBrowsable(activity, activity.getString(R.string.brivoro_support_url));
	}

	private void onBuyingInformationLink(BillingActivity2 activity) {
		// Calls loadPurchases with false and true instead of opening a page.
		activity.loadPurchases(false, true);
	}

	private void onParticipatingTeamsLink(BillingActivity2 activity) {
		// Passes the key "participating_teams" to OpenWebUrlLoader; the owned teams handler below
		// passes "owned_teams" instead.
		OpenWebUrlLoader.openUrl(activity, "participating_teams");
	}

	private void onOwnedTeamsLink(BillingActivity2 activity) {
		OpenWebUrlLoader.openUrl(activity, "owned_teams");
	}

	private void onOperationGuideLink(BillingActivity2 activity) {
		AppUtils.openUrlBrowsable(activity, "https://guide.example/guide/");
	}

	private void onShowRestoreFaq(BillingActivity2 activity) {
		AppUtils.openUrlBrowsable(activity, activity.getString(R.string.web_subsc_restore_faq));
	}

	private void onLoginButton(BillingActivity2 activity) {
		// Starts login for a result under request code 256 with false as the createIntent flag;
		// WelcomeClickListener uses the same code with true.
		activity.startActivityForResult(LoginActivity.createIntent(activity, false), 256);
	}
}
