/*
 * Drives LoginActivity through typed fields and a click, against a local API server. Correct
 * credentials store a token that the server maps to user 42. A wrong password leaves the stored
 * token empty. An empty password shows the app's message and sends nothing. The server log is
 * cleared after the screen opens, so that only requests made by the login count.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G2: logging in with an e-mail address and a password through the app's own login task. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openLoginScreen() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, LoginActivity.class));
    // Cleared after the launch so that requests made while starting do not break the empty-log
    // check.
    api.log.clear();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  /**
   * Types both fields, clicks login, then waits so the background login task can finish before any
   * check.
   */
  private void login(String id, String password) throws Exception {
    app.step("type edittext_id " + id);
    app.step("type edittext_password " + password);
    app.step("click button_login");
    app.step("wait");
  }

  @Test
  public void loginStoresTheTokenTheServerIssued() throws Exception {
    login("mika@paint.example", "drawing42");
    String token = ApiUtils.getToken(app.app);
    assertFalse(token.isEmpty());
    // 42 is the id the server holds for this e-mail, which proves the token is that user's.
    assertEquals(42L, api.store.userByToken(token).id);
  }

  @Test
  public void wrongPasswordIsRefusedAndNoTokenIsStored() throws Exception {
    login("mika@paint.example", "not-the-password");
    // An empty string rather than null, since isEmpty is called on the result directly.
    assertTrue(ApiUtils.getToken(app.app).isEmpty());
  }

  @Test
  public void emptyFieldGetsTheAppsMessageAndSendsNothing() throws Exception {
    login("mika@paint.example", "");
    assertTrue(ShadowToast.showedToast(app.app.getString(R.string.message_input_mailaddress_password)));
    assertTrue(api.log.isEmpty());
  }
}
