package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.moloco.sdk.internal.publisher.StateFlowForwarder
import kotlinx.coroutines.flow.MutableStateFlow

// Forwards every change of the snapshot state into the flow.
internal suspend fun VisibilityCollector(
    visibleState: MutableState<Boolean>,
    visibleFlow: MutableStateFlow<Boolean>,
) = snapshotFlow { visibleState.value }.collect(StateFlowForwarder(visibleFlow, 6))
