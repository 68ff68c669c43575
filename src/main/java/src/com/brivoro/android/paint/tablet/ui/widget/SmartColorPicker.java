/*
 * Builds a compound color picker by inflating its layout into itself, then wires the HSV shortcut,
 * the shortcut toggle and the favorite-colors list to helper listener objects that each receive
 * this view. Callers register a SmartColorPickerViewListener to hear HSV changes, color-code
 * changes and the start and end of a drag. releaseListener drops that reference and also clears
 * the HSV shortcut's own listener. setColor pushes a color into the HSV shortcut, and
 * updateFavoriteColors replaces the list contents through the adapter created in the constructor.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.adapter.FavoriteColorsAdapter;

import java.util.List;

/**
 * スマートカラーピッカー
 * 
 */
public class SmartColorPicker extends LinearLayout {
    
    /**
     * コンストラクタ
     * 
     * @param context
     * @param attrs
     */
    public SmartColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because every findViewById below looks up children that exist
        // only once the layout has been attached to this view.
        View.inflate(context, R.layout.layout_smart_color_picker, this);
        mToggleButton = (ToggleButton) findViewById(R.id.toggleButton_color_shortcuts);
        mViewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator_color_shortcuts);
        mHsvShortcut = (HsvShortcut) findViewById(R.id.hsvShortcut);
        // The adapter is kept in a field so that updateFavoriteColors can later replace its items.
        mFavoriteColorsAdapter = new FavoriteColorsAdapter(getContext(), 2);
        mListPaletteColors = (ListView) findViewById(R.id.list_palette_colors);
        mListPaletteColors.setAdapter(mFavoriteColorsAdapter);

        // ORs in the underline flag so the toggle's existing paint flags are kept rather than
        // overwritten.
        mToggleButton.setPaintFlags(mToggleButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mHsvShortcut.setListener(new SmartColorPickerHsvListener(this));
        mToggleButton.setOnCheckedChangeListener(new SmartColorPickerToggleListener(this, 1));
        mListPaletteColors.setOnItemClickListener(new SmartColorPickerItemClickListener(this));
    }

    public void releaseListener() {
        // Drops the caller's listener and, when the HSV shortcut exists, also releases the
        // shortcut's listener, so neither keeps a reference to outside objects.
        mListener = null;
        
        if (mHsvShortcut != null) {
            mHsvShortcut.releaseListener();
        }
    }
    
    /**
     * 色をセットする
     * 
     * @param color カラーコード
     */
    public void setColor(int color) {
        mHsvShortcut.setColor(color);
    }
    
    
    /**
     * リスナーをセットする
     * 
     * @param listener
     */
    public void setListener(SmartColorPickerViewListener listener) {
        mListener = listener;
    }

    /**
     * お気に入り色を更新する
     *
     * @param colors カラーコードのリスト
     */
    public void updateFavoriteColors(List<Integer> colors) {
        if (mFavoriteColorsAdapter == null) {
            return;
        }
        // Clears the adapter before handing it the new list, so the old colors are removed first.
        mFavoriteColorsAdapter.clear();
        mFavoriteColorsAdapter.setItems(colors);
    }
    
    /**
     * 何らかの色変更があった場合の通知を受け取るリスナー
     */
    public interface SmartColorPickerViewListener {
        /**
         * 色変更通知
         * 
         * @param hsv 0番目にH、1番目にS、2番目にVのカラーデータ
         * @param value
         */
        void onChangeHSV(float[] hsv, int value);

        /**
         * 色コード変更通知
         * 
         * @param color カラーコード
         */
        void onColorChanged(int color);

        /**
         * 色変更開始通知
         */
        void onSeekStart();
        
        /**
         * 色変更終了通知
         */
        void onSeekEnd();
    }

    /** リスナー */
    SmartColorPickerViewListener mListener;

    /** ショートカット切り替えボタン */
    private ToggleButton mToggleButton;
    
    /** ショートカット表示エリア */
    ViewAnimator mViewAnimator;
    
    /** HSVショートカット */
    private HsvShortcut mHsvShortcut;

    /** パレット色リスト */
    private ListView mListPaletteColors;

    /** お気に入り色アダプタ */
    FavoriteColorsAdapter mFavoriteColorsAdapter;
}
