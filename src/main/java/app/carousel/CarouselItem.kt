package app.carousel

import androidx.annotation.StringRes
import com.brivoro.android.paint.tablet.BrivoroPaintApp
import com.brivoro.android.paint.tablet.R
import com.brivoro.android.paint.tablet.util.AppUtils

/**
 * One page of the premium screen's carousel: what the plan offers, a sentence with a link, the
 * linked phrase within it, and the page the link opens. Pages are shown in declaration order.
 */
enum class CarouselItem(
    @StringRes val contentTextBody: Int,
    @StringRes val linkedTextBody: Int,
    @StringRes val linkedText: Int,
    @StringRes private val linkUrl: Int,
) {
    NO_ADS(R.string.subs_carousel_no_ads, R.string.subs_carousel_link_body, R.string.subs_carousel_link, R.string.web_whats_cloud_url),
    CLOUD_STORAGE(R.string.subs_carousel_cloud_storage, R.string.subs_carousel_link_body, R.string.subs_carousel_link, R.string.web_whats_cloud_url),
    TEAMS(R.string.subs_carousel_teams, R.string.subs_carousel_link_body, R.string.subs_carousel_link, R.string.web_whats_team_url),
    PAINT_FEATURES(R.string.subs_carousel_paint_features, R.string.subs_carousel_link_body, R.string.subs_carousel_link, R.string.web_whats_cloud_url);

    /** Opens this page's web page in the browser. */
    val onLinkedTextClick: () -> Unit = {
        val context = BrivoroPaintApp.appContext
        AppUtils.openUrlBrowsable(context, context.getString(linkUrl))
    }
}
