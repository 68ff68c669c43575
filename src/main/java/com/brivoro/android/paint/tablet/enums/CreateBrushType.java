/*
 * Lists the kinds of brush a user can create, and builds a starting Brush for each kind. Each
 * constant bundles a brush type code, a drawable id, a label string id, a name string id and a
 * decorator that adjusts the new Brush. createBrush builds the Brush from the localized name and
 * stores the file name in a field chosen by three static sets. It then runs the decorator.
 * getLabel uses the same sets to add a prefix to multi kinds.
 */
package com.brivoro.android.paint.tablet.enums;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;

import java.util.EnumSet;
import java.util.function.Consumer;

public enum CreateBrushType {
    /**
     * Each plain kind and its multi counterpart share a type code, such as 3 for BITMAP and
     * BITMAP_MULTI. They differ only in strings, drawable and what the decorator sets:
     * mBrushVersion for plain kinds and mR for multi kinds.
     */
    BITMAP(3, R.drawable.brush_bitmap, R.string.bitmap, R.string.bitmap, (Brush brush) -> { brush.mBrushVersion = 1; }),
    SCATTER(4, R.drawable.brush_scatter, R.string.scatter, R.string.scatter, (brush) -> { brush.mBrushVersion = 1; }),
    BITMAP_WC(11, R.drawable.brush_bitmap_wc, R.string.bitmap_watercolor, R.string.bitmap_watercolor, (brush) -> { brush.mBrushVersion = 1; }),
    SCATTER_WC(6, R.drawable.brush_scatter_wc, R.string.scatter_watercolor, R.string.scatter_watercolor, (brush) -> { brush.mBrushVersion = 1; }),
    BITMAP_MULTI(3, R.drawable.brush_bitmap_multi, R.string.bitmap, R.string.brush_multi, (brush) -> { brush.mR = 50; }),
    SCATTER_MULTI(4, R.drawable.brush_scatter_multi, R.string.scatter, R.string.brush_multi_scatter, (brush) -> { brush.mR = 50; }),
    BITMAP_WC_MULTI(11, R.drawable.brush_bitmap_wc_multi, R.string.bitmap_watercolor, R.string.brush_multi_wc, (brush) -> { brush.mR = 100; }),
    SCATTER_WC_MULTI(6, R.drawable.brush_scatter_wc_multi, R.string.scatter_watercolor, R.string.brush_multi_scatter_wc, (brush) -> { brush.mR = 100; }),
    PATTERN(12, R.drawable.brush_pattern, R.string.pattern, R.string.pattern, (Brush brush) -> { }),
    SCRIPT(9, R.drawable.brush_script, R.string.brush_script, R.string.brush_script, (Brush brush) -> { });

    public final int mType;
    public final int mImageId;
    public final int mLabelId;
    public final Consumer<Brush> mBrushDecorator;
    public final int mNameId;

    /**
     * The three sets do not overlap and together hold all ten constants, so every kind takes
     * exactly one of the branches in createBrush.
     */
    private static final EnumSet<CreateBrushType> USE_IMAGE = EnumSet.of(
            CreateBrushType.BITMAP,
            CreateBrushType.SCATTER,
            CreateBrushType.BITMAP_WC,
            CreateBrushType.SCATTER_WC,
            CreateBrushType.PATTERN);

    private static final EnumSet<CreateBrushType> IS_MULTI = EnumSet.of(
            CreateBrushType.BITMAP_MULTI,
            CreateBrushType.SCATTER_MULTI,
            CreateBrushType.BITMAP_WC_MULTI,
            CreateBrushType.SCATTER_WC_MULTI);

    private static final EnumSet<CreateBrushType> USE_SCRIPT = EnumSet.of(
            CreateBrushType.SCRIPT);

    CreateBrushType(int type,
                    int imageId, int labelId, int nameId, Consumer<Brush> brushDecorator
    ) {
        mType = type;
        mImageId = imageId;
        mLabelId = labelId;
        mNameId = nameId;
        mBrushDecorator = brushDecorator;
    }

    public Brush createBrush(Context context, String fileName) {
        String name = context.getString(mNameId);
        Brush brush = new Brush(mType, true, false, false, 5, 0, 1, name);
        // SCRIPT stores the file as a script path, and every other kind stores it as a bitmap
        // name; PATTERN reaches the bitmap branch through USE_IMAGE.
        if (useScript()) {
            brush.mScriptPath = fileName;
        } else if (useImage() || isMulti()) {
            brush.mBitmapName = fileName;
        }
        brush.mNameEn = name;

        // Adjust parameters outside of the constructor
        mBrushDecorator.accept(brush);
        return brush;
    }

    public String getLabel(Context context) {
        String label = context.getString(mLabelId);
        if (isMulti()) {
            // For SCATTER_MULTI, the label is the multi prefix followed by the plain scatter
            // string.
            label = context.getString(R.string.brush_multi_prefix) + label;
        }
        return label;
    }

    public boolean isMulti() {
        return IS_MULTI.contains(this);
    }

    public boolean useImage() {
        return USE_IMAGE.contains(this);
    }

    public boolean useScript() {
        return USE_SCRIPT.contains(this);
    }
}
