/*
 * Holder with final fields for an image's raw byte array, its width, height and bytes per row; the
 * constructor stores the array reference as given.
 */
package app.dialogs;

public final class ImageBuffer {
    public final byte[] bytes;
    public final int width, height;
    public final int bytesPerRow;

    public ImageBuffer(int width, int height, int bytesPerRow, byte[] bytes) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.bytesPerRow = bytesPerRow;
    }
}
