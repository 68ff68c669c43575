/*
 * Callback for the font list load: either the preview image with the font list, or a failure that
 * carries no details.
 */
package annotation;

import com.brivoro.android.paint.tablet.model.FontPreviewImage;

import java.util.ArrayList;

/**
 * フォントプレビュー取得のコールバック
 */
public interface FontPreviewListener {
    void onFontPreviewLoaded(FontPreviewImage image, ArrayList fonts);

    void onFailure();
}
