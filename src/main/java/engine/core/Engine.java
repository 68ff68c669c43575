/*
 * Makes every engine both a coroutine scope and a Closeable, so try-with-resources can close it.
 */
package engine.core;

import coroutines.CoroutineScope;

import java.io.Closeable;

public interface Engine extends CoroutineScope, Closeable {
}
