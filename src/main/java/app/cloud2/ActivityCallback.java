/*
 * UI hooks the sync code calls for permission prompts, account picking, recoverable sign-in and
 * final failures.
 */
package app.cloud2;

import android.content.Intent;

public interface ActivityCallback {

    public void onPermissionsNeeded(String[] permissions);

    public void onAccountPicker(Intent intent);

    public void onRecoverableAuth(Intent intent);

    public void onFailure(Throwable cause);
}
