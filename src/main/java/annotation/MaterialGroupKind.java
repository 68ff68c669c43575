package annotation;

import java.util.function.Function;

/**
 * The codes 1, 2 and 3 become group ids. OfficialMaterialGroup compares groupId against 2 and 3 to
 * detect the favorite and local groups.
 */
public enum MaterialGroupKind {
    HISTORY(1L, new org.apache.commons.lang3.reflect.d(10)),
    FAVORITE(2L, new org.apache.commons.lang3.reflect.d(11)),
    LOCAL(3L, new org.apache.commons.lang3.reflect.d(12));

    public final long code;
    public final Function labelFunction;

    MaterialGroupKind(long code, Function labelFunction) {
        this.code = code;
        this.labelFunction = labelFunction;
    }
}
