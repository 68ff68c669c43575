/*
 * Click listener for SnsAuthActivity whose type picks the sign-in route. Types 0 and 1 store the
 * GOOGLE or TWITTER provider and start the shared auth flow. Type 2 opens the device login screen,
 * and any other type runs the Facebook login.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.facebook.login.LoginManager;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;

import java.util.Arrays;
import java.util.List;

public final class SnsAuthClickListener
	implements View.OnClickListener
{

	public final int type;
	public final SnsAuthActivity activity;

	public SnsAuthClickListener(SnsAuthActivity activity, int type)
	{
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		switch(type)
		{
		case 0:
		{
			AuthProvider authprovider = AuthProvider.GOOGLE;
			SnsAuthActivity snsauthactivity = activity;
			// The provider is stored on the activity before startSnsAuth is called with it.
			snsauthactivity.provider = authprovider;
			SnsAuthActivity.startSnsAuth(snsauthactivity);
			return;
		}

		case 1:
		{
			AuthProvider authprovider = AuthProvider.TWITTER;
			SnsAuthActivity snsauthactivity = activity;
			snsauthactivity.provider = authprovider;
			SnsAuthActivity.startSnsAuth(snsauthactivity);
			return;
		}

		case 2:
		{
			SnsAuthActivity snsauthactivity = activity;
			Application application = snsauthactivity.getApplication();
			// Request code 1537 identifies this screen's result when it returns to the activity.
			snsauthactivity.startActivityForResult(new Intent(application, LoginToDeviceActivity.class), 1537);
			return;
		}

		default:
		{
			// Logging out first drops any current session. The new login then asks only for the
			// email read permission.
			LoginManager.getInstance().logOut();
			LoginManager loginManager = LoginManager.getInstance();
			List permissions = Arrays.asList(new String[] {
				"email"
			});
			SnsAuthActivity snsauthactivity = activity;
			loginManager.logInWithReadPermissions(snsauthactivity, permissions);
			snsauthactivity.facebookLoginButton.performClick();
			return;
		}
		}
	}
}
