package client.plugins;

/**
 * The value starts as null until a caller assigns it.
 */
public final class Attribute {
    /**
     * The value held by the attribute
     */
    public String value = null;
}
