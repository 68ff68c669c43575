/*
 * Keeps one shared instance of itself and one of Fallback as static constants.
 */
package defaults;

public final class Defaults implements PageItemClickListener {
    public static final Defaults INSTANCE = new Defaults();
    public static final Fallback FALLBACK = new Fallback();
}
