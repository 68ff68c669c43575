/*
 * Reads a file in chunks from a fixed start offset and reports bytes or errors to a callback whose
 * loader is a PartialCacheLoader. The first readChunk call opens the stream and skips
 * skipThreshold bytes. Later calls reuse the same stream, so successive calls return consecutive
 * chunks. An error is posted to the front of the loader's queue as a tag-28 MultiRouter and the
 * reader is then closed. A missing file is instead retried later through the handler with a
 * ReadTask. Once close has run, the reader cannot reopen the file.
 */
package filestore;

import app.ads.MultiRouter;

import android.os.Handler;

import core.PlaybackError;
import core.ErrorCode;

import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import moviecache.PartialCacheLoader;
import moviecache.ComicSubscribeClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileReader {
    /**
     * Handed to onRead for end of file or a zero-length read, so onRead never receives a null
     * array from here.
     */
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    /**
     * Byte offset that the first open skips to before any data is read.
     */
    public final int skipThreshold;
    public final String fileName;
    public final files.BannerRequest directory;
    public final Handler handler;
    public final ComicSubscribeClickListener callback;
    /**
     * Set only by close. Because close also nulls stream, a closed reader takes the ALREADY_CLOSED
     * branch instead of reopening the file.
     */
    public boolean closed;
    /**
     * Counts delayed retries after file-not-found. This class never resets it, so the limit of
     * three covers the reader's whole life.
     */
    public int retryCount;
    /**
     * Null until the first successful open, and null again after close.
     */
    public InputStream stream;

    public FileReader(int i, String str, files.BannerRequest directory, Handler handler, ComicSubscribeClickListener fileReaderCallback) {
        this.skipThreshold = i;
        this.fileName = str;
        this.directory = directory;
        this.handler = handler;
        this.callback = fileReaderCallback;
        this.closed = false;
        this.retryCount = 0;
        this.stream = null;
    }

    /**
     * Makes one read attempt for at most i bytes. It ends in one of three ways: an onRead call, an
     * error posted to the loader followed by close, or a rescheduled ReadTask.
     */
    public static void readChunk(FileReader fileReader, int i) {
        // Rejected before the stream is touched, because new byte[i] would throw for a negative
        // size. The reader is still closed afterwards.
        if (i < 0) {
            fileReader.getClass();
            PlaybackError playbackError = new PlaybackError(ErrorCode.FILE_READER_READ_NEGATIVE_LENGTH, android.support.v4.media.a_2.g(i, "Request length: "), null, null);
            PartialCacheLoader partialCacheLoader = (PartialCacheLoader) fileReader.callback.loader;
            partialCacheLoader.getClass();
            partialCacheLoader.postLoadAtFront(new MultiRouter(28, partialCacheLoader, playbackError));
        } else {
            InputStream inputStream = fileReader.stream;
            RequestTracker result;
            // An open stream is reused without skipping again, so each call continues where the
            // previous read stopped.
            if (inputStream != null) {
                result = new RequestTracker(true, null, inputStream);
            } else if (fileReader.closed) {
                result = new RequestTracker(false, new PlaybackError(ErrorCode.FILE_READER_ALREADY_CLOSED, null, null, null), null);
            } else {
                String str = fileReader.fileName;
                files.BannerRequest directory = fileReader.directory;
                directory.getClass();
                RequestTracker openResult;
                try {
                    openResult = new RequestTracker(true, null, new FileInputStream(new File((File) directory.baseDir, str)));
                } catch (FileNotFoundException e) {
                    openResult = new RequestTracker(false, new PlaybackError(ErrorCode.FIVE_DIRECTORY_OPEN_INPUT_STREAM_FILE_NOT_FOUND, null, e, null), null);
                }
                if (openResult.success) {
                    // Stored before skipping, so close can release it even if the skip fails.
                    fileReader.stream = (InputStream) openResult.value;
                    long skipped = 0L;
                    int attempts = 0;
                    // Skips to the start offset in at most 16 attempts.
                    while (true) {
                        long target = fileReader.skipThreshold;
                        // skip may advance fewer bytes than asked, hence the loop. For example,
                        // target 1000 with skips of 400, 400 and 200 succeeds on the third
                        // attempt. A stream that keeps returning 0 fails after 16 attempts with
                        // the exceed-threshold error.
                        if (skipped >= target || attempts >= 16) {
                            if (skipped < target) {
                                result = new RequestTracker(false, new PlaybackError(ErrorCode.FILE_READER_FILE_INPUT_STREAM_SKIP_EXCEED_THRESHOLD, null, null, null), null);
                                break;
                            }
                            result = new RequestTracker(true, null, fileReader.stream);
                            break;
                        }
                        try {
                            skipped += fileReader.stream.skip(target - skipped);
                            attempts++;
                        } catch (IOException e2) {
                            result = new RequestTracker(false, new PlaybackError(ErrorCode.FILE_READER_FILE_INPUT_STREAM_SKIP_ERROR, null, e2, null), null);
                            break;
                        }
                    }
                } else {
                    result = new RequestTracker(false, (PlaybackError) openResult.error, null);
                }
            }
            ComicSubscribeClickListener fileReaderCallback = fileReader.callback;
            if (!result.success) {
                PlaybackError playbackError2 = (PlaybackError) result.error;
                if (playbackError2.code == ErrorCode.FIVE_DIRECTORY_OPEN_INPUT_STREAM_FILE_NOT_FOUND) {
                    int retries = fileReader.retryCount;
                    // A missing file is retried up to three times with a growing delay.
                    if (retries < 3) {
                        fileReader.retryCount = retries + 1;
                        // The delay is 50 << retries ms, giving 50, 100 and 200 ms for retries 0,
                        // 1 and 2. Returning here skips close, so the reader stays usable for the
                        // retry.
                        fileReader.handler.postDelayed(new ReadTask(fileReader, i, 1), 50 << retries);
                        return;
                    }
                }
                // Reached for every other error and for a missing file once three retries are used
                // up. The error is posted, then the method falls through to close.
                PartialCacheLoader partialCacheLoader3 = (PartialCacheLoader) fileReaderCallback.loader;
                partialCacheLoader3.getClass();
                partialCacheLoader3.postLoadAtFront(new MultiRouter(28, partialCacheLoader3, playbackError2));
            } else {
                InputStream is = (InputStream) result.value;
                // The full requested size is allocated, but read may fill only part of it. read is
                // passed to onRead as the count of valid bytes.
                byte[] bytes = new byte[i];
                try {
                    int read = is.read(bytes);
                    // read returns -1 at end of file and 0 only when i is 0. Both cases report an
                    // empty chunk and keep the stream open.
                    if (read > 0) {
                        fileReaderCallback.onRead(fileReader, bytes, read);
                        return;
                    }
                    fileReaderCallback.onRead(fileReader, EMPTY_BYTE_ARRAY, 0);
                    return;
                } catch (IOException e3) {
                    PlaybackError e4 = new PlaybackError(ErrorCode.FILE_READER_FILE_INPUT_STREAM_READ_ERROR, null, null, null);
                    PartialCacheLoader partialCacheLoader2 = (PartialCacheLoader) fileReaderCallback.loader;
                    partialCacheLoader2.getClass();
                    partialCacheLoader2.postLoadAtFront(new MultiRouter(28, partialCacheLoader2, e4));
                }
            }
        }
        fileReader.close();
    }

    /**
     * Idempotent because the flag is set first. A failed close is posted to the loader as an
     * error, and the stream reference is dropped either way.
     */
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        InputStream inputStream = this.stream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                PlaybackError e2 = new PlaybackError(ErrorCode.FILE_READER_CLOSE_INPUT_STREAM_ERROR, "fail to close file input stream", e, null);
                PartialCacheLoader partialCacheLoader = (PartialCacheLoader) this.callback.loader;
                partialCacheLoader.getClass();
                partialCacheLoader.postLoadAtFront(new MultiRouter(28, partialCacheLoader, e2));
            }
            this.stream = null;
        }
    }
}
