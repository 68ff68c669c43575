/*
 * Handles the buttons of one library page detail screen, with actionType picking the action:
 * closing, opening the page's video or document link, downloading, sharing a QR code, or opening
 * the last downloaded file. Branches read the activity's page, bookId and lastDownloadedFile
 * fields directly, so the fields a branch reads must be set before its click arrives. The QR
 * branch does all its work on the click thread: it encodes a link, writes a JPEG to shared storage
 * through MediaStore, then opens the share chooser.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public final class LibraryPageClickListener implements View.OnClickListener {

    public final int actionType;
    public final MdbnLibraryPageDetailActivity activity;

    public LibraryPageClickListener(MdbnLibraryPageDetailActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MdbnLibraryPageDetailActivity mdbnLibraryPageDetailActivity = this.activity;
        switch (this.actionType) {
            case 0:
                mdbnLibraryPageDetailActivity.finish();
                return;
            case 1:
                // Each click logs two analytics events, one keyed by book id and one by page id,
                // both with the same fixed category and screen labels.
                AnalyticsTracker.logScreenEvent("\u30e1\u30c7\u30a3\u30d0\u30f3\u30e9\u30a4\u30d6\u30e9\u30ea", "Show Movie Book", String.valueOf(mdbnLibraryPageDetailActivity.bookId), "\u30e1\u30c7\u30a3\u30d0\u30f3\u30e9\u30a4\u30d6\u30e9\u30ea\u30da\u30fc\u30b8\u8a73\u7d30\u753b\u9762");
                AnalyticsTracker.logScreenEvent("\u30e1\u30c7\u30a3\u30d0\u30f3\u30e9\u30a4\u30d6\u30e9\u30ea", "Show Movie Page", String.valueOf(mdbnLibraryPageDetailActivity.page.getId()), "\u30e1\u30c7\u30a3\u30d0\u30f3\u30e9\u30a4\u30d6\u30e9\u30ea\u30da\u30fc\u30b8\u8a73\u7d30\u753b\u9762");
                AppUtils.openUrlBrowsable(mdbnLibraryPageDetailActivity, mdbnLibraryPageDetailActivity.page.getVideoPublicUrl());
                return;
            case 2:
                AnalyticsTracker.logScreenEvent("\u30e1\u30c7\u30a3\u30d0\u30f3\u30e9\u30a4\u30d6\u30e9\u30ea", "Show Website Book", String.valueOf(mdbnLibraryPageDetailActivity.bookId), "\u30e1\u30c7\u30a3\u30d0\u30f3\u30e9\u30a4\u30d6\u30e9\u30ea\u30da\u30fc\u30b8\u8a73\u7d30\u753b\u9762");
                AnalyticsTracker.logScreenEvent("\u30e1\u30c7\u30a3\u30d0\u30f3\u30e9\u30a4\u30d6\u30e9\u30ea", "Show Website Page", String.valueOf(mdbnLibraryPageDetailActivity.page.getId()), "\u30e1\u30c7\u30a3\u30d0\u30f3\u30e9\u30a4\u30d6\u30e9\u30ea\u30da\u30fc\u30b8\u8a73\u7d30\u753b\u9762");
                AppUtils.openUrlBrowsable(mdbnLibraryPageDetailActivity, mdbnLibraryPageDetailActivity.page.getDocumentPublicUrl());
                return;
            case 3:
                // Download is allowed when the page needs no login or the user is logged in;
                // otherwise the welcome screen is shown.
                if (!mdbnLibraryPageDetailActivity.page.isRequireLoggedIn() || ApiRequestFactory.isLoggedIn(mdbnLibraryPageDetailActivity)) {
                    if (mdbnLibraryPageDetailActivity.lastDownloadedFile.isEmpty() || !FileUtil.fileExists(mdbnLibraryPageDetailActivity.lastDownloadedFile)) {
                        mdbnLibraryPageDetailActivity.startDownload();
                        return;
                    } else {
                        mdbnLibraryPageDetailActivity.startDownload();
                        return;
                    }
                } else {
                    Intent intent = new Intent(mdbnLibraryPageDetailActivity, WelcomeActivity.class);
                    // The page is stored in pendingPage before launching, so it is still available
                    // when the result for request code 256 returns.
                    mdbnLibraryPageDetailActivity.pendingPage = mdbnLibraryPageDetailActivity.page;
                    mdbnLibraryPageDetailActivity.startActivityForResult(intent, 256);
                    return;
                }
            case 4:
                // Below API 29 the share is refused with a long toast that formats the minimum
                // version into the message; the MediaStore relative_path and is_pending columns
                // used below exist only from API 29.
                if (Build.VERSION.SDK_INT < 29) {
                    Toast.makeText(mdbnLibraryPageDetailActivity, String.format(mdbnLibraryPageDetailActivity.getString(R.string.message_androidversion_too_old), new Object[]{"10.0"}), Toast.LENGTH_LONG).show();
                    return;
                }
                // The link carries the book id and page id as decimal numbers; for example, book
                // 12 and page 3 give .../books/12/pages/3/_open/.
                String pageUrl = String.format("medibangpaint://v1/pub/paint_libraries/books/%d/pages/%d/_open/", new Object[]{Integer.valueOf(mdbnLibraryPageDetailActivity.bookId), Integer.valueOf(mdbnLibraryPageDetailActivity.page.getId())});
                // Render the page link as a 240x240 QR code
                Bitmap qrBitmap;
                try {
                    HashMap hints = new HashMap();
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    // Uses error correction level M; the writer scales the code up to the
                    // requested 240 by 240 size.
                    BitMatrix qrMatrix = new QRCodeWriter().encode(pageUrl, BarcodeFormat.QR_CODE, 240, 240, hints);
                    qrBitmap = Bitmap.createBitmap(qrMatrix.getWidth(), qrMatrix.getHeight(), Bitmap.Config.RGB_565);
                    // The loops use the fixed 240, which matches the size requested from the
                    // writer above.
                    for (int x = 0; x < 240; x++) {
                        for (int y = 0; y < 240; y++) {
                            // Set modules become opaque black (-16777216 is 0xFF000000) and clear
                            // ones white (-1 is 0xFFFFFFFF).
                            qrBitmap.setPixel(x, y, qrMatrix.get(x, y) ? -16777216 : -1);
                        }
                    }
                } catch (Exception e) {
                    // Any encoding or bitmap failure leaves qrBitmap null, and the click then ends
                    // without a message.
                    qrBitmap = null;
                }
                if (qrBitmap != null) {
                    // Save the QR image to the gallery, then offer it through the share chooser
                    ContentResolver contentResolver = mdbnLibraryPageDetailActivity.getApplicationContext().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    // The image goes to Pictures/MDP_EXPORT/QR on the primary external volume,
                    // under a name built from the package name.
                    contentValues.put("relative_path", "Pictures/MDP_EXPORT/QR");
                    contentValues.put("mime_type", "image/jpg");
                    contentValues.put("title", mdbnLibraryPageDetailActivity.getPackageName() + ".BrivoRoLibrarySharedQR.jpg");
                    contentValues.put("_display_name", mdbnLibraryPageDetailActivity.getPackageName() + ".BrivoRoLibrarySharedQR.jpg");
                    Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                    // Setting is_pending to 1 keeps the new entry hidden from other apps while
                    // bytes are written; it is set back to 0 once the JPEG is complete.
                    contentValues.put("is_pending", 1);
                    Uri imageUri = contentResolver.insert(contentUri, contentValues);
                    try {
                        OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                        try {
                            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            contentValues.clear();
                            contentValues.put("is_pending", 0);
                            // Publishing the entry only after the stream is closed means other
                            // apps never see a partly written file.
                            contentResolver.update(imageUri, contentValues, (String) null, (String[]) null);
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
                            // The text extra holds a hashtag line, then the page title and the
                            // description on separate lines.
                            shareIntent.putExtra("android.intent.extra.TEXT", "#BrivoRoPaint\n" + mdbnLibraryPageDetailActivity.page.getTitle() + "\n" + mdbnLibraryPageDetailActivity.page.getDescription());
                            shareIntent.setDataAndType(imageUri, "image/jpg");
                            if (Build.VERSION.SDK_INT < 29) {
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            // The chooser result returns to the activity with request code 1793.
                            mdbnLibraryPageDetailActivity.startActivityForResult(Intent.createChooser(shareIntent, (CharSequence) null), 1793);
                            return;
                        } catch (Throwable error) {
                            // On a failure while writing, the stream is closed, any error from
                            // closing is attached as suppressed, and the original error is
                            // rethrown; an IOException reaches the handler below.
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                    } catch (IOException e) {
                        // If writing fails, the unfinished gallery entry is removed and a long
                        // toast is shown.
                        contentResolver.delete(imageUri, (String) null, (String[]) null);
                        Toast.makeText(mdbnLibraryPageDetailActivity.getApplicationContext(), "saveError: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Any other actionType opens the last downloaded file as a file URI; when
                // handleIncomingUri returns false, a long toast shows that URI.
                Uri fileUri = Uri.fromFile(new File(mdbnLibraryPageDetailActivity.lastDownloadedFile));
                if (!MdbnLibraryPageDetailActivity.handleIncomingUri(mdbnLibraryPageDetailActivity, fileUri)) {
                    Toast.makeText(mdbnLibraryPageDetailActivity.getApplicationContext(), "openError: " + fileUri.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                return;
        }
    }
}
