/*
 * Hosts the drawing canvas as a SurfaceView. The native engine (the static n* methods on
 * PaintActivity) renders into a view-sized bitmap that this class owns. Touches go first to the
 * multi-touch gesture handler. Touches that are not part of a two-finger gesture are passed, with
 * touchOffset added, to the current PaintTool, which is chosen from a list indexed by ToolType
 * value. During a gesture the view is moved only through viewMatrix over a cached image, and
 * finishViewTransform then hands the scale, rotation and position to the native view and resets
 * the matrix. Redraws are requested by setting needsRedraw instead of drawing to the surface here.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasTransformTracker;
import com.brivoro.android.paint.tablet.ui.dialog.PremiumInducementDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.BrushStore;

import com.brivoro.android.paint.tablet.enums.ToolType;
import app.paint.listeners.CanvasEventListener;
import app.paint.listeners.LongPressDetector;
import app.paint.listeners.MultiTouchHandler;
import app.paint.AdFeature;
import app.paint.tool.BrushTool;
import app.paint.tool.ColorPickerTool;
import app.paint.tool.CurveTool;
import app.paint.tool.FillTool;
import app.paint.tool.LineTool;
import app.paint.tool.MaterialPasteTool;
import app.paint.tool.PaintTool;
import app.paint.tool.PathTool;
import app.paint.tool.PolygonTool;
import app.paint.tool.PolylineTool;
import app.paint.tool.ShapeTool;
import app.paint.tool.SnapTool;
import app.paint.tool.TextTool;
import app.paint.tool.TransformTool;
import app.paint.tool.ViewPanTool;
import app.paint.tool.WandTool;

import java.util.ArrayList;
import java.util.Timer;

/**
 * キャンバスを扱うクラス
 */
public class CanvasView extends SurfaceView implements SurfaceHolder.Callback {

    public Timer autoBackupTimer;
    public Handler mainHandler;
    /** Refresh timer and the handler its ticks draw on; set by the paint screen while resumed. */
    public Timer timer;
    public Handler handler;
    /** When the refresh timer last drew a frame (ms). */
    public long lastDrawTime = 0L;

    public long lastEventTime = 0L;
    /**
     * Marks the surface as needing a redraw. This class sets it instead of locking the surface and
     * drawing itself.
     */
    public boolean needsRedraw = false;

    /**
     * 前回キャンバス保存時刻
     */
    public Long lastSaveTime; // ミリ秒(UNIX時間)

    /**
     * 自動バックアップ間隔（ミリ秒）
     */
    public Long autoBackupInterval = 1000L * 60 * 15; // 15 分

    /**
     * 自動バックアップの有効/無効
     */
    public boolean autoBackup = false;

    /**
     * ズーム倍率を表示するか.
     */
    public boolean zoomMagnification = false;

    /**
     * 2本指回転できるか.
     */
    public boolean gestureRotate = false;

    /**
     * スタイラスペンで筆・消しゴムを使っているかどうか
     * 0(未設定), 1(筆), 2(消しゴム)
     */
    public int cleannessState = 0;

    /**
     * イベントリスナ
     */
    public CanvasEventListener listener;

    /**
     * 描画用のBitmap
     */
    public Bitmap canvasBitmap;

    /**
     * Tool instances looked up by ToolType.getValue(), so a tool's position in this list must
     * equal its type's value. Any reordering of the adds below changes which tool each type gets.
     */
    public final ArrayList tools;
    public PaintTool currentTool;
    public ToolType currentToolType;

    public final Paint paint;

    /**
     * ブラシカーソル表示OFF以外がtrue
     */
    public boolean brushCursor = false;
    /**
     * Last hover position in view pixels, updated on every hover event.
     */
    public float touchX;
    public float touchY;

    public boolean undoOnTwoFingerTap = true;
    public Long noAdLimitTimestamp = null;
    public boolean hovering = false;

    public final float density;
    public final LongPressDetector longPressDetector;

    public final MultiTouchHandler gestureDetector;
    public final CanvasTransformTracker transformTracker;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param attrs   属性定義
     */
    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        transformTracker = new CanvasTransformTracker(this);
        gestureDetector = new MultiTouchHandler(this, transformTracker);

