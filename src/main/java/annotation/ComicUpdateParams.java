package annotation;

/**
 * Editable settings of a comic project, as read from a comic detail or entered in the project
 * settings form. Enum values are kept in their string form and turned back with fromValue when an
 * update request is built.
 */
public final class ComicUpdateParams {
    public String title;
    public String description;
    public Long defaultWidth;
    public Long defaultHeight;
    public Long defaultDpi;
    public String defaultColorMode;
    public String pageProgressionDirection;
    public String renditionOrientation;
    public String renditionSpread;
    public String defaultRenditionFirstPageSpread;
}
