/*
 * Runs StartApp once through JUnitCore from a plain main method, so the Robolectric sandbox starts
 * outside a test phase. It prints each failure's trace and a one-line verdict, then exits 0 on
 * success or 1 otherwise.
 */
package com.brivoro.android.paint.tablet;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric outside Maven's test phase (see run-app.sh). */
public final class RunApp {
  private RunApp() {}

  public static void main(String[] args) {
    // An explicit -D setting wins; only an unset property gets false.
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    if (args.length > 0) System.setProperty("steps.file", args[0]);
    Result r = new JUnitCore().run(StartApp.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.out.println(r.wasSuccessful() ? "app ran" : "app failed");
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
