/*
 * RequestTracker subclass whose create factory builds an unfinished tracker carrying a
 * PlaybackError for the given ErrorCode, with null for the error's other details and for the
 * metadata.
 */
package app.dialogs;

import model.ErrorCode;
import model.PlaybackError;

import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

public final class LoadingDialog extends RequestTracker {
    public static LoadingDialog create(ErrorCode error) {
        return new LoadingDialog(false, new PlaybackError(error, null, null, null), null);
    }

    public LoadingDialog(boolean finished, PlaybackError error, Object metadata) {
        super(finished, error, metadata);
    }
}
