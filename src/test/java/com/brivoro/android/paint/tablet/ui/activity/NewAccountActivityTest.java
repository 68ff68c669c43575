/*
 * Opens the sign-up screen on a fresh stub server before each test. The shared signUp helper fills
 * and submits the form, and each test then checks the server's user store and which activity is in
 * front. The second test relies on the stub already holding a user under the address it types.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G3: signing up through the app's own sign-up task, then its finish screen. */
@RunWith(RobolectricTestRunner.class)
public class NewAccountActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openSignUpScreen() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, NewAccountActivity.class));
  }

  @After
  public void stopServer() {
    api.stop();
  }

  /**
   * Types the same address twice, into the address field and its confirmation, ticks the agreement
   * box on the view itself, then submits, waits and settles.
   */
  private void signUp(String email) throws Exception {
    app.step("type edittext_nickname Aoi");
    app.step("type edittext_id " + email);
    app.step("type edittext_id_again " + email);
    app.step("type edittext_password painting7");
    ((CheckBox) app.find("check_agreement")).setChecked(true);
    app.step("click button_new_account");
    app.step("wait");
    app.settle();
  }

  @Test
  public void signUpCreatesTheAccountAndOpensTheFinishScreen() throws Exception {
    signUp("aoi@paint.example");
    assertNotNull(api.store.userByEmail("aoi@paint.example"));
    assertEquals(NewAccountFinishActivity.class, app.current().getClass());
  }

  @Test
  public void aTakenAddressIsRefused() throws Exception {
    signUp("ren@paint.example");
    // The stored name is still the stub's own, not the nickname typed, so the existing account was
    // left unchanged.
    assertEquals("Ren", api.store.userByEmail("ren@paint.example").name);
    assertEquals(NewAccountActivity.class, app.current().getClass());
    assertNull(org.robolectric.Shadows.shadowOf(app.current()).getNextStartedActivity());
  }
}
