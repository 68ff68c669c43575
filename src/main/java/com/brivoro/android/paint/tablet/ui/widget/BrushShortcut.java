/*
 * Builds the brush shortcut panel: an inflated layout holding a color picker, a brush-width bar,
 * an opacity bar and a handle button, wired to listeners in the constructor. Callers push the
 * current state in through setWidth, setAlpha and setColor, and choose which controls show for
 * each tool through setBrushModeVisibility. setBrushShortcutLayout mirrors the panel to the left
 * or right side by swapping margins, handle icons and slide animations. releaseListeners detaches
 * the callbacks.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.adapter.FavoriteColorAdapter;
import app.paint.listeners.BrushShortcutListener;
import app.paint.listeners.BrushShortcutListener2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.ColorPickerListener;

import com.brivoro.android.paint.tablet.enums.ToolType;

import java.util.ArrayList;

/**
 * ブラシ設定コントロール
 */
@SuppressWarnings("unused")
public class BrushShortcut extends LinearLayout {

    /**
     * The four slide animations are loaded once, and setBrushShortcutLayout picks two of them into
     * containerAnimation and handleAnimation.
     */
    public final Animation slideLeftFromBaseAnimation;
    public final Animation slideRightFromBaseAnimation;
    public final Animation slideLeftFromRightEdgeAnimation;
    public final Animation slideRightFromLeftEdgeAnimation;
    public Animation containerAnimation;
    public Animation handleAnimation;

    public int openIconRes = R.drawable.ic_shortcut_open;
    public int closeIconRes = R.drawable.ic_shortcut_close;

    /**
     * Left margin of the HSV color frame as it comes from the layout; mirroring reuses it as
     * either the left or the right margin.
     */
    public final int originalLeftMargin;
    public BrushShortcutListener2 listener;

