/*
 * Renders drawable resources to square bitmaps, reads and writes the stored material lists, wraps
 * Kotlin lazy values and logs errors. loadMaterialList picks a MaterialUtils list by group kind,
 * and saveMaterialList stores a list as JSON under the preference key MaterialUtils derives from
 * the same type and kind.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.google.gson.Gson;

import java.util.List;

import annotation.MaterialGroupKind;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Small shared helpers: drawable rendering, the stored material lists, lazy values and error
 * reporting.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    private CommonUtils() {
    }

    /** Renders the drawable resource into a size x size bitmap. */
    public static Bitmap drawableToBitmap(int drawableResId, int size) {
        Drawable drawable = ContextCompat.getDrawable(BrivoroPaintApp.appContext, drawableResId);
        // A bitmap drawable is only rescaled; any other drawable, such as a vector, is drawn onto
        // a new canvas stretched to size x size.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), size, size, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A missing resource yields a blank, fully transparent bitmap rather than null.
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /** The materials still stored in the legacy material_map preference. */
    public static List<MaterialItem> getLegacyMaterials(Context context) {
        return MaterialUtils.getItems(context);
    }

    public static List<MaterialItem> loadMaterialList(Context context, MaterialType type, MaterialGroupKind kind) {
        switch (kind) {
            case FAVORITE:
                return MaterialUtils.getFavorite(context, type);
            case LOCAL:
                return MaterialUtils.getLocal(context, type);
            // Any kind other than FAVORITE or LOCAL reads the history list.
            case HISTORY:
            default:
                return MaterialUtils.getHistory(context, type);
        }
    }

    public static void saveMaterialList(Context context, MaterialType type, MaterialGroupKind kind, List list) {
        // The whole list is written as one Gson JSON string.
        PrefUtils.setString(context, MaterialUtils.getPrefKey(type, kind), new Gson().toJson(list));
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        // Kotlin's default lazy mode runs the initializer once, on the first value read, under a
        // lock.
        return LazyKt.lazy(initializer);
    }

    public static void reportError(Throwable t) {
        // The error is only logged, not rethrown.
        Log.e(TAG, "uncaught error", t);
    }
}
