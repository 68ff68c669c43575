/*
 * Supplies an empty onRetry so subclasses implement only the status callbacks.
 */
package app.transfer;

import com.bykv.vk.openvk.Xj.Xj.Xj.ud.c;

public abstract class BaseTransferListener implements TransferListener {
    @Override
    public void onRetry(c task, int retryCount) {
        // NOP
    }
}
