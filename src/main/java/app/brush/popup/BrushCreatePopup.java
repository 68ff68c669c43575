/*
 * Builds a popup that lists every CreateBrushType in a vertical list with dividers, plus a close
 * button. PopupOutlineProvider clips it to an outline, and it is raised by elevation 5. Placement
 * is deferred to an AnchorLayoutListener registered on the content view. On the first layout while
 * showing, that listener reads anchorView and writes anchorY, so anchorView must be set before the
 * popup is shown. anchorY starts at 0, meaning not yet placed.
 */
package app.brush.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;

import java.util.Arrays;

import com.brivoro.android.paint.tablet.enums.CreateBrushType;

/**
 * Popup listing every CreateBrushType. It is positioned once by AnchorLayoutListener after its first
 * layout.
 */
public final class BrushCreatePopup {
    public final Context context;
    public final PopupWindow window;
    public final BrushAdapter adapter;
    public DispatchingConsumer clickListener;
    public View anchorView;
    public final AnchorLayoutListener layoutListener;
    public int anchorY;

    public BrushCreatePopup(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_brush_create, null);
        // The last argument makes the window focusable. Together with setOutsideTouchable(true), a
        // touch outside the popup dismisses it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        BrushAdapter adapter = new BrushAdapter(new BrushItemCallback());
        // The list is fixed at construction: all enum constants in their declaration order.
        adapter.submitList(Arrays.asList(CreateBrushType.values()));
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);

        view.findViewById(R.id.button_close).setOnClickListener(v -> window.dismiss());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        view.setClipToOutline(true);
        view.setOutlineProvider(new PopupOutlineProvider());
        window.setElevation(5f);

        // Kept in a field so AnchorLayoutListener can remove this same instance once it has placed
        // the window.
        layoutListener = new AnchorLayoutListener(this, view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
