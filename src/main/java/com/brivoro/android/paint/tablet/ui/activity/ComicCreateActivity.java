/*
 * Builds the settings for a new comic canvas and starts the painting screen with them. Choosing a
 * preset fills every size field through applyPreset. Per-field unit spinners rewrite the typed
 * value between pixels and the second unit using PaintUtils, and one-shot flags stop the selection
 * callbacks from converting values that applyPreset has just written. Three completion handlers
 * share one sequence: read all ten fields, validate them, convert them to pixels, check the limits
 * and fill a ComicInfo. A valid ComicInfo is placed on PaintDocumentController.INSTANCE before
 * PaintActivity is started for a result. The preset index goes to preferences and is restored by
 * the next onCreate.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.PaintUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.android.paint.tablet.model.ComicInfo;
import com.brivoro.android.paint.tablet.model.KomaTemplate;
import annotation.PaintDocumentController;
import com.brivoro.android.paint.tablet.ui.dialog.ColorPickerDialog;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Screen for setting up a new comic canvas. The ViewAnimator holds three pages: child 0 is the
 * base settings, child 1 the detail settings and child 2 the koma template grid. The complete
 * button that ends the flow builds a ComicInfo, stores it on PaintDocumentController's singleton and opens
 * PaintActivity. When that activity returns, this screen finishes.
 */
