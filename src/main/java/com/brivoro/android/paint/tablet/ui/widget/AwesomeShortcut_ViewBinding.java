/*
 * Fills in the eight button fields of an AwesomeShortcut from a source view and clears them again
 * on unbind. Each lookup must find a Button with that id, and the quoted field name is used when
 * one is missing or of the wrong type. A binding can be cleared only once; a second unbind throws.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class AwesomeShortcut_ViewBinding implements Unbinder {
  public AwesomeShortcut target;

  @UiThread
  public AwesomeShortcut_ViewBinding(AwesomeShortcut target, View source) {
    // The target is kept so unbind can reach the same fields later; setting it to null there marks
    // the binding as used up.
    this.target = target;

    // These lookups need the layout already in the source view; a missing id stops construction
    // with an error instead of leaving a null field.
    target.mButtonAwesomeShortcut = Utils.findRequiredViewAsType(source, R.id.button_awesome_shortcut, "field 'mButtonAwesomeShortcut'", Button.class);
    target.mButtonSetMarkPoint = Utils.findRequiredViewAsType(source, R.id.button_set_mark_point, "field 'mButtonSetMarkPoint'", Button.class);
    target.mButtonClearMarkPoint = Utils.findRequiredViewAsType(source, R.id.button_clear_mark_point, "field 'mButtonClearMarkPoint'", Button.class);
    target.mButtonSetEdgeKeep = Utils.findRequiredViewAsType(source, R.id.button_set_edge_keep, "field 'mButtonSetEdgeKeep'", Button.class);
    target.mButtonClearEdgeKeep = Utils.findRequiredViewAsType(source, R.id.button_clear_edge_keep, "field 'mButtonClearEdgeKeep'", Button.class);
    target.mButtonAwesomeAddKoma = Utils.findRequiredViewAsType(source, R.id.button_awesome_add_koma, "field 'mButtonAwesomeAddKoma'", Button.class);
    target.mButtonAwesomeUndoLine = Utils.findRequiredViewAsType(source, R.id.button_awesome_undo_line, "field 'mButtonAwesomeUndoLine'", Button.class);
    target.mButtonAwesomeFixLine = Utils.findRequiredViewAsType(source, R.id.button_awesome_fix_line, "field 'mButtonAwesomeFixLine'", Button.class);
  }

  @Override
  public final void unbind() {
    AwesomeShortcut target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before touching the fields makes any second call fail at the check
    // above.
    this.target = null;

    // Nulling each field drops the view's hold on its buttons; any use of them afterwards throws a
    // NullPointerException.
    target.mButtonAwesomeShortcut = null;
    target.mButtonSetMarkPoint = null;
    target.mButtonClearMarkPoint = null;
    target.mButtonSetEdgeKeep = null;
    target.mButtonClearEdgeKeep = null;
    target.mButtonAwesomeAddKoma = null;
    target.mButtonAwesomeUndoLine = null;
    target.mButtonAwesomeFixLine = null;
  }
}
