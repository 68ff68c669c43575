/*
 * Calls FileReader.readChunk with a stored reader and length. Both modes do the same thing, and
 * FileReader schedules mode 1 for its delayed retries after file-not-found.
 */
package filestore;

public final class ReadTask implements Runnable {

    public final int mode;
    public final FileReader reader;
    public final int length;

    public ReadTask(FileReader fileReader, int i, int i2) {
        this.mode = i2;
        this.reader = fileReader;
        this.length = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                FileReader.readChunk(this.reader, this.length);
                break;
            default:
                FileReader.readChunk(this.reader, this.length);
                break;
        }
    }
}
