/*
 * Marker interface that adds no members beyond those of DialogShowListener.
 */
package contracts;

public interface ExtendedContract extends DialogShowListener {}
