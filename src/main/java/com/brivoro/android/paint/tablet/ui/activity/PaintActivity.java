/*
 * Hosts the paint screen on Android and declares the Java entry points of a native drawing engine,
 * loaded from the library named NativeLib when the class initializes. onCreate turns the launch
 * intent's extras into a PaintInfo, publishes it on PaintDocumentController.INSTANCE, and adds a
 * PaintFragment under the tag "paint_fragment" only when no fragment with that tag exists. Every
 * later lookup in the class uses that tag to pass back, volume and pen-button keys to the
 * fragment. The static intent factories write the same extra keys that onCreate reads. Lifecycle
 * resources come in pairs: the auto-save Timer and the brush preview service binding start in
 * onCreate and end in onDestroy, and the material broadcast receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.lifecycle.ViewModelProvider;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BrushPreviewService;
import com.brivoro.android.paint.tablet.model.ComicInfo;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.widget.FloatingMenu;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.BrushStore;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.CommonUtils;
import com.brivoro.android.paint.tablet.util.ScreenUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import annotation.FontAndIllustrationLoader;
import annotation.MaterialGroupKind;
import annotation.PaintDocumentController;
import annotation.PaintInfo;
import app.paint.BrushViewModel;
import spotlight.CoachMarkRadius;
import spotlight.SpotlightBuilder;
import spotlight.SpotlightConfig;
import app.transition.OverlayManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.brivoro.android.paint.tablet.model.MaterialItem;
import java.util.Timer;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * The native methods are static, so callers reach them without an activity instance, as saveJpeg,
 * setupEngine and the isActiveLayer helpers do. Instance fields carry only the lifecycle objects
 * of this screen.
 */
public class PaintActivity extends BaseAdActivity {
    public static boolean isActive;

    static {
        // Runs once, when the class is initialized. An UnsatisfiedLinkError is swallowed so the
        // class still loads; in that case each native method below throws UnsatisfiedLinkError
        // when it is first called instead.
        try {
            System.loadLibrary("NativeLib");
        } catch (UnsatisfiedLinkError e) {
            // ignore
        }
    }

    /**
     * Final so that onCreate's bindService and onDestroy's unbindService get the same object;
     * unbindService releases only a binding made with that exact connection instance.
     */
    public final BrushPreviewServiceConnection brushPreviewConnection = new BrushPreviewServiceConnection();
    /**
     * Registered in onResume and unregistered in onPause with this same instance, so the receiver
     * is active only while the screen is in the foreground. It is constructed with this activity.
     */
    public final MaterialMigrateReceiver materialDownloadReceiver = new MaterialMigrateReceiver(this);
    /**
     * Assigned in onCreate from a ViewModelProvider scoped to this activity, so a recreated
     * activity gets the same BrushViewModel back. onResume reads its loaded flag, which relies on
     * onCreate having run first, as the activity lifecycle guarantees.
     */
    public BrushViewModel paintViewModel;
    public String pendingName = null;
    /** Timelapse session id; created and stored by PaintFragment.setTimelapse the first time timelapse is enabled. */
    public String timelapseId = null;
    /**
     * A new task is created in each onCreate, because a TimerTask can be scheduled only once.
     * onDestroy cancels it and sets the field back to null.
     */
    public AutoSaveTask autoSaveTask = null;
    /**
     * Owns the background thread that runs autoSaveTask every 100 ms. Cancelling it in onDestroy
     * ends that thread after any run in progress returns.
     */
    private Timer autoSaveTimer = null;

    // 起動用
    private static native void initialize(int width, int height, int dpi);


    public static native boolean nIsCurvePointMode();

    public static native boolean nIsPolylinePointMode();

    public static native boolean nIsPolygonPointMode();

    public static native void nSetCurvePointMode(boolean pointMode);

    public static native void nSetPolygonPointMode(boolean pointMode);

    public static native void nSetPolylinePointMode(boolean pointMode);

    /**
     * setupEngine reads this right after setting the height, and sizes the snap buttons at 90
     * percent of it.
     */
    public static native int nCurveBarHeight();

    public static native void nSetCurveBarHeight(int height);

    // 座標変換
    public static native float[] nClientToImage(float xClient, float yClient);

    public static native float[] nClientToImageView(float xClient, float yClient);

    public static native float[] nImageToClient(float x, float y);

    public static native float[] nImageToClientView(float x, float y);

    // キャンバスサイズ・プロパティ
    public static native void nNew(int width, int height);

    public static native void nNew1(int width, int height);

    public static native void nNew8(int width, int height);

    /**
     * nWidth and nHeight give the pixel size of the bitmap that saveJpeg allocates before
     * rasterizing.
     */
    public static native int nHeight();

    public static native int nWidth();

    public static native int nGetDpi();

    public static native void nSetDpi(int dpi);

    public static native void nCanvasResize(int width, int height, int place);

    public static native void nCanvasRotate(int angle);

    public static native void nCanvasResolution(int dpi, int flags);

    public static native void nCanvasTrim();

    public static native void nResize(int width, int height);

    public static native double nCalcCmSize(double value, int dpi, int option);

    public static native double nCalcInchSize(double value, int dpi, int option);

    public static native int nCalcPixelSize(double value, int dpi, int option);

    public static native void nSetFillRound(boolean sw, float typeNum);

    public static native void nSetSelectRound(boolean sw, float typeNum);

    public static native void nSetGradMode(int gradMode);

    public static native void nSetGradFill(int gradFill);

    public static native boolean nUseScriptMark();

    public static native void nSetScriptMarkMode(boolean sw);

    public static native void nScriptMarkPoint(float x, float y);

    public static native boolean nGetScriptMarkMode();

    public static native int[] nGetScriptMarkPoint();

    // 元に戻す・やり直し
    public static native void nPushEmptyUndo();

    public static native boolean nCanUndo();

    public static native boolean nCanRedo();

    public static native int nUndo(Bitmap dst);

    // タッチ操作・描画
    public static native void nTouchBegin(Bitmap dst, float x, float y, float pressure);

