// Stands in for the state held by the native paint engine (libNativeLib.so), which is not built here.
// A plain in-memory canvas: size, dpi, layers (name, visibility, opacity, blend, lock, ...), colours,
// tool and brush values, selection, undo/redo, text, snaps and comic guide. It draws nothing: bitmaps
// it fills get the background colour. Canvas files (.mdp) are a small properties file of its own,
// exported PNG/JPEG are real image files of the canvas size in the background colour.
package com.brivoro.android.paint.tablet.engine;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Keeps only the numbers and flags the native engine reports back; no pixel buffers exist, so
 * wherever the engine would draw, composite or rasterise, this class changes a count or a size, or
 * writes the background colour.
 */
public final class EngineCanvas {
    /** First line of a canvas file written by this stand-in. */
    public static final String MDP_HEADER = "#brivoro-mdp-standin 1";
    /** Layer types as the app reads them: 0 1-bit, 1 8-bit, 2 32-bit colour, 3 halftone, 4 text, 5 folder. */
    public static final int TYPE_1BIT = 0, TYPE_8BIT = 1, TYPE_COLOR = 2, TYPE_HALFTONE = 3, TYPE_TEXT = 4, TYPE_FOLDER = 5;
    public static final int MAX_LAYERS = 100;

    /** One layer of the canvas. */
    public static final class Layer {
        public String name = "";
        public int type = TYPE_COLOR;
        public boolean visible = true;
        public int alpha = 255;
        public int blend;
        public boolean locked;
        public boolean lockAlpha;
        public boolean clipping;
        public boolean draft;
        public int color = 0xFF000000;
        public int maskType = -1; // none (0 mask, 1 stencil)
        public boolean maskInverse;
        public int indent;
        public boolean opened = true;
        /** Edits made on the layer (strokes, fills, filters, pastes): what a thumbnail would show. */
        public int edits;
        public String text = "";

        Layer copy() {
            Layer l = new Layer();
            l.name = name; l.type = type; l.visible = visible; l.alpha = alpha; l.blend = blend;
            l.locked = locked; l.lockAlpha = lockAlpha; l.clipping = clipping; l.draft = draft;
            l.color = color; l.maskType = maskType; l.maskInverse = maskInverse; l.indent = indent;
            l.opened = opened; l.edits = edits; l.text = text;
            return l;
        }
    }

    /** What undo and redo restore. */
    private static final class Snapshot {
        final int width, height, dpi, active;
        final List<Layer> layers = new ArrayList<>();
        final int[] bg;

        Snapshot(EngineCanvas c) {
            width = c.width; height = c.height; dpi = c.dpi; active = c.active; bg = c.bg.clone();
            for (Layer l : c.layers) layers.add(l.copy());
        }

        void restore(EngineCanvas c) {
            c.width = width; c.height = height; c.dpi = dpi; c.active = active;
            System.arraycopy(bg, 0, c.bg, 0, 3);
            c.layers.clear();
            for (Layer l : layers) c.layers.add(l.copy());
        }
    }

    private static EngineCanvas current = new EngineCanvas();

    public static EngineCanvas get() {
        return current;
    }

    /** A fresh engine, as after a process start. */
    public static void reset() {
        current = new EngineCanvas();
    }

    public int width = 1000;
    public int height = 1414;
    public int dpi = 350;
    public final List<Layer> layers = new ArrayList<>();
    public int active;
    public final Set<Integer> selectedLayers = new LinkedHashSet<>();
    public final int[] color = {0, 0, 0};
    public final int[] bg = {255, 255, 255};
    public boolean checker;
    public boolean changed;
    public int tool;
    public boolean selection;
    public String tmpFolder = "";
    public String identity = "";
    public boolean timelapse;
    public int layerCounter;
    /** Named values the engine only keeps and gives back (brush, fill, select, snap, filter, view ...). */
    public final Map<String, Object> values = new HashMap<>();
    public final List<String> snapNames = new ArrayList<>();
    public final List<Integer> snapModes = new ArrayList<>();
    public final double[] comicInside = {0, 0};
    public final double[] comicOutside = {0, 0};
    public double comicSpine;
    public double comicBleed;
    public int comicDent;
    public int comicCombi;
    public boolean comicVisible;
    public String artworkTitle = "";
    public int artworkPageCount;
    public int artworkPageId;
    public int artworkId;
    public int artworkUserId;
    public float viewX, viewY, viewZoom = 1f, viewRotate;
    public final List<String> textLines = new ArrayList<>();
    public int textX, textY;
    public boolean touching;
    private final Deque<Snapshot> undo = new ArrayDeque<>();
    private final Deque<Snapshot> redo = new ArrayDeque<>();

