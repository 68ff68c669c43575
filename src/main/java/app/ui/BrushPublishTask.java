/*
 * Prepares a brush with BrushUtils.prepareBrush and then, on success, installs it as the host view
 * model's active brush or active eraser and runs the optional callback; on failure it shows an
 * error dialog instead. The outcome passes from doInBackground to onPostExecute through the
 * success field, so onPostExecute relies on doInBackground having run first.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.util.BrushUtils;

public final class BrushPublishTask extends BlockingProgressTask {

    public final Context context;

    public final Brush brush;

    public final BrushListFragment host;

    public final Runnable callback;

    /**
     * Stays false unless prepareBrush returns true, so a task whose background step never ran
     * reports failure.
     */
    public boolean success = false;

    public BrushPublishTask(BrushListFragment host, FragmentActivity activity, Context context, Brush brush, Runnable callback) {
        super(activity, R.string.message_processing);
        this.host = host;
        this.context = context;
        this.brush = brush;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void[] params) {
        success = BrushUtils.prepareBrush(this.context, this.brush);
        return null;
    }

    @Override
    public void onPostExecute(Void content) {

        super.onFinished(content);

        if (success) {
            // isBrush is read when the task finishes, not when it starts, so a change in
            // between selects the other slot.
            if (host.isBrush) {
                host.viewModel.activeBrush.setValue(brush);
            } else {
                host.viewModel.activeEraser.setValue(brush);
            }
            // The callback is optional and runs only after a successful publish, once the view
            // model already holds the brush.
            if (callback != null) {
                callback.run();
            }
        } else {
            new AlertDialog.Builder(host.requireContext())
                    .setMessage(R.string.message_publish_error)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }
}
