/*
 * Lists the canvas actions: close, save, export or continue the canvas.
 */
package app.paint;

public enum CanvasAction {
    CANVAS_CLOSE,
    CANVAS_SAVE,
    CANVAS_EXPORT,
    CONTINUE_CANVAS;
}
