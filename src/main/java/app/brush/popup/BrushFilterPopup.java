/*
 * Builds the brush group filter popup: a window as wide as the screen minus margins, holding a
 * flexbox list of groups and an empty view. filteredIds seeds the adapter's selected set. The list
 * starts hidden, and materialListener (a BrushListListener) either reveals it or switches the
 * empty view when brush materials load. On dismiss, FilterDismissListener clears the group
 * adapter's click listener and removes materialListener from MaterialCache.
 */
package app.brush.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.util.ScreenUtils;

import java.util.List;

import app.ads.DispatchHandler;

public final class BrushFilterPopup {
    public final Context context;
    public final PopupWindow window;
    public final GroupFilterAdapter groupAdapter;
    public final RecyclerView recyclerView;
    public final EmptyView emptyView;
    public DispatchingConsumer clickListener;
    public final BrushListListener materialListener;

    public BrushFilterPopup(Context context, List<Long> filteredIds) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_brush_filter_group, null);

        // The width is computed as screen width minus a 10dp margin on each side, capped at 400dp
        // on phones and 450dp otherwise. For example, a 1080px phone at density 2 gives 1040,
        // capped to 800. A 2560px tablet at density 2 gives 2520, capped to 900.
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        int maxWidth = (int) (450 * context.getResources().getDisplayMetrics().density);
        int maxWidthForPhone = (int) (400 * context.getResources().getDisplayMetrics().density);
        int mWidth = context.getResources().getDisplayMetrics().widthPixels - margin * 2;
        if (ScreenUtils.isPhone(context)) {
            mWidth = Math.min(mWidth, maxWidthForPhone);
        } else {
            mWidth = Math.min(mWidth, maxWidth);
        }

        window = new PopupWindow(view, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new FilterDismissListener(this));
        window.setElevation(5f);

        recyclerView = view.findViewById(R.id.list);
        groupAdapter = new GroupFilterAdapter(filteredIds);
        recyclerView.setAdapter(groupAdapter);

        view.findViewById(R.id.button_close).setOnClickListener(v -> window.dismiss());
        // Hidden until BrushListListener receives a non-empty brush list.
        recyclerView.setVisibility(View.GONE);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.offsetChildrenHorizontal(4);
        recyclerView.setLayoutManager(layoutManager);

        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setListener(new DispatchHandler(this, 27));
        // Kept as a field so FilterDismissListener removes the very instance that was registered.
        materialListener = new BrushListListener(this);

        view.setClipToOutline(true);
        view.setOutlineProvider(new PopupOutlineProvider());
    }
}
