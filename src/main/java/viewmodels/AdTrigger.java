package viewmodels;

/**
 * The canvas actions an interstitial ad is shown for.
 */
public enum AdTrigger {
    CANVAS_CLOSE,
    CANVAS_SAVE,
    CANVAS_EXPORT
}
