/*
 * Name and value pair that keeps a reference to its Creative in current.
 */
package app.campaign;

public final class Tag2 {
    public final String name;
    public final String value;
    public final Creative current;

    public Tag2(String name, String value, Creative creative) {
        this.name = name;
        this.value = value;
        this.current = creative;
    }
}
