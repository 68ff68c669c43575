package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G5: a guest gets a visitor key from the server when the app starts. */
@RunWith(RobolectricTestRunner.class)
public class AllocateResultCallbackTest {
  private ApiServer api;

  @Before
  public void startServer() throws Exception {
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void startGivesTheGuestAVisitorKey() throws Exception {
    WelcomeActivityTest.startAtHome(api);
    assertTrue(api.log.contains("POST /auth-api/v1/allocate/"));
    assertFalse(AppUtils.getVisitorKey().isEmpty());
  }

  @Test
  public void aKeptVisitorKeyIsNotAskedForAgain() throws Exception {
    // Stored before start, under the preference key the app reads, so the start finds an existing
    // key.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("X_Brivoro_Visitor_Key", "visitor-1").commit();
    WelcomeActivityTest.startAtHome(api);
    assertFalse(api.log.contains("POST /auth-api/v1/allocate/"));
    assertEquals("visitor-1", AppUtils.getVisitorKey());
  }
}