    public EngineCanvas() {
        newCanvas(1000, 1414, TYPE_COLOR);
    }

    // ---- canvas

    public void newCanvas(int w, int h, int firstLayerType) {
        width = Math.max(1, w);
        height = Math.max(1, h);
        layers.clear();
        layerCounter = 0;
        Layer l = newLayer(firstLayerType);
        layers.add(l);
        active = 0;
        selectedLayers.clear();
        selection = false;
        undo.clear();
        redo.clear();
        changed = false;
    }

    public Layer newLayer(int type) {
        Layer l = new Layer();
        l.type = type;
        layerCounter++;
        l.name = (type == TYPE_FOLDER ? "Folder" : type == TYPE_TEXT ? "Text" : "Layer") + layerCounter;
        return l;
    }

    public Layer layer(int i) {
        if (i < 0 || i >= layers.size()) return null;
        return layers.get(i);
    }

    public Layer activeLayer() {
        return layer(active);
    }

    // ---- undo

    /** Records the state before an edit. */
    public void beforeEdit() {
        undo.push(new Snapshot(this));
        if (undo.size() > 50) undo.removeLast();
        redo.clear();
        changed = true;
    }

    public void pushEmptyUndo() {
        beforeEdit();
    }

    public boolean canUndo() {
        return !undo.isEmpty();
    }

    public boolean canRedo() {
        return !redo.isEmpty();
    }

    public int undo() {
        if (undo.isEmpty()) return 0;
        redo.push(new Snapshot(this));
        undo.pop().restore(this);
        changed = true;
        return 1;
    }

    public int redo() {
        if (redo.isEmpty()) return 0;
        undo.push(new Snapshot(this));
        redo.pop().restore(this);
        changed = true;
        return 1;
    }

    /** A drawing edit on the active layer (stroke, fill, filter, paste). */
    public void editActive() {
        // No pixels change here, unlike a stroke, fill or filter in the native engine: after the
        // undo snapshot, the active layer only gains one in its edits count.
        beforeEdit();
        Layer l = activeLayer();
        if (l != null) l.edits++;
        if (timelapse) ShadowPaintActivity.saveTimelapseFrame(this);
    }

    // ---- layers

    public void addLayer(int type) {
        if (layers.size() >= MAX_LAYERS) return;
        beforeEdit();
        Layer l = newLayer(type);
        Layer a = activeLayer();
        if (a != null) l.indent = a.type == TYPE_FOLDER ? a.indent + 1 : a.indent;
        active = Math.min(active + 1, layers.size());
        layers.add(active, l);
    }

    public void deleteLayer() {
        if (layers.size() <= 1) return;
        beforeEdit();
        layers.remove(active);
        if (active >= layers.size()) active = layers.size() - 1;
    }

    public void duplicateLayer() {
        Layer a = activeLayer();
        if (a == null || layers.size() >= MAX_LAYERS) return;
        beforeEdit();
        Layer l = a.copy();
        l.name = a.name + " copy";
        layers.add(active + 1, l);
        active++;
    }

    public void mergeDown() {
        if (active <= 0) return;
        beforeEdit();
        Layer upper = layers.remove(active);
        active--;
        // Merging only adds the upper layer's edit count to the lower one; its opacity, blend mode
        // and mask are applied to nothing, as there are no pixels to composite the way the engine
        // would.
        layers.get(active).edits += upper.edits;
    }

    public void mergeAll(boolean skipInvisible) {
        if (layers.isEmpty()) return;
        beforeEdit();
        Layer base = layers.get(0).copy();
        for (int i = 1; i < layers.size(); i++) {
            Layer l = layers.get(i);
            if (skipInvisible && !l.visible) continue;
            // As with mergeDown, only edit counts are summed into a copy of the bottom layer,
            // which keeps its own name, opacity and blend; with skipInvisible, hidden layers stay
            // as they are above it.
            base.edits += l.edits;
        }
        List<Layer> kept = new ArrayList<>();
        if (skipInvisible) for (int i = 1; i < layers.size(); i++) if (!layers.get(i).visible) kept.add(layers.get(i));
        layers.clear();
        layers.add(base);
        layers.addAll(kept);
        active = 0;
    }

    /** Moves the active layer one place up (toward the top of the stack). */
    public void layerUpper() {
        if (active >= layers.size() - 1) return;
        beforeEdit();
        Layer l = layers.remove(active);
        active++;
        layers.add(active, l);
    }

