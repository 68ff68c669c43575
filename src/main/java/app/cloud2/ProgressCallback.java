/*
 * Adds per-item progress; SequentialUploader passes the 1-based count of finished items.
 */
package app.cloud2;

public interface ProgressCallback extends ActivityCallback {

    public void onProgress(int progress, int total, boolean overwrite);
}
