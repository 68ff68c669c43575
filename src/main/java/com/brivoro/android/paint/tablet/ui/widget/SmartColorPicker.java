/*
 * Compound colour-picker view that inflates its layout and wires an HSV shortcut, a toggle for the
 * shortcut pages, and a palette colour list backed by a FavoriteColorAdapter. HSV shortcut events
 * go to a SmartColorPickerListener, which reads this view's listener field to update the brush
 * shortcut. Until setListener supplies a non-null listener, those events change nothing outside
 * this view.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import app.adapter.FavoriteColorAdapter;

import com.brivoro.android.paint.tablet.R;

import app.ui.ItemClickRouter;

import com.brivoro.android.paint.tablet.util.ColorPickerListener;

import app.paint.listeners.AnnotationToggleListener;

/**
 * 色選択UI
 */
public class SmartColorPicker extends LinearLayout {

    /**
     * 色選択リスナ
     */
    public ColorPickerListener listener;

    public final HsvShortcut hsvShortcut;

    public final ViewAnimator viewAnimatorShortcuts;

    public final FavoriteColorAdapter paletteAdapter;

    public SmartColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must precede every findViewById below; a missing id yields null and the first
        // call on it throws.
        inflate(context, R.layout.layout_smart_color_picker, this);

        final ToggleButton toggleButtonColorShortcuts = findViewById(R.id.toggleButton_color_shortcuts);
        viewAnimatorShortcuts = findViewById(R.id.viewAnimator_color_shortcuts);

        hsvShortcut = findViewById(R.id.hsvShortcut);

        paletteAdapter = new FavoriteColorAdapter(getContext(), 2);
        ListView listPaletteColors = findViewById(R.id.list_palette_colors);
        listPaletteColors.setAdapter(paletteAdapter);

        // 下線
        toggleButtonColorShortcuts.setPaintFlags(toggleButtonColorShortcuts.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Passing this view lets the listener cast it back to SmartColorPicker to reach the
        // listener field.
        hsvShortcut.setListener(new SmartColorPickerListener(SmartColorPicker.this));

        toggleButtonColorShortcuts.setOnCheckedChangeListener(new AnnotationToggleListener(SmartColorPicker.this, 2));

        listPaletteColors.setOnItemClickListener(new ItemClickRouter(SmartColorPicker.this, 8));
    }

    /**
     * 色選択リスナを設定する
     */
    public void setListener(final ColorPickerListener listener) {
        this.listener = listener;
    }

    /**
     * 色を反映させる
     */
    public void setColor(int color) {
        // Only the HSV shortcut is updated; the palette list and the listener field are not
        // touched here.
        hsvShortcut.setColor(color);
    }
}