        // ツール群を初期化（ToolType の index と同じ順に並べる）
        tools = new ArrayList<>();
        // Positions run from 0 here to 35 at the final add. BrushTool(1), BrushTool(0) and
        // FillTool(2) each appear twice as separate instances, so two types with the same setup
        // still get distinct tool objects with their own state.
        tools.add(new BrushTool(1));
        tools.add(new BrushTool(0));
        tools.add(new WandTool(2));
        ColorPickerTool colorPickerTool = new ColorPickerTool();
        colorPickerTool.loupeVisible = false;
        Paint pickerPaint = new Paint();
        colorPickerTool.loupePaint = pickerPaint;
        Paint.Style style = Paint.Style.STROKE;
        pickerPaint.setStyle(style);
        pickerPaint.setAntiAlias(true);
        tools.add(colorPickerTool);
        ShapeTool shapeTool5 = new ShapeTool(5);
        shapeTool5.drawing = false;
        tools.add(shapeTool5);
        ShapeTool shapeTool4 = new ShapeTool(4);
        shapeTool4.drawing = false;
        tools.add(shapeTool4);
        tools.add(new PolygonTool(1));
        tools.add(new WandTool(0));
        LineTool lineTool1 = new LineTool(1);
        lineTool1.drawing = false;
        tools.add(lineTool1);
        LineTool lineTool0 = new LineTool(0);
        lineTool0.drawing = false;
        tools.add(lineTool0);
        ShapeTool shapeTool7 = new ShapeTool(7);
        shapeTool7.drawing = false;
        tools.add(shapeTool7);
        ShapeTool shapeTool6 = new ShapeTool(6);
        shapeTool6.drawing = false;
        tools.add(shapeTool6);
        tools.add(new PolygonTool(2));
        PathTool pathTool1 = new PathTool(1);
        pathTool1.drawing = false;
        tools.add(pathTool1);
        tools.add(new WandTool(3));
        tools.add(new BrushTool(1));
        tools.add(new BrushTool(0));
        TransformTool transformTool = new TransformTool();
        transformTool.transformMode = 0;
        tools.add(transformTool);
        ShapeTool shapeTool0 = new ShapeTool(0);
        shapeTool0.drawing = false;
        shapeTool0.startX = 0;
        shapeTool0.startY = 0;
        shapeTool0.endX = 0;
        shapeTool0.endY = 0;
        tools.add(shapeTool0);
        tools.add(new WandTool(1));
        Context viewContext = getContext();
        TextTool textTool = new TextTool();
        textTool.textBitmap = BitmapFactory.decodeResource(viewContext.getResources(), R.drawable.ic_text_assist_button);
        Paint framePaint = new Paint();
        textTool.textPaint = framePaint;
        framePaint.setColor(-8268550);
        framePaint.setStyle(style);
        // Frame stroke of 2 dp converted to pixels, e.g. 4 px at density 2.0.
        framePaint.setStrokeWidth(viewContext.getResources().getDisplayMetrics().density * 2.0f);
        tools.add(textTool);
        SnapTool snapTool = new SnapTool();
        snapTool.vanishStage = 0;
        tools.add(snapTool);
        tools.add(new MaterialPasteTool(0));
        tools.add(new FillTool(2));
        tools.add(new MaterialPasteTool(1));
        tools.add(new FillTool(2));
        tools.add(new FillTool(0));
        ShapeTool shapeTool2 = new ShapeTool(2);
        shapeTool2.drawing = false;
        tools.add(shapeTool2);
        PolylineTool polylineTool = new PolylineTool();
        polylineTool.points = new ArrayList<>();
        PaintActivity.nSetPolylinePointMode(false);
        tools.add(polylineTool);
        tools.add(new PolygonTool(0));
        ShapeTool shapeTool3 = new ShapeTool(3);
        shapeTool3.drawing = false;
        tools.add(shapeTool3);
        ShapeTool shapeTool1 = new ShapeTool(1);
        shapeTool1.drawing = false;
        tools.add(shapeTool1);
        CurveTool curveTool = new CurveTool();
        curveTool.points = new ArrayList<>();
        PaintActivity.nSetCurvePointMode(false);
        tools.add(curveTool);
        tools.add(new FillTool(1));
        ViewPanTool viewPanTool = new ViewPanTool();
        viewPanTool.lastX = 0.0f;
        viewPanTool.lastY = 0.0f;
        tools.add(viewPanTool);
        PathTool pathTool0 = new PathTool(0);
        pathTool0.drawing = false;
        tools.add(pathTool0);

        // currentToolType is still null here, so the previous-tool branches are skipped. listener
        // is also unset, so no shortcut update happens. If setting the pen hits the null previous
        // type, trySetTool just returns false.
        trySetTool(ToolType.PEN_TOOL);

        paint = new Paint();
        paint.setStyle(style);
        paint.setAntiAlias(true);

        // Cached once in the constructor; later density changes are not picked up.
        density = (float) getDensity();

        longPressDetector = new LongPressDetector(this);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero or negative size leaves the previous bitmap and native size as they were.
        if (w > 0 && h > 0) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Marks the bitmap opaque, so the native render is shown without alpha blending.
            canvasBitmap.setHasAlpha(false);

            PaintActivity.nResize(w, h);

            // Zoom-fit is requested by setting needsZoomFit beforehand and is applied at most
            // once, on the next positive size.
            if (needsZoomFit) {
                PaintActivity.nZoomFit();
                needsZoomFit = false;
            }

            PaintActivity.nPaint(canvasBitmap);

            // Integer division puts the ellipse snap at the centre rounded down, e.g. w = 1001
            // gives 500.
            PaintActivity.nSetBrushSnapEllipse(w / 2, h / 2);

