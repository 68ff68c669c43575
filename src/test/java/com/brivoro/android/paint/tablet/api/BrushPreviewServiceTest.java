package com.brivoro.android.paint.tablet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivityTest;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B7: the editor binds the brush-preview service, which renders brush thumbnails through the engine. */
@RunWith(RobolectricTestRunner.class)
public class BrushPreviewServiceTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openEditorWithService() throws Exception {
    // the system's part of bindService: the service the manifest declares, created in this process
    Intent bind = new Intent(RuntimeEnvironment.getApplication(), BrushPreviewService.class);
    BrushPreviewService service = Robolectric.setupService(BrushPreviewService.class);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        bind, new ComponentName(RuntimeEnvironment.getApplication(), BrushPreviewService.class), service.onBind(bind));
    api = ApiServer.start();
    app = PaintActivityTest.openEditor(api);
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void boundServiceRendersABrushThumbnail() throws Exception {
    assertTrue(BrushUtils.isReadyPreviewService());
    Brush brush = BrushUtils.createEraser(app.app);
    AtomicReference<Object> result = new AtomicReference<>();
    BrushUtils.previewByService(app.app, brush, 300, 100, true, true, result::set);
    app.step("wait");
    assertEquals(BrushUtils.PreviewResultType.SUCCESS, result.get());
    assertTrue(new File(BrushUtils.getListPreviewPath(app.app, brush.mId)).isFile());
  }
}
