package com.brivoro.android.paint.tablet;

import android.os.Environment;
import com.brivoro.apistub.ApiServer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command's body (RunApp runs it; Robolectric needs a JUnit runner for its sandbox):
 * starts the API stand-in, points the app at it, starts the app from its launcher and runs the steps
 * of -Dsteps.file=FILE or -Dsteps="a;b;c".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp") // a tablet's screen: the app is made for tablets (values-sw600dp)
public class StartApp {
  @Test
  public void start() throws Exception {
    List<String> steps = new ArrayList<>();
    String file = System.getProperty("steps.file");
    if (file != null && !file.isEmpty()) steps.addAll(Files.readAllLines(Paths.get(file)));
    String inline = System.getProperty("steps");
    if (inline != null && !inline.isEmpty()) steps.addAll(Arrays.asList(inline.split(";")));
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher();
      app.showWindows = true;
      app.start(api.baseUrl()).run(steps);
    } finally {
      api.stop();
    }
  }
}