            // Default vanishing-point guide lines are placed only when none exist. For a 1000×800
            // view the first runs from (400,300) to (600,350) and the second from (400,500) to
            // (600,450).
            if (!PaintActivity.nHasBrushSnapVanish()) {
                PaintActivity.nSetBrushSnapVanish1(w / 2.0f - 100.0f, h / 2.0f - 100.0f, w / 2.0f + 100.0f, h / 2.0f - 50.0f);
                PaintActivity.nSetBrushSnapVanish2(w / 2.0f - 100.0f, h / 2.0f + 100.0f, w / 2.0f + 100.0f, h / 2.0f + 50.0f);
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // A new surface holds no image, so a redraw is requested.
        needsRedraw = true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }

    public long lastTime = 0L;

    /**
     * 前回キャンバス保存時刻を設定する
     *
     * @param lastSaveTime 前回キャンバス保存時刻
     */
    public void setLastSaveTime(Long lastSaveTime) {
        this.lastSaveTime = lastSaveTime;
    }

    /**
     * 自動バックアップの間隔を設定する
     *
     * @param autoBackupInterval ミリ秒
     */
    public void setAutoBackupInterval(Long autoBackupInterval) {
        this.autoBackupInterval = autoBackupInterval;
    }

    /**
     * 自動バックアップの有効/無効を設定する
     *
     * @param autoBackup 有効/無効
     */
    public void setAutoBackup(boolean autoBackup) {
        this.autoBackup = autoBackup;
    }

    /**
     * ズーム倍率を表示するかを設定する
     *
     * @param zoomMagnification 表示するか否か
     */
    public void setZoomMagnification(boolean zoomMagnification) {
        this.zoomMagnification = zoomMagnification;
    }

    /**
     * 何もしない
     */
    public void setRotate(boolean rotate) {
        // 痕跡上残しておくだけで、処理はなし
    }

    /**
     * 2本指回転をするかを設定する
     *
     * @param gestureRotate 回転するか否か
     */
    public void setGestureRotate(boolean gestureRotate) {
        this.gestureRotate = gestureRotate;
    }

    /**
     * スタイラスペンで筆・消しゴムによる描画が行われているかを指定する
     *
     * @param cleannessState 0(未設定), 1(筆), 2(消しゴム)
     */
    public void setCleannessState(int cleannessState) {
        this.cleannessState = cleannessState;
    }

    /**
     * イベントリスナーを設定する
     *
     * @param listener イベントリスナー
     */
    public void setListener(CanvasEventListener listener) {
        this.listener = listener;
    }

    public void setBrushCursor(boolean brushCursor) {
        this.brushCursor = brushCursor;
    }

    public void setIsDropperChangable(boolean dropperChangeable) {
        this.dropperChangeable = dropperChangeable;
    }

    public void setNoAdLimitTimestamp(Long noAdLimitTimestamp) {
        this.noAdLimitTimestamp = noAdLimitTimestamp;
    }

    public void setUndoOnTwoFingerTap(boolean undoOnTwoFingerTap) {
        this.undoOnTwoFingerTap = undoOnTwoFingerTap;
    }

    public PointF getTouchOffset() {
        return touchOffset;
    }

    public void setTouchOffset(PointF touchOffset) {
        this.touchOffset = touchOffset;
    }

