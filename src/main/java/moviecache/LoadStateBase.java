package moviecache;

/**
 * Abstract subtype of PageItemClickListener that many chunk and load state classes extend.
 */
public abstract class LoadStateBase extends PageItemClickListener {
}
