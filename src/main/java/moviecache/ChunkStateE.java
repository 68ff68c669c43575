package moviecache;

/**
 * Abstract subtype of LoadStateBase; ChunkStateF and ChunkStateJ both extend it.
 */
public abstract class ChunkStateE extends LoadStateBase {
}
