/*
 * Enumerates creative kinds, each with a fixed integer code; NOT_LOADED has code 0.
 */
package ad.listener;

public enum CreativeType {
                    NOT_LOADED(0x0),
                    MOVIE(0x1),
                    IMAGE(0x2);

    public final int code;

    CreativeType(int n) {
                    this.code = n;
    }
}
