/*
 * Marker interface that adds no members beyond those of ApiError.
 */
package contracts;

public interface ContractHolder extends ApiError {}
