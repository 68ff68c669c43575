/*
 * Handles the confirm button of a text dialog by creating an annotation with the entered text at
 * an offset fixed at construction. On click it first disables the breaking panel's comment
 * controls and shows their progress. It then reads the current document info from the
 * PaintDocumentController singleton and passes an id, the version, the offsets and the text to
 * AnnotationsRepository.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brivoro.drive.api.json.resources.enums.Type;

import annotation.PaintInfo;
import annotation.PaintDocumentController;
import annotation.AnnotationsRepository;

public final class LayerNameConfirmListener implements DialogInterface.OnClickListener {
    public final EditText textInput;
    public final float offsetX;
    public final float offsetY;
    public final PaintMenuListener2 outer;

    public LayerNameConfirmListener(PaintMenuListener2 outer, float offsetX, float offsetY, EditText textInput) {
        this.outer = outer;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.textInput = textInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final PaintFragment fragment = outer.fragment;
        // This handler disables the controls and shows progress before the create call, but never
        // re-enables them itself.
        fragment.mBreakingPanel.disableCommentControls();
        fragment.mBreakingPanel.showCommentProgress();
        PaintDocumentController controller = PaintDocumentController.INSTANCE;
        PaintInfo paintInfo = controller.info;


        // Only Type.ILLUSTRATION uses artworkId, and any other contents type uses pageId. Calling
        // equals on the constant means a null contentsType takes the pageId branch instead of
        // throwing.
        if (Type.ILLUSTRATION.equals(paintInfo.contentsType)) {
            AnnotationsRepository.instance.createAnnotation(fragment.getActivity().getApplicationContext(),
                    paintInfo.artworkId, paintInfo.version, offsetX, offsetY, textInput.getText().toString());
        } else {
            AnnotationsRepository.instance.createAnnotation(fragment.getActivity().getApplicationContext(),
                    paintInfo.pageId, paintInfo.version, offsetX, offsetY, textInput.getText().toString());
        }
    }

}
