/*
 * A view switcher for the paint screen that shows one page of controls at a time: layer transform,
 * material paste, lineart extraction, layer alpha and blend, a filter list with a settings page
 * per filter, and canvas comments. The constructor inflates the layout and wires every button to
 * onClick. It also wires every slider, spinner and checkbox to a small listener object that
 * carries this panel and an integer code. It then builds the noise presets and the tone curve
 * controller, and reads which filters are locked from FileUtils. Apply and cancel handlers call
 * static PaintActivity methods and then report to the listener, which every handler casts to
 * BillingPurchaseCallback, so setListener must be given that type before the buttons are used. Comment
 * data lives in the shared AnnotationsRepository.instance; refreshComments redraws from it and sends a read
 * mark, and the send button posts a new comment through ApiRequestTask with a Jackson-serialised
 * body.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.adapter.CommentAdapter;


import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.Viewport;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiClient;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.TransformParseListener;
import com.brivoro.android.paint.tablet.ui.dialog.ItemActionListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.drive.api.json.annotations.comments.create.request.AnnotationsCommentsCreateRequest;
import com.brivoro.drive.api.json.annotations.comments.create.request.AnnotationsCommentsCreateRequestBody;
import com.brivoro.drive.api.json.annotations.comments.create.response.AnnotationsCommentsCreateResponse;
import com.brivoro.drive.api.json.annotations.mark.request.AnnotationsMarkRequest;
import com.brivoro.drive.api.json.annotations.mark.request.AnnotationsMarkRequestBody;
import com.brivoro.drive.api.json.annotations.mark.response.AnnotationsMarkResponse;
import com.brivoro.drive.api.json.resources.Annotation;
import com.brivoro.drive.api.json.resources.RelatedUser;

import annotation.AnnotationApiCallback;
import annotation.AnnotationsRepository;
import annotation.PaintDocumentController;

import app.paint.listeners.PanelFragment;
import app.paint.listeners.AnnotationDeleteListener;
import app.paint.listeners.AnnotationToggleListener;
import app.paint.listeners.CurveTouchListener;
import app.paint.listeners.FilterPreviewTask;
import app.paint.listeners.GaussFilterTask;
import app.paint.listeners.MaterialPasteTask;
import app.paint.listeners.PanelSeekListener;
import app.paint.listeners.SoftInputFocusListener;
import app.paint.listeners.SpinnerItemListener;

import image.curves.Channel;
import image.curves.CurveDeleteRunnable;
import image.curves.CurveManager;
import image.curves.ToneCurve;
import com.brivoro.android.paint.tablet.model.curve.CatmullRomSplineCurveGenerator;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.PointsGraphSeries;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Panel hosting the filter, transform, material and comment controls of the paint screen.
 */
public class BreakingPanel extends ViewAnimator implements View.OnClickListener, ItemActionListener {

    /**
     * Colour of the inflated layout's background, read once in the constructor. setDisplayedChild
     * restores it on every page change, and the tone curve control strip is painted with it so
     * that strip stays opaque when page 11 turns the panel background transparent.
     */
    public final int defaultBackgroundColor;

    /**
     * Set through setAddLayer. When the lineart cancel button is pressed outside the filter list,
     * a true value makes the panel delete the current layer. Both lineart cancel and lineart apply
     * reset it to false, so a layer is deleted at most once.
     */
    public boolean addLayer = false;
    /**
     * When true, cancelling a filter or lineart page returns to child 10 and asks the listener for
     * a preview. When false, the cancel closes the panel instead and resets the hue, mosaic and
     * gauss sliders.
     */
    public boolean filterList = false;

    /**
     * Every use casts this to BillingPurchaseCallback, so any other implementation throws
     * ClassCastException. onClick does nothing at all while it is null.
     */
    public PanelFragment listener;

    public Fragment fragment;

    /**
     * A value of 0 means nothing was picked in the filter list. Codes
     * 13 and 14 send a picked colour to the wagara or noise swatches in onItemRemoved, and the
     * layer list apply button switches on its ordinal.
     */
    public int filterMode;

    public final LinearLayout previewNoneLayout;
    public final LinearLayout previewHsvLayout;
    public final LinearLayout previewGaussianLayout;
    public final LinearLayout previewMosaicLayout;
    public final LinearLayout previewToneCurveLayout;
    public final LinearLayout previewMonochromeLayout;
    public final LinearLayout previewLineartLayout;
    public final LinearLayout previewColorInverseLayout;
    public final LinearLayout previewChromaticLayout;
    public final LinearLayout previewUnsharpLayout;
    public final LinearLayout previewMotionBlurLayout;
    public final LinearLayout previewLensBlurLayout;
    public final LinearLayout previewWagaraLayout;
    public final LinearLayout previewCustomNoiseLayout;

    public BrivoroSeekBar hueHSeekBar;
    public BrivoroSeekBar hueSSeekBar;
    public BrivoroSeekBar hueVSeekBar;
    public BrivoroSeekBar gaussSeekBar;
    public BrivoroSeekBar mosaicSeekBar;
    public final ImageView previewNoneImage;
    public final ImageView previewHsvImage;
    public final ImageView previewGaussianImage;
    public final ImageView previewMosaicImage;
    public final ImageView previewMonochromeImage;
    public final ImageView previewLineartImage;
    public final ImageView previewColorInverseImage;
    public final ImageView previewToneCurveImage;
    public final ImageView previewToneCurveLockImage;
    public final CustomImageButton previewToneCurveButton;
    public final ImageView previewChromaticImage;
    public final ImageView previewChromaticLockImage;
    public final ImageView previewUnsharpImage;
    public final ImageView previewUnsharpLockImage;
    public final ImageView previewMotionBlurImage;
    public final ImageView previewMotionBlurLockImage;
    public final ImageView previewLensBlurImage;
    public final ImageView previewLensBlurLockImage;
    public final ImageView previewWagaraImage;
    public final ImageView previewWagaraLockImage;
    public final ImageView previewCustomNoiseImage;
    public final ImageView previewCustomNoiseLockImage;

    public final ListView commentListView;
    public final ViewAnimator commentViewAnimator;

    public final CommentAdapter commentAdapter;
    public final Button commentSendButton;
    public final CheckBox commentCompleteCheckBox;
    public final CheckBox transformParseCheckBox;
    public final TextView transformLinkText;
    public final CheckBox transformLinkVerticalCheckBox;
    public final CheckBox transformLinkHorizontalCheckBox;
    public final EditText commentEditText;

    public final GraphView toneCurveGraph;
    public final RadioGroup toneElementGroup;

    public final Spinner wagaraListSpinner;
    public final BrivoroSeekBar wagaraSizeSeekBar;
    public final BrivoroSeekBar wagaraAngleSeekBar;
    public final BrivoroSeekBar wagaraDensitySeekBar;
    public final CheckBox wagaraAntiAliasCheckBox;
    public final View wagaraForeColorView;
    public final View wagaraBgColorView;

    /**
     * Maps a preset display name to its TPerlinInfo and is filled in the constructor. Lookups go
     * by the shown name, so the spinner strings must be built from the same string resources, and
     * two presets with equal translated names would share one entry.
     */
    public final HashMap noisePresets;
    public final Spinner noisePresetSpinner;
    public final BrivoroSeekBar noiseXSeekBar;
    public final BrivoroSeekBar noiseYSeekBar;
    public final BrivoroSeekBar noiseRotateSeekBar;
    public final BrivoroSeekBar noiseOctaveSeekBar;
    public final BrivoroSeekBar noisePersistenceSeekBar;
    public final BrivoroSeekBar noiseCutoffSeekBar;
    public final BrivoroSeekBar noiseGammaSeekBar;
    public final BrivoroSeekBar noiseOffsetSeekBar;
    public final BrivoroSeekBar noiseVariationSeekBar;

    public final View noiseColor1View;
    public final View noiseColor2View;

    public final LinearLayout noiseDetailLayout;
    public final Button noiseDetailButton;

    public final BrivoroSeekBar noiseLayerOpacitySeekBar;
    public final Spinner noiseLayerBlendSpinner;

    /**
     * Wagara colours sent in the apply values as the fifth and sixth entries. foreColorSelected
     * decides which of the two onItemRemoved replaces.
     */
    public int bgColor;
    public int foreColor;

    /**
     * While false, picking a noise colour moves the preset spinner back to entry 0, because the
     * colours no longer match the chosen preset.
     */
    public boolean keepPresetSelection;
    public boolean foreColorSelected;

    /**
     * Custom noise colours copied into TPerlinInfo color1 and color2 when the noise filter is
     * applied. color1Selected decides which one onItemRemoved replaces.
     */
    public int color1;
    public int color2;

    public final Spinner blendPreviewSpinner;

    /**
     * Holds one ToneCurve per Channel. buildLookupTable supplies the R, G and B arrays used for
     * both the tone preview and the apply call.
     */
    public final CurveManager toneCurveController;

    public final BrivoroSeekBar materialSizeSeekBar;
    public final BrivoroSeekBar materialAngleSeekBar;
    public final BrivoroSeekBar addPictureMaterialSizeSeekBar;
    public final BrivoroSeekBar addPictureMaterialAngleSeekBar;

    public final BrivoroSeekBar lineartShadowSeekBar;
    public final BrivoroSeekBar lineartHalftoneSeekBar;
    public final BrivoroSeekBar lineartHighlightSeekBar;

    public final BrivoroSeekBar layerAlphaPreviewSeekBar;

    public final BrivoroSeekBar chromaticXSeekBar;
    public final BrivoroSeekBar chromaticYSeekBar;

    public final BrivoroSeekBar unsharpMaskRadiusSeekBar;
    public final BrivoroSeekBar unsharpMaskAmountSeekBar;

    public final BrivoroSeekBar motionBlurStrengthSeekBar;
    public final BrivoroSeekBar motionBlurAngleSeekBar;
    public final ImageView motionBlurAngleImage;

