package annotation;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.DriveVersionUploadTask;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.resources.AbstractVersion;
import com.brivoro.drive.api.json.resources.File;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import app.cloud.TaggedHandler;

/**
 * Answers of the canvas screen's cloud requests kept on PaintDocumentController. Mode 4 is the
 * illustration create request of a new cloud save, 5 the comic item detail and 6 the illustration
 * detail loaded when a cloud artwork is opened.
 */
public final class PaintDocumentResponseListener implements ResponseListener {

    public final Context context;
    public final int mode;

    public PaintDocumentResponseListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object response) {
        PaintDocumentController controller = PaintDocumentController.INSTANCE;
        switch (mode) {
            // Illustration created: save the current document and upload it as the first version.
            case 4: {
                IllustrationsCreateResponse createResponse = (IllustrationsCreateResponse) response;
                // The task is stored on the controller before it runs, so isTransferRunning sees it.
                DriveVersionUploadTask task = new DriveVersionUploadTask(new SaveResultCallback(controller, context, true, 3));
                controller.backupTask = task;

                String documentPath = context.getFilesDir().toString() + "/tmp/";
                // The temp folder must be set before nSaveMDP, which writes into it.
                PaintActivity.nSetTmpFolder(documentPath);
                PaintActivity.nSaveMDP(documentPath + "tmp.mdp");

                Type type = Type.ILLUSTRATION;
                Long id = createResponse.getBody().getId();
                PaintActivity.nSetArtworkInfo(type.toString(), id.intValue(), id.intValue(), -1, -1);
                controller.info.artworkId = id;

                task.execute(context, "tmp.mdp", id, null, null, type, documentPath,
                        controller.info.hasPermission(Permission.MODERATOR));
                break;
            }
            // Comic item details loaded.
            case 5: {
                ComicItemsDetailResponse detail = (ComicItemsDetailResponse) response;
                controller.info.requesterPermission = detail.getBody().getRequesterPermission();
                controller.saveLastPaintInfo(context, true);

                // Prefer the latest version; fall back to the applied one when none exists.
                AbstractVersion latestVersion = detail.getBody().getLatestVersion();
                if (latestVersion == null) {
                    latestVersion = detail.getBody().getAppliedVersion();
                }
                if (latestVersion != null) {
                    openVersion(controller, latestVersion);
                } else {
                    // With no version at all, the comic's details are requested with an empty
                    // body, and TaggedHandler receives the item body.
                    controller.saveTask = new ApiRequestTask(ComicsDetailResponse.class, 3,
                            new TaggedHandler(context, detail.getBody()));
                    controller.saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context,
                            ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + controller.info.artworkId + "/",
                            "{\"body\":{}}");
                }
                break;
            }
            // Illustration details loaded.
            default: {
                IllustrationsDetailResponse detail = (IllustrationsDetailResponse) response;
                controller.info.requesterPermission = detail.getBody().getRequesterPermission();
                controller.saveLastPaintInfo(context, true);

                AbstractVersion latestVersion = detail.getBody().getLatestVersion();
                if (latestVersion == null) {
                    latestVersion = detail.getBody().getAppliedVersion();
                }
                if (latestVersion != null) {
                    openVersion(controller, latestVersion);
                } else if (!AppUtils.makeDirectory(context.getFilesDir().toString() + "/tmp/")) {
                    Toast.makeText(context, R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
                    if (controller.fragment != null) {
                        controller.fragment.reloadDocument();
                    }
                } else {
                    // No version on the drive yet: start a new blank document in tmp.mdp.
                    controller.info.version = null;
                    controller.info.fileName = "tmp.mdp";
                    controller.createNewCanvas(context);
                }
                break;
            }
        }
    }

    /**
     * Opens the version's source file, or its export file for users who may not write. A version
     * without a usable file counts as a system error and the document is reloaded.
     */
    private void openVersion(PaintDocumentController controller, AbstractVersion latestVersion) {
        File driveFile = latestVersion.getSourceFile();
        if (!controller.info.hasPermission(Permission.WRITER)) {
            driveFile = latestVersion.getExportFile();
        } else if (!controller.info.hasPermission(Permission.MODERATOR)) {
            // A warning only; the source still opens.
            Toast.makeText(context, R.string.cloud_open_need_moderator_permission, Toast.LENGTH_LONG).show();
        }
        if (driveFile == null) {
            Toast.makeText(context, R.string.system_error, Toast.LENGTH_LONG).show();
            if (controller.fragment != null) {
                controller.fragment.reloadDocument();
            }
            return;
        }
        // Only a document with no version (null or 0) adopts the drive version number.
        Long currentVersion = controller.info.version;
        if (currentVersion == null || currentVersion == 0L) {
            controller.info.version = latestVersion.getVersionNumber();
        }
        controller.saveLastPaintInfo(context, true);
        // Files over 10 MB ask first.
        if (driveFile.getSize() > 10 * 1000 * 1000) {
            if (controller.fragment != null) {
                controller.fragment.warnLargeFile(driveFile);
            }
        } else {
            controller.openDriveFile(context, driveFile);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        PaintDocumentController controller = PaintDocumentController.INSTANCE;
        if (mode != 4) {
            // A failed load still marks the document as loaded before the failure is reported.
            controller.info.fileLoad = true;
            controller.saveLastPaintInfo(context, true);
        }
        if (controller.fragment != null) {
            controller.fragment.onSaveFailed(errorMessage);
        }
    }
}
