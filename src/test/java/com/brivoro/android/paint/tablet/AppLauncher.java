package com.brivoro.android.paint.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.android.internal.view.menu.MenuBuilder;
import com.brivoro.android.paint.tablet.engine.ShadowPaintActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import libcore.content.type.MimeMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a start: runs the app as a phone starts it (the Application, the manifest's
 * providers, the MAIN/LAUNCHER activity), follows each activity that the current one starts, prints
 * each screen's view tree with ids and texts and saves a PNG of it under target/screens/. Steps, one
 * a line: {@code click <id or text>}, {@code longclick <id or text>}, {@code type <id> <text>},
 * {@code back}, {@code menu <id>}, {@code pick <text>} (an item of the showing popup menu, list or
 * spinner), {@code seek <id> <value>} (a slider's track), {@code stroke <id>} (a finger stroke
 * across the view), {@code swipe <id> <page>} (a pager), {@code start <Activity> [extra=value ...]}
 * (data=<uri> sets the intent's data), {@code wait}.
 */
public final class AppLauncher {
  public final Application app = RuntimeEnvironment.getApplication();
  public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private int screens;
  /** The start tells each new screen's window that it is shown, as a phone's window manager does (animations wait for it). */
  public boolean showWindows;

  /** Points the app at the API stand-in (its base-URL setting), starts the providers and the launcher. */
  public AppLauncher start(String apiUrl) throws Exception {
    ShadowPaintActivity.stopEditors(); // editors a previous test left open
    if (apiUrl != null) {
      PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_url", apiUrl).commit();
    }
    // the system's part: bindService reaches the app's own (manifest) services and their onBind, and
    // the media provider takes the app's own file types into Downloads (the types of ExportOrUploadTask)
    System.setProperty("robolectric.bindRealServices", "true");
    MimeMap mimes = MimeMap.getDefault().buildUpon().addMimeMapping("image/vnd.firealpaca", "mdp")
        .addMimeMapping("image/vnd.adobe.photoshop", "psd").build();
    MimeMap.setDefaultSupplier(() -> mimes);
    ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    if (providers != null) {
      for (ProviderInfo p : providers) {
        Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
      }
    }
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return launch(launch);
  }

  /** Starts an activity as the system would, then follows what it starts. */
  public AppLauncher launch(Intent intent) throws Exception {
    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    System.out.println("== start " + cls.getSimpleName() + " " + intent);
    stack.add(shown(Robolectric.buildActivity(cls, intent).setup()));
    shadowOf(Looper.getMainLooper()).idle();
    show();
    return settle();
  }

  /** Idles the main looper, drops finished activities and starts the activities that were asked for. */
  public AppLauncher settle() throws Exception {
    for (int round = 0; round < 20; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      for (int i = stack.size() - 1; i > 0; i--) {
        if (stack.get(i).get().isFinishing()) deliverResult(stack.get(i).get(), stack.get(i - 1).get());
      }
      for (ActivityController<? extends Activity> c : stack) {
        if (c.get().isFinishing() && !c.get().isDestroyed()) c.close(); // pause, stop, destroy
      }
      stack.removeIf(c -> c.get().isDestroyed());
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next == null) {
        for (ActivityController<? extends Activity> c : stack) {
          if (next == null) next = shadowOf(c.get()).getNextStartedActivity();
        }
      }
      if (next == null) break;
      if (next.getComponent() == null) {
        System.out.println("== outside the app: " + next);
        continue;
      }
      String name = next.getComponent().getClassName();
      Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
      System.out.println("== start " + cls.getSimpleName() + " " + next);
      if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
      stack.add(shown(Robolectric.buildActivity(cls, next).setup()));
      shadowOf(Looper.getMainLooper()).idle();
      show();
    }
    if (!stack.isEmpty() && !current().isFinishing()) {
      ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
      if (!top.get().getWindow().getDecorView().isShown()) top.start().resume().visible();
      else if (top.get() instanceof androidx.lifecycle.LifecycleOwner && ((androidx.lifecycle.LifecycleOwner) top.get())
          .getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.CREATED) top.restart().resume(); // back on top after a stop
    }
    return this;
  }

  private ActivityController<? extends Activity> shown(ActivityController<? extends Activity> c) {
    if (showWindows) showWindow(c.get());
    return c;
  }

  /** The window manager tells a screen's window that it is shown, as on a phone; Robolectric leaves it app-invisible. */
  public static void showWindow(Activity a) {
    Object root = a.getWindow().getDecorView().getViewRootImpl();
    if (root != null) {
      ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }
  }

  /** Logs in through the app's own login screen (LoginActivity), as a user does. */
  public AppLauncher login(String id, String password) throws Exception {
    if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop(); // the screen below, until login ends
    launch(new Intent().setClassName(app, app.getPackageName() + ".ui.activity.LoginActivity"));
    step("type edittext_id " + id);
    step("type edittext_password " + password);
    step("click button_login");
    step("wait");
    return settle();
  }

  /** A finished activity that was started for a result hands it to the one below, as the system does. */
  private static void deliverResult(Activity done, Activity caller) {
    Object instrumentation = Shadow.extract(
        ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation"));
    Object request;
    try {
      request = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
          ReflectionHelpers.ClassParameter.from(Intent.class, done.getIntent()));
    } catch (NullPointerException notStarted) {
      return;
    }
    if ((int) ReflectionHelpers.getField(request, "requestCode") < 0) return; // a plain startActivity
    shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    System.out.println("== result " + shadowOf(done).getResultCode() + " of " + done.getClass().getSimpleName());
  }

  /**
   * Ends the screens of this run, newest first, as closing the app's task does: their timers
   * (the editor's auto-save tick) and bound services stop and reach no later test.
   */
  public void close() {
    for (int i = stack.size() - 1; i >= 0; i--) {
      try {
        stack.get(i).destroy();
      } catch (RuntimeException | Error e) {
        System.out.println("== close " + stack.get(i).get().getClass().getSimpleName() + ": " + e);
      }
    }
    stack.clear();
  }

  public Activity current() {
    return stack.get(stack.size() - 1).get();
  }

  /** Runs the steps, one a line; prints the screen after each. */
  public AppLauncher run(List<String> steps) throws Exception {
    for (String step : steps) {
      step = step.trim();
      if (step.isEmpty() || step.startsWith("#")) continue;
      System.out.println("== step: " + step);
      step(step);
      settle();
      show();
    }
    return this;
  }

  public void step(String step) throws Exception {
    String[] w = step.split("\\s+", 3);
    switch (w[0]) {
      case "click": {
        String target = step.substring(6).trim();
        View v = find(target);
        if (v == null) throw new IllegalStateException("no view " + target);
        if (!v.isClickable()) v = clickable(v); // a finger on a plain view taps what holds it (a list row)
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
          AdapterView<?> list = (AdapterView<?>) v.getParent(); // a list row: the list's item click
          int pos = list.getPositionForView(v);
          list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
          v.performClick();
        }
        break;
      }
      case "longclick":
        find(step.substring(10).trim()).performLongClick();
        break;
      case "type":
        ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
        break;
      case "back":
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else current().onBackPressed();
        break;
      case "pick":
        pick(step.substring(5).trim());
        break;
      case "seek": {
        View v = find(w[1]);
        SeekBar s = v instanceof SeekBar ? (SeekBar) v : child(v, SeekBar.class);
        float x = s.getPaddingLeft() + (s.getWidth() - s.getPaddingLeft() - s.getPaddingRight())
            * (Integer.parseInt(w[2]) - s.getMin()) / (float) (s.getMax() - s.getMin());
        touch(s, new float[] {x, x}, new float[] {s.getHeight() / 2f, s.getHeight() / 2f});
        break;
      }
      case "stroke": {
        View v = find(w[1]);
        float[] x = new float[9], y = new float[9];
        for (int k = 0; k < 9; k++) {
          x[k] = v.getWidth() * (0.3f + 0.05f * k);
          y[k] = v.getHeight() * (0.3f + 0.05f * k);
        }
        touch(v, x, y);
        break;
      }
      case "swipe":
        ReflectionHelpers.callInstanceMethod(find(w[1]), "setCurrentItem",
            ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(w[2])));
        break;
      case "menu":
        shadowOf(current()).clickMenuItem(app.getResources().getIdentifier(w[1], "id", app.getPackageName()));
        break;
      case "start": {
        String[] a = step.split("\\s+");
        String name = a[1].contains(".") ? a[1] : app.getPackageName() + ".ui.activity." + a[1];
        Intent i = new Intent().setClassName(app, name);
        for (int k = 2; k < a.length; k++) {
          String[] kv = a[k].split("=", 2);
          if (kv[0].equals("data")) i.setData(Uri.parse(kv[1]));
          else i.putExtra(kv[0], kv[1]);
        }
        launch(i);
        break;
      }
      case "wait":
        for (int k = 0; k < 20; k++) {
          Thread.sleep(100);
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        break;
      default:
        throw new IllegalArgumentException("unknown step " + step);
    }
  }

  /** Picks the item of this text in the showing popup menu, else in a list or spinner of the dialog or screen. */
  private void pick(String text) {
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    MenuItem item = popup != null && shadowOf(popup).isShowing() ? item(popup.getMenu(), text) : null;
    if (item != null) {
      ((MenuBuilder) popup.getMenu()).performItemAction(item, 0);
      popup.dismiss();
      return;
    }
    for (View root : roots()) {
      List<AdapterView<?>> lists = new ArrayList<>();
      lists(root, lists);
      for (AdapterView<?> list : lists) {
        for (int pos = 0; pos < list.getCount(); pos++) {
          if (!text.equals(String.valueOf(list.getItemAtPosition(pos)))) continue;
          if (list instanceof Spinner) ((Spinner) list).setSelection(pos, false);
          else list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
          return;
        }
      }
    }
    throw new IllegalStateException("no item " + text);
  }

  private static MenuItem item(Menu menu, String text) {
    for (int i = 0; i < menu.size(); i++) {
      MenuItem m = menu.getItem(i);
      MenuItem found = text.equals(String.valueOf(m.getTitle())) ? m : m.hasSubMenu() ? item(m.getSubMenu(), text) : null;
      if (found != null) return found;
    }
    return null;
  }

  private static void lists(View v, List<AdapterView<?>> out) {
    if (v instanceof AdapterView && v.isShown()) out.add((AdapterView<?>) v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }
  }

  private static <T extends View> T child(View v, Class<T> cls) {
    if (cls.isInstance(v)) return cls.cast(v);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      T found = child(((ViewGroup) v).getChildAt(i), cls);
      if (found != null) return found;
    }
    return null;
  }

  /** A finger down at the first point, moving through the others, up at the last (view coordinates). */
  private static void touch(View v, float[] x, float[] y) {
    long down = SystemClock.uptimeMillis();
    for (int k = 0; k < x.length; k++) {
      int action = k == 0 ? MotionEvent.ACTION_DOWN : k == x.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      MotionEvent e = MotionEvent.obtain(down, down + 10L * k, action, x[k], y[k], 0);
      v.dispatchTouchEvent(e);
      e.recycle();
    }
  }

  /** A view of the showing dialog, else of the current screen, by id name or by its text. */
  public View find(String target) {
    for (View root : roots()) {
      int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
      View v = id != 0 ? findShownId(root, id) : null; // a finger finds the view that shows
      if (v == null && id != 0) v = root.findViewById(id);
      if (v == null) v = findText(root, target);
      if (v != null) return v;
    }
    return null;
  }

  private static View findShownId(View v, int id) {
    if (v.getId() == id && v.isShown()) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View f = findShownId(((ViewGroup) v).getChildAt(i), id);
      if (f != null) return f;
    }
    return null;
  }

  private static View findText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = findText(g.getChildAt(i), text);
        if (f != null) return f.isClickable() || !(f.getParent() instanceof View) ? f : clickable(f);
      }
    }
    return null;
  }

  private static View clickable(View v) {
    View c = v;
    while (!c.isClickable() && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) {
      c = (View) c.getParent();
    }
    return c.isClickable() || c.getParent() instanceof AdapterView ? c : v;
  }

  private List<View> roots() {
    List<View> roots = new ArrayList<>();
    Dialog d = dialog();
    if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
    if (!stack.isEmpty()) roots.add(current().getWindow().getDecorView());
    return roots;
  }

  /** The newest showing dialog of the current screen; a dialog of a screen below is not on top. */
  private Dialog dialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0 && !stack.isEmpty(); i--) {
      Context c = shown.get(i).getContext();
      while (c instanceof ContextWrapper && c != current()) c = ((ContextWrapper) c).getBaseContext();
      if (shown.get(i).isShowing() && c == current()) return shown.get(i);
    }
    return null;
  }

  /** Prints the view tree of the current screen (and a showing dialog) and saves a PNG of each. */
  public void show() throws Exception {
    if (stack.isEmpty() || current().isFinishing()) return;
    String name = current().getClass().getSimpleName();
    for (View root : roots()) {
      System.out.println("== screen " + name + (root == current().getWindow().getDecorView() ? "" : " (dialog)"));
      dump(root, "");
      if (root.getWidth() > 0 && root.getHeight() > 0) {
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screens.dir", "target/screens"),
            String.format("%02d-%s.png", ++screens, name));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(out)) {
          bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("== saved " + out.getPath());
      }
    }
  }

  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = "";
    if (v.getId() != View.NO_ID) {
      try {
        id = " #" + v.getResources().getResourceEntryName(v.getId());
      } catch (RuntimeException e) {
        id = " #" + Integer.toHexString(v.getId());
      }
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
