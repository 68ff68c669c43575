/*
 * Copies configuration.orientation into orientationState each time this effect launches; it
 * relaunches when the configuration key changes.
 */
package app.carousel

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

@Composable
internal fun OrientationSnapshotEffect(
    configuration: Configuration,
    orientationState: MutableIntState,
) {
    LaunchedEffect(configuration) {
        // The block reads no snapshot state, so it emits once per launch.
        snapshotFlow {
            configuration.orientation
        }.collect {
            orientationState.intValue = it
        }
    }
}
