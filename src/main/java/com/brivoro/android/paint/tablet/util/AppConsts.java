/*
 * Collects the app's shared constants in one class: server host names, deep-link scheme strings
 * and their parameter keys, activity and permission request codes, fragment tags, storage paths
 * and file names, canvas defaults and limits, and integer codes for layers, brushes, tools,
 * selection, rulers, shapes and text. Every member is public static final, so primitive and String
 * values are compile-time constants copied into the classes that read them, and a changed value
 * only takes effect once those classes are rebuilt. Most groups are plain numeric enumerations,
 * where code compares the numbers and not the names.
 */
package com.brivoro.android.paint.tablet.util;

public class AppConsts {
    /**
     * Bare host names with no scheme or path, suited to comparing against the host part of a URI.
     */
    public static final String HOST_BRIVORO = "artservice.example";
    public static final String HOST_BRIVORO_PAINT = "drawingapp.example";
    public static final String CONTENT_TYPE_ALL = "*/*";
    public static final String CONTENT_TYPE_IMAGE_ALL = "image/*";
    public static final String CONTENT_TYPE_IMAGE_PSD = "image/x-photoshop";

    // IMPORTANT: SNSログイン用の共通URLスキーマ
    //            URLスキーマが被らないように、他のSNSと値が重複しないこと
    public static final String URL_SCHEME_SNS_LOGIN = "medibangpaint-android-auth-login";
    /**
     * Key under which the login callback URL carries its token.
     */
    public static final String URL_SCHEME_SNS_LOGIN_PARAM_TOKEN = "token";
    /**
     * All three login-related schemes share the same text up to "-auth-", so telling them apart
     * needs a full match, not a prefix check.
     */
    public static final String URL_SCHEME_SNS_NEW_ACCOUNT = "medibangpaint-android-auth-new-account";
    public static final String URL_SCHEME_SNS_WELCOME = "medibangpaint-android-auth-welcome";

    /**
     * A boxed Long, so == against another Long compares references; unbox it or use equals when
     * testing against 10,000,000.
     */
    public static final Long FILE_SIZE_WARNING = 10000000L;

    // URLスキーム
    public static final String URL_SCHEME_PREFIX = "medibangpaint://v1/";
    /**
     * Like the scheme prefix, this ends in '/', so a path can be appended without adding a
     * separator.
     */
    public static final String URL_DYNAMIC_LINKS_PREFIX = "https://links.drawingapp.example/links/";
    /**
     * Parameter keys are matched case-sensitively, so "bgColor", "outerW", "spineW" and
     * "hasComicGuide" must keep their capitals.
     */
    public static final String URL_SCHEME_PARAM_WIDTH = "w";
    public static final String URL_SCHEME_PARAM_HEIGHT = "h";
    public static final String URL_SCHEME_PARAM_DPI = "dpi";
    public static final String URL_SCHEME_PARAM_BGCOLOR = "bgColor";
    public static final String URL_SCHEME_PARAM_TRANS_PARENT = "transparent";
    public static final String URL_SCHEME_PARAM_BLEED = "bleed";
    public static final String URL_SCHEME_PARAM_HAS_COMICGUIDE = "hasComicGuide";
    public static final String URL_SCHEME_PARAM_OUTER_WIDTH = "outerW";
    public static final String URL_SCHEME_PARAM_INNER_WIDTH = "innerW";
    public static final String URL_SCHEME_PARAM_OUTER_HEIGHT = "outerH";
    public static final String URL_SCHEME_PARAM_INNER_HEIGHT = "innerH";
    public static final String URL_SCHEME_PARAM_SPINE = "spineW";
    public static final String URL_SCHEME_PARAM_SPREAD = "spread";
    public static final String URL_SCHEME_PARAM_LAYER_TYPE = "layerType";
    /**
     * Path fragments here carry no leading slash and, except "versions", end in '/', so joining
     * one to the scheme prefix, which ends in '/', gives a single separator, e.g. the prefix
     * followed by local/artworks/_new/.
     */
    public static final String URL_SCHEME_LOCAL_CREATE_CANVAS = "local/artworks/_new/";
    public static final String URL_SCHEME_VERSION = "versions";
    /**
     * Unlike the other keys, this holds a whole key=value pair, so it is matched or appended as it
     * stands rather than used as a parameter name.
     */
    public static final String URL_SCHEME_PARAM_EXTERNAL_BROWSER = "mdappbo=external";
    public static final String URL_SCHEME_LOCAL_BILLING_SCREEN_OPEN = "local/billing_screen/_open/";
    public static final String URL_SCHEME_ILLUSTRATION = "drive/illustrations/";
    public static final String URL_SCHEME_COMIC = "drive/comics/";
    public static final String URL_SCHEME_MATERIAL = "drive/materials/";
    /**
     * Material type values, compared as exact lowercase strings.
     */
    public static final String URL_SCHEME_MATERIAL_TYPE_BRUSH = "brush";
    public static final String URL_SCHEME_MATERIAL_TYPE_TONE = "tone";
    public static final String URL_SCHEME_MATERIAL_TYPE_TILE = "tile";
    public static final String URL_SCHEME_MATERIAL_TYPE_ITEM = "item";
    public static final String URL_SCHEME_PAINT_LIBRARIES_PAGE_OPEN = "pub/paint_libraries/books/";
    /**
     * Anchored with ^ and $, with a doubled backslash so the regex sees \d;
     * "pub/paint_libraries/books/12/pages/3/_open/" matches with group 1 = "12" and group 2 = "3",
     * while the same path without its trailing slash, or with a leading slash, does not match.
     */
    public static final String URL_SCHEME_PAINT_LIBRARIES_PAGE_OPEN_PATTERN = "^pub/paint_libraries/books/(\\d+)/pages/(\\d+)/_open/$";

