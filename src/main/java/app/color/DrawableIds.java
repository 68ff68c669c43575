/*
 * Holds named int identifiers, mostly abc_ entries plus a checkered pattern, a notification icon
 * background and two bg_ entries. The class is abstract and has only static members, so it is read
 * through its fields rather than instantiated. Every field except bg_alpha_view is a compile-time
 * constant, so code compiled against this class embeds the numbers themselves; after one changes,
 * every user must be recompiled to see the new value.
 */
package app.color;

public abstract class DrawableIds {
	/**
	 * Values have gaps, so no id can be derived from its neighbour by adding one:
	 * abc_ab_share_pack_mtrl_alpha is 2131230783, but the next field, abc_btn_borderless_material,
	 * is 2131230785.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230783;
	public static final int abc_btn_borderless_material = 2131230785;
	public static final int abc_btn_check_material = 2131230786;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230788;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230789;
	public static final int abc_btn_default_mtrl_shape = 2131230791;
	public static final int abc_btn_radio_material = 2131230792;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230794;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230795;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230796;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230797;
	public static final int abc_cab_background_internal_bg = 2131230798;
	public static final int abc_cab_background_top_material = 2131230799;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230800;
	public static final int abc_edit_text_material = 2131230803;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230807;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230809;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230810;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230812;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230813;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230814;
	public static final int abc_item_background_holo_dark = 2131230817;
	public static final int abc_item_background_holo_light = 2131230818;
	public static final int abc_list_divider_mtrl_alpha = 2131230820;
	public static final int abc_list_focused_holo = 2131230821;
	public static final int abc_list_longpressed_holo = 2131230822;
	public static final int abc_list_pressed_holo_dark = 2131230823;
	public static final int abc_list_pressed_holo_light = 2131230824;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230825;
	public static final int abc_list_selector_background_transition_holo_light = 2131230826;
	public static final int abc_list_selector_disabled_holo_dark = 2131230827;
	public static final int abc_list_selector_disabled_holo_light = 2131230828;
	public static final int abc_list_selector_holo_dark = 2131230829;
	public static final int abc_list_selector_holo_light = 2131230830;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230831;
	public static final int abc_popup_background_mtrl_mult = 2131230832;
	public static final int abc_spinner_mtrl_am_alpha = 2131230844;
	public static final int abc_spinner_textfield_background_material = 2131230845;
	public static final int abc_switch_thumb_material = 2131230848;
	public static final int abc_switch_track_mtrl_alpha = 2131230849;
	public static final int abc_tab_indicator_material = 2131230850;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230851;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230856;
	public static final int abc_textfield_default_mtrl_alpha = 2131230857;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230858;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230859;
	public static final int abc_textfield_search_material = 2131230860;
	/**
	 * checkered_pattern, notification_template_icon_bg and bg_border are inlined at each use site,
	 * like the abc_ entries.
	 */
	public static final int checkered_pattern = 2131231057;
	public static final int notification_template_icon_bg = 2131231886;
	/**
	 * This is a blank final assigned in the static block, so it is not a compile-time constant:
	 * callers read it from this class at run time instead of inlining it, and it cannot serve as a
	 * switch case label.
	 */
	public static final int bg_alpha_view;
	public static final int bg_border = 2131230939;

	static {
		// A blank static final must be assigned exactly once while the class initializes; removing
		// this line fails compilation.
		bg_alpha_view = 2131230933;
	}
}
