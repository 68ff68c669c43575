/*
 * Abstract subtype of ChunkStateE that adds no members or behavior.
 */
package moviecache;

public abstract class ChunkStateJ extends ChunkStateE {
}