    // コンテンツの並び順
    public static final int CONTENT_SORT_TYPE_NEW = 0;
    /**
     * Sort types run 0, 1, 2 with no gaps.
     */
    public static final int CONTENT_SORT_TYPE_POPULAR = 1;
    public static final int CONTENT_SORT_TYPE_FOLLOW = 2;

    /**
     * BroadReceiver MaterialDownLoad
     */
    public static final String BROADCAST_MATERIAL_DOWNLOAD = "com.brivoro.name.android.brivoro.paint.tablet.material_download";

    // REQUEST_CODE定数
    public static final int REQUEST_CODE_VOICE_INPUT = 272;
    /**
     * When a result returns, request codes are told apart only by value, so a new code must not
     * equal one handled in the same result callback.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO_FOR_BITMAP = 304;
    public static final int REQUEST_CODE_SELECT_PHOTO_FOR_BRUSH = 305;
    public static final int REQUEST_CODE_SELECT_PHOTO_FOR_SCATTER = 320;
    public static final int REQUEST_CODE_SELECT_PHOTO_FOR_SCATTER_WC = 336;
    public static final int REQUEST_CODE_IMPORT_PSD = 352;
    public static final int REQUEST_CODE_IMPORT_PNG_JPG = 368;
    public static final int REQUEST_CODE_IMPORT_MATERIAL = 384;
    public static final int REQUEST_CODE_PAINT = 400;
    public static final int REQUEST_CODE_SETTINGS = 288;
    public static final int REQUEST_CODE_LOGIN = 256;
    public static final int REQUEST_CODE_VERSION = 512;
    public static final int REQUEST_CODE_PAGE = 528;
    public static final int REQUEST_CODE_PUBLISH = 544;
    public static final int REQUEST_CODE_NEW_ACCOUNT = 560;
    public static final int REQUEST_CODE_IMPORT_MDP = 576;
    public static final int REQUEST_CODE_OPEN_CAMERA = 592;
    public static final int REQUEST_CODE_IMPORT_PNG_JPG_FOR_LAYER = 608;
    public static final int REQUEST_CODE_IMPORT_CAMERA_FOR_LAYER = 624;
    public static final int REQUEST_CODE_CLOUD_GALLARY = 640;
    public static final int REQUEST_CODE_SELECT_PHOTO_FOR_BITMAP_WC = 656;
    public static final int REQUEST_CODE_CHOOSE_ACCOUNT_TWITTER = 1024;
    public static final int REQUEST_CODE_CHOOSE_ACCOUNT_FACEBOOK = 1040;
    public static final int REQUEST_CODE_CHOOSE_ACCOUNT_GOOGLE = 1056;
    public static final int REQUEST_CODE_ACCEPT_ACCOUNT_GOOGLE = 1061;
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1062;
    public static final int REQUEST_CODE_TWITTER_SIGN_IN = 1063;
    public static final int REQUEST_CODE_CHOOSE_ACCOUNT_YAHOOJAPAN = 1072;
    public static final int REQUEST_CODE_COMIC_PROJECT_SETTEING = 1088;
    public static final int REQUEST_CODE_FILE_SELECT = 1104;
    public static final int REQUEST_CODE_CONTENTS_DETAIL = 1120;
    public static final int REQUEST_CODE_FILE_SELECT_FOR_SHUEISHA = 1168;
    public static final int REQUEST_CODE_GOOGLE_OAUTH2 = 1280;
    public static final int REQUEST_CODE_LOGIN_TO_DEVICE = 1536;
    public static final int REQUEST_CODE_SIGN_IN_WITH_HUAWEI = 1537;


    /**
     * As permission requests, these are checked where permission results arrive, which Android
     * reports apart from activity results.
     */
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE = 768;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_MIGRATE_ANDROID11 = 769;
    public static final int REQUEST_CODE_PERMISSION_AUDIO_RECORD_AND_WRITE_EXTERNAL_STORAGE = 1536;
    public static final int REQUEST_CODE_PERMISSION_AUDIO_RECORD = 1537;
    public static final int REQUEST_CODE_CONTENTS_FAVORITE = 784;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE_ADD_IMAGE = 816;
    public static final int REQUEST_CODE_SELECT_PHOTO_FOR_BITMAP_PATTERN = 800;
    public static final int REQUEST_CODE_SELECT_PHOTO_FOR_BITMAP_MULTI = 805;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE_MDP_IMPORT = 773;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE_ADD_IMAGE_LAYER = 832;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE_ADD_IMAGE_LAYER_CAMERA = 848;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE_ADD_IMAGE_MATERIAL_CAMERA = 864;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE_IMPORT_MDP = 880;
    public static final int REQUEST_CODE_PERMISSION_GET_ACCOUNTS = 896;
    public static final int REQUEST_CODE_BUY_ITEM = 912;
    public static final int REQUEST_CODE_BUY_ITEM_FILTER = 913;
    public static final int REQUEST_CODE_OPEN_BILLING_ACTIVITY2 = 1136;
    public static final int REQUEST_CODE_BILLING_AFTER_LOGIN = 1152;
    public static final int REQUEST_CODE_GOOGLE_FACEBOOK_LOGIN_SDK = 64206;
    public static final int REQUEST_CODE_OPEN_BRUSH_SCRIPT = 1792;
    public static final int REQUEST_CODE_LIBRARY_PAGE_SHARED = 1793;
    public static final int REQUEST_CODE_GOOGLE_PLAY_BUY = 2304;

