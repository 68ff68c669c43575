package app.holder;

/**
 * Holds one object for a caller that reads it back through {@link #target}: the overlay manager
 * behind an overlay view's click (kind 28), the layer palette behind the layer list, a publish
 * context for the publish tasks. The kind only tells the roles apart.
 */
public final class TypedHolder {
    public final int kind;
    public final Object target;

    public TypedHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TypedHolder(Object target) {
        this(target, 0);
    }
}
