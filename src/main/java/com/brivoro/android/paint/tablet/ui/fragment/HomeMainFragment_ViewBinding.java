/*
 * Binds the home fragment's views: the constructor looks up each view by id in the inflated source
 * and stores it in the matching fragment field, and unbind nulls those fields again.
 * findRequiredViewAsType throws when an id is absent or the view has another type, naming the
 * field in its message. One binding object serves one bind-unbind cycle.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public HomeMainFragment fragment;

  @UiThread
  public HomeMainFragment_ViewBinding(HomeMainFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mButtonCreateNewCanvas = Utils.findRequiredViewAsType(source, R.id.buttonCreateNewCanvas, "field 'mButtonCreateNewCanvas'", Button.class);
    fragment.mButtonPreviousCanvas = Utils.findRequiredViewAsType(source, R.id.buttonPreviousCanvas, "field 'mButtonPreviousCanvas'", Button.class);
    fragment.mButtonMyGallery = Utils.findRequiredViewAsType(source, R.id.buttonMyGallery, "field 'mButtonMyGallery'", Button.class);
    fragment.mButtonMdbnLibrary = Utils.findRequiredViewAsType(source, R.id.buttonMdbnLibrary, "field 'mButtonMdbnLibrary'", Button.class);
    fragment.mButtonTimelapse = Utils.findRequiredViewAsType(source, R.id.buttonTimelapse, "field 'mButtonTimelapse'", Button.class);
    fragment.mButtonMdbnSimpleMode = Utils.findRequiredViewAsType(source, R.id.buttonMdbnSimpleMode, "field 'mButtonMdbnSimpleMode'", Button.class);
    fragment.mLayoutMdbnSimpleMode = Utils.findRequiredViewAsType(source, R.id.layoutMdbnSimpleMode, "field 'mLayoutMdbnSimpleMode'", FrameLayout.class);
    fragment.mLayoutMdbnLibrary = Utils.findRequiredViewAsType(source, R.id.layoutMdbnLibrary, "field 'mLayoutMdbnLibrary'", FrameLayout.class);
    fragment.mLayoutCreatenewCanvas = Utils.findRequiredViewAsType(source, R.id.layoutCreateNewCanvas, "field 'mLayoutCreatenewCanvas'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    HomeMainFragment target = this.fragment;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Drops the fragment's references to views of the destroyed hierarchy, so using them before
    // the next bind fails with NullPointerException.
    target.mButtonCreateNewCanvas = null;
    target.mButtonPreviousCanvas = null;
    target.mButtonMyGallery = null;
    target.mButtonMdbnLibrary = null;
    target.mButtonTimelapse = null;
    target.mButtonMdbnSimpleMode = null;
    target.mLayoutMdbnSimpleMode = null;
    target.mLayoutMdbnLibrary = null;
    target.mLayoutCreatenewCanvas = null;
  }
}
