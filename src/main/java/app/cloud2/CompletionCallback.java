/*
 * Single success-or-failure outcome, implemented by SequentialUploader and ResultCallback.
 */
package app.cloud2;

public interface CompletionCallback {

    public void onSuccess();

    public void onFailure(Throwable cause);
}
