package annotation;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;

import java.util.function.Function;

/**
 * The codes 1, 2 and 3 become group ids. OfficialMaterialGroup compares groupId against these
 * codes to detect the favorite and local groups.
 */
public enum MaterialGroupKind {
    HISTORY(1L, c -> ((Context) c).getString(R.string.material_group_list_history)),
    FAVORITE(2L, c -> ((Context) c).getString(R.string.material_group_list_favorite)),
    LOCAL(3L, c -> ((Context) c).getString(R.string.material_group_list_local));

    public final long code;
    public final Function labelFunction;

    MaterialGroupKind(long code, Function labelFunction) {
        this.code = code;
        this.labelFunction = labelFunction;
    }
}
