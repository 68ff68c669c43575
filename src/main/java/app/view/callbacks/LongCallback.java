/*
 * Receives reset, range and count updates expressed as long values.
 */
package app.view.callbacks;

public interface LongCallback {

	void reset();

	void updateWithCount(long count, int predicate);

	void setRange(long start, long end);

	void applyOffset(long count, int predicate);
}
