/*
 * Helpers for the external-storage write permission: a check that treats Android 11 and later as
 * granted, a detector for the permanently denied state, and a wrapper that shows the system
 * request dialog. The detector relies on an asked flag stored through PrefUtils, which persists
 * between calls.
 */
package com.brivoro.android.paint.tablet.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 外部ストレージの書き込みパーミッションリクエストを補助するためのユーティリティクラス
 */
public class PermissionUtils {

    /**
     * 外部ストレージの書き込みパーミッションが付与されているかを判定する
     */
    public static boolean hasWriteStoragePermission(Activity parent) {
        int permission;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permission = ContextCompat.checkSelfPermission(parent, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // Android 11以降は常に付与済みとして扱う
            permission = PackageManager.PERMISSION_GRANTED;
        }
        return (permission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * パーミッションリクエスト状態をみて、Never Ask Again にチェックが入っているかを調べる判定ロジック。
     * 初回呼び出し時はリクエスト済みとして記録し、falseを返す。
     */
    public static boolean isWriteStorageNeverAskAgainChecked(Activity parent) {
        if (PrefUtils.isWriteStorageAsked()) {
            // shouldShowRequestPermissionRationale is false both before any request and after a
            // permanent denial. The stored flag tells the two apart, so false here is read as
            // Never Ask Again.
            return !ActivityCompat.shouldShowRequestPermissionRationale(parent, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            PrefUtils.setWriteStorageAsked(true);
            return false;
        }
    }

    /**
     * 外部ストレージの書き込みパーミッションダイアログを表示する
     * @param parent permissionDialog表示する親クラス (Activityしか受け付けない)
     * @param requestCode permissionDialogから戻って来たときに識別するためのリクエストコード
     */
    public static void sendWriteStorageRequest(Activity parent, final int requestCode) {
        // The result arrives later in the activity's onRequestPermissionsResult with this
        // requestCode; this call does not wait for it.
        ActivityCompat.requestPermissions(parent, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
    }
}