public class ComicCreateActivity extends BaseActivity implements ColorPickerDialog.ColorPickerListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * navigateBack switches on getDisplayedChild, and the buttons call setDisplayedChild with 0, 1
     * or 2, so the page order in the layout must match those indices in both places.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator mViewAnimator;
    /**
     * On the base page. It launches directly only when comicIndex is 8 or 9; for every other
     * preset it moves on to the koma page instead.
     */
    @BindView(R.id.buttonBaseComplete)
    Button mButtonBaseComplete;
    /**
     * Opens page 1, the detail settings, and swaps the navigation icon to the back arrow so that
     * navigateBack leads back to page 0.
     */
    @BindView(R.id.buttonDetail)
    Button mButtonDetail;

    /**
     * Display-only copies of the preset's size and dpi, written by applyPreset; the launch code
     * reads the edit texts below, not these labels.
     */
    @BindView(R.id.textCanvasWidth)
    TextView mTextCanvasWidth;
    @BindView(R.id.textCanvasHeight)
    TextView mTextCanvasHeight;
    @BindView(R.id.textCanvasDpi)
    TextView mTextCanvasDpi;
    /**
     * Every unit spinner uses position 0 for unitPx and 1 for unitMm. The width spinners of
     * canvas, outside and inside are paired with their height spinners, while bleed, frame width
     * and spine width each stand alone.
     */
    @BindView(R.id.spinner_inside_size_width_unit)
    Spinner mSpinnerInsideSizeWidthUnit;
    @BindView(R.id.spinner_inside_size_height_unit)
    Spinner mSpinnerInsideSizeHeightUnit;
    @BindView(R.id.spinner_outside_size_width_unit)
    Spinner mSpinnerOutsideSizeWidthUnit;
    @BindView(R.id.spinner_outside_size_height_unit)
    Spinner mSpinnerOutsideSizeHeightUnit;
    @BindView(R.id.spinner_bleed_unit)
    Spinner mSpinnerBleedUnit;
    @BindView(R.id.spinner_frame_width_unit)
    Spinner mSpinnerFrameWidthUnit;
    @BindView(R.id.spinner_spine_width_unit)
    Spinner mSpinnerSpineWidthUnit;

    /**
     * Its checked id decides ComicInfo.setBgClear at launch; its change listener only mirrors the
     * choice into checkerBackground.
     */
    @BindView(R.id.radioGroup_background_color)
    RadioGroup mRadioGroupBackgroundColor;
    @BindView(R.id.radioButton_background_color_clear)
    RadioButton mRadioButtonBackgroundColorClear;
    @BindView(R.id.radioButton_background_color_specification)
    RadioButton mRadioButtonBackgroundColorSpecification;

    /**
     * Backs the koma template grid and is created once in onCreate from a fixed list of five
     * templates.
     */
    private KomaTemplateAdapter komaAdapter;

    /**
     * getCheckedItemPosition on this grid becomes the koma number in ComicInfo when the fixed koma
     * of comicIndex 8 or 9 does not apply; position 0 means no default koma.
     */
    @BindView(R.id.gridView_koma_template)
    GridView mGridViewKomaTemplate;
    @BindView(R.id.buttonDetailComplete)
    Button mButtonDetailComplete;
    /**
     * Hidden in onCreate and not read by any launch path.
     */
    @BindView(R.id.seek_option_add_koma_border_width)
    BrivoroSeekBar mSeekOptionAddKomaBorderWidth;
    /**
     * Its checked state becomes setKomaRasterrize whenever a default koma is used; with grid
     * position 0 the flag is forced to false.
     */
    @BindView(R.id.checkEdit)
    CheckBox mCheckEdit;
    /**
     * Unlike the other two completion buttons, this one never checks comicIndex: it always saves
     * the index and runs validation and launch.
     */
    @BindView(R.id.buttonKomaComplete)
    Button mButtonKomaComplete;
    /**
     * Holds the canvas width as decimal text in the unit of mSpinnerCanvasSizeWidthUnit; the unit
     * listener overwrites it in place when that unit changes.
     */
    @BindView(R.id.edittext_canvas_size_width)
    EditText mEdittextCanvasSizeWidth;
    @BindView(R.id.spinner_canvas_size_width_unit)
    Spinner mSpinnerCanvasSizeWidthUnit;
    @BindView(R.id.edittext_canvas_size_height)
    EditText mEdittextCanvasSizeHeight;
    @BindView(R.id.spinner_canvas_size_height_unit)
    Spinner mSpinnerCanvasSizeHeightUnit;
    /**
     * Shared by every unit conversion and by the launch code. While it is empty, each unit
     * listener skips its conversion.
     */
    @BindView(R.id.edittext_dpi)
    EditText mEdittextDpi;
    @BindView(R.id.edittext_outside_size_width)
    EditText mEdittextOutsideSizeWidth;
    @BindView(R.id.edittext_outside_size_height)
    EditText mEdittextOutsideSizeHeight;
    @BindView(R.id.edittext_inside_size_width)
    EditText mEdittextInsideSizeWidth;
    @BindView(R.id.edittext_inside_size_height)
    EditText mEdittextInsideSizeHeight;
    /**
     * Counted twice into the canvas width and height at launch, once per side, and also stored on
     * its own through setBleed.
     */
    @BindView(R.id.edittext_bleed)
    EditText mEdittextBleed;
    @BindView(R.id.edittext_frame_width)
    EditText mEdittextFrameWidth;
    /**
     * Its pixel value is passed to ComicInfo.setBookCoverWidth.
     */
    @BindView(R.id.edittext_spine_width)
    EditText mEdittextSpineWidth;

    /**
     * Opens the single-choice preset dialog whose positions are the same indices that applyPreset
     * and comicIndex use.
     */
    @BindView(R.id.buttonCanvasSizeEdit)
    Button mButtonCanvasSizeEdit;

    /**
     * Shows the entry of spinner_comic_paper_size_values at the current preset index.
     */
    @BindView(R.id.textCanvasSize)
    TextView mTextCanvasSize;

    /**
     * These three must stay final with constant initializers, because the unit listeners use them
     * as switch case labels and Java accepts only constant expressions there. Each value is a
     * spinner position.
     */
    private final int unitPx = 0;
    private final int unitMm = 1;
    /**
     * No listener has a case for position 2, so selecting it falls into default: no value is
     * converted, but a paired spinner is still synced. At launch only position 1 triggers a
     * conversion to pixels, so a value under position 2 is taken as pixels.
     */
    @SuppressWarnings("unused")
    private final int unitInch = 2;

    private final int defaultUnitPx = 0;
    private final int defaultUnitMm = 1;

    /**
     * One-shot flags, one per unit spinner. While a flag is true, the next onItemSelected of its
     * spinner only clears it and returns, so a selection made by code, or the first callback after
     * layout, does not rewrite the field. applyPreset sets each flag according to whether it is
     * about to change that spinner.
     */
    boolean canvasWidthUnitInit = true;
    boolean canvasHeightUnitInit = true;
    boolean outsideWidthUnitInit = true;
    boolean outsideHeightUnitInit = true;
    boolean insideWidthUnitInit = true;
    boolean insideHeightUnitInit = true;
    boolean bleedUnitInit = true;
    boolean frameWidthUnitInit = true;
    boolean spineWidthUnitInit = true;

    /**
     * Background colour copied into ComicInfo.setColor. It comes from preferences on a fresh start
     * and from the saved state on recreation, it is replaced by onColorSelected, and
     * onSaveInstanceState writes it back out.
     */
    int colorCode;

    /**
     * Seeded from the pref_checker_bg preference and updated by the radio listener; the launch
     * code reads the radio group itself rather than this field.
     */
    boolean checkerBackground;

    /**
     * Preset index shared by the dialog, applyPreset and the completion handlers. 8 and 9 make the
     * base and detail buttons launch at once with a fixed koma of 5 or 6.
     */
    int comicIndex;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Set by applyPreset to false for presets 0 and 1 and to true for presets 2 to 11. Copied into
     * ComicInfo.setTombo at launch.
     */
    boolean tombo = false;

    /**
     * Binds views, restores colour and background choice, fills the koma grid, wires every
     * listener and finally applies the saved preset. The listeners must be in place before
     * applyPreset runs, so that the selection callbacks it causes find the flags set as intended.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_create);
        // Must precede every view access below, since all bound fields stay null until this call.
        unbinder = ButterKnife.bind(this);

        mToolbar.setTitle(getString(R.string.comic_create_title_base));
        // Always starts on the base page, even on recreation; only colorCode is taken from the
        // saved state.
        mViewAnimator.setDisplayedChild(0);
        mViewAnimator.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
        mViewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));

        // On a fresh start the colour comes from pref_create_canvas_bg_color with white as the
        // fallback; after recreation the saved color_code wins, again defaulting to white.
        if (savedInstanceState == null) {
            colorCode = PreferenceUtils.getInt(getApplicationContext(), "pref_create_canvas_bg_color", Color.WHITE);
        } else {
            colorCode = savedInstanceState.getInt("color_code", Color.WHITE);
        }
        // Read from preferences on every creation, because the instance state does not save it.
        checkerBackground = PreferenceUtils.getBoolean(getApplicationContext(), "pref_checker_bg", false);
        if (checkerBackground) {
            mRadioGroupBackgroundColor.check(R.id.radioButton_background_color_clear);
        } else {
            mRadioGroupBackgroundColor.check(R.id.radioButton_background_color_specification);
        }
        // Hidden here, and nothing on this screen shows it again.
        mSeekOptionAddKomaBorderWidth.setVisibility(View.GONE);

        int width = mGridViewKomaTemplate.getWidth();
        Context context = getApplicationContext();
        // Five templates at grid positions 0 to 4. The launch code treats only position 0 as no
        // default koma; any other position is passed on as the koma number.
        List<KomaTemplate> list = new ArrayList<>();
        list.add(new KomaTemplate(R.drawable.koma_template_0, "なし"));
        list.add(new KomaTemplate(R.drawable.koma_template_1, "外枠のみ"));
        list.add(new KomaTemplate(R.drawable.koma_template_2, "４コマ"));
        list.add(new KomaTemplate(R.drawable.koma_template_3, "４コマ（タイトルあり）"));
        list.add(new KomaTemplate(R.drawable.koma_template_4, "４コマ（横長）"));
        // The width read above goes into the adapter's itemWidth; getView does not use it.
        komaAdapter = new KomaTemplateAdapter(context, list, width);
        mGridViewKomaTemplate.setAdapter(komaAdapter);
        // Preselects position 0, so a launch without touching the grid gives setDefaultKoma(false)
        // and koma 0.
        mGridViewKomaTemplate.setItemChecked(0, true);

        /**
         * 行縦固定を許可
         */
        if (Build.VERSION.SDK_INT >= 18) {
            // SCREEN_ORIENTATION_LOCKED is only defined from API 18, hence the version check. On
            // older devices the orientation is left as the manifest sets it.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        // The toolbar's navigation icon and the back key share navigateBack, so both step back
        // through the pages the same way.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack();
            }
        });

        // Converts the canvas width text when its unit changes, then moves the height spinner to
        // the same position. Example: text 1000, dpi 350, user picks position 1, so
        // calcPixelToCm(1000.0, 350) replaces the text and the height spinner is set to 1. The
        // height listener then converts the height text if its own flag is false.
        mSpinnerCanvasSizeWidthUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (canvasWidthUnitInit) {
                    // Clearing the flag here means only one callback is skipped; every later user
                    // selection converts.
                    canvasWidthUnitInit = false;
                    return;
                }
                // Holds the BigDecimal result whose toString becomes the new field text.
                BigDecimal width;
                switch (position) {
                    // Position 0 means the value is now wanted in pixels, so the current text is
                    // taken to be in the second unit and run through calcCmToPixel.
                    case unitPx: {
                        // pixel変更時
                        String widthText = mEdittextCanvasSizeWidth.getText().toString();
                        // An empty width or dpi skips the conversion; the height spinner is
                        // still synced.
                        if (StringUtils.isEmpty(widthText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        // Runs only when both width and dpi are non-empty. The dpi is parsed as an
                        // int and the width as a double.
                        width = PaintUtils.calcCmToPixel(Double.parseDouble(widthText), Integer.parseInt(dpiText));
                        mEdittextCanvasSizeWidth.setText(width.toString());
                    }
                    break;
                    // Position 1 means the text currently holds pixels and is converted with
                    // calcPixelToCm.
                    case unitMm: {
                        // センチ変更時
                        String widthText = mEdittextCanvasSizeWidth.getText().toString();
                        if (StringUtils.isEmpty(widthText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        // The converted value replaces the text; setText does not change any
                        // spinner, so no new selection callback comes from it.
                        width = PaintUtils.calcPixelToCm(Double.parseDouble(widthText), Integer.parseInt(dpiText));
                        mEdittextCanvasSizeWidth.setText(width.toString());
                    }
                    break;
                    // Any other position, such as 2, leaves the text unchanged and still syncs the
                    // height spinner below.
                    default:
                        break;
                }
                // Runs after any of the cases, including the skipped ones, so the paired units
                // stay equal. When the height spinner is already at this position, AdapterView
                // reports no change and no further callback follows.
                mSpinnerCanvasSizeHeightUnit.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirror of the width listener for the canvas height, syncing the width spinner back at
        // the end.
        mSpinnerCanvasSizeHeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (canvasHeightUnitInit) {
                    // Consumes the height flag, which applyPreset sets when it is about to change
                    // this spinner and onCreate resets to true after the first preset.
                    canvasHeightUnitInit = false;
                    return;
                }
                BigDecimal height;
                switch (position) {
                    // Converts the height text to pixels with the same empty-text and empty-dpi
                    // guards as the width listener.
                    case unitPx: {
                        // pixel変更時
                        String heightText = mEdittextCanvasSizeHeight.getText().toString();
                        // An empty height or dpi skips the conversion; the width spinner is
                        // still synced.
                        if (StringUtils.isEmpty(heightText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        height = PaintUtils.calcCmToPixel(Double.parseDouble(heightText), Integer.parseInt(dpiText));
                        mEdittextCanvasSizeHeight.setText(height.toString());
                    }
                    break;
                    case unitMm: {
                        // センチ変更時
                        String heightText = mEdittextCanvasSizeHeight.getText().toString();
                        if (StringUtils.isEmpty(heightText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        // Pixel text to the second unit; the dpi is read from the shared field at
                        // the moment of the switch.
                        height = PaintUtils.calcPixelToCm(Double.parseDouble(heightText), Integer.parseInt(dpiText));
                        mEdittextCanvasSizeHeight.setText(height.toString());
                    }
                    break;
                    default:
                        break;
                }
                // Usually the width spinner is already at this position, because the width
                // listener started the chain, so the round trip ends here without another
                // conversion.
                mSpinnerCanvasSizeWidthUnit.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Outside width: same pattern as the canvas width, converting mEdittextOutsideSizeWidth
        // and syncing the outside height spinner.
        mSpinnerOutsideSizeWidthUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (outsideWidthUnitInit) {
                    outsideWidthUnitInit = false;
                    return;
                }
                BigDecimal width;
                switch (position) {
                    case unitPx: {
                        // pixel変更時
                        String widthText = mEdittextOutsideSizeWidth.getText().toString();
                        // Empty text skips the conversion; the partner spinner is still synced.
                        if (StringUtils.isEmpty(widthText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        // Uses the shared dpi field, so changing the dpi before switching units
                        // changes the converted result.
                        width = PaintUtils.calcCmToPixel(Double.parseDouble(widthText), Integer.parseInt(dpiText));
                        mEdittextOutsideSizeWidth.setText(width.toString());
                    }
                    break;
                    case unitMm: {
                        // センチ変更時
                        String widthText = mEdittextOutsideSizeWidth.getText().toString();
                        if (StringUtils.isEmpty(widthText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        width = PaintUtils.calcPixelToCm(Double.parseDouble(widthText), Integer.parseInt(dpiText));
                        mEdittextOutsideSizeWidth.setText(width.toString());
                    }
                    break;
                    default:
                        break;
                }
                // Keeps the outside height unit in step; its listener converts the outside height
                // text once its flag is false.
                mSpinnerOutsideSizeHeightUnit.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Outside height: converts its own text and syncs the outside width spinner.
        mSpinnerOutsideSizeHeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (outsideHeightUnitInit) {
                    outsideHeightUnitInit = false;
                    return;
                }
                BigDecimal height;
                switch (position) {
                    case unitPx: {
                        // pixel変更時
                        String heightText = mEdittextOutsideSizeHeight.getText().toString();
                        if (StringUtils.isEmpty(heightText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        height = PaintUtils.calcCmToPixel(Double.parseDouble(heightText), Integer.parseInt(dpiText));
                        mEdittextOutsideSizeHeight.setText(height.toString());
                    }
                    break;
                    case unitMm: {
                        // センチ変更時
                        String heightText = mEdittextOutsideSizeHeight.getText().toString();
                        if (StringUtils.isEmpty(heightText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        height = PaintUtils.calcPixelToCm(Double.parseDouble(heightText), Integer.parseInt(dpiText));
                        mEdittextOutsideSizeHeight.setText(height.toString());
                    }
                    break;
                    default:
                        break;
                }
                // Mirror sync back to the width spinner; when the positions already match, no
                // further callback follows.
                mSpinnerOutsideSizeWidthUnit.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Inside width: the same conversion pattern applied to mEdittextInsideSizeWidth, paired
        // with the inside height spinner.
        mSpinnerInsideSizeWidthUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (insideWidthUnitInit) {
                    insideWidthUnitInit = false;
                    return;
                }
                BigDecimal width;
                switch (position) {
                    case unitPx: {
                        // pixel変更時
                        String widthText = mEdittextInsideSizeWidth.getText().toString();
                        if (StringUtils.isEmpty(widthText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        width = PaintUtils.calcCmToPixel(Double.parseDouble(widthText), Integer.parseInt(dpiText));
                        mEdittextInsideSizeWidth.setText(width.toString());
                    }
                    break;
                    case unitMm: {
                        // センチ変更時
                        String widthText = mEdittextInsideSizeWidth.getText().toString();
                        if (StringUtils.isEmpty(widthText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        width = PaintUtils.calcPixelToCm(Double.parseDouble(widthText), Integer.parseInt(dpiText));
                        mEdittextInsideSizeWidth.setText(width.toString());
                    }
                    break;
                    default:
                        break;
                }
                // Keeps the inside height unit equal to the inside width unit.
                mSpinnerInsideSizeHeightUnit.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Inside height: converts mEdittextInsideSizeHeight and syncs the inside width spinner
        // back.
        mSpinnerInsideSizeHeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (insideHeightUnitInit) {
                    insideHeightUnitInit = false;
                    return;
                }
                BigDecimal height;
                switch (position) {
                    case unitPx: {
                        // pixel変更時
                        String heightText = mEdittextInsideSizeHeight.getText().toString();
                        if (StringUtils.isEmpty(heightText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        height = PaintUtils.calcCmToPixel(Double.parseDouble(heightText), Integer.parseInt(dpiText));
                        mEdittextInsideSizeHeight.setText(height.toString());
                    }
                    break;
                    case unitMm: {
                        // センチ変更時
                        String heightText = mEdittextInsideSizeHeight.getText().toString();
                        if (StringUtils.isEmpty(heightText)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        height = PaintUtils.calcPixelToCm(Double.parseDouble(heightText), Integer.parseInt(dpiText));
                        mEdittextInsideSizeHeight.setText(height.toString());
                    }
                    break;
                    default:
                        break;
                }
                // Pair sync; a repeated selection of the same position ends the round trip.
                mSpinnerInsideSizeWidthUnit.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Bleed has no paired spinner, so after the conversion nothing else is selected.
        mSpinnerBleedUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (bleedUnitInit) {
                    bleedUnitInit = false;
                    return;
                }
                BigDecimal bleed;
                switch (position) {
                    case unitPx:
                    {
                        // pixel変更時
                        String widthString = mEdittextBleed.getText().toString();
                        if (StringUtils.isEmpty(widthString)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        // Converts the bleed text to pixels. The launch code later adds this pixel
                        // value twice to both canvas dimensions.
                        bleed = PaintUtils.calcCmToPixel(Double.parseDouble(widthString), Integer.parseInt(dpiText));
                        mEdittextBleed.setText(bleed.toString());
                    }
                    break;
                    case unitMm:
                    {
                        // センチ変更時
                        String bleedString = mEdittextBleed.getText().toString();
                        if (StringUtils.isEmpty(bleedString)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        bleed = PaintUtils.calcPixelToCm(Double.parseDouble(bleedString), Integer.parseInt(dpiText));
                        mEdittextBleed.setText(bleed.toString());
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Frame width: converts mEdittextFrameWidth on its own, with no partner spinner.
        mSpinnerFrameWidthUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (frameWidthUnitInit) {
                    frameWidthUnitInit = false;
                    return;
                }
                BigDecimal width;
                switch (position) {
                    case unitPx:
                    {
                        // pixel変更時
                        String widthString = mEdittextFrameWidth.getText().toString();
                        if (StringUtils.isEmpty(widthString)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        width = PaintUtils.calcCmToPixel(Double.parseDouble(widthString), Integer.parseInt(dpiText));
                        mEdittextFrameWidth.setText(width.toString());
                    }
                    break;
                    case unitMm: {
                        // センチ変更時
                        String widthString = mEdittextFrameWidth.getText().toString();
                        if (StringUtils.isEmpty(widthString)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        width = PaintUtils.calcPixelToCm(Double.parseDouble(widthString), Integer.parseInt(dpiText));
                        mEdittextFrameWidth.setText(width.toString());
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spine width: converts mEdittextSpineWidth on its own; at launch the value becomes
        // setBookCoverWidth.
        mSpinnerSpineWidthUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 初期動作時にはスキップ
                if (spineWidthUnitInit) {
                    spineWidthUnitInit = false;
                    return;
                }
                BigDecimal width;
                switch (position) {
                    case unitPx: {
                        // pixel変更時
                        String widthString = mEdittextSpineWidth.getText().toString();
                        if (StringUtils.isEmpty(widthString)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        width = PaintUtils.calcCmToPixel(Double.parseDouble(widthString), Integer.parseInt(dpiText));
                        mEdittextSpineWidth.setText(width.toString());
                    }
                    break;
                    case unitMm: {
                        // センチ変更時
                        String widthString = mEdittextSpineWidth.getText().toString();
                        if (StringUtils.isEmpty(widthString)) {
                            break;
                        }
                        String dpiText = mEdittextDpi.getText().toString();
                        if (StringUtils.isEmpty(dpiText)) {
                            break;
                        }
                        width = PaintUtils.calcPixelToCm(Double.parseDouble(widthString), Integer.parseInt(dpiText));
                        mEdittextSpineWidth.setText(width.toString());
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Only the clear and specification ids change checkerBackground; any other id leaves it as
        // it was.
        mRadioGroupBackgroundColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton_background_color_clear:
                        checkerBackground = true;
                        break;

                    case R.id.radioButton_background_color_specification:
                        checkerBackground = false;
                        break;
                    default:
                        break;
                }
            }
        });

        // The same build-and-launch sequence appears in the base, detail and koma completion
        // handlers, so a change to validation, conversion or the ComicInfo fields has to be made
        // in all three.
        mButtonBaseComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only presets 8 and 9 launch from here. Any other index shows the koma page,
                // where mButtonKomaComplete launches.
                if (comicIndex == 8 || comicIndex == 9) {

                    // The index is saved before validation, so it is stored even when a toast then
                    // rejects the input.
                    PreferenceUtils.putInt(getApplicationContext(),
                            "pref_create_comic_index",
                            comicIndex);

                    // Starts as a fresh object and is set to null by any failed check; the launch
                    // block at the end runs only while it is still non-null.
                    ComicInfo comicInfo = new ComicInfo();

                    // All ten fields are read as raw text; none is trimmed, so a field holding
                    // only spaces counts as non-empty.
                    String widthString = mEdittextCanvasSizeWidth.getText().toString();
                    String heightString = mEdittextCanvasSizeHeight.getText().toString();
                    String dpiString = mEdittextDpi.getText().toString();
                    String outsideWidthString = mEdittextOutsideSizeWidth.getText().toString();
                    String outsideHeightString = mEdittextOutsideSizeHeight.getText().toString();
                    String insideWidthString = mEdittextInsideSizeWidth.getText().toString();
                    String insideHeightString = mEdittextInsideSizeHeight.getText().toString();
                    String bleedString = mEdittextBleed.getText().toString();
                    String frameWidthString = mEdittextFrameWidth.getText().toString();
                    String spineWidthString = mEdittextSpineWidth.getText().toString();

                    // 入力がある場合のみ
                    if (!StringUtils.isEmpty(widthString)
                            && !StringUtils.isEmpty(heightString)
                            && !StringUtils.isEmpty(dpiString)
                            && !StringUtils.isEmpty(outsideWidthString)
                            && !StringUtils.isEmpty(outsideHeightString)
                            && !StringUtils.isEmpty(insideWidthString)
                            && !StringUtils.isEmpty(insideHeightString)
                            && !StringUtils.isEmpty(bleedString)
                            && !StringUtils.isEmpty(frameWidthString)
                            && !StringUtils.isEmpty(spineWidthString)
                            ) {

                        // Validation runs in this order. First all ten fields must be non-empty.
                        // Then width and height must pass fitsInIntString, then dpi must pass it.
                        // After unit conversion, dpi must be at most 600 and width and height at
                        // most 20000 px. Each failure shows a toast and leaves comicInfo null, so
                        // nothing is launched. Only width, height and dpi go through
                        // fitsInIntString; the other seven fields need only parse as decimals.
                        String maxString = getResources().getString(R.string.message_over_width_height);
                        // Width and height are checked with PaintUtils.fitsInIntString before dpi,
                        // so a bad width is reported even when the dpi is also bad.
                        if (!PaintUtils.fitsInIntString(widthString) ||
                                !PaintUtils.fitsInIntString(heightString) ) {
                            Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                            comicInfo = null;
                        } else if (!PaintUtils.fitsInIntString(dpiString)) {
                            // A dpi that fails fitsInIntString is rejected with message_over_dpi,
                            // the same message used later for a dpi above 600.
                            maxString = getResources().getString(R.string.message_over_dpi);
                            Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                            comicInfo = null;
                        } else if (!isDecimalString(outsideWidthString, outsideHeightString, insideWidthString,
                                insideHeightString, bleedString, frameWidthString, spineWidthString)) {
                            // The seven other fields are only checked for parsing as doubles; a
                            // rejection here reuses the empty-input message.
                            maxString = getResources().getString(R.string.message_input_width_height_dpi);
                            Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                            comicInfo = null;
                        } else {
                            // Width and height are kept as doubles until the limit check, so a
                            // value in pixels may still carry a fraction at this point.
                            double w, h;
                            w = Double.parseDouble(widthString);
                            h = Double.parseDouble(heightString);

                            // The dpi is parsed as an int, while every other field is parsed as a
                            // double.
                            int dpi = Integer.parseInt(dpiString);

                            double outsideW = Double.parseDouble(outsideWidthString);
                            double outsideH = Double.parseDouble(outsideHeightString);

                            double insideW = Double.parseDouble(insideWidthString);
                            double insideH = Double.parseDouble(insideHeightString);

                            double bleed = Double.parseDouble(bleedString);

                            double frameWidth = Double.parseDouble(frameWidthString);
                            double spineWidth = Double.parseDouble(spineWidthString);

                            // 単位を取得(今は0->pixel,1->CM)
                            int unitCanvasW = mSpinnerCanvasSizeWidthUnit.getSelectedItemPosition();
                            // Each spinner's position at this moment decides which fields are
                            // converted below; position 1 means the value is in the second unit
                            // and must become pixels.
                            int unitCanvasH = mSpinnerCanvasSizeHeightUnit.getSelectedItemPosition();

                            int unitOutsideW = mSpinnerOutsideSizeWidthUnit.getSelectedItemPosition();
                            int unitOutsideH = mSpinnerOutsideSizeHeightUnit.getSelectedItemPosition();

                            int unitInsideW = mSpinnerInsideSizeWidthUnit.getSelectedItemPosition();
                            int unitInsideH = mSpinnerInsideSizeHeightUnit.getSelectedItemPosition();

                            int unitBleed = mSpinnerBleedUnit.getSelectedItemPosition();
                            int unitFrameWidth = mSpinnerFrameWidthUnit.getSelectedItemPosition();
                            int unitSpineWidth = mSpinnerSpineWidthUnit.getSelectedItemPosition();

                            // BigDecimal.intValue drops any fractional part, so every converted
                            // value is a whole pixel count stored back into the double.
                            if (unitCanvasW == unitMm) {
                                w = PaintUtils.calcCmToPixel(w, dpi).intValue();
                            }
                            if (unitCanvasH == unitMm) {
                                h = PaintUtils.calcCmToPixel(h, dpi).intValue();
                            }
                            if (unitOutsideW == unitMm) {
                                outsideW = PaintUtils.calcCmToPixel(outsideW, dpi).intValue();
                            }
                            if (unitOutsideH == unitMm) {
                                outsideH = PaintUtils.calcCmToPixel(outsideH, dpi).intValue();
                            }
                            if (unitInsideW == unitMm) {
                                insideW = PaintUtils.calcCmToPixel(insideW, dpi).intValue();
                            }
                            if (unitInsideH == unitMm) {
                                insideH = PaintUtils.calcCmToPixel(insideH, dpi).intValue();
                            }
                            if (unitBleed == unitMm) {
                                bleed = PaintUtils.calcCmToPixel(bleed, dpi).intValue();
                            }
                            if (unitFrameWidth == unitMm) {
                                frameWidth = PaintUtils.calcCmToPixel(frameWidth, dpi).intValue();
                            }
                            if (unitSpineWidth == unitMm) {
                                spineWidth = PaintUtils.calcCmToPixel(spineWidth, dpi).intValue();
                            }

                            // The limits are checked only after conversion, so a canvas given in
                            // the second unit is compared in pixels. Example: dpi 700 fails here
                            // with message_over_dpi; dpi 600 passes.
                            if (dpi > 600) {
                                maxString = getResources().getString(R.string.message_over_dpi);
                                Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                                comicInfo = null;
                            } else if (w > (10000 * 2) || h > (10000 * 2)) {
                                // Fails when either side, in pixels and before bleed is added, is
                                // above 20000 (10000 * 2). Exactly 20000 passes.
                                maxString = getResources().getString(R.string.message_over_width_height_cloud);
                                Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                                comicInfo = null;
                            } else {
                                // Example: width 2000 px with bleed 10 px gives 2000 + 10 * 2 =
                                // 2020. Both w and the bleed are cast to int before the sum, so
                                // fractions are dropped first.
                                comicInfo.setWidth((int) w + ((int) bleed * 2));
                                comicInfo.setHeight((int) h + ((int) bleed * 2));
                                comicInfo.setDpi(dpi);

                                // The outside and inside sizes are stored without bleed, unlike
                                // width and height.
                                comicInfo.setOutSideWidth((int) outsideW);
                                comicInfo.setOutSideHeight((int) outsideH);

                                comicInfo.setInSideWidth((int) insideW);
                                comicInfo.setInSideHeight((int) insideH);

                                // The pixel bleed is stored on its own as well, so the painting
                                // side can tell the bleed apart from the enlarged canvas.
                                comicInfo.setBleed((int) bleed);
                                comicInfo.setFrameWidth((int) frameWidth);
                                // The spine value goes into the book cover width field.
                                comicInfo.setBookCoverWidth((int) spineWidth);

                                // With the grid at its preselected state this is 0, unless the
                                // user checked another template.
                                int checkedKomaPosition = mGridViewKomaTemplate.getCheckedItemPosition();

                                // comicIndex 8 gives koma 5 and 9 gives koma 6, both as a default
                                // koma, with rasterizing taken from the checkbox. For any other
                                // index the grid position decides.
                                if (comicIndex == 8 || comicIndex == 9) {
                                    comicInfo.setDefaultKoma(true);
                                    if (comicIndex == 8) {
                                        comicInfo.setKoma(5);
                                    } else {
                                        comicInfo.setKoma(6);
                                    }
                                    comicInfo.setKomaRasterrize(mCheckEdit.isChecked());
                                } else {
                                    // Position 0 turns off the default koma and forces rasterizing
                                    // off, whatever the checkbox says.
                                    if (checkedKomaPosition == 0) {
                                        comicInfo.setDefaultKoma(false);
                                        comicInfo.setKoma(checkedKomaPosition);
                                        comicInfo.setKomaRasterrize(false);
                                    } else {
                                        comicInfo.setDefaultKoma(true);
                                        comicInfo.setKoma(checkedKomaPosition);
                                        comicInfo.setKomaRasterrize(mCheckEdit.isChecked());
                                    }
                                }

                                // Tombo comes from the last applied preset, not from any control
                                // on this screen.
                                comicInfo.setTombo(tombo);

                                // Both known radio ids pass colorCode as the colour and differ
                                // only in setBgClear; with no button checked, neither field is
                                // set.
                                int checkedRadioButtonId = mRadioGroupBackgroundColor.getCheckedRadioButtonId();
                                switch (checkedRadioButtonId) {
                                    case R.id.radioButton_background_color_clear:
                                        comicInfo.setBgClear(true);
                                        comicInfo.setColor(colorCode);
                                        break;
                                    case R.id.radioButton_background_color_specification:
                                        comicInfo.setBgClear(false);
                                        comicInfo.setColor(colorCode);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } else {
                        // Reached when any one of the ten fields is empty.
                        String message = getResources().getString(R.string.message_input_width_height_dpi);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        comicInfo = null;
                    }

                    // The full ComicInfo reaches PaintActivity through PaintDocumentController's singleton. The
                    // intent itself carries only the width and height (bleed included) and the
                    // dpi. Request code 400 is used, and onActivityResult finishes this screen
                    // whatever comes back.
                    if (comicInfo != null) {
                        // Overwrites whatever comicInfo the singleton held before; the painting
                        // screen is expected to read it from there.
                        PaintDocumentController.INSTANCE.comicInfo = comicInfo;
                        Intent intent = PaintActivity.createIntent(ComicCreateActivity.this,
                                null,
                                true,
                                null,
                                null,
                                Type.ILLUSTRATION,
                                comicInfo.getWidth(),
                                comicInfo.getHeight(),
                                comicInfo.getDpi());
                        // Launched for a result so that onActivityResult can close this screen
                        // once painting returns.
                        startActivityForResult(intent, 400);
                    }
                } else {
                    // For presets other than 8 and 9 the flow goes on to page 2, the koma grid.
                    // The back icon lets navigateBack return to page 0.
                    mToolbar.setTitle(getString(R.string.comic_create_title_koma));
                    mToolbar.setNavigationIcon(R.drawable.ic_navigation_back);
                    mViewAnimator.setDisplayedChild(2);
                }
            }
        });
        // Only changes the page; the detail fields share the activity's state, so nothing needs
        // copying between pages.
        mButtonDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToolbar.setTitle(getString(R.string.comic_create_title_detail));
                mToolbar.setNavigationIcon(R.drawable.ic_navigation_back);
                mViewAnimator.setDisplayedChild(1);
            }
        });

        // Same behaviour as the base completion button, for use from the detail page: presets 8
        // and 9 launch, any other preset moves to the koma page.
        mButtonDetailComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (comicIndex == 8 || comicIndex == 9) {

                    // Written before validation, exactly as in the base handler.
                    PreferenceUtils.putInt(getApplicationContext(),
                            "pref_create_comic_index",
                            comicIndex);

                    ComicInfo comicInfo = new ComicInfo();

                    String widthString = mEdittextCanvasSizeWidth.getText().toString();
                    String heightString = mEdittextCanvasSizeHeight.getText().toString();
                    String dpiString = mEdittextDpi.getText().toString();
                    String outsideWidthString = mEdittextOutsideSizeWidth.getText().toString();
                    String outsideHeightString = mEdittextOutsideSizeHeight.getText().toString();
                    String insideWidthString = mEdittextInsideSizeWidth.getText().toString();
                    String insideHeightString = mEdittextInsideSizeHeight.getText().toString();
                    String bleedString = mEdittextBleed.getText().toString();
                    String frameWidthString = mEdittextFrameWidth.getText().toString();
                    String spineWidthString = mEdittextSpineWidth.getText().toString();

                    // 入力がある場合のみ
                    if (!StringUtils.isEmpty(widthString)
                            && !StringUtils.isEmpty(heightString)
                            && !StringUtils.isEmpty(dpiString)
                            && !StringUtils.isEmpty(outsideWidthString)
                            && !StringUtils.isEmpty(outsideHeightString)
                            && !StringUtils.isEmpty(insideWidthString)
                            && !StringUtils.isEmpty(insideHeightString)
                            && !StringUtils.isEmpty(bleedString)
                            && !StringUtils.isEmpty(frameWidthString)
                            && !StringUtils.isEmpty(spineWidthString)
                            ) {

                        // From here on the validation order matches the base handler: width and
                        // height, then dpi, then the decimal check, then the limits after
                        // conversion.
                        String maxString = getResources().getString(R.string.message_over_width_height);
                        if (!PaintUtils.fitsInIntString(widthString) ||
                                !PaintUtils.fitsInIntString(heightString) ) {
                            Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                            comicInfo = null;
                        } else if (!PaintUtils.fitsInIntString(dpiString)) {
                            maxString = getResources().getString(R.string.message_over_dpi);
                            Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                            comicInfo = null;
                        } else if (!isDecimalString(outsideWidthString, outsideHeightString, insideWidthString,
                                insideHeightString, bleedString, frameWidthString, spineWidthString)) {
                            maxString = getResources().getString(R.string.message_input_width_height_dpi);
                            Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                            comicInfo = null;
                        } else {
                            double w, h;
                            w = Double.parseDouble(widthString);
                            h = Double.parseDouble(heightString);

                            int dpi = Integer.parseInt(dpiString);

                            double outsideW = Double.parseDouble(outsideWidthString);
                            double outsideH = Double.parseDouble(outsideHeightString);

                            double insideW = Double.parseDouble(insideWidthString);
                            double insideH = Double.parseDouble(insideHeightString);

                            double bleed = Double.parseDouble(bleedString);

                            double frameWidth = Double.parseDouble(frameWidthString);
                            double spineWidth = Double.parseDouble(spineWidthString);

                            // 単位を取得(今は0->pixel,1->CM)
                            int unitCanvasW = mSpinnerCanvasSizeWidthUnit.getSelectedItemPosition();
                            int unitCanvasH = mSpinnerCanvasSizeHeightUnit.getSelectedItemPosition();

                            int unitOutsideW = mSpinnerOutsideSizeWidthUnit.getSelectedItemPosition();
                            int unitOutsideH = mSpinnerOutsideSizeHeightUnit.getSelectedItemPosition();

                            int unitInsideW = mSpinnerInsideSizeWidthUnit.getSelectedItemPosition();
                            int unitInsideH = mSpinnerInsideSizeHeightUnit.getSelectedItemPosition();

                            int unitBleed = mSpinnerBleedUnit.getSelectedItemPosition();
                            int unitFrameWidth = mSpinnerFrameWidthUnit.getSelectedItemPosition();
                            int unitSpineWidth = mSpinnerSpineWidthUnit.getSelectedItemPosition();

                            if (unitCanvasW == unitMm) {
                                w = PaintUtils.calcCmToPixel(w, dpi).intValue();
                            }
                            if (unitCanvasH == unitMm) {
                                h = PaintUtils.calcCmToPixel(h, dpi).intValue();
                            }
                            if (unitOutsideW == unitMm) {
                                outsideW = PaintUtils.calcCmToPixel(outsideW, dpi).intValue();
                            }
                            if (unitOutsideH == unitMm) {
                                outsideH = PaintUtils.calcCmToPixel(outsideH, dpi).intValue();
                            }
                            if (unitInsideW == unitMm) {
                                insideW = PaintUtils.calcCmToPixel(insideW, dpi).intValue();
                            }
                            if (unitInsideH == unitMm) {
                                insideH = PaintUtils.calcCmToPixel(insideH, dpi).intValue();
                            }
                            if (unitBleed == unitMm) {
                                bleed = PaintUtils.calcCmToPixel(bleed, dpi).intValue();
                            }
                            if (unitFrameWidth == unitMm) {
                                frameWidth = PaintUtils.calcCmToPixel(frameWidth, dpi).intValue();
                            }
                            if (unitSpineWidth == unitMm) {
                                spineWidth = PaintUtils.calcCmToPixel(spineWidth, dpi).intValue();
                            }

                            // For example, a dpi of 350 with all units in pixels passes here and
                            // reaches the size check with the typed values unchanged.
                            if (dpi > 600) {
                                maxString = getResources().getString(R.string.message_over_dpi);
                                Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                                comicInfo = null;
                            } else if (w > (10000 * 2) || h > (10000 * 2)) {
                                maxString = getResources().getString(R.string.message_over_width_height_cloud);
                                Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                                comicInfo = null;
                            } else {
                                // Preset 0 in pixels, 1000 by 1414 with bleed 0, gives a canvas of
                                // 1000 by 1414 and a frame width of 10.
                                comicInfo.setWidth((int) w + ((int) bleed * 2));
                                comicInfo.setHeight((int) h + ((int) bleed * 2));
                                comicInfo.setDpi(dpi);

                                comicInfo.setOutSideWidth((int) outsideW);
                                comicInfo.setOutSideHeight((int) outsideH);

                                comicInfo.setInSideWidth((int) insideW);
                                comicInfo.setInSideHeight((int) insideH);

                                comicInfo.setBleed((int) bleed);
                                comicInfo.setFrameWidth((int) frameWidth);
                                comicInfo.setBookCoverWidth((int) spineWidth);

                                // The koma page may never have been shown on this path, so the
                                // grid normally still holds its preselected position.
                                int checkedKomaPosition = mGridViewKomaTemplate.getCheckedItemPosition();

                                if (comicIndex == 8 || comicIndex == 9) {
                                    comicInfo.setDefaultKoma(true);
                                    if (comicIndex == 8) {
                                        comicInfo.setKoma(5);
                                    } else {
                                        comicInfo.setKoma(6);
                                    }
                                    comicInfo.setKomaRasterrize(mCheckEdit.isChecked());
                                } else {
                                    if (checkedKomaPosition == 0) {
                                        comicInfo.setDefaultKoma(false);
                                        comicInfo.setKoma(checkedKomaPosition);
                                        comicInfo.setKomaRasterrize(false);
                                    } else {
                                        comicInfo.setDefaultKoma(true);
                                        comicInfo.setKoma(checkedKomaPosition);
                                        comicInfo.setKomaRasterrize(mCheckEdit.isChecked());
                                    }
                                }

                                // Copies the tombo flag of the last applied preset.
                                comicInfo.setTombo(tombo);

                                int checkedRadioButtonId = mRadioGroupBackgroundColor.getCheckedRadioButtonId();
                                switch (checkedRadioButtonId) {
                                    case R.id.radioButton_background_color_clear:
                                        comicInfo.setBgClear(true);
                                        comicInfo.setColor(colorCode);
                                        break;
                                    case R.id.radioButton_background_color_specification:
                                        comicInfo.setBgClear(false);
                                        comicInfo.setColor(colorCode);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } else {
                        String message = getResources().getString(R.string.message_input_width_height_dpi);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        comicInfo = null;
                    }

                    // The ComicInfo is handed over through PaintDocumentController; the intent carries only the
                    // size and dpi.
                    if (comicInfo != null) {
                        // Same hand-off as the base handler: the full ComicInfo goes through the
                        // singleton before the intent is built.
                        PaintDocumentController.INSTANCE.comicInfo = comicInfo;
                        Intent intent = PaintActivity.createIntent(ComicCreateActivity.this,
                                null,
                                true,
                                null,
                                null,
                                Type.ILLUSTRATION,
                                comicInfo.getWidth(),
                                comicInfo.getHeight(),
                                comicInfo.getDpi());
                        startActivityForResult(intent, 400);
                    }
                } else {
                    // Moves to the koma grid page, where mButtonKomaComplete finishes the flow.
                    mToolbar.setTitle(getString(R.string.comic_create_title_koma));
                    mToolbar.setNavigationIcon(R.drawable.ic_navigation_back);
                    mViewAnimator.setDisplayedChild(2);
                }
            }
        });

        // Final step of the koma page: validates and launches for any comicIndex, using the
        // template checked in the grid.
        mButtonKomaComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saved on every press, before validation.
                PreferenceUtils.putInt(getApplicationContext(),
                        "pref_create_comic_index",
                        comicIndex);

                ComicInfo comicInfo = new ComicInfo();

                String widthString = mEdittextCanvasSizeWidth.getText().toString();
                String heightString = mEdittextCanvasSizeHeight.getText().toString();
                String dpiString = mEdittextDpi.getText().toString();
                String outsideWidthString = mEdittextOutsideSizeWidth.getText().toString();
                String outsideHeightString = mEdittextOutsideSizeHeight.getText().toString();
                String insideWidthString = mEdittextInsideSizeWidth.getText().toString();
                String insideHeightString = mEdittextInsideSizeHeight.getText().toString();
                String bleedString = mEdittextBleed.getText().toString();
                String frameWidthString = mEdittextFrameWidth.getText().toString();
                String spineWidthString = mEdittextSpineWidth.getText().toString();

                // 入力がある場合のみ
                if (!StringUtils.isEmpty(widthString)
                        && !StringUtils.isEmpty(heightString)
                        && !StringUtils.isEmpty(dpiString)
                        && !StringUtils.isEmpty(outsideWidthString)
                        && !StringUtils.isEmpty(outsideHeightString)
                        && !StringUtils.isEmpty(insideWidthString)
                        && !StringUtils.isEmpty(insideHeightString)
                        && !StringUtils.isEmpty(bleedString)
                        && !StringUtils.isEmpty(frameWidthString)
                        && !StringUtils.isEmpty(spineWidthString)
                        ) {

                    // Width and height failing fitsInIntString show message_over_width_height and
                    // leave comicInfo null.
                    String maxString = getResources().getString(R.string.message_over_width_height);
                    if (!PaintUtils.fitsInIntString(widthString) ||
                            !PaintUtils.fitsInIntString(heightString) ) {
                        Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                        comicInfo = null;
                    } else if (!PaintUtils.fitsInIntString(dpiString)) {
                        maxString = getResources().getString(R.string.message_over_dpi);
                        Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                        comicInfo = null;
                    } else if (!isDecimalString(outsideWidthString, outsideHeightString, insideWidthString,
                            insideHeightString, bleedString, frameWidthString, spineWidthString)) {
                        maxString = getResources().getString(R.string.message_input_width_height_dpi);
                        Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                        comicInfo = null;
                    } else {
                        double w, h;
                        w = Double.parseDouble(widthString);
                        h = Double.parseDouble(heightString);

                        // The dpi has already passed fitsInIntString and is now parsed as an int
                        // for the conversions.
                        int dpi = Integer.parseInt(dpiString);

                        double outsideW = Double.parseDouble(outsideWidthString);
                        double outsideH = Double.parseDouble(outsideHeightString);

                        double insideW = Double.parseDouble(insideWidthString);
                        double insideH = Double.parseDouble(insideHeightString);

                        double bleed = Double.parseDouble(bleedString);

                        double frameWidth = Double.parseDouble(frameWidthString);
                        double spineWidth = Double.parseDouble(spineWidthString);

                        // 単位を取得(今は0->pixel,1->CM)
                        int unitCanvasW = mSpinnerCanvasSizeWidthUnit.getSelectedItemPosition();
                        int unitCanvasH = mSpinnerCanvasSizeHeightUnit.getSelectedItemPosition();

                        int unitOutsideW = mSpinnerOutsideSizeWidthUnit.getSelectedItemPosition();
                        int unitOutsideH = mSpinnerOutsideSizeHeightUnit.getSelectedItemPosition();

                        int unitInsideW = mSpinnerInsideSizeWidthUnit.getSelectedItemPosition();
                        int unitInsideH = mSpinnerInsideSizeHeightUnit.getSelectedItemPosition();

                        int unitBleed = mSpinnerBleedUnit.getSelectedItemPosition();
                        int unitFrameWidth = mSpinnerFrameWidthUnit.getSelectedItemPosition();
                        int unitSpineWidth = mSpinnerSpineWidthUnit.getSelectedItemPosition();

                        // Converts each value whose spinner sits at position 1. Positions 0 and 2
                        // leave the typed value as it is, taken as pixels.
                        if (unitCanvasW == unitMm) {
                            w = PaintUtils.calcCmToPixel(w, dpi).intValue();
                        }
                        if (unitCanvasH == unitMm) {
                            h = PaintUtils.calcCmToPixel(h, dpi).intValue();
                        }
                        if (unitOutsideW == unitMm) {
                            outsideW = PaintUtils.calcCmToPixel(outsideW, dpi).intValue();
                        }
                        if (unitOutsideH == unitMm) {
                            outsideH = PaintUtils.calcCmToPixel(outsideH, dpi).intValue();
                        }
                        if (unitInsideW == unitMm) {
                            insideW = PaintUtils.calcCmToPixel(insideW, dpi).intValue();
                        }
                        if (unitInsideH == unitMm) {
                            insideH = PaintUtils.calcCmToPixel(insideH, dpi).intValue();
                        }
                        if (unitBleed == unitMm) {
                            bleed = PaintUtils.calcCmToPixel(bleed, dpi).intValue();
                        }
                        if (unitFrameWidth == unitMm) {
                            frameWidth = PaintUtils.calcCmToPixel(frameWidth, dpi).intValue();
                        }
                        if (unitSpineWidth == unitMm) {
                            spineWidth = PaintUtils.calcCmToPixel(spineWidth, dpi).intValue();
                        }

                        // As in the other handlers, the dpi limit is tested before the 20000-pixel
                        // size limit, so an over-limit dpi is the one reported when both fail.
                        if (dpi > 600) {
                            maxString = getResources().getString(R.string.message_over_dpi);
                            Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                            comicInfo = null;
                        } else if (w > (10000 * 2) || h > (10000 * 2)) {
                            maxString = getResources().getString(R.string.message_over_width_height_cloud);
                            Toast.makeText(getApplicationContext(), maxString, Toast.LENGTH_LONG).show();
                            comicInfo = null;
                        } else {
                            // Example: preset 2 in the second unit with bleed 0.3; each side is
                            // first converted to whole pixels, then the converted bleed is added
                            // twice.
                            comicInfo.setWidth((int) w + ((int) bleed * 2));
                            comicInfo.setHeight((int) h + ((int) bleed * 2));
                            comicInfo.setDpi(dpi);

                            comicInfo.setOutSideWidth((int) outsideW);
                            comicInfo.setOutSideHeight((int) outsideH);

                            comicInfo.setInSideWidth((int) insideW);
                            comicInfo.setInSideHeight((int) insideH);

                            comicInfo.setBleed((int) bleed);
                            comicInfo.setFrameWidth((int) frameWidth);
                            comicInfo.setBookCoverWidth((int) spineWidth);

                            // Here the user has had the chance to pick a template, so positions 1
                            // to 4 give a default koma with that number.
                            int checkedKomaPosition = mGridViewKomaTemplate.getCheckedItemPosition();

                            if (comicIndex == 8 || comicIndex == 9) {
                                comicInfo.setDefaultKoma(true);
                                if (comicIndex == 8) {
                                    comicInfo.setKoma(5);
                                } else {
                                    comicInfo.setKoma(6);
                                }
                                comicInfo.setKomaRasterrize(mCheckEdit.isChecked());
                            } else {
                                // Position 0 is the first template in the list and means no
                                // default koma.
                                if (checkedKomaPosition == 0) {
                                    comicInfo.setDefaultKoma(false);
                                    comicInfo.setKoma(checkedKomaPosition);
                                    comicInfo.setKomaRasterrize(false);
                                } else {
                                    comicInfo.setDefaultKoma(true);
                                    comicInfo.setKoma(checkedKomaPosition);
                                    comicInfo.setKomaRasterrize(mCheckEdit.isChecked());
                                }
                            }

                            // Tombo from the preset, as in the other two handlers.
                            comicInfo.setTombo(tombo);

                            int checkedRadioButtonId = mRadioGroupBackgroundColor.getCheckedRadioButtonId();
                            switch (checkedRadioButtonId) {
                                case R.id.radioButton_background_color_clear:
                                    comicInfo.setBgClear(true);
                                    comicInfo.setColor(colorCode);
                                    break;
                                case R.id.radioButton_background_color_specification:
                                    comicInfo.setBgClear(false);
                                    comicInfo.setColor(colorCode);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    String message = getResources().getString(R.string.message_input_width_height_dpi);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    comicInfo = null;
                }

                // Hand-off through PaintDocumentController; the intent carries only width, height and dpi.
                if (comicInfo != null) {
                    // Hands the ComicInfo over and starts PaintActivity with request code 400.
                    PaintDocumentController.INSTANCE.comicInfo = comicInfo;
                    Intent intent = PaintActivity.createIntent(ComicCreateActivity.this,
                            null,
                            true,
                            null,
                            null,
                            Type.ILLUSTRATION,
                            comicInfo.getWidth(),
                            comicInfo.getHeight(),
                            comicInfo.getDpi());
                    startActivityForResult(intent, 400);
                }
            }
        });

        // Offers every preset from spinner_comic_paper_size_values. OK applies the choice at once;
        // Cancel leaves fields and comicIndex unchanged.
        mButtonCanvasSizeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same array supplies the label that applyPreset sets, so dialog positions and
                // preset indices must stay aligned.
                String[] stringArray = getResources().getStringArray(R.array.spinner_comic_paper_size_values);

                // Final single-slot holder that the anonymous listeners can write. It starts at 0
                // to match the initial checked item, which is always the first entry rather than
                // the current comicIndex.
                final List<Integer> list = new ArrayList<>();
                list.add(0);
                new AlertDialog.Builder(ComicCreateActivity.this)
                        .setTitle(getString(R.string.canvas_size))
                        .setSingleChoiceItems(stringArray, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Keeps exactly one index, the latest tapped row.
                                list.clear();
                                list.add(which);
                            }
                        })
                        .setPositiveButton(getString(R.string.ok),
											new DialogInterface.OnClickListener() {
															@Override
															public void onClick( DialogInterface dialog,
																int which ) {
																// Guards the read; after the clear-and-add above the
																// list always holds one index.
																if ( ! list.isEmpty() ) {
																	applyPreset(
																		list.get(
																			0 ) );
																	// Set after applyPreset, which does not read
																	// comicIndex, so the order of these two calls does
																	// not change the result.
																	comicIndex =
																		list.get(
																			0 );
																}
															}
														} )
                        .setNegativeButton(getString(R.string.cancel), null).show();
            }
        });

        // Falls back to preset 0 when nothing has been saved yet.
        comicIndex = PreferenceUtils.getInt(getApplicationContext(),
                "pref_create_comic_index",
                0);
        // Writes the saved preset into the fields and spinners before the first layout, so the
        // user first sees that preset.
        applyPreset(comicIndex);
        // Every spinner still gets the callback of its first selection on the first layout pass,
        // also one whose position did not change: the flags stay true for it, as declared.
        canvasWidthUnitInit = canvasHeightUnitInit = outsideWidthUnitInit = outsideHeightUnitInit = insideWidthUnitInit
                = insideHeightUnitInit = bleedUnitInit = frameWidthUnitInit = spineWidthUnitInit = true;

    }

    /**
     * Step-back logic shared by the toolbar icon and the back key: the base page closes the
     * activity, and the detail and koma pages both return to the base page.
     */
    final void navigateBack() {
        // Any other child index does nothing.
        switch (mViewAnimator.getDisplayedChild()) {
            // From the base page there is nothing to return to, so the screen finishes without
            // launching.
            case 0: {
                finish();
                break;
            }
            // Restores the base title and the close icon, so the next press on the icon finishes
            // the activity.
            case 1: {
                mToolbar.setTitle(getString(R.string.comic_create_title_base));
                mToolbar.setNavigationIcon(R.drawable.ic_navigation_close);
                mViewAnimator.setDisplayedChild(0);
                break;
            }
            // The koma page also returns straight to page 0 and skips the detail page.
            case 2: {
                mToolbar.setTitle(getString(R.string.comic_create_title_base));
                mToolbar.setNavigationIcon(R.drawable.ic_navigation_close);
                mViewAnimator.setDisplayedChild(0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fills every size field and unit spinner for one preset. Indices 0 and 1 use pixel units and
     * 2 to 11 use the second unit, and all nine unit spinners are set to that unit. The flags are
     * prepared first so that the callbacks caused by these selections do not convert the values
     * written here, which are already in the chosen unit.
     */
    final void applyPreset(int index) {
        int unit;
        // Example: index 2 gives unit 1 and index 1 gives unit 0.
        if (index > 1) {
            unit = unitMm;
        } else {
            unit = unitPx;
        }
        // A flag is set to true only when setSelection will actually change its spinner, which is
        // the only case that causes a callback to skip. When the position already matches, no
        // callback comes, and the flag is cleared so that the next user change converts.
        if (unit != mSpinnerCanvasSizeWidthUnit.getSelectedItemPosition()) {
            canvasWidthUnitInit = true;
        } else {
            canvasWidthUnitInit = false;
        }
        if (unit != mSpinnerCanvasSizeHeightUnit.getSelectedItemPosition()) {
            canvasHeightUnitInit = true;
        } else {
            canvasHeightUnitInit = false;
        }
        if (unit != mSpinnerOutsideSizeWidthUnit.getSelectedItemPosition()) {
            outsideWidthUnitInit = true;
        } else {
            outsideWidthUnitInit = false;
        }
        if (unit != mSpinnerOutsideSizeHeightUnit.getSelectedItemPosition()) {
            outsideHeightUnitInit = true;
        } else {
            outsideHeightUnitInit = false;
        }
        if (unit != mSpinnerInsideSizeWidthUnit.getSelectedItemPosition()) {
            insideWidthUnitInit = true;
        } else {
            insideWidthUnitInit = false;
        }
        if (unit != mSpinnerInsideSizeHeightUnit.getSelectedItemPosition()) {
            insideHeightUnitInit = true;
        } else {
            insideHeightUnitInit = false;
        }
        if (unit != mSpinnerBleedUnit.getSelectedItemPosition()) {
            bleedUnitInit = true;
        } else {
            bleedUnitInit = false;
        }
        if (unit != mSpinnerFrameWidthUnit.getSelectedItemPosition()) {
            frameWidthUnitInit = true;
        } else {
            frameWidthUnitInit = false;
        }
        if (unit != mSpinnerSpineWidthUnit.getSelectedItemPosition()) {
            spineWidthUnitInit = true;
        } else {
            spineWidthUnitInit = false;
        }

        // Each case sets the tombo flag, the nine spinners and the ten fields. Between presets
        // only the numbers and the tombo flag differ.
        switch (index) {
            // Pixel preset: 1000 by 1414 px at 350 dpi, no outside, inside, bleed or spine, and a
            // frame width of 10.
            case 0: {
                tombo = false;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                // The labels repeat the preset's width, height and dpi as plain text.
                mTextCanvasWidth.setText("1000");
                mTextCanvasHeight.setText("1414");
                mTextCanvasDpi.setText("350");

                // The edit fields get the same numbers; these are what the launch code validates.
                mEdittextCanvasSizeWidth.setText("1000");
                mEdittextCanvasSizeHeight.setText("1414");
                mEdittextDpi.setText("350");

                mEdittextOutsideSizeWidth.setText("0");
                mEdittextOutsideSizeHeight.setText("0");

                mEdittextInsideSizeWidth.setText("0");
                mEdittextInsideSizeHeight.setText("0");

                mEdittextBleed.setText("0");
                // A frame width of 10 in pixels, as this preset uses pixel units.
                mEdittextFrameWidth.setText("10");
                mEdittextSpineWidth.setText("0");

                break;
            }
            // Pixel preset at 2000 by 2828 with dpi 600, otherwise the same as preset 0.
            case 1: {
                tombo = false;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("2000");
                mTextCanvasHeight.setText("2828");
                mTextCanvasDpi.setText("600");

                mEdittextCanvasSizeWidth.setText("2000");
                mEdittextCanvasSizeHeight.setText("2828");
                mEdittextDpi.setText("600");

                mEdittextOutsideSizeWidth.setText("0");
                mEdittextOutsideSizeHeight.setText("0");

                mEdittextInsideSizeWidth.setText("0");
                mEdittextInsideSizeHeight.setText("0");

                mEdittextBleed.setText("0");
                mEdittextFrameWidth.setText("10");
                mEdittextSpineWidth.setText("0");

                break;
            }
            // First preset in the second unit, with tombo on. Outside equals the canvas size, and
            // the inside size is smaller.
            case 2: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                // Written in the second unit, because all spinners were just moved to position 1.
                mTextCanvasWidth.setText("14.8");
                mTextCanvasHeight.setText("21.0");
                mTextCanvasDpi.setText("350");

                mEdittextCanvasSizeWidth.setText("14.8");
                mEdittextCanvasSizeHeight.setText("21.0");
                mEdittextDpi.setText("350");

                mEdittextOutsideSizeWidth.setText("14.8");
                mEdittextOutsideSizeHeight.setText("21.0");

                mEdittextInsideSizeWidth.setText("12.2");
                mEdittextInsideSizeHeight.setText("18.0");

                // This bleed is added twice to each side after conversion to pixels.
                mEdittextBleed.setText("0.3");
                mEdittextFrameWidth.setText("0.116");
                mEdittextSpineWidth.setText("0");

                break;
            }
            // The same sizes as preset 2 but at 600 dpi, with the frame width lowered from 0.116
            // to 0.068.
            case 3: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("14.8");
                mTextCanvasHeight.setText("21.0");
                mTextCanvasDpi.setText("600");

                mEdittextCanvasSizeWidth.setText("14.8");
                mEdittextCanvasSizeHeight.setText("21.0");
                mEdittextDpi.setText("600");

                mEdittextOutsideSizeWidth.setText("14.8");
                mEdittextOutsideSizeHeight.setText("21.0");

                mEdittextInsideSizeWidth.setText("12.2");
                mEdittextInsideSizeHeight.setText("18.0");

                mEdittextBleed.setText("0.3");
                mEdittextFrameWidth.setText("0.068");
                mEdittextSpineWidth.setText("0");

                break;
            }
            // Cases 4 to 7 follow the pattern of 2 and 3 in pairs: the 350 dpi version uses a
            // frame of 0.116 and the 600 dpi version 0.068.
            case 4: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("18.2");
                mTextCanvasHeight.setText("25.7");
                mTextCanvasDpi.setText("350");

                mEdittextCanvasSizeWidth.setText("18.2");
                mEdittextCanvasSizeHeight.setText("25.7");
                mEdittextDpi.setText("350");

                mEdittextOutsideSizeWidth.setText("18.2");
                mEdittextOutsideSizeHeight.setText("25.7");

                mEdittextInsideSizeWidth.setText("15.0");
                mEdittextInsideSizeHeight.setText("22.0");

                mEdittextBleed.setText("0.3");
                mEdittextFrameWidth.setText("0.116");
                mEdittextSpineWidth.setText("0");

                break;
            }
            case 5: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("18.2");
                mTextCanvasHeight.setText("25.7");
                mTextCanvasDpi.setText("600");

                mEdittextCanvasSizeWidth.setText("18.2");
                mEdittextCanvasSizeHeight.setText("25.7");
                mEdittextDpi.setText("600");

                mEdittextOutsideSizeWidth.setText("18.2");
                mEdittextOutsideSizeHeight.setText("25.7");

                mEdittextInsideSizeWidth.setText("15.0");
                mEdittextInsideSizeHeight.setText("22.0");

                mEdittextBleed.setText("0.3");
                mEdittextFrameWidth.setText("0.068");
                mEdittextSpineWidth.setText("0");

                break;
            }
            // Here the outside and inside sizes are smaller than the canvas, and the bleed is 0.7
            // rather than 0.3.
            case 6: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("23.4");
                mTextCanvasHeight.setText("32.4");
                mTextCanvasDpi.setText("350");

                mEdittextCanvasSizeWidth.setText("23.4");
                mEdittextCanvasSizeHeight.setText("32.4");
                mEdittextDpi.setText("350");

                mEdittextOutsideSizeWidth.setText("22.0");
                mEdittextOutsideSizeHeight.setText("31.0");

                mEdittextInsideSizeWidth.setText("18.0");
                mEdittextInsideSizeHeight.setText("27.0");

                // The larger bleed, converted later, is added twice to each side of the canvas.
                mEdittextBleed.setText("0.7");
                mEdittextFrameWidth.setText("0.116");
                mEdittextSpineWidth.setText("0");

                break;
            }
            case 7: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("23.4");
                mTextCanvasHeight.setText("32.4");
                mTextCanvasDpi.setText("600");

                mEdittextCanvasSizeWidth.setText("23.4");
                mEdittextCanvasSizeHeight.setText("32.4");
                mEdittextDpi.setText("600");

                mEdittextOutsideSizeWidth.setText("22.0");
                mEdittextOutsideSizeHeight.setText("31.0");

                mEdittextInsideSizeWidth.setText("18.0");
                mEdittextInsideSizeHeight.setText("27.0");

                mEdittextBleed.setText("0.7");
                mEdittextFrameWidth.setText("0.068");
                mEdittextSpineWidth.setText("0");

                break;
            }
            // Presets 8 and 9 carry identical field values; they differ only in the koma that the
            // launch code picks, 5 or 6.
            case 8: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("22.0");
                mTextCanvasHeight.setText("31.0");
                mTextCanvasDpi.setText("600");

                mEdittextCanvasSizeWidth.setText("22.0");
                mEdittextCanvasSizeHeight.setText("31.0");
                mEdittextDpi.setText("600");

                mEdittextOutsideSizeWidth.setText("22.0");
                mEdittextOutsideSizeHeight.setText("31.0");

                mEdittextInsideSizeWidth.setText("18.0");
                mEdittextInsideSizeHeight.setText("27.0");

                mEdittextBleed.setText("0.3");
                mEdittextFrameWidth.setText("0.068");
                mEdittextSpineWidth.setText("0");

                break;
            }
            case 9: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("22.0");
                mTextCanvasHeight.setText("31.0");
                mTextCanvasDpi.setText("600");

                mEdittextCanvasSizeWidth.setText("22.0");
                mEdittextCanvasSizeHeight.setText("31.0");
                mEdittextDpi.setText("600");

                mEdittextOutsideSizeWidth.setText("22.0");
                mEdittextOutsideSizeHeight.setText("31.0");

                mEdittextInsideSizeWidth.setText("18.0");
                mEdittextInsideSizeHeight.setText("27.0");

                mEdittextBleed.setText("0.3");
                mEdittextFrameWidth.setText("0.068");
                mEdittextSpineWidth.setText("0");

                break;
            }
            // Presets 10 and 11 share sizes and differ in dpi and frame width, like the earlier
            // pairs.
            case 10: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("24.8");
                mTextCanvasHeight.setText("38.1");
                mTextCanvasDpi.setText("350");

                mEdittextCanvasSizeWidth.setText("24.8");
                mEdittextCanvasSizeHeight.setText("38.1");
                mEdittextDpi.setText("350");

                mEdittextOutsideSizeWidth.setText("24.8");
                mEdittextOutsideSizeHeight.setText("38.1");

                mEdittextInsideSizeWidth.setText("22.9");
                mEdittextInsideSizeHeight.setText("36.2");

                mEdittextBleed.setText("0.3");
                mEdittextFrameWidth.setText("0.116");
                mEdittextSpineWidth.setText("0");

                break;
            }
            case 11: {
                tombo = true;
                mSpinnerCanvasSizeWidthUnit.setSelection(unit);
                mSpinnerCanvasSizeHeightUnit.setSelection(unit);

                mSpinnerOutsideSizeWidthUnit.setSelection(unit);
                mSpinnerOutsideSizeHeightUnit.setSelection(unit);

                mSpinnerInsideSizeWidthUnit.setSelection(unit);
                mSpinnerInsideSizeHeightUnit.setSelection(unit);

                mSpinnerFrameWidthUnit.setSelection(unit);

                mSpinnerBleedUnit.setSelection(unit);
                mSpinnerSpineWidthUnit.setSelection(unit);

                mTextCanvasWidth.setText("24.8");
                mTextCanvasHeight.setText("38.1");
                mTextCanvasDpi.setText("600");

                mEdittextCanvasSizeWidth.setText("24.8");
                mEdittextCanvasSizeHeight.setText("38.1");
                mEdittextDpi.setText("600");

                mEdittextOutsideSizeWidth.setText("24.8");
                mEdittextOutsideSizeHeight.setText("38.1");

                mEdittextInsideSizeWidth.setText("22.9");
                mEdittextInsideSizeHeight.setText("36.2");

                mEdittextBleed.setText("0.3");
                mEdittextFrameWidth.setText("0.068");
                mEdittextSpineWidth.setText("0");

                break;
            }
            // An index outside 0 to 11 changes no field, but the flags and the tombo flag keep
            // what was set above.
            default:
                break;
        }

        // The label is looked up directly by index, so index must be a valid position in this
        // array.
        String[] stringArray =
                getResources().getStringArray(R.array.spinner_comic_paper_size_values);
        // Updates the preset label even when the default case left the fields untouched.
        mTextCanvasSize.setText(stringArray[index]);
    }

    /**
     * The back key uses the same page logic as the toolbar icon instead of always closing the
     * screen.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Only colorCode is saved. Page, fields and comicIndex are rebuilt in onCreate from
     * preferences and presets.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when savedInstanceState is not null.
        outState.putInt("color_code", colorCode);
    }

    /** True when every text parses as a decimal. */
    private static boolean isDecimalString(String... texts) {
        // Example: "0.3" and "0" pass, while "" or "abc" make Double.parseDouble throw
        // NumberFormatException and the method returns false. With no arguments the loop is empty
        // and the result is true.
        try {
            for (String text : texts) {
                Double.parseDouble(text);
            }
            // Reached only when every text parsed.
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The chosen colour takes effect at the next launch and is also saved by onSaveInstanceState.
     */
    @Override
    public final void onColorSelected(int color) {
        colorCode = color;
    }

    /**
     * Required by ColorPickerListener; this screen ignores material width choices.
     */
    @Override
    public final void onMaterialWidthSelected(int type, int materialWidth) {

    }

    /**
     * Dismissal of the picker needs no action here.
     */
    @Override
    public final void onDismissed() {

    }

    /**
     * Layer name choices do not apply to this screen.
     */
    @Override
    public final void onLayerNameSelected(int index, String layerName) {
    }

    /**
     * Also finishes for request codes other than 400 and for any result code, calling super first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes this screen once painting returns, so the user does not come back to a filled-in
        // form.
        finish();
    }

    /**
     * Only delegates to super; nothing is released here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * super runs first, then the ButterKnife bindings made in onCreate are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this call the bound view fields must not be used.
        unbinder.unbind();
    }
    /**
     * Grid adapter for KomaTemplate entries. item.getImageUrl() is used as a drawable resource id
     * and item.getTitle() as the caption text.
     */
    static final class KomaTemplateAdapter extends ArrayAdapter<KomaTemplate> {
        /**
         * Holds the width given at construction; getView does not read it.
         */
        private int itemWidth;
        /**
         * Uses list_item_koma_template as the row layout and keeps the caller's list as the data.
         */
        public KomaTemplateAdapter(Context context, List<KomaTemplate> list, int width) {
            super(context, R.layout.list_item_koma_template, list);
            this.itemWidth = width;
        }

        /**
         * Reuses convertView when the grid passes one, so rows are inflated only when needed. The
         * two child views are looked up again on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated without a parent, so any layout params from the item's root are not applied
            // by the inflater.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.list_item_koma_template, null);
            }

            // Both ids must exist in list_item_koma_template, or these lookups return null.
            ImageView imageView = convertView.findViewById(R.id.image_preview);
            TextView textView = convertView.findViewById(R.id.textView_title);

            // Position indexes the list given to the constructor, matching the grid's checked
            // position.
            KomaTemplate item = getItem(position);

            // getImageUrl returns an int resource id here, taken from the R.drawable values the
            // list was built with.
            imageView.setImageResource(item.getImageUrl());
            textView.setText(item.getTitle());
            return convertView;
        }
    }
}