    public static native void nTouchMove(Bitmap dst, float x, float y, float pressure);

    public static native void nTouchEnd(Bitmap dst, float x, float y, float pressure);

    public static native void nCancelBrush(Bitmap dst);

    public static native void nPaint(Bitmap dst);

    public static native void nOpenBitmap(Bitmap src);

    public static native void nSetPressureGamma(float gamma);

    // レイヤー操作
    public static native void nAddLayer();

    public static native void nAddLayer1();

    public static native void nAddLayer8(int depth);

    public static native void nDeleteLayer();

    public static native boolean nIsKomaExists(int koma);

    public static native void nClearLayer();

    public static native boolean nCanLayerAdd();

    public static native boolean nCanLayerMerge();

    public static native boolean nCanLayerRemove();

    public static native boolean nCanLayerUpper();

    public static native boolean nCanLayerLower();

    public static native void nLayerUpper();

    public static native void nLayerLower();

    public static native void nLayerMerge();

    public static native void nLayerMergeAll(boolean skipInvisible, boolean skipLocked, boolean flatten);

    public static native void nLayerCombineInFolder();

    public static native void nLayerMergeFolder();

    public static native void nLayerDuplicate();

    public static native void nAddLayerFolder();

    public static native void nAddLayerText();

    public static native void nAddHalftoneLayer(int screenType, int line, int density, boolean draft);

    public static native int nLayerMoveInFolder(int newPos);

    public static native int nLayerMoveMulti(int fromPos, int toPos, boolean delete);

    public static native int nLayerMoveSingle(int fromPos, int toPos, boolean delete);

    public static native void nLayerFlip(int horizontal);

    public static native void nLayerConvert32();

    public static native void nLayerConvert1();

    public static native void nLayerConvert8();

    /**
     * isActiveLayerLocked queries this for the active layer.
     */
    public static native boolean nIsLayerLocked(int layer);

    public static native int nGetLayerAlpha(int layer);

    public static native int nGetLayerBlend(int layer);

    public static native int nGetLayerColor(int layer);

    public static native int nGetLayerIndent(int layer);

    public static native String nGetLayerName(int layer);

    public static native int nGetLayerNum();

    public static native boolean nGetLayerOpened(int layer);

    public static native void nGetLayerThumb(int layer, Bitmap dst);

    public static native int[] nGetLayerThumbSize(int layer);

    /**
     * isActiveLayerHidden queries this for the active layer and negates the result.
     */
    public static native boolean nGetLayerVisible(int layer);

    public static native boolean nGetLayerLockAlpha(int layer);

    public static native boolean nGetLayerClipping(int layer);

    public static native int nGetLayerMaskType(int layer);

    /**
     * isActiveLayerFolder compares the result with 5, and isActiveLayerFolderOrText compares it
     * with 4 and 5.
     */
    public static native int nGetLayerType(int layer);

    public static native boolean nIsLayerDraft(int layer);

    public static native boolean nGetDraft(int layer);

    public static native void nSetLayerAlpha(int layer, int alpha, boolean linked);

    public static native void nSetLayerBlend(int layer, int blend, boolean linked);

    public static native void nSetLayerColor(int layer, int color);

    public static native void nSetLayerDraft(int layer, boolean draft);

    public static native void nSetLayerLocked(int layer, boolean locked);

    public static native void nSetLayerLock(int layer, boolean locked);

    public static native void nSetLayerVisible(int layer, boolean visible);

    public static native void nSetLayerLockAlpha(int layer, boolean lockAlpha);

    public static native void nSetLayerClipping(int layer, boolean clipping);

    public static native void nSetLayerMaskType(int layer, boolean inverse, int maskType);

    public static native boolean nLayerClippable(int layer);

    public static native void nSetLayerName(String name);

    public static native void nSetActiveLayer(int n);

    /**
     * The returned index is what the isActiveLayer helpers pass to the per-layer getters.
     */
    public static native int nGetActiveLayer();

    public static native void nClearDirty();

    public static native int[] nGetDirty();

    public static native void nAddSelectedLayer(int layer);

    public static native int[] nGetSelectedLayers();

    public static native void nSetLayerOpened(int layer, boolean opened);

    public static native void nGetActiveLayerThumb(Bitmap dst);

    public static native void nGetActiveLayerThumbGauss(Bitmap dst);

    public static native void nGetActiveLayerThumbInverse(Bitmap dst);

    public static native void nGetActiveLayerThumbMosaic(Bitmap dst);

    public static native void nGetActiveLayerThumbMono(Bitmap dst);

    public static native void nGetActiveLayerThumbHue(Bitmap dst);

    public static native void nGetActiveLayerThumbUnsharpMask(Bitmap dst);

    public static native void nGetActiveLayerThumbChromaticAberration(Bitmap dst);

    public static native void nGetActiveLayerThumbWagara(Bitmap dst);

    public static native void nGetActiveLayerThumbMotionBlur(Bitmap dst);

    public static native void nGetActiveLayerThumbLensBlur(Bitmap dst);

    public static native void nGetActiveLayerThumbLineArt(Bitmap dst);

    public static native void nGetActiveLayerThumbCustomNoise(TPerlinInfo info, Bitmap dst);

    public static native int[] nGetActiveLayerThumbSize();

    // フィルター
    public static native void nSetFilterInverse(boolean inverse);

    public static native void nFilterChromaticAberration(int shift, int angle);

    public static native void nFilterChromaticAberrationPreview(int shift, int angle);

    public static native void nFilterCustomNoise(TPerlinInfo info);

    public static native void nFilterCustomNoisePreview(TPerlinInfo info);

    public static native void nFilterGauss(float radius);

    public static native void nFilterGaussPreview(float radius);

    public static native void nFilterHue(int hue, int saturation, int lightness);

    public static native void nFilterHuePreview(int hue, int saturation, int lightness);

    public static native void nFilterLensBlur(int radius, double strength);

    public static native void nFilterLensBlurPreview(int radius, double strength);

    public static native void nFilterLine(int threshold, int thickness, int color);