    /**
     * TAG
     */
    public static final String FRAGMENT_TAG_ERASER_GROUP = "eraser_group";
    /**
     * Fragment tags must stay distinct so a lookup by tag finds the intended fragment.
     */
    public static final String FRAGMENT_TAG_BRUSH_GROUP = "brush_group";
    public static final String FRAGMENT_TAG_BRUSH_DETAIL = "brush_detail";


    /**
     * パス
     */
    public static final String PATH_BRUSH_LIST_THUMBNAIL = "/brush_list_thumbnail";
    /**
     * PATH_MATERIAL plus "pattern/" gives PATH_MATERIAL_PATTERN, and likewise for tone, item and
     * tile; these are relative and end in '/', unlike the slash-led paths further down.
     */
    public static final String PATH_MATERIAL_PATTERN = "material/pattern/";
    public static final String PATH_MATERIAL_TONE = "material/tone/";
    public static final String PATH_MATERIAL_ITEM = "material/item/";
    public static final String PATH_MATERIAL = "material/";
    public static final String PATH_MATERIAL_TILE = "material/tile/";

    public static final String PATH_BRIVORO_PAINT = "/BrivoRoPaint/";
    /**
     * These start with '/' and end without one, so joining one to a base with no trailing slash
     * gives one separator, e.g. base "/x" plus "/tmp" gives "/x/tmp".
     */
    public static final String PATH_MULTI_BRUSH = "/mdp_brush";
    public static final String PATH_FILE_TMP = "/tmp";
    public static final String PATH_FILE_BACKUP = "/backup";
    /**
     * Intent extra key; the sender and the reader must use this same string.
     */
    public static final String EXTRA_CALLER_PACKAGE = "extraCallerPackage";

