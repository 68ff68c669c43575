/*
 * Posts a text annotation when the comment dialog's Send button is pressed. It uses the
 * canvas-relative position captured when the dialog was built and reads the dialog's EditText only
 * at click time.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brivoro.android.paint.tablet.model.AnnotationRepository;
import com.brivoro.android.paint.tablet.model.PaintInfo;
import com.brivoro.android.paint.tablet.model.PaintModel;
import com.brivoro.drive.api.json.resources.enums.Type;

final class PaintFragment$7$1 implements DialogInterface.OnClickListener {
    final PaintFragment$7 this$1;
    final EditText text;
    final float x;
    final float y;

    PaintFragment$7$1(PaintFragment$7 param7, float paramFloat1, float paramFloat2, EditText paramEditText) {
        this.this$1 = param7;
        this.x = paramFloat1;
        this.y = paramFloat2;
        this.text = paramEditText;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Comment controls are disabled and the comment page is shown before the annotation is
        // created.
        this$1.fragment.mBreakingPanel.disableCommentControls();
        this$1.fragment.mBreakingPanel.showCommentPage();
        PaintInfo paintInfo = PaintModel.getInstance().paintInfo;
        // Illustrations are keyed by artworkId and all other content types by pageId. Both carry
        // the current version and the fractional x and y, for example 0.25 and 0.5 for a point a
        // quarter across and halfway down.
        if (Type.ILLUSTRATION.equals(paintInfo.contentsType)) {
            AnnotationRepository.getInstance().createAnnotation(this$1.fragment.getActivity().getApplicationContext(), paintInfo.artworkId, paintInfo.version, x, y, text.getText().toString());
            return;
        }
        AnnotationRepository.getInstance().createAnnotation(this$1.fragment.getActivity().getApplicationContext(), paintInfo.pageId, paintInfo.version, x, y, text.getText().toString());
    }
}
