/*
 * Runs one FileWriter operation chosen by action: 0 flushes the stream and syncs it to storage,
 * and any other value closes the writer.
 */
package filestore;

import java.io.IOException;
import java.io.OutputStream;

public final class FlushTask implements Runnable {

    public final int action;
    public final FileWriter writer;

    public FlushTask(FileWriter fileWriter, int i) {
        this.action = i;
        this.writer = fileWriter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                FileWriter fileWriter = this.writer;
                // Does nothing when the writer is closed or its stream is not open yet, so a flush
                // before the first write is a no-op.
                if (!fileWriter.closed) {
                    OutputStream outputStream = fileWriter.stream;
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            // flush hands buffered bytes to the OS, and sync forces them to the
                            // storage device. An IOException from either is only logged and does
                            // not close the writer.
                            fileWriter.stream.getFD().sync();
                            break;
                        } catch (IOException e) {
                            fileWriter.logger.logException(e);
                            break;
                        }
                    }
                }
                break;
            default:
                this.writer.close();
                break;
        }
    }
}
