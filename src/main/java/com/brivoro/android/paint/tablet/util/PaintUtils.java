/*
 * Static helpers for the paint screen: shared preview Paint objects, favorite colors and brush
 * lists kept in preferences, panel frames laid out on the canvas, conversions between pixel, cm
 * and inch values, and Brush objects built from presets, script sources, bitmaps or downloaded
 * material settings. Most canvas work goes through static PaintActivity methods, so the layout and
 * brush-script helpers read and change the state those methods hold. Preferences round-trip
 * through PrefUtils: favorite colors as comma-separated integers, brush lists as Gson JSON under
 * keys the caller picks. The script-brush helpers set the script parameters before they query
 * options or sizes. The class's own state is only the four cached preview paints.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.BrushOption;
import com.brivoro.android.paint.tablet.model.color.ColorPaletteInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.drive.api.json.resources.BrushMaterialDefaultSettings;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * Provides static helpers for paint.
 */
public class PaintUtils {

    /**
     * Each of these is built by its getter on first request and then handed to every later caller,
     * so a setting changed on a returned Paint is seen by all callers of that getter.
     */
    private static Paint sPaint;
    private static Paint sPaintStroke;
    private static Paint sPaintInverse;
    private static Paint sPaintStrokeInverse;

    /**
     * Black anti-aliased stroke, 4 px wide, created on the first call and reused after that.
     */
    public static Paint getPreviewPaint() {
        if (sPaint == null) {
            sPaint = new Paint();
            sPaint.setStyle(Paint.Style.STROKE);
            sPaint.setColor(Color.BLACK);
            sPaint.setStrokeWidth(4.0f);
            sPaint.setAntiAlias(true);
        }
        return sPaint;
    }

    /**
     * Delegates to AppUtils, so this paint is not one of the four fields cached in this class.
     */
    public static Paint getPreviewPaintAlpha() {
        return AppUtils.getBlackSemiTransparentPaint();
    }

    /**
     * White 1 px counterpart to getPreviewPaint, built lazily into its own field.
     */
    public static Paint getPreviewPaintInverse() {
        if (sPaintInverse == null) {
            sPaintInverse = new Paint();
            sPaintInverse.setStyle(Paint.Style.STROKE);
            sPaintInverse.setColor(Color.WHITE);
            sPaintInverse.setStrokeWidth(1.0f);
            sPaintInverse.setAntiAlias(true);
        }
        return sPaintInverse;
    }

    /**
     * Black 6 px stroke with round caps and joins, so the ends and corners of a previewed line are
     * rounded; dithering is off.
     */
    public static Paint getPreviewStrokePaint() {
        if (sPaintStroke == null) {
            sPaintStroke = new Paint();
            sPaintStroke.setStyle(Paint.Style.STROKE);
            sPaintStroke.setColor(Color.BLACK);
            sPaintStroke.setStrokeWidth(6.0f);
            sPaintStroke.setAntiAlias(true);
            sPaintStroke.setDither(false);
            sPaintStroke.setStrokeCap(Paint.Cap.ROUND);
            sPaintStroke.setStrokeJoin(Paint.Join.ROUND);
        }
        return sPaintStroke;
    }

    /**
     * White 1 px stroke with the same round cap, round join and dithering settings as
     * getPreviewStrokePaint.
     */
    public static Paint getPreviewStrokePaintInverse() {
        if (sPaintStrokeInverse == null) {
            sPaintStrokeInverse = new Paint();
            sPaintStrokeInverse.setStyle(Paint.Style.STROKE);
            sPaintStrokeInverse.setColor(Color.WHITE);
            sPaintStrokeInverse.setStrokeWidth(1.0f);
            sPaintStrokeInverse.setAntiAlias(true);
            sPaintStrokeInverse.setDither(false);
            sPaintStrokeInverse.setStrokeCap(Paint.Cap.ROUND);
            sPaintStrokeInverse.setStrokeJoin(Paint.Join.ROUND);
        }
        return sPaintStrokeInverse;
    }

    public static List<Integer> getColorList(ColorPaletteInfo currentColor) {
        List<Integer> list = new ArrayList<>();
        list = currentColor.getColors();
        return list;
    }

    /**
     * Writes each color followed by a comma, so [-16777216, 255] is saved as "-16777216,255,". An
     * empty list is saved as an empty string, which getFavoriteColorList reads back as the default
     * palette rather than as an empty list.
     */
    public static void saveFavoriteColorList(Context context, List<Integer> colorList) {
        StringBuilder sb = new StringBuilder();
        for (Integer color : colorList) {
            sb.append(color).append(",");
        }
        PrefUtils.setString(context, "favorite_colors", sb.toString());
    }

    /**
     * Uses the same encoding as the two-argument overload. Index 0 writes "favorite_colors", index
     * 1 writes "favorite_colors_2", and any other index writes nothing.
     */
    public static void saveFavoriteColorList(Context context, List<Integer> colorList, int panelIndex) {
        StringBuilder sb = new StringBuilder();
        for (Integer color : colorList) {
            sb.append(color).append(",");
        }
        switch (panelIndex) {
            case 0:
                PrefUtils.setString(context, "favorite_colors", sb.toString());
                break;
            case 1:
                PrefUtils.setString(context, "favorite_colors_2", sb.toString());
                break;
        }
    }

    public static List<Integer> getFavoriteColorList(Context context) {
        // Reads the string written by the two-argument saveFavoriteColorList, with "" when the key
        // has never been set.
        final String prefFavColors = PrefUtils.getString(context, "favorite_colors", "");
        StringTokenizer st = new StringTokenizer(prefFavColors, ",");

        List<Integer> list = new ArrayList<>();
        // StringTokenizer drops the empty token after the trailing comma, so "-16777216,255,"
        // yields exactly two colors. A missing or empty preference gives no tokens and falls to
        // the built-in list. A token that is not an int makes parseInt throw
        // NumberFormatException.
        if (st.hasMoreElements()) {
            while (st.hasMoreElements()) {
                int color = Integer.parseInt(st.nextToken());
                list.add(color);
            }
        } else {
            // Twelve fixed colors used when nothing is stored. The list is built anew on each
            // call, so a caller's changes to it do not touch the stored preference.
            list.add(0xFFF44336);
            list.add(0xFFE91E63);
            list.add(0xFF9C27B0);
            list.add(0xFF3F51B5);
            list.add(0xFF2196F3);
            list.add(0xFF00BCD4);
            list.add(0xFF009688);
            list.add(0xFF8BC34A);
            list.add(0xFFFFEB3B);
            list.add(0xFFFF9800);
            list.add(0xFF607D8B);
            list.add(0xFF9E9E9E);
        }
        return list;
    }

    public static List<Integer> getFavoriteColorList(Context context, int panelIndex) {
        String prefFavColors = "";
        // The key choice mirrors the three-argument save, except that an index other than 0 or 1
        // reads "favorite_colors" here, while the save writes nothing for such an index.
        switch (panelIndex) {
            case 0:
                prefFavColors = PrefUtils.getString(context, "favorite_colors", "");
                break;
            case 1:
                prefFavColors = PrefUtils.getString(context, "favorite_colors_2", "");
                break;
            default:
                prefFavColors = PrefUtils.getString(context, "favorite_colors", "");
        }
        StringTokenizer st = new StringTokenizer(prefFavColors, ",");

        List<Integer> list = new ArrayList<>();
        // Parsing and fallback match the one-argument overload, so a panel with no stored string
        // still gets the twelve default colors.
        if (st.hasMoreElements()) {
            while (st.hasMoreElements()) {
                int color = Integer.parseInt(st.nextToken());
                list.add(color);
            }
        } else {
            list.add(0xFFF44336);
            list.add(0xFFE91E63);
            list.add(0xFF9C27B0);
            list.add(0xFF3F51B5);
            list.add(0xFF2196F3);
            list.add(0xFF00BCD4);
            list.add(0xFF009688);
            list.add(0xFF8BC34A);
            list.add(0xFFFFEB3B);
            list.add(0xFFFF9800);
            list.add(0xFF607D8B);
            list.add(0xFF9E9E9E);
        }
        return list;
    }

