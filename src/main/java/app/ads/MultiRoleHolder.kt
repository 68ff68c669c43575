package app.ads

import ad.listener.PlayerStateMapper
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.delegate.MoviePlayer2
import bytes.ByteArrayResource
import coil.memory.MemoryCache
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h0_2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import com.brivoro.android.paint.tablet.api.ApiError
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask
import com.brivoro.android.paint.tablet.ui.activity.ContentCommentActivity
import com.brivoro.android.paint.tablet.util.AppUtils
import com.brivoro.android.paint.tablet.util.MaterialUtils
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse
import moviecache.PendingLoad
import option.Options
import pool.CharPoolLimits
import pool.CharPools
import reference.ReferenceTarget
import resource.BrushItem
import transcode.Transcoder
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.Arrays

/**
 * type によって役割が変わるホルダー。
 * 弱参照のビットマップキャッシュ、ビットマップの圧縮、文字バッファ、
 * 整数の設定値、弱参照の保持、課金オーバーライドの呼び出し、
 * OpenWeb URL 取得のコールバックとして使う。
 */
class MultiRoleHolder(
    property: Any?,
    roleFlag: Int,
    @JvmField
    val type: Int,
) : AdActionListener, zzr, OpenWebUrlGetTask.Callback, Transcoder {

    @JvmField
    var property: Any? = property

    @JvmField
    var roleFlag: Int = roleFlag

    /**
     * 4 means JPEG at quality 100 for transform. 7 means ten int slots for set/isSet. Anything
     * else means the weak bitmap cache map.
     */
    constructor(type: Int) : this(null, 0, type) {
        when (type) {
            4 -> {
                property = Bitmap.CompressFormat.JPEG
                roleFlag = 100
            }
            7 -> {
                property = IntArray(10)
            }
            else -> {
                property = LinkedHashMap<MemoryCache.Key, ArrayList<ActivityRef>>()
            }
        }
    }

    /**
     * type のみを保持する。フラグは使わない。
     */
    constructor(type: Int, value: Boolean) : this(null, 0, type)

    override fun zza(listener: zzp?): Any {
        val response = roleFlag

        // roleFlag picks the operation name passed to the override service. Values outside 2–6 map
        // to the product details query.
        try {
            if ((property as h0_2).J == null) {
                throw NullPointerException()
            }

            (property as h0_2).J.zza(
                (property as h0_2).H.getPackageName(),
                when (response) {
                    2 -> "LAUNCH_BILLING_FLOW"
                    3 -> "ACKNOWLEDGE_PURCHASE"
                    4 -> "CONSUME_ASYNC"
                    5 -> "IS_FEATURE_SUPPORTED"
                    6 -> "START_CONNECTION"
                    else -> "QUERY_PRODUCT_DETAILS_ASYNC"
                },
                f0_2(listener),
            )
        } catch (e: Exception) {
            (property as h0_2).M(28, com.android.billingclient.api.k0_2.E, zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION)
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", e)
            // Any failure is reported and answered with code 0. A null listener throws here.
            listener!!.zzb(0)
        }
        // This label is returned on both success and failure.
        return "billingOverrideService.getBillingOverride"
    }

    override fun onSuccess(obj: OpenWebResponse) {
        (property as ContentCommentActivity).binding.viewFlipper.setDisplayedChild(roleFlag)
        val code = obj.code
        // Response codes beginning with "S" count as success. Anything else shows the server
        // message.
        if (code.startsWith("S")) {
            // 成功時は取得したURLをブラウザで開く
            AppUtils.openUrlBrowsable((property as ContentCommentActivity).applicationContext, obj.body.url.toString())
        } else {
            Toast.makeText(MaterialUtils.appContext, obj.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onFailure(obj: ApiError?) {
        (property as ContentCommentActivity).binding.viewFlipper.setDisplayedChild(roleFlag)
        Toast.makeText(MaterialUtils.appContext, obj!!.message, Toast.LENGTH_LONG).show()
    }

    override fun toString(): String {
        return when (this.type) {
            // roleFlag is the number of characters written so far, so only that prefix is
            // returned.
            6 -> String(property as CharArray, 0, roleFlag)
            else -> super.toString()
        }
    }

    constructor(value: ReferenceTarget, roleFlag: Int) : this(WeakReference(value), roleFlag, 8)

    /**
     * プレイヤーを保持する。ハンドラは生成するだけで保持しない。
     */
    constructor(looper: Looper, value: PendingLoad, player: MoviePlayer2) : this(player, 1, 5) {
        Handler(looper)
    }

    fun handleState(msg: PendingLoad?) {
        when (PlayerStateMapper.mapState(roleFlag)) {
            1 -> {
                roleFlag = 1
            }
            7 -> {
                roleFlag = 7
            }
            3, 4, 5 -> {
                // Mapped states 3, 4 and 5 always throw.
                throw NullPointerException()
            }
            else -> {}
        }
    }

    /**
     * メモリ不足の通知を受けたとき、UI非表示(20)以外で
     * レベル10以上なら回収済みのエントリを掃除する。
     */
    @Synchronized
    override fun onTrimMemory(level: Int) {
        // Cleanup runs for level 10 and above, except level 20 (UI hidden).
        if (level >= 10 && level != 20) {
            clearEmptyEntries()
        }
    }

    /**
     * キャッシュにビットマップを弱参照で登録する。
     */
    @Synchronized
    override fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, String>, iconResId: Int) {
        val values = (property as LinkedHashMap<MemoryCache.Key, Any?>).getOrPut(key) { ArrayList<ActivityRef>() } as ArrayList<ActivityRef>
        val hash = System.identityHashCode(bitmap)
        val value = ActivityRef(hash, WeakReference(bitmap), extras, iconResId)

        // サイズの大きい順に並ぶ位置へ挿入し、同じビットマップなら置き換える
        values.run {
            for (i in indices) {
                val existing = get(i)
                // Entries stay sorted by size, largest first. The new value goes before the first
                // entry no larger than it, or replaces that entry if it holds the same bitmap.
                if (iconResId < existing.size) {
                    continue
                } else if (existing.identityHashCode != hash || existing.bitmap.get() !== bitmap) {
                    add(i, value)
                } else {
                    set(i, value)
                }
                return@run
            }
            add(value)
        }
        // This counter is shared with getCached. The 11th call since the last cleanup (counter at
        // 10) runs clearEmptyEntries, which resets it to 0.
        if (roleFlag++ < 10) return
        clearEmptyEntries()
    }

    /**
     * キーに対して、まだ回収されていない最初のビットマップを返す。
     */
    @Synchronized
    override fun getCached(key: MemoryCache.Key): CacheValue? {
        // The list is sorted largest first, so this returns the largest bitmap still alive.
        val values = (property as LinkedHashMap<MemoryCache.Key, ArrayList<ActivityRef>>)[key] ?: return null
        var cachedValue: CacheValue? = null

        // If the weak reference was garbage collected, skip the entry.
        for (entry in values) {
            val bitmap = entry.bitmap.get()
            if (bitmap != null) {
                cachedValue = CacheValue(bitmap, entry.extras)
                break
            }
        }

        // Clean up any empty entries every 10 operations.
        if (roleFlag++ < 10) return cachedValue

        clearEmptyEntries()
        return cachedValue
    }

    /**
     * ビットマップを圧縮してバイト列のリソースに変換する。
     */
    override fun transform(
        resource: BrushItem,
        options: Options,
    ): BrushItem {

        // roleFlag is the compression quality, 0–100. The input resource is recycled, so callers
        // must not use it afterwards.
        val outputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(
            property as Bitmap.CompressFormat,
            roleFlag,
            outputStream
        )

        // Recycle the passed resource
        resource.recycle()

        // Return the encoded bytes
        return ByteArrayResource(outputStream.toByteArray())
    }

    fun hasReference(): Boolean {
        // Valid only for type 8, where property wraps the target weakly.
        return ((property as WeakReference<*>).get() != null)
    }

    /**
     * 回収済みのビットマップを持つエントリを取り除き、
     * 空になったキーも削除する。
     */
    fun clearEmptyEntries() {
        roleFlag = 0
        val iterator = (property as LinkedHashMap<MemoryCache.Key, Any?>).values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next() as ArrayList<ActivityRef>
            when {
                // An empty list or a single collected entry drops the whole key.
                entries.size <= 1 -> {
                    val entry: ActivityRef? =
                        entries.firstOrNull()
                    if (entry?.bitmap?.get() == null) {
                        iterator.remove()
                    }
                }
                else -> {
                    var removedCount = 0
                    repeat(entries.size) {
                        // Each removal shifts later items left, so the index is offset by
                        // removedCount. Example: [dead, live, dead] leaves [live].
                        if (entries[it - removedCount].bitmap.get() == null) {
                            entries.removeAt(it - removedCount)
                            removedCount++
                        }
                    }
                    if (entries.isEmpty()) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * 文字バッファに必要な容量を確保する。
     * 足りなければ、必要サイズと現在位置の2倍の大きい方へ拡張する。
     */
    fun ensureCapacity(position: Int, requestedSize: Int) {
        val newSize = position + requestedSize
        (property as CharArray).run {
            // Growth also happens when the size exactly equals newSize. Example: position 6,
            // requested 4, size 10 gives capacity 12.
            if (size <= newSize) {
                val newCapacity = if (newSize < position * 2) position * 2 else newSize
                // property is replaced here, so callers must read it again after this call.
                property = Arrays.copyOf(this, newCapacity)
            }
        }
    }

    /**
     * 指定番号の値が設定済みかを返す。
     */
    fun isSet(number: Int): Boolean {
        return (roleFlag and (1 shl number)) != 0
    }

    /**
     * 文字バッファを共有プールへ返す。プールの上限を超える場合は返さない。
     */
    fun recycle() {
        val pool = CharPools.instance
        val array = property as CharArray
        synchronized(pool) {
            // The array is kept only if the pool total stays strictly under the limit. The holder
            // still refers to it, so it must not be written afterwards.
            if (array.size + pool.charsTotal < CharPoolLimits.MAX_CHARS) {
                pool.charsTotal += array.size
                pool.arrays.addLast(array)
            }
        }
    }

    /**
     * 値を設定し、設定済みのビットを立てる。
     */
    operator fun set(definedNumber: Int, definedBy: Int) {
        val values = property as IntArray
        // Numbers beyond the ten slots are ignored without setting a bit.
        if (definedNumber >= values.size) return
        roleFlag = roleFlag or (1 shl definedNumber)
        values[definedNumber] = definedBy
    }

    /**
     * 文字列を文字バッファの末尾に追加する。
     */
    fun append(text: String) {
        val value = text.length
        if (value == 0) {
            return
        }
        // roleFlag is the write position. It advances only after the copy succeeds.
        ensureCapacity(roleFlag, value)
        text.toCharArray(property as CharArray, roleFlag, 0, text.length)
        roleFlag += value
    }
}
