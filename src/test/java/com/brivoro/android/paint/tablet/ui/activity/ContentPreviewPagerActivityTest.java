package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.GalleryFixture;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D6: the full-screen preview of the local works, opened from a work's menu, swiping between them. */
@RunWith(RobolectricTestRunner.class)
public class ContentPreviewPagerActivityTest {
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
  public void previewShowsTheChosenWorkAndSwipesToTheNext() throws Exception {
    GalleryFixture.returningUser(false);
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    app.step("click buttonMyGallery");
    app.settle();
    app.step("click button_more");
    GalleryFixture.choose(app, "popup_preview");
    assertTrue(app.current() instanceof ContentPreviewPagerActivity);
    ViewPager pager = (ViewPager) app.find("hackyViewPager");
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(GalleryFixture.NEWER, ((TextView) app.find("textViewName")).getText().toString());
    pager.setCurrentItem(1);
    app.settle();
    assertEquals(GalleryFixture.OLDER, ((TextView) app.find("textViewName")).getText().toString());
  }
}
