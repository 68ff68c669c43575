/*
 * Contract for a component backed by an Android View that callers can clear, refresh, enable, give
 * a background and register against a target.
 */
package app.view.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import app.view.base.BaseViewCallback;

public interface ExtendedViewCallback extends BaseViewCallback {

    void clear();

    void setBackground(Drawable drawable);

    void register(Object target, WeakReference ref, boolean reverse);

    void setEnabled(boolean enabled);

    void refresh();

    View getView();
}