    /**
     * Pads values up to 15 with a single leading zero so that a color channel always has at least
     * two hex digits, for example 10 -> "0a", 200 -> "c8", 255 -> "ff".
     */
    public static String toHexString(int value) {
        StringBuilder sb = new StringBuilder();
        if (value > 15) {
            sb.append(Integer.toHexString(value));
        } else {
            sb.append("0")
                    .append(Integer.toHexString(value));
        }
        return sb.toString();
    }

    /**
     * Adds a new panel with the specified line width
     *
     * @param lineWidth line width
     */
    public static void addKomaActionWithLineWidth(boolean portrait, int lineWidth, boolean addKomaOption) {
        // Delegates with multiPanel false, so this overload adds either one frame or two
        // side-by-side frames, never the split strip-and-frame layout.
        addKomaActionWithLineWidth(portrait, lineWidth, addKomaOption, false);
    }

    /**
     * Adds a new panel with the specified line width
     *
     * @param lineWidth line width
     */
    public static void addKomaActionWithLineWidth(boolean portrait, int lineWidth, boolean addKomaOption, boolean multiPanel) {
        // When the guide is visible, frames are sized from the guide's inside and outside
        // rectangles converted to pixels at the canvas dpi. Otherwise they are sized from a margin
        // of canvas width / 30.
        if (PaintActivity.nGetComicGuideVisible()) {
            int dpi = PaintActivity.nGetDpi();
            double[] inside = PaintActivity.nGetComicGuideInside();
            double[] outside = PaintActivity.nGetComicGuideOutside();
            double gutter = PaintActivity.nGetComicGuideSpineWidth();

            // Guide lengths come as [width, height] doubles. Each is turned into whole pixels at
            // the canvas dpi with unit code 1, as is the spine width.
            int insideWidth = PaintActivity.nCalcPixelSize(inside[0], dpi, 1);
            int insideHeight = PaintActivity.nCalcPixelSize(inside[1], dpi, 1);
            int outsideWidth = PaintActivity.nCalcPixelSize(outside[0], dpi, 1);
            int outsideHeight = PaintActivity.nCalcPixelSize(outside[1], dpi, 1);
            int gutterWidth = PaintActivity.nCalcPixelSize(gutter, dpi, 1);

            // Each column gets a top strip insideHeight / 10 tall, a gap of canvas width / 30,
            // then a lower frame that fills the rest of the inside height. Example: insideHeight
            // 1000 on a 3000 px wide canvas gives marginY 100 and marginX 100, so the strip covers
            // y..y+100 and the lower frame covers y+200..y+1000, ending exactly at the inside
            // bottom.
            if (multiPanel) {
                int marginY = insideHeight / 10;
                int marginX = PaintActivity.nWidth() / 30;
                if (portrait) {
                    // x places the left frame so that the pair, spanning from x to rightX +
                    // insideWidth, is centered horizontally. Example: canvas 2000, outside 900,
                    // inside 800, gutter 100 gives x = 1000 - 450 - 400 - 50 = 100 and rightX =
                    // 1100, so the pair spans 100..1900. Halving with integers can shift this by a
                    // pixel for odd sizes.
                    int x = (PaintActivity.nWidth() / 2) - (outsideWidth / 2) - (insideWidth / 2) - (gutterWidth / 2);
                    int y = (PaintActivity.nHeight() / 2) - (insideHeight / 2);

                    // The right column starts one outside width plus the spine width to the right
                    // of the left column.
                    int rightX = x + outsideWidth + gutterWidth;
                    PaintActivity.nAddMaterialKoma(x, y, insideWidth, marginY, lineWidth, addKomaOption);
                    PaintActivity.nAddMaterialKoma(rightX, y, insideWidth, marginY, lineWidth, addKomaOption);
                    // The lower frames use the same vertical split as the single-column layout
                    // below.
                    PaintActivity.nAddMaterialKoma(x, y + marginY + marginX, insideWidth, insideHeight - (marginY + marginX), lineWidth, addKomaOption);
                    PaintActivity.nAddMaterialKoma(rightX, y + marginY + marginX, insideWidth, insideHeight - (marginY + marginX), lineWidth, addKomaOption);
                } else {
                    // Landscape uses one centered column, so only a strip and one lower frame are
                    // added.
                    int x = (PaintActivity.nWidth() - insideWidth) / 2;
                    int y = (PaintActivity.nHeight() - insideHeight) / 2;
                    PaintActivity.nAddMaterialKoma(x, y, insideWidth, marginY, lineWidth, addKomaOption);
                    PaintActivity.nAddMaterialKoma(x, y + marginY + marginX, insideWidth, insideHeight - (marginY + marginX), lineWidth, addKomaOption);
                }
            } else if (portrait) {
                // Same horizontal placement as the multi-panel portrait case, but each side gets
                // one frame of the full inside height.
                int x = ((PaintActivity.nWidth() / 2) - (outsideWidth / 2) - (insideWidth / 2) - (gutterWidth / 2));
                int y = (PaintActivity.nHeight() / 2) - (insideHeight / 2);
                PaintActivity.nAddMaterialKoma(x, y, insideWidth, insideHeight, lineWidth, addKomaOption);
                PaintActivity.nAddMaterialKoma(
                        x + outsideWidth + gutterWidth,
                        y,
                        insideWidth,
                        insideHeight,
                        lineWidth,
                        addKomaOption);
            } else {
                // One frame of the guide's inside size, centered on the canvas.
                int x = ((PaintActivity.nWidth() - insideWidth) / 2);
                int y = ((PaintActivity.nHeight() - insideHeight) / 2);
                PaintActivity.nAddMaterialKoma(x, y, insideWidth, insideHeight, lineWidth, addKomaOption);
            }
        } else {
            // the same margin is used on both axes
            int marginX = PaintActivity.nWidth() / 30;
            int marginY = marginX;
            // Example: a 3000 x 4000 canvas gives a margin of 100 and a frame of 2800 x 3800.
            int width = PaintActivity.nWidth() - (marginX * 2);
            int height = PaintActivity.nHeight() - (marginY * 2);
            if (multiPanel) {
                // The strip is a tenth of the inner height. The lower frame starts two margins
                // below the strip and ends one margin above the canvas bottom. With the 3000 x
                // 4000 example the strip is 380 tall at y 100, bottomY is 580, and the lower
                // height is 4000 - 680 = 3320, ending at 3900.
                int topHeight = height / 10;
                PaintActivity.nAddMaterialKoma(marginX, marginY, width, topHeight, lineWidth, addKomaOption);
                int bottomY = topHeight + marginY + marginY;
                PaintActivity.nAddMaterialKoma(marginX, bottomY, width, PaintActivity.nHeight() - (marginY + bottomY), lineWidth, addKomaOption);
            } else {
                PaintActivity.nAddMaterialKoma(marginX, marginY, width, height, lineWidth, addKomaOption);
            }
        }
    }

