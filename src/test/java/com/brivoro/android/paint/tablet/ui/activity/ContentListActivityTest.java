/*
 * Exercises the community work list's search dialog as a guest. Each test opens the list from the
 * main screen, opens the dialog, picks a filter type by its spinner position and confirms with the
 * dialog's positive button. A keyword filter narrows the list, and the favourites filter sends a
 * guest to the welcome screen instead. Each test owns its server and stops it in finally.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** F2: the community work list, narrowed by a keyword in its search dialog. */
@RunWith(RobolectricTestRunner.class)
public class ContentListActivityTest {
  @Test
  public void keywordSearchShowsOnlyTheMatchingWorks() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl());
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonMoreOnline", "wait"));
      // Seen before the search, so its absence afterwards shows that the filter removed it.
      assertNotNull(app.find("Snow day"));
      app.run(List.of("click action_search"));
      ((Spinner) app.find("spinner_filter_type")).setSelection(1); // keyword
      app.step("type edittext_keyword cat");
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.run(List.of("wait"));
      assertNotNull(app.find("Night cat"));
      // A null from find means the work that does not match is gone from the list.
      assertNull(app.find("Snow day"));
    } finally {
      api.stop();
    }
  }

  @Test
  public void favouritesFilterAsksAGuestToLogIn() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl());
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonMoreOnline", "wait", "click action_search"));
      ((Spinner) app.find("spinner_filter_type")).setSelection(3); // favourites
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      app.settle();
      assertTrue(app.current() instanceof WelcomeActivity);
    } finally {
      api.stop();
    }
  }
}
