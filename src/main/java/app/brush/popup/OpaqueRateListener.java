package app.brush.popup;

/**
 * Listener of the opacity popup (OpaqueRateSettingPopup). The paint menu listener that opens the
 * popup is set as this listener; the popup's drag and close handlers reach the paint fragment
 * through it.
 */
public interface OpaqueRateListener {
}
