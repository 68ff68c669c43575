/*
 * Holds the shared state for writing one file in a directory. WriteTask opens the stream in append
 * mode on first use and truncates the file to truncateLength. FlushTask flushes and syncs the
 * stream, and close releases it. All three read and change the same stream and closed fields. Once
 * closed, the writer is never reopened, because WriteTask checks closed before opening.
 */
package filestore;

import android.os.Handler;

import com.five_corp.ad.internal.storage.n;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriter {
    public final int truncateLength;
    public final String fileName;
    public final files.BannerRequest directory;
    public final Handler handler;
    public final n storage;
    public final app.cache3.TaskDispatcher logger;
    public boolean closed;
    public FileOutputStream stream;

    public FileWriter(
            int truncateLength,
            String fileName,
            files.BannerRequest directory,
            Handler handler,
            n storage,
            app.cache3.TaskDispatcher logger) {
        this.truncateLength = truncateLength;
        this.fileName = fileName;
        this.directory = directory;
        this.handler = handler;
        this.storage = storage;
        this.logger = logger;
        this.closed = false;
        this.stream = null;
    }

    /**
     * Idempotent. A close failure is only logged, and the stream reference is cleared either way,
     * so a later write sees a closed writer.
     */
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        FileOutputStream fileOutputStream = this.stream;
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                this.logger.logException(e);
            }
            this.stream = null;
        }
    }
}
