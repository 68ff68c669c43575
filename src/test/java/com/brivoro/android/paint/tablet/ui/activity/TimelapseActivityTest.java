package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.util.AppUtils;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** B5: a played timelapse frame carries the watermark unless the user bought the no-ad item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelapseActivityTest {
  private final AppLauncher app = new AppLauncher();
  private File dir;

  @Before
  public void recordFrame() throws Exception {
    dir = new File(AppUtils.getTimelapseDir(app.app, "canvas-1"));
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "20260101-100000.png"));
  }

  /** The pixel of the shown frame in the top right corner, where the watermark goes. */
  private int cornerPixel() throws Exception {
    app.launch(new Intent(app.app, TimelapseActivity.class)
        .putExtra("UUID", "canvas-1").putExtra("title", "canvas-1").putExtra("dataDir", dir));
    Bitmap shown = ((BitmapDrawable) ((ImageView) app.find("timelapseImage")).getDrawable()).getBitmap();
    return shown.getPixel(40 - 4 - 12, 4 + 12);
  }

  @Test
  public void unpaidFrameIsWatermarked() throws Exception {
    assertNotEquals(0, cornerPixel());
  }

  @Test
  public void noAdBuyerGetsTheFrameWithoutWatermark() throws Exception {
    AppUtils.setBooleanPref(app.app, "pref_buy_no_ad_item", true);
    assertEquals(0, cornerPixel());
  }
}
