/*
 * Result holder pairing an int code with either a message or a byte payload; each constructor
 * leaves the unused field or fields null.
 */
package app.payload;

public final class Chunk {
    public final String message;
    public final int code;
    public final byte[] data;

    public Chunk(int code){
        this.code = code;
        this.message = null;
        this.data = null;
    }

    public Chunk(String message, int code){
        this.code = code;
        this.message = message;
        this.data = null;
    }

    public Chunk(int code, byte[] data){
        this.code = code;
        this.message = null;
        this.data = data;
    }
}
