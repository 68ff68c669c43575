/*
 * Two shared marker instances, CANCEL and IGNORE; the class has no state.
 */
package http2;

public final class PushPolicy {
	public static final PushPolicy CANCEL = new PushPolicy();

	public static final PushPolicy IGNORE = new PushPolicy();
}
