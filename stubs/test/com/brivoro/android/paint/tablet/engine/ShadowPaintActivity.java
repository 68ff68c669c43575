// Stands in for the native paint engine (libNativeLib.so, not built here): a Robolectric shadow of
// PaintActivity answering each of its `static native` methods from the in-memory EngineCanvas.
// Registered in src/test/resources/robolectric.properties (shadows=...), which also makes Robolectric
// instrument PaintActivity; its System.loadLibrary("NativeLib") call is then a no-op (Robolectric's
// interceptor for loadLibrary in instrumented classes). It draws nothing: bitmaps get the background
// colour. It extends ShadowActivity because PaintActivity is an Activity.
package com.brivoro.android.paint.tablet.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

@Implements(PaintActivity.class)
public class ShadowPaintActivity extends ShadowActivity {

    // Each editor's auto-save Timer runs until its onDestroy; AppLauncher.start() stops those that a
    // previous test left open, so that they don't post their backups into the next test.
    private static final List<ShadowPaintActivity> OPENED = new ArrayList<>();

    {
        OPENED.add(this);
    }

    public static void stopEditors() {
        for (ShadowPaintActivity s : OPENED) {
            PaintActivity a = (PaintActivity) s.realActivity;
            if (a != null && a.autoSaveTask != null) a.autoSaveTask.cancel();
        }
        OPENED.clear();
    }

    @Resetter
    public static void reset() {
        EngineCanvas.reset();
    }

    private static EngineCanvas c() {
        return EngineCanvas.get();
    }

    private static void fill(Bitmap b, int argb) {
        if (b != null && b.isMutable() && !b.isRecycled()) {
            b.eraseColor(argb);
        }
    }

    /** A value in unit 0 (pixels), 1 (centimetres) or 2 (inches), in inches. */
    private static double toInch(double value, int dpi, int unit) {
        if (unit == 1) return value / 2.54;
        if (unit == 2) return value;
        return dpi == 0 ? 0 : value / dpi;
    }

    /** Thumbnail size: the canvas scaled to at most 256 pixels a side. */
    private static int[] thumbOf(int[] size) {
        if (size == null || size[0] <= 0 || size[1] <= 0) return new int[] {1, 1};
        double s = Math.min(1.0, 256.0 / Math.max(size[0], size[1]));
        return new int[] {Math.max(1, (int) (size[0] * s)), Math.max(1, (int) (size[1] * s))};
    }

    private static int[] thumbSize() {
        return thumbOf(new int[] {c().width, c().height});
    }

    private static void convert(int type) {
        EngineCanvas.Layer l = c().activeLayer();
        if (l != null && l.type != type) {
            c().beforeEdit();
            l.type = type;
        }
    }

    /** Size of the text box: char size by the longest line and the line count. */
    private static int[] textSize() {
        EngineCanvas c = c();
        double ch = c.getDouble("TextCharSize", 24.0);
        int longest = 1;
        for (String s : c.textLines) longest = Math.max(longest, s.length());
        return new int[] {(int) (ch * longest), (int) (ch * Math.max(1, c.textLines.size()))};
    }

    /** Width and height from a PSD header ("8BPS", version, 6 reserved, channels, height, width). */
    private static int[] psdSize(String path) {
        if (path == null || !new File(path).isFile()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            if (in.readInt() != 0x38425053) return null;
            in.readShort();
            in.skipBytes(6);
            in.readShort();
            int h = in.readInt();
            int w = in.readInt();
            return new int[] {w, h};
        } catch (IOException e) {
            return null;
        }
    }

