package app.ads

import android.content.Context
import app.paint.listeners.SeekBarValueCallback
import app.ui.BrushDetailFragment
import com.brivoro.android.paint.tablet.R
import com.brivoro.android.paint.tablet.api.BrushesDetailResult
import com.brivoro.android.paint.tablet.api.ResponseListener
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponse
import java.util.function.Consumer

/**
 * Serves two roles: a response listener for brush details and a seek bar callback. target holds
 * the Consumer that receives either results or seek bar positions, and delegate holds the Context
 * or BrushDetailFragment that the matching role casts it to.
 */
class MultiRouter : ResponseListener, SeekBarValueCallback {

    val kind: Int
    var target: Any? = null
    var delegate: Any? = null

    constructor(kind: Int, delegate: Any?, target: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    /**
     * Fixes kind at 12 and stores the callback as target and the context as delegate, which
     * onSuccess later casts back to a Context.
     */
    constructor(id: Long, appReceiver: Context, callback: Consumer<*>) {
        this.kind = 12
        this.target = callback
        this.delegate = appReceiver
    }

    /**
     * Failures reach the same consumer as successes, wrapped as an unsuccessful
     * BrushesDetailResult that carries the error text.
     */
    override fun onFailure(error: String?) {
        val result = BrushesDetailResult(
            false,
            null,
            error,
        )
        val successCallback = target as Consumer<Any?>
        successCallback.accept(result)
    }

    override fun onSuccess(result: Any?) {
        val response = result as BrushesDetailResponse
        val callback = target as Consumer<Any?>
        // A response without a body is reported as a failure with a localized message, so delegate
        // must be a Context on this path.
        if (response.body != null) {
            val data = response.body
            val rep = BrushesDetailResult(
                true,
                data,
                null,
            )
            callback.accept(rep)
        } else {
            val message = (delegate as Context).getString(R.string.message_publish_error)
            val rep = BrushesDetailResult(
                false,
                null,
                message,
            )
            callback.accept(rep)
        }
    }

    override fun onValueChanged(view: BrivoroSeekBar, value: Int) {
    }

    /**
     * The value is passed to the consumer before the brush is applied, so the preview sees the new
     * value.
     */
    override fun onTrackingStopped(view: BrivoroSeekBar) {
        // Only the position at the end of tracking is forwarded, because onValueChanged does
        // nothing with intermediate values.
        val position = view.intValue

        ((target as Consumer<Any?>)).accept(position)

        (delegate as BrushDetailFragment).applyBrush()
    }
}
