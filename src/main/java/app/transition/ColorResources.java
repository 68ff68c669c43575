/*
 * Holds only static final int constants and no instance members; OverlayManager's static
 * initializer reads background.
 */
package app.transition;

public abstract class ColorResources {
    /**
     * These are compile-time constants, so javac inlines them into every class that uses them; a
     * changed value reaches callers only after those callers are recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    /**
     * Copied into OverlayManager.backgroundColor; a constant of this kind is what
     * ContextCompat.getColor, as OverlayView calls it, expects.
     */
    public static final int background = 2131099700;
    public static final int background_floating_material_dark = 2131099718;
    public static final int background_floating_material_light = 2131099719;
    public static final int background_material_dark = 2131099733;
    public static final int background_material_light = 2131099736;
    public static final int bright_foreground_disabled_material_dark = 2131099768;
    public static final int bright_foreground_disabled_material_light = 2131099769;
    public static final int bright_foreground_inverse_material_dark = 2131099770;
    public static final int bright_foreground_inverse_material_light = 2131099771;
    public static final int bright_foreground_material_dark = 2131099772;
    public static final int bright_foreground_material_light = 2131099773;
    public static final int button_material_dark = 2131099787;
    public static final int button_material_light = 2131099788;
    public static final int dim_foreground_disabled_material_dark = 2131099875;
    public static final int dim_foreground_disabled_material_light = 2131099876;
    public static final int dim_foreground_material_dark = 2131099877;
    public static final int dim_foreground_material_light = 2131099878;
    public static final int error_color_material_dark = 2131099880;
    public static final int error_color_material_light = 2131099881;
    public static final int foreground_material_dark = 2131099890;
    public static final int foreground_material_light = 2131099891;
    public static final int highlighted_text_material_dark = 2131099903;
    public static final int highlighted_text_material_light = 2131099904;
    public static final int material_blue_grey_800 = 2131100365;
    public static final int material_blue_grey_900 = 2131100366;
    public static final int material_blue_grey_950 = 2131100367;
    public static final int material_deep_teal_200 = 2131100369;
    public static final int material_deep_teal_500 = 2131100370;
    public static final int material_grey_100 = 2131100445;
    public static final int material_grey_300 = 2131100446;
    public static final int material_grey_50 = 2131100447;
    public static final int material_grey_600 = 2131100448;
    public static final int material_grey_800 = 2131100449;
    public static final int material_grey_850 = 2131100450;
    public static final int material_grey_900 = 2131100451;
    public static final int notification_action_color_filter = 2131100644;
    public static final int notification_icon_bg_color = 2131100645;
    public static final int primary_dark_material_dark = 2131100650;
    public static final int primary_dark_material_light = 2131100651;
    public static final int primary_material_dark = 2131100652;
    public static final int primary_material_light = 2131100653;
    public static final int primary_text_default_material_dark = 2131100654;
    public static final int primary_text_default_material_light = 2131100655;
    public static final int primary_text_disabled_material_dark = 2131100656;
    public static final int primary_text_disabled_material_light = 2131100657;
    public static final int ripple_material_dark = 2131100658;
    public static final int ripple_material_light = 2131100659;
    public static final int secondary_text_default_material_dark = 2131100660;
    public static final int secondary_text_default_material_light = 2131100661;
    public static final int secondary_text_disabled_material_dark = 2131100662;
    public static final int secondary_text_disabled_material_light = 2131100663;
    public static final int switch_thumb_disabled_material_dark = 2131100666;
    public static final int switch_thumb_disabled_material_light = 2131100667;
    public static final int switch_thumb_material_dark = 2131100668;
    public static final int switch_thumb_material_light = 2131100669;
    public static final int switch_thumb_normal_material_dark = 2131100670;
    public static final int switch_thumb_normal_material_light = 2131100671;
    public static final int tooltip_background_dark = 2131100687;
    public static final int tooltip_background_light = 2131100688;
}
