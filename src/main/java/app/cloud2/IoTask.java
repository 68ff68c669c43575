/*
 * One blocking Drive transfer split into two steps. execute performs the upload or download
 * through DriveProvider's static helpers and records any IOException, then finish reports that
 * result to the SequentialUploader. finish relies on execute having run first.
 */
package app.cloud2;

import java.io.IOException;

public final class IoTask implements Task2 {

    /**
     * 1, or any value other than 0, uploads; 0 downloads.
     */
    public final int mode;
    public final DriveProvider owner;
    /**
     * For a download, path is the local file and destination the remote path. For an upload it is
     * the reverse, matching each helper's argument order.
     */
    public final String path;
    public final String destination;
    public final SequentialUploader callback;
    public IOException error;

    public IoTask(DriveProvider owner, String path, String destination, SequentialUploader callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.path = path;
        this.destination = destination;
        this.callback = callback;
        this.error = null;
    }


    @Override
    public final void execute() {
        switch (this.mode) {
            case 1:
            default:
                try {
                    // Only IOException is caught, so runtime errors such as getDrive's
                    // IllegalStateException escape execute.
                    DriveProvider.uploadFromFile(owner, this.path, this.destination);
                    break;
                } catch (IOException exception) {
                    this.error = exception;
                    break;
                }
            case 0:
                try {
                    DriveProvider.downloadToFile(owner, this.path, this.destination);
                    break;
                } catch (IOException exception) {
                    this.error = exception;
                    break;
                }
        }
    }

    @Override
    public final void finish() {
        switch (this.mode) {
            case 1:
            default:
                if (this.error == null) {
                    this.callback.onSuccess();
                } else {
                    this.callback.onFailure(this.error);
                }
                break;
            case 0:
                if (this.error == null) {
                    this.callback.onSuccess();
                } else {
                    this.callback.onFailure(this.error);
                }
                break;
        }
    }
}