    public final BrivoroSeekBar lensBlurRadiusSeekBar;
    public final BrivoroSeekBar lensBlurBrightnessSeekBar;

    public static final int DEFAULT_VALUE;
    /**
     * Layer alpha and blend that the custom noise cancel writes back to the active layer. This
     * class only reads them.
     */
    public int layerAlphaOriginal;
    public int layerBlendOriginal;
    public boolean color1Selected;
    public boolean unusedFlag;
    /**
     * Set by startPreviewTask and never cleared in this class. While it is non-null, that method
     * starts no further preview task.
     */
    public FilterPreviewTask runningTask;

    /**
     * Builds the whole panel. Every lookup below needs the layout attached first, and every final
     * widget field must be assigned here before updateFilterLocks dereferences them.
     */
    public BreakingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the panel layout to this view. It must run before any findViewById below, or
        // every lookup returns null.
        inflate(getContext(), R.layout.layout_breaking_panel, this);
        // The cast assumes the layout gives this view a plain colour background. Any other
        // drawable throws ClassCastException here, and a missing background throws
        // NullPointerException.
        defaultBackgroundColor = ((ColorDrawable) getBackground()).getColor();

        // ViewAnimator hides the pages that are not displayed, and with this set to false those
        // hidden pages are not measured. The panel therefore sizes itself to the current page
        // rather than the largest one.
        setMeasureAllChildren(false);
        // Only an in-animation is set, so the new page fades in while the old one disappears at
        // once.
        setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));

        // Add listeners for all clickable widgets
        findViewById(R.id.button_transform_fix).setOnClickListener(this);
        // All of these buttons share onClick, which switches on the view id. A button whose id has
        // no case there falls through to the default branch and does nothing.
        findViewById(R.id.button_transform_cancel).setOnClickListener(this);
        findViewById(R.id.button_add_picture_layer_material_fix).setOnClickListener(this);
        findViewById(R.id.button_add_picture_layer_material_cancel).setOnClickListener(this);
        findViewById(R.id.button_material_fix).setOnClickListener(this);
        findViewById(R.id.button_material_cancel).setOnClickListener(this);
        findViewById(R.id.button_ok_filter_hue).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_hue).setOnClickListener(this);
        findViewById(R.id.button_ok_filter_gauss).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_gauss).setOnClickListener(this);
        findViewById(R.id.button_ok_filter_mosaic).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_mosaic).setOnClickListener(this);
        findViewById(R.id.image_button_add_picture_layer_material_rotate).setOnClickListener(this);
        findViewById(R.id.button_add_picture_layer_lineart_cancel).setOnClickListener(this);
        findViewById(R.id.button_add_picture_layer_lineart_fix).setOnClickListener(this);
        findViewById(R.id.button_add_picture_layer_lineart_auto_low).setOnClickListener(this);
        findViewById(R.id.button_add_picture_layer_lineart_auto_middle).setOnClickListener(this);
        findViewById(R.id.button_add_picture_layer_lineart_auto_high).setOnClickListener(this);
        findViewById(R.id.button_ok_layer_alpha).setOnClickListener(this);
        findViewById(R.id.button_ok_layer_blend).setOnClickListener(this);
        findViewById(R.id.button_comment_delete).setOnClickListener(this);
        findViewById(R.id.imageButtonIconVisibility).setOnClickListener(this);
        findViewById(R.id.button_comment_send).setOnClickListener(this);
        findViewById(R.id.button_comment_finish).setOnClickListener(this);
        findViewById(R.id.button_hide_keyboard).setOnClickListener(this);
        findViewById(R.id.imageButtonCommentHelp).setOnClickListener(this);
        findViewById(R.id.button_comment_panel).setOnClickListener(this);

        findViewById(R.id.button_clear_filter_tone_curve).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_tone_curve).setOnClickListener(this);
        findViewById(R.id.button_ok_filter_tone_curve).setOnClickListener(this);
        // Kept as a field because both the graph toggle in onClick and setDisplayedChild change
        // its icon.
        previewToneCurveButton = (CustomImageButton) findViewById(R.id.button_preview_tone_curve);
        previewToneCurveButton.setOnClickListener(this);

        findViewById(R.id.button_ok_filter_chromatic_aberration).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_chromatic_aberration).setOnClickListener(this);

        findViewById(R.id.button_ok_filter_unsharp_mask).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_unsharp_mask).setOnClickListener(this);

        findViewById(R.id.button_ok_filter_motion_blur).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_motion_blur).setOnClickListener(this);

        findViewById(R.id.button_ok_filter_lens_blur).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_lens_blur).setOnClickListener(this);

        findViewById(R.id.button_ok_filter_wagara).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_wagara).setOnClickListener(this);

        findViewById(R.id.button_ok_filter_custom_noise).setOnClickListener(this);
        findViewById(R.id.button_cancel_filter_custom_noise).setOnClickListener(this);

        // Initialize HSV adjustment filter controls
        hueHSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_hue_h);
        hueSSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_hue_s);
        hueVSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_hue_v);

        // Initialize mosaic filter controls
        mosaicSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_mosaic);

        // Initialize Gaussian blur filter controls
        gaussSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_gauss);

        // Initialize add picture layer lineart controls
        lineartShadowSeekBar = (BrivoroSeekBar) findViewById(R.id.seekBar_add_picture_layer_lineart_shadow);
        lineartHalftoneSeekBar = (BrivoroSeekBar) findViewById(R.id.seekBar_add_picture_layer_lineart_halftone);
        lineartHighlightSeekBar = (BrivoroSeekBar) findViewById(R.id.seekBar_add_picture_layer_lineart_highlight);

        layerAlphaPreviewSeekBar = (BrivoroSeekBar) findViewById(R.id.seekBarLayerAlphaPreview);

        chromaticXSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_chromatic_aberration_x);
        chromaticYSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_chromatic_aberration_y);

        unsharpMaskRadiusSeekBar = (BrivoroSeekBar) findViewById(R.id.seek_bar_unsharp_mask_ar);
        unsharpMaskAmountSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_unsharp_mask_amount);

        motionBlurStrengthSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_motion_blur_strength);
        motionBlurAngleSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_motion_blur_angle);
        motionBlurAngleImage = (ImageView) findViewById(R.id.imageview_filter_motion_blur_angle);

        lensBlurRadiusSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_lens_blur_r);
        lensBlurBrightnessSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_lens_blur_brightness);

        // The position in the wagaras array below is the pattern index the apply button sends,
        // since it reads getSelectedItemPosition. Reordering the array changes the index sent for
        // a given name.
        wagaraListSpinner = (Spinner) findViewById(R.id.spinner_wagara_list);
        wagaraSizeSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_wagara_size);
        wagaraAngleSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_wagara_angle);
        wagaraDensitySeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_wagara_density);
        wagaraAntiAliasCheckBox = (CheckBox) findViewById(R.id.checkbox_filter_wagara_aa);
        wagaraForeColorView = findViewById(R.id.view_filter_wagara_fore_color);
        wagaraBgColorView = findViewById(R.id.view_filter_wagara_bg_color);
        String[] wagaras = {getContext().getString(R.string.wagara_seigaiha),
                getContext().getString(R.string.wagara_hishiseigaiha),
                getContext().getString(R.string.wagara_sippou),
                getContext().getString(R.string.wagara_sippou2),
                getContext().getString(R.string.wagara_sangikuzushi),
                getContext().getString(R.string.wagara_yagasuri),
                getContext().getString(R.string.wagara_yagasuri2),
                getContext().getString(R.string.wagara_uroko),
                getContext().getString(R.string.wagara_chidorigoshi),
                getContext().getString(R.string.wagara_mizutama),
                getContext().getString(R.string.wagara_suribitta),
                getContext().getString(R.string.wagara_kikkou),
                getContext().getString(R.string.wagara_ichimatsu),
                getContext().getString(R.string.wagara_asanoha),
                getContext().getString(R.string.wagara_tatewaku),
                getContext().getString(R.string.wagara_hundou),
                getContext().getString(R.string.wagara_higaki),
                getContext().getString(R.string.wagara_sayagata)};
        // The simple spinner item layout is used here without a separate dropdown layout, unlike
        // the blend spinners further down.
        ArrayAdapter<String> wagaraAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, wagaras);
        wagaraListSpinner.setAdapter(wagaraAdapter);

        noiseXSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_x);
        noiseYSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_y);
        noiseRotateSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_rotate);
        noiseOctaveSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_octave);
        noisePersistenceSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_persistence);
        noiseCutoffSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_cutoff);
        noiseGammaSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_gamma);
        noiseOffsetSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_offset);
        noiseVariationSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_variation);

        noiseColor1View = findViewById(R.id.view_filter_noise_color1);
        noiseColor2View = findViewById(R.id.view_filter_noise_color2);

        noiseLayerOpacitySeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_noise_layer_opacity);
        noiseLayerBlendSpinner = (Spinner) findViewById(R.id.spinner_filter_noise_layer_blend_list);

        // Starts false, so in noise mode onItemRemoved writes color2 unless a swatch click changes
        // this first.
        color1Selected = false;

        noisePresetSpinner = (Spinner) findViewById(R.id.spinner_filter_noise_preset);
        // The map is keyed by display name, so the preset handler can look up a choice directly
        // from the selected spinner text.
        noisePresets = new HashMap<>();
        // The first spinner entry maps to this parameter set. onItemRemoved moves the spinner back
        // to position 0 whenever a noise colour is edited by hand.
        noisePresets.put("", new TPerlinInfo(128, 128, 4, 50, 0, 0, 20, 1.0, 0, 0xFF000000, 0xFFFFFFFF, 100, 0));
        noisePresets.put(getContext().getString(R.string.noise_preset_cloud), new TPerlinInfo(512, 512, 6, 50, 0, 0, 25, 1.0, 0, 0xFF000000, 0xFFFFFFFF, 100, 0));
        noisePresets.put(getContext().getString(R.string.noise_preset_flame), new TPerlinInfo(200, 500, 8, 50, 0, 0, 135, 1.0, -6, 0xFFFF1300, 0xFFFFB200, 100, 0));
        noisePresets.put(getContext().getString(R.string.noise_preset_ground), new TPerlinInfo(1024, 128, 6, 80, 0, 0, 30, 1.0, 0, 0xFF000000, 0xFFFFFFFF, 100, 0));
        noisePresets.put(getContext().getString(R.string.noise_preset_sand), new TPerlinInfo(4, 4, 1, 100, 0, 0, 50, 1.0, 0, 0xFF000000, 0xFFFFFFFF, 100, 0));
        noisePresets.put(getContext().getString(R.string.noise_preset_rain), new TPerlinInfo(14, 1000, 6, 50, 0, 0, 0, 1.33, 0, 0xFF5E9FFB, 0xFFFFFFFF, 100, 0));
        noisePresets.put(getContext().getString(R.string.noise_preset_wood_grain), new TPerlinInfo(428, 27, 8, 90, 0, 0, 35, 0.99, -4, 0xFFDD8C03, 0xFF4E3321, 100, 0));
        noisePresets.put(getContext().getString(R.string.noise_preset_sketch), new TPerlinInfo(16, 512, 8, 90, Math.PI / 6, 0, 60, 1.0, -4, 0xFF000000, 0xFFFFFFFF, 59, 4));
        noisePresets.put(getContext().getString(R.string.noise_preset_watercolor_paper1), new TPerlinInfo(66, 33, 13, 84, 0, 0, 177, 1.0, -15, 0xFF5C4417, 0xFFB2987F, 60, 4));
        noisePresets.put(getContext().getString(R.string.noise_preset_watercolor_paper2), new TPerlinInfo(66, 33, 13, 84, 0, 0, 177, 1.0, -15, 0xFF000000, 0xFFACA8A1, 35, 4));
        noisePresets.put(getContext().getString(R.string.noise_preset_watercolor_paper3), new TPerlinInfo(350, 62, 12, 87, 0, 64, 230, 1.0, -13, 0xFF383A36, 0xFF989B92, 35, 4));
        noisePresets.put(getContext().getString(R.string.noise_preset_marker_paper1), new TPerlinInfo(4, 4, 5, 100, 0, 0, 50, 1.0, 43, 0xFF000000, 0xFFFFFFFF, 35, 4));
        noisePresets.put(getContext().getString(R.string.noise_preset_marker_paper2), new TPerlinInfo(4, 4, 5, 100, 0, 0, 50, 1.0, 43, 0xFF000000, 0xFFFFFFFF, 65, 4));
        // Preset names MUST match keys in the map above
        String[] presets = {
                "",
                getContext().getString(R.string.noise_preset_cloud),
                getContext().getString(R.string.noise_preset_flame),
                getContext().getString(R.string.noise_preset_ground),
                getContext().getString(R.string.noise_preset_sand),
                getContext().getString(R.string.noise_preset_sketch),
                getContext().getString(R.string.noise_preset_rain),
                getContext().getString(R.string.noise_preset_wood_grain),
                getContext().getString(R.string.noise_preset_watercolor_paper1),
                getContext().getString(R.string.noise_preset_watercolor_paper2),
                getContext().getString(R.string.noise_preset_watercolor_paper3),
                getContext().getString(R.string.noise_preset_marker_paper1),
                getContext().getString(R.string.noise_preset_marker_paper2),
        };
        // The presets array, not the map, fixes each preset's spinner position, because a HashMap
        // keeps no order.
        ArrayAdapter<String> presetListAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, presets);
        noisePresetSpinner.setAdapter(presetListAdapter);

        noiseDetailLayout = (LinearLayout) findViewById(R.id.liner_layout_filter_noise_detail);
        noiseDetailButton = (Button) findViewById(R.id.button_filter_noise_detail);

        // Both blend spinners use the same value array, so a given position means the same blend
        // in each. The noise spinner's position is sent as TPerlinInfo.layerBlend.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                getContext(), R.array.spinner_blend_values, R.layout.layout_spinner_small_item);
        adapter1.setDropDownViewResource(R.layout.layout_spinner_small_dropdown_item);
        noiseLayerBlendSpinner.setAdapter(adapter1);

        blendPreviewSpinner = (Spinner) findViewById(R.id.spinnerBlendPreview);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                getContext(), R.array.spinner_blend_values, R.layout.layout_spinner_small_item);
        adapter2.setDropDownViewResource(R.layout.layout_spinner_small_dropdown_item);
        blendPreviewSpinner.setAdapter(adapter2);

        commentViewAnimator = (ViewAnimator) findViewById(R.id.viewAnimatorCommentList);
        commentListView = (ListView) findViewById(R.id.listViewComment);
        Context adapterContext = getContext();
        // The adapter's user map starts empty. refreshComments fills it from
        // AnnotationsRepository.comments (the related users) before the selected annotation's comments are added.
        CommentAdapter adapter = new CommentAdapter(adapterContext, R.layout.list_item_comments);
        adapter.userMap = new HashMap<>();
        adapter.inflater = LayoutInflater.from(adapterContext);
        commentAdapter = adapter;
        // The adapter reports back through the same PanelSeekListener class the sliders use, with code
        // 10, which no slider uses.
        commentAdapter.commentLoader = new PanelSeekListener(this, 10);
        commentListView.setAdapter(commentAdapter);
        commentSendButton = (Button) findViewById(R.id.button_comment_send);
        commentCompleteCheckBox = (CheckBox) findViewById(R.id.checkboxCommentComplete);
        transformParseCheckBox = (CheckBox) findViewById(R.id.checkboxTransformParse);
        // The parse checkbox's listener gets only the code 1, not this panel, so it cannot reach
        // the panel's state.
        transformParseCheckBox.setOnCheckedChangeListener(new TransformParseListener(1));

        transformLinkText = (TextView) findViewById(R.id.text_transform_link);
        transformLinkVerticalCheckBox = (CheckBox) findViewById(R.id.checkboxTransformLinkVertical);
        transformLinkHorizontalCheckBox = (CheckBox) findViewById(R.id.checkboxTransformLinkHorizontal);
        commentEditText = (EditText) findViewById(R.id.edittextComment);
        // Focus changes and text edits of the comment box are both routed back to this panel
        // through their own listener objects.
        commentEditText.setOnFocusChangeListener(new SoftInputFocusListener(this));
        commentEditText.addTextChangedListener(new PanelTextWatcher(this));
        commentCompleteCheckBox
                .setOnCheckedChangeListener(new AnnotationToggleListener(this, 1));
        // The vertical and horizontal link checkboxes use click listeners with codes 9 and 20,
        // rather than checked-change listeners.
        transformLinkVerticalCheckBox.setOnClickListener(new PanelClickListener(this, 9));
        transformLinkHorizontalCheckBox.setOnClickListener(new PanelClickListener(this, 20));

        // Each listener object carries this panel and a code that picks the widget it handles.
        // Codes are unique within each listener class but repeat across classes, so PanelSeekListener
        // 4 and PanelSeekBarListener 4 are different widgets.
        hueHSeekBar.setOnSeekBarChangeListener(new PanelSeekBarListener(this, 4));
        hueSSeekBar.setOnSeekBarChangeListener(new PanelSeekBarListener(this, 5));
        hueVSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 0));
        mosaicSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 1));
        gaussSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 2));
        materialSizeSeekBar = (BrivoroSeekBar) findViewById(R.id.seekBar_material_size);
        materialAngleSeekBar = (BrivoroSeekBar) findViewById(R.id.seekBar_material_angle);
        materialSizeSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 3));
        materialAngleSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 4));

        addPictureMaterialSizeSeekBar = (BrivoroSeekBar) findViewById(R.id.seekBar_add_picture_layer_material_size);
        addPictureMaterialAngleSeekBar = (BrivoroSeekBar) findViewById(R.id.seekBar_add_picture_layer_material_angle);
        addPictureMaterialSizeSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 5));
        addPictureMaterialAngleSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 6));

        lineartShadowSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 7));
        lineartHalftoneSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 8));
        lineartHighlightSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 9));

        layerAlphaPreviewSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 11));

        chromaticXSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 12));
        chromaticYSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 13));

        unsharpMaskRadiusSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 14));
        unsharpMaskAmountSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 15));

        motionBlurStrengthSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 16));
        motionBlurAngleSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 17));

        lensBlurRadiusSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 18));
        lensBlurBrightnessSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 19));

        wagaraListSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 0));
        wagaraSizeSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 20));
        wagaraAngleSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 21));
        wagaraDensitySeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 22));
        wagaraAntiAliasCheckBox.setOnCheckedChangeListener(new AnnotationToggleListener(this, 0));
        wagaraForeColorView.setOnClickListener(new PanelClickListener(this, 0));
        wagaraBgColorView.setOnClickListener(new PanelClickListener(this, 1));

        noiseXSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 23));
        noiseYSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 24));
        noiseRotateSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 25));
        noiseOctaveSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 26));
        noisePersistenceSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 27));
        noiseCutoffSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 28));
        noiseGammaSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this, 29));
        // Noise offset, variation and layer opacity use PanelSeekBarListener codes 0 to 2. Code 3
        // of that class is kept for the tone curve controller callback below.
        noiseOffsetSeekBar.setOnSeekBarChangeListener(new PanelSeekBarListener(this, 0));
        noiseVariationSeekBar.setOnSeekBarChangeListener(new PanelSeekBarListener(this, 1));
        noiseColor1View.setOnClickListener(new PanelClickListener(this, 2));
        noiseColor2View.setOnClickListener(new PanelClickListener(this, 3));

        noiseDetailButton.setOnClickListener(new PanelClickListener(this, 4));

        noiseLayerOpacitySeekBar.setOnSeekBarChangeListener(new PanelSeekBarListener(this, 2));

        noiseLayerBlendSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 1));
        noisePresetSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 2));
        blendPreviewSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 3));


        // These five sliders are looked up again by the same ids. The lookups return the same
        // views, so the listeners attached above stay in place.
        mosaicSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_mosaic);
        gaussSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_gauss);
        hueHSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_hue_h);
        hueSSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_hue_s);
        hueVSeekBar = (BrivoroSeekBar) findViewById(R.id.seekbar_filter_hue_v);

        // The layer list buttons also go through onClick. Their fix case depends on filterMode
        // having been set by a filter row tap.
        findViewById(R.id.button_layer_list_cancel).setOnClickListener(this);
        findViewById(R.id.button_layer_list_fix).setOnClickListener(this);

        previewNoneImage = (ImageView) findViewById(R.id.image_preview_none);
        previewNoneLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_none);
        previewHsvImage = (ImageView) findViewById(R.id.image_preview_hsv);
        previewHsvLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_hsv);
        previewGaussianImage = (ImageView) findViewById(R.id.image_preview_gaussian_blur);
        previewGaussianLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_gaussian_blur);
        previewMosaicImage = (ImageView) findViewById(R.id.image_preview_mosaic);
        previewMosaicLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_mosaic);
        previewMonochromeImage = (ImageView) findViewById(R.id.image_preview_monochrome);
        previewMonochromeLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_monochrome);
        previewLineartImage = (ImageView) findViewById(R.id.image_preview_lineart);
        previewLineartLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_lineart);
        previewColorInverseImage = (ImageView) findViewById(R.id.image_preview_color_inverse);
        previewColorInverseLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_color_inverse);

        toneCurveGraph = (GraphView) findViewById(R.id.graphView_tone_curve);
        previewToneCurveImage = (ImageView) findViewById(R.id.image_preview_tone_curve);
        previewToneCurveLockImage = (ImageView) findViewById(R.id.image_preview_tone_curve_lock);
        previewToneCurveLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_tone_curve);
        toneElementGroup = (RadioGroup)findViewById(R.id.radioGroup_tone_element);
        ((LinearLayout) findViewById(R.id.linearLayout_filter_tone_curve_control)).setBackgroundColor(defaultBackgroundColor);

        previewChromaticImage = (ImageView) findViewById(R.id.image_preview_chromatic_aberration);
        previewChromaticLockImage = (ImageView) findViewById(R.id.image_preview_chromatic_aberration_lock);
        previewChromaticLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_chromatic_aberration);

        previewUnsharpImage = (ImageView) findViewById(R.id.image_preview_unsharp_mask);
        previewUnsharpLockImage = (ImageView) findViewById(R.id.image_preview_unsharp_mask_lock);
        previewUnsharpLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_unsharp_mask);

        previewMotionBlurImage = (ImageView) findViewById(R.id.image_preview_motion_blur);
        previewMotionBlurLockImage = (ImageView) findViewById(R.id.image_preview_motion_blur_lock);
        previewMotionBlurLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_motion_blur);

        previewLensBlurImage = (ImageView) findViewById(R.id.image_preview_lens_blur);
        previewLensBlurLockImage = (ImageView) findViewById(R.id.image_preview_lens_blur_lock);
        previewLensBlurLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_lens_blur);

        previewWagaraImage = (ImageView) findViewById(R.id.image_preview_wagara);
        previewWagaraLockImage = (ImageView) findViewById(R.id.image_preview_wagara_lock);
        previewWagaraLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_wagara);

        previewCustomNoiseImage = (ImageView) findViewById(R.id.image_preview_custom_noise);
        previewCustomNoiseLockImage = (ImageView) findViewById(R.id.image_preview_custom_noise_lock);
        previewCustomNoiseLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_preview_custom_noise);

        // Must come after the preview and lock image lookups, because it dereferences those final
        // fields.
        updateFilterLocks();

        // One curve per channel, all sharing the same point source
        CatmullRomSplineCurveGenerator baseCurve = new CatmullRomSplineCurveGenerator();
        // The four channels below each get a ToneCurve built on this single spline, so
        // every channel starts from one shared point source.
        CurveManager controller = new CurveManager();
        controller.dragIndex = 0;
        // The Handler is bound to the thread running this constructor, normally the UI thread. The
        // controller posts its long-press delete through it and draws the curves into this panel.
        controller.handler = new Handler();
        controller.longPressRunnable = new CurveDeleteRunnable(controller);
        controller.downPoint = new Point(0, 0);
        controller.binding = this;
        // COMMON is both the starting channel and the curve that the clear button copies into
        // other channels.
        Channel commonChannel = controller.currentChannel = Channel.COMMON;
        HashMap curves = new HashMap<>();
        controller.curves = curves;
        curves.put(commonChannel, new ToneCurve(baseCurve));
        curves.put(Channel.R, new ToneCurve(baseCurve));
        curves.put(Channel.G, new ToneCurve(baseCurve));
        curves.put(Channel.B, new ToneCurve(baseCurve));
        // Runs only after all four channels are in the map, so reset sees every curve.
        controller.reset();
        toneCurveController = controller;

        // Touches on the graph go to CurveTouchListener with code 0.
        toneCurveGraph.setOnTouchListener(new CurveTouchListener(this, 0));
        toneCurveGraph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        toneCurveGraph.getGridLabelRenderer().setVerticalLabelsVisible(false);
        Viewport xViewport = toneCurveGraph.getViewport();
        xViewport.setXAxisBoundsManual(true);
        toneCurveGraph.getViewport().setMinX(0.0);
        double maxValue = 255;
        toneCurveGraph.getViewport().setMaxX(maxValue);
        Viewport yViewport = toneCurveGraph.getViewport();
        yViewport.setYAxisBoundsManual(true);
        toneCurveGraph.getViewport().setMinY(0.0);
        toneCurveGraph.getViewport().setMaxY(maxValue);
        toneCurveGraph.setBackgroundColor(0x00000000);


        // Filter rows use PanelClickListener codes 5 to 8 and 10 to 19. Code 9 belongs to the
        // vertical link checkbox, and 0 to 4 to the colour swatches and the noise detail button.
        previewNoneLayout.setOnClickListener(new PanelClickListener(this, 5));
        previewHsvLayout.setOnClickListener(new PanelClickListener(this, 6));
        previewGaussianLayout.setOnClickListener(new PanelClickListener(this, 7));
        previewMosaicLayout.setOnClickListener(new PanelClickListener(this, 8));
        previewMonochromeLayout.setOnClickListener(new PanelClickListener(this, 10));
        previewLineartLayout.setOnClickListener(new PanelClickListener(this, 11));
        previewColorInverseLayout.setOnClickListener(new PanelClickListener(this, 12));
        previewToneCurveLayout.setOnClickListener(new PanelClickListener(this, 13));
        previewChromaticLayout.setOnClickListener(new PanelClickListener(this, 14));
        previewUnsharpLayout.setOnClickListener(new PanelClickListener(this, 15));
        previewMotionBlurLayout.setOnClickListener(new PanelClickListener(this, 16));
        previewLensBlurLayout.setOnClickListener(new PanelClickListener(this, 17));
        previewWagaraLayout.setOnClickListener(new PanelClickListener(this, 18));
        previewCustomNoiseLayout.setOnClickListener(new PanelClickListener(this, 19));
        // Switching the RGB, R, G or B radio button reports through ToneElementCheckListener with
        // code 2.
        toneElementGroup.setOnCheckedChangeListener(new ToneElementCheckListener(this, 2));
    }
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Turns off every comment control while a comment send is in flight. refreshComments later
     * re-enables the finish, visibility and panel buttons, and sets the rest according to the
     * selection.
     */
    public final void disableCommentControls() {
        ImageButton commentDeleteButton = (ImageButton) findViewById(R.id.button_comment_delete);
        ImageButton commentVisibilityButton = (ImageButton) findViewById(R.id.imageButtonIconVisibility);
        ImageButton commentPanelButton = (ImageButton) findViewById(R.id.button_comment_panel);
        Button commentFinishButton = (Button) findViewById(R.id.button_comment_finish);

        commentDeleteButton.setEnabled(false);
        commentVisibilityButton.setEnabled(false);
        commentPanelButton.setEnabled(false);
        commentFinishButton.setEnabled(false);
        commentSendButton.setEnabled(false);
        commentCompleteCheckBox.setEnabled(false);
        commentEditText.setEnabled(false);
    }
    /**
     * Focus is cleared first. Then the send button, the text box and the hide-keyboard button all
     * take the same enabled state.
     */
    public final void setCommentInputEnabled(boolean enabled) {
        commentEditText.clearFocus();
        commentSendButton.setEnabled(enabled);
        commentEditText.setEnabled(enabled);
        ((ImageButton) findViewById(R.id.button_hide_keyboard)).setEnabled(enabled);
    }
    /**
     * Acts only when a listener is set, and that listener must be a BillingPurchaseCallback. It
     * empties the shared comment state, using -1 for no selection, then has the paint fragment
     * redraw its markers before leaving comment mode.
     */
    public final void resetCommentState() {
        if (null != listener) {
            commentEditText.setText("");
            commentSendButton.setEnabled(false);
            PaintFragment paintFragment = ((BillingPurchaseCallback) listener).paintFragment;
            AnnotationsRepository state = AnnotationsRepository.instance;
            state.annotations = new ArrayList<>();
            state.selectedId = -1;
            state.selectedAnnotationId = null;
            paintFragment.refreshCommentButtons();
            paintFragment.hideBreakingPanel();
        }
    }
    /**
     * Child 4 of the comment animator is the progress page. refreshComments picks 0 for a comment
     * list, 1 for no annotations, 2 for a selected annotation without comments, and 3 when nothing
     * is selected.
     */
    public final void showCommentProgress() {
        commentViewAnimator.setDisplayedChild(4);
    }

    /**
     * The panel's context must be an Activity or the cast throws. FilterPreviewTask code 2 selects the
     * work done; requestSecondaryPreview differs only in using code 3.
     */
    public static void requestPreview(BreakingPanel panel) {
        new FilterPreviewTask(panel, (Activity) panel.getContext(), 2).execute();
    }

    public static void requestSecondaryPreview(BreakingPanel panel) {
        new FilterPreviewTask(panel, (Activity) panel.getContext(), 3).execute();
    }

    /**
     * Draws a white disc that fills the image view with a grey line through it at drawAngle
     * degrees, then sets the result as the image. Before layout the view measures 0, so nothing is
     * drawn and the old image stays.
     */
    public static void drawRotationIndicator(BreakingPanel panel, ImageView imageView, int drawAngle) {
        if (imageView == null) {
            return;
        }
        if (0 >= imageView.getWidth() || 0 >= imageView.getHeight()) {
            return;
        }

        Bitmap alpha = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alpha);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The radius leaves a 2 pixel margin, and it comes from the width alone, so a view taller
        // than it is wide gets a disc narrower than its height. For a width of 100 the radius is
        // 48.
        int radius = imageView.getWidth() / 2 - 2;
        canvas.drawCircle(imageView.getWidth() / 2, imageView.getHeight() / 2,
                radius, paint);

        Paint pointerPaint = new Paint();
        pointerPaint.setStrokeWidth(5);
        pointerPaint.setColor(Color.GRAY);
        pointerPaint.setAntiAlias(true);
        // Degrees become radians first. With radius 48 and drawAngle 30, xDiff = (int)(48 × 0.866)
        // = 41 and yDiff = (int)(48 × 0.5) = 24, so in a 100 by 100 view the line runs from
        // (91, 74) to (9, 26) around (50, 50).
        double radian = drawAngle * (Math.PI / 180.0);
        int xDiff = (int) (radius * Math.cos(radian));
        int yDiff = (int) (radius * Math.sin(radian));

        // Screen y grows downward, so a positive angle turns the line clockwise. At 90 degrees the
        // line is vertical.
        canvas.drawLine(imageView.getWidth() / 2 + xDiff, imageView.getHeight() / 2 + yDiff,
                imageView.getWidth() / 2 - xDiff, imageView.getHeight() / 2 - yDiff, pointerPaint);
        imageView.setImageBitmap(alpha);
    }
    /**
     * Returning true keeps touches that land on the panel's own background from reaching the views
     * beneath it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Consume every touch on the panel
        return true;
    }
    /**
     * Every page switch restores the default background. Page 11 also resets the tone curve
     * controller, checks the RGB radio button, shows the graph with the ic_visible_off icon, and
     * switches to a transparent background.
     */
    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        setBackgroundColor(defaultBackgroundColor);
        if (whichChild == 11){
            toneCurveController.reset();
            toneElementGroup.check(R.id.radioButton_rgb);
            toneCurveGraph.setVisibility(View.VISIBLE);
            previewToneCurveButton.setImageResource(R.drawable.ic_visible_off);
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
        }
    }
    public void setAddLayer(boolean addLayer) {
        this.addLayer = addLayer;
    }
    public void setFilterList(boolean filter) {
        this.filterList = filter;
    }
    /**
     * A true enabled value hides the lock image and clears the apply button's padding. A false
     * value shows the lock and pads the button's right side by 48 pixels. Both ids are looked up
     * under this panel.
     */
    public final void setLockState(int imageResource, int buttonResource, boolean enabled) {
        if (enabled) {
            findViewById(imageResource).setVisibility(GONE);
            findViewById(buttonResource).setPadding(0, 0, 0, 0);
        } else {
            findViewById(imageResource).setVisibility(VISIBLE);
            findViewById(buttonResource).setPadding(0, 0, 48, 0);
        }
    }

    /**
     * For each locked filter, disables its preview image and shows its lock. The second pass does
     * the same for the lock beside each apply button. The flags are read only when this method
     * runs, so it must be called again after they may have changed.
     */
    public final void updateFilterLocks() {
        // Update the lock icons
        if (!FileUtils.isToneCurveEnabled(getContext())) {
            previewToneCurveImage.setEnabled(false);
            previewToneCurveLockImage.setVisibility(View.VISIBLE);
        } else {
            previewToneCurveImage.setEnabled(true);
            previewToneCurveLockImage.setVisibility(View.GONE);
        }
        if (!FileUtils.isChromaticEnabled(getContext())) {
            previewChromaticImage.setEnabled(false);
            previewChromaticLockImage.setVisibility(View.VISIBLE);
        } else {
            previewChromaticImage.setEnabled(true);
            previewChromaticLockImage.setVisibility(View.GONE);
        }
        if (!FileUtils.isUnsharpEnabled(getContext())) {
            previewUnsharpImage.setEnabled(false);
            previewUnsharpLockImage.setVisibility(View.VISIBLE);
        } else {
            previewUnsharpImage.setEnabled(true);
            previewUnsharpLockImage.setVisibility(View.GONE);
        }
        if (!FileUtils.isMotionBlurEnabled(getContext())) {
            previewMotionBlurImage.setEnabled(false);
            previewMotionBlurLockImage.setVisibility(View.VISIBLE);
        } else {
            previewMotionBlurImage.setEnabled(true);
            previewMotionBlurLockImage.setVisibility(View.GONE);
        }
        if (!FileUtils.isLensBlurEnabled(getContext())) {
            previewLensBlurImage.setEnabled(false);
            previewLensBlurLockImage.setVisibility(View.VISIBLE);
        } else {
            previewLensBlurImage.setEnabled(true);
            previewLensBlurLockImage.setVisibility(View.GONE);
        }
        if (!FileUtils.isWagaraEnabled(getContext())) {
            previewWagaraImage.setEnabled(false);
            previewWagaraLockImage.setVisibility(View.VISIBLE);
        } else {
            previewWagaraImage.setEnabled(true);
            previewWagaraLockImage.setVisibility(View.GONE);
        }
        if (!FileUtils.isCustomNoiseEnabled(getContext())) {
            previewCustomNoiseImage.setEnabled(false);
            previewCustomNoiseLockImage.setVisibility(View.VISIBLE);
        } else {
            previewCustomNoiseImage.setEnabled(true);
            previewCustomNoiseLockImage.setVisibility(View.GONE);
        }

        // Update the lock icons next to the apply buttons
        setLockState(R.id.image_tone_curve_lock, R.id.button_ok_filter_tone_curve,
                FileUtils.isToneCurveEnabled(getContext()));
        setLockState(R.id.image_chromatic_aberration_lock, R.id.button_ok_filter_chromatic_aberration,
                FileUtils.isChromaticEnabled(getContext()));
        setLockState(R.id.image_unsharp_mask_lock, R.id.button_ok_filter_unsharp_mask,
                FileUtils.isUnsharpEnabled(getContext()));
        setLockState(R.id.image_motion_blur_lock, R.id.button_ok_filter_motion_blur,
                FileUtils.isMotionBlurEnabled(getContext()));
        setLockState(R.id.image_lens_blur_lock, R.id.button_ok_filter_lens_blur,
                FileUtils.isLensBlurEnabled(getContext()));
        setLockState(R.id.image_wagara_lock, R.id.button_ok_filter_wagara,
                FileUtils.isWagaraEnabled(getContext()));
        setLockState(R.id.image_custom_noise_lock, R.id.button_ok_filter_custom_noise,
                FileUtils.isCustomNoiseEnabled(getContext()));
    }

    /**
     * Rebuilds the comment page from AnnotationsRepository.instance. The finish, visibility and panel
     * buttons are always re-enabled; the delete button, complete checkbox, text input and page
     * shown depend on whether annotations exist and one is selected.
     */
    public final void refreshComments() {
        Button commentFinishButton = (Button) findViewById(R.id.button_comment_finish);
        ImageButton commentVisibilityButton = (ImageButton) findViewById(R.id.imageButtonIconVisibility);
        ImageButton commentPanelButton = (ImageButton) findViewById(R.id.button_comment_panel);
        commentVisibilityButton.setEnabled(true);
        commentPanelButton.setEnabled(true);
        commentFinishButton.setEnabled(true);

        ImageButton commentDeleteButton = (ImageButton) findViewById(R.id.button_comment_delete);

        // Cleared first so the comments of a previously selected annotation never stay in the
        // list.
        commentAdapter.clear();

        AnnotationsRepository repository = AnnotationsRepository.instance;
        // コメントの選択＆マークリクエスト処理
        int selectedIndex = repository.selectedId;
        List comments = repository.annotations;
        // A null annotation list is treated like an empty one and falls to the final branch.
        if (null != comments && comments.size() != 0) {
            // コメントが1件以上ある場合
            if (repository.selectedId == -1) {
                // 選択してある物がない場合
                commentDeleteButton.setEnabled(false);
                commentCompleteCheckBox.setEnabled(false);
                commentCompleteCheckBox.setChecked(false);
                commentSendButton.setEnabled(false);
                setCommentInputEnabled(false);
                commentViewAnimator.setDisplayedChild(3);
            } else {
                // 選択済みのものがある場合
                Annotation selected = repository.annotations.get(selectedIndex);
                // The selectedIndex must be a valid index into annotations, or get throws.
                commentDeleteButton.setEnabled(true);
                commentCompleteCheckBox.setEnabled(true);
                // An annotation whose inactivation time is set shows the complete box ticked; a
                // null time leaves it unticked.
                if (null != selected.getInactivatedAt()) {
                    commentCompleteCheckBox.setChecked(true);
                } else {
                    commentCompleteCheckBox.setChecked(false);
                }
                commentSendButton.setEnabled(true);
                setCommentInputEnabled(true);
                CommentAdapter userAdapter = commentAdapter;
                List relatedUsers = repository.comments;
                // Each related user is stored under its id, and a repeated id keeps the last one.
                // The loop assumes relatedUsers is non-null whenever an annotation is selected.
                for (RelatedUser user : (List<RelatedUser>) relatedUsers) {
                    userAdapter.userMap.put(user.getId(), user);
                }
                CommentAdapter selectedAdapter = commentAdapter;
                // The adapter is told which annotation its comments belong to before they are
                // added.
                selectedAdapter.annotation = selected;
                AnnotationsRepository state = AnnotationsRepository.instance;
                selectedAdapter.addAll(
                        state.annotations.get(selectedIndex).getComments());
                // A selected annotation with comments shows the list page 0. One with none shows
                // page 2 instead of an empty list.
                if (state.annotations.get(selectedIndex).getComments().size() > 0) {
                    commentViewAnimator.setDisplayedChild(0);
                } else {
                    // コメントが0のとき
                    commentViewAnimator.setDisplayedChild(2);
                }
                Context context = getContext();
                Long artworkId = selected.getArtworkId();
                Long annotationId = selected.getId();
                // Marks the selected annotation as read. The task is stored on the shared state
                // and given an AnnotationMarkListener, and its body carries the current
                // time as readAt.
                ApiRequestTask markTask = new ApiRequestTask(AnnotationsMarkResponse.class, 3, new AnnotationMarkListener());
                // The request URL is the base URL, path and artwork id, then the annotation id and
                // the mark suffix.
                String url = new StringBuilder()
                        .append(ApiClient.getBaseUrl(context)).append("/drive-api/v1/annotations/")
                        .append(artworkId).append("/").append(annotationId).append("/_mark/").toString();
                // If Jackson cannot serialise the request, requestBody stays null and the task
                // still runs.
                String requestBody = null;
                try {
                    AnnotationsMarkRequest request = new AnnotationsMarkRequest();
                    AnnotationsMarkRequestBody body = new AnnotationsMarkRequestBody();
                    body.setReadAt(new Date(System.currentTimeMillis()));
                    request.setBody(body);
                    requestBody = new ObjectMapper().writeValueAsString(request);
                } catch (JsonProcessingException e) {
                    // the request is sent without a body
                }
                markTask.execute(context, url, requestBody);
            }
        } else {
            // コメントが0件の場合
            commentDeleteButton.setEnabled(false);
            commentCompleteCheckBox.setEnabled(false);
            commentCompleteCheckBox.setChecked(false);
            commentSendButton.setEnabled(false);
            setCommentInputEnabled(false);
            commentViewAnimator.setDisplayedChild(1);
        }

        // Whichever branch ran, the send button ends up disabled here, even after the selected
        // branch enabled it.
        commentSendButton.setEnabled(false);
        commentListView.deferNotifyDataSetChanged();
    }

    private void setVisibleTransFormLink(boolean visible) {
        if (visible) {
            transformLinkText.setVisibility(VISIBLE);
            transformLinkVerticalCheckBox.setVisibility(VISIBLE);
            transformLinkHorizontalCheckBox.setVisibility(VISIBLE);
        } else {
            transformLinkText.setVisibility(GONE);
            transformLinkVerticalCheckBox.setVisibility(GONE);
            transformLinkHorizontalCheckBox.setVisibility(GONE);
        }
    }

    private void setVisibleTransFormParse(boolean visible) {
        if (visible) {
            transformParseCheckBox.setVisibility(VISIBLE);
        } else {
            transformParseCheckBox.setVisibility(GONE);
        }
    }

    /**
     * Mode 1 shows only the parse checkbox. Mode 2 shows only the link label and the vertical and
     * horizontal checkboxes. Any other value hides both groups.
     */
    public void setLayerTransformMode(int layerId) {
        if (layerId == 1) {
            setVisibleTransFormParse(true);
            setVisibleTransFormLink(false);
        } else if (layerId == 2) {
            setVisibleTransFormParse(false);
            setVisibleTransFormLink(true);
        } else {
            setVisibleTransFormParse(false);
            setVisibleTransFormLink(false);
        }
    }

    /**
     * GaussFilterTask mode 1 receives the snapped rotation angle. The gauss apply button uses the same
     * class with mode 0 and the blur radius.
     */
    public final void startRotateTask(int angle) {
        GaussFilterTask task = new GaussFilterTask(this, (Activity) getContext(), angle, 1);
        task.execute();
    }

    /**
     * Only one preview from this method can be pending. Calls made while runningTask is set return
     * without doing anything.
     */
    public final void startPreviewTask() {
        if (null != runningTask) {
            return;
        }
        FilterPreviewTask task = new FilterPreviewTask(this, (Activity) getContext(), 5);
        runningTask = task;
        task.execute();
    }

    /**
     * Unlike startPreviewTask, this starts a new task on every call, so quick colour picks can run
     * several at once.
     */
    public final void startWagaraPreviewTask() {
        new FilterPreviewTask(this, (Activity) getContext(), 4).execute();
    }

    public void setListener(PanelFragment listener) {
        this.listener = listener;
    }

    /**
     * Adds one channel's curve to the tone curve graph: the sampled curve as a line in the
     * channel's colour, and the control points (none for channels drawn in the background).
     */
    public final void drawCurve(Channel channel, Point[] points, Point[] samples) {
        int color;
        switch (channel) {
            case R:
                color = Color.RED;
                break;
            case G:
                color = Color.GREEN;
                break;
            case B:
                color = Color.BLUE;
                break;
            default:
                color = Color.DKGRAY;
                break;
        }
        DataPoint[] line = new DataPoint[samples.length];
        for (int i = 0; i < samples.length; i++) {
            line[i] = new DataPoint(samples[i].x, samples[i].y);
        }
        LineGraphSeries<DataPoint> curveSeries = new LineGraphSeries<>(line);
        curveSeries.setColor(color);
        toneCurveGraph.addSeries(curveSeries);
        if (points.length > 0) {
            DataPoint[] keys = new DataPoint[points.length];
            for (int i = 0; i < points.length; i++) {
                keys[i] = new DataPoint(points[i].x, points[i].y);
            }
            PointsGraphSeries<DataPoint> pointSeries = new PointsGraphSeries<>(keys);
            pointSeries.setColor(color);
            toneCurveGraph.addSeries(pointSeries);
        }
    }

    /**
     * Sends the three lineart thresholds as a provisional filter and asks the listener to redraw.
     * There is no null check, so listener must already be a BillingPurchaseCallback.
     */
    public final void updateLinePreview() {
        // Apply the settings as a provisional filter
        PaintActivity.nFilterLinePreview(
                lineartShadowSeekBar.getIntValue(),
                lineartHalftoneSeekBar.getIntValue(),
                lineartHighlightSeekBar.getIntValue()
        );

        ((BillingPurchaseCallback)listener).refreshCanvasAndLayers();
    }

    /**
     * Level 0 gives the lowest set of thresholds and level 2 the highest. Any other level leaves
     * the sliders unchanged but still refreshes the preview.
     */
    public final void applyLineartPreset(int level) {
        switch (level) {
            case 0:
                lineartShadowSeekBar.setIntValue(32);
                lineartHalftoneSeekBar.setIntValue(64);
                lineartHighlightSeekBar.setIntValue(96);
                break;
            case 1:
                lineartShadowSeekBar.setIntValue(64);
                lineartHalftoneSeekBar.setIntValue(128);
                lineartHighlightSeekBar.setIntValue(192);
                break;
            case 2:
                lineartShadowSeekBar.setIntValue(96);
                lineartHalftoneSeekBar.setIntValue(160);
                lineartHighlightSeekBar.setIntValue(228);
                break;
        }

        updateLinePreview();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onItemRemoved(int color) {
        // Routes a picked colour by filterMode. Code 13 edits the wagara foreground or background,
        // and code 14 edits one of the two noise colours. In any other mode the colour is dropped
        // and no preview runs.
        if (filterMode == 13) {
            if (foreColorSelected) {
                foreColor = color;
                // Colour 0 is fully transparent, so the swatch shows a checkered pattern instead
                // of an invisible fill. The value 0 is still stored and sent on apply.
                if (color == 0) {
                    wagaraForeColorView.setBackgroundResource(R.drawable.ic_checkered_pattern);
                } else {
                    wagaraForeColorView.setBackgroundColor(color);
                }
            } else {
                bgColor = color;
                if (color == 0) {
                    wagaraBgColorView.setBackgroundResource(R.drawable.ic_checkered_pattern);
                } else {
                    wagaraBgColorView.setBackgroundColor(color);
                }
            }

            startWagaraPreviewTask();
        } else if (filterMode == 14) {
            if (color1Selected) {
                color1 = color;
                noiseColor1View.setBackgroundColor(color);
            } else {
                color2 = color;
                noiseColor2View.setBackgroundColor(color);
            }

            // A hand-picked colour no longer matches any preset, so the spinner returns to its
            // first entry unless keepPresetSelection is set.
            if (!keepPresetSelection) {
                noisePresetSpinner.setSelection(0);
            }

            // Goes through the single-task guard, so the colour change shows only if no preview
            // task is still recorded in runningTask.
            startPreviewTask();
        }
    }

    @Override
    public final void onItemRenamed(int position, String name) {

    }

    @Override
    public final void onItemMoved(int from, int to) {

    }

    @Override
    public final void onClick(View v) {
        // Nothing on the panel reacts while no listener is set. Every branch below casts the
        // listener to BillingPurchaseCallback.
        if (listener == null) return;

        switch (v.getId()) {
            case R.id.button_transform_fix:
                // Transform apply is handed to FilterPreviewTask with code 0. Material apply uses code 1
                // of the same class.
                new FilterPreviewTask(this, (Activity) getContext(), 0).execute();
                break;
            case R.id.button_transform_cancel:
                PaintActivity.nCancelSelectTransform();
                ((BillingPurchaseCallback)listener).resetCanvasAndMenu();
                break;
            case R.id.button_add_picture_layer_material_cancel:
                PaintActivity.nMaterialPasteCancel();
                ((BillingPurchaseCallback)listener).onLayerButtonClick(v.getId());
                break;
            case R.id.button_add_picture_layer_material_fix:
                // The clicked view itself is passed to MaterialPasteTask with code 1.
                // applyScaledValue uses code 2 with a scaled number instead.
                new MaterialPasteTask(this, (Activity) getContext(), v, 1)
                        .execute();
                break;
            case R.id.image_button_add_picture_layer_material_rotate:
                // Snaps to the next quarter turn: 45 becomes 90, 120 becomes 180, 200 becomes 270,
                // and 300 becomes 0. Anything outside 90 to 359, such as 0 or 360, becomes 90.
                int angle = addPictureMaterialAngleSeekBar.getIntValue();
                if (90 <= angle && angle <= 179) {
                    // 90～179度から180度へ
                    angle = 180;
                } else if (180 <= angle && angle <= 269) {
                    // 180～269度から270度へ
                    angle = 270;
                } else if (270 <= angle && angle <= 359) {
                    // 270～359度から0度へ
                    angle = 0;
                } else {
                    // 上記以外は90度
                    angle = 90;
                }
                // The task receives the new angle before the slider is moved to it.
                startRotateTask(angle);
                addPictureMaterialAngleSeekBar.setIntValue(angle);
                break;
            case R.id.button_add_picture_layer_lineart_auto_low:
                applyLineartPreset(0);
                break;
            case R.id.button_add_picture_layer_lineart_auto_middle:
                applyLineartPreset(1);
                break;
            case R.id.button_add_picture_layer_lineart_auto_high:
                applyLineartPreset(2);
                break;
            case R.id.button_layer_list_fix:
                // A filterMode of 0 means no filter was chosen in the list, so only a toast is
                // shown and the panel stays open.
                if (filterMode == 0) {
                    FileUtils.showToast(R.string.selection_no_select);
                } else {
                    PaintActivity.nEndFilterMode();
                    // After filter mode ends, ordinal 4 applies the monochrome filter and ordinal
                    // 6 calls nSetFilterInverse(false). Other ordinals make no extra call before
                    // the panel closes.
                    switch (filterMode) {
                        case 4:
                            PaintActivity.nFilterMono();
                            break;
                        case 6:
                            PaintActivity.nSetFilterInverse(false);
                            break;
                    }
                    ((BillingPurchaseCallback)listener).resetCanvasAndMenu();
                }
                break;
            case R.id.button_layer_list_cancel:
                PaintActivity.nEndFilterMode();
                ((BillingPurchaseCallback)listener).resetCanvasAndMenu();
                break;
            case R.id.button_add_picture_layer_lineart_cancel:
                // In list mode the cancel returns to the filter list, and any layer added for
                // lineart is kept.
                if (filterList) {
                    setDisplayedChild(10);
                    PaintActivity.nEndFilterMode();
                    ((BillingPurchaseCallback)listener).refreshCanvasAndLayers();
                } else {
                    PaintActivity.nEndFilterMode();
                    // A layer added for lineart is deleted on cancel, and the flag is cleared so a
                    // later cancel cannot delete a different layer.
                    if (addLayer) {
                        PaintActivity.nDeleteLayer();
                        addLayer = false;
                    }
                    ((BillingPurchaseCallback)listener).onLayerButtonClick(v.getId());
                }
                break;
            case R.id.button_ok_layer_alpha:
            case R.id.button_ok_layer_blend:
                ((BillingPurchaseCallback)listener).onLayerButtonClick(v.getId());
                break;
            case R.id.button_add_picture_layer_lineart_fix:
                // Applies the final lineart filter with the slider values before ending filter
                // mode. The new layer is kept, so addLayer is cleared.
                PaintActivity.nFilterLine(
                        lineartShadowSeekBar.getIntValue(),
                        lineartHalftoneSeekBar.getIntValue(),
                        lineartHighlightSeekBar.getIntValue()
                );
                PaintActivity.nEndFilterMode();
                addLayer = false;

                ((BillingPurchaseCallback)listener).onLayerButtonClick(v.getId());
                break;
            case R.id.button_material_fix:
                new FilterPreviewTask(this, (Activity) getContext(), 1).execute();
                break;
            case R.id.button_material_cancel:
                PaintActivity.nMaterialPasteCancel();
                ((BillingPurchaseCallback)listener).resetCanvasAndMenu();
                break;
            case R.id.button_ok_filter_hue:
                PaintActivity.nFilterHue(
                        hueHSeekBar.getIntValue(),
                        hueSSeekBar.getIntValue(),
                        hueVSeekBar.getIntValue()
                );
                PaintActivity.nEndFilterMode();
                ((BillingPurchaseCallback)listener).resetCanvasAndMenu();
                break;
            case R.id.button_ok_filter_mosaic:
                // The slider value is offset by 2, so a slider at 0 sends 2 and a slider at 10
                // sends 12.
                PaintActivity.nFilterMosaic(mosaicSeekBar.getIntValue() + 2);
                PaintActivity.nEndFilterMode();
                ((BillingPurchaseCallback)listener).resetCanvasAndMenu();
                break;
            case R.id.button_ok_filter_gauss:
                // Gauss is applied through GaussFilterTask mode 0 rather than a direct call. Filter
                // mode is not ended here, unlike the hue and mosaic branches.
                int radius = gaussSeekBar.getIntValue();
                GaussFilterTask task = new GaussFilterTask(this, (Activity) getContext(), radius, 0);
                task.execute();
                break;
            case R.id.button_cancel_filter_hue:
            case R.id.button_cancel_filter_mosaic:
            case R.id.button_cancel_filter_gauss:
            case R.id.button_cancel_filter_chromatic_aberration:
            case R.id.button_cancel_filter_unsharp_mask:
            case R.id.button_cancel_filter_motion_blur:
            case R.id.button_cancel_filter_lens_blur:
            case R.id.button_cancel_filter_wagara:
            case R.id.button_cancel_filter_tone_curve:
            case R.id.button_cancel_filter_custom_noise:
                // One cancel path serves every filter page. In list mode it goes back to child 10
                // and keeps slider values. Otherwise it sets the H slider to 0, the S and V
                // sliders to 100, and mosaic and gauss to 0 before closing.
                if (filterList) {
                    setDisplayedChild(10);
                    PaintActivity.nEndFilterMode();
                    ((BillingPurchaseCallback)listener).refreshCanvasAndLayers();
                } else {
                    hueHSeekBar.setIntValue(0);
                    hueSSeekBar.setIntValue(100);
                    hueVSeekBar.setIntValue(100);
                    mosaicSeekBar.setIntValue(0);
                    gaussSeekBar.setIntValue(0);
                    PaintActivity.nEndFilterMode();
                    ((BillingPurchaseCallback)listener).resetCanvasAndMenu();
                }
                // Only the custom noise cancel also restores the active layer's saved alpha and
                // blend, passing false as the third argument, and then notifies the listener.
                if (v.getId() == R.id.button_cancel_filter_custom_noise) {
                    int activeLayer = PaintActivity.nGetActiveLayer();
                    PaintActivity.nSetLayerAlpha(activeLayer, layerAlphaOriginal, false);
                    PaintActivity.nSetLayerBlend(activeLayer, layerBlendOriginal, false);
                    if (null != listener) {
                        ((BillingPurchaseCallback)listener).refreshCanvas();
                    }
                }
                break;
            case R.id.button_clear_filter_tone_curve: {
                // Clearing COMMON resets every channel through reset. Clearing R, G or B copies
                // the common curve's points into that channel and marks it unedited, so it follows
                // the common curve again.
                Channel currentChannel = toneCurveController.currentChannel;

                // 共通設定をリセットすると各チャネルも同じようにリセットされる
                // 共通設定以外は共通設定のポイントに戻す
                if (currentChannel == Channel.COMMON){
                    toneCurveController.reset();
                } else {
                    HashMap common = toneCurveController.curves;
                    ToneCurve commonData = (ToneCurve) common.get(Channel.COMMON);
                    ToneCurve currentData = (ToneCurve) common.get(currentChannel);
                    Point[] commonPoints = commonData.getPoints();
                    currentData.points.clear();
                    currentData.points.addAll(Arrays.asList(commonPoints));
                    ((ToneCurve) common.get(currentChannel)).edited = false;
                    toneCurveController.updateGraph();
                }
                // The RGB radio button is checked again and a preview is drawn from the R, G and B
                // curves, so the canvas matches the cleared curves.
                toneElementGroup.check(R.id.radioButton_rgb);
                PaintActivity.nFilterTonePreview(toneCurveController.buildLookupTable(Channel.R),
                        toneCurveController.buildLookupTable(Channel.G), toneCurveController.buildLookupTable(Channel.B));

                if (null != listener) {
                    ((BillingPurchaseCallback)listener).refreshCanvasAndLayers();
                }
                break;
            }
            case R.id.button_preview_tone_curve:
                // Switches the graph between visible and gone. The icon is ic_visible while the
                // graph is hidden and ic_visible_off while it is shown, as setDisplayedChild also
                // sets for page 11.
                if (toneCurveGraph.getVisibility() == View.VISIBLE){
                    toneCurveGraph.setVisibility(View.GONE);
                    previewToneCurveButton.setImageResource(R.drawable.ic_visible);
                } else {
                    toneCurveGraph.setVisibility(View.VISIBLE);
                    previewToneCurveButton.setImageResource(R.drawable.ic_visible_off);
                }
                break;
            case R.id.button_ok_filter_tone_curve:
                if (listener != null) {
                    // Curves go to the listener in R, G, B order with code 8. The other filter
                    // apply buttons use codes 9 to 14.
                    int[][] curves = new int[3][];
                    curves[0] = toneCurveController.buildLookupTable(Channel.R);
                    curves[1] = toneCurveController.buildLookupTable(Channel.G);
                    curves[2] = toneCurveController.buildLookupTable(Channel.B);
                    ((BillingPurchaseCallback)listener).runTaskForType(curves, 8);
                }
                break;
            case R.id.button_ok_filter_chromatic_aberration:
                if (listener != null) {
                    int[] values = new int[]{chromaticXSeekBar.getIntValue(), chromaticYSeekBar.getIntValue()};
                    ((BillingPurchaseCallback)listener).runTaskForType(values, 9);
                }
                break;
            case R.id.button_ok_filter_unsharp_mask:
                if (listener != null) {
                    // The unsharp radius comes from getDoubleValue, and the amount is an int
                    // widened to double in the same array.
                    double[] values = new double[]{unsharpMaskRadiusSeekBar.getDoubleValue(), unsharpMaskAmountSeekBar.getIntValue()};
                    ((BillingPurchaseCallback)listener).runTaskForType(values, 10);
                }
                break;
            case R.id.button_ok_filter_motion_blur:
                if (listener != null) {
                    // Motion and lens blur pack an int strength or radius first, then a double
                    // angle or brightness.
                    double[] values = new double[]{motionBlurStrengthSeekBar.getIntValue(), motionBlurAngleSeekBar.getDoubleValue()};
                    ((BillingPurchaseCallback)listener).runTaskForType(values, 11);
                }
                break;
            case R.id.button_ok_filter_lens_blur:
                if (listener != null) {
                    double[] values = new double[]{lensBlurRadiusSeekBar.getIntValue(), lensBlurBrightnessSeekBar.getDoubleValue()};
                    ((BillingPurchaseCallback)listener).runTaskForType(values, 12);
                }
                break;
            case R.id.button_ok_filter_wagara:
                if (listener != null) {
                    // The receiver depends on this order: pattern index, size, angle, anti-alias
                    // as 1 or 0, foreground colour, background colour, then density.
                    int[] values = new int[]{wagaraListSpinner.getSelectedItemPosition(),
                            wagaraSizeSeekBar.getIntValue(),
                            wagaraAngleSeekBar.getIntValue(),
                            wagaraAntiAliasCheckBox.isChecked() ? 1 : 0,
                            foreColor,
                            bgColor,
                            wagaraDensitySeekBar.getIntValue()};
                    ((BillingPurchaseCallback)listener).runTaskForType(values, 13);
                }
                break;
            case R.id.button_ok_filter_custom_noise:
                if (listener != null) {
                    TPerlinInfo tpi = new TPerlinInfo();
                    tpi.denom_x = noiseXSeekBar.getIntValue();
                    tpi.denom_y = noiseYSeekBar.getIntValue();
                    tpi.octaves = noiseOctaveSeekBar.getIntValue();
                    // Persistence and cutoff are percentages, so a slider at 50 gives 0.5.
                    // Rotation turns degrees into radians, so 30 gives about 0.5236.
                    tpi.persistence = noisePersistenceSeekBar.getIntValue() / 100.0;
                    tpi.xy_rad = noiseRotateSeekBar.getIntValue() * Math.PI / 180.0;
                    tpi.cutoff = noiseCutoffSeekBar.getIntValue() / 100.0;
                    tpi.gamma = noiseGammaSeekBar.getDoubleValue();
                    tpi.offset = noiseOffsetSeekBar.getIntValue();
                    tpi.z_value = noiseVariationSeekBar.getDoubleValue();
                    tpi.color1 = color1;
                    tpi.color2 = color2;
                    tpi.layerAlpha = noiseLayerOpacitySeekBar.getIntValue();
                    // The layer blend is the spinner position in the shared blend value array.
                    tpi.layerBlend = noiseLayerBlendSpinner.getSelectedItemPosition();
                    ((BillingPurchaseCallback)listener).runTaskForType(tpi, 14);
                }
                break;
            case R.id.button_comment_delete: {
                AnnotationsRepository state = AnnotationsRepository.instance;
                // isEmpty guards the selection lookup. Deletion is offered only for an annotation
                // with an inactivation time, the state refreshComments shows as the complete box
                // ticked. Otherwise an error message goes to the listener.
                if (state.selectedId != -1) {
                    int selectedIndex = state.selectedId;
                    Annotation annotation = state.annotations.get(selectedIndex);
                    if(null == annotation.getInactivatedAt()){
                        if(null != listener) {
                            String errMsg = getContext().getString(R.string.message_can_not_comment_delete);
                            ((BillingPurchaseCallback)listener).showMessage(errMsg);
                        }
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(
                                getContext().getResources().getString(R.string.message_agree_delete));
                        builder.setPositiveButton(getContext().getResources().getString(R.string.delete),
                                new AnnotationDeleteListener(this, 1));
                        builder.setNegativeButton(getContext().getResources().getString(R.string.cancel), null);
                        builder.show();
                    }
                }
                break;
            }
            case R.id.imageButtonIconVisibility:
            {
                ImageButton imageButton = (ImageButton) findViewById(R.id.imageButtonIconVisibility);
                AnnotationsRepository state = AnnotationsRepository.instance;
                // The icon is chosen from the state before it flips; the XOR with true then
                // inverts visible.
                if (state.visible) {
                    imageButton.setImageResource(R.drawable.ic_comment_visibility);
                } else {
                    imageButton.setImageResource(R.drawable.ic_comment_visibility_off);
                }
                //キャンバス上のコメントの見え方を反転
                state.visible ^= true;
                if (null != listener) {
                    ((BillingPurchaseCallback)listener).paintFragment.refreshCommentButtons();
                }
                break;
            }
            case R.id.button_comment_send: {
                AnnotationsRepository state = AnnotationsRepository.instance;
                if (state.selectedId != -1) {
                    // Controls are disabled for the request and the list switches to the progress
                    // page. refreshComments is what re-enables the finish, visibility and panel
                    // buttons.
                    disableCommentControls();
                    commentEditText.clearFocus();
                    int selectedIndex = state.selectedId;
                    Annotation annotation = state.annotations.get(selectedIndex);
                    // コメント一覧をグルグル表示にする
                    showCommentProgress();
                    Context context = getContext();
                    Long artworkId = annotation.getArtworkId();
                    Long annotationId = annotation.getId();
                    // The version number is the open document's version and goes both into the
                    // body and to AnnotationApiCallback, which reloads the list at that version.
                    Long versionNumber = PaintDocumentController.INSTANCE.info.version;
                    // The text is read here, so clearing the field after execute does not change
                    // what is sent.
                    String comment = commentEditText.getText().toString();
                    state.commentCreateTask = new ApiRequestTask2(AnnotationsCommentsCreateResponse.class, 3,
                            new AnnotationApiCallback(context, artworkId, versionNumber, 3));
                    // The request URL is the base URL, path and artwork id, then the annotation id
                    // and the create suffix.
                    String url = new StringBuilder()
                            .append(ApiClient.getBaseUrl(context))
                            .append("/drive-api/v1/annotations/").append(artworkId).append("/")
                            .append(annotationId).append("/comments/_create/").toString();
                    String requestBody = null;
                    try {
                        AnnotationsCommentsCreateRequest request = new AnnotationsCommentsCreateRequest();
                        AnnotationsCommentsCreateRequestBody body = new AnnotationsCommentsCreateRequestBody();
                        body.setVersionNumber(versionNumber);
                        body.setComment(comment);
                        request.setBody(body);
                        requestBody = new ObjectMapper().writeValueAsString(request);
                    } catch (JsonProcessingException e) {
                        // the request is sent without a body
                    }
                    // As with the mark request, a serialisation failure leaves requestBody null
                    // and the task still runs.
                    state.commentCreateTask.execute(context, url, requestBody);
                    commentEditText.setText("");
                    commentSendButton.setEnabled(false);
                }
                break;
            }
            case R.id.button_comment_finish:
                // When the edit text holds a comment, a confirmation dialog opens and its
                // OK goes to AnnotationDeleteListener code 0. Otherwise comment mode ends at once
                // through resetCommentState.
                if(!android.text.TextUtils.isEmpty(commentEditText.getText())){
                    // 入力中のコメントがある場合は確認する
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(
                            getContext().getResources().getString(R.string.message_finish_comment_agree));
                    builder.setPositiveButton(getContext().getResources().getString(R.string.ok),
                            new AnnotationDeleteListener(this, 0));
                    builder.setNegativeButton(getContext().getResources().getString(R.string.cancel), null);
                    builder.show();
                }else{
                    resetCommentState();
                }
                break;
            case R.id.button_hide_keyboard:
                commentEditText.clearFocus();
                break;
            case R.id.imageButtonCommentHelp:
            {
                // The help dialog closes on back, on OK, which has no listener, or on a tap
                // outside it.
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View helpView = inflater.inflate(R.layout.layout_canvas_comment_help, null);
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setView(helpView)
                        .setCancelable(true)
                        .setPositiveButton(getContext().getResources().getString(R.string.ok), null)
                        .show();
                dialog.setCanceledOnTouchOutside(true);
                break;
            }
            case R.id.button_comment_panel:
            {
                // コメントリストの開閉
                ImageButton imageButton = (ImageButton) findViewById(R.id.button_comment_panel);
                // Hides or shows the comment list and flips the icon to match, then tells the
                // listener so it can react to the new panel state.
                if (commentViewAnimator.getVisibility() == View.VISIBLE) {
                    commentViewAnimator.setVisibility(View.GONE);
                    imageButton.setImageResource(R.drawable.ic_panel_open);
                } else {
                    commentViewAnimator.setVisibility(View.VISIBLE);
                    imageButton.setImageResource(R.drawable.ic_panel_close);
                }
                if (null != listener) {
                    ((BillingPurchaseCallback)listener).listenBreakingPanelLayout();
                }
                break;
            }
            default:
                break;
        }
    }

    public void setSeekBarAddPictureSizeProgress(int progress) {
        addPictureMaterialSizeSeekBar.setIntValue(progress);
    }

    /**
     * Divides by 100 and keeps two decimals. Progress 157 gives 1.57, and progress 100 gives 1
     * padded to 1.00. Dividing an int by 100 always has an exact result, so divide never throws.
     */
    public final void applyScaledValue(int progress) {
        BigDecimal progressFloat = new BigDecimal(progress);
        BigDecimal decimal100 = new BigDecimal(100);
        BigDecimal divide = progressFloat.divide(decimal100);
        divide = divide.setScale(2, BigDecimal.ROUND_HALF_UP);
        new MaterialPasteTask(this, (Activity) getContext(), divide, 2)
                .execute();
    }
    static  {
        DEFAULT_VALUE = 0;
    }
}
