/*
 * Builds the paint screen's tool bar from layout_tool_menu, attaches itself or small helper
 * listeners to its radio groups, check boxes, spinners, seek bars and popup buttons, and turns
 * each change into static setter calls on PaintActivity. A tool change runs through
 * onCheckedChanged(RadioGroup) in four passes. The first two restore the tool after a snap change
 * or clear quick mask. The third sets the engine's tool and mode numbers. The last notifies the
 * listener and picks the detail panel through updateDetailOption. Fill, gradation, select and
 * plane-figure tools keep their current shape in a second radio group, which is replayed when the
 * tool is chosen. Radio changes reach the engine only after setListener has supplied a listener.
 * Hand blur and leak values are read from preferences when the menu is built and written back in
 * onDetachedFromWindow.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ViewAnimator;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.AutoSplitDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.DialogSparseArray;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.android.paint.tablet.util.ScreenUtils;
import com.brivoro.android.paint.tablet.util.ViewUtils;

import app.adapter.MenuDismissListener;

import app.ui.MenuItemClickListener;

import app.paint.listeners.ExpansionTypeChangeListener;
import app.paint.listeners.SeekBarProgressCallback;
import app.paint.listeners.ToolActionListener;
import app.paint.listeners.ToolDetailIndexMap;
import app.paint.listeners.ToolMenuSeekListener;

import com.brivoro.android.paint.tablet.enums.ToolType;

/**
 * ペイント画面のツールメニューバー
 */
