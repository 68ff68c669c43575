package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.AdUtils;
import com.brivoro.apistub.ApiServer;
import com.google.android.gms.ads.AdRequest;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** H6: ads are requested where the screens request them and fail quietly; a paid user gets none. */
@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {
  private ApiServer api;
  private SharedPreferences prefs;

  @Before
  public void firstStart() throws Exception {
    // a new process: no canvas open, the ad SDKs not set up yet
    BrivoroPaintApp.paintActive = false;
    ReflectionHelpers.<AtomicBoolean>getStaticField(AdUtils.class, "initialized").set(false);
    prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    AdRequest.loads.clear();
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
    List<Purchase> store = ReflectionHelpers.getStaticField(BillingClient.class, "testPurchases");
    store.clear();
  }

  /** First start: the canvas opens over the home screen; then the user closes it and asks for a new canvas. */
  private AppLauncher canvasThenNewCanvas() throws Exception {
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    app.step("wait");
    app.step("back");
    app.settle();
    app.launch(new Intent(app.app, CreateNewCanvasActivity.class));
    app.step("wait");
    return app;
  }

  @Test
  public void canvasAndNewCanvasRequestAdsThatFailQuietly() throws Exception {
    AppLauncher app = canvasThenNewCanvas();
    assertTrue(AdRequest.loads.stream().anyMatch(l -> l.startsWith("app-open ")));
    assertTrue(AdRequest.loads.contains("banner ca-app-pub-0000000000000000/0000000003"));
    assertTrue(AdRequest.loads.contains("interstitial <AD_UNIT_ID_INTERSTITIAL_CANVAS_CLOSE>"));
    assertTrue(AdRequest.loads.contains("banner ca-app-pub-0000000000000000/0000000002"));
    assertTrue(app.current() instanceof CreateNewCanvasActivity);
  }

  @Test
  public void aPaidUserGetsNoAdRequested() throws Exception {
    ReflectionHelpers.<List<Purchase>>getStaticField(BillingClient.class, "testPurchases")
        .add(new Purchase("{\"productId\":\"mdp_item_001\",\"purchaseToken\":\"t1\"}", "sig"));
    // a returning user who bought the no-ad item (a fresh install clears the flag until the store answers)
    prefs.edit().putBoolean("pref_buy_no_ad_item", true).putInt("version_code", 839).commit();
    canvasThenNewCanvas();
    assertEquals("[]", AdRequest.loads.toString());
  }
}
