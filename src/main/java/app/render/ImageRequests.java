/*
 * Turns any value into a LoadRequest during composition. An existing LoadRequest passes through
 * unchanged; anything else becomes the data of a newly built request. Tracing brackets the work
 * only while a trace is in progress. The file also holds zero flags and fixed 0-by-0 constraints.
 */
package app.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Constraints;

import imaging.LoadRequest;
import imaging.LoadRequestBuilder;

public abstract class ImageRequests {
    public static final int zeroFlags = 0;
    public static final long zeroConstraints = Constraints.Companion.fixed_JhjzzOo(0, 0);

    public static final LoadRequest requestOf(Composer composer, Object resource) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1151830858, 8, -1, "coil.compose.requestOf (Utils.kt:21)");
        }

        LoadRequest result;
        if (resource instanceof LoadRequest) {
            result = (LoadRequest) resource;
        } else {
            // Reading the local context through the composer requires an active composition, so
            // requestOf must be called from composable code.
            Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LoadRequestBuilder builder = new LoadRequestBuilder(context);
            builder.data = resource;
            result = builder.build();
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return result;
    }
}
