/*
 * Plain enum of five constants with no fields, methods or constructors.
 */
package app.ad;

public enum AdType {

    INVALID_ID,
    NO_AD,
    SUBSCRIPTION1,
    CREATIVE_PACK,
    FILTER_PACK,
}
