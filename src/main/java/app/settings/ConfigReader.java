/*
 * Read-only queries about a configuration entry, covering six boolean and two int properties;
 * ConfigWriter uses it as the key type.
 */
package app.settings;

public interface ConfigReader {

    boolean isEnabled();
    int getPriority();
    boolean isOn();
    boolean isSupported();
    int getMode();
    boolean isCached();
    boolean isReady();
    boolean isVisible();
}