    public void layerLower() {
        if (active <= 0) return;
        beforeEdit();
        Layer l = layers.remove(active);
        active--;
        layers.add(active, l);
    }

    /** Moves one layer; returns the new index, or -2 when the move is not possible. */
    public int moveLayer(int from, int to) {
        if (from < 0 || from >= layers.size() || to < 0 || to >= layers.size()) return -2;
        if (from == to) return -1;
        beforeEdit();
        Layer l = layers.remove(from);
        layers.add(to, l);
        active = to;
        return to;
    }

    public void setActive(int n) {
        if (n >= 0 && n < layers.size()) active = n;
        selectedLayers.clear();
    }

    // ---- canvas size

    public void resizeCanvas(int w, int h) {
        if (w <= 0 || h <= 0) return;
        beforeEdit();
        // Only the stored size changes; there is no content to scale or crop, unlike a resize in
        // the engine.
        width = w;
        height = h;
    }

    public void rotateCanvas(int angle) {
        beforeEdit();
        // Only the size numbers turn: any angle that is not a multiple of 180, such as 90 or -90,
        // swaps 1000x1414 to 1414x1000, and no content is rotated as the engine would rotate it.
        if (angle % 180 != 0) {
            int t = width;
            width = height;
            height = t;
        }
    }

    // ---- values

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public int getInt(String key, int def) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : v instanceof Boolean ? ((Boolean) v ? 1 : 0) : def;
    }

    public float getFloat(String key, float def) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : def;
    }

    public double getDouble(String key, double def) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : def;
    }

    public boolean getBool(String key, boolean def) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : v instanceof Number ? ((Number) v).intValue() != 0 : def;
    }

    public String getString(String key, String def) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : def;
    }

    // ---- view

    public float[] clientToImage(float x, float y) {
        return new float[] {(x - viewX) / viewZoom, (y - viewY) / viewZoom};
    }

    public float[] imageToClient(float x, float y) {
        return new float[] {x * viewZoom + viewX, y * viewZoom + viewY};
    }

    public int bgArgb() {
        return 0xFF000000 | (bg[0] << 16) | (bg[1] << 8) | bg[2];
    }

    // ---- files

    /** Writes the canvas file of this stand-in. */
    public boolean saveMdp(String path) {
        // Writes a properties file of its own after the header line, not the engine's canvas
        // format, so openMdp can open only files saved here.
        Properties p = new Properties();
        p.setProperty("width", "" + width);
        p.setProperty("height", "" + height);
        p.setProperty("dpi", "" + dpi);
        p.setProperty("bg", bg[0] + "," + bg[1] + "," + bg[2]);
        p.setProperty("checker", "" + checker);
        p.setProperty("active", "" + active);
        p.setProperty("timelapse", "" + timelapse);
        p.setProperty("layerCounter", "" + layerCounter);
        p.setProperty("comic", comicInside[0] + "," + comicInside[1] + "," + comicOutside[0] + "," + comicOutside[1]
                + "," + comicSpine + "," + comicBleed + "," + comicDent + "," + comicCombi + "," + comicVisible);
        p.setProperty("artwork.title", artworkTitle == null ? "" : artworkTitle);
        p.setProperty("artwork", artworkPageCount + "," + artworkPageId + "," + artworkId + "," + artworkUserId);
        p.setProperty("layers", "" + layers.size());
        for (int i = 0; i < layers.size(); i++) {
            Layer l = layers.get(i);
            String k = "layer." + i + ".";
            p.setProperty(k + "name", l.name);
            p.setProperty(k + "text", l.text);
            p.setProperty(k + "props", l.type + "," + l.visible + "," + l.alpha + "," + l.blend + "," + l.locked + ","
                    + l.lockAlpha + "," + l.clipping + "," + l.draft + "," + l.color + "," + l.maskType + ","
                    + l.maskInverse + "," + l.indent + "," + l.opened + "," + l.edits);
        }
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write((MDP_HEADER + "\n").getBytes(StandardCharsets.UTF_8));
            p.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /** Reads a canvas file written by saveMdp; null when the file is missing or of another kind. */
    public static Properties readMdp(String path) {
        if (path == null) return null;
        File f = new File(path);
        if (!f.isFile()) return null;
        try (InputStream in = new FileInputStream(f)) {
            byte[] head = new byte[MDP_HEADER.length()];
            // A file without that exact header, such as a canvas saved by the native engine, gives
            // null.
            if (in.read(head) != head.length || !MDP_HEADER.equals(new String(head, StandardCharsets.UTF_8))) return null;
            Properties p = new Properties();
            p.load(in);
            return p;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean openMdp(String path) {
        Properties p = readMdp(path);
        if (p == null) return false;
        width = Integer.parseInt(p.getProperty("width", "1000"));
        height = Integer.parseInt(p.getProperty("height", "1414"));
        dpi = Integer.parseInt(p.getProperty("dpi", "350"));
        String[] b = p.getProperty("bg", "255,255,255").split(",");
        for (int i = 0; i < 3; i++) bg[i] = Integer.parseInt(b[i]);
        checker = Boolean.parseBoolean(p.getProperty("checker"));
        timelapse = Boolean.parseBoolean(p.getProperty("timelapse"));
        layerCounter = Integer.parseInt(p.getProperty("layerCounter", "0"));
        String[] c = p.getProperty("comic", "0,0,0,0,0,0,0,0,false").split(",");
        comicInside[0] = Double.parseDouble(c[0]);
        comicInside[1] = Double.parseDouble(c[1]);
        comicOutside[0] = Double.parseDouble(c[2]);
        comicOutside[1] = Double.parseDouble(c[3]);
        comicSpine = Double.parseDouble(c[4]);
        comicBleed = Double.parseDouble(c[5]);
        comicDent = Integer.parseInt(c[6]);
        comicCombi = Integer.parseInt(c[7]);
        comicVisible = Boolean.parseBoolean(c[8]);
        artworkTitle = p.getProperty("artwork.title", "");
        String[] a = p.getProperty("artwork", "0,0,0,0").split(",");
        artworkPageCount = Integer.parseInt(a[0]);
        artworkPageId = Integer.parseInt(a[1]);
        artworkId = Integer.parseInt(a[2]);
        artworkUserId = Integer.parseInt(a[3]);
        layers.clear();
        int n = Integer.parseInt(p.getProperty("layers", "0"));
        for (int i = 0; i < n; i++) {
            String k = "layer." + i + ".";
            Layer l = new Layer();
            l.name = p.getProperty(k + "name", "");
            l.text = p.getProperty(k + "text", "");
            String[] v = p.getProperty(k + "props").split(",");
            l.type = Integer.parseInt(v[0]);
            l.visible = Boolean.parseBoolean(v[1]);
            l.alpha = Integer.parseInt(v[2]);
            l.blend = Integer.parseInt(v[3]);
            l.locked = Boolean.parseBoolean(v[4]);
            l.lockAlpha = Boolean.parseBoolean(v[5]);
            l.clipping = Boolean.parseBoolean(v[6]);
            l.draft = Boolean.parseBoolean(v[7]);
            l.color = Integer.parseInt(v[8]);
            l.maskType = Integer.parseInt(v[9]);
            l.maskInverse = Boolean.parseBoolean(v[10]);
            l.indent = Integer.parseInt(v[11]);
            l.opened = Boolean.parseBoolean(v[12]);
            l.edits = Integer.parseInt(v[13]);
            layers.add(l);
        }
        if (layers.isEmpty()) layers.add(newLayer(TYPE_COLOR));
        active = Math.min(Integer.parseInt(p.getProperty("active", "0")), layers.size() - 1);
        selectedLayers.clear();
        selection = false;
        undo.clear();
        redo.clear();
        changed = false;
        return true;
    }

    /** Width and height stored in a canvas file, or null. */
    public static int[] mdpSize(String path) {
        Properties p = readMdp(path);
        if (p == null) return null;
        return new int[] {Integer.parseInt(p.getProperty("width", "0")), Integer.parseInt(p.getProperty("height", "0"))};
    }

    /** Writes the canvas as a real PNG or JPEG of its size, in the background colour (transparent PNG when asked). */
    public boolean saveImage(String path, String format, boolean transparent) {
        boolean png = "png".equals(format);
        BufferedImage img = new BufferedImage(width, height, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        // Every pixel gets one value: the background colour or, for a transparent PNG, zero. The
        // exported image therefore never shows layer content the way an engine export would.
        int argb = transparent && png ? 0 : bgArgb();
        int[] row = new int[width];
        java.util.Arrays.fill(row, argb);
        for (int y = 0; y < height; y++) img.setRGB(0, y, width, 1, row, 0, width);
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            return ImageIO.write(img, format, f);
        } catch (IOException e) {
            return false;
        }
    }

    /** Width and height of an image file (PNG, JPEG ...), or null. */
    public static int[] imageSize(String path) {
        try {
            BufferedImage img = ImageIO.read(new File(path));
            return img == null ? null : new int[] {img.getWidth(), img.getHeight()};
        } catch (IOException e) {
            return null;
        }
    }
}
