package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;

import java.util.Set;

/**
 * Utility class for using SharedPreferences simply
 *
 */
public class PrefUtils {

    /**
     * Each value string below is the name under which data is already stored on the device.
     * Changing a value orphans what users have saved, so rename only the Java constant and leave
     * the string as it is.
     */
    public static final String TOKEN = "token";
    public static final String API_URL = "api_url";
    public static final String NEED_INITIAL_SETTINGS = "need_initial_settings";
    public static final String ALERT_SAVE_FREQUENTLY = "alert_save_frequently";
    public static final String PAINT_COLOR_FOREGROUND = "paint_color_foreground";
    public static final String PAINT_COLOR_BACKGROUND = "paint_color_background";
    public static final String BRUSH_LIST = "brush_list";
    public static final String BRUSH_LIST_NORMAL = "brush_list_normal";
    public static final String ERASER_LIST = "eraser_list";
    public static final String ERASER_LIST_NORMAL = "eraser_list_normal";
    /**
     * The stored name says "number" while the constant says "position". Both refer to the same
     * entry, and the stored string is the one that must not change.
     */
    public static final String PAINT_ACTIVE_BRUSH_POSITION = "paint_active_brush_number";
    public static final String PAINT_ACTIVE_BRUSH_ID = "paint_active_brush_id";
    public static final String PAINT_ACTIVE_ERASER_ID = "paint_active_eraser_id";
    /**
     * This key is read through the same default preference file as the other keys, so the value
     * type used to write it must also be used to read it.
     */
    public static final String VERSION_CODE = "version_code";
    public static final String KEY_PREF_AD_APP_OPEN_START_COUNT = "pref_ad_app_open_start_count";
    /**
     * Each key in this group must be written with one setter and read with the getter of the same
     * type. Reading a long entry with getInt throws ClassCastException.
     */
    public static final String KEY_PREF_LAST_LAUNCH_APP_DATE = "pref_last_launch_app_date";
    public static final String KEY_PREF_INTERVAL_LAUNCH_APP_DATE = "pref_interval_launch_app_date";
    public static final String KEY_PREF_LAST_VIEW_PUBLISH_CONTENT_AD_DATE = "pref_last_view_publish_content_ad_date";
    public static final String KEY_PREF_AD_APP_OPEN_LAST_SHOW_DATE = "pref_ad_app_open_last_show_date";
    public static final String KEY_PREF_LAST_POST_BRIVORO_DATE = "pref_last_post_brivoro_date";
    public static final String KEY_PREF_ART_STREET_POST_SUGGESTION_DATE = "pref_art_street_post_suggestion_date";

    /**
     * The PrefUtils use a preference manager with private mode per application.
     * The modes for other application cannot read it.
     *
     * @see android.content.Context#getSharedPreferences(String,
     *      int)
     */


    public static Context context;



    /**
     * Only static members, so this class is never instantiated.
     */
    private PrefUtils() {
    }

    /**
     * Initialize at the beginning of the use.
     *
     * @param c
     *            Context
     */
    public static synchronized void initialize(Context c) {
        // Storing the application context instead of the caller's context keeps a static field
        // from holding on to an Activity after it is destroyed.
        context = c.getApplicationContext();
    }

