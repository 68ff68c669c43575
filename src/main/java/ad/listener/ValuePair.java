/*
 * Mutable holder for two strings; the no-argument constructor leaves both null.
 */
package ad.listener;

public final class ValuePair {
public String first;
public String second;

public ValuePair(String first, String second) {
    this.first = first;
    this.second = second;
}

public ValuePair() {
}
}