    /**
     * Canvas sizes and dpi are Strings, so readers must parse them to numbers; at 350 dpi, 2893 px
     * spans about 8.27 inches and 4092 px about 11.69 inches.
     */
    public static final String MODEL_NAME_F02K = "F-02K";
    public static final String F02K_CANVAS_WIDTH = "2893";
    public static final String F02K_CANVAS_HEIGHT = "4092";
    public static final String F02K_CANVAS_DPI = "350";
    /**
     * Default height over width is 1414 / 1000 = 1.414, about √2.
     */
    public static final String DEFAULT_CANVAS_WIDTH = "1000";
    public static final String DEFAULT_CANVAS_HEIGHT = "1414";
    public static final String DEFAULT_CANVAS_DPI = "350";

    /**
     * The warning size of 7016 lies below the hard limit of 20000, which cloud canvases share; the
     * dpi limits differ, 1200 locally and 2400 for cloud.
     */
    public static final int CANVAS_WARNING_SIZE = 7016;
    public static final int CANVAS_LIMIT_SIZE = 20000;
    public static final int CANVAS_LIMIT_SIZE_CLOUD = 20000;
    public static final int LIMIT_DPI = 1200;
    public static final int LIMIT_DPI_CLOUD = 2400;

    //    [カラー・エンコード設定]
    public static final int LT_1BPP = 0;//1bit レイヤー
    /**
     * Layer type codes run 0 to 5, one per kind; the mask variants below are negative so they
     * cannot collide with these.
     */
    public static final int LT_8BPP = 1;//8bit レイヤー
    public static final int LT_32BPP = 2;//32bit レイヤー
    public static final int LT_VECTOR = 3;//ベクター
    public static final int LT_TEXT = 4;//テキスト
    public static final int LT_FOLDER = 5;//フォルダ

    /**
     * Two custom palette slots, indexed 0 and 1.
     */
    public static final int PALETTE_INDEX_CUSTOM_1 = 0;//パレット、カラーセットインデックス
    public static final int PALETTE_INDEX_CUSTOM_2 = 1;

    //    基本は黒と白、その間をグレー
    //    [ラスターレイヤー]
    public static final int LT_8BPP_MASK = -4;//8bit描画/マスク-自由度の高いグレースケールマスク
    public static final int LT_8BPP_STENCIL = -5;//8bit描画/ステンシル-自由度の低いアルファマスク

    // レイヤーの合成モード「通過」
    public static final int BLEND_INDEX_THROUGH = 17;

    /**
     * Filter types run 0 to 4 without gaps.
     */
    public static final int FILTER_TYPE_LOWCUT = 0;
    public static final int FILTER_TYPE_UNIFORM = 1;
    public static final int FILTER_TYPE_BILATERAL = 2;
    public static final int FILTER_TYPE_POSTER = 3;
    public static final int FILTER_TYPE_TONE = 4;

    /**
     * A length in cm or inches converts to px through the dpi; e.g. at 350 dpi, 2 inches is 700
     * px.
     */
    public static final int UNIT_PX = 0;
    public static final int UNIT_CM = 1;
    public static final int UNIT_INCH = 2;

