/*
 * Connects the views of the comic-creation screen layout to fields of a ComicCreateActivity, and
 * later disconnects them. The constructor looks up each view by resource id under the given root
 * view and writes it into the matching activity field. unbind sets every one of those fields back
 * to null and drops the reference to the activity. The constructor must run before the activity
 * reads any of these fields, and unbind can succeed only once per binding instance.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public class ComicCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind call is
   * detected.
   */
  private ComicCreateActivity activity;

  /**
   * Writes the fields directly from another class in the same package, so each target field in
   * ComicCreateActivity must be at least package-visible. The root view's hierarchy must contain
   * every id used below.
   */
  @UiThread
  public ComicCreateActivity_ViewBinding(ComicCreateActivity activity, View view) {
    // Stored before any lookup so that unbind later clears the same activity that was filled here.
    this.activity = activity;

    // findRequiredViewAsType searches the hierarchy under view for the id and casts the result to
    // the given class. If the view is absent or has another type, it throws an
    // IllegalStateException whose message includes the quoted field description. A layout edit
    // that drops or retypes a view therefore fails here at bind time, instead of later as a
    // NullPointerException inside the activity.
    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mViewAnimator = Utils.findRequiredViewAsType(view, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    activity.mTextCanvasSize = Utils.findRequiredViewAsType(view, R.id.textCanvasSize, "field 'mTextCanvasSize'", TextView.class);
    activity.mButtonCanvasSizeEdit = Utils.findRequiredViewAsType(view, R.id.buttonCanvasSizeEdit, "field 'mButtonCanvasSizeEdit'", Button.class);
    // The width, height and dpi values are read-only TextViews, while the editable inputs for the
    // same quantities are bound further down.
    activity.mTextCanvasWidth = Utils.findRequiredViewAsType(view, R.id.textCanvasWidth, "field 'mTextCanvasWidth'", TextView.class);
    activity.mTextCanvasHeight = Utils.findRequiredViewAsType(view, R.id.textCanvasHeight, "field 'mTextCanvasHeight'", TextView.class);
    activity.mTextCanvasDpi = Utils.findRequiredViewAsType(view, R.id.textCanvasDpi, "field 'mTextCanvasDpi'", TextView.class);
    activity.mButtonBaseComplete = Utils.findRequiredViewAsType(view, R.id.buttonBaseComplete, "field 'mButtonBaseComplete'", Button.class);
    activity.mButtonDetail = Utils.findRequiredViewAsType(view, R.id.buttonDetail, "field 'mButtonDetail'", Button.class);
    // Sizes are bound as pairs: an EditText for the number and a Spinner for its unit. The same
    // pairing repeats for canvas height, outside size, inside size, bleed, frame width and spine
    // width.
    activity.mEdittextCanvasSizeWidth = Utils.findRequiredViewAsType(view, R.id.edittext_canvas_size_width, "field 'mEdittextCanvasSizeWidth'", EditText.class);
    activity.mSpinnerCanvasSizeWidthUnit = Utils.findRequiredViewAsType(view, R.id.spinner_canvas_size_width_unit, "field 'mSpinnerCanvasSizeWidthUnit'", Spinner.class);
    activity.mEdittextCanvasSizeHeight = Utils.findRequiredViewAsType(view, R.id.edittext_canvas_size_height, "field 'mEdittextCanvasSizeHeight'", EditText.class);
    activity.mSpinnerCanvasSizeHeightUnit = Utils.findRequiredViewAsType(view, R.id.spinner_canvas_size_height_unit, "field 'mSpinnerCanvasSizeHeightUnit'", Spinner.class);
    // DPI is the one numeric input bound here without a matching unit spinner.
    activity.mEdittextDpi = Utils.findRequiredViewAsType(view, R.id.edittext_dpi, "field 'mEdittextDpi'", EditText.class);
    activity.mRadioButtonBackgroundColorSpecification = Utils.findRequiredViewAsType(view, R.id.radioButton_background_color_specification, "field 'mRadioButtonBackgroundColorSpecification'", RadioButton.class);
    activity.mRadioButtonBackgroundColorClear = Utils.findRequiredViewAsType(view, R.id.radioButton_background_color_clear, "field 'mRadioButtonBackgroundColorClear'", RadioButton.class);
    // The two radio buttons and their group are bound as separate fields, so code can use either
    // the group or each button directly.
    activity.mRadioGroupBackgroundColor = Utils.findRequiredViewAsType(view, R.id.radioGroup_background_color, "field 'mRadioGroupBackgroundColor'", RadioGroup.class);
    activity.mEdittextOutsideSizeWidth = Utils.findRequiredViewAsType(view, R.id.edittext_outside_size_width, "field 'mEdittextOutsideSizeWidth'", EditText.class);
    activity.mSpinnerOutsideSizeWidthUnit = Utils.findRequiredViewAsType(view, R.id.spinner_outside_size_width_unit, "field 'mSpinnerOutsideSizeWidthUnit'", Spinner.class);
    activity.mEdittextOutsideSizeHeight = Utils.findRequiredViewAsType(view, R.id.edittext_outside_size_height, "field 'mEdittextOutsideSizeHeight'", EditText.class);
    activity.mSpinnerOutsideSizeHeightUnit = Utils.findRequiredViewAsType(view, R.id.spinner_outside_size_height_unit, "field 'mSpinnerOutsideSizeHeightUnit'", Spinner.class);
    activity.mEdittextInsideSizeWidth = Utils.findRequiredViewAsType(view, R.id.edittext_inside_size_width, "field 'mEdittextInsideSizeWidth'", EditText.class);
    activity.mSpinnerInsideSizeWidthUnit = Utils.findRequiredViewAsType(view, R.id.spinner_inside_size_width_unit, "field 'mSpinnerInsideSizeWidthUnit'", Spinner.class);
    activity.mEdittextInsideSizeHeight = Utils.findRequiredViewAsType(view, R.id.edittext_inside_size_height, "field 'mEdittextInsideSizeHeight'", EditText.class);
    activity.mSpinnerInsideSizeHeightUnit = Utils.findRequiredViewAsType(view, R.id.spinner_inside_size_height_unit, "field 'mSpinnerInsideSizeHeightUnit'", Spinner.class);
    activity.mEdittextBleed = Utils.findRequiredViewAsType(view, R.id.edittext_bleed, "field 'mEdittextBleed'", EditText.class);
    activity.mSpinnerBleedUnit = Utils.findRequiredViewAsType(view, R.id.spinner_bleed_unit, "field 'mSpinnerBleedUnit'", Spinner.class);
    activity.mEdittextFrameWidth = Utils.findRequiredViewAsType(view, R.id.edittext_frame_width, "field 'mEdittextFrameWidth'", EditText.class);
    activity.mSpinnerFrameWidthUnit = Utils.findRequiredViewAsType(view, R.id.spinner_frame_width_unit, "field 'mSpinnerFrameWidthUnit'", Spinner.class);
    activity.mEdittextSpineWidth = Utils.findRequiredViewAsType(view, R.id.edittext_spine_width, "field 'mEdittextSpineWidth'", EditText.class);
    activity.mSpinnerSpineWidthUnit = Utils.findRequiredViewAsType(view, R.id.spinner_spine_width_unit, "field 'mSpinnerSpineWidthUnit'", Spinner.class);
    activity.mButtonDetailComplete = Utils.findRequiredViewAsType(view, R.id.buttonDetailComplete, "field 'mButtonDetailComplete'", Button.class);
    // The description string passed as the third argument only feeds the error message, so it can
    // differ from the id name without changing which view is found.
    activity.mGridViewKomaTemplate = Utils.findRequiredViewAsType(view, R.id.gridView_koma_template, "field 'mGridViewKomaTemplate'", GridView.class);
    // The view with this id must be a BrivoroSeekBar or a subclass of it, not a plain SeekBar.
    activity.mSeekOptionAddKomaBorderWidth = Utils.findRequiredViewAsType(view, R.id.seek_option_add_koma_border_width, "field 'mSeekOptionAddKomaBorderWidth'", BrivoroSeekBar.class);
    activity.mCheckEdit = Utils.findRequiredViewAsType(view, R.id.checkEdit, "field 'mCheckEdit'", CheckBox.class);
    activity.mButtonKomaComplete = Utils.findRequiredViewAsType(view, R.id.buttonKomaComplete, "field 'mButtonKomaComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled before the views are released while the activity stays
    // reachable.
    ComicCreateActivity activity = this.activity;
    // Null means unbind already ran; a second call throws rather than silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so this binding no longer refers to the activity even if it is kept alive.
    this.activity = null;

    // Each field assigned in the constructor is reset to null in the same order, so the activity
    // stops holding views of the released layout. Activity code that reads these fields after
    // unbind sees null.
    activity.mToolbar = null;
    activity.mViewAnimator = null;
    activity.mTextCanvasSize = null;
    activity.mButtonCanvasSizeEdit = null;
    activity.mTextCanvasWidth = null;
    activity.mTextCanvasHeight = null;
    activity.mTextCanvasDpi = null;
    activity.mButtonBaseComplete = null;
    activity.mButtonDetail = null;
    activity.mEdittextCanvasSizeWidth = null;
    activity.mSpinnerCanvasSizeWidthUnit = null;
    activity.mEdittextCanvasSizeHeight = null;
    activity.mSpinnerCanvasSizeHeightUnit = null;
    activity.mEdittextDpi = null;
    activity.mRadioButtonBackgroundColorSpecification = null;
    activity.mRadioButtonBackgroundColorClear = null;
    activity.mRadioGroupBackgroundColor = null;
    activity.mEdittextOutsideSizeWidth = null;
    activity.mSpinnerOutsideSizeWidthUnit = null;
    activity.mEdittextOutsideSizeHeight = null;
    activity.mSpinnerOutsideSizeHeightUnit = null;
    activity.mEdittextInsideSizeWidth = null;
    activity.mSpinnerInsideSizeWidthUnit = null;
    activity.mEdittextInsideSizeHeight = null;
    activity.mSpinnerInsideSizeHeightUnit = null;
    activity.mEdittextBleed = null;
    activity.mSpinnerBleedUnit = null;
    activity.mEdittextFrameWidth = null;
    activity.mSpinnerFrameWidthUnit = null;
    activity.mEdittextSpineWidth = null;
    activity.mSpinnerSpineWidthUnit = null;
    activity.mButtonDetailComplete = null;
    activity.mGridViewKomaTemplate = null;
    activity.mSeekOptionAddKomaBorderWidth = null;
    activity.mCheckEdit = null;
    // This list must stay in step with the constructor. A field bound there but missing here keeps
    // its view referenced after unbind.
    activity.mButtonKomaComplete = null;
  }
}
