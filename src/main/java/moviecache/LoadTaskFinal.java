package moviecache;

/**
 * Abstract subtype of LoadTask that adds no members or behavior.
 */
public abstract class LoadTaskFinal extends LoadTask {
}
