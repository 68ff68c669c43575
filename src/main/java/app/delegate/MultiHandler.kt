/*
 * Keeps one untyped target and one boolean flag, and each method uses them for one of three roles
 * that depend on the constructor. The activity constructor builds and configures a pen object that
 * registerView, start and stop then use. The two-argument constructor wraps either a
 * ContentListActivity, which showContents fills, or a FollowListLoader, whose results arrive
 * through onSuccess and onFailure. Each method casts target to the type it expects, so calling a
 * method from another role throws ClassCastException.
 */
package app.delegate

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.paint.listeners.CurveTouchListener
import app.pen.IdUsageTable
import app.settings.PenSettings
import com.brarorix.sonarpen.SonarPenUtilities
import com.brivoro.android.paint.tablet.api.ApiError
import com.brivoro.android.paint.tablet.api.FollowListLoader
import com.brivoro.android.paint.tablet.api.ResultCallback
import com.brivoro.android.paint.tablet.model.follow.FollowListResponse
import com.brivoro.android.paint.tablet.model.user.UserInfo
import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody
import com.brivoro.android.paint.tablet.ui.activity.ContentListActivity
import media.session.SonarKeyListener

/**
 * Shared handler; what [target] holds and what [flag] means depend on the constructor used: the
 * SonarPen of an activity (flag: a session is running), a ContentListActivity (flag: jump to the
 * first row after a refill) or a FollowListLoader (flag: follows rather than followers).
 */
open class MultiHandler : ResultCallback {
    @JvmField
    var target: Any? = null

    @JvmField
    var flag = false

    /**
     * Creates a SonarPenUtilities, sets every field to a fixed starting value, then sets the
     * activity and settings, calls k() and then h(), and stores the pen as target; flag starts
     * false, meaning no session is running.
     */
    constructor(activity: FragmentActivity) {
        flag = false
        val utilities = SonarPenUtilities()
        utilities.a = null
        utilities.b_4 = ByteArray(SonarPenUtilities.w0)
        utilities.c = 9000.0f
        utilities.d = null
        utilities.f = false
        utilities.g = 0
        utilities.h = 0.0f
        utilities.i = 0.0f
        utilities.j = 2
        utilities.k = false
        utilities.l = false
        utilities.m = false
        utilities.n = false
        utilities.o = false
        utilities.p = 405.0f
        utilities.q = 0.0f
        utilities.r = 0.0f
        utilities.s = true
        utilities.t = 0
        utilities.u = null
        utilities.v = -1
        utilities.w = -1
        utilities.x = 999.0f
        utilities.y = 999.0f
        utilities.z = false
        utilities.A = 0L
        utilities.B = true
        utilities.C = false
        utilities.D = false
        utilities.E = null
        utilities.F = -1
        utilities.G = 0
        utilities.H = false
        utilities.I = 0.0f
        utilities.J = 0.0f
        utilities.K = 0.0f
        utilities.L = false
        utilities.M = 0.0
        utilities.N = false
        utilities.O = 0.0f
        utilities.P = 0.0f
        utilities.Q = 0.0f
        utilities.R = 0.0f
        utilities.S = 0
        utilities.T = 0.0f
        utilities.U = 0.0f
        utilities.V = 0.0f
        utilities.W = 0.0f
        utilities.X = 0
        utilities.Y = true
        utilities.Z = false
        utilities.b0 = false
        utilities.c0 = 80.0f
        utilities.d0 = true
        utilities.f0 = null
        utilities.g0 = 0L
        utilities.h0 = FloatArray(4)
        utilities.i0 = FloatArray(4)
        utilities.j0 = 0
        utilities.k0 = true
        utilities.l0 = true
        utilities.m0 = null
        utilities.n0 = "com.brarorix.calibrate"
        utilities.o0 = "com.android.vending"
        utilities.p0 = "com.amazon.venezia"
        utilities.q0 = "com.huawei.appmarket"
        utilities.r0 = "__sonarpen_profile"
        utilities.s0 = "__sonarpen_loaded"
        utilities.t0 = "__sonarpen_bypass"
        utilities.u0 = 0L
        utilities.v0 = IdUsageTable()
        // Overwrites the null set at the top of the list, so the activity is in place before k()
        // and h() run.
        utilities.a = activity
        utilities.a0 = PenSettings()
        utilities.e0 = true
        utilities.k()
        utilities.h()
        target = utilities
    }

    /**
     * Used for the list and loader roles; the caller passes the flag's meaning for that role.
     */
    constructor(target: Any?, flag: Boolean) {
        this.target = target
        this.flag = flag
    }

