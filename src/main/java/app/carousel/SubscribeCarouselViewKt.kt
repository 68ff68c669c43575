/*
 * Renders a fixed-width promotional carousel with page dots and runs its auto-scroll through one
 * shared long state. In remainingMillisState, -1 means stopped, 0 asks AutoScrollEffect to re-arm,
 * and 5000 or 5001 arms a five-second wait. Lifecycle start, drag release and page settling write
 * the resuming values, while disposal, dragging, rotation and reaching the last page write -1.
 */
package app.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivoro.android.paint.tablet.R

@Composable
fun SubscribeCarouselItem(
    item: CarouselItem,
) {
    // The 327dp width must match PageSize.Fixed and the padding sum in SubscribeCarouselItems, or
    // the settled page stops being centred.
    Card(
        modifier = Modifier
            .size(327.dp, 326.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.background_subscribe_carousel),
        ),
    ) {
        LinkedTextView(
            text = item.contentTextBody,
            linkedTextBody = item.linkedTextBody,
            linkedText = item.linkedText,
            lineHeight = 22.sp,
            color = Color.White,
        ) {
            item.onLinkedTextClick.invoke()
        }
    }
}

/**
 * The dot row follows pagerState.settledPage, so the highlight moves once a scroll settles, not
 * while a page is being dragged.
 */
@Composable
fun SubscribeCarouselItems(
    pages: List<CarouselItem>,
    pagerState: PagerState,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    // Centres the fixed 327dp page: a 411dp wide screen gives (411 - 327) / 2 = 42dp on each side;
    // a screen narrower than the page (320dp) gets no padding, as padding can't be negative.
    val contentPadding = ((screenWidthDp - 327.dp) / 2).coerceAtLeast(0.dp)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The padding plus SnapPosition.Center keeps the settled page centred. On a 411dp screen,
        // each neighbour peeks in by 42dp minus the 8dp spacing, which is 34dp.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = contentPadding),
            pageSize = PageSize.Fixed(327.dp),
            pageSpacing = 8.dp,
            snapPosition = SnapPosition.Center,
        ) {
            SubscribeCarouselItem(item = pages[it])
        }

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            repeat(pages.size) { it ->
                val color = if (pagerState.settledPage == it) Color.White else Color.Gray
                // Padding comes before clip and background, so the 4dp ring stays uncoloured and
                // only spaces out the 8dp dots.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }
        }
    }
}

@Composable
fun SubscribeCarouselView(
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val configuration = LocalConfiguration.current
    var orientationState = remember { mutableIntStateOf(configuration.orientation) }
    val density = LocalDensity.current
    val carouselPages = CarouselItem.entries.toList()
    val pagerState = rememberPagerState(pageCount = { carouselPages.size })
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Starts stopped (-1) until the lifecycle start below writes 0.
    val remainingMillisState = remember { mutableLongStateOf(-1L) }

    DisposableEffect(lifecycleOwner) {
        // 用于识别是活跃窗口时候进行动画播放
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            // Runs once the owner reaches STARTED; 0 makes AutoScrollEffect write 5000 unless the
            // last page is settled.
            remainingMillisState.longValue = 0
        }

        onDispose {
            remainingMillisState.longValue = -1
        }
    }

    OrientationSnapshotEffect(configuration = configuration, orientationState)

    LaunchedEffect(key1 = orientationState.intValue) {
        // Rotation stops auto-scroll, and it stays stopped until a drag ends, a page settles or
        // the lifecycle start writes 0.
        remainingMillisState.longValue = -1
    }

    // dragging
    LaunchedEffect(isDragged) {
        if (isDragged) {
            // Because AutoScrollEffect is keyed on this value, writing -1 cancels its pending
            // wait.
            remainingMillisState.longValue = -1
        } else if (!isDragged && remainingMillisState.longValue == -1L) {
            // Re-arms only from -1, so a delay already written elsewhere is kept; from -1 this
            // writes 5000.
            remainingMillisState.longValue = nextAutoScrollDelay(remainingMillisState)
        }
    }

    // on page changed
    LaunchedEffect(pagerState.settledPage) {
        // The last page stops auto-scroll. Any other settled page, including one reached by a
        // swipe, restarts the wait; for example, 5000 becomes 5001.
        remainingMillisState.longValue = if (pagerState.settledPage == carouselPages.size - 1) {
            -1
        } else {
            nextAutoScrollDelay(remainingMillisState)
        }
    }

    // AutoScrollEffect reads remainingMillisState as its effect key and writes 0 after each
    // scroll, which feeds back into the writers above.
    AutoScrollEffect(
        pagerState = pagerState,
        pages = carouselPages,
        density = density,
        remainingMillis = remainingMillisState,
    )

    SubscribeCarouselItems(carouselPages, pagerState)
}

/**
 * Alternates so the written value always differs from the current one, because writing 5000 over
 * 5000 would change no state and relaunch no keyed effect. From 5000 it gives 5001; from -1, 0 or
 * 5001 it gives 5000. Both values pass AutoScrollEffect's check, and its wait is 5000ms either
 * way.
 */
fun nextAutoScrollDelay(millisState: MutableLongState): Long =
    if (millisState.longValue == 5000L) 5001L else 5000L
