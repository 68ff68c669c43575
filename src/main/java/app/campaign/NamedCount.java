/*
 * Name and int pair; Creative.findFormatByKey matches name and reads count as a format id.
 */
package app.campaign;

public final class NamedCount {
    public final int count;
    public final String name;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