    public static final int HALFTONE_NONE = 0;
    public static final int HALFTONE_AMI = 1;
    public static final int HALFTONE_VERTICAL = 2;
    public static final int HALFTONE_HORIZONTAL = 3;

//    スキャッター処理用

    public static final int PEN = 0;
    /**
     * Declaration order differs from value order: SCATTER is 4 while WC, AIR and BITMAP take 1 to
     * 3, so code must go by value; the set covers 0 to 6 with each number used once.
     */
    public static final int SCATTER = 4;
    public static final int WC = 1;
    public static final int AIR = 2;
    public static final int BITMAP = 3;
    public static final int ERASER = 5;
    public static final int SCATTER_WC = 6;

    public static final int BRUSH_NAVIGATION_LIST = 0;
    public static final int BRUSH_NAVIGATION_DETAIL = 1;

    public static final int BRUSH_LIST_NORMAL = 0;
    public static final int BRUSH_LIST_LOCAL = 1;

    /**
     * MASK_TYPE_NONE is -1, so 0 means a mask, not its absence.
     */
    public static final int MASK_TYPE_MASK = 0;
    public static final int MASK_TYPE_STENCIL = 1;
    public static final int MASK_TYPE_NONE = -1;

    /**
     * Selection modes run 0 to 5 without gaps.
     */
    public static final int SELECT_MODE_RECT = 0;
    public static final int SELECT_MODE_ROPE = 1;
    public static final int SELECT_MODE_WAND = 2;
    public static final int SELECT_MODE_PEN = 3;
    public static final int SELECT_MODE_ELLIPSE = 4;
    public static final int SELECT_MODE_POLYGON = 5;

//    トランスフォーム表示タイプ
    public static final int TRANSFORM_TYPE_RECT = 0;
    public static final int TRANSFORM_TYPE_FREE = 1;//四角形から自由変形に切り替え
    public static final int TRANSFORM_TYPE_MESH = 2;

    //     定規プラグイン
    public static final int SNAP_NONE = 0;
    /**
     * Live ruler codes run 0 to 6, where SNAP_NONE, 0, means no ruler.
     */
    public static final int SNAP_PARA = 1;
    public static final int SNAP_XY = 2;
    public static final int SNAP_RADIAL = 3;
    public static final int SNAP_VANISH = 4;
    public static final int SNAP_ELLIPSE = 5;
    public static final int SNAP_CIRCLE = 6;
    /**
     * Saved ruler codes use their own numbering, e.g. radial is 3 as SNAP_RADIAL but 1 as
     * SAVED_SNAP_RADIAL, and SAVED_SNAP_PARA is 0, the same number as SNAP_NONE, so converting
     * between the two sets needs an explicit mapping.
     */
    public static final int SAVED_SNAP_PARA = 0;
    public static final int SAVED_SNAP_RADIAL = 1;
    public static final int SAVED_SNAP_CIRCLE = 2;
    public static final int SAVED_SNAP_ELLIPSE = 3;
    public static final int SAVED_SNAP_VANISH = 4;
    /**
     * Vanishing-point states are ordered 0 to 3, with VANISH_ONE_DONE between ONE and TWO.
     */
    public static final int VANISH_NONE = 0;
    public static final int VANISH_ONE = 1;
    public static final int VANISH_ONE_DONE = 2;
    public static final int VANISH_TWO = 3;

    //    塗りつぶし
    public static final int FILL_RECT = 0;
    /**
     * Fill shapes run 0 to 2.
     */
    public static final int FILL_ELLIPSE = 1;
    public static final int FILL_POLYGON = 2;

    //    図形の種類
    public static final int PLANE_FIGURE_TYPE_FREE = 0;
    /**
     * Figure types run 0 to 6 without gaps.
     */
    public static final int PLANE_FIGURE_TYPE_LINE = 1;
    public static final int PLANE_FIGURE_TYPE_POLYLINE = 2;
    public static final int PLANE_FIGURE_TYPE_POLYGON = 3;
    public static final int PLANE_FIGURE_TYPE_RECT = 4;
    public static final int PLANE_FIGURE_TYPE_ELLIPSE = 5;
    public static final int PLANE_FIGURE_TYPE_CURVE = 6;

