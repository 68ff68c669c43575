/*
 * Serves as an OpenWeb URL callback, casting property to ContentCommentActivity and switching its
 * view animator to child roleFlag when the request ends, whether it succeeds or fails. A code
 * starting with S opens the returned URL in a browser; other codes and failures show the message
 * in a long toast.
 */
package app.ads

import android.widget.Toast
import com.brivoro.android.paint.tablet.BrivoroPaintApp
import com.brivoro.android.paint.tablet.api.ApiError
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask
import com.brivoro.android.paint.tablet.ui.activity.ContentCommentActivity
import com.brivoro.android.paint.tablet.util.AppUtils
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse

/**
 * type によって役割が変わるホルダー。
 * OpenWeb URL 取得のコールバックとして使う。
 */
class MultiRoleHolder(
    property: Any?,
    roleFlag: Int,
    @JvmField
    val type: Int,
) : OpenWebUrlGetTask.Callback {

    @JvmField
    var property: Any? = property

    @JvmField
    var roleFlag: Int = roleFlag

    override fun onSuccess(response: OpenWebResponse) {
        (property as ContentCommentActivity).binding.viewAnimator.setDisplayedChild(roleFlag)
        val code = response.code
        // Only the first character is checked, so a code such as S001 counts as success.
        if (code.startsWith("S")) {
            // 成功時は取得したURLをブラウザで開く
            AppUtils.openUrlBrowsable((property as ContentCommentActivity).applicationContext, response.body.url.toString())
        } else {
            Toast.makeText(BrivoroPaintApp.appContext, response.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onFailure(error: ApiError?) {
        (property as ContentCommentActivity).binding.viewAnimator.setDisplayedChild(roleFlag)
        Toast.makeText(BrivoroPaintApp.appContext, error!!.message, Toast.LENGTH_LONG).show()
    }
}
