/*
 * Static one-call wrappers over platform APIs, each passing its arguments straight through. They
 * cover executor-based service binding, audio offload and capture policy, hardware-accelerated
 * drawing, intent identifiers and MediaFormat color keys.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.RecordingCanvas;
import android.hardware.HardwareBuffer;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaFormat;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class MediaCompat {

    public static boolean bindWithExecutor(Context context, Intent intent, ServiceConnection connection,
            int flags, Executor executor) {
        // The platform overload takes flags before the executor, the reverse of this method's
        // parameter order.
        return context.bindService(intent, flags, executor, connection);
    }

    public static boolean bindWithExecutorService(Context context, Intent intent, ExecutorService executor,
            ServiceConnection connection) {
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it isn't running.
        return context.bindService(intent, 1, executor, connection);
    }

    public static void preload() {
    }

    public static void setOffload(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }

    public static void allowAllCapture(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static void drawBitmapTo(RecordingCanvas canvas, Bitmap bitmap) {
        // Draws at the canvas origin with no Paint.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public static void drawFrame(HardwareRenderer.FrameRenderRequest request) {
        request.syncAndDraw();
    }

    public static void applyIdentifier(Intent intent, String identifier) {
        intent.setIdentifier(identifier);
    }

    public static void noop() {
    }

    public static HardwareRenderer.FrameRenderRequest withWaitForPresent(HardwareRenderer.FrameRenderRequest request) {
        // Returns the same request with the flag set, so calls can be chained.
        return request.setWaitForPresent(true);
    }

    public static Bitmap toBitmap(android.hardware.HardwareBuffer buffer) {
        return Bitmap.wrapHardwareBuffer(buffer, null);
    }

    public static int getColorStandard(MediaFormat format) {
        // A missing key gives -1 instead of throwing, so callers can tell an absent value apart
        // from the platform's color constants; the two methods below work the same way.
        return format.getInteger(MediaFormat.KEY_COLOR_STANDARD, -1);
    }

    public static int getColorTransfer(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_COLOR_TRANSFER, -1);
    }

    public static int getColorRange(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_COLOR_RANGE, -1);
    }
}