    /**
     * ツールの種類を切り替える
     *
     * @param toolType ツールの種類
     */
    private void setCurrentToolInternal(ToolType toolType) {
        // Two redraw passes follow. The first looks at the outgoing tool and the second at the
        // incoming one, both by enum ordinal. The list lookup further down uses getValue()
        // instead.
        ToolType prev = currentToolType;

        // 切り替え前のツールに応じて再描画する
        if (prev != null) {
            switch (prev.ordinal()) {
                case 0:
                case 1:
                case 35:
                    // Leaving ordinals 0, 1 or 35 while snapping is on repaints, unless the new
                    // type is one of the four pen/eraser types.
                    if (PaintActivity.nGetSnapMode() != 0
                            && toolType != ToolType.SELECT_PEN_TOOL
                            && toolType != ToolType.SELECT_ERASER_TOOL
                            && toolType != ToolType.PEN_TOOL
                            && toolType != ToolType.ERASER_TOOL) {
                        paintCanvas();
                    }
                    break;
                case 15:
                case 16:
                case 17:
                case 19:
                    paintCanvas();
                    break;
                default:
                    break;
            }
        }

        // 切り替え後のツールに応じて再描画する
        switch (toolType.ordinal()) {
            case 0:
            case 1:
            case 35:
                // currentToolType still holds the outgoing type here, so this checks the previous
                // tool. It releases the native shift and control key states before repainting.
                if (PaintActivity.nGetSnapMode() != 0
                        && currentToolType != null
                        && currentToolType != ToolType.TRANSFORM_TOOL
                        && currentToolType != ToolType.CONTROL_TOOL
                        && currentToolType != ToolType.PEN_TOOL
                        && currentToolType != ToolType.ERASER_TOOL) {
                    PaintActivity.nKeyUpShift(canvasBitmap);
                    PaintActivity.nKeyUpShiftEvent(canvasBitmap);
                    PaintActivity.nKeyUpControl(canvasBitmap);
                    paintCanvas();
                }
                break;
            case 15:
            case 16:
                if (PaintActivity.nSelectExists()) {
                    paintCanvas();
                }
                break;
            case 19:
                paintCanvas();
                break;
            default:
                break;
        }

        // The list index comes from getValue(), not ordinal(), so the two numberings must each
        // stay consistent with their own uses.
        int targetIndex = toolType.getValue();
        switch (toolType.ordinal()) {
            case 3:
            case 17:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 33:
                // 前回のツールの編集状態を引き継ぐ
                PaintTool toTool = (PaintTool) tools.get(targetIndex);
                // For the grouped ordinals, the incoming tool stores an action that
                // onSaveInstanceState later reads back as the type to save. When there is no
                // previous tool, currentToolType.ordinal() throws NullPointerException. trySetTool
                // turns that into false, and currentTool and currentToolType stay unchanged.
                switch (currentToolType.ordinal()) {
                    case 3:
                    case 17:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 33:
                        // Moving between two grouped tools passes the stored action along, so the
                        // type to return to survives a chain of switches.
                        toTool.setAction(currentTool.getAction());
                        break;
                    default:
                        // Coming from any other tool, that tool's own type becomes the stored
                        // action.
                        toTool.setAction(currentToolType);
                        break;
                }
                break;
            default:
                break;
        }
        // currentTool and currentToolType are updated only after every redraw check above has run.
        currentTool = (PaintTool) tools.get(targetIndex);

        currentToolType = toolType;

        // Any listener set on this view must be a PaintMenuListener2, otherwise this cast throws
        // ClassCastException.
        if (listener != null) {
            ((PaintMenuListener2) listener).fragment.updateShortcuts(toolType);
        }
    }

    /**
     * 現在選択しているツールの種類を設定する。
     * 切り替えに失敗した場合はfalseを返す
     *
     * @param toolType ツールの種類
     */
    public final boolean trySetTool(final ToolType toolType) {
        // Only NullPointerException is absorbed; other exceptions from the switch propagate to the
        // caller.
        try {
            setCurrentToolInternal(toolType);
            return true;
        } catch (NullPointerException ignore) {
            return false;
        }
    }

    /**
     * 現在選択しているツールの種類を取得する
     *
     * @return ツールの種類
     */
    public ToolType getCurrentToolType() {
        return currentToolType;
    }

    /**
     * 現在選択しているツールを返す
     *
     * @return ツール
     */
    public PaintTool getCurrentTool() {
        return currentTool;
    }

    public int getActiveSelectOptionId() {
        return ((PaintMenuListener2) listener).getSelectOptionId();
    }

    public int getActiveWandOptionId() {
        return ((PaintMenuListener2) listener).getWandOptionId();
    }

    public final void updateViewCache() {
        // ビューキャッシュバッファサイズの更新
        float[] wh = PaintActivity.nGetViewCacheSize(768, 768);
        float bufScale = wh[2];
        // Display scale for drawing the cache at the current zoom, e.g. zoom 2.0 with buffer scale
        // 0.5 gives 4.0.
        viewScale = PaintActivity.nViewZoom() / bufScale;
        int bufWidth = (int) wh[0];
        int bufHeight = (int) wh[1];

        if (viewCache == null) {
            viewCache = Bitmap.createBitmap(bufWidth, bufHeight, Bitmap.Config.ARGB_8888);
        } else {
            // The cache is reallocated only when the native size changes, and the old bitmap is
            // recycled first.
            if (bufWidth != viewCache.getWidth()
                    || bufHeight != viewCache.getHeight()) {
                viewCache.recycle();
                viewCache = Bitmap.createBitmap(bufWidth, bufHeight, Bitmap.Config.ARGB_8888);
            }
        }
        viewCache.setHasAlpha(true);
        // With the transform tool the cache receives a full native render instead of the cached
        // view image. This needs currentToolType to be non-null.
        if (currentToolType.equals(ToolType.TRANSFORM_TOOL)) {
            PaintActivity.nPaint(viewCache);
        } else {
            PaintActivity.nGetViewCache(viewCache);
        }
    }

    public double getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public float viewScale = 1.0f;
    public Matrix viewMatrix = new Matrix();
    public Bitmap viewCache = null;
    public boolean matrixApplied = false;

