/*
 * Passes a loaded font preview image and font list to the text dialog for display, and does
 * nothing on failure.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import annotation.FontPreviewListener;

import com.brivoro.android.paint.tablet.model.FontPreviewImage;

import java.util.ArrayList;

public final class FontPreviewCallback implements FontPreviewListener {

    public final EditTextDialogFragment dialog;

    public FontPreviewCallback(EditTextDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFontPreviewLoaded(FontPreviewImage fontPreviewImage, ArrayList fontList) {
        EditTextDialogFragment dialog = this.dialog;
        if (!dialog.isAdded()) {
            // ダイアログが表示されているときだけ処理する
            return;
        }

        // A result that arrives after the fragment is removed is dropped, with no retry.
        dialog.applyFontList(fontPreviewImage, fontList);
    }

    @Override
    public void onFailure() {
    }

}
