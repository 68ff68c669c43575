/*
 * Extracts the middle field from file names made of three '='-separated fields, ignoring any
 * extension.
 */
package filestore;

import java.util.Random;
import java.util.regex.Pattern;

public final class NameSplitter {

    public static final Pattern EXTENSION_PATTERN = Pattern.compile("(\\.\\w+)$");
    public final Random random;

    public NameSplitter(Random random) {
        this.random = random;
    }

    /**
     * Cuts from the last dot, splits on '=', and returns the middle part only when there are
     * exactly three. For example, 'a=b=c.mp4' gives 'b' and 'a=b.mp4' gives null.
     */
    public static String parseMiddleSegment(String str) {
        int lastDot = str.lastIndexOf(".");
        if (lastDot >= 0) {
            str = str.substring(0, lastDot);
        }
        String[] parts = str.split("=");
        if (parts.length != 3) {
            return null;
        }
        return parts[1];
    }
}