    /**
     * Register onSharedPreferenceChangeListener in getDefaultSharedPreferences
     *
     * @param context
     *            Context
     * @param listener
     *            OnSharedPreferenceChangeListener
     */
    public static void registerChangeListener(Context context,
                                              SharedPreferences.OnSharedPreferenceChangeListener listener) {
        PreferenceManager.getDefaultSharedPreferences(context).
                registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Unregister onSharedPreferenceChangeListener in getDefaultSharedPreferences
     *
     * @param context
     *            Context
     * @param listener
     *            OnSharedPreferenceChangeListener
     */
    public static void unregisterChangeListener(Context context,
                                                SharedPreferences.OnSharedPreferenceChangeListener listener) {
        PreferenceManager.getDefaultSharedPreferences(context).
                unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Set the boolean value into private shared preference.
     *
     * @param context
     *            Context
     * @param key
     *            The key of the preference.
     * @param value
     *            The boolean value for the preference.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        // commit() writes to disk synchronously and blocks the calling thread until the write
        // finishes. Its boolean result is ignored here, so a failed write goes unreported.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value)
                .commit();
    }

    /**
     * Stores a long through the same synchronous commit path as the other setters.
     */
    public static void setLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value)
                .commit();
    }

    /**
     * Gets the preference.
     *
     * @param context
     *            Context
     * @param key
     *            The name of the preference to retrieve.
     * @param defaultValue
     *            Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue. Throws ClassCastException if
     *         there is a preference with this name that is not a boolean.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, defaultValue);
    }

    /**
     * Throws ClassCastException if the key holds a value of another type, for example an int
     * written with setInt.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(key, defaultValue);
    }

    /**
     * Set the integer value into private shared preference.
     *
     * @param context
     *            Context
     * @param key
     *            The key of the preference.
     * @param value
     *            The integer value for the preference.
     */
    public static void setInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value)
                .commit();
    }

    /**
     * Gets the preference.
     *
     * @param context
     *            Context
     * @param key
     *            The name of the preference to retrieve.
     * @param defaultValue
     *            Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue. Throws ClassCastException if
     *         there is a preference with this name that is not an int.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    /**
     * Set the float value into private shared preference.
     *
     * @param context
     *            Context
     * @param key
     *            The key of the preference.
     * @param value
     *            The float value for the preference.
     */
    public static void setFloat(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value)
                .commit();
    }

    /**
     * Gets the preference.
     *
     * @param context
     *            Context
     * @param key
     *            The name of the preference to retrieve.
     * @param defaultValue
     *            Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue. Throws ClassCastException if
     *         there is a preference with this name that is not a float.
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key,
                defaultValue);
    }

    /**
     * Set the string value into private shared preference.
     *
     * @param context
     *            Context
     * @param key
     *            The key of the preference.
     * @param value
     *            The string value for the preference.
     */
    public static void setString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value)
                .commit();
    }

    /**
     * Gets the preference.
     *
     * @param context
     *            Context
     * @param key
     *            The name of the preference to retrieve.
     * @param defaultValue
     *            Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue. Throws ClassCastException if
     *         there is a preference with this name that is not a string.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Set the string set into private shared preference.
     *
     * @param context
     *            context
     * @param key
     *            String
     * @param value
     *             Set<String>
     */
    public static void setStringSet(Context context, String key, Set<String> value) {
        // The set passed in is stored as one entry. Writing the same key again replaces the whole
        // set; it does not merge with the old one.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(key, value)
                .commit();
    }

    /**
     * Gets the preference.
     *
     * @param context
     *            Context
     * @param key
     *            The name of the preference to retrieve.
     * @param defaultValue
     *            Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue. Throws ClassCastException if
     *         there is a preference with this name that is not a string set.
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        // The set returned by SharedPreferences must not be modified in place. To change it, copy
        // it and store the copy with setStringSet.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(key, defaultValue);
    }

    public static final String MATERIAL_MAP = "material_map";

    /**
     * Private, so this flag is read and written only through isWriteStorageAsked() and
     * setWriteStorageAsked().
     */
    private static final String IS_WRITE_STORAGE_ASKED = "is_write_storage_asked";

    /**
     * getVisitorKey() and setVisitorKey() spell out this same string as a literal. Both must stay
     * equal to this constant, or reads and writes go to different entries.
     */
    public static final String BRIVORO_VISITOR_KEY = "X_Brivoro_Visitor_Key";

    /**
     * Gets whether the write storage permission has been asked
     *
     * @return boolean value
     */
    public static boolean isWriteStorageAsked() {
        // Uses the static context, so initialize() must have run. Returns false until
        // setWriteStorageAsked(true) has been stored.
        return getBoolean(context, IS_WRITE_STORAGE_ASKED, false);
    }

    /**
     * Sets whether the write storage permission has been asked
     *
     * @param flag
     *            boolean value
     */
    public static void setWriteStorageAsked(boolean flag) {
        setBoolean(context, IS_WRITE_STORAGE_ASKED, flag);
    }

    /**
     * X-Brivoro-Visitor-Keyを取得する
     * @return Visitor Key（未設定なら空文字）
     */
    public static String getVisitorKey(){
        // Returns "" when nothing has been stored, so callers must test for an empty string rather
        // than null.
        return PrefUtils.getString(context, "X_Brivoro_Visitor_Key","");
    }

    /**
     * Visitor Keyを設定する
     * @param visitorKey
     */
    public static void setVisitorKey(String visitorKey){
        // Passing null removes the entry, and the next getVisitorKey() then returns "".
        PrefUtils.setString(context,"X_Brivoro_Visitor_Key",visitorKey);
    }

    /**
     * The second favourites list uses a separate key so that it is stored apart from the first
     * one.
     */
    public static final String KEY_FAVORITE_COLORS = "favorite_colors";
    public static final String KEY_FAVORITE_COLORS_2 = "favorite_colors_2";
    public static final String KEY_HELP_TOGGLE_STATUS = "help_toggle_status";

    public static final String KEY_PREF_FILE_COPY_EXTERNAL_STORAGE_CONFIRM = "pref_file_copy_external_storage_confirm";
    public static final String KEY_PREF_USE_GESTURE_ROTATE = "pref_use_gesture_rotate";
    public static final String KEY_PREF_USE_PRESSURE = "pref_use_pressure";
    public static final String KEY_PREF_ZOOM_MAGNIFICATION_DISPLAY = "pref_zoom_magnification_display";
    public static final String KEY_PREF_RESET_CONFIRM_DIALOG = "pref_reset_confirm_dialog";
    public static final String KEY_PREF_DELETE_LAYER_CONFIRM = "pref_delete_layer_confirm";
    public static final String KEY_PREF_DELETE_BRUSH_CONFIRM = "pref_delete_brush_confirm";
    public static final String KEY_PREF_CHANGE_TO_SPOIT_ON_LONG_TAP = "pref_change_to_spoit_on_long_tap";
    public static final String KEY_PREF_UNDO_ON_TWO_FINGER_TAP = "pref_undo_on_two_finger_tap";
    /**
     * The X and Y touch offsets are stored as two separate entries, and each must be read with the
     * same type it was written with.
     */
    public static final String KEY_PREF_TOUCH_OFFSET_X = "pref_touch_offset_x";
    public static final String KEY_PREF_TOUCH_OFFSET_Y = "pref_touch_offset_y";
    public static final String KEY_PREF_INVALID_CANVAS_HELP = "pref_invalid_canvas_help";
    public static final String KEY_PREF_INVALID_SIMPLE_COLOR_PICKER = "pref_invalid_simple_color_picker";
    public static final String KEY_PREF_INVALID_SIMPLE_BRUSH_OPAQUE = "pref_invalid_simple_brush_opaque";
    public static final String KEY_PREF_INVALID_SIMPLE_BRUSH_SIZE = "pref_invalid_simple_brush_size";
    public static final String KEY_PREF_INVALID_AA = "pref_invalid_aa";
    public static final String KEY_PREF_USE_BRUSH_CURSOR = "pref_use_brush_cursor";
    public static final String PAINT_BUCKET_LEAK = "paint_bucket_leak";
    public static final String PAINT_WAND_LEAK = "paint_wand_leak";
    public static final String PAINT_HAND_BLUR = "paint_hand_blur";
    public static final String KEY_PREF_SHORTCUT_TOOL_PEN = "pref_shortcut_tool_pen";
    public static final String KEY_PREF_SHORTCUT_TOOL_ERASER = "pref_shortcut_tool_eraser";
    public static final String KEY_PREF_SHORTCUT_TOOL_TRANSPARENT = "pref_shortcut_tool_transparent";
    public static final String KEY_PREF_SHORTCUT_TOOL_PALM = "pref_shortcut_tool_palm";
    public static final String KEY_PREF_SHORTCUT_COMMAND_COPY = "pref_shortcut_command_copy";
    public static final String KEY_PREF_SHORTCUT_COMMAND_CUT = "pref_shortcut_command_cut";
    public static final String KEY_PREF_SHORTCUT_COMMAND_PASTE = "pref_shortcut_command_paste";
    public static final String KEY_PREF_SHORTCUT_COMMAND_SPOIL = "pref_shortcut_command_spoil";
    public static final String KEY_PREF_SHORTCUT_COMMAND_REVERSE = "pref_shortcut_command_reverse";
    public static final String KEY_PREF_SHORTCUT_COMMAND_UNDO = "pref_shortcut_command_undo";
    public static final String KEY_PREF_SHORTCUT_COMMAND_REDO = "pref_shortcut_command_redo";
    public static final String KEY_PREF_SHORTCUT_COMMAND_SELECT_ALL = "pref_shortcut_command_select_all";
    public static final String KEY_PREF_SHORTCUT_COMMAND_SELECT_CLEAR = "pref_shortcut_command_select_clear";
    public static final String KEY_PREF_SHORTCUT_COMMAND_SELECT_INVERSE = "pref_shortcut_command_select_inverse";
    public static final String KEY_PREF_SHORTCUT_COMMAND_SELECT_DRAWAREA = "pref_shortcut_command_select_drawarea";
    public static final String KEY_PREF_SHORTCUT_COMMAND_SELECT_TRANSFORM_FREE = "pref_shortcut_command_select_transform_free";
    public static final String KEY_PREF_SHORTCUT_COMMAND_SELECT_TRANSFORM_ZOOM = "pref_shortcut_command_select_transform_zoom";
    public static final String KEY_PREF_SHORTCUT_COMMAND_ROTATE_RIGHT = "pref_shortcut_command_rotate_right";
    public static final String KEY_PREF_SHORTCUT_COMMAND_ROTATE_LEFT = "pref_shortcut_command_rotate_left";
    public static final String KEY_PREF_SHORTCUT_COMMAND_RESET_SIZE = "pref_shortcut_command_reset_size";
    public static final String KEY_PREF_SHORTCUT_COMMAND_SAVE = "pref_shortcut_command_save";
    public static final String KEY_PREF_SHORTCUT_LAYER_CLEAR = "pref_shortcut_layer_clear";
    public static final String KEY_PREF_SHORTCUT_OPERATION_GUIDE = "pref_shortcut_operation_guide";
    public static final String KEY_PREF_LAYER_FOLDER_BLEND_NORMAL = "pref_layer_folder_blend_normal";
    public static final String KEY_PREF_SHOW_COMMAND_MENU_RIGHT = "pref_show_command_menu_right";
    public static final String KEY_PREF_DISPLAY_BRUSH_SHORTCUT_RIGHT = "pref_display_brush_shortcut_right";
    public static final String KEY_PREF_GRID_DISPLAY = "pref_grid_display";
    public static final String KEY_PREF_PIXEL_GRID_DISPLAY = "pref_pixel_grid_display";
    public static final String KEY_PREF_CHECKER_BG = "pref_checker_bg";
    public static final String KEY_PREF_USE_PALM_REJECTION = "pref_use_palm_rejection";
    /**
     * The font token and its expiry time are stored under separate keys. Any code that updates the
     * token should update the expiry alongside it.
     */
    public static final String KEY_PREF_FONT_TOKEN = "pref_font_token";
    public static final String KEY_PREF_FONT_TOKEN_EXPIRED_AT = "pref_font_token_expired_at";
    public static final String KEY_PREF_CHANGE_CLOUD_FONT_CONFIRM = "pref_change_cloud_font_confirm";
    public static final String KEY_SKILLUP_WEBVIEW_FAVORITES = "skillup_webview_favorites";
    public static final String KEY_PREF_LAST_BACKUP = "pref_last_backup";
    public static final String KEY_PREF_USE_AUTO_BACKUP = "pref_use_auto_backup";
    public static final String KEY_PREF_AUTO_BACKUP_INTERVAL = "pref_auto_backup_interval";
    public static final String KEY_PREF_AUTO_BACKUP_COUNT = "pref_auto_backup_count";
    public static final String KEY_PREF_CREATE_CANVAS_WIDTH = "pref_create_canvas_width";
    public static final String KEY_PREF_CREATE_CANVAS_HEIGHT = "pref_create_canvas_height";
    public static final String KEY_PREF_CREATE_CANVAS_WIDTH_UNIT = "pref_create_canvas_width_unit";
    public static final String KEY_PREF_CREATE_CANVAS_HEIGHT_UNIT = "pref_create_canvas_height_unit";
    public static final String KEY_PREF_CREATE_CANVAS_DPI = "pref_create_canvas_dpi";
    public static final String KEY_PREF_CREATE_CANVAS_BG_COLOR = "pref_create_canvas_bg_color";
    public static final String KEY_PREF_CREATE_COMIC_INDEX = "pref_create_comic_index";
    public static final String KEY_PREF_EXTERNAL_STORAGE_SORT_TYPE = "pref_external_storage_sort_type";
    public static final String KEY_PREF_EXTERNAL_STORAGE_LAST_TIME = "pref_external_storage_last_time";
    public static final String KEY_PREF_EXTERNAL_STORAGE_SD_LAST_TIME = "pref_external_storage_sd_last_time";
    public static final String KEY_PREF_EXTERNAL_STORAGE_DEVICE_LAST_TIME = "pref_external_storage_device_last_time";
    public static final String KEY_PREF_CONTENT_SORT_TYPE = "pref_content_sort_type";
    public static final String KEY_PREF_DO_NOT_SHOW_TUTORIAL_SUGGESTION_AGAIN = "pref_do_not_show_tutorial_suggestion_again";
    public static final String KEY_PREF_LAST_TIME_LAPSE_ENABLED = "pref_last_time_lapse_enabled";
    public static final String KEY_PREF_LAST_PAINT_INFO = "pref_last_paint_info";
    public static final String KEY_PREF_LAST_ARTWORK_INFO = "pref_last_artwork_info";
    public static final String KEY_PREF_LAST_OFFICIAL_INFO = "pref_last_official_info";
    public static final String KEY_PREF_LAST_SHOW_LOGIN_REQUEST = "pref_last_show_login_request";
    public static final String KEY_PREF_LAST_SONARPEN_USED = "pref_last_sonarpen_used";
    public static final String KEY_PREF_VIEW_BRIVORO_CONTENTS_LIST_VER = "pref_view_brivoro_contents_list_ver";
    public static final String KEY_PREF_VIEW_BRIVORO_CONTENTS_DETAIL_VER = "pref_view_brivoro_contents_detail_ver";
    public static final String KEY_PREF_REQUESTED_PERMISSION_FOR_POST_NOTIFICATIONS = "pref_requested_permission_for_post_notifications";
    public static final String KEY_PREF_ANNOUNCE_READED_IDS = "pref_announce_readed_ids";
    /**
     * The stored name says "fetched" while the constant says "popped up". The stored string is
     * what identifies existing data.
     */
    public static final String KEY_PREF_ANNOUNCE_POPPED_UP_IDS = "pref_announce_fetched_ids";
    public static final String KEY_PREF_RATE_APP = "pref_rate_app";
    public static final String KEY_PREF_RATE_LAST_SHOW_RATE = "pref_rate_last_show_rate";
    public static final String KEY_PREF_FIRST_TIME_LOGIN = "pref_first_time_login";
    public static final String KEY_PREF_LAST_SHOWED_CONTESTS = "pref_last_showed_contests";
    public static final String KEY_PREF_HASHED_USER_ID = "pref_hashed_user_id";
    public static final String KEY_PREF_STENCIL_LAYER_NOTICE = "pref_stencil_layer_notice";
    public static final String KEY_PREF_MASK_LAYER_NOTICE = "pref_mask_layer_notice";
    public static final String KEY_PREF_BUY_SUBSCRIPTION1 = "pref_buy_subscription1";
    /**
     * Several stored strings in this group keep their spelling exactly as written. Correcting them
     * would make the flags appear unset, and the coach marks would be shown again.
     */
    public static final String KEY_PREF_COACH_MARK_OPERATION_GUIDE_SHOWN = "pref_coach_mark_operation_buide_shown";
    public static final String KEY_PREF_COACH_MARK_HOME_FLAGMENT_LIBRARY_SHOWN = "pref_coach_mark_home_flagment_library_shown";
    public static final String KEY_PREF_COACH_MARK_HOME_FLAGMENT_NEW_CANVAS_SHOWN = "pref_coach_mark_home_flagment_new_canvas_shown";
    public static final String KEY_PREF_IS_ALREADY_LOAD_INITIAL_BRUSH = "pref_is_already_load_initial_brush";
    public static final String KEY_PREF_IS_ALREADY_FIRST_OPEN_CANVAS = "pref_is_already_first_open_canvas";
    public static final String KEY_PREF_BUY_NO_AD_ITEM = "pref_buy_no_ad_item";
    public static final String KEY_PREF_REWARD_CANVAS_NO_AD_DATE = "pref_reward_canvas_no_ad_date";
    public static final String KEY_PREF_SUBSC_LAST_PURCHASE_RECEIPT = "pref_subsc_last_purchase_receipt";
    public static final String KEY_PREF_SUBSC_LAST_PUT_RECEIPT_SUCCESS_DATE = "pref_subsc_last_put_success_receipt_date";
    public static final String KEY_PREF_SUBSC_VALID_PLAN = "pref_subsc_valid_plan";
    public static final String KEY_PREF_SUBSC_LAST_PURCHASE_TOKEN = "pref_subsc_last_purchase_token";
    public static final String KEY_PREF_SUBSC_EXPIRED_AT = "pref_subsc_expired_at";
    public static final String KEY_PREF_REWARD_PAINT_PREMIUM_FUNCTION_DATE = "pref_reward_paint_premium_function_date";
    public static final String KEY_PREF_REWARD_CLOUD_STORAGE_DATE = "pref_reward_cloud_storage_date";
    public static final String KEY_PREF_REWARD_EXTERNAL_STORAGE_DATE = "pref_reward_external_storage_date";
    /**
     * The stored string repeats the "pref_" prefix. Keep it as written so the saved rate is still
     * found.
     */
    public static final String KEY_PREF_FLOATING_WINDOW_OPAQUE_RATE = "pref_pref_floating_window_opaque_rate";
    public static final String KEY_PREF_LAST_SHOW_RECOMMEND_EXTERNAL_STORAGE = "pref_last_show_recommend_external_storage";
    public static final String KEY_PREF_INVALID_VOLUME_KEY  = "pref_invalid_volume_key";
    public static final String KEY_PREF_BRUSH_LOADED_BY_ASSET = "pref_brush_loaded_by_asset";
    /**
     * The migration flags below record work that has already been done. Reading them with a
     * default of false makes the migration run again on a fresh install.
     */
    public static final String KEY_PREF_BRUSH_ID_MIGRATED = "pref_brush_id_migrated";
    public static final String KEY_PREF_BRUSH_MIGRATED = "pref_brush_migrated";
    public static final String KEY_PREF_MATERIAL_MIGRATED = "pref_material_migrated";
    public static final String KEY_PREF_MATERIAL_FAVORITE = "pref_material_favorite";
    public static final String KEY_PREF_MATERIAL_HISTORY = "pref_material_history";
    public static final String KEY_PREF_MATERIAL_LOCAL = "pref_material_local";
    public static final String KEY_PREF_SHOW_MATERIAL_MIGRATION_NOTICE = "pref_show_material_migration_notice";
    public static final String KEY_PREF_BRUSH_REWARD_EXPIRED_AT = "pref_brush_reward_expired_at";
    public static final String KEY_PREF_MATERIAL_REWARD_EXPIRED_AT = "pref_material_reward_expired_at";

    /**
     * Goes through BrivoroPaintApp rather than the preference setters in this class, and sets the
     * id to an empty string.
     */
    public static void clearHashedUserId()
    {
        BrivoroPaintApp.setHashedUserId("");
    }
}
