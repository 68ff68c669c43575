/*
 * Abstract subtype of LoadStateBase that adds no members or behavior.
 */
package moviecache;

public abstract class ChunkStateC extends LoadStateBase {
}
