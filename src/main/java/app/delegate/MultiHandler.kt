package app.delegate

import android.content.IntentFilter
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.buffer.IndexedHolder
import app.json.JsonEscapes
import app.keys.PenKeyListener
import app.media.PlayToggle
import app.media.QueuedItem
import app.pen.IdUsageTable
import app.receiver.PenProfileReceiver
import app.resource.Resource
import app.settings.PenSettings
import app.state.Ordinals
import app.touch.PenTouchListener
import com.five_corp.ad.internal.movie.partialcache.u1
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzji
import com.brarorix.sonarpen.SonarPenUtilities
import com.brivoro.android.paint.tablet.api.ApiError
import com.brivoro.android.paint.tablet.api.FollowListLoader
import com.brivoro.android.paint.tablet.api.ResultCallback
import com.brivoro.android.paint.tablet.model.follow.FollowListResponse
import com.brivoro.android.paint.tablet.model.user.UserInfo
import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody
import com.brivoro.android.paint.tablet.ui.activity.ContentListActivity
import com.brivoro.android.paint.tablet.ui.activity.FollowCallbacks
import com.moloco.sdk.internal.c
import java.util.ArrayDeque

/**
 * Shared handler; what [target] holds and what [flag] means depend on the constructor used.
 */
open class MultiHandler : u1, ResultCallback, c {
    /**
     * Each method casts target to the type one constructor stores. Calling it on an instance built
     * another way throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    var flag = false

    constructor(buffer: IndexedHolder) {
        this.target = buffer
        flag = true
    }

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
        // The activity is assigned only after every default is set, and before k() and h() run.
        utilities.a = activity
        utilities.a0 = PenSettings()
        utilities.e0 = true
        utilities.k()
        utilities.h()
        activity.registerReceiver(PenProfileReceiver(utilities, 1), IntentFilter("com.sonarpen.profile"), 2)
        target = utilities
    }

    constructor(target: Any?, flag: Boolean) {
        this.target = target
        this.flag = flag
    }

    override fun a(o1: Any?) {
        val toggle = o1 as PlayToggle
        val controller = target as PlaybackController
        // State 13 ignores toggles, as does a toggle already matching flag.
        if (controller.state != 13) {
            val active = toggle.active
            val requested = flag
            if (active != requested) {
                toggle.active = requested
                val loadState = controller.loadState
                if (requested) {
                    val phase = Ordinals.indexOf(loadState.index)
                    if (phase == 6) {
                        // Turning on from phase 6 only moves the index to 3.
                        loadState.index = 3
                        return
                    }
                    if (phase == 7) {
                        loadState.index = 5
                        val queues = toggle.queues
                        val position = toggle.position
                        val recent = queues.recent as ArrayDeque<*>
                        val empty = recent.isEmpty()
                        val pending = queues.pending as ArrayDeque<*>
                        if (!empty) {
                            val item = recent.peekLast() as QueuedItem
                            throw NullPointerException()
                        }
                        recent.clear()
                        if (!pending.isEmpty()) {
                            val item = pending.peekFirst() as QueuedItem
                            throw NullPointerException()
                        }
                        val timing = (loadState.content as PlaybackController).timing
                        timing.running = true
                        timing.basePosition = position
                        timing.elapsed = 0L
                        timing.started = true
                        throw NullPointerException()
                    }
                } else {
                    val phase = Ordinals.indexOf(loadState.index)
                    if (phase != 2) {
                        val owner = loadState.content as PlaybackController
                        if (phase == 3) {
                            loadState.index = 8
                            owner.timing.running = false
                            throw NullPointerException()
                        }
                        if (phase == 4) {
                            loadState.index = 8
                            owner.timing.running = false
                            throw NullPointerException()
                        }
                        if (phase == 5) {
                            loadState.index = 8
                            throw NullPointerException()
                        }
                    } else {
                        // Turning off from phase 2 only moves the index to 7.
                        loadState.index = 7
                    }
                }
            }
        }
    }

    /**
     * Records the view's id in the pen's id table unless already known, then attaches the pen's
     * key and touch listeners.
     */
    fun registerView(view: View) {
        // An id already in the table returns here, before any listeners are attached.
        val pen = target as SonarPenUtilities
        val id = view.id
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
        val id1 = view.id
        var i1 = 0
        while (true) {
            val ids = table.ids as IntArray
            if (i1 >= ids.size) {
                var slot = table.count
                val timestamps = table.timestamps as LongArray
                // With fewer than 1024 entries the next free slot is used. Once full, the slot
                // with the smallest timestamp older than now is overwritten.
                if (slot >= 1024) {
                    // Table full: reuse the slot with the oldest timestamp.
                    var oldest = System.currentTimeMillis()
                    slot = -1
                    for (i2 in timestamps.indices) {
                        val stamp = timestamps[i2]
                        if (stamp < oldest) {
                            slot = i2
                            oldest = stamp
                        }
                    }
                } else {
                    table.count = slot + 1
                }
                ids[slot] = id1
                (table.counts as IntArray)[slot] = 0
                timestamps[slot] = System.currentTimeMillis()
                break
            }
            if (ids[i1] == id1) {
                break
            }
            i1++
        }
        view.setOnKeyListener(PenKeyListener(pen))
        view.setOnTouchListener(PenTouchListener(pen, 1))
    }

