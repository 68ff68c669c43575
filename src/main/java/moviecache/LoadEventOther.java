package moviecache;

/**
 * Abstract subtype of PageItemClickListener that adds no members or behavior.
 */
public abstract class LoadEventOther extends PageItemClickListener {
}
