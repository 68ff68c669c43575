/*
 * Logs in, creates a comic and its pages through the drive API, and opens the comic from the
 * comics tab into ComicItemListActivity. Adding a page from the add menu must store a third page
 * on the server and grow the grid. Tapping a page must open PaintActivity, and the server log must
 * show a request for that page.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.ComicItemListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.apistub.ApiServer;
import com.brivoro.drive.api.json.resources.ComicItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E3: the pages of a cloud comic, opened from the comics tab. */
@RunWith(RobolectricTestRunner.class)
public class ComicItemListFragmentTest {
  private ApiServer api;

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void addMenuAddsAPageToTheComicOpenedFromTheList() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    // The comic id is needed both to create its items and to match them in the store.
    long comic = CloudSteps.post(api, app, "/drive-api/v1/comics/_create/", "{\"body\":{\"title\":\"Night bus\"}}").path("id").asLong();
    for (int i = 0; i < 2; i++) {
      CloudSteps.post(api, app, "/drive-api/v1/comics/" + comic + "/items/_create/", "{\"body\":{\"comicItemType\":\"page\"}}");
    }
    CloudSteps.openGalleryTab(app, "Type manga");
    CloudSteps.tapRow(app, "listViewComic", "Night bus");
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof ComicItemListActivity);

    app.step("click action_add");
    CloudSteps.pickPopupItem(app, R.id.popup_add);
    app.step("wait");
    app.settle();
    // The two pages created above plus the one added from the menu make 3 items whose _comicId is
    // this comic.
    assertEquals(3, api.store.find("comicitems", i -> i.path("_comicId").asLong() == comic).size());
    assertEquals(4, ((AdapterView<?>) app.find("gridviewComicItemList")).getCount()); // right-to-left: 2 spreads
  }

  @Test
  public void tappingAPageOpensThatPageOfTheComicInTheEditor() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    long comic = CloudSteps.post(api, app, "/drive-api/v1/comics/_create/", "{\"body\":{\"title\":\"Night bus\"}}").path("id").asLong();
    long page = CloudSteps.post(api, app, "/drive-api/v1/comics/" + comic + "/items/_create/", "{\"body\":{\"comicItemType\":\"page\"}}").path("id").asLong();
    CloudSteps.openGalleryTab(app, "Type manga");
    CloudSteps.tapRow(app, "listViewComic", "Night bus");
    app.step("wait");
    app.settle();
    AdapterView<?> grid = (AdapterView<?>) app.find("gridviewComicItemList");
    // The created page is looked up by id rather than by a fixed position, because its cell
    // depends on the spread layout; if no cell matches, nothing is clicked and the PaintActivity
    // check fails.
    for (int p = 0; p < grid.getCount(); p++) {
      if (Long.valueOf(page).equals(((ComicItem) grid.getItemAtPosition(p)).getId())) grid.performItemClick(grid.getChildAt(p), p, p);
    }
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    // Opening the page must have produced a request to this page's item path on the drive API.
    assertTrue(api.log.stream().anyMatch(l -> l.contains("/drive-api/v1/comics/" + comic + "/items/" + page + "/")));
  }
}
