package com.brivoro.android.paint.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** A user's steps shared by the cloud-drive tests (P5): log in, open the gallery, tap rows and popup items. */
public final class CloudSteps {
  private CloudSteps() {}

  /** Logs in as mika through the app's login screen. */
  public static void login(AppLauncher app) throws Exception {
    app.launch(new Intent(app.app, LoginActivity.class));
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
  }

  /** What another device of the logged-in account sends to the API; returns the answer's body. */
  public static JsonNode post(ApiServer api, AppLauncher app, String path, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("X-Brivoro-Api-Key", ApiUtils.getToken(app.app));
    try (OutputStream o = c.getOutputStream()) {
      o.write(body.getBytes(StandardCharsets.UTF_8));
    }
    return new ObjectMapper().readTree(c.getInputStream()).path("body");
  }

  /** Opens My Gallery on the tab of that title. */
  public static void openGalleryTab(AppLauncher app, String tab) throws Exception {
    app.launch(new Intent(app.app, ArtworkListActivity.class));
    app.step("click " + tab);
    app.step("wait");
  }

  /** Picks an item of the popup menu that is showing, as a tap on it would. */
  public static void pickPopupItem(AppLauncher app, int id) throws Exception {
    PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
    app.settle();
  }

  /** The row of a list that shows the text, scrolled into view as a finger would. */
  public static View row(AppLauncher app, String listId, String text) throws Exception {
    AdapterView<?> list = (AdapterView<?>) app.find(listId);
    for (int p = 0; p < list.getCount(); p++) {
      list.setSelection(p);
      app.settle();
      list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
      list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
      for (int i = 0; i < list.getChildCount(); i++) {
        ArrayList<View> hits = new ArrayList<>();
        list.getChildAt(i).findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        if (!hits.isEmpty()) return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + text);
  }

  /** Puts the user's team over its storage quota: 1000 bytes allowed, a 5000-byte file stored. */
  public static void putTeamOverQuota(ApiServer api) {
    long team = api.store.userByEmail("mika@paint.example").primaryTeamId;
    api.store.get("teams", team).put("_quotaBytes", 1000);
    api.store.insert("versions", JsonNodeFactory.instance.objectNode().put("_teamId", team)).putObject("sourceFile").put("size", 5000);
  }

  /** Binds the list's next row before the titled row's thumbnail arrives, then delivers it; returns that row's preview. */
  public static ImageView deliverThumbnailAfterNextRowIsBound(AppLauncher app, String listId, String title) throws Exception {
    View row = row(app, listId, title);
    ImageView preview = row.findViewById(R.id.image_preview);
    preview.setImageDrawable(null);
    AdapterView<?> list = (AdapterView<?>) app.find(listId);
    list.getAdapter().getView(1, null, list);
    ((Target) row.getTag(R.id.image_preview)).onBitmapLoaded(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
    return preview;
  }

  /** Taps the row of a list that shows the text. */
  public static void tapRow(AppLauncher app, String listId, String text) throws Exception {
    View row = row(app, listId, text);
    AdapterView<?> list = (AdapterView<?>) row.getParent();
    int pos = list.getPositionForView(row);
    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    app.settle();
  }

  /** Types into the (id-less) text field of the dialog that is showing. */
  public static void typeInDialog(String text) {
    ((EditText) firstEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText(text);
  }

  private static View firstEditText(View v) {
    if (v instanceof EditText) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = firstEditText(((ViewGroup) v).getChildAt(i));
        if (f != null) return f;
      }
    }
    return null;
  }

  /** Opens the "more" menu of the gallery row that shows the text and picks an item of it. */
  public static void rowMenu(AppLauncher app, String listId, String text, int item) throws Exception {
    row(app, listId, text).findViewById(R.id.button_more).performClick();
    pickPopupItem(app, item);
    app.step("wait");
    app.settle();
  }

  /** Opens a never-saved cloud illustration from the illustrations tab (new-canvas size dialog: OK). */
  public static void openInEditor(AppLauncher app, String title) throws Exception {
    openGalleryTab(app, "Type illust");
    tapRow(app, "listViewIllustration", title);
    app.step("click OK");
    app.settle();
    app.step("wait");
    app.settle();
  }

  /**
   * Waits until the editor's background saves (e.g. the backup it makes when it is left) have ended,
   * so that no task of this test is still "running" in the shared document controller for the next.
   */
  public static void awaitEditorTasks(AppLauncher app) throws Exception {
    for (int i = 0; i < 15 && annotation.PaintDocumentController.INSTANCE.isAnyTaskRunning(); i++) {
      app.step("wait");
    }
    app.settle();
  }

  /** The editor's file menu: Save (to the cloud for a cloud canvas). */
  public static void saveFromEditor(AppLauncher app) throws Exception {
    app.step("click button_command_file_menu");
    pickPopupItem(app, R.id.popup_file_save);
    app.step("wait");
    app.settle();
  }
}
