/*
 * Reports user-interface events to two analytics back ends at once: a Google Analytics tracker hit
 * and a Firebase Analytics event. Each public static method fixes a category and an action, and
 * some attach a label, either passed in or derived from an integer code through a switch. It sends
 * the hit through the tracker held in BrivoroPaintApp and then hands the same strings to one of
 * three private helpers, which log select_content, view_item or login with a bundle from
 * buildEventBundle. The class keeps no state of its own, so both clients must be assigned on
 * BrivoroPaintApp before any report can arrive.
 */
package com.brivoro.android.paint.tablet.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;

/**
 * This class is used to send analytics to google analytics
 */
public class AnalyticsEvents {

    @SuppressWarnings("unused")
    private static final String TAG = AnalyticsEvents.class.getSimpleName();

    /**
     * Both sends share one try block. If the tracker hit throws, for example because
     * BrivoroPaintApp.tracker is still null, the Firebase event is skipped. Either failure is
     * swallowed, so reporting never reaches the caller. Every method below follows this pattern.
     */
    public static void sendCanvasSize(int width, int height) {
        try {
            // The tracker is read from the static field on each call rather than cached here, so
            // whichever tracker the app holds at that moment is the one used.
            Tracker tracker = BrivoroPaintApp.tracker;
            // Category and action are fixed per method; the label is attached only in the send
            // call below, and setLabel returns the same builder so it chains into build.
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("MainActivity")
                    .setAction("Canvas size");
            // Packs both sides into one int so the tracker and Firebase get a single label; e.g.
            // 1920 by 1080 gives 19201080. The two values stay readable apart only while height is
            // below 10000, and width must stay at or below 214748 for the product to fit in an
            // int.
            int label = width * 10000 + height;
            // The packed number is sent as its decimal string, so the tracker label and the
            // Firebase content value hold identical text.
            tracker.send(eventBuilder.setLabel(String.valueOf(label))
                    .build());
            // Canvas size is mirrored to Firebase as a select_content event with the packed label
            // as the content value.
            logSelectContent("MainActivity", "Canvas size", String.valueOf(label));
        } catch (Exception e){
        }
    }