    public final void updateCanvasMatrix() {
        // Builds the matrix that places viewCache where the native view shows the image. The post*
        // calls append to whatever viewMatrix already holds; finishViewTransform resets it.
        final Bitmap canvas = viewCache;
        final float scale = viewScale;
        final float viewRot = PaintActivity.nViewRot();
        final float rotation = PaintActivity.nInMirror() ? -viewRot : viewRot;

        final float canvasCenterX = PaintActivity.nWidth() * 0.5f;
        final float canvasCenterY = PaintActivity.nHeight() * 0.5f;
        float[] screenCenter = PaintActivity.nImageToClientView(canvasCenterX, canvasCenterY);
        // Order matters: centre the cache on the origin, rotate and scale about that centre, then
        // move it to the image centre's screen position.
        viewMatrix.postTranslate(canvas.getWidth() * -0.5f, canvas.getHeight() * -0.5f);
        // Converts radians to negated degrees, e.g. π/2 gives -90°. In mirror mode the native
        // rotation is negated first.
        viewMatrix.postRotate((rotation * -360.0f) / 2.0f / (float) Math.PI);
        viewMatrix.postScale(scale, scale);
        // The half-width terms cancel, so this translates straight to the screen point returned
        // for the image centre.
        viewMatrix.postTranslate(getWidth() * 0.5f + (screenCenter[0] - getWidth() * 0.5f),
                getHeight() * 0.5f + (screenCenter[1] - getHeight() * 0.5f));

        matrixApplied = true;
    }

