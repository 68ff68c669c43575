/*
 * Plain mutable holder of a query string, two flags and four integer settings.
 */
package annotation;

public final class FilterState {
    public String queryText;

    public boolean enabled;
    public boolean showAll;

    public int maxWidth;
    public int pageNumber;
    public int sortOrder;
    public int minWidth;
}
