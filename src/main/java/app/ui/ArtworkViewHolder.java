/*
 * Holds the views of one artwork row in public fields that other code fills in and reads. The
 * constructor only passes the row view to RecyclerView.ViewHolder, so every field starts out null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;

public final class ArtworkViewHolder
        extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView thumbnail;
    public LinearLayout container;

    /**
     * Dialog consumer kept for each row. Like the view fields, it stays null until some other code
     * assigns it.
     */
    public DispatchingConsumer optionsDialog;

    public ArtworkViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
