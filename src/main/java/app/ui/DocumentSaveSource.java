package app.ui;

import android.content.Context;

import annotation.PaintDocumentController;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Saves the open document to the device after the controller was switched to local saving
 * (discardSession). The save runs as the controller's own task and reports its result to the
 * paint screen through the controller's save callbacks; this source completes once it started.
 */
public final class DocumentSaveSource implements CompletableOnSubscribe {
    public final PaintDocumentController controller;
    public final Context context;

    public DocumentSaveSource(PaintDocumentController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        controller.startSave(context, false);
        emitter.onComplete();
    }
}
