/*
 * Pairs each comic kind with a fixed two-character string code.
 */
package annotation;

public enum ComicType {
    MANGA("07"),
    ILLUSTRATION("20");

    public final String code;

    ComicType(String code) {
        this.code = code;
    }
}
