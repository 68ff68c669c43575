package app.carousel

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.brivoro.android.paint.tablet.R
import com.brivoro.android.paint.tablet.ui.view.LinkedTextView

/**
 * 链接文本的点击 Span
 *
 * 继承自 [ClickableSpan]，用于在 [TextView][android.widget.TextView] 中定义可点击的链接文本。
 * 当用户点击该文本时，触发 [action] 回调。
 *
 * @param action 点击回调
 * @param textView 关联的 [LinkedTextView]，用于获取设置链接颜色所需的上下文
 */
internal class LinkedTextClickSpan(
    private val action: ViewClickHandler,
    private val textView: LinkedTextView
) : ClickableSpan() {
    /**
     * 点击回调
     *
     * @param view 被点击的 Span 对应的 View
     */
    override fun onClick(view: View) {
        // The clicked view is passed on, but ViewClickHandler ignores its argument.
        action.invoke(view)
    }

    /**
     * 更新绘制状态，将链接文本设置为主题蓝色
     *
     * @param ds TextPaint 对象，用于控制链接文本的绘制外观
     */
    override fun updateDrawState(ds: TextPaint) {
        // Super applies the link colour and underline first; the colour set after it replaces only
        // the colour.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(textView.context, R.color.background_brivoro_blue)
    }
}