    fun clearFlag() {
        flag = false
    }

    fun showContents(list: ArrayList<*>) {
        val size = list.size
        val activity = target as ContentListActivity
        // An empty list shows child 3 and leaves the adapter, loading view and requestState
        // untouched.
        if (size == 0) {
            activity.binding.viewFlipper.setDisplayedChild(3)
            return
        }
        activity.adapter.clear()
        activity.adapter.addAll(list)
        activity.loadingView.setVisibility(View.GONE)
        activity.binding.swipeRefresh.setRefreshing(false)
        // flag selects whether the list jumps to its first row after a refill.
        if (flag && activity.adapter.getCount() > 0) {
            activity.binding.listView.requestFocusFromTouch()
            activity.binding.listView.setSelection(0)
        }
        activity.binding.viewFlipper.setDisplayedChild(1)
        activity.requestState = 0
    }

    /**
     * Widening to Long gives the same decimal text as the narrow value.
     */
    fun printByte(value: Byte) {
        (target as IndexedHolder).append(value.toLong().toString())
    }

    fun printChar(c1: Char) {
        val buffer = target as IndexedHolder
        // Capacity must be ensured before writing at index, which then advances by one.
        buffer.ensureCapacity(buffer.index, 1)
        (buffer.content as CharArray)[buffer.index++] = c1
    }

    fun printInt(i: Int) {
        (target as IndexedHolder).append(i.toLong().toString())
    }

    fun printLong(l1: Long) {
        (target as IndexedHolder).append(l1.toString())
    }

    fun print(v: String) {
        (target as IndexedHolder).append(v)
    }

    fun printShort(s: Short) {
        (target as IndexedHolder).append(s.toLong().toString())
    }

