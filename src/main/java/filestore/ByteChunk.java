/*
 * Pairs a byte array with a separate length that the constructor does not check against the array.
 */
package filestore;

public final class ByteChunk {

    public final byte[] data;
    public final int length;

    public ByteChunk(int length, byte[] data) {
        this.data = data;
        this.length = length;
    }
}
