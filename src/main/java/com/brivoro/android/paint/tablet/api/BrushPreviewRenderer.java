/*
 * Renders one brush preview on a worker thread and saves it as a PNG. It first loads the brush's
 * texture if it is still missing, then pushes the brush to native code. A native call fills a new
 * bitmap, which is written to the brush's list preview path. The service behind the binder
 * supplies the Context.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class BrushPreviewRenderer implements Runnable {

    public final BrushPreviewBinder binder;
    public final Brush brush;
    public final int width;
    public final int height;
    public final boolean transparent;

    public BrushPreviewRenderer(BrushPreviewBinder binder, Brush brush, int width, int height, boolean transparent) {
        this.binder = binder;
        this.brush = brush;
        this.width = width;
        this.height = height;
        this.transparent = transparent;
    }

    @Override
    public void run() {
        Context context = binder.service;
        Context applicationContext = context.getApplicationContext();
        Brush brush = this.brush;
        // A texture is loaded only when the brush names one, none is cached on it yet, and the
        // name's extension is not .mdp. The loaded bitmap stays on the brush, so later runs skip
        // this step.
        if (brush.mBitmapName != null
                && brush.mBitmap == null
                && !".mdp".equals(
                MaterialUtils.getFileExtension(brush.mBitmapName))) {

            // テクスチャファイルを読み込む
            String resId;
            resId = "/mdp_brush/"
                    + brush.mBitmapName;
            brush.mBitmap = MaterialUtils.loadBitmapFromFile(applicationContext, resId);
        }
        // The brush must be set natively before the preview calls below, because they take only
        // the target bitmap.
        brush.setNative(applicationContext);
        // createBitmap throws for a width or height of zero or less; that exception ends the task
        // and is dropped by the catch in BrushPreviewBinder.
        Bitmap brushPreviewBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        if (transparent) {
            // The bitmap is marked as carrying alpha before the transparent native render fills
            // it.
            brushPreviewBitmap.setHasAlpha(true);
            PaintActivity.nGetBrushPreviewTransparent(brushPreviewBitmap);
        } else {
            PaintActivity.nGetBrushPreview(brushPreviewBitmap);
        }


        File file = new File(BrushUtils.getListPreviewPath(context.getApplicationContext(), brush.mId));
        if (!file.getParentFile().exists()
                && !file.getParentFile().mkdirs()) {
            // 保存先ディレクトリを作成できない場合は中断
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            brushPreviewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // 書き込みに失敗した場合は何もしない
        }
        brushPreviewBitmap.recycle();
    }
}
