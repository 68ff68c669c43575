package com.brivoro.android.paint.tablet.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carousel.SubscribeCarouselView

/**
 * The premium screen's header content: the carousel of what the plans offer (326dp cards plus
 * the 44dp page dots).
 */
@Composable
fun MdbnPremiumContent() {
    Box(modifier = Modifier.fillMaxWidth().height(370.dp)) {
        SubscribeCarouselView()
    }
}