    /**
     * Appends [value] in double quotes, escaping the characters marked in [JsonEscapes.markers].
     */
    fun printQuoted(value: String) {
        val buffer = target as IndexedHolder
        // This reserves room for the text plus both quotes. For example, a 5-char value needs 7.
        val capacity = value.length + 2
        buffer.ensureCapacity(buffer.index, capacity)
        val chars = buffer.content as CharArray
        val start = buffer.index
        val first = start + 1
        chars[start] = '"'
        val length = value.length
        // The whole value is copied first. If a marked character turns up, escaping restarts at
        // that character and overwrites the copy from there on.
        value.toCharArray(chars, first, 0, length)
        val end = length + first
        for (index in first until end) {
            val ch = chars[index]
            val markers = JsonEscapes.markers
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                var position = index
                val sourceLength = value.length
                for (sourceIndex in index - first until sourceLength) {
                    // Two chars are reserved per source char to fit a backslash pair. content is
                    // read again after every ensureCapacity call, not taken from chars.
                    buffer.ensureCapacity(position, 2)
                    val current = value[sourceIndex]
                    val currentMarkers = JsonEscapes.markers
                    val next: Int
                    // Characters whose code is at or beyond the marker table are copied unchanged.
                    if (current.code < currentMarkers.size) {
                        val marker = currentMarkers[current.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 means a whole replacement string. Any other nonzero marker
                            // is written as a backslash followed by the marker as a character.
                            if (marker.toInt() == 1) {
                                val replacement = JsonEscapes.replacements[current.code]!!
                                buffer.ensureCapacity(position, replacement.length)
                                val target = buffer.content as CharArray
                                replacement.toCharArray(target, position, 0, replacement.length)
                                buffer.index = replacement.length + position
                                position = buffer.index
                                continue
                            }
                            val target = buffer.content as CharArray
                            target[position] = '\\'
                            target[position + 1] = marker.toInt().toChar()
                            position += 2
                            buffer.index = position
                            continue
                        }
                        val target = buffer.content as CharArray
                        next = position + 1
                        target[position] = current
                    } else {
                        val target = buffer.content as CharArray
                        next = position + 1
                        target[position] = current
                    }
                    position = next
                }
                buffer.ensureCapacity(position, 1)
                (buffer.content as CharArray)[position] = '"'
                buffer.index = position + 1
                return
            }
        }
        chars[end] = '"'
        buffer.index = end + 1
    }

    /**
     * Recycles [resource] directly unless a recycle is already running or [forceOnHandler] is set;
     * then it is posted to the handler instead.
     */
    @Synchronized
    fun recycle(resource: Resource, forceOnHandler: Boolean) {
        // synchronized keeps other threads out, so flag is only seen true when recycle() is
        // reentered on the same thread during resource.recycle(). That nested resource is posted
        // with what 1 instead of recursing.
        if (!flag && !forceOnHandler) {
            flag = true
            resource.recycle()
            flag = false
        } else {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun pause() {}

    fun start() {
        // A second start() stops the running session first; flag tracks whether one is running.
        if (flag) {
            stop()
        }
        val pen = target as SonarPenUtilities
        pen.d0 = true
        pen.q()
        flag = true
    }

    fun stop() {
        (target as SonarPenUtilities).o()
        flag = false
    }

    override fun onFailure(error: ApiError?) {
        // The loader is locked so callbacks and call are read and cleared together.
        synchronized(target as FollowListLoader) {
            val callbacks = (target as FollowListLoader).callbacks as FollowCallbacks?
            callbacks?.onFailure()
            (target as FollowListLoader).call = null
        }
    }

    override fun onSuccess(o1: Any?) {
        val response = o1 as FollowListResponse
        synchronized(target as FollowListLoader) {
            if ((target as FollowListLoader).callbacks as FollowCallbacks? != null) {
                // flag selects the follows list; otherwise followers are used.
                val list: List<UserInfoResponseBody> = if (flag) response.getBody().getFollows()
                else response.getBody().getFollowers()
                val list1 = ArrayList<UserInfo>()
                for (body in list) {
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
                    // An entry with no follow state is treated as "1".
                    if (info.getIsFollow() == null) {
                        info.setIsFollow("1")
                    }
                    list1.add(info)
                }
                val numPages = response.getBody().getNumPages()
                ((target as FollowListLoader).callbacks as FollowCallbacks)
                    .onFollowsLoaded(list1, numPages - 1 <= response.getBody().getPage())
            }
            (target as FollowListLoader).call = null
        }
    }

    fun resume() {}

    fun log(event: zzji) {
        // flag set means logging is skipped with only a message.
        if (flag) {
            zzc.zzn("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            @Suppress("UNCHECKED_CAST")
            (target as Transport<zzji>).send(Event.ofData(event))
            return
        } catch (e: Throwable) {
            zzc.zzn("BillingLogger", "logging failed.")
            return
        }
    }

    constructor()
}