    /**
     * Records the view's id in the pen's id table unless already known, then attaches the pen's
     * key and touch listeners.
     */
    fun registerView(view: View) {
        // The cast succeeds only if this handler came from the activity constructor.
        val pen = target as SonarPenUtilities
        val id = view.id
        // First pass scans the whole id array and returns on a match, so a view whose id is
        // already recorded gets no second pair of listeners.
        var i = 0
        var table: IdUsageTable
        while (true) {
            table = pen.v0
            val ids = table.ids as IntArray
            if (i >= ids.size) {
                break
            }
            if (ids[i] == id) {
                return
            }
            i++
        }
        // Second pass over the same array; with no match found above, it runs to the end and then
        // picks a slot for the new id.
        val viewId = view.id
        var position = 0
        while (true) {
            val ids = table.ids as IntArray
            if (position >= ids.size) {
                // While fewer than 1024 ids are stored, the next free slot is count and count
                // grows by one; for example, count 5 uses slot 5 and becomes 6.
                var slot = table.count
                val timestamps = table.timestamps as LongArray
                if (slot >= 1024) {
                    // Table full: reuse the slot with the oldest timestamp.
                    var oldest = System.currentTimeMillis()
                    // Starting from the current time, keeps the slot whose timestamp is strictly
                    // the smallest, so the least recently stamped entry is replaced.
                    slot = -1
                    for (candidate in timestamps.indices) {
                        val stamp = timestamps[candidate]
                        if (stamp < oldest) {
                            slot = candidate
                            oldest = stamp
                        }
                    }
                } else {
                    table.count = slot + 1
                }
                // The id's usage count restarts at 0 and its timestamp is set to now, so it
                // becomes the newest entry and the last one to be replaced.
                ids[slot] = viewId
                (table.counts as IntArray)[slot] = 0
                timestamps[slot] = System.currentTimeMillis()
                break
            }
            if (ids[position] == viewId) {
                break
            }
            position++
        }
        // Reached only for ids that were not in the table, after they have been recorded.
        view.setOnKeyListener(SonarKeyListener(pen))
        view.setOnTouchListener(CurveTouchListener(pen, 1))
    }

    fun clearFlag() {
        flag = false
    }

    /**
     * Runs in the ContentListActivity role; the list replaces the adapter's contents and does not
     * add to them.
     */
    fun showContents(list: ArrayList<*>) {
        val size = list.size
        val activity = target as ContentListActivity
        // An empty list shows child 3, stops the refresh spinner and resets requestState, leaving
        // the adapter and loading view untouched.
        if (size == 0) {
            activity.binding.viewAnimator.setDisplayedChild(3)
            activity.binding.swipeRefreshLayout.setRefreshing(false)
            activity.requestState = 0
            return
        }
        activity.workAdapter.clear()
        activity.workAdapter.addAll(list)
        activity.footerView.setVisibility(View.GONE)
        activity.binding.swipeRefreshLayout.setRefreshing(false)
        // In this role the flag asks for a jump to the first row, and the jump happens only when
        // the adapter has rows.
        if (flag && activity.workAdapter.getCount() > 0) {
            activity.binding.gridViewWorks.requestFocusFromTouch()
            activity.binding.gridViewWorks.setSelection(0)
        }
        activity.binding.viewAnimator.setDisplayedChild(1)
        activity.requestState = 0
    }

    fun pause() {}

    /**
     * If a session is already running, stop() runs first so o() is called before q() restarts the
     * pen; afterwards the flag marks the session as running.
     */
    fun start() {
        if (flag) {
            stop()
        }
        val pen = target as SonarPenUtilities
        pen.d0 = true
        pen.q()
        flag = true
    }

    /**
     * Clears the flag so a later start() does not call o() a second time.
     */
    fun stop() {
        (target as SonarPenUtilities).o()
        flag = false
    }

    /**
     * Reports the error to the callback, if one is set, and always clears task so the loader can
     * start another request.
     */
    override fun onFailure(error: ApiError?) {
        // The loader is locked so callback and task are read and cleared together.
        synchronized(target as FollowListLoader) {
            val callbacks = (target as FollowListLoader).callback
            callbacks?.onError()
            (target as FollowListLoader).task = null
        }
    }

    /**
     * Runs in the FollowListLoader role; if the callback is null, the result is dropped and only
     * task is cleared.
     */
    override fun onSuccess(result: Any?) {
        val response = result as FollowListResponse
        synchronized(target as FollowListLoader) {
            if ((target as FollowListLoader).callback != null) {
                // A true flag takes the follows list and a false flag takes the followers list.
                val list: List<UserInfoResponseBody> = if (flag) response.getBody().getFollows()
                else response.getBody().getFollowers()
                val users = ArrayList<UserInfo>()
                for (body in list) {
                    // Copies each response body into a new UserInfo, field by field.
                    val info = UserInfo()
                    info.setId(body.getId())
                    info.setAvatarImage(body.getAvatarImage())
                    info.setCrownWord(body.getCrownWord())
                    info.setDescription(body.getDescription())
                    info.setHandleName(body.getHandleName())
                    info.setIsFollow(body.getIsFollow())
                    info.setJobType(body.getJobType())
                    info.setJobTypeLabel(body.getJobTypeLabel())
                    info.setFollowCount(body.getFollowCount())
                    info.setFollowerCount(body.getFollowerCount())
                    info.setHeaderImage(body.getHeaderImage())
                    // A missing follow state defaults to "1".
                    if (info.getIsFollow() == null) {
                        info.setIsFollow("1")
                    }
                    users.add(info)
                }
                // The second argument is true when page is at least numPages − 1. For example,
                // with numPages 3, page 2 gives true and page 1 gives false.
                val numPages = response.getBody().getNumPages()
                (target as FollowListLoader).callback!!
                    .onLoaded(users, numPages - 1 <= response.getBody().getPage())
            }
            (target as FollowListLoader).task = null
        }
    }

    fun resume() {}

    /**
     * Leaves target null and flag false; every cast above then throws until target is assigned.
     */
    constructor()
}
