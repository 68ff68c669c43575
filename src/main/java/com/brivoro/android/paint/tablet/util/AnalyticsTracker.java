/*
 * Static helpers that turn UI events into analytics hits, most sending one Google Analytics event
 * through BrivoroPaintApp.tracker and then a matching Firebase event through
 * BrivoroPaintApp.firebaseAnalytics. Integer selectors are mapped to fixed label strings by switch
 * statements, and the chosen label is reused for both back ends. Firebase payloads come either
 * from createItemBundle (item_category, item_name, content) for the select_content, view_item and
 * login events, or from logScreenEvent for screen-style events. Most methods wrap their work in a
 * try block that discards any exception, so a tracking failure there is not reported to the
 * caller. Because the Google Analytics hit is sent first, an exception from it also skips the
 * Firebase event that follows.
 */
package com.brivoro.android.paint.tablet.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;

/**
 * Google Analytics共通ヘルパ
 */
public abstract class AnalyticsTracker {

    public static final int DEFAULT_INDEX = 0;

    // --------------------Firebase Analytics--------------------
    public static void logScreenEvent(String eventName, String value, String action, String label) {
        try {
            final Bundle bundle = new Bundle();
            // The arguments are stored by position: the second goes under "action", the third
            // under "label" and the fourth under "screen", so trackWebPage's call with (category,
            // title, "") lands as action=category, label=title, screen="".
            bundle.putString("action", value);
            bundle.putString("label", action);
            bundle.putString("screen", label);
            BrivoroPaintApp.firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Shared by logSelectContent, logViewItem and trackLogin, so all three Firebase events carry
     * the same three keys; callers with no extra detail pass "" for content.
     */
    public static Bundle createItemBundle(String category, String name, String content) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_category", category);
        bundle.putString("item_name", name);
        bundle.putString("content", content);
        return bundle;
    }

    public static void logSelectContent(String category, String name, String content) {
        try {
            final Bundle bundle = createItemBundle(category, name, content);
            BrivoroPaintApp.firebaseAnalytics.logEvent("select_content", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Firebase twin of a Google Analytics event (category, action, label), logged as
     * select_content.
     */
    public static void trackEvent(String category, String action, String label) {
        // The three arguments become item_category, item_name and content, in that order.
        logSelectContent(category, action, label);
    }

    public static void logViewItem(String category, String name, String content) {
        try {
            final Bundle bundle = createItemBundle(category, name, content);
            // Same payload as logSelectContent, only under the view_item event name; the home and
            // content-page click trackers below use it.
            BrivoroPaintApp.firebaseAnalytics.logEvent("view_item", bundle);
        } catch (Exception e) {
        }
    }

    public static void trackLogin(String value) {
        // The category is fixed to LoginActivity and content is empty; each caller in this class
        // invokes it inside a try block that discards exceptions.
        final Bundle bundle = createItemBundle("LoginActivity", value, "");
        BrivoroPaintApp.firebaseAnalytics.logEvent("login", bundle);
    }

    // --------------------Screen List--------------------
    public static void trackOpenBillingScreen(String name, String value) {
        // The fourth argument is empty, so the Firebase event is OpenBillingScreen with
        // action=name, label=value and screen="".
        logScreenEvent("OpenBillingScreen", name, value, "");
    }

    /**
     * 課金一覧画面から開く時のソース別集計を行います。<br>
     * Key: "BillingActivity" Category: "Click No Ad Option"
     */
    public static void trackNoAdOption(int useIndex) {
        try {
            final String label;
            // Indices 0 to 11 name the ad or purchase entry point; any other value, such as -1 or
            // 12, still sends the event, labelled "not param".
            switch (useIndex) {
                // @formatter:off
                case 0: label = "from Home Ad"; break;
                case 1: label = "from MyGallery Local Ad"; break;
                case 2: label = "from MyGallery Illustration Ad"; break;
                case 3: label = "from Comic Item Ad"; break;
                case 4: label = "from ContentList Ad"; break;
                case 5: label = "from Creator Info Ad"; break;
                case 6: label = "from MyGallery Folder Buy"; break;
                case 7: label = "from MyGallery Other Cloud Buy"; break;
                case 8: label = "from Paid Function Detail Buy"; break;
                case 9: label = "from Top Menu"; break;
                case 10: label = "from Color Palette"; break;
                case 11: label = "from Filter ToneCurve"; break;
                // @formatter:on
                default:
                    label = "not param";
                    break;
            }
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("BillingActivity")
                    .setAction("Click No Ad Option")
                    .setLabel(label)
                    .build());
            // Firebase receives the same category, action and label as the Google Analytics hit,
            // as item_category, item_name and content.
            logSelectContent("BillingActivity", "Click No Ad Option", label);
        } catch (Exception e) {
        }
    }

    /**
     * ContentsWeb集計を行います。<br>
     * Key: "ContentPagerActivity" Category: "Click ContentsWeb"
     */
    public static void trackContentsWebClick() {
        try {
            // This hit has no label, and the Firebase view_item event gets empty content to match.
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ContentPagerActivity")
                    .setAction("Click ContentsWeb")
                    .build());
            logViewItem("ContentPagerActivity", "Click ContentsWeb", "");
        } catch (Exception e) {
        }
    }

    /**
     * 公式Twitterの解析を行います。<br>
     * Key: "HomeActivity" Category: "Click Official Twitter"
     */
    public static void trackOfficialTwitter(String label) {
        // The caller's label is sent unchanged to both Google Analytics and the Firebase view_item
        // event.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Twitter")
                    .setLabel(label)
                    .build());
            logViewItem("HomeActivity", "Click Official Twitter", label);
        } catch (Exception e) {
        }
    }