    public static native void nFilterLinePreview(int threshold, int thickness, int color);

    public static native void nFilterMono();

    public static native void nFilterMonoPreview();

    public static native void nFilterMosaic(int size);

    public static native void nFilterMosaicPreview(int size);

    public static native void nFilterMotionBlur(int degree, int angle);

    public static native void nFilterTone(int[] red, int[] green, int[] blue);

    public static native void nFilterTonePreview(int[] red, int[] green, int[] blue);

    public static native void nFilterUnsharpMask(double amount, int radius);

    public static native void nFilterUnsharpMaskPreview(double amount, int radius);

    public static native void nFilterWagara(int pattern, int size, int angle, boolean flip, int red, int green, int blue);

    public static native void nFilterWagaraPreview(int pattern, int size, int angle, boolean flip, int red, int green, int blue);

    // 表示拡大縮小回転・スナップ
    public static native void nSetViewRotate(Bitmap dst, float rate);

    public static native float nViewRot();

    public static native float nGetViewRotate();

    public static native void nViewMove(float x, float y);

    public static native float nViewZoom();

    public static native void nZoomFit();

    public static native void nViewReverse(Bitmap dst);

    public static native void nInitSnap();

    public static native void nSetSnapMode(int i);

    public static native int nGetSnapMode();

    public static native String nGetSnapName(int savedSnap);

    public static native int nGetSnapCount();

    public static native int nGetSavedSnapMode(int savedSnap);

    public static native void nLoadSnap(int i);

    public static native void nSaveSnap(String name);

    public static native void nDeleteSnap(int savedSnap);

    public static native void nSetEllipseSnapButtons(Bitmap cancelButton, Bitmap reverseButton, Bitmap backButton, Bitmap rotateButton);

    public static native int nGetEffectType();

    public static native int nGetEffectTypeIndex(int i);

    public static native void nSetEffectType(int effectType);

    public static native int nGetEffectWcPx();

    public static native void nSetEffectWcPx(int i);

    public static native int nGetEffectWcAlpha();

    public static native void nSetEffectWcAlpha(int i);

    // ブラシ
    public static native void nSetBrushScript(String fileName);

    public static native void nSetBrushSize(float width);

    public static native boolean nGetBrushIriNuki();

    public static native void nSetBrushIriNuki(boolean enabled);

    public static native void nSetBrushMode(int i);

    public static native void nSetBrushDraw(int lineType);

    public static native void nSetBrushSoftEdge(boolean enabled);

    public static native void nSetBrushInterpolate(boolean enabled);

    public static native void nSetBrushPressWidth(boolean enabled);

    public static native void nSetBrushPressTrans(boolean enabled);

    public static native void nSetBrushAA(boolean enabled);

    public static native void nSetBrushOpaque(float v);

    public static native void nSetBrushCorrection(int lineCorrection);

    public static native void nSetBrushMinR(float v);

    public static native void nSetBrushScriptParams(String params, boolean enabled);

    public static native int nGetBrushScriptOptionCount();

    public static native double nGetBrushScriptDefaultSize();

    public static native double nGetBrushScriptDefaultMinSize();

    public static native int nGetBrushScriptOptionValue(int param, int def);

    public static native void nSetBrushOption(int i, int param);

    public static native String nGetBrushScriptOptionName(int i);

    public static native void nClearBrushOption();

    public static native void nSetBrushSnapEllipse(float x, float y);

    public static native void nSetBrushSnapRadial(float x, float y);

    public static native void nSetBrushSnapPara(float v, float v1, float v2, float v3);

    public static native void nSetBrushSnapVanish1(float v, float v1, float v2, float v3);

    public static native void nSetBrushSnapVanish2(float v, float v1, float v2, float v3);

    public static native boolean nHasBrushSnapVanish();

    public static native void nGetBrushPreview(Bitmap dst);

    public static native boolean nCanMultiBrushMdp(String resPath, String subFolder, int collection);

    public static native void nSetBrushMdp(String resPath, String file);

    public static native void nSetBrushBitmap(Bitmap src);

    public static native float nGetBrushSize();

    public static native void nGetViewCache(Bitmap dst);

    public static native float[] nGetViewCacheSize(int screenX, int screenY);

    public static native void nSetMultiThread(boolean mthread);

    // マテリアルペースト処理
    public static native void nMaterialPasteStart(float x, float y);

    public static native void nMaterialPasteCancel();

    public static native void nMaterialPasteFinish();

    public static native void nMaterialPasteMoveTo(float x, float y, boolean b);

    public static native void nMaterialPasteZoomTo(double a, boolean b);

    public static native void nMaterialPasteRotTo(double a, boolean b);

    // マテリアル
    public static native void nAddMaterial(Bitmap src, int x, int y);

    public static native void nAddMaterialKoma(int x, int y, int width, int height, int duration, boolean clipping);

    public static native void nMergeMaterial();

    public static native void nSetMaterialOpIcon(int i, Bitmap src);

    public static native void nSetMaterialOpIconDensity(double density);

    public static native int nGetMaterialColor();

    public static native void nSetMaterialProp(int content, int color);

    public static native int nGetMaterialWidth();

    public static native void nSetMaterialImage32(Bitmap src, String resPath, boolean setTransparent);

    public static native int nGetOverlayItemNum(int index);

    // 定規
    public static native void nSetDivHeightUnit(int property);

    public static native void nSetDivHeightMargin(int property);

    public static native void nSetDivWidthUnit(int property);

    public static native void nSetDivWidthMargin(int property);

    public static native void nEventDivFrameRectN(int x, int y, int width, int height, int wcount, int hcount, int dpi);

    public static native void nSetKomaKirara(boolean vertical, int lineWidth);

    public static native boolean nIsSettingClicked(float x, float y, int displayWidth);

    // 文字
    public static native void nSetTextOffset(int newX, int newY);

    public static native float[] nGetTextRectClientCoordinate();

    public static native int[] nGetTextOffset();

    public static native int[] nGetTextOffsetRightBottom();