    /** A flat RGB PSD of the canvas size in the background colour. */
    private static boolean writePsd(String path) {
        EngineCanvas c = c();
        try (DataOutputStream out = new DataOutputStream(new java.io.BufferedOutputStream(new FileOutputStream(path)))) {
            out.writeInt(0x38425053);
            out.writeShort(1);
            out.write(new byte[6]);
            out.writeShort(3);
            out.writeInt(c.height);
            out.writeInt(c.width);
            out.writeShort(8);
            out.writeShort(3);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeShort(0);
            byte[] row = new byte[c.width];
            for (int ch = 0; ch < 3; ch++) {
                Arrays.fill(row, (byte) c.bg[ch]);
                for (int y = 0; y < c.height; y++) out.write(row);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected static void initialize(int width, int height, int dpi) {
        // The default background (set on the new-canvas screen before the editor starts) and the
        // tmp folder survive a re-initialisation; everything else starts fresh.
        EngineCanvas old = EngineCanvas.get();
        EngineCanvas.reset();
        EngineCanvas c = EngineCanvas.get();
        System.arraycopy(old.bg, 0, c.bg, 0, 3);
        c.checker = old.checker;
        c.tmpFolder = old.tmpFolder;
        c.newCanvas(width, height, EngineCanvas.TYPE_COLOR);
        c.dpi = dpi;
    }

    @Implementation
    protected static boolean nIsCurvePointMode() {
        return c().getBool("CurvePointMode", false);
    }

    @Implementation
    protected static boolean nIsPolylinePointMode() {
        return c().getBool("PolylinePointMode", false);
    }

    @Implementation
    protected static boolean nIsPolygonPointMode() {
        return c().getBool("PolygonPointMode", false);
    }

    @Implementation
    protected static void nSetCurvePointMode(boolean pointMode) {
        c().put("CurvePointMode", pointMode);
    }

    @Implementation
    protected static void nSetPolygonPointMode(boolean pointMode) {
        c().put("PolygonPointMode", pointMode);
    }

    @Implementation
    protected static void nSetPolylinePointMode(boolean pointMode) {
        c().put("PolylinePointMode", pointMode);
    }

    @Implementation
    protected static int nCurveBarHeight() {
        return c().getInt("CurveBarHeight", 40);
    }

    @Implementation
    protected static void nSetCurveBarHeight(int height) {
        c().put("CurveBarHeight", height);
    }

    @Implementation
    protected static float[] nClientToImage(float xClient, float yClient) {
        return c().clientToImage(xClient, yClient);
    }

    @Implementation
    protected static float[] nClientToImageView(float xClient, float yClient) {
        return c().clientToImage(xClient, yClient);
    }

    @Implementation
    protected static float[] nImageToClient(float x, float y) {
        return c().imageToClient(x, y);
    }

    @Implementation
    protected static float[] nImageToClientView(float x, float y) {
        return c().imageToClient(x, y);
    }

    @Implementation
    protected static void nNew(int width, int height) {
        c().newCanvas(width, height, EngineCanvas.TYPE_COLOR);
    }

    @Implementation
    protected static void nNew1(int width, int height) {
        c().newCanvas(width, height, EngineCanvas.TYPE_1BIT);
    }

    @Implementation
    protected static void nNew8(int width, int height) {
        c().newCanvas(width, height, EngineCanvas.TYPE_8BIT);
    }

    @Implementation
    protected static int nHeight() {
        return c().height;
    }

    @Implementation
    protected static int nWidth() {
        return c().width;
    }

    @Implementation
    protected static int nGetDpi() {
        return c().dpi;
    }

    @Implementation
    protected static void nSetDpi(int dpi) {
        c().dpi = dpi;
    }

    @Implementation
    protected static void nCanvasResize(int width, int height, int place) {
        c().resizeCanvas(width, height); c().put("CanvasResizePlace", place);
    }

    @Implementation
    protected static void nCanvasRotate(int angle) {
        c().rotateCanvas(angle);
    }

    @Implementation
    protected static void nCanvasResolution(int dpi, int flags) {
        // called with the new pixel width and height (CanvasSizeConfirmListener)
        c().resizeCanvas(dpi, flags);
    }

    @Implementation
    protected static void nCanvasTrim() {
        c().beforeEdit();
    }

    @Implementation
    protected static void nResize(int width, int height) {
        // the view (client) area of the canvas view, not the canvas
        c().put("ViewSize", new int[] {width, height});
    }

    @Implementation
    protected static double nCalcCmSize(double value, int dpi, int option) {
        return toInch(value, dpi, option) * 2.54;
    }

    @Implementation
    protected static double nCalcInchSize(double value, int dpi, int option) {
        return toInch(value, dpi, option);
    }

    @Implementation
    protected static int nCalcPixelSize(double value, int dpi, int option) {
        return (int) Math.round(toInch(value, dpi, option) * dpi);
    }

    @Implementation
    protected static void nSetFillRound(boolean sw, float typeNum) {
        c().put("FillRound", sw); c().put("FillRoundRate", typeNum);
    }

    @Implementation
    protected static void nSetSelectRound(boolean sw, float typeNum) {
        c().put("SelectRound", sw); c().put("SelectRoundRate", typeNum);
    }

    @Implementation
    protected static void nSetGradMode(int gradMode) {
        c().put("GradMode", gradMode);
    }

    @Implementation
    protected static void nSetGradFill(int gradFill) {
        c().put("GradFill", gradFill);
    }

    @Implementation
    protected static boolean nUseScriptMark() {
        return c().getBool("ScriptMarkMode", false);
    }

    @Implementation
    protected static void nSetScriptMarkMode(boolean sw) {
        c().put("ScriptMarkMode", sw); if (!sw) c().values.remove("ScriptMarkPoint");
    }

    @Implementation
    protected static void nScriptMarkPoint(float x, float y) {
        c().put("ScriptMarkPoint", new int[] {(int) x, (int) y});
    }

    @Implementation
    protected static boolean nGetScriptMarkMode() {
        return c().getBool("ScriptMarkMode", false);
    }

    @Implementation
    protected static int[] nGetScriptMarkPoint() {
        int[] p = (int[]) c().values.get("ScriptMarkPoint"); return p == null ? new int[] {-1, -1} : p.clone();
    }

    @Implementation
    protected static void nPushEmptyUndo() {
        c().pushEmptyUndo();
    }

    @Implementation
    protected static boolean nCanUndo() {
        return c().canUndo();
    }

    @Implementation
    protected static boolean nCanRedo() {
        return c().canRedo();
    }

    @Implementation
    protected static int nUndo(Bitmap dst) {
        int r = c().undo(); fill(dst, c().bgArgb()); return r;
    }

    @Implementation
    protected static void nTouchBegin(Bitmap dst, float x, float y, float pressure) {
        c().touching = true; c().put("TouchPoint", new float[] {x, y, pressure});
    }

    @Implementation
    protected static void nTouchMove(Bitmap dst, float x, float y, float pressure) {
        c().put("TouchPoint", new float[] {x, y, pressure});
    }

    @Implementation
    protected static void nTouchEnd(Bitmap dst, float x, float y, float pressure) {
        EngineCanvas c = c(); c.touching = false; c.put("TouchPoint", new float[] {x, y, pressure});
        EngineCanvas.Layer l = c.activeLayer();
        if (c.tool == 6) {
            c.selection = true;
        } else if (l != null && !l.locked && l.visible) {
            c.editActive();
        }
    }

    @Implementation
    protected static void nCancelBrush(Bitmap dst) {
        c().touching = false;
    }

    @Implementation
    protected static void nPaint(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nOpenBitmap(Bitmap src) {
        EngineCanvas c = c(); c.newCanvas(src.getWidth(), src.getHeight(), EngineCanvas.TYPE_COLOR); c.activeLayer().edits = 1;
    }

    @Implementation
    protected static void nSetPressureGamma(float gamma) {
        c().put("PressureGamma", gamma);
    }

    @Implementation
    protected static void nAddLayer() {
        c().addLayer(EngineCanvas.TYPE_COLOR);
    }

    @Implementation
    protected static void nAddLayer1() {
        c().addLayer(EngineCanvas.TYPE_1BIT);
    }

    @Implementation
    protected static void nAddLayer8(int depth) {
        c().addLayer(EngineCanvas.TYPE_8BIT);
    }

    @Implementation
    protected static void nDeleteLayer() {
        c().deleteLayer();
    }

    @Implementation
    protected static boolean nIsKomaExists(int koma) {
        return c().getBool("Koma" + koma, false);
    }

    @Implementation
    protected static void nClearLayer() {
        EngineCanvas c = c(); c.beforeEdit(); if (c.activeLayer() != null) c.activeLayer().edits = 0;
    }

    @Implementation
    protected static boolean nCanLayerAdd() {
        return c().layers.size() < EngineCanvas.MAX_LAYERS;
    }

    @Implementation
    protected static boolean nCanLayerMerge() {
        return c().active > 0;
    }

    @Implementation
    protected static boolean nCanLayerRemove() {
        return c().layers.size() > 1;
    }

    @Implementation
    protected static boolean nCanLayerUpper() {
        return c().active < c().layers.size() - 1;
    }

    @Implementation
    protected static boolean nCanLayerLower() {
        return c().active > 0;
    }

    @Implementation
    protected static void nLayerUpper() {
        c().layerUpper();
    }

    @Implementation
    protected static void nLayerLower() {
        c().layerLower();
    }

    @Implementation
    protected static void nLayerMerge() {
        c().mergeDown();
    }

    @Implementation
    protected static void nLayerMergeAll(boolean skipInvisible, boolean skipLocked, boolean flatten) {
        c().mergeAll(skipInvisible);
    }

    @Implementation
    protected static void nLayerCombineInFolder() {
        EngineCanvas c = c(); c.beforeEdit(); EngineCanvas.Layer l = c.activeLayer(); if (l != null) l.indent++;
        EngineCanvas.Layer folder = c.newLayer(EngineCanvas.TYPE_FOLDER); if (l != null) folder.indent = l.indent - 1;
        c.layers.add(c.active + 1, folder);
    }

    @Implementation
    protected static void nLayerMergeFolder() {
        EngineCanvas c = c(); EngineCanvas.Layer l = c.activeLayer(); if (l != null && l.type == EngineCanvas.TYPE_FOLDER) { c.beforeEdit(); l.type = EngineCanvas.TYPE_COLOR; }
    }

    @Implementation
    protected static void nLayerDuplicate() {
        c().duplicateLayer();
    }

    @Implementation
    protected static void nAddLayerFolder() {
        c().addLayer(EngineCanvas.TYPE_FOLDER);
    }

    @Implementation
    protected static void nAddLayerText() {
        c().addLayer(EngineCanvas.TYPE_TEXT);
    }

    @Implementation
    protected static void nAddHalftoneLayer(int screenType, int line, int density, boolean draft) {
        c().addLayer(EngineCanvas.TYPE_HALFTONE); c().put("HalftoneLayer", new Object[] {screenType, line, density, draft});
    }

    @Implementation
    protected static int nLayerMoveInFolder(int newPos) {
        return c().moveLayer(c().active, newPos);
    }

    @Implementation
    protected static int nLayerMoveMulti(int fromPos, int toPos, boolean delete) {
        return c().moveLayer(fromPos, toPos);
    }

    @Implementation
    protected static int nLayerMoveSingle(int fromPos, int toPos, boolean delete) {
        return c().moveLayer(fromPos, toPos);
    }

    @Implementation
    protected static void nLayerFlip(int horizontal) {
        c().editActive();
    }

    @Implementation
    protected static void nLayerConvert32() {
        convert(EngineCanvas.TYPE_COLOR);
    }

    @Implementation
    protected static void nLayerConvert1() {
        convert(EngineCanvas.TYPE_1BIT);
    }

    @Implementation
    protected static void nLayerConvert8() {
        convert(EngineCanvas.TYPE_8BIT);
    }

    @Implementation
    protected static boolean nIsLayerLocked(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? false : l.locked;
    }

    @Implementation
    protected static int nGetLayerAlpha(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? 0 : l.alpha;
    }

    @Implementation
    protected static int nGetLayerBlend(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? 0 : l.blend;
    }

    @Implementation
    protected static int nGetLayerColor(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? 0 : l.color;
    }

    @Implementation
    protected static int nGetLayerIndent(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? 0 : l.indent;
    }

    @Implementation
    protected static String nGetLayerName(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? "" : l.name;
    }

    @Implementation
    protected static int nGetLayerNum() {
        return c().layers.size();
    }

    @Implementation
    protected static boolean nGetLayerOpened(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? false : l.opened;
    }

    @Implementation
    protected static void nGetLayerThumb(int layer, Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static int[] nGetLayerThumbSize(int layer) {
        return thumbSize();
    }

    @Implementation
    protected static boolean nGetLayerVisible(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? false : l.visible;
    }

    @Implementation
    protected static boolean nGetLayerLockAlpha(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? false : l.lockAlpha;
    }

    @Implementation
    protected static boolean nGetLayerClipping(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? false : l.clipping;
    }

    @Implementation
    protected static int nGetLayerMaskType(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? 0 : l.maskType;
    }

    @Implementation
    protected static int nGetLayerType(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? 0 : l.type;
    }

    @Implementation
    protected static boolean nIsLayerDraft(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? false : l.draft;
    }

    @Implementation
    protected static boolean nGetDraft(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? false : l.draft;
    }

    @Implementation
    protected static void nSetLayerAlpha(int layer, int alpha, boolean linked) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.alpha = alpha;
        }
    }

    @Implementation
    protected static void nSetLayerBlend(int layer, int blend, boolean linked) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.blend = blend;
        }
    }

    @Implementation
    protected static void nSetLayerColor(int layer, int color) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.color = color;
        }
    }

    @Implementation
    protected static void nSetLayerDraft(int layer, boolean draft) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.draft = draft;
        }
    }

    @Implementation
    protected static void nSetLayerLocked(int layer, boolean locked) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.locked = locked;
        }
    }

    @Implementation
    protected static void nSetLayerLock(int layer, boolean locked) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.locked = locked;
        }
    }

    @Implementation
    protected static void nSetLayerVisible(int layer, boolean visible) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.visible = visible;
        }
    }

    @Implementation
    protected static void nSetLayerLockAlpha(int layer, boolean lockAlpha) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.lockAlpha = lockAlpha;
        }
    }

    @Implementation
    protected static void nSetLayerClipping(int layer, boolean clipping) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.clipping = clipping;
        }
    }

    @Implementation
    protected static void nSetLayerMaskType(int layer, boolean inverse, int maskType) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.maskType = maskType; l.maskInverse = inverse;
        }
    }

    @Implementation
    protected static boolean nLayerClippable(int layer) {
        EngineCanvas.Layer l = c().layer(layer); return l == null ? false : layer > 0 && l.type != EngineCanvas.TYPE_FOLDER;
    }

    @Implementation
    protected static void nSetLayerName(String name) {
        EngineCanvas.Layer l = c().activeLayer(); if (l != null) { c().changed = true; l.name = name; }
    }

    @Implementation
    protected static void nSetActiveLayer(int n) {
        c().setActive(n);
    }

    @Implementation
    protected static int nGetActiveLayer() {
        return c().active;
    }

    @Implementation
    protected static void nClearDirty() {
        c().put("Dirty", false);
    }

    @Implementation
    protected static int[] nGetDirty() {
        return new int[] {0, 0, c().width, c().height};
    }

    @Implementation
    protected static void nAddSelectedLayer(int layer) {
        c().selectedLayers.add(layer);
    }

    @Implementation
    protected static int[] nGetSelectedLayers() {
        EngineCanvas c = c();
        if (c.selectedLayers.isEmpty()) return new int[] {c.active};
        int[] r = new int[c.selectedLayers.size()]; int i = 0;
        for (int l : c.selectedLayers) r[i++] = l;
        return r;
    }

    @Implementation
    protected static void nSetLayerOpened(int layer, boolean opened) {
        EngineCanvas.Layer l = c().layer(layer);
        if (l != null) {
            c().changed = true;
            l.opened = opened;
        }
    }

    @Implementation
    protected static void nGetActiveLayerThumb(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbGauss(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbInverse(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbMosaic(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbMono(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbHue(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbUnsharpMask(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbChromaticAberration(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbWagara(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbMotionBlur(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbLensBlur(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbLineArt(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nGetActiveLayerThumbCustomNoise(TPerlinInfo info, Bitmap dst) {
        c().put("CustomNoise", info); fill(dst, c().bgArgb());
    }

    @Implementation
    protected static int[] nGetActiveLayerThumbSize() {
        return thumbSize();
    }

    @Implementation
    protected static void nSetFilterInverse(boolean inverse) {
        c().put("FilterInverse", inverse); c().editActive();
    }

    @Implementation
    protected static void nFilterChromaticAberration(int shift, int angle) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterChromaticAberrationPreview(int shift, int angle) {
        c().put("FilterPreview", "ChromaticAberration");
    }

    @Implementation
    protected static void nFilterCustomNoise(TPerlinInfo info) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterCustomNoisePreview(TPerlinInfo info) {
        c().put("FilterPreview", "CustomNoise");
    }

    @Implementation
    protected static void nFilterGauss(float radius) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterGaussPreview(float radius) {
        c().put("FilterPreview", "Gauss");
    }

    @Implementation
    protected static void nFilterHue(int hue, int saturation, int lightness) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterHuePreview(int hue, int saturation, int lightness) {
        c().put("FilterPreview", "Hue");
    }

    @Implementation
    protected static void nFilterLensBlur(int radius, double strength) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterLensBlurPreview(int radius, double strength) {
        c().put("FilterPreview", "LensBlur");
    }

    @Implementation
    protected static void nFilterLine(int threshold, int thickness, int color) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterLinePreview(int threshold, int thickness, int color) {
        c().put("FilterPreview", "Line");
    }

    @Implementation
    protected static void nFilterMono() {
        c().editActive();
    }

    @Implementation
    protected static void nFilterMonoPreview() {
        c().put("FilterPreview", "Mono");
    }

    @Implementation
    protected static void nFilterMosaic(int size) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterMosaicPreview(int size) {
        c().put("FilterPreview", "Mosaic");
    }

    @Implementation
    protected static void nFilterMotionBlur(int degree, int angle) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterTone(int[] red, int[] green, int[] blue) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterTonePreview(int[] red, int[] green, int[] blue) {
        c().put("FilterPreview", "Tone");
    }

    @Implementation
    protected static void nFilterUnsharpMask(double amount, int radius) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterUnsharpMaskPreview(double amount, int radius) {
        c().put("FilterPreview", "UnsharpMask");
    }

    @Implementation
    protected static void nFilterWagara(int pattern, int size, int angle, boolean flip, int red, int green, int blue) {
        c().editActive();
    }

    @Implementation
    protected static void nFilterWagaraPreview(int pattern, int size, int angle, boolean flip, int red, int green, int blue) {
        c().put("FilterPreview", "Wagara");
    }

    @Implementation
    protected static void nSetViewRotate(Bitmap dst, float rate) {
        c().viewRotate = rate; fill(dst, c().bgArgb());
    }

    @Implementation
    protected static float nViewRot() {
        return c().viewRotate;
    }

    @Implementation
    protected static float nGetViewRotate() {
        return c().viewRotate;
    }

    @Implementation
    protected static void nViewMove(float x, float y) {
        c().viewX += x; c().viewY += y;
    }

    @Implementation
    protected static float nViewZoom() {
        return c().viewZoom;
    }

    @Implementation
    protected static void nZoomFit() {
        EngineCanvas c = c(); c.viewX = 0; c.viewY = 0; c.viewZoom = 1f; c.viewRotate = 0;
    }

    @Implementation
    protected static void nViewReverse(Bitmap dst) {
        c().put("Mirror", !c().getBool("Mirror", false)); fill(dst, c().bgArgb());
    }

    @Implementation
    protected static void nInitSnap() {
        c().put("SnapMode", 0);
    }

    @Implementation
    protected static void nSetSnapMode(int i) {
        c().put("SnapMode", i);
    }

    @Implementation
    protected static int nGetSnapMode() {
        return c().getInt("SnapMode", 0);
    }

    @Implementation
    protected static String nGetSnapName(int savedSnap) {
        List<String> n = c().snapNames; return savedSnap >= 0 && savedSnap < n.size() ? n.get(savedSnap) : "";
    }

    @Implementation
    protected static int nGetSnapCount() {
        return c().snapNames.size();
    }

    @Implementation
    protected static int nGetSavedSnapMode(int savedSnap) {
        List<Integer> m = c().snapModes; return savedSnap >= 0 && savedSnap < m.size() ? m.get(savedSnap) : 0;
    }

    @Implementation
    protected static void nLoadSnap(int i) {
        List<Integer> m = c().snapModes; if (i >= 0 && i < m.size()) c().put("SnapMode", m.get(i));
    }

    @Implementation
    protected static void nSaveSnap(String name) {
        c().snapNames.add(name); c().snapModes.add(c().getInt("SnapMode", 0));
    }

    @Implementation
    protected static void nDeleteSnap(int savedSnap) {
        EngineCanvas c = c(); if (savedSnap >= 0 && savedSnap < c.snapNames.size()) { c.snapNames.remove(savedSnap); c.snapModes.remove(savedSnap); }
    }

    @Implementation
    protected static void nSetEllipseSnapButtons(Bitmap cancelButton, Bitmap reverseButton, Bitmap backButton, Bitmap rotateButton) {
        // nothing to keep: drawing only
    }

    @Implementation
    protected static int nGetEffectType() {
        return c().getInt("EffectType", 0);
    }

    @Implementation
    protected static int nGetEffectTypeIndex(int i) {
        return i;
    }

    @Implementation
    protected static void nSetEffectType(int effectType) {
        c().put("EffectType", effectType);
    }

    @Implementation
    protected static int nGetEffectWcPx() {
        return c().getInt("EffectWcPx", 0);
    }

    @Implementation
    protected static void nSetEffectWcPx(int i) {
        c().put("EffectWcPx", i);
    }

    @Implementation
    protected static int nGetEffectWcAlpha() {
        return c().getInt("EffectWcAlpha", 0);
    }

    @Implementation
    protected static void nSetEffectWcAlpha(int i) {
        c().put("EffectWcAlpha", i);
    }

    @Implementation
    protected static void nSetBrushScript(String fileName) {
        c().put("BrushScript", fileName);
    }

    @Implementation
    protected static void nSetBrushSize(float width) {
        c().put("BrushSize", width);
    }

    @Implementation
    protected static boolean nGetBrushIriNuki() {
        return c().getBool("BrushIriNuki", false);
    }

    @Implementation
    protected static void nSetBrushIriNuki(boolean enabled) {
        c().put("BrushIriNuki", enabled);
    }

    @Implementation
    protected static void nSetBrushMode(int i) {
        c().put("BrushMode", i);
    }

    @Implementation
    protected static void nSetBrushDraw(int lineType) {
        c().put("BrushDraw", lineType);
    }

    @Implementation
    protected static void nSetBrushSoftEdge(boolean enabled) {
        c().put("BrushSoftEdge", enabled);
    }

    @Implementation
    protected static void nSetBrushInterpolate(boolean enabled) {
        c().put("BrushInterpolate", enabled);
    }

    @Implementation
    protected static void nSetBrushPressWidth(boolean enabled) {
        c().put("BrushPressWidth", enabled);
    }

    @Implementation
    protected static void nSetBrushPressTrans(boolean enabled) {
        c().put("BrushPressTrans", enabled);
    }

    @Implementation
    protected static void nSetBrushAA(boolean enabled) {
        c().put("BrushAA", enabled);
    }

    @Implementation
    protected static void nSetBrushOpaque(float v) {
        c().put("BrushOpaque", v);
    }

    @Implementation
    protected static void nSetBrushCorrection(int lineCorrection) {
        c().put("BrushCorrection", lineCorrection);
    }

    @Implementation
    protected static void nSetBrushMinR(float v) {
        c().put("BrushMinR", v);
    }

    @Implementation
    protected static void nSetBrushScriptParams(String params, boolean enabled) {
        c().put("BrushScriptParams", new Object[] {params, enabled});
    }

    @Implementation
    protected static int nGetBrushScriptOptionCount() {
        return c().getInt("BrushOptionCount", 0);
    }

    @Implementation
    protected static double nGetBrushScriptDefaultSize() {
        return c().getDouble("BrushScriptDefaultSize", 10.0);
    }

    @Implementation
    protected static double nGetBrushScriptDefaultMinSize() {
        return c().getDouble("BrushScriptDefaultMinSize", 1.0);
    }

    @Implementation
    protected static int nGetBrushScriptOptionValue(int param, int def) {
        return c().getInt("BrushOption" + param, def);
    }

    @Implementation
    protected static void nSetBrushOption(int i, int param) {
        c().put("BrushOption" + i, param);
    }

    @Implementation
    protected static String nGetBrushScriptOptionName(int i) {
        return "option" + i;
    }

    @Implementation
    protected static void nClearBrushOption() {
        c().values.keySet().removeIf(k -> k.startsWith("BrushOption"));
    }

    @Implementation
    protected static void nSetBrushSnapEllipse(float x, float y) {
        c().put("BrushSnapEllipse", new Object[] {x, y});
    }

    @Implementation
    protected static void nSetBrushSnapRadial(float x, float y) {
        c().put("BrushSnapRadial", new Object[] {x, y});
    }

    @Implementation
    protected static void nSetBrushSnapPara(float v, float v1, float v2, float v3) {
        c().put("BrushSnapPara", new Object[] {v, v1, v2, v3});
    }

    @Implementation
    protected static void nSetBrushSnapVanish1(float v, float v1, float v2, float v3) {
        c().put("BrushSnapVanish1", new Object[] {v, v1, v2, v3});
    }

    @Implementation
    protected static void nSetBrushSnapVanish2(float v, float v1, float v2, float v3) {
        c().put("BrushSnapVanish2", new Object[] {v, v1, v2, v3});
    }

    @Implementation
    protected static boolean nHasBrushSnapVanish() {
        return c().values.containsKey("BrushSnapVanish1");
    }

    @Implementation
    protected static void nGetBrushPreview(Bitmap dst) {
        fill(dst, 0);
    }

    @Implementation
    protected static boolean nCanMultiBrushMdp(String resPath, String subFolder, int collection) {
        return resPath != null && new File(resPath).exists();
    }

    @Implementation
    protected static void nSetBrushMdp(String resPath, String file) {
        c().put("BrushMdp", new Object[] {resPath, file});
    }

    @Implementation
    protected static void nSetBrushBitmap(Bitmap src) {
        c().put("BrushBitmap", src);
    }

    @Implementation
    protected static float nGetBrushSize() {
        return c().getFloat("BrushSize", 10f);
    }

    @Implementation
    protected static void nGetViewCache(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static float[] nGetViewCacheSize(int screenX, int screenY) {
        return new float[] {c().width, c().height, 1f};
    }

    @Implementation
    protected static void nSetMultiThread(boolean mthread) {
        c().put("MultiThread", mthread);
    }

    @Implementation
    protected static void nMaterialPasteStart(float x, float y) {
        c().put("MaterialPaste", new float[] {x, y});
    }

    @Implementation
    protected static void nMaterialPasteCancel() {
        c().values.remove("MaterialPaste");
    }

    @Implementation
    protected static void nMaterialPasteFinish() {
        c().values.remove("MaterialPaste"); c().editActive();
    }

    @Implementation
    protected static void nMaterialPasteMoveTo(float x, float y, boolean b) {
        c().put("MaterialPasteMoveTo", new Object[] {x, y, b});
    }

    @Implementation
    protected static void nMaterialPasteZoomTo(double a, boolean b) {
        c().put("MaterialPasteZoomTo", new Object[] {a, b});
    }

    @Implementation
    protected static void nMaterialPasteRotTo(double a, boolean b) {
        c().put("MaterialPasteRotTo", new Object[] {a, b});
    }

    @Implementation
    protected static void nAddMaterial(Bitmap src, int x, int y) {
        c().editActive();
    }

    @Implementation
    protected static void nAddMaterialKoma(int x, int y, int width, int height, int duration, boolean clipping) {
        c().editActive(); c().put("Koma" + c().active, true);
    }

    @Implementation
    protected static void nMergeMaterial() {
        c().editActive();
    }

    @Implementation
    protected static void nSetMaterialOpIcon(int i, Bitmap src) {
        // nothing to keep: drawing only
    }

    @Implementation
    protected static void nSetMaterialOpIconDensity(double density) {
        // nothing to keep: drawing only
    }

    @Implementation
    protected static int nGetMaterialColor() {
        return c().getInt("MaterialColor", 0);
    }

    @Implementation
    protected static void nSetMaterialProp(int content, int color) {
        c().put("MaterialContent", content); c().put("MaterialColor", color);
    }

    @Implementation
    protected static int nGetMaterialWidth() {
        return c().getInt("MaterialWidth", 0);
    }

    @Implementation
    protected static void nSetMaterialImage32(Bitmap src, String resPath, boolean setTransparent) {
        c().put("MaterialWidth", src == null ? 0 : src.getWidth()); c().put("MaterialImage", resPath);
    }

    @Implementation
    protected static int nGetOverlayItemNum(int index) {
        return 0;
    }

    @Implementation
    protected static void nSetDivHeightUnit(int property) {
        c().put("DivHeightUnit", property);
    }

    @Implementation
    protected static void nSetDivHeightMargin(int property) {
        c().put("DivHeightMargin", property);
    }

    @Implementation
    protected static void nSetDivWidthUnit(int property) {
        c().put("DivWidthUnit", property);
    }

    @Implementation
    protected static void nSetDivWidthMargin(int property) {
        c().put("DivWidthMargin", property);
    }

    @Implementation
    protected static void nEventDivFrameRectN(int x, int y, int width, int height, int wcount, int hcount, int dpi) {
        c().editActive(); c().put("Koma" + c().active, true);
    }

    @Implementation
    protected static void nSetKomaKirara(boolean vertical, int lineWidth) {
        c().editActive(); c().put("Koma" + c().active, true);
    }

    @Implementation
    protected static boolean nIsSettingClicked(float x, float y, int displayWidth) {
        return false;
    }

    @Implementation
    protected static void nSetTextOffset(int newX, int newY) {
        c().textX = newX; c().textY = newY;
    }

    @Implementation
    protected static float[] nGetTextRectClientCoordinate() {
        EngineCanvas c = c(); int[] s = textSize();
        float[] lt = c.imageToClient(c.textX, c.textY), rb = c.imageToClient(c.textX + s[0], c.textY + s[1]);
        return new float[] {lt[0], lt[1], rb[0], lt[1], lt[0], rb[1], rb[0], rb[1]};
    }

    @Implementation
    protected static int[] nGetTextOffset() {
        return new int[] {c().textX, c().textY};
    }

    @Implementation
    protected static int[] nGetTextOffsetRightBottom() {
        int[] s = textSize(); return new int[] {c().textX + s[0], c().textY + s[1]};
    }

    @Implementation
    protected static void nSetText(Bitmap dst, String[] lines, int color, int align, boolean bold, boolean italic, boolean vertical, boolean aa, double charH, double letterSpacing, double lineSpacing, String font, int edge, double outline_width, double rotate, boolean outline_round, boolean edit) {
        // in the order the app passes them (ApiTask), which differs from the declaration's names
        EngineCanvas c = c(); c.textLines.clear(); if (lines != null) c.textLines.addAll(Arrays.asList(lines));
        c.put("TextColor", color); c.put("TextEdgeColor", edge); c.put("TextBold", bold); c.put("TextItalic", italic);
        c.put("TextAA", aa); c.put("TextColumn", vertical); c.put("TextCharSize", charH); c.put("TextLineMargin", lineSpacing);
        c.put("TextCharMargin", letterSpacing); c.put("Font", font); c.put("TextAlign", align); c.put("TextEdgeWidth", outline_width);
        c.put("TextRotate", rotate); c.put("TextEdgeRound", outline_round);
        EngineCanvas.Layer l = c.activeLayer();
        if (l != null && l.type == EngineCanvas.TYPE_TEXT) { c.beforeEdit(); l.text = String.join("\n", c.textLines); l.edits++; }
        fill(dst, c.bgArgb());
    }

    @Implementation
    protected static boolean nCanAddText(int newX, int newY) {
        return true;
    }

    @Implementation
    protected static int nGetTextAlign() {
        return c().getInt("TextAlign", 0);
    }

    @Implementation
    protected static double nGetTextCharSize() {
        return c().getDouble("TextCharSize", 24.0);
    }

    @Implementation
    protected static int nGetTextColor() {
        return c().getInt("TextColor", 0xFF000000);
    }

    @Implementation
    protected static double nGetTextCharMargin() {
        return c().getDouble("TextCharMargin", 0.0);
    }

    @Implementation
    protected static boolean nGetTextAA() {
        return c().getBool("TextAA", true);
    }

    @Implementation
    protected static double nGetTextRotate() {
        return c().getDouble("TextRotate", 0.0);
    }

    @Implementation
    protected static double nGetTextLineMargin() {
        return c().getDouble("TextLineMargin", 0.0);
    }

    @Implementation
    protected static double nGetTextEdgeWidth() {
        return c().getDouble("TextEdgeWidth", 0.0);
    }

    @Implementation
    protected static int nGetTextEdgeColor() {
        return c().getInt("TextEdgeColor", 0);
    }

    @Implementation
    protected static boolean nGetTextBold() {
        return c().getBool("TextBold", false);
    }

    @Implementation
    protected static boolean nGetTextItalic() {
        return c().getBool("TextItalic", false);
    }

    @Implementation
    protected static boolean nGetTextEdgeRound() {
        return c().getBool("TextEdgeRound", false);
    }

    @Implementation
    protected static boolean nGetTextColumn() {
        return c().getBool("TextColumn", false);
    }

    @Implementation
    protected static String nGetTextString() {
        return String.join("\n", c().textLines);
    }

    @Implementation
    protected static String nGetFont() {
        return c().getString("Font", "");
    }

    @Implementation
    protected static void nSetColor(int red, int green, int blue) {
        int[] k = c().color; k[0] = red; k[1] = green; k[2] = blue;
    }

    @Implementation
    protected static void nSetColorBG(int red, int green, int blue) {
        c().put("ColorBG", new Object[] {red, green, blue});
    }

    @Implementation
    protected static int[] nSpoitColor(int x, int y) {
        return c().bg.clone();
    }

    @Implementation
    protected static String nGetTmpFolder() {
        return c().tmpFolder;
    }

    @Implementation
    protected static void nSetTmpFolder(String tmpFolder) {
        c().tmpFolder = tmpFolder;
    }

    @Implementation
    protected static String nGetDropBoxApiKey() {
        return "";
    }

    @Implementation
    protected static void nSelectAll() {
        c().selection = true; c().put("SelectAll", true);
    }

    @Implementation
    protected static void nSelectClear() {
        c().selection = false; c().put("SelectAll", false);
    }

    @Implementation
    protected static void nSelectInverse() {
        EngineCanvas c = c();
        if (!c.selection) { c.selection = true; c.put("SelectAll", true); }
        else if (c.getBool("SelectAll", false)) { c.selection = false; c.put("SelectAll", false); }
    }

    @Implementation
    protected static boolean nSelectMoving() {
        return c().getBool("SelectTransform", false);
    }

    @Implementation
    protected static boolean nSelectTransforming() {
        return c().getBool("SelectTransform", false);
    }

    @Implementation
    protected static void nSelectCutCopyPaste(int mode, Bitmap dst) {
        EngineCanvas c = c();
        if (mode == 0) { c.put("Clipboard", true); c.editActive(); }
        else if (mode == 1) { c.put("Clipboard", true); }
        else if (mode == 2 && c.getBool("Clipboard", false)) { c.addLayer(EngineCanvas.TYPE_COLOR); c.activeLayer().edits = 1; }
        fill(dst, c.bgArgb());
    }

    @Implementation
    protected static void nSelectDrawingAlpha(int alpha) {
        c().put("SelectDrawingAlpha", alpha);
    }

    @Implementation
    protected static void nSetSelectMode(int mode) {
        c().put("SelectMode", mode);
    }

    @Implementation
    protected static void nSetSelectWandAA(boolean enabled) {
        c().put("SelectWandAA", enabled);
    }

    @Implementation
    protected static void nSetSelectWandType(int type) {
        c().put("SelectWandType", type);
    }

    @Implementation
    protected static void nSetWandExtend(int extend) {
        c().put("WandExtend", extend);
    }

    @Implementation
    protected static void nSetWandLeak(int leak) {
        c().put("WandLeak", leak);
    }

    @Implementation
    protected static float nGetSelectRoundRate() {
        return c().getFloat("SelectRoundRate", 0f);
    }

    @Implementation
    protected static void nFillSelectBorder(int width, int type) {
        c().editActive();
    }

    @Implementation
    protected static void nFillSelectPolygon(double[] xs, double[] ys, Bitmap dst) {
        c().selection = true;
    }

    @Implementation
    protected static void nFinishPolygon(Bitmap dst) {
        if (c().tool == 6) c().selection = true; else c().editActive();
    }

    @Implementation
    protected static void nSetLassoEraserAllLayers(boolean allLayers) {
        c().put("LassoEraserAllLayers", allLayers);
    }

    @Implementation
    protected static void nSetFillMode(int mode) {
        c().put("FillMode", mode);
    }

    @Implementation
    protected static void nSetFillAlpha(int alpha) {
        c().put("FillAlpha", alpha);
    }

    @Implementation
    protected static void nSetFillBucketLeak(int leak) {
        c().put("FillBucketLeak", leak);
    }

    @Implementation
    protected static void nSetFillBucketType(int type) {
        c().put("FillBucketType", type);
    }

    @Implementation
    protected static void nSetBucketExtend(int extend) {
        c().put("BucketExtend", extend);
    }

    @Implementation
    protected static float nGetFillRoundRate() {
        return c().getFloat("FillRoundRate", 0f);
    }

    @Implementation
    protected static void nFillPolygon(double[] xs, double[] ys, Bitmap dst) {
        c().editActive();
    }

    @Implementation
    protected static void nArrangeHeapBeforeSave() {
        // nothing to keep: drawing only
    }

    @Implementation
    protected static void nArrangeHeapAfterSave() {
        // nothing to keep: drawing only
    }

    /**
     * A timelapse frame at a snapshot, written at once (none is left pending): the canvas's plain
     * image as files/timelapse/<session>/<yyyyMMdd-HHmmss>-<n>.png, where the timelapse list and
     * player read it. The session is the id the editor saves as pref_timelapse_id on switching
     * timelapse on (PaintFragment.setTimelapse).
     */
    static void saveTimelapseFrame(EngineCanvas c) {
        Context app = RuntimeEnvironment.getApplication();
        String session = PreferenceManager.getDefaultSharedPreferences(app).getString("pref_timelapse_id", null);
        if (session == null) return;
        String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + String.format(Locale.US, "-%06d.png", ++timelapseFrames);
        c.saveImage(new File(app.getFilesDir(), "timelapse/" + session + "/" + name).getPath(), "png", false);
    }

    private static int timelapseFrames;

    @Implementation
    protected static int nGetCanvasSnapShotCount() {
        return c().getInt("SnapShotCount", 0);
    }

    @Implementation
    protected static boolean nSaveFirstCanvasSnapShot(String filename) {
        return c().saveImage(filename, "png", false);
    }

    @Implementation
    protected static boolean nSaveMDP(String resPath) {
        boolean ok = c().saveMdp(resPath); if (ok) c().changed = false; return ok;
    }

    @Implementation
    protected static boolean nOpenMDP(String resPath) {
        return c().openMdp(resPath);
    }

    @Implementation
    protected static void nGetThumbMDP(Bitmap bmp) {
        fill(bmp, c().bgArgb());
    }

    @Implementation
    protected static void nGetThumbMDPFull(String resPath, boolean rgba, int option, Bitmap dst) {
        Properties p = EngineCanvas.readMdp(resPath);
        int argb = rgba ? 0 : 0xFFFFFFFF;
        if (p != null && !rgba) { String[] b = p.getProperty("bg", "255,255,255").split(","); argb = 0xFF000000 | (Integer.parseInt(b[0]) << 16) | (Integer.parseInt(b[1]) << 8) | Integer.parseInt(b[2]); }
        fill(dst, argb);
    }

    @Implementation
    protected static int[] nGetThumbSizeMDP(String resPath) {
        return thumbOf(EngineCanvas.mdpSize(resPath));
    }

    @Implementation
    protected static int[] nGetThumbSizeMDPFull(String resPath) {
        int[] s = EngineCanvas.mdpSize(resPath); return s == null ? new int[] {1, 1} : s;
    }

    @Implementation
    protected static boolean nOpenPSD(String resPath) {
        int[] s = psdSize(resPath); if (s == null) return false; c().newCanvas(s[0], s[1], EngineCanvas.TYPE_COLOR); c().activeLayer().edits = 1; return true;
    }

    @Implementation
    protected static void nGetThumbPSD(Bitmap dst) {
        fill(dst, c().bgArgb());
    }

    @Implementation
    protected static int[] nGetThumbSizePSD(String resPath) {
        return thumbOf(psdSize(resPath));
    }

    @Implementation
    protected static boolean nSavePSD(String resPath) {
        return writePsd(resPath);
    }

    @Implementation
    protected static void nClearArtworkInfo() {
        EngineCanvas c = c(); c.artworkTitle = ""; c.artworkPageCount = 0; c.artworkPageId = 0; c.artworkId = 0; c.artworkUserId = 0;
    }

    @Implementation
    protected static void nSetArtworkInfo(String title, int pageCount, int pageId, int artworkId, int userId) {
        EngineCanvas c = c(); c.artworkTitle = title; c.artworkPageCount = pageCount; c.artworkPageId = pageId; c.artworkId = artworkId; c.artworkUserId = userId;
    }

    @Implementation
    protected static boolean nSavePNG(String resPath, boolean alpha) {
        return c().saveImage(resPath, "png", alpha);
    }

    @Implementation
    protected static void nClearEditOffset() {
        // nothing to keep: drawing only
    }

    @Implementation
    protected static int[] nGetImageSizeFromPNG(String filePath) {
        int[] s = EngineCanvas.imageSize(filePath); return s == null ? new int[] {0, 0} : s;
    }

    @Implementation
    protected static boolean nCanOpenMDP(String resPath) {
        return EngineCanvas.readMdp(resPath) != null;
    }

    @Implementation
    protected static int[] nGetCanvasSize(String filePath) {
        int[] s = EngineCanvas.mdpSize(filePath); if (s == null) s = EngineCanvas.imageSize(filePath); return s == null ? new int[] {0, 0} : s;
    }

    @Implementation
    protected static void nSetTool(int toolType) {
        c().tool = toolType;
    }

    @Implementation
    protected static boolean nSaveMDPWithOption(String resPath, boolean saveThumb) {
        boolean ok = c().saveMdp(resPath); if (ok) c().changed = false; return ok;
    }

    @Implementation
    protected static void nSetPixelGrid(boolean sw) {
        c().put("PixelGrid", sw);
    }

    @Implementation
    protected static void nSetIdentity(String identity) {
        c().identity = identity;
    }

    @Implementation
    protected static boolean nBrushing() {
        return c().touching;
    }

    @Implementation
    protected static void nSetCheckerBG(boolean checkOrTransparent) {
        c().checker = checkOrTransparent;
    }

    @Implementation
    protected static boolean nIsCheckerBG() {
        return c().checker;
    }

    @Implementation
    protected static boolean nChanged() {
        return c().changed;
    }

    @Implementation
    protected static int[] nGetDefaultBGColor() {
        return c().bg.clone();
    }

    @Implementation
    protected static void nSetDefaultBGColor(int red, int green, int blue, boolean checker) {
        EngineCanvas c = c(); c.bg[0] = red; c.bg[1] = green; c.bg[2] = blue; c.checker = checker; c.changed = true;
    }

    @Implementation
    protected static void nSetComicGuide(double outsideX, double outsideY, double insideX, double insideY, double bleed, double spine, int dpi, int type, boolean spread) {
        // in the order the app passes them; it shows the guide with nSetComicGuideVisible. Kept in
        // centimetres, as the app reads the guide back (nCalcPixelSize(.., 1)); type 4 (the comic
        // wizard's) gives pixels at the dpi
        double k = type == 4 && dpi > 0 ? nCalcCmSize(1, dpi, 0) : 1;
        EngineCanvas c = c(); c.comicInside[0] = insideX * k; c.comicInside[1] = insideY * k; c.comicOutside[0] = outsideX * k; c.comicOutside[1] = outsideY * k;
        c.comicSpine = spine * k; c.comicBleed = bleed * k; c.comicDent = dpi; c.comicCombi = spread ? 1 : 0; c.changed = true;
    }

    @Implementation
    protected static void nSetComicGuideVisible(boolean visible) {
        c().comicVisible = visible;
    }

    @Implementation
    protected static boolean nGetComicGuideVisible() {
        return c().comicVisible;
    }

    @Implementation
    protected static boolean nGetComicGuideIsSpread() {
        return c().comicCombi != 0;
    }

    @Implementation
    protected static double[] nGetComicGuideInside() {
        return c().comicInside.clone();
    }

    @Implementation
    protected static double[] nGetComicGuideOutside() {
        return c().comicOutside.clone();
    }

    @Implementation
    protected static double nGetComicGuideSpineWidth() {
        return c().comicSpine;
    }

    @Implementation
    protected static double nGetComicGuideNuritashi() {
        return c().comicBleed;
    }

    @Implementation
    protected static int nGetPlaneFigure() {
        return c().getInt("PlaneFigure", 0);
    }

    @Implementation
    protected static void nSetPlaneFigure(int shape) {
        c().put("PlaneFigure", shape);
    }

    @Implementation
    protected static void nSetQuickMaskMode(int mode) {
        c().put("QuickMaskMode", mode);
    }

    @Implementation
    protected static void nSetQuickMask(boolean onoff) {
        c().put("QuickMask", onoff);
    }

    @Implementation
    protected static boolean nQuickMask() {
        return c().getBool("QuickMask", false);
    }

    @Implementation
    protected static void nSetMeshTransFormHLink(boolean link) {
        c().put("MeshTransFormHLink", link);
    }

    @Implementation
    protected static void nSetMeshTransFormVLink(boolean link) {
        c().put("MeshTransFormVLink", link);
    }

    @Implementation
    protected static void nResetMeshTransForm() {
        c().values.remove("MeshTransParam");
    }

    @Implementation
    protected static void nSetMeshTransParam(int horizontal, int vertical) {
        c().put("MeshTransParam", new Object[] {horizontal, vertical});
    }

    @Implementation
    protected static void nClearRotMirror(Bitmap tmpBitmap) {
        c().viewRotate = 0; c().put("Mirror", false);
    }

    @Implementation
    protected static void nTransformView(Bitmap tmpBitmap, float xOffset, float yOffset, float zoom, float angle) {
        EngineCanvas c = c(); c.viewX = xOffset; c.viewY = yOffset; c.viewZoom = zoom; c.viewRotate = angle;
    }

    @Implementation
    protected static void nEndFilterMode() {
        c().values.remove("FilterPreview");
    }

    @Implementation
    protected static boolean nGetMoveActive() {
        return c().getBool("MoveActive", false);
    }

    @Implementation
    protected static void nSetMoveActive(boolean value) {
        c().put("MoveActive", value);
    }

    @Implementation
    protected static void nSetTimelapseEnabled(boolean value) {
        c().timelapse = value;
    }

    @Implementation
    protected static boolean nIsTimelapseEnabled() {
        return c().timelapse;
    }

    @Implementation
    protected static int nGetHalftoneType() {
        return c().getInt("HalftoneType", 0);
    }

    @Implementation
    protected static int nGetHalftoneTypeIndex(int def) {
        return c().getInt("HalftoneType", def);
    }

    @Implementation
    protected static int nGetHalftoneDensityType() {
        return c().getInt("HalftoneDensityType", 0);
    }

    @Implementation
    protected static int nGetHalftoneDensityValue() {
        return c().getInt("HalftoneDensityValue", 0);
    }

    @Implementation
    protected static int nGetHalftoneLine() {
        return c().getInt("HalftoneLine", 60);
    }

    @Implementation
    protected static void nSetHalftoneType(int type, int densityType, int densityValue, boolean keepCurvePoint) {
        EngineCanvas c = c(); c.put("HalftoneType", type); c.put("HalftoneDensityType", densityType); c.put("HalftoneDensityValue", densityValue); c.put("HalftoneKeepCurvePoint", keepCurvePoint);
    }

    @Implementation
    protected static void nKeyDownControl(Bitmap PaintBack) {
        c().put("ControlKey", true);
    }

    @Implementation
    protected static void nKeyDownControlEvent(Bitmap PaintBack) {
        c().put("ControlKey", true);
    }

    @Implementation
    protected static void nKeyUpControl(Bitmap PaintBack) {
        c().put("ControlKey", false);
    }

    @Implementation
    protected static void nKeyUpControlEvent(Bitmap PaintBack) {
        c().put("ControlKey", false);
    }

    @Implementation
    protected static void nKeyDownShift(Bitmap PaintBack) {
        c().put("ShiftKey", true);
    }

    @Implementation
    protected static void nKeyDownShiftEvent(Bitmap PaintBack) {
        c().put("ShiftKey", true);
    }

    @Implementation
    protected static void nKeyUpShift(Bitmap PaintBack) {
        c().put("ShiftKey", false);
    }

    @Implementation
    protected static void nKeyUpShiftEvent(Bitmap PaintBack) {
        c().put("ShiftKey", false);
    }

    @Implementation
    protected static void nSetGridEnable(boolean on) {
        c().put("GridEnable", on);
    }

    @Implementation
    protected static void nDoneSelectTransform() {
        c().put("SelectTransform", false); c().editActive();
    }

    @Implementation
    protected static boolean nCancelSelectTransform() {
        boolean was = c().getBool("SelectTransform", false); c().put("SelectTransform", false); return was;
    }

    @Implementation
    protected static void nBeginSelectTransform(int mode) {
        c().put("SelectTransform", true); c().put("SelectTransformMode", mode);
    }

    @Implementation
    protected static boolean nIsTouching() {
        return c().touching;
    }

    @Implementation
    protected static void nAnts(Bitmap bitmap) {
        // nothing to keep: drawing only
    }

    @Implementation
    protected static void nRefreshAnts(int width, int height) {
        // nothing to keep: drawing only
    }

    @Implementation
    protected static double[] nGetStrokePointsX(double[] orignal, double[] mode) {
        return orignal.clone();
    }

    @Implementation
    protected static double[] nGetStrokePointsY(double[] orignal, double[] mode) {
        return mode.clone();
    }

    @Implementation
    protected static void nGetBrushPreviewTransparent(Bitmap preview) {
        fill(preview, 0);
    }

    @Implementation
    protected static boolean nSelectExists() {
        return c().selection;
    }

    @Implementation
    protected static boolean nInMirror() {
        return c().getBool("Mirror", false);
    }

    @Implementation
    protected static void nEntrenchEffect() {
        c().editActive();
    }

    @Implementation
    protected static int nRedo(Bitmap dst) {
        int r = c().redo(); fill(dst, c().bgArgb()); return r;
    }

    @Implementation
    protected static void nSetAnchorRange(int unit) {
        c().put("AnchorRange", unit);
    }

    @Implementation
    protected static boolean nIsControlKeyDown() {
        return c().getBool("ControlKey", false);
    }

    @Implementation
    protected static void nSetTransformParse(boolean linked) {
        c().put("TransformParse", linked);
    }

    @Implementation
    protected static int[] nTransformAnchor() {
        EngineCanvas c = c(); float[] lt = c.imageToClient(0, 0), rb = c.imageToClient(c.width, c.height);
        return new int[] {(int) lt[0], (int) lt[1], (int) rb[0], (int) lt[1], (int) rb[0], (int) rb[1], (int) lt[0], (int) rb[1]};
    }

    @Implementation
    protected static void nSetSelectPenAA(boolean enabled) {
        c().put("SelectPenAA", enabled);
    }

    @Implementation
    protected static void nSetSelectAA(boolean enabled) {
        c().put("SelectAA", enabled);
    }

    @Implementation
    protected static void nSetFillAA(boolean enabled) {
        c().put("FillAA", enabled);
    }

    @Implementation
    protected static void nSetBucketAA(boolean enabled) {
        c().put("BucketAA", enabled);
    }

    @Implementation
    protected static void nFilterMotionBlurPreview(int degree, int angle) {
        c().put("FilterPreview", "MotionBlur");
    }

    @Implementation
    protected static void nFillBrush(double[] xa, double[] ya, int len, Bitmap tmpBitmap, boolean erase) {
        c().editActive();
    }

    @Implementation
    protected static void nRasterize(Bitmap bm, boolean with_back_color) {
        fill(bm, with_back_color ? c().bgArgb() : 0);
    }
}
