/*
 * Subclass of q that adds no fields or methods of its own.
 */
package app.image;

import app.cloud.q;

public final class ContentResult extends q {
}
