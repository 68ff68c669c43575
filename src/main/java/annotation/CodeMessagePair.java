/*
 * Immutable holder that pairs an integer code with a message string, both set once in the
 * constructor.
 */
package annotation;

/**
 * コードとメッセージのペアを保持する
 */
public final class CodeMessagePair {
    public final String message;
    public final int code;

    public CodeMessagePair(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
