/*
 * Holds only static final int constants and no instance members.
 */
package app.transition;

public abstract class IdResources {
    /**
     * As compile-time constants these are inlined into the classes that use them, so a changed
     * value reaches a caller only after that caller is recompiled.
     */
    public static final int action_bar = 2131361856;
    public static final int action_bar_activity_content = 2131361857;
    public static final int action_bar_container = 2131361858;
    public static final int action_bar_root = 2131361859;
    public static final int action_bar_spinner = 2131361860;
    public static final int action_bar_subtitle = 2131361861;
    public static final int action_bar_title = 2131361862;
    public static final int action_container = 2131361864;
    public static final int action_context_bar = 2131361865;
    public static final int action_divider = 2131361867;
    public static final int action_image = 2131361873;
    public static final int action_menu_divider = 2131361875;
    public static final int action_menu_presenter = 2131361876;
    public static final int action_mode_bar = 2131361877;
    public static final int action_mode_bar_stub = 2131361878;
    public static final int action_mode_close_button = 2131361879;
    public static final int action_text = 2131361889;
    public static final int actions = 2131361891;
    public static final int activity_chooser_view_content = 2131361893;
    public static final int add = 2131361906;
    public static final int alertTitle = 2131361910;
    public static final int async = 2131361965;
    public static final int blocking = 2131361993;
    public static final int bottom = 2131362002;
    public static final int buttonPanel = 2131362094;
    public static final int checkbox = 2131362342;
    public static final int chronometer = 2131362369;
    public static final int container = 2131362414;
    public static final int content = 2131362416;
    public static final int contentPanel = 2131362417;
    public static final int custom = 2131362430;
    public static final int customPanel = 2131362431;
    public static final int decor_content_parent = 2131362438;
    public static final int default_activity_button = 2131362439;
    public static final int description = 2131362443;
    public static final int edit_query = 2131362496;
    public static final int end = 2131362537;
    public static final int expand_activities_button = 2131362595;
    public static final int expanded_menu = 2131362596;
    public static final int forever = 2131362620;
    public static final int group_divider = 2131362656;
    public static final int home = 2131362669;
    public static final int icon = 2131362719;
    public static final int icon_group = 2131362721;
    public static final int image = 2131362728;
    public static final int info = 2131362851;
    public static final int italic = 2131362860;
    public static final int left = 2131362893;
    public static final int line1 = 2131362897;
    public static final int line3 = 2131362898;
    public static final int listMode = 2131362944;
    public static final int list_item = 2131362955;
    public static final int message = 2131363207;
    public static final int multiply = 2131363255;
    public static final int none = 2131363279;
    public static final int normal = 2131363280;
    public static final int notification_background = 2131363282;
    public static final int notification_main_column = 2131363283;
    public static final int notification_main_column_container = 2131363284;
    public static final int parentPanel = 2131363329;
    public static final int progress_circular = 2131363442;
    public static final int progress_horizontal = 2131363443;
    public static final int radio = 2131363451;
    public static final int right = 2131363553;
    public static final int right_icon = 2131363555;
    public static final int right_side = 2131363556;
    public static final int screen = 2131363568;
    public static final int scrollIndicatorDown = 2131363570;
    public static final int scrollIndicatorUp = 2131363571;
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
    public static final int shortcut = 2131363693;
    public static final int spacer = 2131363718;
    public static final int split_action_bar = 2131363761;
    public static final int src_atop = 2131363766;
    public static final int src_in = 2131363767;
    public static final int src_over = 2131363768;
    public static final int start = 2131363770;
    public static final int submenuarrow = 2131363781;
    public static final int submit_area = 2131363782;
    public static final int tabMode = 2131363795;
    public static final int tag_transition_group = 2131363811;
    public static final int tag_unhandled_key_event_manager = 2131363812;
    public static final int tag_unhandled_key_listeners = 2131363813;
    public static final int text = 2131363816;
    public static final int text2 = 2131363818;
    public static final int textSpacerNoButtons = 2131363843;
    public static final int textSpacerNoTitle = 2131363844;
    public static final int time = 2131363995;
    public static final int title = 2131364010;
    public static final int titleDividerNoCustom = 2131364011;
    public static final int title_template = 2131364012;
    public static final int top = 2131364025;
    public static final int topPanel = 2131364027;
    public static final int uniform = 2131364045;
    public static final int up = 2131364048;
    public static final int wrap_content = 2131364117;
}
