/*
 * Waits five seconds per armed value of remainingMillis, then scrolls the pager one page forward
 * and writes 0. Writing 0 relaunches the effect, which re-arms itself unless the last page is
 * settled.
 */
package app.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.delay

@Composable
internal fun AutoScrollEffect(
    pagerState: PagerState,
    pages: List<CarouselItem>,
    density: Density,
    remainingMillis: MutableLongState,
) {
    // Keyed on the value, so every write cancels a pending wait and starts over.
    LaunchedEffect(remainingMillis.longValue) {
        val currentPage = pagerState.settledPage

        // stopped
        if (remainingMillis.longValue <= 0) {
            // resume
            if (remainingMillis.longValue == 0L && currentPage < pages.size - 1) {
                // From 0 this writes 5000, which relaunches the effect into the wait below.
                remainingMillis.longValue = nextAutoScrollDelay(remainingMillis)
            }
            return@LaunchedEffect
        }

        delay(5000L)

        // next page
        if (remainingMillis.longValue - 5000L >= 0L) {
            if (currentPage < pages.size - 1) {
                pagerState.animateScrollToPage(currentPage + 1)
            }
            remainingMillis.longValue = 0L
        }
    }
}