    /**
     * Adds the pre-defined panel template with the specified line width
     *
     * @param template  panel template type
     * @param lineWidth line width
     */
    public static void addKomaTemplate(int template, boolean portrait, int lineWidth, boolean addKomaOption) {
        // Template 1 adds the default frames. Templates 2 and 4 add them and then call
        // nEventDivFrameRectN with the same fixed arguments. Template 3 adds the default frames
        // twice before that same call. Templates 5 and 6 pass false and true to nSetKomaKirara
        // with the line width. Any other value changes nothing.
        switch (template) {
            case 1:
                PaintActivity.nWidth();
                PaintActivity.nHeight();
                addKomaActionWithLineWidth(portrait, lineWidth, addKomaOption);
                break;
            case 2:
                PaintActivity.nWidth();
                PaintActivity.nHeight();
                addKomaActionWithLineWidth(portrait, lineWidth, addKomaOption);
                PaintActivity.nEventDivFrameRectN(
                        0,
                        0,
                        4,
                        1,
                        1,
                        1,
                        0
                );
                break;
            case 3:
                PaintActivity.nWidth();
                PaintActivity.nHeight();
                addKomaActionWithLineWidth(portrait, lineWidth, addKomaOption);
                PaintActivity.nHeight();
                addKomaActionWithLineWidth(portrait, lineWidth, addKomaOption);
                PaintActivity.nEventDivFrameRectN(
                        0,
                        0,
                        4,
                        1,
                        1,
                        1,
                        0
                );
                break;
            case 4:
                PaintActivity.nWidth();
                PaintActivity.nHeight();
                addKomaActionWithLineWidth(portrait, lineWidth, addKomaOption);
                PaintActivity.nEventDivFrameRectN(
                        0,
                        0,
                        4,
                        1,
                        1,
                        1,
                        0
                );
                break;
            case 5:
                PaintActivity.nSetKomaKirara(false, lineWidth);
                break;
            case 6:
                PaintActivity.nSetKomaKirara(true, lineWidth);
                break;
        }
    }

