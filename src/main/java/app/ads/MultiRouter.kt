package app.ads

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import billing.BillingTransport
import billing.ConnectionController
import codes.StateCodes
import coil.memory.MemoryCache
import com.android.billingclient.api.j0_2
import com.five_corp.ad.internal.movie.partialcache.u1
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzhv
import com.google.android.gms.internal.play_billing.zzhx
import com.google.android.gms.internal.play_billing.zzib
import com.google.android.gms.internal.play_billing.zziq
import com.google.android.gms.internal.play_billing.zzis
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.gms.internal.play_billing.zzjo
import com.brivoro.android.paint.tablet.R
import com.brivoro.android.paint.tablet.api.ApiCallback
import com.brivoro.android.paint.tablet.api.ApiResult
import com.brivoro.android.paint.tablet.ui.dialog.StatusRecord
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponse
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.t1_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v_2
import coroutines.Builders
import failures.UnmatchedStateException
import flow.Flows
import flow.MutableValueHolder
import flow.ReadonlyValueHolder
import flow.StartPolicies
import flow.ValueHolder
import imageutil.FileDescriptorLimitedPolicy
import imageutil.FixedHardwarePolicy
import imageutil.HardwareSupport
import imageutil.NetworkObserver
import imageutil.RequestChecks
import imaging.DecodeOptions
import imaging.ErrorOutcome
import imaging.ImageTask
import listeners.ListenerFactory
import loading.LoaderCore
import panels.Panel
import pixels.PixelMath
import queues.TaskQueue
import scheduling.IoScheduler
import scopes.Scope
import sdkstatus.SdkError
import sdkstatus.SdkErrorCode
import session.ConnectResult
import session.SessionManager
import session.SessionState
import session.SessionTask
import sizing.Extent
import sizing.TargetSize
import sources.ContentSource
import tasks.RouterTask
import transformers.ProtoTransformer
import widgets.SeekBarListener
import java.util.ArrayDeque
import java.util.UUID
import java.util.function.Consumer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MultiRouter : StrongMemoryCache, u1, j0_2, ApiCallback,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e, v_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g, t_2, SeekBarListener {

    val kind: Int
    var target: Any? = null
    var delegate: Any? = null

    /**
     * Any exception, including the package not being installed, becomes a failure record carrying
     * INITIALIZATION_ERROR_FAIL_TO_FETCH_PLAY_SERVICE_VERSION instead of propagating.
     */
    fun fetchPlayServicesVersion(): StatusRecord {
        return try {
            val packageManager = (target as Context).packageManager
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val flag = androidx.core.text.util.b.w()
                packageManager.getPackageInfo("com.google.android.gms", flag)
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_META_DATA)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // longVersionCode is truncated to Int, which drops the upper 32 bits.
                val versionCode = packageInfo.longVersionCode.toInt()
                StatusRecord(true, null, versionCode)
            } else {
                @Suppress("DEPRECATION")
                val versionCode = packageInfo.versionCode
                StatusRecord(true, null, versionCode)
            }
        } catch (e: Exception) {
            val error = SdkError(
                SdkErrorCode.INITIALIZATION_ERROR_FAIL_TO_FETCH_PLAY_SERVICE_VERSION,
                "Unknown error occurred when fetching Google Play Services version.",
                e,
                null
            )
            StatusRecord(false, error, null)
        }
    }

    /**
     * Kind 8 leaves target and delegate null. Every other kind given here gets a placeholder
     * object as target.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> { }
            else -> {
                target = Any()
                delegate = null
            }
        }
    }

    /**
     * Kind 0 is the memory cache pair. The strong LRU gets this instance as its callback, and
     * oversized bitmaps fall through to the weak cache held in target.
     */
    constructor(maxSize: Int, weakMemoryCache: WeakMemoryCache) {
        this.kind = 0
        this.target = weakMemoryCache
        this.delegate = StrongLruCache(maxSize, this)
    }

    constructor(kind: Int, delegate: Any?, target: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    constructor(kind: Int, target: Any?, flag: Boolean, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    constructor(id: Long, appReceiver: Context, callback: Consumer<*>) {
        this.kind = 12
        this.target = callback
        this.delegate = appReceiver
    }

    /**
     * Kind 1 keeps a per-install user id in delegate, generated once and then reused. A non-string
     * value under the key throws ClassCastException and is treated as absent, so it gets
     * overwritten with a fresh UUID.
     */
    constructor(context: Context) {
        kind = 1
        target = context
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val savedUserId = try {
            sp.getString("com.five_corp.ad.user.id", null)
        } catch (e: ClassCastException) {
            null
        }

        val userId = if (savedUserId != null) {
            savedUserId
        } else {
            val newUserId = UUID.randomUUID().toString()
            // apply() writes asynchronously, so the id is returned before it is persisted. A crash
            // before the write finishes yields a new id on the next start.
            sp.edit().apply {
                putString("com.five_corp.ad.user.id", newUserId)
            }.apply()
            newUserId
        }

        delegate = userId
    }

    /**
     * If transport setup throws anything, the repository is marked disabled rather than failing
     * construction. Later logging calls still go through it.
     */
    constructor(context: Context, applicationContext: zzis) {
        kind = 9
        val deviceProfileRepository = BillingTransport()
        try {
            TransportRuntime.initialize(context)
            deviceProfileRepository.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport(
                "PLAY_BILLING_LIBRARY",
                zzji::class.java,
                Encoding.of("proto"),
                ProtoTransformer(10)
            )
        } catch (e: Throwable) {
            deviceProfileRepository.disabled = true
        }
        delegate = deviceProfileRepository
        target = applicationContext
    }

    /**
     * The observer is registered here and unregistered only in destroy(). Skipping destroy()
     * leaves it attached to the lifecycle.
     */
    constructor(lifecycle: Lifecycle, displayError: com.moloco.sdk.internal.publisher.nativead.b, appEventsBatcher: com.moloco.sdk.internal.publisher.nativead.b) {
        kind = 26
        target = lifecycle
        val fullscreenAdLifecycleObserver = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b(displayError, appEventsBatcher)
        delegate = fullscreenAdLifecycleObserver
        lifecycle.addObserver(fullscreenAdLifecycleObserver)
    }

    constructor(timeProviderService: com.moloco.sdk.internal.services.t_2, httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c) {
        kind = 14
        target = timeProviderService
        delegate = httpClient
    }

    constructor(adShowListener: AdShowListener, appLifecycleTrackerService: com.moloco.sdk.internal.services.r, customUserEventBuilderService: com.moloco.sdk.internal.services.events.c, primaryProvider: com.moloco.sdk.internal.publisher.i1_2, secondaryProvider: com.moloco.sdk.internal.publisher.i1_2, adFormatType: AdFormatType) {
        kind = 16
        target = adShowListener
        val crashReporterWrapper = ListenerFactory.create(adShowListener, appLifecycleTrackerService, customUserEventBuilderService, primaryProvider, secondaryProvider, adFormatType)
        delegate = crashReporterWrapper
    }

    constructor(adShowListener: BannerAdShowListener?, appLifecycleTrackerService: com.moloco.sdk.internal.services.r, customUserEventBuilderService: com.moloco.sdk.internal.services.events.c, primaryProvider: com.moloco.sdk.internal.publisher.l0_2?, secondaryProvider: com.moloco.sdk.internal.publisher.l0_2?, adType: AdFormatType) {
        kind = 15
        target = adShowListener
        val crashReporterWrapper = ListenerFactory.create(adShowListener, appLifecycleTrackerService, customUserEventBuilderService, primaryProvider, secondaryProvider, adType)
        delegate = crashReporterWrapper
    }

    constructor(clickThroughUrl: String, clickTrackingUrls: List<*>) {
        kind = 24
        target = clickThroughUrl
        delegate = clickTrackingUrls
    }

    constructor(workManager: Set<*>) {
        kind = 23
        target = workManager
        val appStartTrace = lazy(com.moloco.sdk.internal.a_2(this, 13))
        delegate = appStartTrace
    }

    constructor(loader: LoaderCore, factory: NetworkObserver) {
        kind = 4
        target = factory
        // Blocked devices never get hardware bitmaps. API 26 and 27 get the
        // file-descriptor-limited policy, and every other level always allows them.
        val sdk = Build.VERSION.SDK_INT
        // Pick the hardware bitmap policy from device support and API level
        delegate = if (HardwareSupport.blocked) {
            FixedHardwarePolicy(false)
        } else if (sdk != 26 && sdk != 27) {
            FixedHardwarePolicy(true)
        } else {
            FileDescriptorLimitedPolicy()
        }
    }

    constructor(adRendererStateMachine: MutableValueHolder, airflowProvider: Scope) {
        kind = 25
        target = adRendererStateMachine

        val tracker = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d(
            2, null,
        )

        val vastEventFactory = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n(
            adRendererStateMachine, tracker, 2,
        )

        val sdkEventTracker = StartPolicies.DEFAULT

        Flows.stateIn(
            vastEventFactory,
            airflowProvider,
            sdkEventTracker,
            null
        )

        delegate = Flows.stateOf(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.e.a)
    }

    constructor(contentProvider: ContentSource) {
        kind = 27
        target = contentProvider
    }

    fun getScreenBounds(): Rect {

        // The window-metrics path runs only on API 31 and above, since the check is strictly
        // greater than R. Older levels use the display's real size, which includes system
        // decorations, anchored at the origin.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            val applicationContext = target as Context
            val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = windowManager.currentWindowMetrics
            return windowMetrics.bounds
        } else {
            val applicationContext = target as Context
            val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            val display: Display = windowManager.defaultDisplay
            val size = Point()
            @Suppress("DEPRECATION")
            display.getRealSize(size)
            return Rect(0, 0, size.x, size.y)
        }
    }

    /**
     * Kinds 18 and 19 forward to target, and kind 20 forwards to target as v_2, each silently
     * skipped when target is null. All other kinds treat target as a template ad: they launch its
     * renderer coroutine first and only then notify delegate.
     */
    override fun a() {
        when (kind) {
            18,
            19 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e?)?.a()
            20 -> (target as v_2?)?.a()
            else -> {
                val templateAd = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c
                val renderer = templateAd.d
                val mraidCommunicationHub = templateAd.c
                Builders.launchDefault(
                    renderer.c,
                    null,
                    null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.i(renderer, mraidCommunicationHub, null),
                    3
                )
                (delegate as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).a()
            }
        }
    }

    override fun a(state: Any?) {
        when (kind) {
            // The state is set to 13 and the timer cancelled before the mode check. That happens
            // even for the modes that then throw.
            3 -> {
                val emitter = state as ConnectResult
                val eventEmitterDelegate = delegate as ConnectionController
                eventEmitterDelegate.state = 13
                eventEmitterDelegate.timer.cancel()
                when (StateCodes.toIndex(eventEmitterDelegate.config.mode)) {
                    2, 3, 4, 5, 6, 7 -> throw NullPointerException()
                    else -> {
                        val billingClientService = eventEmitterDelegate.session
                        if (billingClientService.handle != null) {
                            billingClientService.post(SessionTask(billingClientService, 1))
                        }

                        // Both queues are cleared and their flags reset before RouterTask is
                        // posted, so the posted task starts from empty queues.
                        val componentEmitter = eventEmitterDelegate.queue
                        (componentEmitter.pending as ArrayDeque<*>).clear()
                        (componentEmitter.completed as ArrayDeque<*>).clear()
                        componentEmitter.draining = false

                        val subscriptionServiceConnection = eventEmitterDelegate.record
                        (subscriptionServiceConnection.pending as ArrayDeque<*>).clear()
                        (subscriptionServiceConnection.completed as ArrayDeque<*>).clear()
                        subscriptionServiceConnection.active = false

                        eventEmitterDelegate.handler.post(RouterTask(this, 1))
                    }
                }
            }
            else -> {
                val sessionState = state as SessionState
                val adAccountStore = delegate as SessionManager

                // The status 3 guard makes the error reach the listener at most once per session
                // state.
                if (sessionState.status != 3) {
                    sessionState.status = 3
                    adAccountStore.listener.onError(target as SdkError)
                }
            }
        }
    }

    /**
     * Levels at or above TRIM_MEMORY_BACKGROUND empty the strong cache entirely. Levels from
     * TRIM_MEMORY_RUNNING_LOW up to but not including TRIM_MEMORY_UI_HIDDEN halve it, so 8 MB
     * cached trims to 4 MB. TRIM_MEMORY_UI_HIDDEN and the lower running levels leave the cache
     * untouched.
     */
    override fun onTrimMemory(level: Int) {
        val memoryCache = delegate as StrongLruCache
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            memoryCache.evictAll()
        } else if (level in ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW until ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            memoryCache.trimToSize(memoryCache.size() / 2)
        }
    }

    /**
     * A null state means rendering has not begun, so the initial holder created by the kind 25
     * constructor is returned. Any unlisted state type throws UnmatchedStateException.
     */
    override fun m(): ValueHolder =
        when (val card = (target as MutableValueHolder).value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d0_2?) {
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.z_2 -> card.a.g.d as ReadonlyValueHolder
            is a0_2 -> card.a.d.d as ReadonlyValueHolder
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b0_2 -> card.a.w.f_3 as MutableValueHolder
            is c0_2 -> card.a.d.d as ReadonlyValueHolder
            null -> delegate as MutableValueHolder
            else -> throw UnmatchedStateException()
        }


    /**
     * Only the strong LRU is consulted here. Entries that store() sent to the weak cache are never
     * returned by this method.
     */
    override fun read(key: MemoryCache.Key): CacheValue? {
        val value = (delegate as StrongLruCache).get(key) as CacheEntry?
        return if (value != null) {
            CacheValue(
                value.bitmap,
                value.extras
            )
        } else {
            null
        }
    }

    override fun onFailure(error: String?) {
        val result = ApiResult(
            false,
            null,
            error,
        )
        val successCallback = target as Consumer<Any?>
        successCallback.accept(result)
    }

    /**
     * A response with no body is reported as a failure with the localized publish error message.
     * This requires delegate to be a Context.
     */
    override fun onSuccess(result: Any?) {
        val response = result as BrushesDetailResponse
        val callback = target as Consumer<Any?>
        if (response.body != null) {
            val data = response.body
            val rep = ApiResult(
                true,
                data,
                null,
            )
            callback.accept(rep)
        } else {
            val message = (delegate as Context).getString(R.string.message_publish_error)
            val rep = ApiResult(
                false,
                null,
                message,
            )
            callback.accept(rep)
        }
    }

    override fun destroy() {
        val fullscreenAdLifecycleObserver = delegate as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b
        (target as Lifecycle).removeObserver(fullscreenAdLifecycleObserver)
    }

    /**
     * A bitmap bigger than the whole strong cache goes to the weak cache instead. Any strong entry
     * under the same key is removed first, so read() cannot return an older bitmap for that key.
     */
    override fun store(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = PixelMath.byteCount(bitmap)
        val strongMemoryCache = delegate as StrongLruCache
        if (size <= strongMemoryCache.maxSize()) {
            strongMemoryCache.put(key, CacheEntry(bitmap, extras, size))
        } else {
            strongMemoryCache.remove(key)
            (target as WeakMemoryCache).put(
                key,
                bitmap,
                extras,
                size
            )
        }
    }

    /**
     * Kind 20 destroys its m0_2 only after the listener has received the error.
     */
    override fun c(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        when (kind) {
            18,
            19 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).c(error)
            20 -> {
                (target as v_2).c(error)
                (delegate as m0_2).destroy()
            }
            else -> (delegate as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).c(error)
        }
    }

    /**
     * For kinds 18 and 19 the incoming error is discarded and replaced by a load-timeout error for
     * the creative type. Kind 18 uses banner variants and kind 19 uses fullscreen variants.
     */
    override fun h(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        when (kind) {
            18 -> {
                val adObjectsPlaceholder = delegate as z_2
                when (adObjectsPlaceholder.creativeType) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r.VAST_VIDEO -> {
                        (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).h(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                        )
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r.MRAID -> {
                        (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).h(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                        )
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r.STATIC -> {
                        (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).h(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                        )
                    }
                    // A null creative type is only logged, so the listener is never told about the
                    // timeout.
                    null -> {
                        MolocoLogger.error(
                            adObjectsPlaceholder.p_2,
                            "creativeType is null",
                            Throwable(),
                        )
                    }
                    else -> { }
                }
            }

            19 -> {
                val aggregatedCreativeType = (delegate as i0).f
                when (aggregatedCreativeType) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r.VAST_VIDEO -> {
                        (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).h(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                        )
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r.MRAID -> {
                        (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).h(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                        )
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r.STATIC -> {
                        (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).h(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                        )
                    }
                    // As with banners, a null type here reaches no listener.
                    null -> {
                        MolocoLogger.error("AggregatedFullscreenAd", "creativeType is null")
                    }
                    else -> { }
                }
            }

            else -> (delegate as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e).h(error)
        }
    }

    /**
     * Intermediate values are ignored on purpose. The callback fires only once the user releases
     * the thumb.
     */
    override fun onValueChanged(view: BrivoroSeekBar, value: Int) {
    }

    /**
     * The value is passed to the consumer before the panel refreshes, so the refresh sees the new
     * value.
     */
    override fun onTrackingStopped(view: BrivoroSeekBar) {
        val position = view.intValue

        ((target as Consumer<Any?>)).accept(position)

        (delegate as Panel).refresh()
    }

    /**
     * The DEC is returned unchanged whenever no icon is cached, both when the URI is missing and
     * when loading fails. A missing mtid is reported as UNKNOWN_MTID.
     */
    suspend fun loadDec(
        dec: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1,
        mtid: String?,
    ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1 {
        val appIconUri = dec.a
        if (appIconUri == null) {
            val errorInfo = if (mtid != null) {
                com.moloco.sdk.internal.error.a_2(mtid)
            } else {
                com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            }
            (delegate as com.moloco.sdk.internal.error.b).a("DEC_LOADED_WITH_NO_APP_ICON", errorInfo)
            MolocoLogger.debug("DECLoaderImpl", "can't precache DEC: appIconUri is null")
            return dec
        }

        val mediaRepository = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.q
        // Fetch the app icon on the IO dispatcher, suspending until it is available
        val loadResult = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            Builders.withContext(
                IoScheduler.INSTANCE,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l(appIconUri, mediaRepository, null),
                continuation
            )
        } as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k

        // On success a copy is built whose first field is the local file path of the downloaded
        // icon. All other fields are carried over from the original.
        if (loadResult is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j) {
            val absolutePath = loadResult.a.absolutePath
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1(
                absolutePath, dec.b, dec.c_3, dec.d, dec.e, dec.f, dec.g
            )
        }

        (delegate as com.moloco.sdk.internal.error.b).a(
            "DEC_FAILED_TO_LOAD",
            if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid) else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
        )
        MolocoLogger.debug("DECLoaderImpl", "dec loading error: $loadResult: `Not found` for $appIconUri")
        return dec
    }

    fun reportInternalError(message: com.moloco.sdk.internal.y_2) {
        (delegate as t1_2).a(message)
    }

    fun forwardShown(molocoAd: MolocoAd) {
        (delegate as t1_2).b(molocoAd)
    }

    fun forwardClicked(molocoAd: MolocoAd) {
        (delegate as t1_2).c(molocoAd)
    }

    fun buildRequest(
        decodeScale: ImageTask,
        scale: TargetSize,
    ): DecodeOptions {
        // A HARDWARE config falls back to ARGB_8888 when hardware is disallowed or the policy
        // rejects this size. Any other config is kept unless the policy rejects the size.
        val config = if (decodeScale.bitmapConfig == Bitmap.Config.HARDWARE && !decodeScale.allowHardware ||
            !(delegate as com.android.billingclient.api.v_2).n(scale)
        ) {
            Bitmap.Config.ARGB_8888
        } else {
            decodeScale.bitmapConfig
        }

        // While offline the task's network policy is replaced with 4.
        val networkPolicy = if ((target as NetworkObserver).isOnline) decodeScale.networkPolicy else 4

        // RGB_565 is never allowed for ALPHA_8 bitmaps.
        val allowRgb565 = decodeScale.allowRgb565 && config != Bitmap.Config.ALPHA_8

        val undefined = Extent.UNDEFINED
        // If either dimension is undefined, the task's scale is overridden with 2.
        val requestScale = if (scale.width != undefined && scale.height != undefined) decodeScale.scale else 2

        val request = DecodeOptions(
            decodeScale.context,
            config,
            scale,
            requestScale,
            RequestChecks.allowsInexactSize(decodeScale),
            allowRgb565,
            decodeScale.premultipliedAlpha,
            decodeScale.diskCacheKey,
            decodeScale.headers,
            decodeScale.tags,
            decodeScale.parameters,
            decodeScale.cachePolicies,
            networkPolicy,
        )

        return request
    }

    /**
     * All logging methods catch Throwable so that a logging failure never reaches billing code.
     */
    fun logEvent(event: zzhx) {
        try {
            sendLog(event, target as zzis)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The delay is written into target itself, so it persists for every later log call. The
     * elapsed value applies only to this one send.
     */
    fun logEventAt(event: zzhx, delay: Int, elapsed: Long) {
        try {
            val corJobEventBuilder = (target as zzis).zzm() as zziq
            corJobEventBuilder.zzm(delay)
            var logger = corJobEventBuilder.zze() as zzis
            target = logger

            if (elapsed != 0L) {
                val delayJobEventBuilder = logger.zzm() as zziq
                delayJobEventBuilder.zzo(elapsed)
                logger = delayJobEventBuilder.zze() as zzis
            }
            sendLog(event, logger)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Neither the flag nor the elapsed value is stored back into target. Both affect this single
     * event only.
     */
    fun logEventFlagged(event: zzhx, elapsed: Long, cor: Boolean) {
        try {
            val logEntry = event.zzm() as zzhv
            val extensionLogEntry = event.zzB().zzm() as zzja
            extensionLogEntry.zza(cor)
            logEntry.zzn(extensionLogEntry)
            val logEvent = logEntry.zze() as zzhx
            val logger = if (elapsed == 0L) {
                target as zzis
            } else {
                val corJobEventBuilder = (target as zzis).zzm() as zziq
                corJobEventBuilder.zzo(elapsed)
                corJobEventBuilder.zze() as zzis
            }
            sendLog(logEvent, logger)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Like logEventAt, the seconds value persists in target. It is stored before the elapsed value
     * is layered on top for this send.
     */
    fun logEventFull(event: zzhx, seconds: Int, elapsed: Long, cor: Boolean) {
        try {
            val corJobEventBuilder = (target as zzis).zzm() as zziq
            corJobEventBuilder.zzm(seconds)
            target = corJobEventBuilder.zze() as zzis

            val logEntry = event.zzm() as zzhv
            val extensionLogEntry = event.zzB().zzm() as zzja
            extensionLogEntry.zza(cor)
            logEntry.zzn(extensionLogEntry)
            val logEvent = logEntry.zze() as zzhx

            val logger = if (elapsed == 0L) {
                target as zzis
            } else {
                val elapsedJobEventBuilder = (target as zzis).zzm() as zziq
                elapsedJobEventBuilder.zzo(elapsed)
                elapsedJobEventBuilder.zze() as zzis
            }
            sendLog(logEvent, logger)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    fun logBillingEvent(response: zzjo) {
        try {
            val repository = delegate as BillingTransport
            val protoBuilder = zzji.zzc()
            protoBuilder.zzn(target as zzis)
            protoBuilder.zzo(response)
            val protoPayload = protoBuilder.zze() as zzji
            repository.log(protoPayload)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A null context is dropped without sending anything.
     */
    fun sendDetailLog(logContext: zzib?, logSource: zzis) {
        if (logContext == null) return
        try {
            val protoBuilder = zzji.zzc()
            protoBuilder.zzn(logSource)
            protoBuilder.zzl(logContext)
            val protoPayload = protoBuilder.zze() as zzji
            val repository = delegate as BillingTransport
            repository.log(protoPayload)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A null event is dropped without sending anything.
     */
    fun sendLog(eventContext: zzhx?, eventSource: zzis) {
        if (eventContext == null) return
        try {
            val protoBuilder = zzji.zzc()
            protoBuilder.zzn(eventSource)
            protoBuilder.zza(eventContext)
            val protoPayload = protoBuilder.zze() as zzji
            val repository = delegate as BillingTransport
            repository.log(protoPayload)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    companion object {
        @JvmStatic
        fun errorResult(request: ImageTask, throwable: Throwable): ErrorOutcome {
            return ErrorOutcome(null, request, throwable)
        }
    }
}