    /**
     * 公式Youtubeの解析を行います。<br>
     * Key: "HomeActivity" Category: "Click Official Youtube"
     */
    public static void trackOfficialYoutube(String label) {
        // Same shape as trackOfficialTwitter; only the action string differs.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Official Youtube")
                    .setLabel(label)
                    .build());
            logViewItem("HomeActivity", "Click Official Youtube", label);
        } catch (Exception e) {
        }
    }

    /**
     * 作品再開時のソース別集計を行います。<br>
     * Key: "HomeActivity" Category: "Click Previous Canvas"
     */
    public static void trackPreviousCanvas(int useIndex) {
        try {
            final String label;
            // Only 0, 1, 2 and 98 have names; every other index, for example 3 or -1, is reported
            // as "file not found" rather than dropped.
            switch (useIndex) {
                // @formatter:off
                case 0: label = "local"; break;
                case 1: label = "illustration"; break;
                case 2: label = "comic"; break;
                case 98: label = "login"; break;
                default: label = "file not found"; break;
                // @formatter:on
            }
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeActivity")
                    .setAction("Click Previous Canvas")
                    .setLabel(label)
                    .build());
            logViewItem("HomeActivity", "Click Previous Canvas", label);
        } catch (Exception e) {
        }
    }

    /**
     * メディバン投稿時の解析をします。<br>
     * Key: "ArtworkListActivity" Category: "Publish Brivoro"
     */
    public static void trackPublishBrivoro(String label) {
        try {
            // The label reaches only the Google Analytics hit; the Firebase select_content event
            // is logged with empty content.
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ArtworkListActivity")
                    .setAction("Publish Brivoro")
                    .setLabel(label)
                    .build());
            logSelectContent("ArtworkListActivity", "Publish Brivoro", "");
        } catch (Exception e) {
        }
    }

    /**
     * ログイン時の解析をします。<br>
     * Key: "LoginActivity" Category
     */
    public static void trackLoginSource(int useIndex) {
        final String label;
        // Unlike the other index switches, an index outside 0 to 17 returns before anything is
        // sent, so trackLoginSource(18) logs nothing at all.
        switch (useIndex) {
            // @formatter:off
            case 0: label = "From Home"; break;
            case 1: label = "Use Cloud"; break;
            case 2: label = "From Canvas"; break;
            case 3: label = "Use Material"; break;
            case 4: label = "Use Brush"; break;
            case 5: label = "Use Text"; break;
            case 6: label = "From NewAccount Created"; break;
            case 7: label = "From Force Logout Dialog"; break;
            case 8: label = "Post Brivoro"; break;
            case 9: label = "Save Cloud"; break;
            case 10: label = "Contents Setting"; break;
            case 11: label = "New Canvas Home"; break;
            case 12: label = "Sync"; break;
            case 13:
                label = "Favorite Content List";
                break;
            case 14:
                label = "Favorite Content";
                break;
            case 15:
                label = "Follow Content List";
                break;
            case 16:
                label = "Follow Creator";
                break;
            case 17:
                label = "Comment Content";
                break;
            // @formatter:on
            default:
                return;
        }
        try {
            // The label becomes the action and the hit carries no label; trackLogin then records
            // the same string as the Firebase login event's item_name.
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginActivity")
                    .setAction(label)
                    .build());
            trackLogin(label);
        } catch (Exception e) {
        }
    }

    /**
     * ログイン時の解析をします。<br>
     * Key: "LoginActivity" Category: "Success Login"
     */
    public static void trackLoginSuccess() {
        // Uses a fixed action string in the LoginActivity category, separate from the source
        // labels sent by trackLoginSource.
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginActivity")
                    .setAction("Success Login")
                    .build());
            trackLogin("Success Login");
        } catch (Exception e) {
        }
    }

    /**
     * ログイン時の解析をします。<br>
     * Key: "LoginActivity" Category: "Show Login"
     */
    public static void trackShowLogin() {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginActivity")
                    .setAction("Show Login")
                    .build());
            trackLogin("Show Login");
        } catch (Exception e) {
        }
    }

    /**
     * WebView集計を行います。<br>
     * Key: "OpenWebPage" <br>
     * Category<br>
     * 0 → "Login"<br>
     * 1 → "Artwork Publish Setting"<br>
     * 2 → "User Info"<br>
     * 3 → "Publish Content Detail"<br>
     * 4 → "Forget Password"<br>
     * 5 → "Terms Page"<br>
     * 6 → "Transaction Law Page"<br>
     * 7 → "Contest Info"<br>
     * 8 → "Purchase Question"<br>
     * 9 → "FAQ"<br>
     * 10 → "Feedback"<br>
     */
    public static void trackWebPageById(int useIndex) {
        // Passing "" means the hit's label and the Firebase label key are both empty.
        trackWebPage(useIndex, "");
    }

    public static void trackWebPage(int useIndex, String title) {
        try {
            // TextUtils.isEmpty is true for null as well as "", so a null title becomes "" before
            // it reaches setLabel and the Bundle.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            // Case 3 relies on this initial value by breaking without assigning; unlisted indices
            // such as 20 or -1 replace it with "not param".
            String category = "Publish Content Detail";
            switch (useIndex) {
                // @formatter:off
                case 0:
                    category = "Login";
                    break;
                case 1:
                    category = "Artwork Publish Setting";
                    break;
                case 2:
                    category = "User Info";
                    break;
                case 3:
                    break;
                case 4:
                    category = "Forget Password";
                    break;
                case 5:
                    category = "Terms Page";
                    break;
                case 6:
                    category = "Transaction Law Page";
                    break;
                case 7:
                    category = "Contest Info";
                    break;
                case 8:
                    category = "Purchase Question";
                    break;
                case 9:
                    category = "FAQ";
                    break;
                case 10:
                    category = "Feedback";
                    break;
                case 11:
                    title = "Translation Comment";
                    break;
                case 12:
                    category = "Post Artwork Logo";
                    break;
                case 13:
                    category = "Post Artwork GuideLine";
                    break;
                case 14:
                    category = "Content Search More";
                    break;
                case 15:
                    category = "FCM Notification";
                    break;
                case 16:
                    category = "external url click";
                    break;
                case 17:
                    category = "announce(dialog)";
                    break;
                case 18:
                    category = "announce(announce list)";
                    break;
                case 19:
                    category = "Click Request";
                    break;
                default:
                    category = "not param";
                    break;
                 // @formatter:on
            }
            // Example: trackWebPage(9, null) sends category OpenWebPage, action FAQ, label "", and
            // the Firebase OpenWebPage event gets action=FAQ, label="", screen="".
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("OpenWebPage")
                    .setAction(category)
                    .setLabel(title)
                    .build());
            logScreenEvent("OpenWebPage", category, title, "");
        } catch (Exception e) {
        }
    }

    /**
     * The string useIndex is used directly as the action and as the Firebase item_name, with empty
     * label and content.
     */
    public static void trackHomeFragment(String useIndex) {
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("HomeFragment")
                    .setAction(useIndex)
                    .setLabel("")
                    .build());
            logSelectContent("HomeFragment", useIndex, "");
        } catch (Exception e) {
        }
    }

    public static void trackHalftoneLayer(boolean value) {
        final String label;
        // true reports "Add Layer" and false reports "Edit"; the same label goes to both back
        // ends.
        if (value) {
            label = "Add Layer";
        } else {
            label = "Edit";
        }
        try {
            BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("PaintActivity")
                    .setAction("Use Halftone Layer")
                    .setLabel(label)
                    .build());
            logSelectContent("PaintActivity", "Use Halftone Layer", label);
        } catch (Exception e) {
        }
    }

}