    public static native void nSetText(Bitmap dst, String[] lines, int color, int edge, boolean Bold, boolean Italic, boolean AA, boolean column, double charH, double lineMargin, double charMergin, String font, int align, double outline_width, double rotate, boolean outline_round, boolean outline_aa);

    public static native boolean nCanAddText(int newX, int newY);

    public static native int nGetTextAlign();

    public static native double nGetTextCharSize();

    public static native int nGetTextColor();

    public static native double nGetTextCharMargin();

    public static native boolean nGetTextAA();

    public static native double nGetTextRotate();

    public static native double nGetTextLineMargin();

    public static native double nGetTextEdgeWidth();

    public static native int nGetTextEdgeColor();

    public static native boolean nGetTextBold();

    public static native boolean nGetTextItalic();

    public static native boolean nGetTextEdgeRound();

    public static native boolean nGetTextColumn();

    public static native String nGetTextString();

    public static native String nGetFont();

    // スポイト・色
    public static native void nSetColor(int red, int green, int blue);

    public static native void nSetColorBG(int red, int green, int blue);

    public static native int[] nSpoitColor(int x, int y);

    public static native String nGetTmpFolder();

    public static native void nSetTmpFolder(String tmpFolder);

    public static native String nGetDropBoxApiKey();

    // 選択範囲・塗りつぶし
    public static native void nSelectAll();

    public static native void nSelectClear();

    public static native void nSelectInverse();

    public static native boolean nSelectMoving();

    public static native boolean nSelectTransforming();

    public static native void nSelectCutCopyPaste(int mode, Bitmap dst);

    public static native void nSelectDrawingAlpha(int alpha);

    public static native void nSetSelectMode(int mode);

    public static native void nSetSelectWandAA(boolean enabled);

    public static native void nSetSelectWandType(int type);

    public static native void nSetWandExtend(int extend);

    public static native void nSetWandLeak(int leak);

    public static native float nGetSelectRoundRate();

    public static native void nFillSelectBorder(int width, int type);

    public static native void nFillSelectPolygon(double[] xs, double[] ys, Bitmap dst);

    public static native void nFinishPolygon(Bitmap dst);

    public static native void nSetLassoEraserAllLayers(boolean allLayers);

    public static native void nSetFillMode(int mode);

    public static native void nSetFillAlpha(int alpha);

    public static native void nSetFillBucketLeak(int leak);

    public static native void nSetFillBucketType(int type);

    public static native void nSetBucketExtend(int extend);

    public static native float nGetFillRoundRate();

    public static native void nFillPolygon(double[] xs, double[] ys, Bitmap dst);

    // ファイル保存
    public static native void nArrangeHeapBeforeSave();

    public static native void nArrangeHeapAfterSave();

    public static native int nGetCanvasSnapShotCount();

    public static native boolean nSaveFirstCanvasSnapShot(String filename);

    public static native boolean nSaveMDP(String resPath);

    public static native boolean nOpenMDP(String resPath);

    public static native void nGetThumbMDP(Bitmap bmp);

    public static native void nGetThumbMDPFull(String resPath, boolean rgba, int option, Bitmap dst);

    public static native int[] nGetThumbSizeMDP(String resPath);

    public static native int[] nGetThumbSizeMDPFull(String resPath);

    public static native boolean nOpenPSD(String resPath);

    public static native void nGetThumbPSD(Bitmap dst);

    public static native int[] nGetThumbSizePSD(String resPath);

    public static native boolean nSavePSD(String resPath);

    public static native void nClearArtworkInfo();

    public static native void nSetArtworkInfo(String title, int pageCount, int pageId, int artworkId, int userId);

    public static native boolean nSavePNG(String resPath, boolean alpha);

    public static native void nClearEditOffset();

    public static native int[] nGetImageSizeFromPNG(String filePath);

    public static native boolean nCanOpenMDP(String resPath);

    public static native int[] nGetCanvasSize(String filePath);

    public static native void nSetTool(int toolType);

    public static native boolean nSaveMDPWithOption(String resPath, boolean saveThumb);

    public static native void nSetPixelGrid(boolean sw);

    public static native void nSetIdentity(String identity);

    public static native boolean nBrushing();

    public static native void nSetCheckerBG(boolean checkOrTransparent);

    public static native boolean nIsCheckerBG();

    public static native boolean nChanged();

    public static native int[] nGetDefaultBGColor();

    public static native void nSetDefaultBGColor(int red, int green, int blue, boolean checker);

    public static native void nSetComicGuide(double insideX, double insideY, double outsideX, double outsideY, double spine, double bloomWidth, int dent, int combi, boolean visible);

    public static native void nSetComicGuideVisible(boolean visible);

    public static native boolean nGetComicGuideVisible();

    public static native boolean nGetComicGuideIsSpread();

    public static native double[] nGetComicGuideInside();

    public static native double[] nGetComicGuideOutside();

    public static native double nGetComicGuideSpineWidth();

    public static native double nGetComicGuideNuritashi();

    public static native int nGetPlaneFigure();

    public static native void nSetPlaneFigure(int shape);

    public static native void nSetQuickMaskMode(int mode);

    public static native void nSetQuickMask(boolean onoff);

    public static native boolean nQuickMask();

    public static native void nSetMeshTransFormHLink(boolean link);

    public static native void nSetMeshTransFormVLink(boolean link);

    public static native void nResetMeshTransForm();

    public static native void nSetMeshTransParam(int horizontal, int vertical);

    public static native void nClearRotMirror(Bitmap tmpBitmap);

    public static native void nTransformView(Bitmap tmpBitmap, float xOffset, float yOffset, float zoom, float angle);

    public static native void nEndFilterMode();

    public static native boolean nGetMoveActive();

    public static native void nSetMoveActive(boolean value);

    public static native void nSetTimelapseEnabled(boolean value);

    public static native boolean nIsTimelapseEnabled();

    public static native int nGetHalftoneType();

    public static native int nGetHalftoneTypeIndex(int def);

    public static native int nGetHalftoneDensityType();

    public static native int nGetHalftoneDensityValue();

