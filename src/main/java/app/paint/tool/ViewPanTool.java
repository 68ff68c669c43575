/*
 * Pans the canvas view by post-translating its view matrix with each pointer delta. The first
 * touch down of a transform, while view.rotating is false, does the setup. It cancels brush work
 * in PaintActivity, cancels the current tool and refreshes the view cache and canvas matrix. If
 * the transform tracker is not yet initialized, it also records the base matrix and its inverse
 * there. Moves and the release apply a translated copy through setTransformMatrix, and the release
 * then calls finishViewTransform.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasTransformTracker;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.enums.ToolType;

/**
 * ビューのパン用ツール
 */
public final class ViewPanTool implements PaintTool {
    /**
     * The previous pointer position; each delta is measured from it.
     */
    public float lastX;
    public float lastY;

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public void setAction(ToolType action) {
    }

    @Override
    public ToolType getAction() {
        return null;
    }

    @Override
    public void onCommit(Bitmap canvasBitmap, CanvasView view) {
    }

    @Override
    public void onCancel(Bitmap canvasBitmap) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void onDetach(CanvasView view) {
    }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;

        // 変形をはじめる時の処理
        if (!view.rotating) {
            view.rotating = true; // 変形中フラグON

            PaintActivity.nCancelBrush(view.canvasBitmap);

            // 筆タッチ中なら筆タッチを終了させる
            PaintActivity.nTouchEnd(view.canvasBitmap, 0.0f, 0.0f, 0.0f);

            // The current tool may be this pan tool itself, whose onCancel does nothing.
            view.getCurrentTool().onCancel(view.canvasBitmap);

            //ビュー変形用キャッシュを更新
            view.updateViewCache();

            // キャンバスマトリクスを更新
            view.updateCanvasMatrix();

            // 変形開始時のマトリクスとその逆行列を一度だけ保存
            CanvasTransformTracker tracker = view.transformTracker;
            if (!tracker.initialized) {
                Matrix matrix = new Matrix();
                // Reads the matrix from the tracker's own canvasView, not from the view argument.
                CanvasView canvasView = tracker.canvasView;
                canvasView.viewMatrix.invert(matrix);
                tracker.baseMatrix.set(canvasView.viewMatrix);
                tracker.inverseBaseMatrix.set(matrix);
                tracker.initialized = true;
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        float x = event.getX();
        float y = event.getY();

        // Example: last (200,300) and event (215,290) give a translation of (15,-10), applied
        // after the current matrix.
        float dx = x - lastX;
        float dy = y - lastY;

        Matrix matrix = new Matrix(view.viewMatrix); //現在のマトリクスにコピー
        matrix.postTranslate(dx, dy);   //移動量を掛ける

        //マトリクスを設定する
        view.setTransformMatrix(matrix);

        // Updating the last point keeps each move's delta incremental rather than cumulative.
        lastX = x;
        lastY = y;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView view) {
        float x = event.getX();
        float y = event.getY();

        // The release applies its final delta the same way before the transform is finished.
        float dx = x - lastX;
        float dy = y - lastY;

        Matrix matrix = new Matrix(view.viewMatrix); //現在のマトリクスにコピー
        matrix.postTranslate(dx, dy);   //移動量を掛ける
        //マトリクスを設定する
        view.setTransformMatrix(matrix);

        lastX = x;
        lastY = y;

        // ビュー変形終了処理
        view.finishViewTransform();
    }

}