    /**
     * Reports the dpi unchanged as text, so 320 becomes the label "320" on both the tracker hit
     * and the Firebase event.
     */
    public static void sendCanvasDpi(int dpi) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("MainActivity")
                    .setAction("Canvas dpi");
            tracker.send(eventBuilder.setLabel(String.valueOf(dpi)).build());
            logSelectContent("MainActivity", "Canvas dpi", String.valueOf(dpi));
        }catch (Exception e){
        }
    }

    /**
     * This and the other LoginActivity methods below call logLogin, so their Firebase copies
     * arrive as login events rather than select_content or view_item.
     */
    public static void sendLoginSuccess() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("LoginActivity")
                    .setAction("Success Login");
            tracker.send(eventBuilder.build());
            // No label exists for this event, so the Firebase content value is the empty string.
            logLogin("LoginActivity", "Success Login", "");
        }catch (Exception e){
        }
    }

    /**
     * Same shape as sendLoginSuccess: a label-less LoginActivity hit followed by a login event
     * with empty content.
     */
    public static void sendNewAccountClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("LoginActivity")
                    .setAction("Click NewAccount");
            tracker.send(eventBuilder.build());
            logLogin("LoginActivity", "Click NewAccount", "");
        }catch (Exception e){
        }
    }

    /**
     * Reports the login screen being closed without signing in; tracker hit first, then a login
     * event with empty content.
     */
    public static void sendLoginClosed() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("LoginActivity")
                    .setAction("Close Not Login");
            tracker.send(eventBuilder.build());
            logLogin("LoginActivity", "Close Not Login", "");
        }catch (Exception e){
        }
    }

    /**
     * Reports the login screen being displayed, again as a label-less LoginActivity hit mirrored
     * as a login event.
     */
    public static void sendLoginShown() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("LoginActivity")
                    .setAction("Show Login");
            tracker.send(eventBuilder.build());
            logLogin("LoginActivity", "Show Login", "");
        }catch (Exception e){
        }
    }

    /**
     * Maps a source code from 0 to 17 onto a readable action name under the LoginActivity
     * category; e.g. 2 reports "From Canvas" and 17 reports "Comment Content".
     */
    public static void sendLoginSource(int action) {
        // Starts at null so an unmatched code can be detected after the switch, because the switch
        // has no default branch.
        String title = null;
        switch (action) {
            case 0: title = "From Home"; break;
            case 1: title = "Use Cloud"; break;
            case 2: title = "From Canvas"; break;
            case 3: title = "Use Material"; break;
            case 4: title = "Use Brush"; break;
            case 5: title = "Use Text"; break;
            case 6: title = "From NewAccount Created"; break;
            case 7: title = "From Force Logout Dialog"; break;
            case 8: title = "Post Brivoro"; break;
            case 9: title = "Save Cloud"; break;
            case 10: title = "Contents Setting"; break;
            case 11: title = "New Canvas Home"; break;
            case 12: title = "Sync"; break;
            case 13: title = "Favorite Content List"; break;
            case 14: title = "Favorite Content"; break;
            case 15: title = "Follow Content List"; break;
            case 16: title = "Follow Creator"; break;
            case 17: title = "Comment Content"; break;
        }
        // Any code outside 0 to 17, such as -1 or 18, returns here, so neither the tracker hit nor
        // the Firebase event is sent for it.
        if (title == null) {
            return;
        }
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            // Unlike the fixed-action methods, the action here is the mapped title, so each source
            // shows up as its own action in the reports.
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("LoginActivity").setAction(title);
            tracker.send(eventBuilder.build());
            // The title doubles as the Firebase item name, with empty content, logged as a login
            // event.
            logLogin("LoginActivity", title, "");
        }catch (Exception e){
        }
    }

    /**
     * Reports a PaintManager state the caller judged illegal; no detail is attached, only the
     * fixed action.
     */
    public static void sendIllegalPaintState() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PaintManager")
                    .setAction("Illegal PaintState");
            tracker.send(eventBuilder.build());
            // Logged as select_content with empty content, matching the tracker hit which carries
            // no label.
            logSelectContent("PaintManager", "Illegal PaintState", "");
        }catch (Exception e){
        }
    }

    /**
     * Reports the app-sharing action from the home screen as a label-less hit and a select_content
     * event.
     */
    public static void sendShareApp() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Share App");
            tracker.send(eventBuilder.build());
            logSelectContent("HomeActivity", "Share App", "");
        }catch (Exception e){
        }
    }

    /**
     * Home-screen display events like this one are mirrored as view_item events instead of
     * select_content.
     */
    public static void sendUpdateInfoShown() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Show UpdateInfo");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Show UpdateInfo", "");
        }catch (Exception e){
        }
    }

    /**
     * Same category and event type as sendUpdateInfoShown; only the action text differs.
     */
    public static void sendUpdateInfoShared() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Share UpdateInfo");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Share UpdateInfo", "");
        }catch (Exception e){
        }
    }

    /**
     * Label-less HomeActivity click, mirrored as view_item with empty content.
     */
    public static void sendBrivoroLogoClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click BrivoRoLogo");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Click BrivoRoLogo", "");
        }catch (Exception e){
        }
    }

    /**
     * The caller's label passes through untouched to the tracker label and to the Firebase content
     * value; nothing here checks or changes it.
     */
    public static void sendTwitterClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Twitter");
            // Label is applied just before build, so the same builder carries category, action and
            // label in one hit.
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Twitter", label);
        }catch (Exception e){
        }
    }

    /**
     * Follows the sendTwitterClick pattern: the fixed action names the official account link and
     * the caller's label is passed through to both back ends.
     */
    public static void sendFacebookClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Facebook");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Facebook", label);
        }catch (Exception e){
        }
    }

    /**
     * Another official-link click under HomeActivity; the caller's label is forwarded as given and
     * the Firebase copy is a view_item event.
     */
    public static void sendYoutubeClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Youtube");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Youtube", label);
        }catch (Exception e){
        }
    }

    /**
     * Same pass-through pattern as the other official-link clicks, differing only in the action
     * text.
     */
    public static void sendTumblrClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Tumblr");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Tumblr", label);
        }catch (Exception e){
        }
    }

    /**
     * Official-link click with the caller's label forwarded to both the tracker and Firebase.
     */
    public static void sendWeiboClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Weibo");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Weibo", label);
        }catch (Exception e){
        }
    }

    /**
     * Official-link click; the label is sent without change and mirrored as view_item.
     */
    public static void sendYoukuClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Youku");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Youku", label);
        }catch (Exception e){
        }
    }

    /**
     * Official-link click; identical flow to the other link methods, only the action string
     * changes.
     */
    public static void sendBaiduClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Baidu");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Baidu", label);
        }catch (Exception e){
        }
    }

    /**
     * Official-link click reported under HomeActivity with the caller's label.
     */
    public static void sendPlurkClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Plurk");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Plurk", label);
        }catch (Exception e){
        }
    }

    /**
     * Last of the official-link clicks; the label goes to both back ends unchanged.
     */
    public static void sendVkClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Official Vk");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Official Vk", label);
        }catch (Exception e){
        }
    }

    /**
     * Navigation drawer items share the NavigationDrawer category, so only the action text
     * separates them in reports.
     */
    public static void sendDrawerHomeClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("NavigationDrawer")
                    .setAction("Click Home");
            tracker.send(eventBuilder.build());
            logViewItem("NavigationDrawer", "Click Home", "");
        }catch (Exception e){
        }
    }

    /**
     * Drawer click reported as a label-less hit and a view_item event.
     */
    public static void sendDrawerFeedbackClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("NavigationDrawer")
                    .setAction("Click Feedback");
            tracker.send(eventBuilder.build());
            logViewItem("NavigationDrawer", "Click Feedback", "");
        }catch (Exception e){
        }
    }

    /**
     * Drawer click for rating the app; same NavigationDrawer category and view_item mirroring.
     */
    public static void sendDrawerRateClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("NavigationDrawer")
                    .setAction("Click RateApp");
            tracker.send(eventBuilder.build());
            logViewItem("NavigationDrawer", "Click RateApp", "");
        }catch (Exception e){
        }
    }

    /**
     * Drawer click for the about screen, reported without a label.
     */
    public static void sendDrawerAboutClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("NavigationDrawer")
                    .setAction("Click AboutApp");
            tracker.send(eventBuilder.build());
            logViewItem("NavigationDrawer", "Click AboutApp", "");
        }catch (Exception e){
        }
    }

    /**
     * Drawer click for help, reported without a label.
     */
    public static void sendDrawerHelpClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("NavigationDrawer")
                    .setAction("Click Help");
            tracker.send(eventBuilder.build());
            logViewItem("NavigationDrawer", "Click Help", "");
        }catch (Exception e){
        }
    }

    /**
     * Although it concerns login, this drawer click goes through logViewItem rather than logLogin,
     * so Firebase records it as view_item.
     */
    public static void sendDrawerLoginClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("NavigationDrawer")
                    .setAction("Click Login");
            tracker.send(eventBuilder.build());
            logViewItem("NavigationDrawer", "Click Login", "");
        }catch (Exception e){
        }
    }

    /**
     * Marking content as a favorite is mirrored as select_content, while the web-link clicks in
     * the same category below use view_item.
     */
    public static void sendContentsFavoriteClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("ContentPagerActivity")
                    .setAction("Click ContentsFavorite");
            tracker.send(eventBuilder.build());
            // Empty content because the favorite action carries no label on the tracker side
            // either.
            logSelectContent("ContentPagerActivity", "Click ContentsFavorite", "");
        }catch (Exception e){
        }
    }

    /**
     * Opening a content's web link is mirrored as view_item under ContentPagerActivity.
     */
    public static void sendContentsWebClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("ContentPagerActivity")
                    .setAction("Click ContentsWeb");
            tracker.send(eventBuilder.build());
            logViewItem("ContentPagerActivity", "Click ContentsWeb", "");
        }catch (Exception e){
        }
    }

    /**
     * Opening a creator's web link; same category and event type as sendContentsWebClick.
     */
    public static void sendCreatorWebClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("ContentPagerActivity")
                    .setAction("Click CreatorWeb");
            tracker.send(eventBuilder.build());
            logViewItem("ContentPagerActivity", "Click CreatorWeb", "");
        }catch (Exception e){
        }
    }

    /**
     * Sharing a content item is logged as select_content, like the favorite click.
     */
    public static void sendContentsShareClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("ContentPagerActivity")
                    .setAction("Click ContentsShare");
            tracker.send(eventBuilder.build());
            logSelectContent("ContentPagerActivity", "Click ContentsShare", "");
        }catch (Exception e){
        }
    }

    /**
     * The three file-share methods share the MainActivity category and select_content event,
     * differing only in action.
     */
    public static void sendFileShareClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("MainActivity")
                    .setAction("Click FileShare");
            tracker.send(eventBuilder.build());
            logSelectContent("MainActivity", "Click FileShare", "");
        }catch (Exception e){
        }
    }

    /**
     * Records choosing export in the file-share flow.
     */
    public static void sendFileShareExportClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("MainActivity")
                    .setAction("Click FileShareExport");
            tracker.send(eventBuilder.build());
            logSelectContent("MainActivity", "Click FileShareExport", "");
        }catch (Exception e){
        }
    }

    /**
     * Records cancelling the file-share flow, which lets reports compare exports against cancels.
     */
    public static void sendFileShareCancelClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("MainActivity")
                    .setAction("Click FileShareCancel");
            tracker.send(eventBuilder.build());
            logSelectContent("MainActivity", "Click FileShareCancel", "");
        }catch (Exception e){
        }
    }

    /**
     * The label goes on the tracker hit; the Firebase bundle's content is the literal empty
     * string.
     */
    public static void sendArtworkPublishClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("ArtworkListActivity")
                    .setAction("Publish Brivoro");
            tracker.send(eventBuilder.setLabel(label).build());
            // This shares the action "Publish Brivoro" with sendPublishActivityClick. Only the
            // category ("ArtworkListActivity" versus "PublishActivity") tells the two apart.
            logSelectContent("ArtworkListActivity", "Publish Brivoro", "");
        }catch (Exception e){
        }
    }

    /**
     * Like sendArtworkPublishClick, the caller's label reaches only the tracker hit and the
     * Firebase content is empty.
     */
    public static void sendPublishActivityClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PublishActivity")
                    .setAction("Publish Brivoro");
            tracker.send(eventBuilder.setLabel(label).build());
            logSelectContent("PublishActivity", "Publish Brivoro", "");
        }catch (Exception e){
        }
    }

    /**
     * Label-less HomeActivity click mirrored as select_content.
     */
    public static void sendSubmitClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Submit Brivoro");
            tracker.send(eventBuilder.build());
            logSelectContent("HomeActivity", "Click Submit Brivoro", "");
        }catch (Exception e){
        }
    }

    /**
     * Home-screen privacy setting click, reported as view_item without a label.
     */
    public static void sendPrivacySettingClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Privacy Setting");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Click Privacy Setting", "");
        }catch (Exception e){
        }
    }

    /**
     * Home-screen new-canvas click; the canvas details are reported separately by
     * sendCreateCanvasClick.
     */
    public static void sendNewCanvasClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click New Canvas");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Click New Canvas", "");
        }catch (Exception e){
        }
    }

    /**
     * Turns a canvas type code into a label before sending; e.g. 1 sends "illustration" and 98
     * sends "login".
     */
    public static void sendPreviousCanvasClick(int type) {
        try {
            String label;
            // Codes 0, 1, 2 and 98 have names; the gap between 2 and 98 means codes such as 3 fall
            // to the default.
            switch (type) {
                case 0:
                    label = "local";
                    break;
                case 1:
                    label = "illustration";
                    break;
                case 2:
                    label = "comic";
                    break;
                case 98:
                    label = "login";
                    break;
                // Unlike sendLoginSource, an unknown code is still reported, with the label "file
                // not found", so the click is never dropped.
                default:
                    label = "file not found";
                    break;
            }

            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Previous Canvas");
            // The derived label is used twice, on the hit and as the Firebase content, so both
            // back ends see the same category name.
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("HomeActivity", "Click Previous Canvas", label);
        }catch (Exception e){
        }
    }

    /**
     * Reports choosing to continue without login; it is mirrored through logLogin even though its
     * category is HomeActivity.
     */
    public static void sendNoLoginClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click No Login");
            tracker.send(eventBuilder.build());
            logLogin("HomeActivity", "Click No Login", "");
        }catch (Exception e){
        }
    }

    /**
     * Home-screen gallery click reported as view_item with empty content.
     */
    public static void sendMyGalleryClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click MyGallery");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Click MyGallery", "");
        }catch (Exception e){
        }
    }

    /**
     * Home-screen publish-content click reported as view_item with empty content.
     */
    public static void sendPublishContentClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Publish Content");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Click Publish Content", "");
        }catch (Exception e){
        }
    }

    /**
     * Home-screen catch-all click reported as view_item with empty content.
     */
    public static void sendOtherClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click Other");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Click Other", "");
        }catch (Exception e){
        }
    }

    /**
     * Home-screen profile click reported as view_item with empty content.
     */
    public static void sendMyProfileClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("HomeActivity")
                    .setAction("Click MyProfile");
            tracker.send(eventBuilder.build());
            logViewItem("HomeActivity", "Click MyProfile", "");
        }catch (Exception e){
        }
    }

    /**
     * The label reaches only the tracker hit; the view_item event sent to Firebase carries empty
     * content.
     */
    public static void sendPublishBrivoroClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PublishActivity")
                    .setAction("Click Publish Brivoro");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("PublishActivity", "Click Publish Brivoro", "");
        }catch (Exception e){
        }
    }

    /**
     * As in sendPublishBrivoroClick, the label goes to the tracker hit only and Firebase content
     * stays empty.
     */
    public static void sendPrivacyConversionClick(String label) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PublishActivity")
                    .setAction("Click Privacy Setting Conversion");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("PublishActivity", "Click Privacy Setting Conversion", "");
        }catch (Exception e){
        }
    }

    /**
     * PublishActivity methods from here on distinguish listing files from picking one, local
     * versus cloud, by action text alone.
     */
    public static void sendLocalFilesClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PublishActivity")
                    .setAction("Click Local Files");
            tracker.send(eventBuilder.build());
            logViewItem("PublishActivity", "Click Local Files", "");
        }catch (Exception e){
        }
    }

    /**
     * Opening the cloud file list, the counterpart of sendLocalFilesClick.
     */
    public static void sendCloudFilesClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PublishActivity")
                    .setAction("Click Cloud Files");
            tracker.send(eventBuilder.build());
            logViewItem("PublishActivity", "Click Cloud Files", "");
        }catch (Exception e){
        }
    }

    /**
     * Picking a single local file, reported after the list click above.
     */
    public static void sendPickLocalFileClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PublishActivity")
                    .setAction("Pick Local File");
            tracker.send(eventBuilder.build());
            logViewItem("PublishActivity", "Pick Local File", "");
        }catch (Exception e){
        }
    }

    /**
     * Picking a single cloud file; same category and view_item event type.
     */
    public static void sendPickCloudFileClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PublishActivity")
                    .setAction("Pick Cloud File");
            tracker.send(eventBuilder.build());
            logViewItem("PublishActivity", "Pick Cloud File", "");
        }catch (Exception e){
        }
    }

    /**
     * The parameter is used as the label on both sides, while the tracker action itself stays
     * "View Contents Detail".
     */
    public static void sendContentsDetailView(String action) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("ContentPagerActivity")
                    .setAction("View Contents Detail");
            tracker.send(eventBuilder.setLabel(action).build());
            logViewItem("ContentPagerActivity", "View Contents Detail", action);
        }catch (Exception e){
        }
    }

    /**
     * Same flow as sendContentsDetailView with a swipe action; the parameter becomes the label on
     * both back ends.
     */
    public static void sendContentsDetailSwipe(String action) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("ContentPagerActivity")
                    .setAction("Swipe Contents Detail");
            tracker.send(eventBuilder.setLabel(action).build());
            logViewItem("ContentPagerActivity", "Swipe Contents Detail", action);
        }catch (Exception e){
        }
    }

    /**
     * The flag only selects the label: true reports "Add Layer", false reports "Edit".
     */
    public static void sendHalftoneLayerUse(boolean isAddLayer) {
        // Chosen before the try block because building this string cannot fail, and the default
        // covers the false case.
        String action = "Edit";
        if (isAddLayer) {
            action = "Add Layer";
        }

        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PaintActivity")
                    .setAction("Use Halftone Layer");
            // The chosen label is sent on the hit and reused as the Firebase content of a
            // select_content event.
            tracker.send(eventBuilder.setLabel(action).build());
            logSelectContent("PaintActivity", "Use Halftone Layer", action);
        }catch (Exception e){
        }
    }

    /**
     * Label-less PaintActivity event mirrored as select_content.
     */
    public static void sendWaterColorEdgeUse() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PaintActivity")
                    .setAction("Use WaterColorEdge");
            tracker.send(eventBuilder.build());
            logSelectContent("PaintActivity", "Use WaterColorEdge", "");
        }catch (Exception e){
        }
    }

    /**
     * Records the canvas-creation screen being displayed, as view_item under
     * CreateNewCanvasActivity.
     */
    public static void sendCreateCanvasShown() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("CreateNewCanvasActivity")
                    .setAction("Show Activity");
            tracker.send(eventBuilder.build());
            logViewItem("CreateNewCanvasActivity", "Show Activity", "");
        }catch (Exception e){
        }
    }

    /**
     * Records the size-change control on the canvas-creation screen being used.
     */
    public static void sendCanvasSizeChangeClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("CreateNewCanvasActivity")
                    .setAction("Click Size Change");
            tracker.send(eventBuilder.build());
            logViewItem("CreateNewCanvasActivity", "Click Size Change", "");
        }catch (Exception e){
        }
    }

    /**
     * Reports the three creation parameters in one underscore-joined label instead of packing them
     * numerically as sendCanvasSize does.
     */
    public static void sendCreateCanvasClick(int width, int height, int dpi) {
        try {
            // E.g. 2048, 1536 and 350 produce "2048_1536_350"; the underscores keep values of any
            // digit count apart.
            String label = String.valueOf(width) + "_" + String.valueOf(height) + "_" + String.valueOf(dpi);
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("CreateNewCanvasActivity")
                    .setAction("Click Create Canvas");
            tracker.send(eventBuilder.setLabel(label).build());
            logViewItem("CreateNewCanvasActivity", "Click Create Canvas", label);
        }catch (Exception e){
        }
    }

    /**
     * Records the billing screen being displayed, mirrored as view_item.
     */
    public static void sendBillingShown() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("BillingActivity")
                    .setAction("Show Billing");
            tracker.send(eventBuilder.build());
            logViewItem("BillingActivity", "Show Billing", "");
        }catch (Exception e){
        }
    }

    /**
     * Purchase of the no-ad option is mirrored as select_content.
     */
    public static void sendNoAdPurchaseClick() {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("BillingActivity")
                    .setAction("Buy NoAd Option");
            tracker.send(eventBuilder.build());
            logSelectContent("BillingActivity", "Buy NoAd Option", "");
        }catch (Exception e){
        }
    }

    /**
     * Maps the entry point that led to the no-ad option onto a readable label; e.g. 4 reports
     * "from ContentList Ad".
     */
    public static void sendNoAdOptionClick(int from) {
        try {
            String label;
            // Codes 0 to 11 have names; any other value still sends, labelled "not param".
            switch (from) {
                case 0:
                    label = "from Home Ad";
                    break;
                case 1:
                    label = "from MyGallery Local Ad";
                    break;
                case 2:
                    label = "from MyGallery Illustration Ad";
                    break;
                case 3:
                    label = "from Comic Item Ad";
                    break;
                case 4:
                    label = "from ContentList Ad";
                    break;
                case 5:
                    label = "from Creator Info Ad";
                    break;
                case 6:
                    label = "from MyGallery Folder Buy";
                    break;
                case 7:
                    label = "from MyGallery Other Cloud Buy";
                    break;
                case 8:
                    label = "from Paid Function Detail Buy";
                    break;
                case 9:
                    label = "from Top Menu";
                    break;
                case 10:
                    label = "from Color Palette";
                    break;
                case 11:
                    label = "from Filter ToneCurve";
                    break;
                default:
                    label = "not param";
                    break;
            }

            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("BillingActivity")
                    .setAction("Click No Ad Option");
            tracker.send(eventBuilder.setLabel(label).build());
            // The mapped label is both the tracker label and the Firebase content, so both back
            // ends name the entry point the same way.
            logSelectContent("BillingActivity", "Click No Ad Option", label);
        }catch (Exception e){
        }
    }

    /**
     * The count is sent as its decimal string, so 12 becomes the label "12" on both sides.
     */
    public static void sendPaletteSet(int count) {
        try {
            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("PaintActivity")
                    .setAction("Palette Set");
            tracker.send(eventBuilder.setLabel(String.valueOf(count)).build());
            logSelectContent("PaintActivity", "Palette Set", String.valueOf(count));
        }catch (Exception e){
        }
    }

    /**
     * Convenience form that reports the page open without a label by passing an empty string.
     */
    public static void sendWebPageOpenDefault(int pageType) {
        sendWebPageOpen(pageType, "");
    }

    /**
     * The page type picks the action under the single OpenWebPage category; the label is the
     * caller's text, or empty.
     */
    public static void sendWebPageOpen(int pageType, String label) {
        try {
            // Null and empty labels both become "", so the tracker label and Firebase content
            // never receive null from this method.
            if(TextUtils.isEmpty(label)){
                label = "";
            }
            String action;
            // Codes 0 to 16 name a page; anything else still sends with the action "not param".
            switch (pageType){
                case 0: action = "Login"; break;
                case 1: action = "Artwork Publish Setting"; break;
                case 2: action = "User Info"; break;
                case 3: action = "Publish Content Detail"; break;
                case 4: action = "Forget Password"; break;
                case 5: action = "Terms Page"; break;
                case 6: action = "Transaction Law Page"; break;
                case 7: action = "Contest Info"; break;
                case 8: action = "Purchase Question"; break;
                case 9: action = "FAQ"; break;
                case 10: action = "Feedback"; break;
                // Code 11 reuses the action of code 3 and replaces the caller's label with
                // "Translation Comment", so only the label separates it; e.g. type 11 with label
                // "x" sends "Translation Comment", not "x".
                case 11: action = "Publish Content Detail"; label = "Translation Comment"; break;
                case 12: action = "Post Artwork Logo"; break;
                case 13: action = "Post Artwork GuideLine"; break;
                case 14: action = "Content Search More"; break;
                case 15: action = "FCM Notification"; break;
                case 16: action = "external url click"; break;
                default: action = "not param"; break;
            }

            Tracker tracker = BrivoroPaintApp.tracker;
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("OpenWebPage")
                    .setAction(action);
            // The label sent here is the one after normalising and after any override in the
            // switch.
            tracker.send(eventBuilder.setLabel(label).build());

            // debug message, built but never logged
            new StringBuilder("sendOpenWebPage action:").append(action).append(":label:").append(label);
            // Mirrors the page open as view_item, with the resolved action as item name.
            logViewItem("OpenWebPage", action, label);
        }catch (Exception e){
        }
    }

    // Firebaseに以下のイベントプロパティを送信する
    // ・select_content
    // ・view_item
    // ・login
    private static void logSelectContent(String categoryStr, String itemName, String contentStr) {
        // A null BrivoroPaintApp.firebaseAnalytics throws here. Every caller wraps this in its
        // own try, after the tracker hit has already been sent.
        Bundle bundle = buildEventBundle(categoryStr, itemName, contentStr);
        BrivoroPaintApp.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Used by display and navigation events; builds the same three-field bundle and logs it as
     * view_item.
     */
    private static void logViewItem(String categoryStr, String itemName, String contentStr){
        Bundle bundle = buildEventBundle(categoryStr, itemName, contentStr);
        BrivoroPaintApp.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * Used by login-related events; same bundle, logged as a Firebase login event.
     */
    private static void logLogin(String categoryStr, String itemName, String contentStr){
        Bundle bundle = buildEventBundle(categoryStr, itemName, contentStr);
        BrivoroPaintApp.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * The three helpers share this bundle so that category, action and label land in the same
     * Firebase parameters whichever event type is logged.
     */
    private static Bundle buildEventBundle(String categoryStr, String itemName, String contentStr){
        Bundle bundle = new Bundle();
        // The tracker category is stored as the item category.
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryStr);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        // The tracker label, or the empty string for label-less events, is stored under the
        // content parameter.
        bundle.putString(FirebaseAnalytics.Param.CONTENT, contentStr);
        return bundle;
    }

}
