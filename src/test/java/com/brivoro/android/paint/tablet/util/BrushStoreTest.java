/*
 * Puts one extra brush material on the local server before the app starts: id 1, "Cloud pen", with
 * needAuthzWithSubscr true. It then skips the start screen and checks two things. First, the
 * editor's stored brush list carries that brush as premium. Second, drawing with it opens the
 * premium inducement dialog, and the reward unlock stays inactive. The screen qualifiers fix a
 * 411x891 dp window for the editor's layout.
 */
package com.brivoro.android.paint.tablet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C2: the paint editor's brushes follow the server's brush list; a premium one stays locked for an unpaid user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BrushStoreTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startWithAPremiumPenOnTheServer() throws Exception {
    // A static field keeps its value as long as its class stays loaded, so it is reset here before
    // each test starts the app.
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    ObjectNode pen = ApiServer.JSON.createObjectNode().put("id", 1).put("materialType", "brush").put("title", "Cloud pen")
        .put("description", "A premium pen").put("officialMaterialGroupId", 4).put("needAuthzWithSubscr", true)
        .put("createdAt", "2026-01-01T00:00:00.000Z").put("updatedAt", "2026-06-01T00:00:00.000Z");
    // The defaultSettings come from seeded material 231, deep-copied so that the new row does not
    // share one JSON node with the seeded row.
    pen.set("defaultSettings", api.store.table("materials").get(231L).get("defaultSettings").deepCopy());
    // The pen is inserted before the app starts, so the brush list the app first loads from the
    // server already contains it.
    api.store.insert("materials", pen);
    app = new AppLauncher().start(api.baseUrl());
    app.step("click button_skip");
    app.settle();
    app.step("wait");
  }

  @After
  public void stopServer() {
    api.stop();
    BrushUtils.setCurrentBrush(null); // the process ends: the premium brush chosen here is no one's current brush
  }

  /**
   * Reads the brush_list_normal JSON from preferences on each call and returns the brush whose
   * mArtworkId is 1, the id of the inserted pen, or null. Putting Long.valueOf(1) first means a
   * null mArtworkId just compares unequal.
   */
  private Brush pen() {
    for (Brush b : BrushUtils.jsonToBrushList(PrefUtils.getString(app.app, "brush_list_normal", null))) {
      if (Long.valueOf(1).equals(b.mArtworkId)) return b;
    }
    return null;
  }

  @Test
  public void theServersBrushListUpdatesTheEditorsBrush() throws Exception {
    assertEquals("Cloud pen", pen().mNameEn);
    assertTrue(pen().mIsPremium);
  }

  @Test
  public void drawingWithAPremiumBrushIsRefusedForAnUnpaidUser() throws Exception {
    app.step("click button_command_color_panel");
    app.step("wait");
    // The brush is picked by the title given on the server row.
    app.step("click Cloud pen");
    app.step("wait");
    View canvas = app.find("canvasview");
    long t = SystemClock.uptimeMillis();
    // DOWN at (100,100), a MOVE to (150,150) and an UP over 100 ms make a stroke, not a tap, which
    // is what the premium check is expected to stop.
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 150, 0));
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 150, 150, 0));
    app.step("wait");
    // The dialog is looked up in the paint fragment's child fragment manager, not in the
    // activity's own.
    assertTrue(((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("paint_fragment")
        .getChildFragmentManager().findFragmentByTag("PremiumInducementDialogFragment") != null);
    // the rewarded-ad unlock gets no ad, so the brush stays locked
    app.step("click button_reward");
    app.step("wait");
    assertFalse(BrushStore.isRewardActive(app.app));
  }
}
