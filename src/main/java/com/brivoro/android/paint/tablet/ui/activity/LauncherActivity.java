/*
 * Decides where to go after launch: to MainActivity, to MainActivity with notification extras, or,
 * for an incoming data URI, to MainActivity with a cached local copy of that content. onCreate
 * installs the system splash screen on Android 12 and later and calls proceed at once; on older
 * versions it posts a runnable to the main thread with a one second delay. When a canvas is
 * already open or the caller is this app itself, only a toast is shown. The storage permission
 * callback and proceed both end with finish, and loadingState starts true and is posted false on
 * the paths that start MainActivity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.MutableLiveData;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class LauncherActivity extends BaseActivity {
    public static final int INITIAL_CODE = 0;
    /**
     * postValue hands the value to the main thread, so observers see false only after the current
     * message finishes.
     */
    public final MutableLiveData<Boolean> loadingState;

    public LauncherActivity() {
        loadingState = new MutableLiveData<>(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate for the splash screen to be handled
        // on these versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen.installSplashScreen(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_launcher);
            proceed();
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_launcher);
            // Earlier versions keep the launcher layout on screen for 1000 ms before the posted
            // runnable runs.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new BaseActivityRunnable(this, 4),
                    1000
            );
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code proceed passes when it asks for the storage write
            // permission.
            case 768:
                // An empty grantResults array means the request was interrupted, and it is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The URI is read again from the launching intent because proceed returned
                    // without finishing when it asked for permission.
                    Uri uri = getIntent().getData();
                    copyUriToCache(uri);
                    finish();
                    // Passing 0, 0 removes the closing animation.
                    overridePendingTransition(0, 0);
                } else {
                    Toast.makeText(LauncherActivity.this, R.string.permission_message_import,
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public final void proceed() {
        Intent intent = getIntent();

        // A destination extra takes precedence over any data URI on the intent.
        if (intent.hasExtra("destination")) {
            // While a canvas is open, no MainActivity is started; the user only sees a toast and
            // this screen still finishes below.
            if (BrivoroPaintApp.paintActive) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.message_canvas_opened,
                        Toast.LENGTH_LONG
                ).show();
            } else {
                loadingState.postValue(false);
                Intent i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HashMap<String, String> data = FirebaseNotificationActivity.extractNotificationExtras(
                        getIntent());

                // Every extracted key-value pair is copied onto the new intent as a string extra.
                for (String key : data.keySet()) {
                    i.putExtra(key, data.get(key));
                }
                startActivity(i);
            }
        } else {
            Uri uri = intent.getData();
            if (uri != null) {
                if (BrivoroPaintApp.paintActive) {
                    Toast.makeText(
                            getApplicationContext(),
                            R.string.message_canvas_opened,
                            Toast.LENGTH_LONG
                    ).show();
                } else if ("com.brivoro.android.paint.tablet".equals(getIntent().getStringExtra("extraCallerPackage"))) {
                    // A launch whose extraCallerPackage extra equals this app's own package is
                    // refused with a toast and no copy is made.
                    Toast.makeText(LauncherActivity.this,
                            R.string.error_multiple_launch,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Below Android 11 the write-storage permission is checked first; from Android
                    // 11 on the copy runs without asking.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            copyUriToCache(uri);
                        } else {
                            // ストレージの書き込み権限を要求する
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    768
                            );
                            // Returns without finish so the activity stays alive for
                            // onRequestPermissionsResult, which finishes it there.
                            return;
                        }
                    } else {
                        copyUriToCache(uri);
                    }
                }
            } else {
                // No destination extra and no data URI: a plain start of MainActivity.
                loadingState.postValue(false);
                Intent i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }

        // Reached on every path except the pending permission request, including the toast-only
        // ones.
        finish();
        overridePendingTransition(0, 0);
    }

    public final void copyUriToCache(Uri uri) {
        // Posted before the copy, so loading is reported finished even when the copy fails below.
        loadingState.postValue(false);
        try {
            // openInputStream throws FileNotFoundException, an IOException, for a URI it cannot
            // open; the catch below handles it.
            InputStream is = getContentResolver().openInputStream(uri);
            if (is == null) {
                Toast.makeText(LauncherActivity.this,
                        R.string.message_error,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            File file;
            try (InputStream in = is) {
                String path = AppUtils.getPathFromUri(this, uri);
                String extension = AppUtils.getExtension(path);
                // The name is a fixed prefix plus whatever getExtension returns for the source
                // path, so a later import with the same extension reuses the same cache file.
                file = new File(getCacheDir(), "external_file_cache" + extension);
                file.createNewFile();
                // FileOutputStream truncates an existing file, so bytes from an earlier, longer
                // copy never remain.
                try (OutputStream os = new FileOutputStream(file)) {
                    // Copies in 4096-byte chunks and writes only the r bytes read; a 10000-byte
                    // source gives writes of 4096, 4096 and 1808 before read returns -1.
                    byte[] b = new byte[4096];
                    int r;
                    while ((r = in.read(b)) != -1) {
                        os.write(b, 0, r);
                    }
                }
            }

            // MainActivity receives a file URI to the cached copy, not the original content URI.
            Uri newUri = Uri.fromFile(file);

            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(newUri);
            startActivity(i);
        } catch (IOException | IllegalStateException e) {
            Toast.makeText(LauncherActivity.this,
                    R.string.message_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
