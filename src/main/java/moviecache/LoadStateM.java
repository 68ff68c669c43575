package moviecache;

/**
 * Abstract subtype of LoadStateBase that adds no members or behavior.
 */
public abstract class LoadStateM extends LoadStateBase {
}
