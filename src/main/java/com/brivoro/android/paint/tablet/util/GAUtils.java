/*
 * Reports user actions and app states to two analytics back ends: Google Analytics through the
 * static BrivoroPaintApp.tracker, and Firebase Analytics through
 * BrivoroPaintApp.firebaseAnalytics. Most public methods build one GA event hit with a fixed
 * category and action and an optional label. They then pass the same three strings to a Firebase
 * helper, which packs them into a Bundle and logs it as a select_content, view_item or login
 * event. Several methods first turn an int code or a boolean into label text with a switch or a
 * ternary. Each public sender catches every Exception, so analytics failures never reach the
 * caller. Because the GA send comes first inside the same try, a failure there (for example a
 * tracker that is still null) also skips the Firebase log.
 */
package com.brivoro.android.paint.tablet.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.PaintInfo;

import java.util.Map;

/**
 * GoogleAnalyticsのデータを計測するクラスです。<p>
 * ドキュメントを参照:
 * https://developers.google.com/analytics/devguides/collection/android/v4/
 */
public class GAUtils {

    private static final String TAG = "GAUtils"; //$NON-NLS-1$

    public static final String MDBN_LIBRARY_CATEGORY = "メディバンライブラリ"; //$NON-NLS-1$
 // ---------------------------------------------------------------------
    //    ログイン促進
    // ---------------------------------------------------------------------

    /** ホーム表示時 */
    public static final int NEED_LOGIN_CODE_HOME = 0;
    /** クラウド採用時 */
    public static final int NEED_LOGIN_CODE_CLOUD_BUTTON = 1;
    /** クラウド採用時 - キャンバス画面 */
    public static final int NEED_LOGIN_CODE_CANVAS = 2;
    /** マテリアルデータの利用 */
    public static final int NEED_LOGIN_CODE_MATERIAL = 3;
    /** ブラシセット・ブラシデータの利用 */
    public static final int NEED_LOGIN_CODE_BRUSH = 4;
    /** テキストデータの利用 */
    public static final int NEED_LOGIN_CODE_TEXT = 5;
    /** アカウント作成ページ */
    public static final int NEED_LOGIN_CODE_NEW_ACCOUNT_CREATED = 6;
    /** 他デバイスログイン時の強制ログアウトダイアログ画面 */
    public static final int NEED_LOGIN_CODE_FORCE_LOGOUT_DIALOG = 7;
    /** MediBangページにUpload */
    public static final int NEED_LOGIN_CODE_POST_BRIVORO = 8;
    /** 「マイギャラリー＞クラウド＞再生マーク」から条件付きアップロードをかける場合 */
    public static final int NEED_LOGIN_CODE_CLOUD_SAVE = 9;
    /** コンテンツ一覧の設定画面 */
    public static final int NEED_LOGIN_CODE_CONTENTS_SETTING = 10;
    /** ホーム画面の新規キャンバス作成 */
    public static final int NEED_LOGIN_CODE_CREATE_NEW_CAMVAS = 11;
    /** 「マイギャラリー＞クラウド＞」から条件付きダウンロードをかける場合 */
    public static final int NEED_LOGIN_CODE_SYNC = 12;
    /** お気に入りリスト */
    public static final int NEED_LOGIN_CODE_FAVORITE_CONTENT_LIST = 13;
    /** お気に入り */
    public static final int NEED_LOGIN_CODE_FAVORITE_CONTENT = 14;
    /** フォローリスト */
    public static final int NEED_LOGIN_CODE_FOLLOW_CONTENT_LIST = 15;
    /** フォロー */
    public static final int NEED_LOGIN_CODE_FOLLOW_CREATOR = 16;
    /** 投稿（コンテンツにコメント） */
    public static final int NEED_LOGIN_CODE_CONTENT_COMMENT = 17;


