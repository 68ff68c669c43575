/*
 * Holds named int identifiers as public static final compile-time constants in an abstract class
 * with no other members, so it is read only through its fields. Because each value is a constant
 * expression, code compiled against it copies the number into its own class files; a changed value
 * reaches callers only after they are recompiled. Fields are sorted by name in ASCII order, and
 * their values rise in that same order.
 */
package app.color;

public abstract class ViewIds {
	/**
	 * The action_ names are not numbered consecutively: action_bar_title is 2131361862 but the
	 * next field, action_context_bar, is 2131361865, so no value can be computed from a neighbour.
	 */
	public static final int action0 = 2131361851;
	public static final int action_bar = 2131361856;
	public static final int action_bar_activity_content = 2131361857;
	public static final int action_bar_container = 2131361858;
	public static final int action_bar_root = 2131361859;
	public static final int action_bar_spinner = 2131361860;
	public static final int action_bar_subtitle = 2131361861;
	public static final int action_bar_title = 2131361862;
	public static final int action_context_bar = 2131361865;
	public static final int action_divider = 2131361867;
	public static final int action_menu_divider = 2131361875;
	public static final int action_menu_presenter = 2131361876;
	public static final int action_mode_bar = 2131361877;
	public static final int action_mode_bar_stub = 2131361878;
	public static final int action_mode_close_button = 2131361879;
	public static final int activity_chooser_view_content = 2131361893;
	public static final int alertTitle = 2131361910;
	/**
	 * alphaOverlayView, alphaView, circleHueView, hueOverlayView, rectHueOverlayView,
	 * svOverlayView and svView use the hue and sv terms of the picker listeners in this package,
	 * yet the name ordering spreads them through the list rather than grouping them.
	 */
	public static final int alphaOverlayView = 2131361914;
	public static final int alphaView = 2131361915;
	public static final int always = 2131361917;
	public static final int beginning = 2131361990;
	public static final int buttonPanel = 2131362094;
	public static final int cancel_action = 2131362306;
	public static final int checkbox = 2131362342;
	public static final int chronometer = 2131362369;
	public static final int circleHueView = 2131362372;
	public static final int collapseActionView = 2131362387;
	public static final int contentPanel = 2131362417;
	public static final int custom = 2131362430;
	public static final int customPanel = 2131362431;
	public static final int decor_content_parent = 2131362438;
	public static final int default_activity_button = 2131362439;
	public static final int disableHome = 2131362466;
	public static final int edit_query = 2131362496;
	public static final int end = 2131362537;
	public static final int end_padder = 2131362539;
	public static final int expand_activities_button = 2131362595;
	public static final int expanded_menu = 2131362596;
	public static final int home = 2131362669;
	public static final int homeAsUp = 2131362670;
	public static final int hueOverlayView = 2131362678;
	public static final int icon = 2131362719;
	public static final int ifRoom = 2131362725;
	public static final int image = 2131362728;
	public static final int info = 2131362851;
	public static final int line1 = 2131362897;
	public static final int line3 = 2131362898;
	/**
	 * listMode sorts before list_item because in ASCII the capital M (77) comes before the
	 * underscore (95); placing new names by the same byte order keeps the list sorted.
	 */
	public static final int listMode = 2131362944;
	public static final int list_item = 2131362955;
	public static final int media_actions = 2131363199;
	public static final int middle = 2131363216;
	public static final int multiply = 2131363255;
	public static final int never = 2131363272;
	public static final int none = 2131363279;
	public static final int normal = 2131363280;
	public static final int parentPanel = 2131363329;
	public static final int progress_circular = 2131363442;
	public static final int progress_horizontal = 2131363443;
	public static final int radio = 2131363451;
	public static final int rectHueOverlayView = 2131363542;
	public static final int screen = 2131363568;
	public static final int scrollView = 2131363572;
	public static final int search_badge = 2131363576;
	public static final int search_bar = 2131363577;
	public static final int search_button = 2131363578;
	public static final int search_close_btn = 2131363579;
	public static final int search_edit_frame = 2131363580;
	public static final int search_go_btn = 2131363581;
	public static final int search_mag_icon = 2131363582;
	public static final int search_plate = 2131363583;
	public static final int search_src_text = 2131363584;
	public static final int search_voice_btn = 2131363585;
	public static final int select_dialog_listview = 2131363687;
	/**
	 * Adjacent names sometimes carry adjacent values, as showCustom 2131363694, showHome
	 * 2131363695 and showTitle 2131363696, but that holds only in such runs.
	 */
	public static final int shortcut = 2131363693;
	public static final int showCustom = 2131363694;
	public static final int showHome = 2131363695;
	public static final int showTitle = 2131363696;
	public static final int split_action_bar = 2131363761;
	public static final int src_atop = 2131363766;
	public static final int src_in = 2131363767;
	public static final int src_over = 2131363768;
	public static final int status_bar_latest_event_content = 2131363776;
	public static final int submit_area = 2131363782;
	public static final int svOverlayView = 2131363785;
	public static final int svView = 2131363786;
	public static final int tabMode = 2131363795;
	public static final int text = 2131363816;
	public static final int text2 = 2131363818;
	public static final int textSpacerNoButtons = 2131363843;
	public static final int time = 2131363995;
	public static final int title = 2131364010;
	public static final int title_template = 2131364012;
	public static final int topPanel = 2131364027;
	public static final int up = 2131364048;
	public static final int useLogo = 2131364049;
	public static final int withText = 2131364113;
	/**
	 * The last field also has the largest value, 2131364117, which fits the rising order.
	 */
	public static final int wrap_content = 2131364117;
}
