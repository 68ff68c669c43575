package app.common

/**
 * 获取当前系统时间（毫秒）
 *
 * 返回值为 Unix 纪元时间戳（毫秒），即 1970-01-01 00:00:00 UTC 至今的毫秒数。
 */
internal object CurrentTimeMillisRef : () -> Long {
    /**
     * Wall-clock time, so it can jump when the system clock changes.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