    /**
     * Records a completed no-ad purchase under GA category BillingActivity with no label, plus a
     * Firebase select_content event whose content value is the empty string.
     */
    public static void sendBuyNoAdOption() {
        // One try wraps both sends. If tracker.send throws, the Firebase call below never runs and
        // the event is lost on both back ends, while the caller sees nothing.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("BillingActivity")
                    .setAction("Buy NoAd Option")
                    .build());
            sendFirebaseSelectEvent("BillingActivity", "Buy NoAd Option", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * DPIカスタマイズしたときのサイズ
     * @param size サイズ
     */
    public static void sendCanvasDpi(int size) {
        // The DPI value travels as its decimal text on both back ends. For example, a size of 350
        // becomes the GA label "350" and the Firebase content "350".
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("MainActivity")
                    .setAction("Canvas dpi")
                    .setLabel(String.valueOf(size))
                    .build());
            sendFirebaseSelectEvent("MainActivity", "Canvas dpi", String.valueOf(size));
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Canvas Screenのキャンバスサイズ
     * @param width widthサイズ
     * @param height heightサイズ
     */
    public static void sendCanvasSize(int width, int height) {
        // Packs both dimensions into a single number. For 1920 x 1080 this gives 1920 * 10000 +
        // 1080 = 19201080, so the label reads "19201080". The split back into width and height
        // only works while height stays below 10000, and the int product overflows once width
        // passes about 214748.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity")
                    .setAction("Canvas size")
                    .setLabel(String.valueOf(width * 10000 + height))
                    .build());
            // The packed value is computed again with the same formula, so GA and Firebase get
            // identical text.
            sendFirebaseSelectEvent("MainActivity", "Canvas size", String.valueOf(width * 10000 + height));
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * サイズ変更
     */
    public static void sendCanvasSizeChange() {
        // This size-change click goes to Firebase as view_item, not as select_content like the
        // MainActivity canvas events above, so it lands in a different Firebase event bucket.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CreateNewCanvasActivity")
                    .setAction("Click Size Change")
                    .build());
            sendFirebaseViewEvent("CreateNewCanvasActivity", "Click Size Change", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Favorite taps on the content pager are logged as select_content with an empty content value.
     * The GA hit has no label.
     */
    public static void sendClickContentsFavorite() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentPagerActivity")
                    .setAction("Click ContentsFavorite")
                    .build());
            sendFirebaseSelectEvent("ContentPagerActivity", "Click ContentsFavorite", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    // ---------------------------------------------------------------------
    //  コンテンツ画面
    // ---------------------------------------------------------------------

    public static void sendClickContentsShare() {
        // Share taps pair with select_content, the same as favorites, so both counts sit in the
        // same Firebase event.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentPagerActivity")
                    .setAction("Click ContentsShare")
                    .build());
            sendFirebaseSelectEvent("ContentPagerActivity", "Click ContentsShare", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Opening the content's web page is logged as view_item, unlike the favorite and share taps in
     * the same category, which use select_content.
     */
    public static void sendClickContentsWeb() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentPagerActivity")
                    .setAction("Click ContentsWeb")
                    .build());
            sendFirebaseViewEvent("ContentPagerActivity", "Click ContentsWeb", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Opening the creator's web page uses the same category and Firebase event type as the content
     * web link. Only the action text tells them apart.
     */
    public static void sendClickCreatorWeb() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentPagerActivity")
                    .setAction("Click CreatorWeb")
                    .build());
            sendFirebaseViewEvent("ContentPagerActivity", "Click CreatorWeb", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    // ---------------------------------------------------------------------
    //  ドロワーメニュー
    // ---------------------------------------------------------------------

    public static void sendClickDrawerAboutApp() {
        // Each drawer method sends a label-less GA hit under category NavigationDrawer and a
        // view_item Firebase event with the same action text. The action string is the only thing
        // that tells them apart in reports.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("NavigationDrawer")
                    .setAction("Click AboutApp")
                    .build());
            sendFirebaseViewEvent("NavigationDrawer", "Click AboutApp", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The feedback item from the drawer is counted here. Opening a feedback web page is reported
     * separately by sendOpenWebPage with code 10.
     */
    public static void sendClickDrawerFeedback() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("NavigationDrawer")
                    .setAction("Click Feedback")
                    .build());
            sendFirebaseViewEvent("NavigationDrawer", "Click Feedback", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The drawer help item uses action "Click Help". The home screen help button uses "Click
     * HomeHelp" under HomeActivity, so the two entry points never merge.
     */
    public static void sendClickDrawerHelp() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("NavigationDrawer")
                    .setAction("Click Help")
                    .build());
            sendFirebaseViewEvent("NavigationDrawer", "Click Help", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Counts returning to the home screen through the drawer.
     */
    public static void sendClickDrawerHome() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("NavigationDrawer")
                    .setAction("Click Home")
                    .build());
            sendFirebaseViewEvent("NavigationDrawer", "Click Home", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Even though this is a login entry point, it goes to Firebase as view_item and not through
     * the login event used by the LoginActivity methods.
     */
    public static void sendClickDrawerLogin() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("NavigationDrawer")
                    .setAction("Click Login")
                    .build());
            sendFirebaseViewEvent("NavigationDrawer", "Click Login", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The drawer rate-app item. The rate icon inside the update info view is a different event,
     * sendRateAppIconClick, under MainActivity.
     */
    public static void sendClickDrawerRateApp() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("NavigationDrawer")
                    .setAction("Click RateApp")
                    .build());
            sendFirebaseViewEvent("NavigationDrawer", "Click RateApp", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    // ---------------------------------------------------------------------
    //  共有画面
    // ---------------------------------------------------------------------

    public static void sendClickFileShare() {
        // The three file-share methods share category MainActivity and Firebase select_content.
        // Their actions FileShare, FileShareCancel and FileShareExport separate opening the share
        // screen, leaving it and exporting from it.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("MainActivity")
                    .setAction("Click FileShare")
                    .build());
            sendFirebaseSelectEvent("MainActivity", "Click FileShare", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Sends no label, so cancel counts cannot be split by file or format.
     */
    public static void sendClickFileShareCancel() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("MainActivity")
                    .setAction("Click FileShareCancel")
                    .build());
            sendFirebaseSelectEvent("MainActivity", "Click FileShareCancel", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The export choice on the share screen. The GA hit has no label, and the Firebase content is
     * the empty string.
     */
    public static void sendClickFileShareExport() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("MainActivity")
                    .setAction("Click FileShareExport")
                    .build());
            sendFirebaseSelectEvent("MainActivity", "Click FileShareExport", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Help button on the home screen. It is logged as view_item, like most HomeActivity navigation
     * events.
     */
    public static void sendClickHomeHelp() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click HomeHelp")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click HomeHelp", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * 「その他」ボタン
     */
    public static void sendClickHomeOthers() {
        // The action text is "Click Other", not "Click Others". Reports must match this exact
        // string.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Other")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Other", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The action string keeps its mixed casing "BrivoRoLogo". GA and Firebase both receive exactly
     * this text.
     */
    public static void sendClickBrivoro() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click BrivoRoLogo")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click BrivoRoLogo", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Counts opening My Gallery from the home screen. It has no label.
     */
    public static void sendClickMyGallery() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click MyGallery")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click MyGallery", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Counts opening the user's own profile from the home screen.
     */
    public static void sendClickMyProfile() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click MyProfile")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click MyProfile", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Routed to the Firebase login event instead of select_content or view_item.
     * sendFirebaseLoginEvent has no catch of its own, so anything it throws ends up in this
     * method's catch after the GA hit has already gone out.
     */
    public static void sendClickNewAccount() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginActivity")
                    .setAction("Click NewAccount")
                    .build());
            sendFirebaseLoginEvent("LoginActivity", "Click NewAccount", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.

        }
    }

    /**
     * 新規キャンバスで作成
     */
    public static void sendClickNewCanvas() {
        // The home screen button that starts a new canvas. Showing the creation screen and
        // confirming a size are reported separately by sendShowCreateNewCanvas and
        // sendCreateNewCanvas.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click New Canvas")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click New Canvas", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * 広告削除ボタンクリック
     * @param showAdEntrance 表示された場所
     */
    public static void sendClickNoAdOption(int showAdEntrance) {
        // The label records where the no-ad offer was tapped. The int code is turned into fixed
        // English text, so both back ends get readable labels instead of numbers.
        try {
            String showAdEntranceStr;
            // The codes run from 0 to 11 with no gaps. For example, 10 gives "from Color Palette"
            // and 3 gives "from Comic Item Ad".
            switch (showAdEntrance) {
                case 0:
                    showAdEntranceStr = "from Home Ad";
                    break;
                case 1:
                    showAdEntranceStr = "from MyGallery Local Ad";
                    break;
                case 2:
                    showAdEntranceStr = "from MyGallery Illustration Ad";
                    break;
                case 3:
                    showAdEntranceStr = "from Comic Item Ad";
                    break;
                case 4:
                    showAdEntranceStr = "from ContentList Ad";
                    break;
                case 5:
                    showAdEntranceStr = "from Creator Info Ad";
                    break;
                case 6:
                    showAdEntranceStr = "from MyGallery Folder Buy";
                    break;
                case 7:
                    showAdEntranceStr = "from MyGallery Other Cloud Buy";
                    break;
                case 8:
                    showAdEntranceStr = "from Paid Function Detail Buy";
                    break;
                case 9:
                    showAdEntranceStr = "from Top Menu";
                    break;
                case 10:
                    showAdEntranceStr = "from Color Palette";
                    break;
                case 11:
                    showAdEntranceStr = "from Filter ToneCurve";
                    break;
                // Any code outside 0 to 11, including negatives, is still sent, with the label
                // "not param", so an unmapped entry point shows up instead of being dropped.
                default:
                    showAdEntranceStr = "not param";
            }
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("BillingActivity")
                    .setAction("Click No Ad Option")
                    .setLabel(showAdEntranceStr)
                    .build());
            // The same entry text becomes the Firebase content, so both back ends can be sliced by
            // entry point in the same way.
            sendFirebaseSelectEvent("BillingActivity", "Click No Ad Option", showAdEntranceStr);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Category HomeActivity, but Firebase receives a login event. This keeps the skip-login choice
     * next to the other login-flow events there.
     */
    public static void sendClickNoLogin() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click No Login")
                    .build());
            sendFirebaseLoginEvent("HomeActivity", "Click No Login", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Each official-link method forwards the caller's account id string unchanged, as the GA label
     * and as the Firebase content, so the link target can be told apart per service.
     */
    public static void sendClickOfficialBaidu(String baiduId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Baidu")
                    .setLabel(baiduId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Baidu", baiduId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Same pattern as the Baidu link. The action "Click Official Facebook" names the service and
     * the label names the account.
     */
    public static void sendClickOfficialFacebook(String facebookId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Facebook")
                    .setLabel(facebookId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Facebook", facebookId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The Plurk official link. The id is forwarded as given.
     */
    public static void sendClickOfficialPlurk(String plurkId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Plurk")
                    .setLabel(plurkId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Plurk", plurkId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The Tumblr official link. The parameter is spelled tumbrId, but the action text spells the
     * service in full.
     */
    public static void sendClickOfficialTumblr(String tumbrId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Tumblr")
                    .setLabel(tumbrId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Tumblr", tumbrId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The Twitter official link. This is different from the twitter icon in the update info view,
     * which is sendTwitterIconClick under MainActivity.
     */
    public static void sendClickOfficialTwitter(String twitterId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Twitter")
                    .setLabel(twitterId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Twitter", twitterId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The VK official link. The action text is "Click Official Vk".
     */
    public static void sendClickOfficialVk(String vkId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Vk")
                    .setLabel(vkId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Vk", vkId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The Weibo official link. The id is forwarded as given.
     */
    public static void sendClickOfficialWeibo(String weiboId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Weibo")
                    .setLabel(weiboId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Weibo", weiboId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The Youku official link. The id is forwarded as given.
     */
    public static void sendClickOfficialYouku(String youkuId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Youku")
                    .setLabel(youkuId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Youku", youkuId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The YouTube official link. The action text is "Click Official Youtube".
     */
    public static void sendClickOfficialYoutube(String youtubeId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Youtube")
                    .setLabel(youtubeId)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Official Youtube", youtubeId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Turns the kind of canvas reopened from the home screen into a label. For example, 1 gives
     * "illustration" and 2 gives "comic".
     */
    public static void sendClickPreviousCanvas(int fileType) {
        try {
            String fileTypeStr;
            switch (fileType) {
                case 0:
                    fileTypeStr = "local";
                    break;
                case 1:
                    fileTypeStr = "illustration";
                    break;
                case 2:
                    fileTypeStr = "comic";
                    break;
                // Code 98 is the only value outside 0 to 2 that has its own text. It reports a
                // reopen attempt that ends in the login path instead of a file type.
                case 98:
                    fileTypeStr = "login";
                    break;
                // Every other code, for example 3 or -1, is reported as "file not found" rather
                // than being skipped.
                default:
                    fileTypeStr = "file not found";
            }
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Previous Canvas")
                    .setLabel(fileTypeStr)
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Previous Canvas", fileTypeStr);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Privacy setting button on the home screen. The privacy conversion inside the publish screen
     * is sendClickPublishSetting.
     */
    public static void sendClickPrivacySetting() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Privacy Setting")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Privacy Setting", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * アップロードするコンテンツ選択ボタン
     */
    public static void sendClickPublishContent() {
        // First step of the publish flow from the home screen. The later steps report under
        // category PublishActivity.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Publish Content")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Click Publish Content", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * アップロードするローカルファイル選択ボタン
     */
    public static void sendClickPublishLocal() {
        // Choosing local files as the upload source. sendClickPublishOnline is its cloud
        // counterpart.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PublishActivity")
                    .setAction("Click Local Files")
                    .build());
            sendFirebaseViewEvent("PublishActivity", "Click Local Files", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * An actual local file picked for upload, as opposed to just opening the local source list.
     */
    public static void sendClickPublishLocalFilePick() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PublishActivity")
                    .setAction("Pick Local File")
                    .build());
            sendFirebaseViewEvent("PublishActivity", "Pick Local File", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * ギャラリーを表示している中でのアップロードボタン
     * @param type GAに送るラベル
     */
    public static void sendClickPublishBrivoro(String type) {
        // The GA hit carries type as its label. The Firebase select_content event always gets an
        // empty content value, so type only appears in GA.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ArtworkListActivity")
                    .setAction("Publish Brivoro")
                    .setLabel(type)
                    .build());
            sendFirebaseSelectEvent("ArtworkListActivity", "Publish Brivoro", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The same action text as the gallery variant, but under category PublishActivity, so GA keeps
     * the two publish entry points apart. Here too the label reaches only GA.
     */
    public static void sendClickPublishBrivoroFromPublishActivity(String label) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PublishActivity")
                    .setAction("Publish Brivoro")
                    .setLabel(label)
                    .build());
            sendFirebaseSelectEvent("PublishActivity", "Publish Brivoro", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The home screen submit button. Its action text "Click Submit Brivoro" differs from the
     * "Publish Brivoro" actions above.
     */
    public static void sendClickPublishBrivoroHome() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Submit Brivoro")
                    .build());
            sendFirebaseSelectEvent("HomeActivity", "Click Submit Brivoro", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * アップロード準備画面
     * @param numFiles 選択したファイルの数
     */
    public static void sendClickPublishBrivoroPublishActivity(String numFiles) {
        // The file count arrives as a String, already formatted by the caller, and is used as the
        // GA label as given. Firebase receives view_item with an empty content value.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PublishActivity")
                    .setAction("Click Publish Brivoro")
                    .setLabel(numFiles)
                    .build());
            sendFirebaseViewEvent("PublishActivity", "Click Publish Brivoro", "");
        } catch (Exception e) {
         // making sure we never crash just because of GA.
        }
    }

    /**
     * アップロードするクラウドファイル選択ボタン
     */
    public static void sendClickPublishOnline() {
        // Choosing cloud files as the upload source. It mirrors sendClickPublishLocal.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PublishActivity")
                    .setAction("Click Cloud Files")
                    .build());
            sendFirebaseViewEvent("PublishActivity", "Click Cloud Files", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * An actual cloud file picked for upload.
     */
    public static void sendClickPublishOnlineFilePick() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PublishActivity")
                    .setAction("Pick Cloud File")
                    .build());
            sendFirebaseViewEvent("PublishActivity", "Pick Cloud File", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * 公開設定の変換クリック
     * @param label GAに送るラベル
     */
    public static void sendClickPublishSetting(String label) {
        // The label passed in reaches only GA. The Firebase view_item event carries an empty
        // content value.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PublishActivity")
                    .setAction("Click Privacy Setting Conversion")
                    .setLabel(label)
                    .build());
            sendFirebaseViewEvent("PublishActivity", "Click Privacy Setting Conversion", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Leaving the login screen without logging in. It goes to the Firebase login event, like the
     * other LoginActivity actions.
     */
    public static void sendCloseNotLogin() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginActivity")
                    .setAction("Close Not Login")
                    .build());
            sendFirebaseLoginEvent("LoginActivity", "Close Not Login", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The label joins the three numbers with underscores. For example, 1920, 1080 and 350 become
     * "1920_1080_350", so unlike sendCanvasSize any dimension can be read back.
     */
    public static void sendCreateNewCanvas(int width, int height, int size) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CreateNewCanvasActivity")
                    .setAction("Click Create Canvas")
                    .setLabel(String.valueOf(width) + "_" + String.valueOf(height)
                            + "_" + String.valueOf(size))
                    .build());
            // The same underscore label is built again for Firebase, so both back ends get
            // identical text.
            sendFirebaseViewEvent("CreateNewCanvasActivity", "Click Create Canvas", String.valueOf(width) + "_" + String.valueOf(height)
                    + "_" + String.valueOf(size));
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Sends a Firebase event with a free-form name and parameters, and no GA hit. Each map entry
     * becomes one string parameter in the bundle.
     */
    public static void sendFirebaseEvent(String event, Map<String, String> params) {
        try {
            Bundle eventBundle = new Bundle();
            // The parameters are copied in map iteration order. An empty map logs the event with
            // an empty bundle. A null map throws here and is caught, so nothing is logged.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                eventBundle.putString(entry.getKey(), entry.getValue());
            }
            // Logged directly under the caller's event name, with none of the item_category,
            // item_name or content keys used by the helpers below.
            BrivoroPaintApp.firebaseAnalytics.logEvent(event, eventBundle);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The shared packing step for the select, view and login helpers. Category goes to
     * item_category, action to item_name and label to content, so all three event types have the
     * same parameter layout. Callers with nothing to report pass "" rather than null.
     */
    private static Bundle createFirebaseEventBundle(
            String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", category);
        bundle.putString("item_name", action);
        bundle.putString("content", label);
        return bundle;
    }

    /**
     * Send login Firebase Analytics Event.
     * @param category category ID
     * @param action action ID
     * @param label label ID
     */
    private static void sendFirebaseLoginEvent(
            String category, String action, String label) {
        // This has no try of its own, unlike the select and view helpers. Every caller shown here
        // calls it inside its own try, which catches any failure.
        Bundle bundle = createFirebaseEventBundle(category, action, label);
        BrivoroPaintApp.firebaseAnalytics.logEvent("login", bundle);
    }

    /**
     * Logs the bundle under the event name select_content. Failures are swallowed here, so callers
     * outside this class can use it directly.
     */
    public static void sendFirebaseSelectEvent(
            String category, String action, String label) {
        try {
            Bundle bundle = createFirebaseEventBundle(category, action, label);
            BrivoroPaintApp.firebaseAnalytics.logEvent(
                    "select_content", bundle);
        } catch (Exception e) {
            // making sure we never crash just because of Firebase.
        }
    }

    /**
     * Send item detail view Firebase Analytics Event.
     * @param category category ID
     * @param action action ID
     * @param label label ID
     */
    public static void sendFirebaseViewEvent(
            String category, String action, String label) {
        // Logs the bundle under view_item. It is wrapped the same way as the select helper.
        try {
            Bundle bundle = createFirebaseEventBundle(category, action, label);
            BrivoroPaintApp.firebaseAnalytics.logEvent(
                    "view_item", bundle);
        } catch (Exception e) {
            // making sure we never crash just because of Firebase.
        }
    }

    /**
     * Reports a bad paint state under category PaintManager, as a select_content event. The GA hit
     * carries no label, and the Firebase content is empty.
     */
    public static void sendIllegalPaintState(PaintInfo paintInfo) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PaintManager")
                    .setAction("Illegal PaintState")
                    .build());
            sendFirebaseSelectEvent("PaintManager", "Illegal PaintState", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Successful login. Together with sendShowLogin and sendCloseNotLogin it lets the login event
     * in Firebase show shown, closed and succeeded counts.
     */
    public static void sendLoginSuccess() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginActivity")
                    .setAction("Success Login")
                    .build());
            sendFirebaseLoginEvent("LoginActivity", "Success Login", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * ログイン促進
     * @param needLoginCode コード
     */
    public static void sendNeedLoginAction(int needLoginCode) {
        // The switch sits outside the try, so the mapping itself can never throw. Each
        // NEED_LOGIN_CODE constant from 0 to 17 has exactly one action text. For example,
        // NEED_LOGIN_CODE_SYNC (12) becomes "Sync".
        String encode;
        switch (needLoginCode) {
            case NEED_LOGIN_CODE_BRUSH:
                encode = "Use Brush";
                break;
            case NEED_LOGIN_CODE_CANVAS:
                encode = "From Canvas";
                break;
            case NEED_LOGIN_CODE_CLOUD_BUTTON:
                encode = "Use Cloud";
                break;
            case NEED_LOGIN_CODE_CLOUD_SAVE:
                encode = "Save Cloud";
                break;
            case NEED_LOGIN_CODE_CONTENTS_SETTING:
                encode = "Contents Setting";
                break;
            case NEED_LOGIN_CODE_FORCE_LOGOUT_DIALOG:
                encode = "From Force Logout Dialog";
                break;
            case NEED_LOGIN_CODE_HOME:
                encode = "From Home";
                break;
            case NEED_LOGIN_CODE_MATERIAL:
                encode = "Use Material";
                break;
            case NEED_LOGIN_CODE_NEW_ACCOUNT_CREATED:
                encode = "From NewAccount Created";
                break;
            case NEED_LOGIN_CODE_POST_BRIVORO:
                encode = "Post Brivoro";
                break;
            case NEED_LOGIN_CODE_SYNC:
                encode = "Sync";
                break;
            case NEED_LOGIN_CODE_TEXT:
                encode = "Use Text";
                break;
            case NEED_LOGIN_CODE_CREATE_NEW_CAMVAS:
                encode = "New Canvas Home";
                break;
            case NEED_LOGIN_CODE_FAVORITE_CONTENT:
                encode = "Favorite Content";
                break;
            case NEED_LOGIN_CODE_FAVORITE_CONTENT_LIST:
                encode = "Favorite Content List";
                break;
            case NEED_LOGIN_CODE_FOLLOW_CONTENT_LIST:
                encode = "Follow Content List";
                break;
            case NEED_LOGIN_CODE_FOLLOW_CREATOR:
                encode = "Follow Creator";
                break;
            case NEED_LOGIN_CODE_CONTENT_COMMENT:
                encode = "Comment Content";
                break;
            // Any int that is not one of the NEED_LOGIN_CODE constants returns before any send, so
            // unknown codes leave no trace on either back end.
            default: return;
        }

        // Unlike the label-based methods, the mapped text becomes the GA action here and the label
        // stays unset, so each entry point shows as its own action under LoginActivity.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginActivity")
                    .setAction(encode)
                    .build());
            sendFirebaseLoginEvent("LoginActivity", encode, "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Sends only to Firebase, under the event name OpenBillingScreen. action goes into the
     * "action" parameter, tabName into "label", and "screen" is left empty.
     */
    public static void sendOpenBillingActivity2(String action, String tabName) {
        sendFirebaseEvent("OpenBillingScreen", action, tabName, "");
    }

    /**
     * Shorthand for sendOpenWebPage with an empty extra label. The type mapping and sending happen
     * in the two-argument version further down.
     */
    public static void sendOpenWebPage(int type) {
        sendOpenWebPage(type, "");
    }

    /**
     * The rate icon inside the update info view, under MainActivity and select_content. It is
     * separate from the drawer's rate item.
     */
    public static void sendRateAppIconClick() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("MainActivity")
                    .setAction("Click RateApp icon of update info")
                    .build());
            sendFirebaseSelectEvent("MainActivity", "Click RateApp icon of update info", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * A generic select-type event: the caller's three strings go unchanged to the GA hit and to
     * the Firebase select_content bundle, so both sides match.
     */
    public static void sendSelectEvent(String category, String action, String label) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
            sendFirebaseSelectEvent(category, action, label);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The palette set type is sent as its decimal text. For example, a collectionType of 2 gives
     * the label "2" on both back ends.
     */
    public static void sendSelectedPaletteSet(int collectionType) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PaintActivity")
                    .setAction("Palette Set")
                    .setLabel(String.valueOf(collectionType))
                    .build());
            sendFirebaseSelectEvent("PaintActivity", "Palette Set", String.valueOf(collectionType));
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * アプリのシェア
     */
    public static void sendShareApp() {
        // Sharing the app itself from the home screen. It is logged as select_content.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Share App")
                    .build());
            sendFirebaseSelectEvent("HomeActivity", "Share App", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * 新着情報のシェア
     */
    public static void sendShareUpdateInfo() {
        // Sharing the update info from the home screen. It is logged as view_item, unlike
        // sendShareApp.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Share UpdateInfo")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Share UpdateInfo", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * An ad shown at the bottom of the home screen. It is logged as view_item with no label.
     */
    public static void sendShowAdBottom() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Show AD Bottom")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Show AD Bottom", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The top-of-screen counterpart of sendShowAdBottom.
     */
    public static void sendShowAdTop() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Show AD Top")
                    .build());
            sendFirebaseViewEvent("HomeActivity", "Show AD Top", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The billing screen was shown. sendClickNoAdOption and sendBuyNoAdOption record what happens
     * on it next.
     */
    public static void sendShowBilling() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("BillingActivity")
                    .setAction("Show Billing")
                    .build());
            sendFirebaseViewEvent("BillingActivity", "Show Billing", "");
        } catch (Exception e) {
         // making sure we never crash just because of GA.
        }
    }

    /**
     * 新規キャンバス作成画面を表示
     */
    public static void sendShowCreateNewCanvas() {
        // The new-canvas screen was shown. Together with sendCanvasSizeChange and
        // sendCreateNewCanvas it shows how many visits end in a canvas.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CreateNewCanvasActivity")
                    .setAction("Show Activity")
                    .build());
            sendFirebaseViewEvent("CreateNewCanvasActivity", "Show Activity", "");
        } catch (Exception e) {
         // making sure we never crash just because of GA.
        }
    }

    /**
     * The favorites tab of the content list. The four list methods differ only in action text and
     * all log view_item.
     */
    public static void sendShowFavoriteList() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentListActivity")
                    .setAction("Click Favorite")
                    .build());
            sendFirebaseViewEvent("ContentListActivity", "Click Favorite", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The follow tab of the content list.
     */
    public static void sendShowFollowList() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentListActivity")
                    .setAction("Click Follow")
                    .build());
            sendFirebaseViewEvent("ContentListActivity", "Click Follow", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The login screen was shown. It goes to Firebase as a login event, not as view_item.
     */
    public static void sendShowLogin() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginActivity")
                    .setAction("Show Login")
                    .build());
            sendFirebaseLoginEvent("LoginActivity", "Show Login", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The new-arrival tab of the content list.
     */
    public static void sendShowNewArrivalList() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentListActivity")
                    .setAction("Click New Arrival")
                    .build());
            sendFirebaseViewEvent("ContentListActivity", "Click New Arrival", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The popular tab of the content list.
     */
    public static void sendShowPopularList() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentListActivity")
                    .setAction("Click Popular")
                    .build());
            sendFirebaseViewEvent("ContentListActivity", "Click Popular", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The content id is the label on both back ends. Swiping into a detail is counted apart from
     * opening it directly (sendViewContentsDetail).
     */
    public static void sendSwipeContentsDetail(String contentId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentPagerActivity")
                    .setAction("Swipe Contents Detail")
                    .setLabel(contentId)
                    .build());
            sendFirebaseViewEvent("ContentPagerActivity", "Swipe Contents Detail", contentId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Send selected ToolType Value.
     * @param toolType selected toolType
     */
    public static void sendToolType(ToolType toolType) {
        // The label is the tool's getValue() result in decimal, not its enum name. A null toolType
        // throws inside the try, so nothing is sent to either back end.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PaintActivity")
                    .setAction("Tool type")
                    .setLabel(String.valueOf(toolType.getValue()))
                    .build());
            sendFirebaseSelectEvent("PaintActivity", "Tool type", String.valueOf(toolType.getValue()));
        } catch (Exception e) {
         // making sure we never crash just because of GA.
        }
    }

    /**
     * The twitter icon inside the update info view. It is logged as select_content under
     * MainActivity.
     */
    public static void sendTwitterIconClick() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("MainActivity")
                    .setAction("Click twitter icon of update info")
                    .build());
            sendFirebaseSelectEvent("MainActivity", "Click twitter icon of update info", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    // +1ダイアログ
    public static void sendUpdateInfoCount() {
        // Counts how often the update info dialog is shown, under category GPlusOneDialogFragment.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("GPlusOneDialogFragment")
                    .setAction("UpdateInfo Dialog Shown")
                    .build());
            sendFirebaseSelectEvent("GPlusOneDialogFragment", "UpdateInfo Dialog Shown", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    public static void sendUseHalftoneLayer(boolean isAdd) {
        // Computed before the try because it cannot fail. true gives "Add Layer" for a newly added
        // halftone layer, and false gives "Edit".
        String useHalftoneType = isAdd ? "Add Layer" : "Edit";

        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PaintActivity")
                    .setAction("Use Halftone Layer")
                    .setLabel(useHalftoneType)
                    .build());
            sendFirebaseSelectEvent("PaintActivity", "Use Halftone Layer", useHalftoneType);
        } catch (Exception e) {
         // making sure we never crash just because of GA.
        }
    }

    /**
     * Use of the watercolor edge feature under PaintActivity. It has no label.
     */
    public static void sendUseWaterColorEdge() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PaintActivity")
                    .setAction("Use WaterColorEdge")
                    .build());
            sendFirebaseSelectEvent("PaintActivity", "Use WaterColorEdge", "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * A content detail opened directly. The content id is forwarded unchanged as the label to both
     * back ends.
     */
    public static void sendViewContentsDetail(String contentId) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentPagerActivity")
                    .setAction("View Contents Detail")
                    .setLabel(contentId)
                    .build());
            sendFirebaseViewEvent("ContentPagerActivity", "View Contents Detail", contentId);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * The view-type twin of sendSelectEvent: the same three strings go to the GA hit and to
     * Firebase view_item.
     */
    public static void sendViewEvent(String category, String action, String label) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
            sendFirebaseViewEvent(category, action, label);
        } catch (Exception e) {
         // making sure we never crash just because of GA.
        }
    }

    /**
     * 外部ページを開く
     */
    public static void sendOpenWebPage(int type, String additionalArg) {
        // Maps a page-type code to a fixed action text and sends it to GA category OpenWebPage and
        // to a Firebase event of the same name. The caller's extra text becomes the label.
        try {
            // TextUtils.isEmpty is true for both null and "", so a null argument is turned into ""
            // before it is used as a label.
            if (TextUtils.isEmpty(additionalArg)) {
                additionalArg = "";
            }

            String action;
            // The codes 0 to 19 each have their own action text. For example, 9 gives "FAQ" and 15
            // gives "FCM Notification".
            switch (type) {
            case 9:
                action = "FAQ";
                break;
            case 10:
                action = "Feedback";
                break;
            case 17:
                action = "announce(dialog)";
                break;
            case 18:
                action = "announce(announce list)";
                break;
            case 8:
                action = "Purchase Question";
                break;
            case 3:
                action = "Publish Content Detail";
                break;
            case 0:
                action = "Login";
                break;
            case 4:
                action = "Forget Password";
                break;
            case 14:
                action = "Content Search More";
                break;
            case 5:
                action = "Terms Page";
                break;
            case 7:
                action = "Contest Info";
                break;
            case 6:
                action = "Transaction Law Page";
                break;
            case 2:
                action = "User Info";
                break;
            case 15:
                action = "FCM Notification";
                break;
            case 16:
                action = "external url click";
                break;
            case 19:
                action = "Click Request";
                break;
            case 13:
                action = "Post Artwork GuideLine";
                break;
            case 12:
                action = "Post Artwork Logo";
                break;
            case 1:
                action = "Artwork Publish Setting";
                break;
            case 11:
                // only the label changes here; the action keeps the default one
                action = "Publish Content Detail";
                // This overrides whatever extra text the caller passed in, so code 11 always
                // reports the fixed label "Translation Comment". Codes 3 and 11 share an action
                // and differ only by this label.
                additionalArg = "Translation Comment";
                break;
            // Codes outside 0 to 19 are still sent, with the action "not param" and the caller's
            // label.
            default:
                action = "not param";
            }

            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("OpenWebPage")
                    .setAction(action)
                    .setLabel(additionalArg)
                    .build());
            // The Firebase side uses the four-argument sendFirebaseEvent: the action goes into
            // "action", the label into "label", and "screen" is left empty.
            sendFirebaseEvent("OpenWebPage", action, additionalArg, "");
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

    /**
     * Logs a Firebase event with a caller-chosen name and three fixed string parameters, and sends
     * no GA hit. sendOpenWebPage and sendOpenBillingActivity2 both call it.
     */
    public static void sendFirebaseEvent
            (String event, String actionName, String actionType, String actionInformation) {
        try {
            Bundle eventBundle = new Bundle();
            // These parameter keys differ from the item_category, item_name and content keys used
            // by createFirebaseEventBundle, so events sent here must be queried by action, label
            // and screen.
            eventBundle.putString("action", actionName);
            eventBundle.putString("label", actionType);
            eventBundle.putString("screen", actionInformation);
            BrivoroPaintApp.firebaseAnalytics.logEvent(event, eventBundle);
        } catch (Exception e) {
            // making sure we never crash just because of GA.
        }
    }

}
