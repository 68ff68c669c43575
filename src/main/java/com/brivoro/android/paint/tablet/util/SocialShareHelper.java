/*
 * Starts external activities through implicit intents: store pages, a status link, arbitrary URLs,
 * and share sheets for text and images. The shareTo methods each target a fixed package in
 * SHARE_PACKAGES by index. They check first with isAppInstalled, and when the package is absent
 * they send the user to its store page through openMarketPage. Most methods set
 * FLAG_ACTIVITY_NEW_TASK, which lets them start activities from a non-Activity Context such as the
 * application context. createImageUri inserts a new MediaStore row whose URI a caller can write to
 * and then pass to shareImages.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.enums.ContentType;

import java.util.ArrayList;

/**
 * ソーシャルサービスに共有するためのヘルパークラス
 *
 */
public final class SocialShareHelper {
    /**
     * Positions matter: shareToLine uses index 1, shareToFacebook 2 and shareToTwitter 3, each
     * passed as appIndex to isAppInstalled and openMarketPage, so reordering the array changes
     * which app each method targets.
     */
    public static final String[] SHARE_PACKAGES = new String[]{
            "com.google.android.gm",
            "jp.naver.line.android",
            "com.facebook.katana",
            "com.twitter.android",
    };

    /**
     * Google Playでこのアプリのページを開きます
     * @param activity Google Playを開く呼び出し元のアクティビティオブジェクト
     */
    public static void openAppInStore(Activity activity) {
        String appPackageName = activity.getPackageName();
        // The market scheme opens the store app; if no activity handles it, the catch sends the
        // same intent again, flags included, with the web URL.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            uri = Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    /**
     * ツイートを開きます
     * @param activity ツイートを開く呼び出し元のアクティビティオブジェクト
     * @param idStr ツイートのID文字列
     */
    public static void openTweet(Activity activity, String idStr) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, which jumps
            // to the web fallback before any intent is built.
            packageManager.getPackageInfo("com.twitter.android", 0);
            Uri uri = Uri.parse("twitter://status?status_id=" + idStr);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Uri uri = Uri.parse(activity.getString(R.string.twitter_url));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * URLを開きます
     * @param activity URLを開く呼び出し元のアクティビティオブジェクト
     * @param url 開きたいURL
     */
    public static void openUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No NEW_TASK flag is set, so the new activity starts from the calling Activity's own
        // task.
        activity.startActivity(intent);
    }

    /**
     * 渡されたテキストをシェアします
     * @param context　シェアを呼び出すアプリケーションコンテキスト
     * @param text シェアするテキスト
     */
    public static void shareText(Context context, String text){
        // Builds the same intent as shareTextOnly, only through setAction instead of the
        // constructor.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 新しい画像URIを作製します
     * @param context　画像URIを作製するアプリケーションコンテキスト
     * @return 作製されたURIオブジェクト
     */
    public static Uri createImageUri(Context context) {
        // The title is the current millisecond time with a .png suffix; the row goes into external
        // image storage, and its URI is returned for the caller to write into.
        String filename = System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri resultUri = context.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return resultUri;
    }

    /**
     * 画像をシェアします
     * @param context　画像をシェアするアプリケーションコンテキスト
     * @param imageUris シェアする画像のURIのリスト
     */
    public static void shareImages(Context context, ArrayList<Uri> imageUris){
        Intent intent;
        // Exactly one URI uses ACTION_SEND with a single stream; any other size, including zero,
        // uses ACTION_SEND_MULTIPLE with the whole list.
        if (imageUris.size() == 1) {
            // 1枚の場合
            intent = new Intent(Intent.ACTION_SEND, null);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        } else {
            // 複数枚の場合
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE, null);
            intent.setType("image/png");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        }
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 読み書き権限を与える
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * テキストのみをシェアします
     * @param context　テキストをシェアするアプリケーションコンテキスト
     * @param text シェアするテキスト
     */
    public static void shareTextOnly(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * テキストと画像をシェアします。
     * @param context　テキストと画像をシェアするアプリケーションコンテキスト
     * @param text シェアするテキスト
     */
    public static void shareImageWithText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.setType("image/png");
        intent.putExtra(
                Intent.EXTRA_STREAM,
                Uri.parse("android.resource://"
                        + context.getPackageName()
                        + "/"
                        + R.drawable.tablet_share_img));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * URIをLINEにシェアします
     * @param context ソーシャルサービスにシェアするアプリケーションコンテキスト
     * @param uri シェアするURI
     * @param contentType コンテンツタイプ
     */
    public static void shareToLine(Context context, Uri uri, ContentType contentType) {
        // The installed check and setPackage both read index 1, so the app that is checked is the
        // app that receives the intent.
        if (isAppInstalled(context, 1)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(SHARE_PACKAGES[1]);
            intent.setData(Uri.parse("line://msg/text/" + context.getString(R.string.share_text)));
            intent.setType(contentType.toString());
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            openMarketPage(context, 1);
        }
    }

    /**
     * URIをFacebookにシェアします
     * @param context ソーシャルサービスにシェアするアプリケーションコンテキスト
     * @param uri シェアするURI
     * @param contentType コンテンツタイプ
     */
    public static void shareToFacebook(Context context, Uri uri, ContentType contentType) {
        if (isAppInstalled(context, 2)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(SHARE_PACKAGES[2]);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
            // This second setType replaces text/plain, so the intent carries contentType's string
            // as its MIME type.
            intent.setType(contentType.toString());
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            openMarketPage(context, 2);
        }
    }

    /**
     * URIをTwitterにシェアします
     * @param context ソーシャルサービスにシェアするアプリケーションコンテキスト
     * @param uri シェアするURI
     * @param contentType コンテンツタイプ
     */
    public static void shareToTwitter(Context context, Uri uri, ContentType contentType) {
        // Index 3 is used for both the installed check and setPackage, and for the store page when
        // the app is absent.
        if (isAppInstalled(context, 3)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(SHARE_PACKAGES[3]);
            intent.setType(contentType.toString());
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            openMarketPage(context, 3);
        }
    }

    private static boolean isAppInstalled(Context context, int appIndex) {
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed;
            // appIndex must be 0 to 3, because other values throw outside the array and this catch
            // does not handle that.
            context.getPackageManager().getApplicationInfo(SHARE_PACKAGES[appIndex], PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void openMarketPage(Context context, int appIndex) {
        // The URL names the target app's package, not this app's; unlike openAppInStore, there is
        // no web-URL retry here.
        String url = "market://details?id=" + SHARE_PACKAGES[appIndex];
        Uri uri = Uri.parse(url);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);

        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(marketIntent);
    }
}
