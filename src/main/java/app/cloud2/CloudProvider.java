package app.cloud2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.cloud.TaggedHandler;

import com.moloco.sdk.internal.ilrd.u_2;

/**
 * Storage backend operations. Transfers report each finished item to the given SequentialUploader,
 * and implementations name the path arguments in their own order.
 */
public interface CloudProvider {
    void authenticate(Context context, String authCode, TaggedHandler taggedHandler);
    void uploadFile(FragmentActivity activity, String destinationPath, String sourcePath, SequentialUploader callback);
    void downloadFile(FragmentActivity activity, String destinationPath, String sourcePath, SequentialUploader callback);
    void listFiles(FragmentActivity activity, String path, u_2 callback);
    boolean hasAccount(FragmentActivity activity);
    boolean initCredential(Context context);
    void signOut(Context context);
}
