/*
 * Bridges app settings and resources to the native painting engine, which is reached only through
 * static PaintActivity calls. The setup methods read display density, core count and preferences,
 * turn them into engine values (dp to pixels, preference flags to booleans, drawables to bitmaps)
 * and push them in. getSavedSnapList reads engine state back out as list entries. The two leak
 * converters map between a 0–5 view scale and the engine's values. initialNativeSettings resets
 * engine state, while reflectNativeSettings reapplies the preference-driven options.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.ComicInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.util.ArrayList;
import java.util.List;

import annotation.CodeMessagePair;
import app.paint.tool.BrushTool;
import app.paint.tool.CurveTool;

import org.apache.commons.lang.StringUtils;

public class NativeUtils {
    /**
     * Builds one CodeMessagePair (icon, name) per saved native snap slot, passing the same index i to the mode and name
     * lookups.
     */
    public static List<CodeMessagePair> getSavedSnapList(Context context){
        int snapCount = PaintActivity.nGetSnapCount();
        List<CodeMessagePair> linesImageIdList = new ArrayList<>();

        for(int i = 0; i < snapCount; i++){
            int mode = PaintActivity.nGetSavedSnapMode(i);
            String name = PaintActivity.nGetSnapName(i);

            // isEmpty is true for both null and an empty name, so every entry gets a label.
            if(StringUtils.isEmpty(name)){
                name = context.getString(R.string.no_name);
            }

            // Modes 2 and 3 share the circle icon, and a mode outside 0–4 adds nothing. The list
            // can then be shorter than snapCount, and its positions no longer match the native
            // slot index.
            switch (mode) {
                case 0:
                    linesImageIdList.add(new CodeMessagePair(R.drawable.ic_snap_para, name));
                    break;
                case 1:
                    linesImageIdList.add(new CodeMessagePair(R.drawable.ic_snap_radial, name));
                    break;
                case 2:
                case 3:
                    linesImageIdList.add(new CodeMessagePair(R.drawable.ic_snap_circle, name));
                    break;
                case 4:
                    linesImageIdList.add(new CodeMessagePair(R.drawable.ic_snap_four, name));
                    break;
                default:
                    break;
            }
        }

        return linesImageIdList;
    }

    /**
     * Puts the engine into a known starting state. Any selection transform is cancelled only while
     * one is active, quick mask is turned off and the selection is cleared; then the tool, snap,
     * gradient, pressure and interpolation defaults are applied.
     */
    public static void initialNativeSettings(Context context) {
        // キャンバスのリフレッシュ
        if (PaintActivity.nSelectTransforming()) {
            PaintActivity.nCancelSelectTransform();
        }
        if (PaintActivity.nQuickMask()) {
            PaintActivity.nSetQuickMask(false);
        }
        PaintActivity.nSelectClear();

        PaintActivity.nSetTool(AppConsts.TOOL_BRUSH);
        PaintActivity.nSetDivWidthMargin(10);
        PaintActivity.nSetDivHeightMargin(10);

        PaintActivity.nCancelSelectTransform();
        PaintActivity.nMaterialPasteCancel();
        PaintActivity.nSetBrushDraw(Brush.BRUSH_DRAW_COLOR);
        PaintActivity.nSetSnapMode(AppConsts.SNAP_NONE);
        PaintActivity.nSetGradMode(0);
        PaintActivity.nSetGradFill(0);
        PaintActivity.nSetPressureGamma(1.0f);

        // インターポレートの設定をオンにする
        PaintActivity.nSetBrushInterpolate(true);

        // Order matters here: the loop passes each array position as the native op index, so entry
        // i must be the icon for op i.
        int icon[] = {
                R.drawable.material_op_rot,    //OP_INDEX_TRASN
                R.drawable.material_op_flip,   //OP_INDEX_FLIP
                R.drawable.material_op_up,     //OP_INDEX_UP
                R.drawable.material_op_down,   //OP_INDEX_DOWN
                R.drawable.material_op_delete, //OP_INDEX_DELETE
                R.drawable.material_op_prop,   //OP_INDEX_PROPERTY
        };

        // The bound 6 matches the icon array length, and the density is sent again along with each
        // icon.
        for (int i = 0; i < 6; i++) {
            double dpi = context.getResources().getDisplayMetrics().density;
            Bitmap bmpIcon = BitmapFactory.decodeResource(context.getResources(), icon[i]);

            PaintActivity.nSetMaterialOpIconDensity(dpi);
            PaintActivity.nSetMaterialOpIcon(i, bmpIcon);
        }

        // The bar height is 40 dp in pixels; for example, density 2.0 gives 80.
        double size = context.getResources().getDisplayMetrics().density * 40;
        PaintActivity.nSetCurveBarHeight((int)size);

        // Multithreaded drawing is turned on only when the device has four or more cores.
        if (Runtime.getRuntime().availableProcessors() >= 4) {
            PaintActivity.nSetMultiThread(true);
        } else {
            PaintActivity.nSetMultiThread(false);
        }

        PaintActivity.nSetPressureGamma(1.0f);

        // Both grid flags default to off when the preference was never saved.
        boolean display = PrefUtils.getBoolean(context, "pref_grid_display", false);
        boolean enable = PrefUtils.getBoolean(context, "pref_pixel_grid_display", false);
        PaintActivity.nSetGridEnable(display);
        PaintActivity.nSetPixelGrid(enable);
        PaintActivity.nInitSnap();
    }

    /**
     * Reapplies the preference-driven options. Unlike initialNativeSettings, it leaves tool and
     * selection state alone.
     */
    public static void reflectNativeSettings(Context context) {
        // The anchor hit range is 16 dp; for example, density 1.5 gives 24 pixels, and the cast
        // drops any fraction.
        double size = context.getResources().getDisplayMetrics().density * 16;
        PaintActivity.nSetAnchorRange((int)size);

        // The preference is a disabling flag, so it is negated: true turns anti-aliasing off for
        // all six drawing and selection modes.
        boolean invalidAa = PrefUtils.getBoolean(context, "pref_invalid_aa", false);
        PaintActivity.nSetBrushAA(!invalidAa);
        PaintActivity.nSetFillAA(!invalidAa);
        PaintActivity.nSetBucketAA(!invalidAa);
        PaintActivity.nSetSelectAA(!invalidAa);
        PaintActivity.nSetSelectWandAA(!invalidAa);
        PaintActivity.nSetSelectPenAA(!invalidAa);

        boolean display = PrefUtils.getBoolean(context, "pref_grid_display", false);
        boolean enable = PrefUtils.getBoolean(context, "pref_pixel_grid_display", false);
        PaintActivity.nSetGridEnable(display);
        PaintActivity.nSetPixelGrid(enable);

        // Eraser pressure always mirrors pen pressure, and the curve tool's small grab box follows
        // the palm-rejection flag.
        BrushTool.pressureEnabled = PrefUtils.getBoolean(context, "pref_use_pressure", false);
        BrushTool.pressureEnabledAlt = BrushTool.pressureEnabled;

        PaintActivity.isActive = PrefUtils.getBoolean(context, "pref_use_palm_rejection", false);
        CurveTool.compactHitRadius = PaintActivity.isActive;

        //　確認ダイアログの表示設定をリセットする
        boolean isResetDialog = PrefUtils.getBoolean(context, "pref_reset_confirm_dialog", false);
        if (isResetDialog) {
            PrefUtils.setBoolean(context,
                    "pref_reset_confirm_dialog", false);
            PrefUtils.setBoolean(context,
                    "pref_delete_layer_confirm", true);

            PrefUtils.setBoolean(context, "pref_delete_brush_confirm", true);
            PrefUtils.setBoolean(context, "pref_mask_layer_notice", true);
            PrefUtils.setBoolean(context, "pref_stencil_layer_notice", true);
            PrefUtils.setBoolean(context,
                    "pref_file_copy_external_storage_confirm", true);
            PrefUtils.setBoolean(context,
                    "pref_change_cloud_font_confirm", true);
        }
    }

    /**
     * Null hides the comic guide and returns early, leaving the background settings as they were.
     */
    public static void setComicGuideSetting(ComicInfo checkComicInfo) {
        if (checkComicInfo == null){
            PaintActivity.nSetComicGuideVisible(false);
            return;
        }

        if (checkComicInfo.isTombo()){
            PaintActivity.nSetComicGuideVisible(true);
            // The guide receives the outer and inner sizes, bleed, cover width and dpi from the
            // ComicInfo, plus whether the page is a spread.
            PaintActivity.nSetComicGuide(checkComicInfo.getOutSideWidth(),checkComicInfo.getOutSideHeight(),checkComicInfo.getInSideWidth(),checkComicInfo.getInSideHeight(),checkComicInfo.getBleed(),checkComicInfo.getBookCoverWidth(),checkComicInfo.getDpi(),4,checkComicInfo.isSpread());
        } else {
            PaintActivity.nSetComicGuideVisible(false);
        }

        // A clear background shows the checkerboard over white. Otherwise the stored colour's
        // alpha is dropped and only its RGB channels are sent.
        if (checkComicInfo.isBgClear()) {
            PaintActivity.nSetCheckerBG(true);
            PaintActivity.nSetDefaultBGColor(255, 255, 255, true);
        } else {
            PaintActivity.nSetCheckerBG(false);

            PaintActivity.nSetDefaultBGColor(Color.red(checkComicInfo.getColor()), Color.green(checkComicInfo.getColor()), Color.blue(checkComicInfo.getColor()), false);
        }

    }

    /**
     * The height is set first and then read back, so each button is 90% of what the engine stores:
     * density 2.0 gives 80, then 72 pixels.
     */
    public static void setEllipseSnapButtons (){
        double size = BrivoroPaintApp.getContext().getResources().getDisplayMetrics().density * 40;
        PaintActivity.nSetCurveBarHeight((int)size);

        int buttonSize = (int) (PaintActivity.nCurveBarHeight()*0.9);

        Bitmap rot = vectorToBmp(R.drawable.ic_ellipse_snap_rotate, buttonSize);
        Bitmap resize = vectorToBmp(R.drawable.ic_ellipse_snap_flip, buttonSize);
        Bitmap radialSymmetry = vectorToBmp(R.drawable.ic_ellipse_snap_updown, buttonSize);
        Bitmap menu = vectorToBmp(R.drawable.ic_ellipse_snap_close, buttonSize);

        // The engine takes the bitmaps in the order menu, resize, radialSymmetry, rot, which
        // differs from the order they are built in.
        PaintActivity.nSetEllipseSnapButtons(menu, resize, radialSymmetry, rot );
    }

    /**
     * A template is added only for a non-null ComicInfo whose isDefaultKoma flag is set; otherwise
     * nothing happens.
     */
    public static void setKoma(ComicInfo checkComicInfo, boolean isHoriz) {
        if (checkComicInfo != null && checkComicInfo.isDefaultKoma()){
            PaintUtils.addKomaTemplate(checkComicInfo.getKoma(), checkComicInfo.isSpread(), checkComicInfo.getFrameWidth(), isHoriz);
        }
    }

    /**
     * Rasterises a drawable into a new size-by-size ARGB_8888 bitmap with the drawable stretched
     * across the whole square. The bitmap is filled white first, so transparent areas come out
     * opaque white.
     */
    private static Bitmap vectorToBmp (int drawableId, int size){

        Drawable drawable = ContextCompat.getDrawable(BrivoroPaintApp.getContext(),drawableId);

        Bitmap mutableBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawColor(Color.WHITE);


        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return mutableBitmap;
    }

    /**
     * Leakの値をNativeの値に変換する
     */
    public static int convertLeakToNative(int leak) {
        // Maps view steps 0–5 to 0, 2, 4, 8, 12 and 15. Any other input, including a negative one,
        // falls to default and yields 0.
        switch (leak) {
            case 0:
            default:
                return 0;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 12;
            case 5:
                return 15;
        }
    }

    /**
     * NativeのLeakの値をViewの値に変換する
     */
    public static int convertLeakToView(int nativeLeak) {
        // Inverse of convertLeakToNative. A native value outside the table, such as 3 or 10,
        // returns 0 rather than the nearest step.
        switch (nativeLeak) {
            case 0:
            default:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 12:
                return 4;
            case 15:
                return 5;
        }
    }
}