    /**
     * Checks whether specified tool is a figure tool
     *
     * @param type tool type
     * @return true if specified tool is a figure tool
     */
    public static boolean isDrawFigureTools(ToolType type) {
        // type must be non-null, because switching on a null enum throws NullPointerException.
        // Only the six drawing tools listed return true.
        switch (type) {
            case DRAW_LINE_TOOL:
            case DRAW_POLYLINE_TOOL:
            case DRAW_CURVE_TOOL:
            case DRAW_RECT_TOOL:
            case DRAW_ELLIPSE_TOOL:
            case DRAW_POLYGON_TOOL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Converts a length in the given unit to pixels.
     */
    public static int calcPixelSize(double value, int dpi, DefaultUnit unit) {
        // MM values are divided by 10 and converted with unit code 1. MIN values are divided by
        // 1000 and converted with unit code 2. Any other unit, null included, is taken as pixels
        // and truncated by the int cast, for example 120.9 -> 120.
        if (DefaultUnit.MM.equals(unit)) {
            return PaintActivity.nCalcPixelSize(value / 10.0, dpi, 1);
        }
        if (DefaultUnit.MIN.equals(unit)) {
            return PaintActivity.nCalcPixelSize(value / 1000.0, dpi, 2);
        }
        return (int) value;
    }

    /**
     * Checks that both canvas sides, converted to pixels, do not exceed the cloud size limit.
     */
    public static boolean validateCanvasCloudValue(double canvasWidth, double canvasHeight, int canvasDpi,
                                                   DefaultUnit userSelectedUnit)
    {
        // Both sides use the same dpi and unit, and only the pixel results are compared.
        final int width = PaintUtils.calcPixelSize(canvasWidth, canvasDpi, userSelectedUnit);
        final int height = PaintUtils.calcPixelSize(canvasHeight, canvasDpi, userSelectedUnit);
        // The limit is inclusive. A side of exactly 20000 px passes, and in pixel units 20000.9
        // truncates to 20000 and also passes.
        return width <= 20000 && height <= 20000;
    }

    /**
     * @param bigDecimal valueをBigDecimalに変換したオブジェクトを引数に入れる
     */
    public static boolean validateHighValue(Context context, BigDecimal bigDecimal) {
        // Only the upper bound is tested, so any negative value passes, and a value equal to
        // Integer.MAX_VALUE passes too.
        return bigDecimal.compareTo(new BigDecimal(Integer.MAX_VALUE)) <= 0;
    }

    public static boolean validateHighValue(Context context, String value) {
        // new BigDecimal(String) throws NumberFormatException on text that is not a number, such
        // as "" or "12a", and NullPointerException on null. The text should be checked first, for
        // example with fitsInIntString.
        BigDecimal bigDecimal = new BigDecimal(value);
        return validateHighValue(context, bigDecimal);
    }

    /**
     * True when the text is a number, decimals allowed, whose value fits in an int.
     */
    public static boolean fitsInIntString(String value) {
        // null and "" are rejected here. Whitespace-only text trims to "" and is then rejected
        // through the NumberFormatException branch.
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        try {
            // Both bounds are inclusive and fractions are allowed. " 12.5 " and "-2147483648"
            // pass; "2147483647.5" and "1e10" fail on the bound, and "abc" fails through the
            // catch.
            BigDecimal number = new BigDecimal(value.trim());
            return number.compareTo(new BigDecimal(Integer.MAX_VALUE)) <= 0
                    && number.compareTo(new BigDecimal(Integer.MIN_VALUE)) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Checks that the dpi does not exceed the cloud limit.
     */
    public static boolean validateDpiCloudValue(int dpi) {
        // Inclusive: 2400 passes and 2401 fails. Zero and negative values are not rejected.
        if (dpi > 2400) {
            return false;
        }
        return true;
    }

    /**
     * pxからcmに変換する
     *
     * @param value ピクセルの値
     * @param dpi   DPIの値
     * @return 変換後の値
     */
    public static BigDecimal calcPixelToCm(double value, int dpi) {
        // Computes px * 2.54 / dpi, rounded half-up to two decimals. For example, 350 px at 350
        // dpi gives 2.54, and 100 px at 72 dpi gives 3.53 (254 / 72 = 3.5277...).
        BigDecimal bValue = new BigDecimal(value);
        // dpi is clamped to at least 1 because BigDecimal.divide throws ArithmeticException on a
        // zero divisor.
        BigDecimal bDpi = new BigDecimal(Math.max(dpi, 1));
        BigDecimal binch = new BigDecimal(2.54);
        return bValue.multiply(binch).divide(bDpi, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * cmからpxに変換する
     *
     * @param value cmの値
     * @param dpi   DPIの値
     * @return 変換後の値
     */
    public static BigDecimal calcCmToPixel(double value, int dpi) {
        // Computes cm * dpi / 2.54, rounded half-up to a whole pixel. For example, 2.54 cm at 350
        // dpi gives 350, and 1 cm at 300 dpi gives 118 (300 / 2.54 = 118.11). dpi is the
        // multiplier here, so 0 yields 0 rather than an error.
        BigDecimal bValue = new BigDecimal(value);
        BigDecimal bDpi = new BigDecimal(dpi);
        BigDecimal binch = new BigDecimal(2.54);
        return bValue.multiply(bDpi).divide(binch, 0, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 指定のキーで、ブラシ設定一覧を読み込む。
     *
     * @param context アプリケーションContext
     * @param key     SharedPreferenceのキー
     * @return ブラシ設定一覧
     */
    public static List<Brush> loadBrushList(Context context, String key) {
        // A missing key reads as "", which selects the defaults below. Nothing is written back, so
        // the defaults are rebuilt on every load until saveBrushList stores a list under that key.
        String prefBrushList = PrefUtils.getString(context, key, "");
        List<Brush> list;
        if (!prefBrushList.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic ArrayList<Brush> type, so Gson
            // builds Brush objects rather than maps. saveBrushList writes with the same type.
            // Malformed JSON makes Gson throw.
            Type type = new TypeToken<ArrayList<Brush>>() {
            }.getType();
            list = new Gson().fromJson(prefBrushList, type);
        } else {
            // Only the exact key "brush_list" gets the six default brushes. Every other key falls
            // back to two eraser entries. The second differs only in its fourth constructor
            // argument and in its name, which adds the localized soft label in full-width
            // parentheses.
            if (key.equals("brush_list")) {
                list = getDefaultBrushes(context);
            } else {
                String name = context.getString(R.string.eraser);
                String nameSoft = name + "（" + context.getString(R.string.soft) + "）";
                list = new ArrayList<>();
                list.add(new Brush(Brush.ERASER, true, false, false, 20.0f, 0.0f, 1.0f, name));
                list.add(new Brush(Brush.ERASER, true, false, true, 20.0f, 0.0f, 1.0f, nameSoft));
            }
        }

        return list;
    }

    /**
     * デフォルトのブラシ設定一覧を返す。
     */
    public static List<Brush> getDefaultBrushes(Context context) {
        // All six names come from string resources, so the defaults follow the device language at
        // the time of the call.
        String penName = context.getResources().getString(R.string.pen);
        String pencilName = context.getResources().getString(R.string.pencil);
        String airbrushName = context.getResources().getString(R.string.airbrush);
        String watercolorName = context.getResources().getString(R.string.watercolor);
        String blurName = context.getResources().getString(R.string.blur);
        String fingerName = context.getResources().getString(R.string.finger);

        List<Brush> brushes = new ArrayList<>();
        // The returned order is pen, pencil, airbrush, watercolor, blur, finger. Each call creates
        // new Brush objects.
        brushes.add(new Brush(Brush.PEN, true, false, false, 5.0f, 0.0f, 1.0f, penName));
        brushes.add(new Brush(Brush.PEN, true, true, false, 5.0f, 0.3f, 0.7f, pencilName));
        brushes.add(new Brush(Brush.AIR, true, true, false, 20.0f, 0.0f, 1.0f, airbrushName));
        brushes.add(new Brush(Brush.WC, true, true, false, 20.0f, 0.0f, 1.0f, watercolorName));
        brushes.add(new Brush(Brush.BLUR, true, false, false, 30.0f, 0.8f, 1.0f, blurName));
        brushes.add(new Brush(Brush.FINGER, true, false, false, 20.0f, 0.0f, 1.0f, fingerName));
        return brushes;
    }

    /**
     * 指定のキーで、ブラシ設定一覧を保存する。
     *
     * @param context アプリケーションContext
     * @param key     SharedPreferenceのキー
     * @param list    ブラシ設定一覧
     */
    public static void saveBrushList(Context context, String key, List<Brush> list) {
        Objects.toString(list);
        // Serializes with the same TypeToken as loadBrushList, so the stored JSON reads back as
        // ArrayList<Brush>. The new JSON replaces any earlier value under the key.
        Type type = new TypeToken<ArrayList<Brush>>() {
        }.getType();
        PrefUtils.setString(context, key, new Gson().toJson(list, type));
    }

    /**
     * 新規ブラシを生成する。
     *
     * @param context アプリケーションContext
     * @param name    ブラシ名
     * @param index   追加するタイプ
     * @return 生成したBrushを返す
     */
    public static Brush createNewBrush(Context context, String name, int index) {
        // Every variant starts from this pen and changes only the fields listed. Index 0, or any
        // value outside 1..18, returns the plain pen. Index 1 keeps the pen type but turns on
        // mPressTrans and sets mMinR to 0.3.
        Brush b = new Brush(Brush.PEN, true, false, false, 5.0f, 0.0f, 1.0f, name);
        // Indexes 4, 5, 6 and 10 also set mBrushVersion to 1. Indexes 12, 16, 17 and 18 reuse
        // those types with a preset mR of 50 or 100 and leave mBrushVersion as the constructor set
        // it.
        switch (index) {
            case 1:
                b.mPressTrans = true;
                b.mMinR = 0.3f;
                break;
            case 2:
                b.mType = Brush.AIR;
                break;
            case 3:
                b.mType = Brush.WC;
                break;
            case 4:
                b.mType = Brush.BITMAP;
                // 新型ブラシを初期値とする
                b.mBrushVersion = 1;
                break;
            case 5:
                b.mType = Brush.SCATTER;
                // 新型ブラシを初期値とする
                b.mBrushVersion = 1;
                break;
            case 6:
                b.mType = Brush.SCATTER_WC;
                // 新型ブラシを初期値とする
                b.mBrushVersion = 1;
                break;
            case 7:
                b.mType = Brush.BLUR;
                break;
            case 8:
                b.mType = Brush.FINGER;
                break;
            case 9:
                b.mType = Brush.EDGE;
                break;
            case 10:
                b.mType = Brush.BITMAP_WC;
                // 新型ブラシを初期値とする
                b.mBrushVersion = 1;
                break;
            case 11:
                b.mType = Brush.BITMAP_PATTERN;
                break;
            case 12:
                b.mR = 50;
                b.mType = Brush.BITMAP;
                break;
            case 13:
                b.mType = Brush.SCRIPT;
                b.mArtworkId = AppConsts.ARTWORK_ID_GPEN;
                // The script variants copy a bundled raw script into storage through FileUtils and
                // return null when no path comes back, so callers must handle a null brush for
                // indexes 13 to 15.
                b.mScriptPath = FileUtils.copyRawFileIfEmpty(context, R.raw.script_gpen, "script_gpen");
                if (b.mScriptPath == null) {
                    return null;
                }
                break;
            case 14:
                b.mType = Brush.SCRIPT;
                b.mArtworkId = AppConsts.ARTWORK_ID_MAPPING_PEN;
                b.mScriptPath = FileUtils.copyRawFileIfEmpty(context, R.raw.script_mapping_pen, "script_mapping_pen");
                if (b.mScriptPath == null) {
                    return null;
                }
                break;
            case 15:
                b.mType = Brush.SCRIPT;
                b.mArtworkId = AppConsts.ARTWORK_ID_ROTATION_SYMMETRY;
                b.mScriptPath = FileUtils.copyRawFileIfEmpty(context, R.raw.script_rotation_symmetry, "script_rotation_symmetry");
                if (b.mScriptPath == null) {
                    return null;
                }
                break;
            case 16:
                b.mR = 50;
                b.mType = Brush.BITMAP_WC;
                break;
            case 17:
                b.mR = 100;
                b.mType = Brush.SCATTER;
                break;
            case 18:
                b.mR = 100;
                b.mType = Brush.SCATTER_WC;
                break;
        }

        return b;
    }

    /**
     * スクリプトブラシを生成する。
     *
     * @param context    アプリケーションcontext
     * @param name       ブラシ名
     * @param scriptPath スクリプトのパス
     */
    public static Brush createScriptBrush(
            Context context,
            Long artworkId,
            String name,
            String scriptPath
    ) {
        // Starts from the same base settings as the plain pen in createNewBrush, but with script
        // type. scriptPath is passed to FileUtils.saveScript, and the path that call returns is
        // kept together with the given artwork id.
        Brush b = new Brush(Brush.SCRIPT, true, false, false, 5.0f, 0.0f, 1.0f, name);
        b.mScriptPath = FileUtils.saveScript(context, scriptPath);
        b.mArtworkId = artworkId;

        return b;
    }

    /**
     * スクリプトブラシのデフォルトとなるブラシのサイズで返す
     *
     * @return 返却される値 [min, val]
     */
    public static List<Double> createScriptBrushDefaultSize() {
        // スクリプトのコンテキストを再設定
        Locale currentLocale = Locale.getDefault();
        // Locale.equals compares the whole locale, so only these exact forms match: ja or ja_JP,
        // ko or ko_KR, zh or zh_CN, and zh_TW. Anything else, such as zh_HK or a locale with extra
        // fields, falls through to "en".
        boolean is_japanese, is_korean, is_chinese, is_taiwanese;
        is_japanese = currentLocale.equals(Locale.JAPAN) || currentLocale.equals(Locale.JAPANESE);
        is_korean = currentLocale.equals(Locale.KOREA) || currentLocale.equals(Locale.KOREAN);
        is_chinese = currentLocale.equals(Locale.CHINA) || currentLocale.equals(Locale.CHINESE) || currentLocale.equals(Locale.SIMPLIFIED_CHINESE);
        is_taiwanese = currentLocale.equals(Locale.TAIWAN) || currentLocale.equals(Locale.TRADITIONAL_CHINESE);
        String lang;
        if (is_japanese)
            lang = "ja";
        else if (is_korean)
            lang = "ko";
        else if (is_chinese)
            lang = "zh_Hans";
        else if (is_taiwanese)
            lang = "zh_Hant";
        else
            lang = "en";

        // The size getters below read state that this call sets up, so it must come first. The
        // reset flag here is always true.
        PaintActivity.nSetBrushScriptParams(lang, true);

        ArrayList<Double> list = new ArrayList<>();

        // ブラシサイズの変更
        list.add(PaintActivity.nGetBrushScriptDefaultMinSize());
        // Index 0 holds the minimum size and index 1 the default size.
        // createScriptBrushFromLocalFile reads them in that order.
        list.add(PaintActivity.nGetBrushScriptDefaultSize());

        return list;
    }

    /**
     * スクリプトソースからスクリプトブラシを生成し、オプションとサイズをデフォルト値にする。
     *
     * @param context      アプリケーションcontext
     * @param scriptSource スクリプトのソース
     * @param name         ブラシ名
     */
    public static Brush createScriptBrushFromLocalFile(Context context, String scriptSource, String name) {
        // The steps run in order: save the script, call setNative, then query options and sizes.
        // Each query helper calls nSetBrushScriptParams with a true reset flag before it reads
        // anything.
        Brush b = new Brush(Brush.SCRIPT, name);
        b.mScriptPath = FileUtils.saveScript(context, scriptSource);
        b.setNative(context);

        List<BrushOption> options = createScriptBrushOptions(true);
        ArrayList<Long> optionValues = new ArrayList<>();
        for (BrushOption option : options) {
            // Each option's current value, fetched with value index 2, becomes the brush's stored
            // option, in the same order as the options.
            optionValues.add(Long.valueOf(option.getValue()));
        }
        b.mOptions = optionValues;

        List<Double> sizes = createScriptBrushDefaultSize();
        // The size list is [min, default], and both values are narrowed from Double to float.
        b.mMinR = sizes.get(0).floatValue();
        b.mR = sizes.get(1).floatValue();

        return b;
    }

    /**
     * スクリプトブラシのオプション設定
     *
     * @param resetCache スクリプトのコンテキストを再取得するか
     * @return オプション設定
     */
    public static List<BrushOption> createScriptBrushOptions(boolean resetCache) {
        // スクリプトのコンテキストを再設定
        Locale currentLocale = Locale.getDefault();
        boolean is_japanese, is_korean, is_chinese, is_taiwanese;
        is_japanese = currentLocale.equals(Locale.JAPAN) || currentLocale.equals(Locale.JAPANESE);
        is_korean = currentLocale.equals(Locale.KOREA) || currentLocale.equals(Locale.KOREAN);
        is_chinese = currentLocale.equals(Locale.CHINA) || currentLocale.equals(Locale.CHINESE) || currentLocale.equals(Locale.SIMPLIFIED_CHINESE);
        is_taiwanese = currentLocale.equals(Locale.TAIWAN) || currentLocale.equals(Locale.TRADITIONAL_CHINESE);
        String lang;
        if (is_japanese)
            lang = "ja";
        else if (is_korean)
            lang = "ko";
        else if (is_chinese)
            lang = "zh_Hans";
        else if (is_taiwanese)
            lang = "zh_Hant";
        else
            lang = "en";

        // Uses the same locale mapping as createScriptBrushDefaultSize. The count and option
        // getters below read the state set by this call.
        PaintActivity.nSetBrushScriptParams(lang, resetCache);

        ArrayList<BrushOption> list = new ArrayList<>();

        // ブラシオプションの生成
        for (int i = 0; i < PaintActivity.nGetBrushScriptOptionCount(); i++) {
            BrushOption op = new BrushOption();
            op.setName(PaintActivity.nGetBrushScriptOptionName(i));
            op.setMin(PaintActivity.nGetBrushScriptOptionValue(i, 0));
            op.setMax(PaintActivity.nGetBrushScriptOptionValue(i, 1));
            op.setValue(PaintActivity.nGetBrushScriptOptionValue(i, 2));
            list.add(op);
        }

        return list;
    }

    public static Brush createBitmapBrush(Context context, Long artworkId, String name, Bitmap bitmap) {
        // Starts from the same base settings as the plain pen, but with bitmap type.
        Brush b = new Brush(Brush.BITMAP, true, false, false, 5.0f, 0.0f, 1.0f, name);

        // The image is stored under "b" plus the current time in milliseconds. mBitmapName keeps
        // only that bare name, whereas createMultiBrush stores a full path.
        String bitmapName = "b" + System.currentTimeMillis();
        FileUtils.saveImage(context, bitmapName, bitmap);

        b.mArtworkId = artworkId;
        b.mBitmapName = bitmapName;
        b.mBitmap = bitmap;
        // convertBrush runs last, after the id, file name and bitmap fields are set.
        b.convertBrush();

        return b;
    }

    public static Brush createMultiBrush(Context context, Long artworkId, String name, String filename) {
        Brush b = new Brush(Brush.BITMAP, true, false, false, 5.0f, 0.0f, 1.0f, name);

        b.mArtworkId = artworkId;
        // Stores an absolute path under the app's files directory in mdp_brush. No image is
        // written or loaded here, and mBitmap stays as the constructor left it.
        b.mBitmapName = context.getApplicationContext().getFilesDir().toString() + "/mdp_brush/" + filename;
        b.convertBrush();

        return b;
    }

    /**
     * ブラシ定義情報の種類に応じたブラシ名を返す
     *
     * @param context       アプリケーションcontext
     * @param brushMaterial ブラシ定義情報
     */
    public static String getBrushName(Context context, BrushMaterialDefaultSettings brushMaterial) {
        // A null material, or any type not listed, falls back to the pen name. Each listed type
        // maps to its own localized string.
        if (brushMaterial != null) {
            switch (brushMaterial.getType()) {
                case PEN:
                    return context.getString(R.string.pen);
                case AIR_BRUSH:
                    return context.getString(R.string.airbrush);
                case WATER_COLOR:
                    return context.getString(R.string.watercolor);
                case BITMAP:
                    return context.getString(R.string.bitmap);
                case BITMAP_SCATTER:
                    return context.getString(R.string.scatter);
                case BITMAP_SCATTER_WATER_COLOR:
                    return context.getString(R.string.scatter_watercolor);
                case BLUR:
                    return context.getString(R.string.blur);
                case SMUDGE:
                    return context.getString(R.string.finger);
                case SCRIPT:
                    return context.getString(R.string.brush_script);
                case EDGE:
                    return context.getString(R.string.edge_pen);
                case ERASER:
                    return context.getString(R.string.eraser);
                case BITMAP_WATER_COLOR:
                    return context.getString(R.string.bitmap_watercolor);
                default:
                    return context.getString(R.string.pen);
            }
        }
        return context.getString(R.string.pen);
    }

    /**
     * ブラシ定義情報からブラシを生成する
     *
     * @param brushMaterial       ブラシ定義情報
     * @param iriNukiScriptSource 入り抜きスクリプトブラシのスクリプトソース
     * @param bitmap              ビットマップブラシの基本画像
     * @param localPath           ビットマップブラシのローカルファイルパス
     */
    public static Brush createBrush(
            Context context,
            String name,
            Long artworkId,
            BrushMaterialDefaultSettings brushMaterial,
            String iriNukiScriptSource,
            Bitmap bitmap,
            String localPath
    ) {
        // brushMaterial must be non-null, and its width, minimum-width percent and opacity percent
        // must be present, because they are read without null checks. Other material fields are
        // optional; when one is null, the matching Brush field keeps the value the constructor
        // gave it.
        Brush brush = new Brush();

        // 筆圧感知
        if (null != brushMaterial.getWidthByPressure()) {
            brush.mPressWidth = brushMaterial.getWidthByPressure();
        }
        // mName is assigned again from the material label further down, so the brush ends up named
        // by the label.
        brush.mName = name;
        brush.mArtworkId = artworkId;
        if (null != brushMaterial.getOpacityByPressure()) {
            brush.mPressTrans = brushMaterial.getOpacityByPressure();
        }

        brush.mSoftEdge = false;
        // longValue drops any fraction, so a width of 12.7 becomes 12. The percentages are
        // truncated the same way before being scaled to 0..1, so 45.6 percent becomes 0.45.
        brush.mR = brushMaterial.getWidth().longValue();
        brush.mMinR = brushMaterial.getMinWidthRatioPercent().longValue() / 100.0f;
        brush.mOpaque = brushMaterial.getOpacityPercent().longValue() / 100.0f;
        brush.mName = brushMaterial.getLabel();
        // 新型ブラシを初期値とする
        brush.mBrushVersion = 1;

        // A material type with no case keeps the mType given by the no-argument constructor. Only
        // the image and script types can make this method return null.
        switch (brushMaterial.getType()) {
            case PEN:
                brush.mType = Brush.PEN;

                // 入り抜き
                if (null != brushMaterial.getForceFadeInOut()) {
                    brush.mIriNuki = brushMaterial.getForceFadeInOut();
                }

                break;
            case AIR_BRUSH:
                brush.mType = Brush.AIR;

                break;
            case WATER_COLOR:
                brush.mType = Brush.WC;

                // mixColor
                if (null != brushMaterial.getBlendColor()) {
                    brush.mOptionWcMix = brushMaterial.getBlendColor().intValue();
                }

                // loadColor
                if (null != brushMaterial.getLoadColor()) {
                    brush.mOptionWcLoad = brushMaterial.getLoadColor().intValue();
                }

                break;
            case BITMAP:
                brush.mType = Brush.BITMAP;

                // 既存のローカルファイルをそのまま利用
                if (!StringUtils.isEmpty(localPath) && null == bitmap) {
                    // When only a local path is given, it is used as an absolute path under
                    // files/mdp_brush. A given bitmap takes precedence: it is saved under "b" plus
                    // the time in milliseconds and stored by bare name. With neither, or when
                    // saving fails, the method returns null.
                    brush.mBitmapName = context.getApplicationContext().getFilesDir().toString() + "/mdp_brush/" + localPath;

                } else if (null != bitmap) {
                    // 画像を保存
                    String filename = "b" + System.currentTimeMillis();

                    if (FileUtils.saveImage(context, filename, bitmap)) {
                        brush.mBitmapName = filename;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

                // 角度
                if (null != brushMaterial.getRotateAngle()) {
                    // 角度固定+ランダム
                    brush.mOptionBmp1_Angle = brushMaterial.getRotateAngle().intValue();
                    // With a fixed angle, the random range is copied as given. Without one, the
                    // angle option is set to 50, and the random option becomes 100 when
                    // randomRotate is 1 and 0 for any other value.
                    if (null != brushMaterial.getRotateRandomRange()) {
                        brush.mOptionBmp2_Random = brushMaterial.getRotateRandomRange().intValue();
                    }
                } else {
                    // 角度ランダムのみ
                    brush.mOptionBmp1_Angle = 50;
                    if (null != brushMaterial.getRandomRotate()) {
                        brush.mOptionBmp2_Random = brushMaterial.getRandomRotate() == 1 ? 100 : 0;
                    }
                }

                // 間隔
                if (null != brushMaterial.getSpacing()) {
                    brush.mOptionBmp0_Interval = brushMaterial.getSpacing().intValue();
                }

                // 進行方向
                if (null != brushMaterial.getRotate()) {
                    // 進行方向に沿う
                    brush.mOptionBmp1_Rotate = brushMaterial.getRotate().intValue();
                } else {
                    // Set to 0 when the material has no rotate value.
                    brush.mOptionBmp1_Rotate = 0;
                }


                // 前景色
                if (null != brushMaterial.getApplyForegroundColor()) {
                    brush.mOptionBmp3_Apply = brushMaterial.getApplyForegroundColor().intValue();
                }

                // 色調
                if (null != brushMaterial.getColorJitter()) {
                    brush.mOptionBmp4_CJ = brushMaterial.getColorJitter().intValue();
                } else {
                    // Color and hue jitter default to 0 when absent, whereas spacing and
                    // foreground color keep the constructor's values.
                    brush.mOptionBmp4_CJ = 0;
                }

                // 色相
                if (null != brushMaterial.getHueJitter()) {
                    brush.mOptionBmp5_HJ = brushMaterial.getHueJitter().intValue();
                } else {
                    brush.mOptionBmp5_HJ = 0;
                }

                break;
            case BITMAP_SCATTER:
                // 散布
                brush.mType = Brush.SCATTER;

                // 既存のローカルファイルをそのまま利用
                if (!StringUtils.isEmpty(localPath) && null == bitmap) {
                    brush.mBitmapName = context.getApplicationContext().getFilesDir().toString() + "/mdp_brush/" + localPath;

                } else if (null != bitmap) {
                    // 画像を保存
                    String filename = "b" + System.currentTimeMillis();

                    if (FileUtils.saveImage(context, filename, bitmap)) {
                        brush.mBitmapName = filename;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

                // 角度
                if (null != brushMaterial.getRotateAngle()) {
                    // 角度固定+ランダム
                    brush.mOptionScat3_Angle = brushMaterial.getRotateAngle().intValue();
                    // For scatter, the rotate value sets the along option only in the fixed-angle
                    // branch. The random-only branch forces along to 0 and the angle to 50, and a
                    // particleRotate of 1 gives a rotation of 100, any other value 0.
                    if (null != brushMaterial.getRotateRandomRange()) {
                        brush.mOptionScat3_Rotate = brushMaterial.getRotateRandomRange().intValue();
                    }
                    if (null != brushMaterial.getRotate()) {
                        brush.mOptionScat3_Along = brushMaterial.getRotate().intValue();
                    }
                } else {
                    // 角度ランダムのみ
                    brush.mOptionScat3_Angle = 50;
                    brush.mOptionScat3_Along = 0;
                    if (null != brushMaterial.getParticleRotate()) {
                        brush.mOptionScat3_Rotate = brushMaterial.getParticleRotate() == 1 ? 100 : 0;
                    }
                }

                // 強度
                if (null != brushMaterial.getScatterStrength()) {
                    brush.mOptionScat0_Strong = brushMaterial.getScatterStrength().intValue();
                }

                // 大きさ
                if (null != brushMaterial.getParticleSize()) {
                    brush.mOptionScat1_Size = brushMaterial.getParticleSize().intValue();
                }

                // ランダム
                if (null != brushMaterial.getParticleRandom()) {
                    brush.mOptionScat2_Random = brushMaterial.getParticleRandom().intValue();
                }

                // 適用
                if (null != brushMaterial.getApplyForegroundColor()) {
                    brush.mOptionScat4_Apply = brushMaterial.getApplyForegroundColor().intValue();
                }

                // 色調
                if (null != brushMaterial.getColorJitter()) {
                    brush.mOptionScat5_CJ = brushMaterial.getColorJitter().intValue();
                } else {
                    brush.mOptionScat5_CJ = 0;
                }

                // 色相
                if (null != brushMaterial.getHueJitter()) {
                    brush.mOptionScat6_HJ = brushMaterial.getHueJitter().intValue();
                } else {
                    brush.mOptionScat6_HJ = 0;
                }

                break;
            case BITMAP_SCATTER_WATER_COLOR:
                // 散布
                brush.mType = Brush.SCATTER_WC;

                // 既存のローカルファイルをそのまま利用
                if (!StringUtils.isEmpty(localPath) && null == bitmap) {
                    brush.mBitmapName = context.getApplicationContext().getFilesDir().toString() + "/mdp_brush/" + localPath;

                } else if (null != bitmap) {
                    // 画像を保存
                    String filename = "b" + System.currentTimeMillis();

                    if (FileUtils.saveImage(context, filename, bitmap)) {
                        brush.mBitmapName = filename;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

                // 角度
                if (null != brushMaterial.getRotateAngle()) {
                    // 角度固定+ランダム
                    brush.mOptionScatWc3_Angle = brushMaterial.getRotateAngle().intValue();
                    // Follows the same angle rules as the scatter case, stored in the ScatWc
                    // fields.
                    if (null != brushMaterial.getRotateRandomRange()) {
                        brush.mOptionScatWc3_Rotate = brushMaterial.getRotateRandomRange().intValue();
                    }
                    if (null != brushMaterial.getRotate()) {
                        brush.mOptionScatWc3_Along = brushMaterial.getRotate().intValue();
                    }
                } else {
                    // 角度ランダムのみ
                    brush.mOptionScatWc3_Angle = 50;
                    brush.mOptionScatWc3_Along = 0;
                    if (null != brushMaterial.getParticleRotate()) {
                        brush.mOptionScatWc3_Rotate = brushMaterial.getParticleRotate() == 1 ? 100 : 0;
                    }
                }

                // 強度
                if (null != brushMaterial.getScatterStrength()) {
                    brush.mOptionScatWc0_Strong = brushMaterial.getScatterStrength().intValue();
                }

                // 大きさ
                if (null != brushMaterial.getParticleSize()) {
                    brush.mOptionScatWc1_Size = brushMaterial.getParticleSize().intValue();
                }

                // ランダム
                if (null != brushMaterial.getParticleRandom()) {
                    brush.mOptionScatWc2_Random = brushMaterial.getParticleRandom().intValue();
                }

                // 色を混ぜる
                if (null != brushMaterial.getBlendColor()) {
                    // Watercolor scatter takes blend and load amounts from the material and has no
                    // color or hue jitter.
                    brush.mOptionScatWc4_Mix = brushMaterial.getBlendColor().intValue();
                }

                // 絵の具残量
                if (null != brushMaterial.getLoadColor()) {
                    brush.mOptionScatWc5_Load = brushMaterial.getLoadColor().intValue();
                }

                break;
            case BLUR:
                brush.mType = Brush.BLUR;

                // 強さ
                if (null != brushMaterial.getBlurIntensity()) {
                    brush.mOptionBlur_Strong = brushMaterial.getBlurIntensity().intValue();
                }

                break;
            case SMUDGE:
                brush.mType = Brush.FINGER;

                break;
            case SCRIPT:
                brush.mType = Brush.SCRIPT;

                // The script source must be present and saveScript must return a path; otherwise
                // no brush is returned. The options list is taken as given, without checking its
                // length.
                if (iriNukiScriptSource != null) {
                    // スクリプトを保存
                    String scriptPath = FileUtils.saveScript(context, iriNukiScriptSource);
                    if (scriptPath != null) {
                        brush.mScriptPath = scriptPath;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

                // オプション
                if (null != brushMaterial.getOptions()) {
                    brush.mOptions = brushMaterial.getOptions();
                }

                break;
            case EDGE:
                brush.mType = Brush.EDGE;

                // 境界線幅
                if (null != brushMaterial.getEdgeWidth()) {
                    brush.mEdgeWidth = brushMaterial.getEdgeWidth().intValue();
                }

                break;
            case ERASER:
                brush.mType = Brush.ERASER;

                // ソフトエッジ
                if (null != brushMaterial.getFadeOut()) {
                    // Soft edge comes from fadeOut; otherwise it stays false, as set before the
                    // switch.
                    brush.mSoftEdge = brushMaterial.getFadeOut();
                }

                break;
            case BITMAP_WATER_COLOR:
                brush.mType = Brush.BITMAP_WC;

                // 既存のローカルファイルをそのまま利用
                if (!StringUtils.isEmpty(localPath) && null == bitmap) {
                    brush.mBitmapName = context.getApplicationContext().getFilesDir().toString() + "/mdp_brush/" + localPath;

                } else if (null != bitmap) {
                    // 画像を保存
                    String filename = "b" + System.currentTimeMillis();

                    if (FileUtils.saveImage(context, filename, bitmap)) {
                        brush.mBitmapName = filename;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

                // 角度
                if (null != brushMaterial.getRotateAngle()) {
                    // 角度固定+ランダム
                    brush.mOptionBmp1_Angle = brushMaterial.getRotateAngle().intValue();
                    // Bitmap watercolor uses the same angle, spacing and rotate rules as the
                    // bitmap case. It then fills the watercolor blend and load fields instead of
                    // foreground color and jitter.
                    if (null != brushMaterial.getRotateRandomRange()) {
                        brush.mOptionBmp2_Random = brushMaterial.getRotateRandomRange().intValue();
                    }
                } else {
                    // 角度ランダムのみ
                    brush.mOptionBmp1_Angle = 50;
                    if (null != brushMaterial.getRandomRotate()) {
                        brush.mOptionBmp2_Random = brushMaterial.getRandomRotate() == 1 ? 100 : 0;
                    }
                }

                // 間隔
                if (null != brushMaterial.getSpacing()) {
                    brush.mOptionBmp0_Interval = brushMaterial.getSpacing().intValue();
                }

                // 進行方向
                if (null != brushMaterial.getRotate()) {
                    // 進行方向に沿う
                    brush.mOptionBmp1_Rotate = brushMaterial.getRotate().intValue();
                } else {
                    brush.mOptionBmp1_Rotate = 0;
                }

                // 色を混ぜる
                if (null != brushMaterial.getBlendColor()) {
                    brush.mOptionWcMix = brushMaterial.getBlendColor().intValue();
                }

                // 絵の具残量
                if (null != brushMaterial.getLoadColor()) {
                    brush.mOptionWcLoad = brushMaterial.getLoadColor().intValue();
                }

                break;
            case BITMAP_PATTERN:
                brush.mType = Brush.BITMAP_PATTERN;

                // 既存のローカルファイルをそのまま利用
                if (!StringUtils.isEmpty(localPath) && null == bitmap) {
                    brush.mBitmapName = context.getApplicationContext().getFilesDir().toString() + "/mdp_brush/" + localPath;

                } else if (null != bitmap) {
                    // 画像を保存
                    String filename = "b" + System.currentTimeMillis();

                    if (FileUtils.saveImage(context, filename, bitmap)) {
                        brush.mBitmapName = filename;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

                // ソフトエッジ
                if (null != brushMaterial.getFadeOut()) {
                    // The pattern type reads soft edge, foreground color and the displacement
                    // values from the material, and has no angle or spacing options.
                    brush.mSoftEdge = brushMaterial.getFadeOut();
                }

                // 前景色
                if (null != brushMaterial.getApplyForegroundColor()) {
                    brush.mOptionPtn_Apply = brushMaterial.getApplyForegroundColor().intValue();
                }

                //　変位方向（位置固定）
                if (null != brushMaterial.getDisplaceDirectionFixed()) {
                    brush.mOptionPtn_Direction_fix = brushMaterial.getDisplaceDirectionFixed().intValue();
                }

                //　変位方向（度/百分率）
                if (null != brushMaterial.getDisplaceDirectionPercent()) {
                    brush.mOptionPtn_Direction = brushMaterial.getDisplaceDirectionPercent().intValue();
                }

                //　変位距離（度/百分率）
                if (null != brushMaterial.getDisplaceDistancePercent()) {
                    brush.mOptionPtn_Random = brushMaterial.getDisplaceDistancePercent().intValue();
                }

                break;
        }

        return brush;
    }

    /**
     * 現在のレイヤーの合成モードを調べて、通過だったら標準にする
     */
    public static void convertBlendThrough() {
        // Folder layers are left alone. For any other active layer, a native blend of 0 is
        // replaced by 1, with the trailing flag set to true.
        if (!PaintActivity.isActiveLayerFolder()) {
            if (PaintActivity.nGetLayerBlend(PaintActivity.nGetActiveLayer()) == 0) {
                PaintActivity.nSetLayerBlend(PaintActivity.nGetActiveLayer(), 1, true);
            }
        }
    }

    /**
     * ネイティブコードと合成モードの変換
     *
     * @return nativeのブレンドモードを受け取り、androidのブレンドモードに変換して返す
     */
    public static int convertBlendNativeForAndroid() {
        int nativeBlend = PaintActivity.nGetLayerBlend(PaintActivity.nGetActiveLayer());
        // Native 0 maps to 17. Native 1, 2 and 3 map to 0, 1 and 2. Native 5 and above map to a
        // value two lower, for example 5 -> 3 and 10 -> 8.
        if (nativeBlend == 0) {
            return 17;
        }
        if (nativeBlend > 3) {
            nativeBlend -= 2;
        } else {
            nativeBlend -= 1;
        }
        return nativeBlend;
    }

    /**
     * ネイティブコードと合成モードの変換
     *
     * @return androidのブレンドモードを受け取り、nativeのブレンドモードに変換して返す
     */
    public static int convertBlendAndroidForNative(int androidBlend) {
        // Inverts convertBlendNativeForAndroid for those values: 17 -> 0, 0..2 -> 1..3, and 3 and
        // above gain two, for example 3 -> 5 and 8 -> 10.
        if (androidBlend == 17) {
            return 0;
        }
        if (androidBlend > 2) {
            androidBlend += 2;
        } else {
            androidBlend += 1;
        }
        return androidBlend;
    }

    /**
     * stringからフォーマットして数値に
     *
     * @param baseValue 変換する元の値(String)
     * @param dpiValue  DPIの値
     * @param baseUnit  変換元の単位
     * @param destUnit  変換先の単位
     */
    public static double convertUnit(String baseValue, int dpiValue, int baseUnit, int destUnit) {
        // null, empty or unparsable text gives 0.0 rather than an error, so a bad entry and a real
        // zero look the same to the caller. new Double accepts surrounding whitespace and forms
        // such as "1e3".
        if (StringUtils.isEmpty(baseValue)) {
            return 0.0;
        }
        double value = 0;
        try {
            value = new Double(baseValue);
        } catch (Exception e) {
            return 0.0;
        }
        return PaintUtils.convertUnit(value, dpiValue, baseUnit, destUnit);
    }

    /**
     * 値を指定の単位に変換して返す
     *
     * @param value  ベースとなる値
     * @param dpi    DPIの値
     * @param before 単位を変換する前のベースとなる単位
     * @param after  単位を変換した後の単位
     */
    public static double convertUnit(double value, int dpi, int before, int after) {
        if (before == after) {
            // Unit codes 1 and 2 round to 2 and 3 decimals; every other code rounds to a whole
            // number. When the codes match, only this rounding is applied, so 1.2367 with both
            // codes 1 gives 1.24.
            return (new BigDecimal(value)).setScale(after == 1 ? 2 : (after == 2 ? 3 : 0), RoundingMode.HALF_UP).doubleValue();
        } else if (after == 1) {
            // A conversion goes through the native helper for the target unit and is then rounded
            // half-up with the same scale rule, so a pixel result of 99.5 becomes 100.0.
            double resultValue = PaintActivity.nCalcCmSize(value, dpi, before);

            return (new BigDecimal(resultValue)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } else if (after == 2) {
            double resultValue = PaintActivity.nCalcInchSize(value, dpi, before);

            return (new BigDecimal(resultValue)).setScale(3, RoundingMode.HALF_UP).doubleValue();
        } else {
            double resultValue = PaintActivity.nCalcPixelSize(value, dpi, before);

            return (new BigDecimal(resultValue)).setScale(0, RoundingMode.HALF_UP).doubleValue();
        }
    }

    /**
     * 貼り付け画像がキャンバスに入る場合は原寸、入らない場合は入る大きさまで縮小する
     *
     * @return ズームパーセント
     */
    public static BigDecimal resizeImageFitCanvas(Bitmap bmp){
        double magnify = 1;
        BigDecimal zoomPercent;
        // Scaling happens only when the bitmap is larger than the canvas on at least one side.
        // Taking the smaller of the two ratios keeps both sides inside the canvas. Example: a 2000
        // x 1000 canvas and a 4000 x 1000 bitmap give ratios 0.5 and 1.0, so magnify is 0.5 and
        // the result is 50.000 percent.
        if ( PaintActivity.nWidth() < bmp.getWidth() || PaintActivity.nHeight() < bmp.getHeight() ) {
            double widthMagnify = 1.0 * PaintActivity.nWidth() / bmp.getWidth();
            double heightMagnify = 1.0 * PaintActivity.nHeight() / bmp.getHeight();
            magnify = Math.min( widthMagnify, heightMagnify );
            // パーセントに変換
            zoomPercent = new BigDecimal(magnify)
                .setScale( 3, BigDecimal.ROUND_HALF_UP )
                .multiply(new BigDecimal(100));
            // 貼り付け画像をリサイズ
            PaintActivity.nMaterialPasteZoomTo( magnify, false );
        } else {
            // 縮小なし
            zoomPercent = new BigDecimal(100);
        }
        // The percent is the ratio rounded to three decimals, times 100, so 2/3 gives 66.700,
        // while nMaterialPasteZoomTo receives the unrounded ratio. No zoom call is made when 100
        // is returned.
        return zoomPercent;
    }
}