    public static final int WATER_EDGE_NONE = 0;
    public static final int WATER_EDGE_NORMAL = 1;
    public static final int WATER_EDGE_MADNESS = 2;

//    描画プラグイン

    public static final int TOOL_BRUSH = 0;            //ブラシ
    /**
     * Tool codes run 0 to 10 with no gaps, one number per tool.
     */
    public static final int TOOL_ERASER = 1;           //消しゴム
    public static final int TOOL_MOVE = 2;             //選択範囲移動
    public static final int TOOL_FILL = 3;             //塗りつぶし
    public static final int TOOL_BUCKET = 4;           //バケツ
    public static final int TOOL_GRAD = 5;             //グラデーション
    public static final int TOOL_SELECT = 6;           //選択
    public static final int TOOL_DIV = 7;              //定規
    public static final int TOOL_PATH = 8;             //ベジエ
    public static final int TOOL_TEXT = 9;             //テキスト
    public static final int TOOL_LASSO_ERASER = 10;    //投げなわ消しゴム

    // テキストの揃え
    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_CENTER = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    /**
     * Tutorial transition types are digit Strings, so they must be compared with equals, not ==.
     */
    public final static String TUTORIAL_TRANSITION_TYPE_FROM_OTHERS = "1";
    public final static String TUTORIAL_TRANSITION_TYPE_FROM_HOME = "2";
    public final static String TUTORIAL_TRANSITION_TYPE_FROM_OP_GUIDE = "3";

    // ファイル関係
    public final static String FILE_TMP_NAME = "tmp.mdp";
    /**
     * Fixed names that carry the .mdp and .png extensions defined below.
     */
    public final static String FILE_TMP_PNG_NAME = "tmp.png";
    public final static String FILE_CASH_NAME = "cash.mdp";

    /**
     * 自動バックアップの最大保存数
     */
    public static final int AUTO_BACKUP_MAX = 10;

    public static final String REGEXP_MAIL_FORMAT = "[\\w\\.\\-\\+]+@(?:[\\w\\-]+\\.)+[\\w\\-]+";

    /**
     * 起動元の種別
     */
    public static final String OPEN_TYPE_EXTERNAL = "external";
    /**
     * Kinds of opener, compared as exact strings.
     */
    public static final String OPEN_TYPE_INTERNAL = "internal";

    /**
     * Extensions include the leading dot; JPEG has both .jpeg and .jpg, so a JPEG check must
     * accept both.
     */
    public static final String FILE_EXTENSION_MDP = ".mdp";
    public static final String FILE_EXTENSION_JPEG = ".jpeg";
    public static final String FILE_EXTENSION_JPG = ".jpg";
    public static final String FILE_EXTENSION_PNG = ".png";
    public static final String FILE_EXTENSION_BS = ".bs";
    public static final String FILE_EXTENSION_PSD = ".psd";
    /**
     * Boxed Long IDs, so compare them with equals; each lines up in order with the SCRIPT_ name
     * below it.
     */
    public static final Long ARTWORK_ID_GPEN = 201830L;
    public static final Long ARTWORK_ID_MAPPING_PEN = 201831L;
    public static final Long ARTWORK_ID_ROTATION_SYMMETRY = 201832L;
    public static final String SCRIPT_GPEN = "script_gpen";
    public static final String SCRIPT_MAPPING_PEN = "script_mapping_pen";
    public static final String SCRIPT_ROTATION_SYMMETRY = "script_rotation_symmetry";
    /**
     * A boxed Long holding 15000, so compare it by value, not with ==.
     */
    public static final Long REWARD_AD_LORDING_TIME = 15000L;
    /**
     * Six-digit hex in #rrggbb form with no alpha part.
     */
    public static final String COLOR_CODE_WHITE = "#ffffff";
}
