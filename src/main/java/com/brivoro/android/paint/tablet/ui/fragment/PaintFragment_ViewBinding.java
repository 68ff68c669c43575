/*
 * Connects the painting screen's layout to PaintFragment's fields: the canvas, the menus, the
 * brush, layer and material palettes, the shortcuts, the status text, the banner frame, the
 * overlay button row and the export-and-share button. The constructor looks up each id in the
 * given view, checks it against the expected class and assigns it to the field. It fails with an
 * exception naming the field if a view is absent or of another type, so the layout must contain
 * every listed id. unbind nulls the same fields and forgets the fragment. A binding can be unbound
 * only once.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.AwesomeShortcut;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.ui.widget.BrushPalette;
import com.brivoro.android.paint.tablet.ui.widget.BrushShortcut;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;
import com.brivoro.android.paint.tablet.ui.widget.FloatingMenu;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.ui.widget.MaterialPalette;
import com.brivoro.android.paint.tablet.ui.widget.ToolMenu;

public class PaintFragment_ViewBinding implements Unbinder {
  public PaintFragment target;

  @UiThread
  public PaintFragment_ViewBinding(PaintFragment target, View source) {
    // The target is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    // Each lookup is typed against the fragment's custom widget classes, so a layout that uses a
    // plain View for one of these ids fails here.
    target.mCanvasView = Utils.findRequiredViewAsType(source, R.id.canvasview, "field 'mCanvasView'", CanvasView.class);
    target.mFloatingMenu = Utils.findRequiredViewAsType(source, R.id.floatingMenu, "field 'mFloatingMenu'", FloatingMenu.class);
    target.mToolMenu = Utils.findRequiredViewAsType(source, R.id.toolMenu, "field 'mToolMenu'", ToolMenu.class);
    target.mBrushShortcut = Utils.findRequiredViewAsType(source, R.id.brushShortcut, "field 'mBrushShortcut'", BrushShortcut.class);
    target.mBrushPalette = Utils.findRequiredViewAsType(source, R.id.brushpalette, "field 'mBrushPalette'", BrushPalette.class);
    target.mLayerPalette = Utils.findRequiredViewAsType(source, R.id.layerpalette, "field 'mLayerPalette'", LayerPalette.class);
    target.mMaterialPalette = Utils.findRequiredViewAsType(source, R.id.materialpalette, "field 'mMaterialPalette'", MaterialPalette.class);
    target.mTextViewCircleSeekBarStatus = Utils.findRequiredViewAsType(source, R.id.textView_circle_seek_bar_status, "field 'mTextViewCircleSeekBarStatus'", TextView.class);
    target.mAwesomeShortcut = Utils.findRequiredViewAsType(source, R.id.awesomeShortcut, "field 'mAwesomeShortcut'", AwesomeShortcut.class);
    target.mCommandMenu = Utils.findRequiredViewAsType(source, R.id.commandMenu, "field 'mCommandMenu'", CommandMenu.class);
    target.mBreakingPanel = Utils.findRequiredViewAsType(source, R.id.breakingPanel, "field 'mBreakingPanel'", BreakingPanel.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewanimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mAdViewCanvasBanner = Utils.findRequiredViewAsType(source, R.id.adViewCanvasBanner, "field 'mAdViewCanvasBanner'", BannerAdFrameLayout.class);
    target.mLayoutCanvasOverLayButtons = Utils.findRequiredViewAsType(source, R.id.area_canvas_overlay_buttons, "field 'mLayoutCanvasOverLayButtons'", LinearLayout.class);
    target.mBtnCanvasExportAndShare = Utils.findRequiredViewAsType(source, R.id.canvas_export_and_share, "field 'mBtnCanvasExportAndShare'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PaintFragment target = this.target;
    // Guards against a double unbind: the first call set target to null, so the second throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops pointing at the fragment
    // as soon as unbinding starts.
    this.target = null;

    // After this the fragment's view fields are all null, so code in the fragment that runs after
    // unbinding must not use them without checking.
    target.mCanvasView = null;
    target.mFloatingMenu = null;
    target.mToolMenu = null;
    target.mBrushShortcut = null;
    target.mBrushPalette = null;
    target.mLayerPalette = null;
    target.mMaterialPalette = null;
    target.mTextViewCircleSeekBarStatus = null;
    target.mAwesomeShortcut = null;
    target.mCommandMenu = null;
    target.mBreakingPanel = null;
    target.mViewAnimator = null;
    target.mAdViewCanvasBanner = null;
    target.mLayoutCanvasOverLayButtons = null;
    target.mBtnCanvasExportAndShare = null;
  }
}
