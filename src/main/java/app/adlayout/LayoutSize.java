/*
 * An immutable record of playback progress against a duration, plus three view flags. create
 * derives filled, remaining and ratio from a position and a duration. equals and hashCode use only
 * filled, total and the three flags.
 */
package app.adlayout;

public final class LayoutSize {

    public final int filled;

    public final int total;

    public final int remaining;

    public final float ratio;

    public final boolean fullScreen;

    public final boolean visible;

    public final boolean clipped;

    public LayoutSize(

            int filled, int total,

            int remaining, float ratio,

            boolean fullScreen,

            boolean visible,

            boolean clipped) {

        this.filled = filled;

        this.total = total;

        this.remaining = remaining;

        this.ratio = ratio;

        this.fullScreen = fullScreen;

        this.visible = visible;

        this.clipped = clipped;

    }

    public static LayoutSize create(

            int timeMillis, int duration,

            boolean fullScreen,

            boolean visible,

            boolean clipped) {

        int filledSeconds;

        float ratio;

        // Fullscreen counts as complete: filled equals duration and ratio is 1, whatever
        // timeMillis is.
        if (fullScreen) {

            filledSeconds = duration;

            ratio = 1f;

        } else if (duration <= 0) {

            // A duration of zero or less gives filled 0 and ratio 0, which avoids dividing by zero
            // below.
            filledSeconds = 0;

            ratio = 0f;

        } else {

            // The position is capped at duration. With duration 20000, timeMillis 5000 gives
            // filled 5000, remaining 15000 and ratio 0.25, while timeMillis 30000 gives filled
            // 20000, remaining 0 and ratio 1.
            filledSeconds = Math.min(timeMillis, duration);

            ratio = (float) filledSeconds / duration;

        }

        return new LayoutSize(

                filledSeconds, duration,

                duration - filledSeconds, ratio,

                fullScreen, visible, clipped);

    }

    @Override
    public final boolean equals(Object o) {

        // remaining and ratio are not compared; in values built by create they follow from filled,
        // total and fullScreen.
        if (o instanceof LayoutSize) {

            LayoutSize that = (LayoutSize) o;

            return this.filled == that.filled &&

                    this.total == that.total &&

                    this.fullScreen == that.fullScreen &&

                    this.visible == that.visible &&

                    this.clipped == that.clipped;

        }

        return false;

    }

    @Override
    public final int hashCode() {

        int result = androidx.compose.animation.c.g(androidx.compose.animation.c.g((filled * 13 + total) * 13, 13, fullScreen), 13, visible);

        return Boolean.hashCode(clipped) + result;

    }
}