    public static native int nGetHalftoneLine();

    public static native void nSetHalftoneType(int type, int densityType, int densityValue, boolean keepCurvePoint);

    // 修飾キー
    public static native void nKeyDownControl(Bitmap PaintBack);

    public static native void nKeyDownControlEvent(Bitmap PaintBack);

    public static native void nKeyUpControl(Bitmap PaintBack);

    public static native void nKeyUpControlEvent(Bitmap PaintBack);

    public static native void nKeyDownShift(Bitmap PaintBack);

    public static native void nKeyDownShiftEvent(Bitmap PaintBack);

    public static native void nKeyUpShift(Bitmap PaintBack);

    public static native void nKeyUpShiftEvent(Bitmap PaintBack);

    public static native void nSetGridEnable(boolean on);

    public static native void nDoneSelectTransform();

    public static native boolean nCancelSelectTransform();

    public static native void nBeginSelectTransform(int mode);

    public static native boolean nIsTouching();

    public static native void nAnts(Bitmap bitmap);

    public static native void nRefreshAnts(int width, int height);

    public static native double[] nGetStrokePointsX(double[] orignal, double[] mode);

    public static native double[] nGetStrokePointsY(double[] orignal, double[] mode);

    public static native void nGetBrushPreviewTransparent(Bitmap preview);

    public static native boolean nSelectExists();

    public static native boolean nInMirror();

    public static native void nEntrenchEffect();

    public static native int nRedo(Bitmap dst);

    public static native void nSetAnchorRange(int unit);

    public static native boolean nIsControlKeyDown();

    public static native void nSetTransformParse(boolean linked);

    public static native int[] nTransformAnchor();

    public static native void nSetSelectPenAA(boolean enabled);

    public static native void nSetSelectAA(boolean enabled);

    public static native void nSetFillAA(boolean enabled);

    public static native void nSetBucketAA(boolean enabled);

    public static native void nFilterMotionBlurPreview(int degree, int angle);

    public static native void nFillBrush(double[] xa, double[] ya, int len, Bitmap tmpBitmap, boolean erase);

    @Override
    public final void onBackPressed() {
        // On tablets, back always goes to the fragment's own back handling. On phones,
        // closeSidePanels gets the first chance and requestClose runs only if it declines.
        PaintFragment fragment = (PaintFragment) getSupportFragmentManager().findFragmentByTag("paint_fragment");

        if (!ScreenUtils.isPhone(getApplicationContext())) {
            if (null != fragment) {
                fragment.requestClose();
            }
            return;
        }

        if (null != fragment && fragment.closeSidePanels()) {
            return;
        }

        if (null != fragment) {
            fragment.requestClose();
        }
    }

