/*
 * Opens the welcome screen on a fresh stub server before each test and signs in through other
 * services. The Google tests take the browser intent that the button starts, fetch the stub's
 * sign-in page by hand, and give the callback link back to the welcome screen as a new intent. The
 * Huawei tests fake the sign-in screen's result, then either log straight in or go through the SNS
 * sign-up form. The checks read the stored token, the stub's user store, toasts and the activity
 * in front.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.apistub.ApiServer;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G4: signing in through another service from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SnsAuthActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openWelcomeScreen() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, WelcomeActivity.class));
  }

  @After
  public void stopServer() {
    api.stop();
  }

  /** Taps the Google button and returns the sign-in page the app opened in the browser. */
  private String googlePage() throws Exception {
    app.step("click button_google");
    app.step("wait");
    // No browser runs; the started intent is taken from the shadow, and only its action and data
    // are used.
    Intent browser = shadowOf(app.current()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    return browser.getDataString();
  }

  /** The browser hands the callback link back to the welcome screen, which is on top (singleTop). */
  private void backFromBrowser(String callback) throws Exception {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(callback));
    // The top of the launcher's stack is paused, passed the intent through onNewIntent and
    // resumed, instead of a new activity being started.
    app.stack.get(app.stack.size() - 1).pause().newIntent(view).resume();
    app.step("wait");
    app.settle();
  }

  @Test
  public void googleSignInThroughTheBrowserLogsIn() throws Exception {
    HttpURLConnection page = (HttpURLConnection) new URL(googlePage()).openConnection();
    // Redirects are not followed, so the 302 and its Location header, the callback link, can be
    // read.
    page.setInstanceFollowRedirects(false);
    assertEquals(302, page.getResponseCode());
    backFromBrowser(page.getHeaderField("Location"));
    // The token that the app stored must belong to the stub's user with id 42.
    assertEquals(42L, api.store.userByToken(ApiUtils.getToken(app.app)).id);
  }

  @Test
  public void aCallbackTokenTheServerDidNotIssueIsRefused() throws Exception {
    googlePage();
    // The callback uses the app's own auth scheme but carries a token that the stub never issued.
    backFromBrowser(((WelcomeActivity) app.current()).getAuthScope() + "://auth/?token=forged");
    assertTrue(ApiUtils.getToken(app.app).isEmpty());
    assertTrue(ShadowToast.showedToast("The sign-in could not be verified. Please try again.(E100011)"));
    assertEquals(WelcomeActivity.class, app.current().getClass());
  }

  @Test
  public void aCallbackWithoutAStartedSignInIsNotSent() throws Exception {
    // The log is cleared first so that any request caused by the early callback would show up.
    api.log.clear();
    backFromBrowser(((WelcomeActivity) app.current()).getAuthScope() + "://auth/?token=early");
    assertTrue(ShadowToast.showedToast(app.app.getString(R.string.message_network_error)));
    assertTrue(api.log.isEmpty());
  }

  @Test
  public void facebookWithoutAConfiguredAppEndsOnTheWelcomeScreen() throws Exception {
    app.step("click button_facebook_ui");
    app.step("wait");
    app.settle();
    assertTrue(ApiUtils.getToken(app.app).isEmpty());
    assertEquals(WelcomeActivity.class, app.current().getClass());
  }

  /** The Huawei button (hidden on this build) opens its sign-in screen, which hands back this id token. */
  private void huaweiSignIn(String idToken) throws Exception {
    // The click is made on the view itself, which works even though the button is hidden.
    app.find("button_huawei").performClick();
    app.settle();
    Activity huawei = app.current();
    assertEquals(LoginToDeviceActivity.class, huawei.getClass());
    // The sign-in screen's result is set and the screen is finished by hand, returning the id
    // token as the ID_TOKEN extra.
    huawei.setResult(Activity.RESULT_OK, new Intent().putExtra("ID_TOKEN", idToken));
    huawei.finish();
    app.settle();
    app.step("wait");
    app.settle();
  }

  private void signUp(String nickname, String email) throws Exception {
    assertEquals(SnsSignUpActivity.class, app.current().getClass());
    app.step("type edittext_nickname " + nickname);
    app.step("type edittext_id " + email);
    ((CheckBox) app.find("check_agreement")).setChecked(true);
    app.step("click button_register");
    app.step("wait");
    app.settle();
  }

  @Test
  public void newHuaweiUserSignsUpOnTheSnsSignUpScreen() throws Exception {
    // This id token has no account in the stub, so the flow ends on the SNS sign-up form, unlike
    // the token used in the next test.
    huaweiSignIn("huawei-id-token-kai");
    signUp("Kai", "kai@paint.example");
    assertEquals(ApiUtils.getToken(app.app), api.store.userByEmail("kai@paint.example").token);
  }

  @Test
  public void huaweiUserWithAnAccountLogsStraightIn() throws Exception {
    huaweiSignIn("huawei-id-token-mika");
    assertEquals(42L, api.store.userByToken(ApiUtils.getToken(app.app)).id);
  }

  @Test
  public void snsSignUpWithATakenAddressIsRefused() throws Exception {
    huaweiSignIn("huawei-id-token-kai");
    // The address typed is one the stub already holds, so the sign-up is refused and no token is
    // stored.
    signUp("Kai", "ren@paint.example");
    assertTrue(ShadowToast.showedToast("This e-mail address is already registered.(E100001)"));
    assertEquals(SnsSignUpActivity.class, app.current().getClass());
    assertTrue(ApiUtils.getToken(app.app).isEmpty());
  }
}
