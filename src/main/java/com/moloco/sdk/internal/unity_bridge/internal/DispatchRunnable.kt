/*
 * Runs one of many deferred calls chosen by an integer opcode, casting the untyped target and
 * argument to whatever that branch expects. Instances hold only these three values, so the same
 * work happens each time run() is called. The casts are unchecked: an opcode paired with objects
 * of the wrong type throws ClassCastException only when run() executes. Opcodes 0 to 28 are
 * matched explicitly, and every other value takes the final branch.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.content.Context
import android.content.Intent
import android.view.WindowInsets
import android.webkit.WebView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.ParamsHandler
import app.paint.AdFeature
import app.ui.BrushEntry
import app.ui.BrushListFragment
import app.ui.HomeFragment2
import app.ui.WalkthroughFragment
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.B1
import com.inmobi.media.C1
import com.inmobi.media.C7
import com.inmobi.media.G6
import com.inmobi.media.I0
import com.inmobi.media.Ic
import com.inmobi.media.Mc
import com.inmobi.media.N3
import com.inmobi.media.P7
import com.inmobi.media.Q0
import com.inmobi.media.md
import com.inmobi.media.rc
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAdError
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.internal.load.d
import com.vungle.ads.internal.util.h
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONObject

class DispatchRunnable(private val opcode: Int, private val target: Any?, private val argument: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            // After the first cast the argument is smart-cast, so the failure message is the
            // error's own toString text, and the ad unit comes from the same error.
            0 -> (target as MolocoUnityShowCallback).onAdShowFailed(
                (argument as MolocoAdError).adUnitId,
                argument.toString()
            )

            1 -> UnityAdsImplementation.a(target as IUnityAdsLoadListener, argument as String)
            2 -> BiddingBaseManager.a(target as BiddingBaseManager, argument as BiddingSignals)
            3 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            4 -> ShowOperationState.b(target as ShowOperationState, argument as String)
            5 -> ShowOperationState.d(target as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState)
            6 -> d.a.a(target as d, argument as Throwable)
            7 -> com.vungle.ads.internal.platform.a_2.a(
                target as com.vungle.ads.internal.platform.a_2, argument as Consumer<*>
            )
            8 -> com.vungle.ads.internal.ui.b.a(target as com.vungle.ads.internal.ui.b, argument as WebView)
            9 -> h.b(
                target as String, argument as (Any?, Any?) -> Unit
            )

            10 -> h.a(
                target as String, argument as ha.d
            )

            // Refreshes one brush row only while the fragment is attached and the row lies near
            // the screen; rows farther away are left alone. For example, with positions 3 to 7
            // visible the range is 2..8, so index 8 is handled and index 9 is ignored.
            11 -> {
                val fragment = target as BrushListFragment
                val entry = argument as BrushEntry
                val idx = entry.index

                if (fragment.isAdded) {
                    val manager = fragment.recyclerView.layoutManager as LinearLayoutManager?
                    if (manager != null) {
                        val first = manager.findFirstVisibleItemPosition()
                        val last = manager.findLastVisibleItemPosition()

                        // Visible items plus one position on either side
                        val offscreenRange = (first - 1)..(last + 1)

                        if (idx in offscreenRange) {
                            // While the fragment is busy, the index is stored in items instead of
                            // being sent to the adapter, so no row change is sent at that time.
                            if (!fragment.busy) {
                                fragment.adapter.notifyItemChanged(idx)
                            } else {
                                fragment.items.add(idx)
                            }
                        }
                    }
                }
            }

            12 -> {
                val fragment = target as HomeFragment2
                // The bridge is cleared before the activity is launched. Its result comes back to
                // the fragment's onActivityResult with request code 400.
                fragment.bridge = null
                fragment.startActivityForResult(argument as Intent, 400)
            }

            13 -> {
                val fragment = target as WalkthroughFragment
                val activity = fragment.activity
                // A detached fragment has no activity, so the open call is skipped. The feature
                // argument may be null and is passed on as is.
                if (activity != null) {
                    fragment.viewModel.open(activity, argument as AdFeature?)
                }
            }

            14 -> ParamsHandler.handleParams(target as ParamsHandler, argument as HashMap<String, Any>)
            15 -> C1.a(target as C1, argument as InMobiAudio)
            16 -> C7.a(target as C7, argument as md)
            17 -> G6.a(target as G6, argument as Context)
            18 -> I0.a(target as P7, argument as Q0)
            19 -> Ic.a(target as Ic, argument)
            // Opcodes 20 to 24 share one method name. The cast on the argument picks which
            // overload is called, so each opcode must keep its argument type.
            20 -> Mc.a(target as Mc, argument as String?)
            21 -> Mc.a(target as Mc, argument as B1)
            22 -> Mc.a(target as Mc, argument as ByteArray)
            23 -> Mc.a(target as Mc, argument as AdMetaInfo)
            24 -> Mc.a(target as Mc, argument as rc?)
            25 -> N3.a(
                target as LinkedHashMap<String?, String?>, argument as Context
            )

            26 -> N3.b(target as WindowInsets, argument as Context)
            27 -> N3.a(target as Int?, argument as Context)
            // Opcode 28 and every unlisted opcode both call a helper on Q0. They differ only in
            // whether the argument is cast to rc or to JSONObject.
            28 -> Q0.a(target as Q0, argument as rc)
            else -> Q0.a(target as Q0, argument as JSONObject)
        }
    }
}
