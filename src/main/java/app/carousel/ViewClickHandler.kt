package app.carousel

/**
 * 链接文本点击事件处理器
 *
 * 实现 [Function1] 接口，被调用时执行回调函数。
 *
 * @param action 被调用时执行的回调
 * @param kind 为 0 时执行回调后返回 [Unit]，否则返回回调的结果
 */
internal class ViewClickHandler(private val action: () -> Any?, private val kind: Int) : (Any) -> Any? {
    /**
     * Kind 0 drops the callback's result, so the click always yields Unit.
     */
    override fun invoke(it: Any): Any? = when (kind) {
        0 -> {
            action.invoke()
            Unit
        }
        else -> action.invoke()
    }
}
