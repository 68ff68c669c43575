/*
 * Key type in which all instances are equal and share the class's hash code, so any two act as the
 * same key. The token plays no part in equality.
 */
package app.image;

public final class SentinelKey {
    public final bb.j token;

    public SentinelKey() {
        // Read only for its class-initialisation side effect.
        int initValue = bb.k.a;
        this.token = new bb.j(4, 0);
    }

    public final boolean equals(Object obj) {
        return obj instanceof SentinelKey;
    }

    public final int hashCode() {
        return SentinelKey.class.hashCode();
    }
}
