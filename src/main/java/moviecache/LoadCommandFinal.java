package moviecache;

/**
 * Abstract subtype of SwipeGestureListener that adds no members or behavior.
 */
public abstract class LoadCommandFinal extends SwipeGestureListener {
}
