/*
 * Mutable shared record of a label, a token, a count, a URL and an enabled flag that starts false.
 */
package annotation;

public final class DisplaySettings {
    public String label;
    public String token;
    public int count;
    public String url;
    public boolean enabled;

    public static final DisplaySettings INSTANCE = new DisplaySettings();

    public DisplaySettings() {
        this.enabled = false;
    }
}
