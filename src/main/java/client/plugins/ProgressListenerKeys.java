/*
 * Two shared g8.a_2 keys, named for upload and download progress listeners.
 */
package client.plugins;

public abstract class ProgressListenerKeys {
    public static final g8.a_2 UPLOAD_PROGRESS_KEY = new g8.a_2("UploadProgressListenerAttributeKey");
    public static final g8.a_2 DOWNLOAD_PROGRESS_KEY = new g8.a_2("DownloadProgressListenerAttributeKey");
}