public class ToolMenu extends TransparableLinearLayout implements
        View.OnClickListener, SeekBarProgressCallback, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    public final View scrollLeftArrow;
    public final View scrollRightArrow;
    public final RadioButton penRadioButton;
    public final RadioButton eraserRadioButton;
    public final RadioButton fillRadioButton;
    public final RadioButton gradationRadioButton;
    public final RadioButton selectRadioButton;
    public final RadioButton planeFigureRadioButton;
    public final Button handBlurButton;
    public final CheckBox lassoEraserAllLayersCheckBox;
    public final RadioGroup selectOptionRadioGroup;
    public final RadioGroup wandOptionRadioGroup;
    public final View addKomaPopupView;
    public final View bucketExpansionPopupView;
    public final Button bucketExpansionButton;
    public final BrivoroSeekBar bucketExpansionSeekBar;
    public final Button bucketLeakButton;
    public final View bucketLeakPopupView;
    public final BrivoroSeekBar bucketLeakSeekBar;
    public final RadioGroup bucketExpansionTypeRadioGroup;
    public final View wandExpansionPopupView;
    public final Button wandExpansionButton;
    public final BrivoroSeekBar wandExpansionSeekBar;
    public final Button wandLeakButton;
    public final View wandLeakPopupView;
    public final BrivoroSeekBar wandLeakSeekBar;
    public final RadioGroup wandExpansionTypeRadioGroup;
    /**
     * One popup shared by every popup button. onClick swaps in the matching content view before
     * each showing, so the content the window was built with never matters. The constructor
     * assigns this field twice, and the window in use is the second one.
     */
    public PopupWindow popupWindow;
    /**
     * Inflated only on phones and null on other screens. There the fill and select corner-round
     * bars sit inline in the menu, and the popup option buttons get no click listener, so onClick
     * never receives their ids.
     */
    public View fillOptionPopupView;
    public View selectOptionPopupView;
    /**
     * Receives tool changes. Every use in this class casts it to PaintFragmentCallbacks, so any
     * object set here must implement that type or a ClassCastException follows. It is null until
     * setListener is called.
     */
    public ToolActionListener listener;
    public final RadioButton selectEraserRadioButton;
    public final RadioButton selectPenRadioButton;
    public final RadioGroup selectRadioGroup;
    public final BrivoroSeekBar handBlurSeekBar;
    public final View handBlurPopupView;
    public final RadioGroup toolRadioGroup;
    public final RadioGroup snapRadioGroup;
    public final RadioGroup planeFigureRadioGroup;
    public final RadioGroup fillRadioGroup;
    public final Spinner bucketTargetSpinner;
    public final RadioGroup gradationRadioGroup;
    public final Spinner wandFigureTypeSpinner;

    /**
     * Builds the menu in one pass. It looks up each control, attaches handlers, restores saved
     * values, pushes start-up settings into the engine, and finally checks the default radio
     * buttons. The handlers are attached before those checks so that the checks go through
     * onCheckedChanged.
     */
    public ToolMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout into this view, so every findViewById below resolves against the
        // inflated tool bar.
        inflate(context, R.layout.layout_tool_menu, this);

        scrollLeftArrow = findViewById(R.id.image_scroll_left_arrow);
        scrollRightArrow = findViewById(R.id.image_scroll_right_arrow);

        toolRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_tool);
        penRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_pen);
        eraserRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_eraser);
        // Kept local. The lasso eraser and pan buttons are handled only by id, through the tool
        // group's listener in onCheckedChanged.
        RadioButton lassoEraserRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_lasso_eraser);
        RadioButton panRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_pan);
        selectPenRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_select_pen);
        selectEraserRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_select_eraser);
        fillRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_fill);
        gradationRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_gradation);
        selectRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_select);
        planeFigureRadioButton = (RadioButton) findViewById(R.id.radioButton_tool_plane_figure);

        BrivoroHorizontalScrollView scrollView = (BrivoroHorizontalScrollView)findViewById(R.id.scrollview);
        scrollView.setListener(new ToolMenuSeekListener(this, 0));

        // Tool buttons report through this group's listener, which is how tool switches reach
        // onCheckedChanged(RadioGroup).
        toolRadioGroup.setOnCheckedChangeListener(this);

        handBlurButton = (Button) findViewById(R.id.button_popup_brush_hand_blur);
        handBlurButton.setOnClickListener(this);
        // Inflated with no parent so the view can serve as PopupWindow content. It is shown later
        // by swapping it into the shared window.
        handBlurPopupView = inflate(getContext(), R.layout.layout_popup_hand_blur, null);
        popupWindow = new PopupWindow(handBlurPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        handBlurSeekBar = (BrivoroSeekBar) handBlurPopupView.findViewById(R.id.seek_option_brush_hand_blur);
        handBlurSeekBar.setOnSeekBarChangeListener(new ToolMenuSeekListener(this, 1));
        // Restores the value that onDetachedFromWindow saved under the same key. The value is
        // shown both on the seek bar and on the button label, which is the hand_blur string, a
        // newline, then the number. A saved 4, for example, puts 4 on the label's second line.
        int handBlurValue = AppUtils.getIntPref(getContext().getApplicationContext(), 0, "paint_hand_blur");
        handBlurButton.setText(getContext().getString(R.string.hand_blur) + "\n" + handBlurValue);
        handBlurSeekBar.setIntValue(handBlurValue);

        snapRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_snap);
        snapRadioGroup.setOnCheckedChangeListener(this);
        ImageButton snapMenuButton = (ImageButton) findViewById(R.id.button_snap_menu);
        snapMenuButton.setOnClickListener(this);

        lassoEraserAllLayersCheckBox = (CheckBox) findViewById(R.id.check_option_lasso_eraser_all_layers);
        lassoEraserAllLayersCheckBox.setOnCheckedChangeListener(this);
        // CompoundButton only notifies its listener when the state actually changes. The explicit
        // engine call on the next line keeps the engine in step even if the layout already has the
        // box checked.
        lassoEraserAllLayersCheckBox.setChecked(true);
        PaintActivity.nSetLassoEraserAllLayers(true);

        planeFigureRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_plane_figure);
        planeFigureRadioGroup.setOnCheckedChangeListener(this);
        // Handled by onCheckedChanged(CompoundButton), which forwards its state to nSetMoveActive.
        // Its start-up state is not pushed to the engine here.
        CheckBox tapTselCheckBox = (CheckBox)findViewById(R.id.check_option_move_tapsel);
        tapTselCheckBox.setOnCheckedChangeListener(this);

        fillRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_fill);
        fillRadioGroup.setOnCheckedChangeListener(this);
        ((BrivoroSeekBar)findViewById(R.id.seek_option_fill_clarity)).setSimpleOnSeekBarChangeListener(this);
        // The position selected in this spinner goes straight to nSetFillBucketType. The order of
        // the spinner_bucket_target_values entries therefore fixes which index the engine
        // receives.
        bucketTargetSpinner = (Spinner)findViewById(R.id.spin_option_bucket_target);
        bucketTargetSpinner.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.spinner_bucket_target_values,
                R.layout.layout_spinner_bucket_item
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bucketTargetSpinner.setAdapter(adapter);

        gradationRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_gradation);
        gradationRadioGroup.setOnCheckedChangeListener(this);
        RadioGroup gradationOptionRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_gradation_option);
        gradationOptionRadioGroup.setOnCheckedChangeListener(this);

        selectRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_select);
        selectRadioGroup.setOnCheckedChangeListener(this);
        selectOptionRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_select_option);
        // Built from the same spinner_bucket_target_values resource as the bucket spinner. Its
        // selected position goes straight to nSetSelectWandType.
        wandFigureTypeSpinner = (Spinner)findViewById(R.id.spin_option_wand_figure_type);
        wandFigureTypeSpinner.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> wandAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.spinner_bucket_target_values,
                R.layout.layout_spinner_bucket_item
        );
        wandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wandFigureTypeSpinner.setAdapter(adapter);
        wandOptionRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_wand_option);

        ((BrivoroSeekBar)findViewById(R.id.seek_option_split_margin_side)).setSimpleOnSeekBarChangeListener(this);
        ((BrivoroSeekBar)findViewById(R.id.seek_option_split_margin_lengthwise)).setSimpleOnSeekBarChangeListener(this);
        // The two split margin seek bars report through onProgressChanged. This button opens the
        // auto-split dialog from onClick.
        findViewById(R.id.button_split_koma).setOnClickListener(this);

        addKomaPopupView = inflate(getContext(), R.layout.layout_popup_add_koma, null);
        addKomaPopupView.findViewById(R.id.button_add_koma).setOnClickListener(this);

        // The expansion seek bar is handled by a ToolMenuSeekListener. Unlike the leak value,
        // expansion is neither read from nor written to preferences in this class, so its button
        // always starts at 0 px.
        bucketExpansionPopupView = inflate(getContext(), R.layout.layout_popup_bucket_expansion, null);
        bucketExpansionButton = (Button) findViewById(R.id.button_popup_bucket_expansion);
        bucketExpansionSeekBar = (BrivoroSeekBar) bucketExpansionPopupView.findViewById(R.id.seek_option_bucket_expansion);
        bucketExpansionSeekBar.setOnSeekBarChangeListener(new ToolMenuSeekListener(this, 2));
        // The saved leak code feeds three places: the seek bar, the engine (after
        // MaterialUtils.mapCodeToFlag converts it), and the button label. All three therefore
        // agree at start-up.
        int bucketLeakValue = AppUtils.getIntPref(getContext(), 0, "paint_bucket_leak");

        bucketLeakButton = (Button) findViewById(R.id.button_popup_bucket_leak);
        bucketLeakPopupView = inflate(getContext(), R.layout.layout_popup_bucket_leak, null);
        bucketLeakSeekBar = (BrivoroSeekBar) bucketLeakPopupView.findViewById(R.id.seek_option_bucket_leak);
        bucketLeakSeekBar.setIntValue(bucketLeakValue);
        bucketLeakSeekBar.setOnSeekBarChangeListener(new ToolMenuSeekListener(this, 3));
        PaintActivity.nSetFillBucketLeak(MaterialUtils.mapCodeToFlag(bucketLeakValue));
        bucketLeakButton.setText(getContext().getString(R.string.leak_close) + "\n" + bucketLeakValue);
        bucketLeakButton.setOnClickListener(this);

        // Looked up on the popup view, not on this layout, because the group lives inside the
        // detached popup.
        bucketExpansionTypeRadioGroup = (RadioGroup) bucketExpansionPopupView.findViewById(R.id.radioGroup_expansion_type);
        bucketExpansionTypeRadioGroup.setOnCheckedChangeListener(new ExpansionTypeChangeListener(this, 1));
        // The label is the expansion string, a newline, then "0 " and the px string.
        bucketExpansionButton.setText(getContext().getString(R.string.expansion) + "\n" + 0 + " " + getContext().getString(R.string.px));
        bucketExpansionButton.setOnClickListener(this);

        // Mirrors the bucket expansion and leak setup with the wand keys and setters. Its leak
        // value comes from "paint_wand_leak" and is saved back to the same key.
        wandExpansionPopupView = inflate(getContext(), R.layout.layout_popup_wand_expansion, null);
        wandExpansionButton = (Button) findViewById(R.id.button_popup_wand_expansion);
        wandExpansionSeekBar = (BrivoroSeekBar) wandExpansionPopupView.findViewById(R.id.seek_option_wand_expansion);
        wandExpansionSeekBar.setOnSeekBarChangeListener(new ToolMenuSeekListener(this, 4));
        int wandLeakValue = AppUtils.getIntPref(getContext(), 0, "paint_wand_leak");

        wandLeakButton = (Button) findViewById(R.id.button_popup_wand_leak);
        wandLeakPopupView = inflate(getContext(), R.layout.layout_popup_wand_leak, null);
        wandLeakSeekBar = (BrivoroSeekBar) wandLeakPopupView.findViewById(R.id.seek_option_wand_leak);
        wandLeakSeekBar.setIntValue(wandLeakValue);
        wandLeakSeekBar.setOnSeekBarChangeListener(new ToolMenuSeekListener(this, 5));
        PaintActivity.nSetWandLeak(MaterialUtils.mapCodeToFlag(wandLeakValue));
        wandLeakButton.setText(getContext().getString(R.string.leak_close) + "\n" + wandLeakValue);
        wandLeakButton.setOnClickListener(this);

        // Both popup layouts use the id radioGroup_expansion_type. Scoping each lookup to its own
        // popup view keeps the bucket and wand groups apart.
        wandExpansionTypeRadioGroup = (RadioGroup) wandExpansionPopupView.findViewById(R.id.radioGroup_expansion_type);
        wandExpansionTypeRadioGroup.setOnCheckedChangeListener(new ExpansionTypeChangeListener(this, 0));
        wandExpansionButton.setText(getContext().getString(R.string.expansion) + "\n" + 0 + " " + getContext().getString(R.string.px));
        wandExpansionButton.setOnClickListener(this);

        // Phones move the fill and select options into popups opened by their own buttons. Other
        // screens use the inline corner-round seek bars from the main layout. Either way, the
        // corner-round bars end up reporting to onProgressChanged.
        if (ScreenUtils.isPhone(getContext())) {
            fillOptionPopupView = inflate(getContext(),
                    R.layout.layout_popup_fill_option, null);
            selectOptionPopupView = inflate(getContext(),
                    R.layout.layout_popup_select_option, null);
            ((BrivoroSeekBar)fillOptionPopupView.findViewById(R.id.seek_option_fill_corner_round)).setSimpleOnSeekBarChangeListener(this);
            ((BrivoroSeekBar)selectOptionPopupView.findViewById(R.id.seek_option_select_corner_round)).setSimpleOnSeekBarChangeListener(this);
            findViewById(R.id.button_popup_fill_option).setOnClickListener(this);
            findViewById(R.id.button_popup_select_option).setOnClickListener(this);
        } else {
            ((BrivoroSeekBar)findViewById(R.id.seek_option_fill_corner_round)).setSimpleOnSeekBarChangeListener(this);
            ((BrivoroSeekBar)findViewById(R.id.seek_option_select_corner_round)).setSimpleOnSeekBarChangeListener(this);
        }
        // The window in use from here on. On non-phone screens it is created with null content,
        // which is safe only because every onClick popup case sets the content view before
        // showing.
        popupWindow = new PopupWindow(fillOptionPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Split width and height units are reset to 0 each time the menu is constructed.
        PaintActivity.nSetDivWidthUnit(0);
        PaintActivity.nSetDivHeightUnit(0);

        // One boolean preference is pushed into all six anti-aliasing setters, so brush, fill,
        // bucket, select, wand and select-pen share the same setting.
        boolean aaValue = AppUtils.getBooleanPref(getContext(), "pref_invalid_aa", false);
        PaintActivity.nSetBrushAA(aaValue);
        PaintActivity.nSetFillAA(aaValue);
        PaintActivity.nSetBucketAA(aaValue);
        PaintActivity.nSetSelectAA(aaValue);
        PaintActivity.nSetSelectWandAA(aaValue);
        PaintActivity.nSetSelectPenAA(aaValue);

        GoogleAnalytics analytics = BrivoroPaintApp.googleAnalytics;
        // Sets the default tool, snap and shape selections. Each check that changes a group fires
        // onCheckedChanged(RadioGroup), which returns at once unless listener has already been
        // set. Without a listener, these calls only fix the radio state that later tool switches
        // replay.
        toolRadioGroup.check(R.id.radioButton_tool_pen);
        snapRadioGroup.check(R.id.radioButton_snap_off);
        fillRadioGroup.check(R.id.radioButton_fill_rectangle);
        planeFigureRadioGroup.check(R.id.radioButton_draw_rect);
        gradationRadioGroup.check(R.id.radioButton_gradation_rectangle);
        gradationOptionRadioGroup.check(R.id.radioButton_gradation_option_front_back);
        selectRadioGroup.check(R.id.radioButton_select_rectangle);
        selectOptionRadioGroup.check(R.id.radioButton_select_option_off);
        wandOptionRadioGroup.check(R.id.radioButton_wand_option_off);
    }

    /**
     * Maps a radio button id to the ViewAnimator child that holds its detail options. The value -1
     * means the tool has no detail panel.
     */
    public static final ToolDetailIndexMap TOOL_DETAIL_INDEX_MAP = new ToolDetailIndexMap();
    /**
     * Maps radio button ids to the ToolType passed to onToolChanged.
     */
    public static final DialogSparseArray TOOL_TYPE_MAP = new DialogSparseArray();

    static {
        // Pen, eraser, select pen and select eraser share child 0. Pan, control and text use -1,
        // which hides the panel.
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_pen, 0);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_eraser, 0);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_lasso_eraser, 9);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_pan, -1);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_move, 1);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_fill, 2);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_bucket, 3);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_gradation, 4);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_select, 5);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_wand, 6);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_select_pen, 0);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_select_eraser, 0);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_split, 7);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_control, -1);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_text, -1);
        TOOL_DETAIL_INDEX_MAP.put(R.id.radioButton_tool_plane_figure, 8);

        // The fill, gradation, select and plane-figure tool buttons have no entry in
        // TOOL_TYPE_MAP. Their ToolType comes from the selected shape in their sub-group instead,
        // which is why they are missing from the final switch in onCheckedChanged.
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_pen, ToolType.PEN_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_eraser, ToolType.ERASER_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_lasso_eraser, ToolType.LASSO_ERASER_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_pan, ToolType.PAN_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_move, ToolType.MOVE_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_bucket, ToolType.BUCKET_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_wand, ToolType.SELECT_WAND_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_select_pen, ToolType.SELECT_PEN_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_select_eraser, ToolType.SELECT_ERASER_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_split, ToolType.DIV_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_control, ToolType.CONTROL_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_tool_text, ToolType.TEXT_TOOL);

        // Shape ids within the compound tools' sub-groups, mapped to the specific ToolType each
        // shape represents.
        TOOL_TYPE_MAP.put(R.id.radioButton_fill_rectangle, ToolType.FILL_RECT_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_fill_ellipse, ToolType.FILL_ELLIPSE_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_fill_polygon, ToolType.FILL_POLYGON_TOOL);

        TOOL_TYPE_MAP.put(R.id.radioButton_gradation_rectangle, ToolType.GRAD_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_gradation_circle, ToolType.GRAD_CIRCLE_TOOL);

        TOOL_TYPE_MAP.put(R.id.radioButton_select_rectangle, ToolType.SELECT_RECT_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_select_ellipse, ToolType.SELECT_ELLIPSE_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_select_polygon, ToolType.SELECT_POLYGON_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_select_rope, ToolType.SELECT_ROPE_TOOL);

        TOOL_TYPE_MAP.put(R.id.radioButton_draw_line, ToolType.DRAW_LINE_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_draw_polyline, ToolType.DRAW_POLYLINE_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_draw_polygon, ToolType.DRAW_POLYGON_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_draw_rect, ToolType.DRAW_RECT_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_draw_ellipse, ToolType.DRAW_ELLIPSE_TOOL);
        TOOL_TYPE_MAP.put(R.id.radioButton_draw_curve, ToolType.DRAW_CURVE_TOOL);
    }

    /**
     * 選択中のツールのIDを取得する
     *
     * @return 選択中のツールのID
     */
    public int getActiveToolId() {
        // RadioGroup returns -1 when no button in the group is checked.
        return toolRadioGroup.getCheckedRadioButtonId();
    }

    /**
     * Like getActiveToolId, these return the checked id of the select and wand option groups, or
     * -1 when nothing is checked.
     */
    public int getActiveSelectOptionId() {
        return selectOptionRadioGroup.getCheckedRadioButtonId();
    }

    public int getActiveWandOptionId() {
        return wandOptionRadioGroup.getCheckedRadioButtonId();
    }

    /**
     * Appends the engine's snap count to a menu title and greys the item out when there is nothing
     * to act on.
     */
    public static void updateSnapMenuItem(MenuItem item) {
        int snapZ = PaintActivity.nGetSnapCount();
        // A title T becomes "T (3)" when nGetSnapCount returns 3.
        item.setTitle(item.getTitle() + " (" + snapZ + ")");

        if (snapZ == 0) {
            disableMenuItem(item);
        }
    }

    /**
     * Disables the item and recolours its whole title with a translucent foreground span. The text
     * stays visible but looks inactive.
     */
    public static void disableMenuItem(MenuItem item) {
        CharSequence itemTitle = item.getTitle();
        SpannableString spanString = new SpannableString(itemTitle);
        spanString.setSpan(new ForegroundColorSpan(0x33FFFFFF), 0, spanString.length(), ViewUtils.DEFAULT_FLAGS);
        item.setEnabled(false);
        item.setTitle(spanString);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unlike the radio handler, this handler does not check listener. Check box changes reach
        // the engine even before setListener, which is why the constructor's setChecked(true) on
        // the lasso box takes effect.
        switch (buttonView.getId()) {
            case R.id.check_option_lasso_eraser_all_layers:
                PaintActivity.nSetLassoEraserAllLayers(isChecked);
                break;

            case R.id.check_option_move_tapsel:
                PaintActivity.nSetMoveActive(isChecked);
                break;
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // With no listener set, nothing below runs: no engine calls, no icon changes and no detail
        // panel update.
        ToolActionListener toolActionListener = listener;
        if (toolActionListener == null) return;

        // First pass: any snap choice asks the callbacks to restore the tool after a snap change,
        // before the snap mode itself is set below.
        switch (checkedId) {
            case R.id.radioButton_snap_off:
            case R.id.radioButton_snap_para:
            case R.id.radioButton_snap_xy:
            case R.id.radioButton_snap_radial:
            case R.id.radioButton_snap_four:
            case R.id.radioButton_snap_curve:
                ((PaintFragmentCallbacks) toolActionListener).restoreToolAfterSnap();
                break;
        }

        // Second pass, for the compound tools only. If quick mask is on, it is turned off, and the
        // selection outline is redrawn at the canvas size when a selection exists. The detail
        // panel is then switched before the third pass replays the shape.
        switch (checkedId) {
            case R.id.radioButton_tool_fill:
            case R.id.radioButton_tool_select:
            case R.id.radioButton_tool_plane_figure:
            case R.id.radioButton_tool_gradation:
                if (PaintActivity.nQuickMask()) {
                    PaintActivity.nSetQuickMask(false);
                    if (PaintActivity.nSelectExists()) {
                        PaintActivity.nRefreshAnts(PaintActivity.nWidth(), PaintActivity.nHeight());
                    }
                }
                updateDetailOption(checkedId);
                break;
        }

        // Third pass: the engine settings for each id. Snap ids map off to 0, para to 1, xy to 2,
        // radial to 3, four to 4 and curve to 5, the same numbers applySnapMode uses.
        switch (checkedId) {
            case R.id.radioButton_snap_curve:
                // A snap choice is applied to the engine only while pen, eraser, select pen or
                // select eraser is active. Otherwise it stays as radio state until applySnapMode
                // reads it.
                if (penRadioButton.isChecked()
                        || eraserRadioButton.isChecked()
                        || selectPenRadioButton.isChecked()
                        || selectEraserRadioButton.isChecked()) {
                    PaintActivity.nSetSnapMode(5);
                    ((PaintFragmentCallbacks) listener).refreshCanvas();
                }
                break;

            case R.id.radioButton_snap_four:
                if (penRadioButton.isChecked()
                        || eraserRadioButton.isChecked()
                        || selectPenRadioButton.isChecked()
                        || selectEraserRadioButton.isChecked()) {
                    PaintActivity.nSetSnapMode(4);
                    ((PaintFragmentCallbacks) listener).refreshCanvas();
                }
                break;

            case R.id.radioButton_snap_para:
                if (penRadioButton.isChecked()
                        || eraserRadioButton.isChecked()
                        || selectPenRadioButton.isChecked()
                        || selectEraserRadioButton.isChecked()) {
                    PaintActivity.nSetSnapMode(1);
                    ((PaintFragmentCallbacks) listener).refreshCanvas();
                }
                break;

            case R.id.radioButton_snap_off:
                if (penRadioButton.isChecked()
                        || eraserRadioButton.isChecked()
                        || selectPenRadioButton.isChecked()
                        || selectEraserRadioButton.isChecked()) {
                    PaintActivity.nSetSnapMode(0);
                    ((PaintFragmentCallbacks) listener).refreshCanvas();
                }
                break;

            case R.id.radioButton_snap_radial:
                if (penRadioButton.isChecked()
                        || eraserRadioButton.isChecked()
                        || selectPenRadioButton.isChecked()
                        || selectEraserRadioButton.isChecked()) {
                    PaintActivity.nSetSnapMode(3);
                    ((PaintFragmentCallbacks) listener).refreshCanvas();
                }
                break;

            case R.id.radioButton_snap_xy:
                if (penRadioButton.isChecked()
                        || eraserRadioButton.isChecked()
                        || selectPenRadioButton.isChecked()
                        || selectEraserRadioButton.isChecked()) {
                    PaintActivity.nSetSnapMode(2);
                    ((PaintFragmentCallbacks) listener).refreshCanvas();
                }
                break;

            // Pen and eraser both set tool 0 with plane figure 0. The plane-figure shapes below
            // also use tool 0, so resetting the figure here is what returns freehand drawing.
            case R.id.radioButton_tool_pen:
                PaintActivity.nSetTool(0);
                PaintActivity.nSetPlaneFigure(0);
                // Plane figure forces snap mode 0. applySnapMode then restores the snap group's
                // choice. For example, with radial checked, picking plane figure and then pen ends
                // with nSetSnapMode(3).
                applySnapMode();
                break;
            case R.id.radioButton_tool_eraser:
                PaintActivity.nSetTool(0);
                PaintActivity.nSetPlaneFigure(0);
                applySnapMode();
                break;

            case R.id.radioButton_tool_lasso_eraser:
                PaintActivity.nSetTool(10);
                break;

            case R.id.radioButton_tool_move:
                PaintActivity.nSetTool(2);
                break;

            case R.id.radioButton_tool_bucket:
                PaintActivity.nSetTool(4);
                break;

            case R.id.radioButton_tool_fill:
                PaintActivity.nSetTool(3);
                // Replays the fill group's current shape so its case below runs now that
                // fillRadioButton is checked. Without this replay, switching to fill would leave
                // the engine's fill mode and the tool icon unchanged. If the group had nothing
                // checked, the id would be -1 and no case would match.
                onCheckedChanged(fillRadioGroup, fillRadioGroup.getCheckedRadioButtonId());
                break;

            case R.id.radioButton_tool_gradation:
                PaintActivity.nSetTool(5);
                onCheckedChanged(gradationRadioGroup, gradationRadioGroup.getCheckedRadioButtonId());
                break;

            case R.id.radioButton_tool_select:
                PaintActivity.nSetTool(6);
                onCheckedChanged(selectRadioGroup, selectRadioGroup.getCheckedRadioButtonId());
                break;

            // Plane figure sets no tool number itself. The replayed shape case sets tool 0 and a
            // figure from 1 to 6.
            case R.id.radioButton_tool_plane_figure:
                PaintActivity.nSetSnapMode(0);
                onCheckedChanged(planeFigureRadioGroup, planeFigureRadioGroup.getCheckedRadioButtonId());
                break;

            case R.id.radioButton_tool_split:
                PaintActivity.nSetTool(7);
                break;

            case R.id.radioButton_tool_control:
                PaintActivity.nSetTool(8);
                break;

            case R.id.radioButton_tool_text:
                PaintActivity.nSetTool(9);
                break;

            // Select pen and select eraser both use tool 6 with select mode 3 and turn quick mask
            // on. They differ in brush mode (0 or 5) and quick mask mode (0 or 1). The final pass
            // does not clear quick mask for these two ids.
            case R.id.radioButton_tool_select_pen:
                PaintActivity.nSetBrushMode(0);
                PaintActivity.nSetTool(6);
                PaintActivity.nSetSelectMode(3);
                PaintActivity.nSetQuickMask(true);
                PaintActivity.nSetQuickMaskMode(0);
                applySnapMode();
                break;

            case R.id.radioButton_tool_select_eraser:
                PaintActivity.nSetBrushMode(5);
                PaintActivity.nSetTool(6);
                PaintActivity.nSetSelectMode(3);
                PaintActivity.nSetQuickMask(true);
                PaintActivity.nSetQuickMaskMode(1);
                applySnapMode();
                break;

            // Wand shares tool 6 with the other selection tools and is told apart by select mode
            // 2.
            case R.id.radioButton_tool_wand:
                PaintActivity.nSetTool(6);
                PaintActivity.nSetSelectMode(2);
                break;

            // Each shape case changes the engine only while its parent tool button is checked. For
            // example, choosing ellipse while the pen is active only changes the radio state. A
            // later tap on fill then sets tool 3, replays fill_ellipse, sets the ellipse icon and
            // fill mode 1, and reports FILL_ELLIPSE_TOOL.
            case R.id.radioButton_fill_rectangle:
                if (fillRadioButton.isChecked()) {
                    fillRadioButton.setButtonDrawable(R.drawable.ic_tool_fill_rect);
                    PaintActivity.nSetFillMode(0);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.FILL_RECT_TOOL);
                }
                break;

            case R.id.radioButton_fill_ellipse:
                if (fillRadioButton.isChecked()) {
                    fillRadioButton.setButtonDrawable(R.drawable.ic_tool_fill_ellipse);
                    PaintActivity.nSetFillMode(1);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.FILL_ELLIPSE_TOOL);
                }
                break;

            case R.id.radioButton_fill_polygon:
                if (fillRadioButton.isChecked()) {
                    fillRadioButton.setButtonDrawable(R.drawable.ic_tool_fill_polygon);
                    PaintActivity.nSetFillMode(2);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.FILL_POLYGON_TOOL);
                }
                break;

            case R.id.radioButton_gradation_rectangle:
                if (gradationRadioButton.isChecked()) {
                    gradationRadioButton.setButtonDrawable(R.drawable.ic_tool_gradation_line);
                    PaintActivity.nSetGradMode(0);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.GRAD_TOOL);
                }
                break;

            case R.id.radioButton_gradation_circle:
                if (gradationRadioButton.isChecked()) {
                    gradationRadioButton.setButtonDrawable(R.drawable.ic_tool_gradation_circle);
                    PaintActivity.nSetGradMode(1);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.GRAD_CIRCLE_TOOL);
                }
                break;

            // Gradation fill options have no guard and reach the engine at once: front_back sends
            // 0, front sends 1.
            case R.id.radioButton_gradation_option_front_back:
                PaintActivity.nSetGradFill(0);
                break;

            case R.id.radioButton_gradation_option_front:
                PaintActivity.nSetGradFill(1);
                break;

            // Select shapes map rectangle to mode 0, rope to 1, ellipse to 4 and polygon to 5.
            // These numbers sit alongside wand's 2 and the select pen's 3 in the same setter.
            case R.id.radioButton_select_rectangle:
                if (selectRadioButton.isChecked()) {
                    selectRadioButton.setButtonDrawable(R.drawable.ic_tool_select_rect);
                    PaintActivity.nSetSelectMode(0);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.SELECT_RECT_TOOL);
                }
                break;

            case R.id.radioButton_select_ellipse:
                if (selectRadioButton.isChecked()) {
                    selectRadioButton.setButtonDrawable(R.drawable.ic_tool_select_ellipse);
                    PaintActivity.nSetSelectMode(4);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.SELECT_ELLIPSE_TOOL);
                }
                break;

            case R.id.radioButton_select_polygon:
                if (selectRadioButton.isChecked()) {
                    selectRadioButton.setButtonDrawable(R.drawable.ic_tool_select_polygon);
                    PaintActivity.nSetSelectMode(5);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.SELECT_POLYGON_TOOL);
                }
                break;

            case R.id.radioButton_select_rope:
                if (selectRadioButton.isChecked()) {
                    selectRadioButton.setButtonDrawable(R.drawable.ic_tool_select_rope);
                    PaintActivity.nSetSelectMode(1);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.SELECT_ROPE_TOOL);
                }
                break;

            // Each plane-figure shape sets tool 0, its figure number and the tool icon, then
            // reports its ToolType.
            case R.id.radioButton_draw_line:
                if (planeFigureRadioButton.isChecked()) {
                    PaintActivity.nSetTool(0);
                    PaintActivity.nSetPlaneFigure(1);
                    planeFigureRadioButton.setButtonDrawable(R.drawable.ic_tool_draw_straight_line);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.DRAW_LINE_TOOL);
                }
                break;

            case R.id.radioButton_draw_polyline:
                if (planeFigureRadioButton.isChecked()) {
                    PaintActivity.nSetTool(0);
                    PaintActivity.nSetPlaneFigure(2);
                    planeFigureRadioButton.setButtonDrawable(R.drawable.ic_tool_draw_polygonal_line);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.DRAW_POLYLINE_TOOL);
                }
                break;

            case R.id.radioButton_draw_polygon:
                if (planeFigureRadioButton.isChecked()) {
                    PaintActivity.nSetTool(0);
                    PaintActivity.nSetPlaneFigure(3);
                    planeFigureRadioButton.setButtonDrawable(R.drawable.ic_tool_draw_polygon);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.DRAW_POLYGON_TOOL);
                }
                break;

            case R.id.radioButton_draw_rect:
                if (planeFigureRadioButton.isChecked()) {
                    PaintActivity.nSetTool(0);
                    PaintActivity.nSetPlaneFigure(4);
                    planeFigureRadioButton.setButtonDrawable(R.drawable.ic_tool_draw_rect);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.DRAW_RECT_TOOL);
                }
                break;

            case R.id.radioButton_draw_ellipse:
                if (planeFigureRadioButton.isChecked()) {
                    PaintActivity.nSetTool(0);
                    PaintActivity.nSetPlaneFigure(5);
                    planeFigureRadioButton.setButtonDrawable(R.drawable.ic_tool_draw_circle);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.DRAW_ELLIPSE_TOOL);
                }
                break;

            case R.id.radioButton_draw_curve:
                if (planeFigureRadioButton.isChecked()) {
                    PaintActivity.nSetTool(0);
                    PaintActivity.nSetPlaneFigure(6);
                    planeFigureRadioButton.setButtonDrawable(R.drawable.ic_tool_draw_curve_line);
                    ((PaintFragmentCallbacks) listener).onToolChanged(ToolType.DRAW_CURVE_TOOL);
                }
                break;
        }

        // Fourth pass, for tools that have a TOOL_TYPE_MAP entry. Quick mask is cleared, the
        // mapped ToolType is reported, and the detail panel is updated. The return skips nothing
        // further. It only marks these cases as finished.
        switch (checkedId) {
            case R.id.radioButton_tool_pen:
            case R.id.radioButton_tool_eraser:
            case R.id.radioButton_tool_lasso_eraser:
            case R.id.radioButton_tool_move:
            case R.id.radioButton_tool_bucket:
            case R.id.radioButton_tool_wand:
            case R.id.radioButton_tool_split:
            case R.id.radioButton_tool_control:
            case R.id.radioButton_tool_text:
            case R.id.radioButton_tool_pan:
                if (PaintActivity.nQuickMask()) {
                    PaintActivity.nSetQuickMask(false);
                    if (PaintActivity.nSelectExists()) {
                        PaintActivity.nRefreshAnts(PaintActivity.nWidth(), PaintActivity.nHeight());
                    }
                }
                ((PaintFragmentCallbacks) toolActionListener).onToolChanged((ToolType) TOOL_TYPE_MAP.get(checkedId));
                updateDetailOption(checkedId);
                return;
            // These two report their ToolType without clearing quick mask, which keeps the quick
            // mask the third pass just turned on.
            case R.id.radioButton_tool_select_pen:
            case R.id.radioButton_tool_select_eraser:
                ((PaintFragmentCallbacks) toolActionListener).onToolChanged((ToolType) TOOL_TYPE_MAP.get(checkedId));
                updateDetailOption(checkedId);
                return;
            // Shape, snap and option ids end here, because their notifications, if any, came from
            // the third pass.
            default:
                break;
        }
    }

    /**
     * Shows or hides the detail-option animator and its border together, using
     * TOOL_DETAIL_INDEX_MAP.
     */
    public final void updateDetailOption(int checkedId) {
        ViewAnimator animator = (ViewAnimator) findViewById(R.id.animator_detail_option);
        View border = findViewById(R.id.detailoption_border);

        // For example, fill maps to 2, so child 2 is displayed, while pan maps to -1 and both
        // views become GONE.
        int index = TOOL_DETAIL_INDEX_MAP.get(checkedId);
        if (index == -1) {
            animator.setVisibility(View.GONE);
            border.setVisibility(View.GONE);

        } else {
            animator.setVisibility(View.VISIBLE);
            border.setVisibility(View.VISIBLE);

            animator.setDisplayedChild(index);
        }
    }

    /**
     * フローティングボタンに対応するツールを選択する
     *
     * @param buttonId フローティングボタンのID
     */
    public final void checkToolForFloatingButton(int buttonId) {
        // Checking a button in the tool group runs the normal tool-switch path in
        // onCheckedChanged. Unknown ids are ignored.
        switch (buttonId) {
            case R.id.button_floating_tool_eraser:
                toolRadioGroup.check(R.id.radioButton_tool_eraser);
                break;
            case R.id.button_floating_tool_palm:
                toolRadioGroup.check(R.id.radioButton_tool_pan);
                break;
            case R.id.button_floating_tool_pen:
                toolRadioGroup.check(R.id.radioButton_tool_pen);
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        // Every popup case swaps its view into the one shared window and anchors it below the
        // button that was tapped. After the switch, the canvas is refreshed.
        PopupWindow pop = popupWindow;
        switch (v.getId()) {
            case R.id.button_popup_brush_hand_blur:
                pop.setContentView(handBlurPopupView);
                pop.showAsDropDown(findViewById(R.id.button_popup_brush_hand_blur));
                break;
            case R.id.button_popup_bucket_expansion:
                pop.setContentView(bucketExpansionPopupView);
                pop.showAsDropDown(findViewById(R.id.button_popup_bucket_expansion));
                break;
            case R.id.button_popup_bucket_leak:
                pop.setContentView(bucketLeakPopupView);
                pop.showAsDropDown(findViewById(R.id.button_popup_bucket_leak));
                break;
            case R.id.button_popup_wand_expansion:
                pop.setContentView(wandExpansionPopupView);
                pop.showAsDropDown(findViewById(R.id.button_popup_wand_expansion));
                break;
            case R.id.button_popup_wand_leak:
                pop.setContentView(wandLeakPopupView);
                pop.showAsDropDown(findViewById(R.id.button_popup_wand_leak));
                break;
            case R.id.button_popup_fill_option:
                pop.setContentView(fillOptionPopupView);
                pop.showAsDropDown(findViewById(R.id.button_popup_fill_option));
                break;

            case R.id.button_popup_select_option:
                pop.setContentView(selectOptionPopupView);
                pop.showAsDropDown(findViewById(R.id.button_popup_select_option));
                break;

            // Builds a fresh snap PopupMenu on each tap and adjusts its items by position before
            // showing it.
            case R.id.button_snap_menu:
                PopupMenu snapMenu = new PopupMenu(getContext(), v);
                snapMenu.getMenuInflater().inflate(R.menu.popup_snap_menu, snapMenu.getMenu());

                // Items 2 and 3 get the snap count in their titles and are disabled when the count
                // is 0.
                updateSnapMenuItem(snapMenu.getMenu().getItem(2));
                updateSnapMenuItem(snapMenu.getMenu().getItem(3));

                // Items 0 and 1 are disabled when the engine's snap mode is 0 or 2.
                int snapM = PaintActivity.nGetSnapMode();
                if (snapM == 0 // OFF
                        || snapM == 2) {
                    disableMenuItem(snapMenu.getMenu().getItem(0));
                    disableMenuItem(snapMenu.getMenu().getItem(1));
                }

                snapMenu.show();

                snapMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, 4));
                snapMenu.setOnDismissListener(new MenuDismissListener(10));

                ((PaintFragmentCallbacks) listener).refreshCanvas();
                // Returns after its own refresh, so the refresh at the end of onClick does not run
                // a second time for this button.
                return;

            // Only a non-null listener can open the auto-split dialog. It is shown through the
            // callbacks' fragment.
            case R.id.button_split_koma: {
                ToolActionListener toolActionListener = listener;
                if (toolActionListener != null) {
                    PaintFragmentCallbacks callbacks = (PaintFragmentCallbacks) toolActionListener;
                    AutoSplitDialogFragment fragment = new AutoSplitDialogFragment();
                    callbacks.fragment.showDialog(fragment);
                }
                break;
            }
        }

        ((PaintFragmentCallbacks) listener).refreshCanvas();
    }

    /**
     * Pushes the gradation shape and fill option to the engine from the current radio states, but
     * only while gradation is the active tool. It uses the same 0/1 values as the matching cases
     * in onCheckedChanged.
     */
    public final void updateGradationOptions() {
        if (getActiveToolId() != R.id.radioButton_tool_gradation) return;

        if (((RadioButton) findViewById(R.id.radioButton_gradation_rectangle)).isChecked()) {
            PaintActivity.nSetGradMode(0);
        } else {
            PaintActivity.nSetGradMode(1);
        }

        if (((RadioButton) findViewById(R.id.radioButton_gradation_option_front_back)).isChecked()) {
            PaintActivity.nSetGradFill(0);
        } else {
            PaintActivity.nSetGradFill(1);
        }
    }

    /**
     * ツール操作の通知先リスナーを設定する
     *
     * @param listener    リスナー
     */
    public void setListener(ToolActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Saves the three seek values that the constructor restores, each under the key it reads:
        // hand blur, bucket leak and wand leak.
        AppUtils.setIntPref(getContext().getApplicationContext(), handBlurSeekBar.getIntValue(), "paint_hand_blur");
        AppUtils.setIntPref(getContext().getApplicationContext(), bucketLeakSeekBar.getIntValue(), "paint_bucket_leak");
        AppUtils.setIntPref(getContext().getApplicationContext(), wandLeakSeekBar.getIntValue(), "paint_wand_leak");
        // Called after the values are saved, while the seek bars are still readable.
        super.onDetachedFromWindow();
    }

    @Override
    public final void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
        // Only the seek bars registered with setSimpleOnSeekBarChangeListener arrive here.
        // fromUser is not checked, so changes made in code are forwarded too.
        switch (seekBar.getId()) {
            case R.id.seek_option_fill_clarity:
                // Scales 0–100 to an alpha of 0–255. For example, 50 gives 127.5, which rounds to
                // 128, and 100 gives 255.
                PaintActivity.nSetFillAlpha(Math.round(255 * progress / 100f));
                break;

            case R.id.seek_option_fill_corner_round:
                // Progress 0 turns rounding off. Progress 25, for example, turns it on with a
                // factor of 0.25.
                PaintActivity.nSetFillRound(progress > 0, (float)progress / 100);
                break;

            case R.id.seek_option_select_corner_round:
                PaintActivity.nSetSelectRound(progress > 0, (float)progress / 100);
                break;

            case R.id.seek_option_split_margin_side:
                // Margins are passed as raw seek progress, with no scaling.
                PaintActivity.nSetDivWidthMargin(progress);
                break;
            case R.id.seek_option_split_margin_lengthwise:
                PaintActivity.nSetDivHeightMargin(progress);
                break;
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is passed unchanged as the engine's type index.
        switch (parent.getId()) {
            case R.id.spin_option_bucket_target:
                PaintActivity.nSetFillBucketType(position);
                break;

            case R.id.spin_option_wand_figure_type:
                PaintActivity.nSetSelectWandType(position);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Re-applies the snap group's choice only when the engine's snap mode is 0. A nonzero mode is
     * left as it is. An unchecked group (-1) falls to the default case and sets 0.
     */
    public final void applySnapMode() {
        if (PaintActivity.nGetSnapMode() != 0) return;

        switch (snapRadioGroup.getCheckedRadioButtonId()) {
            case R.id.radioButton_snap_off:
            default:
                PaintActivity.nSetSnapMode(0);
                break;

            case R.id.radioButton_snap_para:
                PaintActivity.nSetSnapMode(1);
                break;

            case R.id.radioButton_snap_xy:
                PaintActivity.nSetSnapMode(2);
                break;

            case R.id.radioButton_snap_radial:
                PaintActivity.nSetSnapMode(3);
                break;

            case R.id.radioButton_snap_four:
                PaintActivity.nSetSnapMode(4);
                break;

            case R.id.radioButton_snap_curve:
                PaintActivity.nSetSnapMode(5);
                break;
        }
    }

    @Override
    public View[] getShouldTransparentChildViews() {
        // Returns an empty array, so this menu reports no child views for transparency handling.
        return new View[0];
    }
}
