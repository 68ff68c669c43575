/*
 * Opens the paid-function detail page directly, with argument 4, against a local API server. It
 * checks that a rewarded ad request is made for the premium-function unit and that the reward
 * button shows but stays disabled. A tap on it sends another request and stores no reward date.
 * Setup marks the first-canvas flag and empties the recorded ad requests before anything launches.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import app.paint.AdFeature;
import app.paint.AdUnitIds;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.ui.activity.PaidFunctionDetailActivity;
import com.brivoro.apistub.ApiServer;
import com.google.android.gms.ads.AdRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * H5: the multi-layer lock's page (opened from the canvas's layer palette) offers a rewarded ad;
 * no ad ever fills, so its reward button stays off and a tap earns nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openTheLockPage() throws Exception {
    BrivoroPaintApp.paintActive = false;
    // commit() writes synchronously, so the flag is stored before the launcher starts any
    // activity.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).commit();
    // AdRequest.loads is static, so it is emptied to make the counts below reflect only this test.
    AdRequest.loads.clear();
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.launch(PaidFunctionDetailActivity.createIntent(app.app, 4));
    app.step("wait");
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void rewardButtonRunsTheRewardedAdButNoRewardIsEarned() throws Exception {
    String unit = "rewarded " + AdUnitIds.adUnitIds.get(AdFeature.PREMIUM_FUNCTION);
    assertTrue(AdRequest.loads.contains(unit));
    View reward = app.find("button_reward");
    assertTrue(reward.isShown());
    assertFalse(reward.isEnabled());
    // The count before the tap lets the check after it show that the tap sent at least one new
    // request.
    int loads = AdRequest.loads.size();
    app.step("click button_reward");
    app.step("wait");
    assertTrue(AdRequest.loads.size() > loads);
    // The default 0L is returned when the key is absent, so this passes only if no reward date was
    // stored.
    assertEquals(0L, PreferenceManager.getDefaultSharedPreferences(app.app).getLong("pref_reward_paint_premium_function_date", 0L));
    assertTrue(app.current() instanceof PaidFunctionDetailActivity);
  }
}
