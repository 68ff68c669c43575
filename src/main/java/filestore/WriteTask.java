/*
 * Appends one slice of a byte array to the file owned by a FileWriter, opening the stream on first
 * use. The labeled block resolves a RequestTracker that holds either the usable stream or a
 * PlaybackError. Any failure is reported to the writer's storage object and closes the writer, so
 * every later WriteTask fails with FILE_WRITER_ALREADY_CLOSED. After a successful write the stream
 * stays open for the next WriteTask or a FlushTask.
 */
package filestore;

import core.PlaybackError;
import core.ErrorCode;

import com.five_corp.ad.internal.storage.n;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class WriteTask implements Runnable {

    public final FileWriter writer;
    public final byte[] data;
    public final int offset;
    public final int length;

    public WriteTask(FileWriter fileWriter, byte[] bArr, int i, int i2) {
        this.writer = fileWriter;
        this.data = bArr;
        this.offset = i;
        this.length = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FileWriter self = this.writer;
        FileOutputStream stream = self.stream;
        RequestTracker trackerC;
        // Opens the output stream on first use and truncates it to the configured length.
        open: {
            if (stream != null) {
                trackerC = new RequestTracker(true, null, stream);
            } else if (self.closed) {
                trackerC = new RequestTracker(false, new PlaybackError(ErrorCode.FILE_WRITER_ALREADY_CLOSED, null, null, null), null);
            } else {
                String fileName = self.fileName;
                files.BannerRequest directory = self.directory;
                directory.getClass();
                RequestTracker openResult;
                try {
                    // Append mode keeps the existing bytes instead of erasing the file. The
                    // truncate below then decides how many of them survive.
                    openResult = new RequestTracker(true, null, new FileOutputStream(new File((File) directory.baseDir, fileName), true));
                } catch (FileNotFoundException exception) {
                    openResult = new RequestTracker(false, new PlaybackError(ErrorCode.FIVE_DIRECTORY_OPEN_OUTPUT_STREAM_FILE_NOT_FOUND, null, exception, null), null);
                }
                if (!openResult.success) {
                    trackerC = new RequestTracker(false, (PlaybackError) openResult.error, null);
                } else {
                    // Stored on the writer before truncating, so close can release it if truncate
                    // throws.
                    FileChannel channel = (self.stream = (FileOutputStream) openResult.value).getChannel();
                    try {
                        // Shrinks the file only when it is longer than truncateLength, and
                        // appending then continues from the new end. For example, a 5000-byte file
                        // with truncateLength 3000 resumes at byte 3000, while a 2000-byte file is
                        // left as is and resumes at byte 2000.
                        channel.truncate(self.truncateLength);
                    } catch (IOException exception) {
                        trackerC = new RequestTracker(false, new PlaybackError(ErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_TRUNCATE_ERROR, null, exception, null), null);
                        break open;
                    }
                    trackerC = new RequestTracker(true, null, self.stream);
                }
            }
        }
        n cacheErrorHandler = self.storage;
        if (!trackerC.success) {
            cacheErrorHandler.b((PlaybackError) trackerC.error);
            self.close();
            return;
        }
        FileOutputStream fileOutputStream = (FileOutputStream) trackerC.value;
        try {
            // Writes length bytes starting at data[offset]. An IOException is reported as a write
            // error and closes the writer, so later writes fail.
            fileOutputStream.write(this.data, this.offset, this.length);
        } catch (IOException e) {
            cacheErrorHandler.b(new PlaybackError(ErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_WRITE_ERROR, null, null, null));
            self.close();
        }
    }
}
