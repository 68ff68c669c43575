/*
 * Writes configuration values keyed by a ConfigReader, with overloads for no value, one to three
 * ints, one or two longs, a boolean or an object, plus clear, remove, reset, reset to an int, and
 * commit.
 */
package app.settings;

public interface ConfigWriter {

    void clear(ConfigReader key);
    void set(ConfigReader key);
    void set(ConfigReader key, int value);
    void set(ConfigReader key, int min, int max);
    void set(ConfigReader key, int first, int second, int third);
    void set(ConfigReader key, long value);
    void set(ConfigReader key, long min, long max);
    void setObject(ConfigReader key, com.bykv.vk.openvk.Xj.Xj.Xj.ud.a_2 value);
    void setBoolean(ConfigReader key, boolean value);

    void remove(ConfigReader key);
    void reset(ConfigReader key);
    void resetToInt(ConfigReader key, int value);
    void commit(ConfigReader key);
}
