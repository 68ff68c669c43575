/*
 * Wraps a HashMap together with an active flag that starts true.
 */
package app.imagecache;

import java.util.HashMap;

public final class KeyedFlagMap {

    public final HashMap entries;
    public boolean active;

    public KeyedFlagMap(HashMap map) {

        this.entries = map;
        this.active = true;
    }
}
