package com.brivoro.android.paint.tablet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import app.paint.AdFeature;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * H5: the premium brush nag on the canvas, shown as the canvas shows it (PaintFragmentObserver
 * kind 5): no rewarded ad ever fills, so the reward stays off and a tap on it ends without one.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumInducementDialogFragmentTest {
  private ApiServer api;
  private AppLauncher app;
  private PremiumInducementDialogFragment dialog;

  @Before
  public void nagOnTheCanvas() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.step("back"); // closes the walkthrough over the first canvas
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    // the canvas comes back to the front, as the system brings it back when the walkthrough closes
    ActivityController<?> canvas = app.stack.get(app.stack.size() - 1);
    if (!((FragmentActivity) canvas.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      canvas.restart().resume();
    }
    Fragment paint = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("paint_fragment");
    dialog = PremiumInducementDialogFragment.newInstance(AdFeature.PREMIUM_BRUSH, R.string.premium_inducement_title_brush);
    dialog.show(paint.getChildFragmentManager(), "PremiumInducementDialogFragment");
    app.step("wait");
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void noAdFillsSoTheRewardStaysOffAndATapEarnsNothing() throws Exception {
    assertFalse(dialog.rewardButton.isEnabled());
    assertTrue(dialog.rewardCount > 0);
    app.step("click button_reward");
    app.step("wait");
    assertNull(dialog.getDialog());
    assertTrue(app.current() instanceof PaintActivity);
    assertEquals(0L, android.preference.PreferenceManager.getDefaultSharedPreferences(app.app)
        .getLong("pref_brush_reward_expired_at", 0L));
  }

  @Test
  public void premiumButtonOpensThePremiumScreen() throws Exception {
    app.step("click button_premium");
    app.settle();
    assertTrue(app.current() instanceof BillingActivity2);
  }
}