    // View references
    @BindView(R.id.imageButtonCloseBrushShortcut) ImageButton mImageButtonCloseBrushShortcut;
    @BindView(R.id.smartColorPicker) SmartColorPicker mSmartColorPicker;
    @BindView(R.id.circleSeekBar_brush_width) CircleSeekBar mCircleSeekBarBrushWidth;
    @BindView(R.id.circleSeekBar_brush_opaque) CircleSeekBar mCircleSeekBarBrushOpaque;
    @BindView(R.id.linearLayout_brush_shortcut_container)  LinearLayout mLinearLayoutBrushShortcutContainer;
    @BindView(R.id.view_hsv_color) View mViewHsvColor;
    @BindView(R.id.frameLayout_hsv_color) FrameLayout mFrameLayoutHsvColor;


    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs 属性
     */
    public BrushShortcut(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating into this view and binding must come first, because ButterKnife.bind fills
        // every field read below.
        inflate(context, R.layout.layout_brush_shortcut, this);

        ButterKnife.bind(this);

        slideLeftFromBaseAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_from_base);
        slideRightFromBaseAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_from_base);
        slideLeftFromRightEdgeAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_from_right_edge);
        slideRightFromLeftEdgeAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_from_left_edge);

        // This is read before setBrushShortcutLayout runs, because that call overwrites the
        // frame's margins.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFrameLayoutHsvColor.getLayoutParams();
        originalLeftMargin = lp.leftMargin;

        setBrushShortcutLayout(false);

        // Event listeners
        mCircleSeekBarBrushWidth.setListener(new BrushShortcutListener(this,0));
        mCircleSeekBarBrushOpaque.setListener(new BrushShortcutListener(this,1));

        mSmartColorPicker.setListener(new ColorPickerListener(this,context));

        mImageButtonCloseBrushShortcut.setOnClickListener(new PaletteClickListener(this,6));
    }

    /**
     * Reset relevant fields and remove listeners.
     */
    public final void releaseListeners() {
        // Brush listeners
        mCircleSeekBarBrushWidth.setListener(null);
        mCircleSeekBarBrushOpaque.setListener(null);

        // Clears the picker's listener and its HSV shortcut's listeners so that no callback
        // reaches this panel after release; listener itself is nulled last.
        if (mSmartColorPicker != null) {
            mSmartColorPicker.listener = null;
            HsvShortcut hsvShortcut = mSmartColorPicker.hsvShortcut;
            if (hsvShortcut != null) {
                // Clears the shortcut's listener and the controllers of its hue, saturation and
                // value bars.
                hsvShortcut.releaseListener();
            }
        }

        listener = null;
    }

    /**
     * Palette setter
     * @param items パレットアイテム
     */
    public final void setPaletteItems(ArrayList items) {
        FavoriteColorAdapter paletteAdapter = mSmartColorPicker.paletteAdapter;
        // With no adapter the call does nothing. Otherwise the list is replaced wholesale, so
        // duplicates in items are kept and an empty list empties the palette.
        if (paletteAdapter == null) {
            return;
        }

        paletteAdapter.clear();
        paletteAdapter.addAll(items);
        paletteAdapter.notifyDataSetChanged();
    }

    /**
     *  コントロールがはがされた際の処理
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 不透明度変更時の処理
     * @param alpha 不透明度
     */
    public void setAlpha(int alpha){
        // This int overload, not View.setAlpha(float), takes a percentage: 50 shows "50 %" and
        // gives the bar's paint an alpha of 127.
        mCircleSeekBarBrushOpaque.setAlpha(alpha);
        mCircleSeekBarBrushOpaque.setText( alpha + " %");
    }

    /**
     * ブラシショートカットレイアウト
     * @param isBlackLeft isBlackLeft
     */
    public void setBrushShortcutLayout(boolean isBlackLeft) {
        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) mLinearLayoutBrushShortcutContainer.getLayoutParams();
        // false docks the container at its natural width on the left, with the HSV frame's
        // original left margin. true stretches it to full width with right gravity and moves that
        // margin to the right side.
        if (!isBlackLeft) {
            containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayoutParams.gravity = Gravity.LEFT;
            mLinearLayoutBrushShortcutContainer.setLayoutParams(containerLayoutParams);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFrameLayoutHsvColor.getLayoutParams();
            lp.leftMargin = originalLeftMargin;
            lp.rightMargin = 0;
            mFrameLayoutHsvColor.setLayoutParams(lp);

            openIconRes = R.drawable.ic_shortcut_open;
            closeIconRes = R.drawable.ic_shortcut_close;

            containerAnimation = slideLeftFromBaseAnimation;
            handleAnimation = slideRightFromLeftEdgeAnimation;
        } else {
            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.gravity = Gravity.RIGHT;
            mLinearLayoutBrushShortcutContainer.setLayoutParams(containerLayoutParams);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFrameLayoutHsvColor.getLayoutParams();
            lp.rightMargin = originalLeftMargin;
            lp.leftMargin = 0;
            mFrameLayoutHsvColor.setLayoutParams(lp);

            openIconRes = R.drawable.ic_shortcut_close;
            closeIconRes = R.drawable.ic_shortcut_open;

            containerAnimation = slideRightFromBaseAnimation;
            handleAnimation = slideLeftFromRightEdgeAnimation;
        }

        // The handle icon follows the container's current visibility: closeIconRes while it is
        // VISIBLE, openIconRes otherwise, so the icon stays in step after a side change.
        mImageButtonCloseBrushShortcut.setImageResource(
                mLinearLayoutBrushShortcutContainer.getVisibility() == VISIBLE ? closeIconRes : openIconRes);

        // The animation objects are shared final fields, so these calls replace any listener an
        // earlier call set on the same animation. 0 marks the container animation and 1 the handle
        // animation.
        containerAnimation.setAnimationListener(new ShortcutAnimationListener(this, 0));

        handleAnimation.setAnimationListener(new ShortcutAnimationListener(this, 1));
    }

    /**
     * 選択色変更時の処理
     * @param selectedColor   選択色
     */
    public void setColor(int selectedColor) {
        // One color goes to both bars and to the picker, so all three show the same selection.
        mCircleSeekBarBrushWidth.setColor(selectedColor);
        mCircleSeekBarBrushOpaque.setColor(selectedColor);
        mSmartColorPicker.setColor(selectedColor);
    }

    /**
     * リスナ設定
     * @param listener リスナ
     */
    public void setListener(BrushShortcutListener2 listener) {
        this.listener = listener;
    }

    /**
     * ブラシ幅変更時の処理
     * @param brushWidth ブラシ幅
     */
    public void setWidth(int brushWidth){
        mCircleSeekBarBrushWidth.setWidth(brushWidth);
        mCircleSeekBarBrushWidth.setText( brushWidth + " px");
    }

    /**
     * ツールモードの可視性変更
     * @param mode ツールモード
     */
    public final void setBrushModeVisibility(ToolType mode){
        // ツール種別の並び順ごとに表示内容を切り替える
        switch(mode.ordinal()){
            // The cases match ToolType ordinals, so reordering or inserting enum constants changes
            // which tools show which controls. Ordinals 0 and 27 to 32 show all three controls,
            // while 1, 15 and 16 hide the picker. Ordinals 4 to 9 and 18 show only the picker, and
            // any other tool hides the whole panel.
            case 0:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                mSmartColorPicker.setVisibility(VISIBLE);
                mCircleSeekBarBrushWidth.setVisibility(VISIBLE);
                mCircleSeekBarBrushOpaque.setVisibility(VISIBLE);
                this.setVisibility(VISIBLE);
                break;
            case 1:
            case 15:
            case 16:
                // INVISIBLE, unlike GONE, keeps the hidden control's space, so the remaining
                // controls stay where they are.
                mSmartColorPicker.setVisibility(INVISIBLE);
                mCircleSeekBarBrushWidth.setVisibility(VISIBLE);
                mCircleSeekBarBrushOpaque.setVisibility(VISIBLE);
                this.setVisibility(VISIBLE);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 18:
                mSmartColorPicker.setVisibility(VISIBLE);
                mCircleSeekBarBrushWidth.setVisibility(INVISIBLE);
                mCircleSeekBarBrushOpaque.setVisibility(INVISIBLE);
                this.setVisibility(VISIBLE);
                break;
            default:
                // Child visibilities are left as they were here; each visible branch sets all
                // three again, so the next shown tool starts from a known state.
                this.setVisibility(INVISIBLE);
                break;
        }
        return;
    }
}
