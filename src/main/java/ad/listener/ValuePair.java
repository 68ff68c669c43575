package ad.listener;

/**
 * A mutable pair whose no-arg constructor leaves both fields null. SignalCollector sends first as
 * "ld" and second as "sl".
 */
public final class ValuePair {
public String first;
public String second;

public ValuePair(String str, String str2) {
    this.first = str;
    this.second = str2;
}

public ValuePair() {
}
}
