/*
 * Receives status codes, status messages and retry counts, each with the task object it concerns.
 */
package app.transfer;

import com.bykv.vk.openvk.Xj.Xj.Xj.ud.c;

public interface TransferListener {
    void notifyStatus(c task, int status);

    void notifyStatusMessage(c task, int status, String message);

    void onRetry(c task, int retryCount);
}