    /**
     * Rasterizes the whole canvas at its current engine size, with the background color, and
     * writes it as JPEG at quality 100. JPEG keeps no alpha. The bitmap takes width * height * 4
     * bytes: 1000 x 1414 needs 5,656,000 bytes. The method returns false only when an IOException
     * occurs.
     */
    public static boolean saveJpeg(String resPath) {
        // Read at call time, so a resize made earlier shows in the output size.
        int w = nWidth();
        int h = nHeight();
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Fills bm from the engine with the background color included. compress below only reads
        // the bitmap.
        nRasterize(bm, true);
        // FileOutputStream throws FileNotFoundException, a subclass of IOException, when the path
        // can't be opened, for example when its directory doesn't exist. That case leads to the
        // false return.
        try (FileOutputStream fos = new FileOutputStream(new File(resPath))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static native void nRasterize(Bitmap bm, boolean with_back_color);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paintViewModel = new ViewModelProvider(this).get(BrushViewModel.class);
        // Runs on every creation, recreation included, since the view model instance can outlive
        // this activity.
        paintViewModel.loadBrushes(this);

        // Set here and cleared in onDestroy, so BrushStore holds a listener for this activity only
        // while the activity lives.
        BrushStore.currentActivity = new ActivityListener(this, 7);
        // Cleared as the first step of onDestroy.
        BrivoroPaintApp.paintActive = true;

        ScreenUtils.hideStatusBar(this);

        Intent intent = getIntent();

        // getStringExtra returns null when the key is absent, and also for the explicit null name
        // that createArtworkIntent and createIntent can store.
        String fileName = intent.getStringExtra("name");
        boolean localMode = intent.getBooleanExtra("localMode", true);
        // getLongExtra returns 1 when the key is missing or its value is null, as with
        // createLocalIntent, which stores a null Serializable. The result is boxed into a Long.
        Long artworkId = intent.getLongExtra("artworkId", 1L);
        Long pageId = intent.getLongExtra("pageId", 1L);
        Long version = intent.getLongExtra("version", 0L);
        Type contentsType = Type.fromValue(intent.getStringExtra("type"));
        // The defaults 1000, 1414 and 350 apply only when a key is absent. createArtworkIntent
        // puts 0 for all three, so an artwork launch arrives with width, height and dpi of 0, not
        // the defaults.
        int width = intent.getIntExtra("width", 1000);
        int height = intent.getIntExtra("height", 1414);
        int dpi = intent.getIntExtra("dpi", 350);
        // Each intent factory in this class writes false for restart.
        boolean restart = intent.getBooleanExtra("restart", false);
        String version_src_url = intent.getStringExtra("version_src_url");
        boolean external_file = intent.getBooleanExtra("external_file", false);
        String external_directory = intent.getStringExtra("external_directory");

        // Starts from fixed defaults. Inside the branch below most fields are overwritten.
        // imageUri, fileLoad and requesterPermission keep these values, and versionSrcUrl stays
        // null unless its condition holds.
        PaintInfo paintInfo = new PaintInfo();
        paintInfo.artworkId = null;
        paintInfo.pageId = null;
        paintInfo.version = null;
        paintInfo.fileName = "";
        paintInfo.contentsType = null;
        paintInfo.imageUri = null;
        paintInfo.fileLoad = false;
        paintInfo.localMode = true;
        paintInfo.requesterPermission = Permission.OWNER;
        paintInfo.width = 1000;
        paintInfo.height = 1414;
        paintInfo.dpi = 350;
        paintInfo.restart = false;
        paintInfo.externalFile = false;
        paintInfo.externalDirectory = null;
        paintInfo.versionSrcUrl = null;

        // True only when no fragment was restored. After recreation the FragmentManager brings
        // back the earlier fragment, so this block is skipped: the intent is not read into
        // PaintInfo again and the controller's info is not reassigned.
        if (getSupportFragmentManager().findFragmentByTag("paint_fragment") == null) {

            paintInfo.localMode = localMode;
            paintInfo.fileName = fileName;
            paintInfo.artworkId = artworkId;
            paintInfo.pageId = pageId;
            paintInfo.contentsType = contentsType;
            paintInfo.width = width;
            paintInfo.height = height;
            paintInfo.dpi = dpi;
            paintInfo.restart = restart;
            paintInfo.version = version;
            // Keeps the URL only for a nonzero version with a non-empty URL. Version 0 with a URL
            // leaves null, version 3 with an empty URL leaves null, and version 3 with a URL
            // stores it. createIntent writes no version, so its launches read 0 here.
            if (!version.equals(0L) && !StringUtils.isEmpty(version_src_url)) {
                paintInfo.versionSrcUrl = version_src_url;
            }
            paintInfo.externalFile = external_file;
            paintInfo.externalDirectory = external_directory;

            // Published on the shared controller, and saved, before the fragment transaction below
            // is committed.
            PaintDocumentController.INSTANCE.info = paintInfo;
            PaintDocumentController.INSTANCE.saveLastPaintInfo(getApplicationContext(), true);

            PaintFragment fragment = new PaintFragment();
            // Set only here, on the fragment made for a fresh start. A restored fragment skips
            // this branch, so this code does not set the flag on it.
            fragment.restoreCanvasFlag = true;
            // Places the fragment in the window's content root under the tag that every lookup in
            // this class uses.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "paint_fragment").commit();
        }

        autoSaveTask = new AutoSaveTask(this);
        autoSaveTimer = new Timer();
        // Initial delay 0 and period 100 ms at fixed rate, on the Timer's background thread. If a
        // run is delayed, later runs start closer together to catch up on the schedule.
        autoSaveTimer.scheduleAtFixedRate(autoSaveTask, 0, 100);
        // Runs the task once more, directly on the main thread, in addition to the Timer's own
        // first run at delay 0.
        autoSaveTask.run();

        // こまめに保存するよう促すヘルプを初回のみ表示します
        if (AppUtils.getBooleanPref(this.getApplicationContext(), "alert_save_frequently", true)) {
            Intent helpIntent = WalkthroughActivity.createIntent(this.getApplicationContext(), 6);
            startActivity(helpIntent);

            AppUtils.setBooleanPref(this.getApplicationContext(), "alert_save_frequently", false);
        }

        // savedInstanceState is null only on a fresh start, so font loading, the migration prompt
        // and the material list rewrite do not repeat on recreation.
        if (null == savedInstanceState) {
            FontAndIllustrationLoader.INSTANCE.loadFontList(getApplicationContext());

            // 素材の移行が未完了なら移行ダイアログを表示します
            Context applicationContext = getApplicationContext();
            // While the migrated flag is false, there are two cases. With legacy materials
            // present, a dialog that can't be cancelled is shown and the flag is not set here.
            // With none, the flag is set at once so the check is skipped on later launches.
            if (!AppUtils.getBooleanPref(applicationContext, "pref_material_migrated", false)) {
                if (!CommonUtils.getLegacyMaterials(applicationContext).isEmpty()) {
                    new AlertDialog.Builder(this).setTitle(R.string.material_migrate_start_title)
                            .setMessage(R.string.material_migrate_start_message)
                            .setPositiveButton(R.string.ok, new ContextClickListener(applicationContext, 2))
                            .setCancelable(false).show();
                } else {
                    AppUtils.setBooleanPref(getApplicationContext(), "pref_material_migrated", true);
                }
            }

            // 履歴・お気に入りの素材一覧を変換・絞り込みして保存し直します
            Context materialContext = getApplicationContext();
            // Three material types times two group kinds gives six load-and-save round trips. Each
            // element is cast to MaterialItem, which throws ClassCastException for any other type.
            // A null passes the cast and is then dropped by the filter, so a stored list [a, null,
            // b] is saved back as [a, b].
            for (MaterialType materialType : Arrays.asList(new MaterialType[]{MaterialType.TILE, MaterialType.TONE,
                    MaterialType.ITEM})) {
                for (MaterialGroupKind groupKind : Arrays.asList(new MaterialGroupKind[]{MaterialGroupKind.HISTORY,
                        MaterialGroupKind.FAVORITE})) {
                    Objects.toString(materialType);
                    Objects.toString(groupKind);
                    CommonUtils.saveMaterialList(materialContext, materialType, groupKind,
                            (List) CommonUtils.loadMaterialList(materialContext, materialType, groupKind)
                                    .stream().map(MaterialItem.class::cast)
                                    .filter(Objects::nonNull)
                                    .collect(Collectors.toList()));
                }
            }
        }

        // Binds on every creation, recreation included. BIND_AUTO_CREATE starts the service if it
        // is not running, and onDestroy unbinds with the same connection.
        bindService(new Intent(this, BrushPreviewService.class), brushPreviewConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sizes a new canvas to the display in pixels at 350 dpi and stores the ComicInfo on the
     * shared controller. It then builds a local illustration intent from those values: a 2560 x
     * 1600 display gives width 2560, height 1600 and dpi 350.
     */
    public static Intent createScreenSizeIntent(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        ComicInfo comicInfo = new ComicInfo();
        comicInfo.setWidth(width);
        comicInfo.setHeight(height);
        comicInfo.setDpi(350);
        comicInfo.setBgClear(false);
        comicInfo.setColor(16777215);
        PaintDocumentController.INSTANCE.comicInfo = comicInfo;

        return createIntent(activity, null, true, null, null, Type.ILLUSTRATION, comicInfo.getWidth(), comicInfo.getHeight(), comicInfo.getDpi());
    }

    /**
     * Launches a remote artwork: localMode is false, there is no name, and width, height and dpi
     * are written as 0 so onCreate does not fall back to its defaults. contentsType must be
     * non-null because toString is called on it. onCreate checks version and version_src_url
     * together to decide whether to keep the URL.
     */
    public static Intent createArtworkIntent(Context context, Long artworkId, Long pageId, Long version, String version_src_url, Type contentsType) {

        Intent intent = new Intent(context, PaintActivity.class);
        intent.putExtra("name", (String) null);
        intent.putExtra("localMode", false);
        intent.putExtra("artworkId", artworkId);
        intent.putExtra("pageId", pageId);
        intent.putExtra("type", contentsType.toString());
        intent.putExtra("width", 0);
        intent.putExtra("height", 0);
        intent.putExtra("dpi", 0);
        intent.putExtra("version", version);
        intent.putExtra("version_src_url", version_src_url);
        intent.putExtra("restart", false);
        intent.putExtra("external_file", false);
        return intent;
    }

    /**
     * Unlike the other factories, this one writes external_file true plus the directory. artworkId
     * and pageId are stored as null, which onCreate's getLongExtra turns into 1.
     */
    public static Intent createLocalIntent(Context context, String fileName, Type contentsType, int width, int height, int dpi, String external_directory) {
        Intent intent = new Intent(context, PaintActivity.class);
        intent.putExtra("name", fileName);
        intent.putExtra("localMode", true);
        intent.putExtra("artworkId", (Serializable) null);
        intent.putExtra("pageId", (Serializable) null);
        intent.putExtra("type", contentsType.toString());
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("dpi", dpi);
        intent.putExtra("restart", false);
        intent.putExtra("external_file", true);
        intent.putExtra("external_directory", external_directory);
        return intent;
    }

    /**
     * A new illustration canvas with the same defaults onCreate falls back to: 1000 x 1414 at 350
     * dpi, local mode, no file name yet.
     */
    public static Intent newIntent(Context context) {
        return createIntent(context, null, true, null, null, Type.ILLUSTRATION, 1000, 1414, 350);
    }

    /**
     * Shared by newIntent and createScreenSizeIntent. It writes no version or URL extras, so
     * onCreate reads version 0 and leaves versionSrcUrl null. external_file is false.
     */
    public static Intent createIntent(Context context, String fileName, boolean localMode, Long artworkId, Long pageId, Type contentsType, int width, int height, int dpi) {
        Intent intent = new Intent(context, PaintActivity.class);
        intent.putExtra("name", fileName);
        intent.putExtra("localMode", localMode);
        intent.putExtra("artworkId", artworkId);
        intent.putExtra("pageId", pageId);
        intent.putExtra("type", contentsType.toString());
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("dpi", dpi);
        intent.putExtra("restart", false);
        intent.putExtra("external_file", false);
        return intent;
    }

    /**
     * Calls initialize before the other native calls here, then sizes the curve bar and the
     * ellipse snap buttons. Resources are read through BrivoroPaintApp.appContext, which must
     * already be set.
     */
    public static void setupEngine(int width, int height, int dpi) {
        initialize(width, height, dpi);

        // The bar height is 40 density-independent pixels converted to pixels and truncated:
        // density 2.0 gives 80, density 1.5 gives 60, and density 2.625 gives 105.
        PaintActivity.nSetCurveBarHeight((int) (BrivoroPaintApp.appContext.getResources().getDisplayMetrics().density * 40));
        // 90 percent of the bar height, truncated: 80 gives 72, and 105 gives 94 because 94.5 is
        // truncated.
        int buttonSize = (int) (PaintActivity.nCurveBarHeight() * 0.9);

        Bitmap rotateButton = CommonUtils.drawableToBitmap(R.drawable.ic_ellipse_snap_rotate, buttonSize);
        Bitmap reverseButton = CommonUtils.drawableToBitmap(R.drawable.ic_ellipse_snap_flip, buttonSize);
        Bitmap backButton = CommonUtils.drawableToBitmap(R.drawable.ic_ellipse_snap_updown, buttonSize);
        Bitmap cancelButton = CommonUtils.drawableToBitmap(R.drawable.ic_ellipse_snap_close, buttonSize);

        // The argument order (cancel, reverse, back, rotate) differs from the order in which the
        // bitmaps are built above. It must follow the native parameter order.
        PaintActivity.nSetEllipseSnapButtons(cancelButton, reverseButton, backButton, rotateButton);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        PaintFragment fragment = (PaintFragment) getSupportFragmentManager().findFragmentByTag("paint_fragment");
        // The back key runs onBackPressed but is not returned from here. The volume and pen checks
        // still run, and the method ends with false unless one of them consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }

        // Volume keys go to the fragment and are consumed only while pref_invalid_volume_key is
        // false, its default. When the preference is true they fall through, and returning false
        // leaves them to the system's own volume handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (!AppUtils.getBooleanPref(getApplicationContext(), "pref_invalid_volume_key", false)) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    fragment.onVolumeDownKey();
                } else {
                    fragment.onVolumeUpKey();
                }
                return true;
            }
        }

        //ソナーペン
        if (null != fragment && null != fragment.sonarPenConnection) {
            // A key that the sonar pen connection recognizes as its button is consumed, both here
            // on key down and in onKeyUp.
            if (fragment.sonarPenConnection.isSonarPenButton(event)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key up handles only the sonar pen button. Every other key returns false and is left to
        // default handling.
        PaintFragment fragment = (PaintFragment) getSupportFragmentManager().findFragmentByTag("paint_fragment");

        //ソナーペン
        if (null != fragment && null != fragment.sonarPenConnection) {
            if (fragment.sonarPenConnection.isSonarPenButton(event)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isActiveLayerFolder() {
        // True when the engine's type code for the active layer is 5.
        return nGetLayerType(nGetActiveLayer()) == 5;
    }

    public static boolean isActiveLayerHidden() {
        return !nGetLayerVisible(nGetActiveLayer());
    }

    public static boolean isActiveLayerLocked() {
        return nIsLayerLocked(nGetActiveLayer());
    }

    public static boolean isActiveLayerFolderOrText() {
        int layerType = PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer());
        // Accepts 5, the code isActiveLayerFolder checks, or 4, so every layer that passes
        // isActiveLayerFolder also passes here.
        return layerType == 5 || layerType == 4;
    }

    @Override
    public final void onDestroy() {
        // Cleared before super.onDestroy, reversing the flag that onCreate set.
        BrivoroPaintApp.paintActive = false;

        super.onDestroy();

        // TimerTask.cancel stops future runs of the task, and Timer.cancel ends the Timer's thread
        // once any current run returns. Both fields are set to null afterwards.
        if (autoSaveTask != null) {
            autoSaveTask.cancel();
            autoSaveTask = null;
        }
        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
            autoSaveTimer = null;
        }

        // Releases the binding made in onCreate with the same connection object.
        unbindService(brushPreviewConnection);
        // Pairs with the assignment in onCreate.
        BrushStore.currentActivity = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Undoes onResume's registration. onPause follows each onResume, so every unregister
        // matches one register.
        unregisterReceiver(materialDownloadReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The action string must match the sender's exactly. RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering broadcasts to this receiver.
        IntentFilter intentFilter = new IntentFilter("com.brivoro.name.android.brivoro.paint.tablet.material_download");
        ContextCompat.registerReceiver(this, materialDownloadReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The custom brush and eraser lists are read again only once the view model reports
        // loaded. Brushes come from local storage, and erasers come from the JSON in the
        // eraser_list preference, whose default is null. setValue is allowed here because onResume
        // runs on the main thread.
        if (paintViewModel.loaded) {
            paintViewModel.customBrushes.setValue(BrushUtils.loadLocalBrushList(this));
            paintViewModel.customErasers.setValue(BrushUtils.jsonToBrushList(AppUtils.getStringPref(this, "eraser_list", null)));
        }
        // Runs on every resume with force false, whether or not the lists were reloaded.
        reloadTabletBrushes(false);
    }

    /**
     * Called from onResume after the brush lists were read again. The lists above are all the
     * tablet palette reads, so nothing more is reloaded here.
     */
    public final void reloadTabletBrushes(boolean force) {
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Repeats onCreate's hideStatusBar on each focus gain.
        if (hasFocus) {
            ScreenUtils.hideStatusBar(this);

            // The coach mark is shown at most once, because the preference is written only after
            // show. It is shown only when the fragment, the menu and a visible guide button all
            // exist. If any of them is missing, nothing is written and the next focus gain tries
            // again.
            if (!AppUtils.getBooleanPref(getApplicationContext(), "pref_coach_mark_operation_buide_shown", false)) {
                PaintFragment paintFragment = (PaintFragment) getSupportFragmentManager().findFragmentByTag("paint_fragment");
                if (paintFragment != null) {
                    FloatingMenu floatingMenu = paintFragment.getFloatingMenu();
                    if (floatingMenu != null) {
                        View operationGuideButton = floatingMenu.getOperationGuideButton();
                        if (operationGuideButton != null && operationGuideButton.getVisibility() == View.VISIBLE) {
                            // insets is inherited from the base class. The spotlight
                            // works in coordinates that exclude the system bars, so the button's
                            // window position is shifted by the left and top insets. Example:
                            // button at window (300, 900) and 100 x 100, insets left 0 and top 60,
                            // gives center (350, 890).
                            Insets insets = this.insets;

                            int[] location = new int[2];
                            operationGuideButton.getLocationInWindow(location);
                            int x = location[0] - insets.left;

                            float centerX = x + operationGuideButton.getWidth() / 2f;
                            float centerY = location[1] - insets.top + operationGuideButton.getHeight() / 2f;
                            // 10 percent larger than half the button width, so a 100 px wide
                            // button gives radius 55.
                            float radius = (float) (operationGuideButton.getWidth() / 2f * 1.1);

                            SpotlightConfig[] targets = new SpotlightConfig[1];
                            SpotlightBuilder builder = new SpotlightBuilder(this);
                            builder.startPoint = new PointF(centerX, centerY);
                            builder.motion = new CoachMarkRadius(radius);
                            builder.title = getString(R.string.message_operation_guide);
                            builder.description = getString(R.string.message_operation_guide_description);
                            // The text sits 500 px above the circle's top edge: with centerY 890
                            // and radius 55, the y position is 335. The x position is 0.
                            builder.position = new PointF(0, centerY - radius - 500.0f);
                            SpotlightConfig config = builder.build();
                            targets[0] = config;

                            // Adds 100 px of padding on the left and right of the built view, and
                            // none on the top and bottom.
                            config.view.setPadding(100, 0, 100, 0);

                            // Several fields are set twice, and the later assignments win. The
                            // overlay color ends as the resource id R.color.coachMarkOverlayColor,
                            // and the fade uses a DecelerateInterpolator with factor 2.
                            OverlayManager manager = new OverlayManager();
                            manager.fadeInterpolator = OverlayManager.sharedInterpolator;
                            manager.overlayColor = OverlayManager.backgroundColor;
                            manager.closeOnTouch = true;
                            // A static weak reference, so the manager reaches this activity
                            // without keeping it alive after it is destroyed.
                            OverlayManager.contextRef = new WeakReference<>(this);
                            manager.overlayColor = R.color.coachMarkOverlayColor;
                            manager.fadeInterpolator = new DecelerateInterpolator(2.0f);
                            // The single target, wrapped in a mutable list as the queue to show.
                            manager.pendingQueue = new ArrayList<>(Arrays.asList(targets));
                            manager.closeOnTouch = true;
                            manager.show();

                            AppUtils.setBooleanPref(getApplicationContext(), "pref_coach_mark_operation_buide_shown", true);
                        }
                    }
                }
            }
        }
    }
}
