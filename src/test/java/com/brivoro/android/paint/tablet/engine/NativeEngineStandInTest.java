package com.brivoro.android.paint.tablet.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The native engine stand-in (ShadowPaintActivity, registered in robolectric.properties): the
 * library load does not fail, getters return what setters and actions set, and canvas files and
 * PNG exports are written and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeEngineStandInTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void layersUndoRedoAndValues() {
        PaintActivity.nNew(800, 600);
        PaintActivity.nSetDpi(300);
        assertEquals(800, PaintActivity.nWidth());
        assertEquals(300, PaintActivity.nGetDpi());
        assertEquals(1, PaintActivity.nGetLayerNum());
        assertFalse(PaintActivity.nCanUndo());

        PaintActivity.nAddLayer();
        PaintActivity.nSetLayerName("ink");
        PaintActivity.nSetLayerVisible(1, false);
        PaintActivity.nSetLayerAlpha(1, 128, false);
        assertEquals(2, PaintActivity.nGetLayerNum());
        assertEquals(1, PaintActivity.nGetActiveLayer());
        assertEquals("ink", PaintActivity.nGetLayerName(1));
        assertFalse(PaintActivity.nGetLayerVisible(1));
        assertEquals(128, PaintActivity.nGetLayerAlpha(1));

        PaintActivity.nUndo(null);
        assertEquals(1, PaintActivity.nGetLayerNum());
        assertTrue(PaintActivity.nCanRedo());
        PaintActivity.nRedo(null);
        assertEquals(2, PaintActivity.nGetLayerNum());

        PaintActivity.nSetBrushSize(12.5f);
        assertEquals(12.5f, PaintActivity.nGetBrushSize(), 0f);
        PaintActivity.nSaveSnap("grid");
        assertEquals(1, PaintActivity.nGetSnapCount());
        assertEquals("grid", PaintActivity.nGetSnapName(0));
        PaintActivity.nSetComicGuide(18.2, 25.7, 21.0, 29.7, 0.5, 0.3, 0, 0, true);
        assertArrayEquals(new double[] {18.2, 25.7}, PaintActivity.nGetComicGuideInside(), 0.0);
        assertTrue(PaintActivity.nGetComicGuideVisible());
    }

    @Test
    public void canvasFileAndExport() throws Exception {
        PaintActivity.nNew(640, 480);
        PaintActivity.nSetDefaultBGColor(10, 20, 30, false);
        PaintActivity.nAddLayer();
        PaintActivity.nSetLayerName("line");
        File mdp = new File(tmp.getRoot(), "work.mdp");
        assertTrue(PaintActivity.nSaveMDP(mdp.getPath()));
        assertFalse(PaintActivity.nChanged());

        PaintActivity.nNew(10, 10);
        assertTrue(PaintActivity.nCanOpenMDP(mdp.getPath()));
        assertArrayEquals(new int[] {640, 480}, PaintActivity.nGetCanvasSize(mdp.getPath()));
        assertTrue(PaintActivity.nOpenMDP(mdp.getPath()));
        assertEquals(480, PaintActivity.nHeight());
        assertEquals("line", PaintActivity.nGetLayerName(1));
        assertArrayEquals(new int[] {10, 20, 30}, PaintActivity.nGetDefaultBGColor());

        File png = new File(tmp.getRoot(), "work.png");
        assertTrue(PaintActivity.nSavePNG(png.getPath(), false));
        assertArrayEquals(new int[] {640, 480}, PaintActivity.nGetImageSizeFromPNG(png.getPath()));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        PaintActivity.nPaint(bitmap);
        assertEquals(0xFF0A141E, bitmap.getPixel(1, 1));
    }
}
