package app.common

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.cache.UnknownKindException
import app.dimension.DISizeResolver
import app.image.ContentTypeList
import app.pixels.FixedSize
import java.io.Closeable
import ub.z_2

/**
 * Shared constants and helpers for image loading: the default bitmap configuration,
 * closing resources, MIME type lookup, asset URI detection and dimension resolution.
 *
 * 图片加载的公共常量与工具方法：默认位图配置、资源安全关闭、MIME 类型推断、asset 地址判断以及尺寸解析。
 */
internal object ImageUtils {
    // Shared instance built once from an empty string list
    val emptyStrings = z_2(ArrayList<String>(20).toTypedArray())

    // The default bitmap configuration
    val defaultConfig: Bitmap.Config = Bitmap.Config.HARDWARE

    /** Close a [Closeable] ignoring any checked exceptions. */
    fun Closeable.closeQuietly() {
        // Unchecked exceptions still reach the caller; only checked ones are dropped.
        try {
            close()
        } catch (rethrown: RuntimeException) {
            // Rethrow RuntimeExceptions.
            throw rethrown
        } catch (_: Exception) {}
    }

    /** Get the mime type for this url.
     * 根据地址的文件扩展名推断 MIME 类型，地址为空或空白时返回 null。
     * */
    fun MimeTypeMap.getMimeType(url: String?): String? {
        if (url.isNullOrBlank()) return null
        // 去掉片段和查询参数后，取最后一段路径中最后一个点之后的扩展名，没有点时为空字符串
        val extension = url.substringBefore('#').substringBefore('?').substringAfterLast('/')
                .substringAfterLast('.', missingDelimiterValue = "")
        return getMimeTypeFromExtension(extension)
    }

    /** 检查地址是否指向本地 `android_asset` 目录 */
    internal fun Uri.isAssetUri(): Boolean {
        return scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"
    }

    /**
     * 解析尺寸：固定尺寸直接返回其大小，否则按类型返回 Int.MIN_VALUE 或 Int.MAX_VALUE
     */
    internal fun DISizeResolver.dimension(orig: Int): Int {
        if (this is FixedSize) return size

        // Non-fixed resolvers map kind 0 to Int.MIN_VALUE and kind 1 to Int.MAX_VALUE; any other
        // kind throws UnknownKindException.
        return when (ContentTypeList.kindOf(orig)) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw UnknownKindException()
        }
    }
}