    /**
     * 長押しでスポイトに切り替えるか
     */
    public boolean dropperChangeable = false;

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getButtonState() != MotionEvent.BUTTON_STYLUS_PRIMARY) {
            event.getToolType(event.getActionIndex());
        }

        return super.onGenericMotionEvent(event);
    }

    public PointF touchOffset = new PointF(0.0f, 0.0f);

    /**
     * ホバー位置を通知するためにハンドルする
     */
    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        // Position is recorded for every hover action, including exit.
        touchX = event.getX();
        touchY = event.getY();

        // Move only requests a redraw, exit clears hovering, and any other action such as enter
        // sets hovering and redraws.
        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            needsRedraw = true;

            return super.onHoverEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hovering = false;

            return super.onHoverEvent(event);
        }
        hovering = true;
        needsRedraw = true;

        if (event.getButtonState() != MotionEvent.BUTTON_STYLUS_PRIMARY) {
            event.getToolType(event.getActionIndex());
        }

        return super.onHoverEvent(event);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // A value that ToolType.fromInt cannot map falls back to the pen.
            int index = bundle.getInt("tool_type");
            ToolType toolType = ToolType.fromInt(index);
            if (toolType == null) {
                toolType = ToolType.PEN_TOOL;
            }
            // Assigning before trySetTool makes the previous type equal the restored one. This
            // also keeps setCurrentToolInternal from reading a null currentToolType.
            currentToolType = toolType;
            trySetTool(toolType);
            // The framework state was wrapped under "instance_state" by onSaveInstanceState, so it
            // is unwrapped before being passed to super. A state that is not a Bundle is passed
            // through unchanged.
            state = bundle.getParcelable("instance_state");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instance_state", super.onSaveInstanceState());
        ToolType toolType;
        // These nine temporary types are never saved. The tool's stored action, the type to return
        // to, is saved instead.
        if (!currentToolType.equals(ToolType.SNAP_SETTING_TOOL) && !currentToolType.equals(ToolType.SPOIT_TOOL)
                && !currentToolType.equals(ToolType.TRANSFORM_TOOL) && !currentToolType.equals(ToolType.MATERIAL_TOOL)
                && !currentToolType.equals(ToolType.FILTER_TOOL) && !currentToolType.equals(ToolType.FILTER_NO_ZOOM_TOOL)
                && !currentToolType.equals(ToolType.SCRIPT_BRUSH_MARK_TOOL) && !currentToolType.equals(ToolType.LINEART_TOOL)
                && !currentToolType.equals(ToolType.ADD_COMMENT_TOOL)) {
            toolType = currentToolType;
        } else {
            // 一時的なツールは保存せず、元のツールを保存する
            toolType = getCurrentTool().getAction();
            // Any pending selection transform and material paste are cancelled and the canvas
            // repainted, since the temporary tool is not restored.
            PaintActivity.nCancelSelectTransform();
            PaintActivity.nMaterialPasteCancel();
            paintCanvas();
        }
        // Saved as getValue() and read back through ToolType.fromInt.
        bundle.putInt("tool_type", toolType.getValue());
        return bundle;
    }

    public boolean stylusTouchActive = false;

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // マルチタッチ
        MultiTouchHandler handler = gestureDetector;
        boolean isTwoFingerGesture;

        // A stylus landing while a gesture is active (and PaintActivity.isActive is set) ends the
        // gesture and commits its transform. The event is treated as part of the gesture, so it
        // draws nothing.
        if (PaintActivity.isActive && stylusTouchActive && event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS) {
            // ジェスチャ中にスタイラスが触れたらジェスチャを終了する
            stylusTouchActive = false;
            finishViewTransform();
            handler.transform.initialized = false;
            isTwoFingerGesture = true;
        } else {
            try {
                // Whatever stylusTouchActive holds after the handler has run decides whether this
                // event counts as a gesture.
                handler.onTouchEvent(event);
                isTwoFingerGesture = stylusTouchActive;
            } catch (IllegalArgumentException e) {
                if (stylusTouchActive) {
                    stylusTouchActive = false;
                    finishViewTransform();
                }
                isTwoFingerGesture = false;
            }
        }

        LongPressDetector detector = longPressDetector;
        // During a gesture the pending long press is dropped and the tool sees nothing.
        if (isTwoFingerGesture) {
            if (dropperChangeable) {
                detector.handler.removeCallbacks(detector.longPressTask);
            }
        } else {
            // getAction() is compared unmasked, so pointer-down and pointer-up actions for extra
            // fingers match no case and are ignored here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (dropperChangeable) {
                        // Long press fires after 1000 ms unless a large move, a lift or a gesture
                        // removes it first. The down point is kept for the distance check.
                        detector.handler.postDelayed(detector.longPressTask, 1000L);
                        detector.lastEvent = event;
                        detector.downX = event.getX();
                        detector.downY = event.getY();
                    }

                    // When PaintActivity.isActive is set, only stylus and eraser pointers reach
                    // the tool. Otherwise every pointer type does.
                    if (!PaintActivity.isActive || event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS
                            || event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_ERASER) {
                        if (event.getButtonState() == MotionEvent.BUTTON_STYLUS_PRIMARY) {
                            // スタイラスペンのボタン
                            if (listener != null) {
                                ((PaintMenuListener2) listener).activateSpoitTool();
                            }
                        } else if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_ERASER) {
                            // The stylus eraser end switches the brush to erase and sets state 2,
                            // unless state is already 1. ACTION_UP switches it back.
                            if (cleannessState != 1) {
                                PaintActivity.nSetBrushDraw(1);
                                cleannessState = 2;
                            }
                        }

                        // 描画できないレイヤーなら警告を出す
                        switch (getCurrentToolType().ordinal()) {
                            // Layer warnings are keyed on the tool's ordinal. In most branches the
                            // toast is only advisory, and the tool still receives the touch.
                            case 2:
                                if (PaintActivity.isActiveLayerHidden()) {
                                    Toast.makeText(getContext(), R.string.message_warning_invisible_layer, Toast.LENGTH_SHORT).show();
                                } else if (PaintActivity.isActiveLayerLocked()) {
                                    Toast.makeText(getContext(), R.string.message_warning_locked_layer, Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 3:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 21:
                                break;
                            case 20:
                                if (PaintActivity.isActiveLayerLocked()) {
                                    Toast.makeText(getContext(), R.string.message_warning_locked_layer, Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 18:
                                // Ordinal 18 warns when the active layer has no koma, then falls
                                // through to the same layer-type-4 check as ordinal 17.
                                if (!PaintActivity.nIsKomaExists(PaintActivity.nGetActiveLayer())) {
                                    Toast.makeText(getContext(), R.string.message_exists_koma, Toast.LENGTH_SHORT).show();
                                }
                                // fall through
                            case 17:
                                if (PaintActivity.nGetLayerType(PaintActivity.nGetActiveLayer()) == 4) {
                                    Toast.makeText(getContext(), R.string.message_warning_invalid_layer, Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                                // Only these ordinals refuse the touch. They return before
                                // onTouchDown, so the tool never starts on a folder/text, locked
                                // or hidden layer.
                                if (PaintActivity.isActiveLayerFolderOrText()) {
                                    Toast.makeText(getContext(), R.string.message_warning_invalid_layer, Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                                if (PaintActivity.isActiveLayerLocked()) {
                                    Toast.makeText(getContext(), R.string.message_warning_locked_layer, Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                                if (PaintActivity.isActiveLayerHidden()) {
                                    Toast.makeText(getContext(), R.string.message_warning_invisible_layer, Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                                break;
                            default:
                                if (PaintActivity.isActiveLayerHidden()) {
                                    Toast.makeText(getContext(), R.string.message_warning_invisible_layer, Toast.LENGTH_SHORT).show();
                                } else if (PaintActivity.isActiveLayerFolderOrText()) {
                                    Toast.makeText(getContext(), R.string.message_warning_invalid_layer, Toast.LENGTH_SHORT).show();
                                } else if (PaintActivity.isActiveLayerLocked()) {
                                    Toast.makeText(getContext(), R.string.message_warning_locked_layer, Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }

                        // offsetLocation changes the event itself, so the tool receives
                        // coordinates shifted by touchOffset.
                        event.offsetLocation(touchOffset.x, touchOffset.y);

                        currentTool.onTouchDown(canvasBitmap, event, this);
                    }

                    break;
                case MotionEvent.ACTION_MOVE: // ドラッグ
                    if (dropperChangeable) {
                        // 一定距離以上動いたら長押しを取り消す
                        float moveX = event.getX();
                        float moveY = event.getY();
                        double dx2 = Math.pow(moveX - detector.downX, 2.0);
                        // Compares squared distance with 20 px squared (400). A move of (15,15)
                        // gives 450 and cancels the long press; (12,16) gives exactly 400 and
                        // keeps it.
                        if (Math.pow(moveY - detector.downY, 2.0) + dx2 > Math.pow(20.0, 2.0)) {
                            detector.handler.removeCallbacks(detector.longPressTask);
                        }
                    }

                    // Same pointer gate as on down. The offset is applied again on each move
                    // event.
                    if (!PaintActivity.isActive || event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS
                            || event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_ERASER) {
                        event.offsetLocation(touchOffset.x, touchOffset.y);
                        currentTool.onTouchMove(canvasBitmap, event, this);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dropperChangeable) {
                        detector.handler.removeCallbacks(detector.longPressTask);
                    }

                    if (!PaintActivity.isActive || event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS
                            || event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_ERASER) {
                        // If a premium brush became unavailable during the stroke, the stroke is
                        // cancelled through the native side and the tool instead of being
                        // finished, and the inducement dialog is shown.
                        if ((getCurrentToolType() == ToolType.PEN_TOOL || getCurrentToolType() == ToolType.SELECT_PEN_TOOL)
                                && PaintActivity.nBrushing() && isPremiumBrushLocked()) {

                            // ストローク描画中に有料プレミアムブラシが使えなくなった場合は
                            // 有料プレミアムブラシ勧誘ダイアログを表示する
                            PaintActivity.nCancelBrush(canvasBitmap);
                            PaintActivity.nTouchEnd(canvasBitmap, 0, 0, 0);
                            getCurrentTool().onCancel(canvasBitmap);
                            if (listener != null) {
                                Fragment fragment = ((PaintMenuListener2) listener).fragment;
                                PremiumInducementDialogFragment.newInstance(AdFeature.PREMIUM_BRUSH, R.string.premium_inducement_title_brush)
                                        .show(fragment.getChildFragmentManager(), "PremiumInducementDialogFragment");
                            }

                        } else {
                            event.offsetLocation(touchOffset.x, touchOffset.y);
                            currentTool.onTouchUp(canvasBitmap, event, this);

                            // The eraser state set on down is undone only after a finished stroke,
                            // not on the premium-cancel path.
                            if (cleannessState == 2) {
                                // ペンに戻す
                                cleannessState = 0;
                                PaintActivity.nSetBrushDraw(0);
                            }

                            // Then layer and snap views are refreshed. An auto backup runs once
                            // more than autoBackupInterval ms have passed since lastSaveTime, e.g.
                            // 16 minutes after a save with the 15-minute default. Premium expiry
                            // is checked once noAdLimitTimestamp has passed. Those two calls cast
                            // listener without a null check, and the backup check unboxes
                            // lastSaveTime, so both must be set while autoBackup is on.
                            if (listener != null) {
                                ((PaintMenuListener2) listener).refreshLayerAndSnap();
                            }

                            // 自動バックアップ
                            if (autoBackup && System.currentTimeMillis() - lastSaveTime > autoBackupInterval) {
                                ((PaintMenuListener2) listener).autoBackup();
                            }

                            // 広告非表示の有効期限チェック
                            if (noAdLimitTimestamp != null && System.currentTimeMillis() > noAdLimitTimestamp) {
                                ((PaintMenuListener2) listener).checkPremiumExpiration();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel ends the stroke regardless of pointer type or isActive, but leaves
                    // any pending long press in place.
                    PaintActivity.nCancelBrush(canvasBitmap);
                    PaintActivity.nTouchEnd(canvasBitmap, 0, 0, 0);
                    getCurrentTool().onCancel(canvasBitmap);
                    break;
            }
        }
        // Every event is consumed, including ignored pointer actions and gesture events.
        return true;
    }

    public final void paintCanvas() {
        // Native render into canvasBitmap first, then a redraw request so the surface shows it.
        PaintActivity.nPaint(canvasBitmap);
        needsRedraw = true;
    }

    /**
     * 有料プレミアムブラシが使えない場合は勧誘ダイアログを表示する
     *
     * @return 使えない場合はtrue
     */
    public final boolean showPremiumInducementIfLocked() {
        // Same check as the ACTION_UP path, for callers about to start premium brush work.
        if (isPremiumBrushLocked()) {
            if (listener != null) {
                Fragment fragment = ((PaintMenuListener2) listener).fragment;
                PremiumInducementDialogFragment.newInstance(AdFeature.PREMIUM_BRUSH, R.string.premium_inducement_title_brush)
                        .show(fragment.getChildFragmentManager(), "PremiumInducementDialogFragment");
            }
            // Reports locked even when no listener is set and so no dialog could be shown.
            return true;
        }
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the bitmap freed on detach when the size is already known. On first attach the
        // size is usually zero, and onSizeChanged creates it instead.
        if (canvasBitmap == null && getWidth() > 0 && getHeight() > 0) {
            canvasBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            canvasBitmap.setHasAlpha(false);
            PaintActivity.nPaint(canvasBitmap);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The bitmap is freed on detach. It is recreated on reattach at the current size, or by
        // the next onSizeChanged with a positive size.
        if (canvasBitmap != null) {
            canvasBitmap.recycle();
            canvasBitmap = null;
        }
    }

    /**
     * Accumulated view rotation in degrees, updated and normalized when a gesture is committed.
     */
    public float rotation = 0.0f;
    public boolean rotating = false;
    /**
     * Consumed by the next onSizeChanged with a positive size.
     */
    public boolean needsZoomFit = false;

    public final boolean isPremiumBrushLocked() {
        Brush brush = BrushStore.copiedBrush;
        // Locked only when the copied brush is premium, ads would be shown, and no reward is
        // active; all three must hold.
        return brush != null && brush.mIsPremium
                && AdsHelper.shouldShowAd(getContext(), false) && !BrushStore.isRewardActive(getContext());
    }

    public final void setTransformMatrix(Matrix trans) {
        // Keeps the caller's Matrix object itself, so the reset in finishViewTransform also clears
        // that object. Zoom status uses the tracker's scale, element 0.
        viewMatrix = trans;
        if (listener != null && zoomMagnification) {
            float[] params = transformTracker.transformParams();
            float scale = params[0];
            ((PaintMenuListener2) listener).updateZoomStatus(scale);
        }
        needsRedraw = true;
    }

    private float[] getCurrentImageCenter() {
        float[] cur = null;
        // While a gesture matrix is applied, the image centre is the centre of viewCache mapped
        // through viewMatrix; otherwise it is taken from the native view.
        if (matrixApplied) {
            final Bitmap canvas = viewCache;
            final float canvasCenterX = canvas.getWidth() * 0.5f;
            final float canvasCenterY = canvas.getHeight() * 0.5f;
            cur = AppUtils.transformPoint(viewMatrix, canvasCenterX, canvasCenterY);
        } else {
            cur = PaintActivity.nImageToClientView(PaintActivity.nWidth() * 0.5f, PaintActivity.nHeight() * 0.5f);
        }
        return cur;
    }

    public final void finishViewTransform() {
        // For these three tools a gesture is discarded: the matrix is dropped and the native view
        // keeps its old zoom, rotation and position.
        if (currentToolType == ToolType.MATERIAL_TOOL
                || currentToolType == ToolType.FILTER_NO_ZOOM_TOOL
                || currentToolType == ToolType.LINEART_TOOL)
        {
            // マトリクス変形を解除するだけでネイティブ側には反映しない
            viewMatrix.reset();
            matrixApplied = false;
            needsRedraw = true;
        }
        else
        {
            // 変形量をネイティブ側に反映する
            float[] params = transformTracker.transformParams();
            // The tracker reports scale in element 0 and rotation in radians in element 1.
            float scaleFactor = params[0];
            final float rotZ = params[1];
            final float rotationAngle = (float) Math.toDegrees(rotZ);

            float originalViewZoom = PaintActivity.nViewZoom();
            // Scale and rotation go to the native view first; position is matched afterwards.
            PaintActivity.nTransformView(canvasBitmap, 0, 0, rotZ, scaleFactor);
            // Ratio of the zoom reached to the zoom requested, e.g. zoom 1.0 with scale 4 ending
            // at 3.0 gives 0.75. A value below 1 shrinks the matrix by that factor around the view
            // centre, so the image centre read next matches the zoom actually set.
            float zoomDelta = PaintActivity.nViewZoom() / (originalViewZoom * scaleFactor);

            if (zoomDelta < 1.0f) {
                viewMatrix.postScale(zoomDelta, zoomDelta, getWidth() / 2, getHeight() / 2);
            }

            // 現行の画面位置を転送
            float[] cur = getCurrentImageCenter();
            float[] nativeCenter = PaintActivity.nImageToClientView(PaintActivity.nWidth() * 0.5f, PaintActivity.nHeight() * 0.5f);

            // Shifts the native view so its image centre lands where the gesture left it on
            // screen.
            PaintActivity.nViewMove(cur[0] - nativeCenter[0], cur[1] - nativeCenter[1]);
            PaintActivity.nPaint(canvasBitmap);

            // マトリクス変形を解除
            viewMatrix.reset();
            // The native render now shows the final view, so the temporary matrix is no longer
            // applied.
            matrixApplied = false;

            // Rotation subtracts the gesture angle in degrees, or adds it in mirror mode, then
            // normalizes. For example, 10° minus a 30° gesture gives -20° before normalization.
            final float finalRotation = rotation - rotationAngle;
            rotation = AppUtils.normalizeAngle(
                    !PaintActivity.nInMirror() ? finalRotation : (rotation + rotationAngle));
            rotating = false;
            needsRedraw = true;
            // Zoom status is shown only when magnification display is on; comment buttons are
            // refreshed after every committed transform.
            if (listener != null) {
                if (zoomMagnification) {
                    ((PaintMenuListener2) listener).showZoomStatus(true);
                }
                ((PaintMenuListener2) listener).fragment.refreshCommentButtons();
            }
        }
    }
}
