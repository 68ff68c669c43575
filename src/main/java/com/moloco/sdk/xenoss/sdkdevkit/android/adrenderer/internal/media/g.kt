/*
 * Routes API responses and loader requests by an integer mode fixed at construction, and also
 * reads the advertising ID, an asset's text and the display size. As a ResponseListener, onSuccess
 * and onFailure switch on that mode. Mode 4 saves the open document and uploads it as a first
 * version. Modes 5 and 6 open a loaded comic item or illustration, and mode 6 starts a blank
 * document when no version exists. Any other mode opens published content. These callbacks read
 * and write shared state on the PaintDocumentController singleton and report through its listener
 * or PublishSession's callback; as a LoaderFactory, d picks a ContextLoader variant by the same
 * mode.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.brivoro.android.paint.tablet.R
import com.brivoro.android.paint.tablet.api.ApiRequestFactory
import com.brivoro.android.paint.tablet.api.ApiRequestTask
import com.brivoro.android.paint.tablet.api.DriveVersionUploadTask
import com.brivoro.android.paint.tablet.api.ResponseListener
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity
import com.brivoro.android.paint.tablet.util.StorageUtils
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse
import com.brivoro.drive.api.json.resources.AbstractVersion
import com.brivoro.drive.api.json.resources.File
import com.brivoro.drive.api.json.resources.enums.Permission
import com.brivoro.drive.api.json.resources.enums.Type
import com.moloco.sdk.common_adapter_internal.a_2

import advertising.AdvertisingInfo

import app.cloud.TaggedHandler
import app.holder.TypedHolder

import annotation.ComicType
import annotation.PaintDocumentController
import annotation.PublishSession

import loader.ContextLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry

import java.io.IOException

class g : ResponseListener, LoaderFactory {

    /**
     * Mode that selects the branch in d, onSuccess and onFailure; it is set once in either
     * constructor and never changes.
     */
    val a_5: Int
    val context: Context

    /**
     * Modes 4 to 7 touch the singleton their callbacks later use; every other mode just stores the
     * values.
     */
    constructor(context: Context, mode: Int) {
        this.a_5 = mode
        // Touch the singletons used by the chosen mode so they are initialised.
        when (mode) {
            4 -> PaintDocumentController.instance
            5 -> PaintDocumentController.instance
            6 -> PaintDocumentController.instance
            7 -> PublishSession.instance
        }
        this.context = context
    }

    /**
     * Stores mode and context without touching any singleton; the Boolean is unused and only tells
     * this overload apart.
     */
    constructor(context: Context, mode: Int, marker: Boolean) {
        this.a_5 = mode
        this.context = context
    }

    /**
     * The advertising library call must not run on the main thread.
     */
    fun a(): AdvertisingInfo {
        return try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val id = advertisingIdInfo.getId()
            val limitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled()
            AdvertisingInfo(id, limitAdTrackingEnabled)
        } catch (e: Throwable) {
            // Catching Throwable rather than Exception also covers errors such as a missing Play
            // services class; the result then has no ID and reports tracking as limited.
            AdvertisingInfo(null, true)
        }
    }

    /**
     * Reads the whole asset as UTF-8 text. use closes the stream even when reading fails, and a
     * missing asset throws IOException.
     */
    @Throws(IOException::class)
    fun b(fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    /**
     * Gives the screen size in pixels and in density-independent units, plus density and dpi;
     * without a WindowManager every field is zero.
     */
    fun c(): a_2 {
        val context = context
        val systemService = ContextCompat.getSystemService(context, WindowManager::class.java)
            ?: return a_2(0.0f, 0, 0.0f, 0, 0.0f, 0)
        val metrics: DisplayMetrics
        // API 30 and later take the current window bounds, while older versions read the real size
        // of the full display.
        if (Build.VERSION.SDK_INT >= 30) {
            metrics = DisplayMetrics()
            // A fresh DisplayMetrics has no density, so it is copied from resources before the
            // divisions below use it.
            metrics.density = context.resources.displayMetrics.density
            metrics.densityDpi = context.resources.displayMetrics.densityDpi
            metrics.widthPixels = systemService.currentWindowMetrics.bounds.width()
            metrics.heightPixels = systemService.currentWindowMetrics.bounds.height()
        } else {
            metrics = DisplayMetrics()
            systemService.defaultDisplay.getRealMetrics(metrics)
        }
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        val density = metrics.density
        val densityDpi = metrics.densityDpi
        // Arguments run dp width, px width, dp height, px height, density, dpi; for example 1080
        // px at density 2.75 gives about 392.7 dp.
        return a_2(
            widthPixels / density, widthPixels,
            heightPixels / density, heightPixels, density, densityDpi
        )
    }

    /**
     * Mode 9 gives variant 0, mode 10 gives variant 1 and every other mode gives variant 2; the
     * registry is not used.
     */
    override fun d(registry: LoaderRegistry): Loader = when (a_5) {
        9 -> ContextLoader(context, 0)
        10 -> ContextLoader(context, 1)
        else -> ContextLoader(context, 2)
    }

    override fun onSuccess(`object`: Any) {
        when (a_5) {
            // Illustration created: save the current document and upload it as the first version.
            4 -> {
                val response = `object` as IllustrationsCreateResponse
                // The task is stored on the controller, and the execute call below reads it back
                // from there.
                val task = DriveVersionUploadTask(TypedHolder(this, 24))
                val controller = PaintDocumentController.instance
                controller.backupTask = task

                // Native code is pointed at files/tmp/ first, so the save writes tmp.mdp there,
                // and the upload then gets that folder and file name.
                val documentPath = context.getFilesDir().toString() + "/tmp/"
                PaintActivity.nSetTmpFolder(documentPath)

                // save everything
                PaintActivity.nSaveMDP(documentPath + "tmp.mdp")

                val type = Type.ILLUSTRATION
                // getId is converted with toInt for the native call, while the document keeps the
                // unconverted value.
                PaintActivity.nSetArtworkInfo(
                    type.toString(),
                    response.getBody().getId().toInt(),
                    response.getBody().getId().toInt(),
                    -1,
                    -1
                )
                controller.document.artworkId = response.getBody().getId()

                val backupTask = controller.backupTask
                val id = response.getBody().getId()
                val hasModeratorPermission = controller.document.hasPermission(Permission.MODERATOR)
                backupTask.execute(
                    context,
                    "tmp.mdp",
                    id,
                    null,
                    null,
                    type,
                    documentPath,
                    hasModeratorPermission
                )
            }

            // Comic item details loaded.
            5 -> {
                val response = `object` as ComicItemsDetailResponse
                val controller = PaintDocumentController.instance
                // Stored first, because the WRITER and MODERATOR checks below read the permission
                // back from the document.
                controller.document.requesterPermission = response.getBody().getRequesterPermission()
                controller.saveLastPaintInfo(context, true)

                val body = response.getBody()
                // Prefers the latest version and falls back to the applied one; when neither
                // exists, a comic detail request is sent instead.
                var latestVersion: AbstractVersion? = body.getLatestVersion()
                if (latestVersion == null) {
                    latestVersion = body.getAppliedVersion()
                }

                if (latestVersion != null) {
                    var driveFile: File? = latestVersion.getSourceFile()
                    // Callers without WRITER get the export file; writers lacking MODERATOR still
                    // get the source file, after a toast.
                    if (!controller.document.hasPermission(Permission.WRITER)) {
                        driveFile = latestVersion.getExportFile()
                    } else if (!controller.document.hasPermission(Permission.MODERATOR)) {
                        // Give a safe worning, but let it fall through to normal behavior.
                        Toast.makeText(
                            context,
                            R.string.cloud_open_need_moderator_permission,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    // A null file, such as a missing export file for a reader, shows an error and
                    // asks the listener to reload.
                    if (driveFile == null) {
                        Toast.makeText(context, R.string.system_error, Toast.LENGTH_LONG).show()
                        controller.listener?.reloadDocument()
                    } else {
                        val currentVersion = controller.document.version
                        // Only an unset or zero version is replaced, so a version already on the
                        // document is kept.
                        if (currentVersion == null || currentVersion == 0L) {
                            controller.document.version = latestVersion.getVersionNumber()
                        }

                        controller.saveLastPaintInfo(context, true)

                        // Now open the mdp file
                        if (driveFile.getSize() > 10 * 1000 * 1000) {
                            controller.listener?.warnLargeFile(driveFile)
                        } else {
                            controller.openDriveFile(context, driveFile)
                        }
                    }
                } else {
                    // The request is kept on the controller as saveTask, then posted with an empty
                    // body to the comic's URL on the shared thread pool.
                    controller.saveTask = ApiRequestTask(
                        ComicsDetailResponse::class.java,
                        3,
                        TaggedHandler(context, body)
                    )
                    controller.saveTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        context,
                        ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" +
                                controller.document.artworkId + "/",
                        "{\"body\":{}}"
                    )
                }
            }

            // Illustration details loaded.
            6 -> {
                // Follows the same open flow as mode 5; only the case with no version differs.
                val response = `object` as IllustrationsDetailResponse
                val controller = PaintDocumentController.instance
                controller.document.requesterPermission = response.getBody().getRequesterPermission()
                controller.saveLastPaintInfo(context, true)

                val body = response.getBody()
                var latestVersion: AbstractVersion? = body.getLatestVersion()
                if (latestVersion == null) {
                    latestVersion = body.getAppliedVersion()
                }

                if (latestVersion != null) {
                    var driveFile: File? = latestVersion.getSourceFile()
                    if (!controller.document.hasPermission(Permission.WRITER)) {
                        driveFile = latestVersion.getExportFile()
                    } else if (!controller.document.hasPermission(Permission.MODERATOR)) {
                        // Give a safe worning, but let it fall through to normal behavior.
                        Toast.makeText(
                            context,
                            R.string.cloud_open_need_moderator_permission,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    if (driveFile == null) {
                        Toast.makeText(context, R.string.system_error, Toast.LENGTH_LONG).show()
                        controller.listener?.reloadDocument()
                    } else {
                        val currentVersion = controller.document.version
                        if (currentVersion == null || currentVersion == 0L) {
                            controller.document.version = latestVersion.getVersionNumber()
                        }

                        controller.saveLastPaintInfo(context, true)

                        // Now open the mdp file
                        if (driveFile.getSize() > 10 * 1000 * 1000) {
                            controller.listener?.warnLargeFile(driveFile)
                        } else {
                            controller.openDriveFile(context, driveFile)
                        }
                    }
                } else if (!StorageUtils.canSaveInDevice(context)) {
                    Toast.makeText(context, R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show()
                    controller.listener?.reloadDocument()
                } else {
                    // No version on the drive yet: start a new blank document.
                    PaintActivity.initCanvasSize(1000, 1414, 2)
                    StorageUtils.initWorkFolder(context)
                    // resetDocument runs before nNew and nSetDpi, which read width, height and dpi
                    // from the reset document.
                    controller.resetDocument()
                    val document = controller.document
                    PaintActivity.nNew(document.width, document.height)
                    PaintActivity.nSetDpi(controller.document.dpi)
                    val newDocument = controller.document
                    // A null version marks a document not yet uploaded, and fileLoad and
                    // createdTime are set before the state is saved and the listener is told.
                    newDocument.version = null
                    newDocument.fileName = "tmp.mdp"
                    newDocument.fileLoad = true
                    newDocument.createdTime = System.currentTimeMillis()
                    controller.saveLastPaintInfo(context, true)
                    controller.listener?.onNewDocumentCreated()
                }
            }

            // Comic published.
            else -> {
                // Every mode other than 4 to 6 lands here, so the object must be a
                // ComicsPublishResponse or the cast throws ClassCastException.
                val contentId = (`object` as ComicsPublishResponse).getBody().getContentId()
                PublishSession.openContent(context, ComicType.MANGA, contentId)
            }
        }
    }

    override fun onFailure(error: String) {
        when (a_5) {
            4 -> PaintDocumentController.instance.listener?.onSaveFailed(error)

            5 -> {
                val controller = PaintDocumentController.instance
                // Modes 5 and 6 set fileLoad and save that state before reporting the failure.
                controller.document.fileLoad = true
                controller.saveLastPaintInfo(context, true)
                controller.listener?.onSaveFailed(error)
            }

            6 -> {
                val controller = PaintDocumentController.instance
                controller.document.fileLoad = true
                controller.saveLastPaintInfo(context, true)
                controller.listener?.onSaveFailed(error)
            }

            else -> PublishSession.instance.callback?.onFailure(error)
        }
    }
}
