package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.ExportListener;
import com.brivoro.android.paint.tablet.api.ResultCallback;
import com.brivoro.android.paint.tablet.api.UrlPairCallback;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.dialog.DialogActionClickListener2;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.util.BrushStore;
import com.brivoro.drive.api.json.materials.brushes.listall.response.BrushesListAllResponse;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import annotation.MaterialCache;
import app.brush.popup.BrushFilterPopup;
import app.paint.listeners.PanelCallback;
import app.ui.MaterialDownloadFragment2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * One handler for several callers. kind picks the role and fixes the type of target:
 * 8 brush image download (target the Brush; the caller checks the file afterwards),
 * 9 brush list request (target the Consumer that merges the fetched brushes),
 * 16 brush list adapter listener (target the BrushListFragment),
 * 17 brush row click handler (target the BrushListAdapter),
 * 20 material page callback of a shared loader (target the MaterialDownloadFragment2),
 * 21 material row handler (target the MaterialListFragment),
 * 23 SD storage export (target the DialogActionClickListener2 holding the SdStorageFragment),
 * 27 retry of the brush filter popup's empty view (target the BrushFilterPopup).
 * Kinds 16, 17 and 21 only carry their target, which the callers read.
 */
public final class DispatchHandler implements UrlPairCallback, ResultCallback, ExportListener, PanelCallback {
    public final int kind;
    public final Object target;

    public DispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8: the downloaded brush image is already in place; nothing more to do.
     */
    @Override
    public void onComplete2(String path, String url) {
    }

    /**
     * Kind 8 ignores a failed download, since the caller checks for the file afterwards. Kind 23
     * shows the export error.
     */
    @Override
    public void onFailure(String message) {
        switch (kind) {
            case 23: {
                Context context = exportContext();
                if (context != null) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kind 9: the fetched brushes go to the consumer as local brushes; a response without body
     * gives an empty list.
     */
    @Override
    public void onSuccess(Object result) {
        BrushesListAllResponse response = (BrushesListAllResponse) result;
        List<Brush> brushes = Collections.emptyList();
        if (response.getBody() != null && response.getBody().getItems() != null) {
            brushes = response.getBody().getItems().stream()
                    .map(BrushStore::toLocalizedBrush)
                    .collect(Collectors.toList());
        }
        ((Consumer) target).accept(brushes);
    }

    /**
     * Kind 9: a failed request still lets the consumer finish, with an empty list.
     */
    @Override
    public void onFailure(ApiError error) {
        ((Consumer) target).accept(Collections.emptyList());
    }

    /**
     * Kind 23: the export shows no progress text.
     */
    @Override
    public void onProgress(String message) {
    }

    /**
     * Kind 23: the files are exported.
     */
    @Override
    public void onSuccess2(ArrayList files) {
        Context context = exportContext();
        if (context != null) {
            Toast.makeText(context, R.string.message_finished_processing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Kind 27: the retry button hides the list and loads the brush materials again.
     */
    @Override
    public void onConfirm() {
        BrushFilterPopup popup = (BrushFilterPopup) target;
        popup.recyclerView.setVisibility(View.GONE);
        popup.emptyView.setDisplayedChild(0);
        MaterialCache.instance.load(popup.context, MaterialType.BRUSH);
    }

    /**
     * Kind 27: the no-item button does nothing in the filter popup.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Kind 20: the loader's items so far replace the grid's content.
     */
    public void onItemsLoaded(List items) {
        MaterialDownloadFragment2 fragment = (MaterialDownloadFragment2) target;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.swipeLayout.setRefreshing(false);
        fragment.footerView.setVisibility(View.GONE);
        fragment.viewAnimator.setDisplayedChild(1);
        fragment.adapter.clear();
        fragment.adapter.addAll(items);
    }

    /**
     * Kind 20: a failed page shows the network error child with its retry button.
     */
    public void onFailure() {
        MaterialDownloadFragment2 fragment = (MaterialDownloadFragment2) target;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.swipeLayout.setRefreshing(false);
        fragment.footerView.setVisibility(View.GONE);
        fragment.viewAnimator.setDisplayedChild(2);
    }

    private Context exportContext() {
        SdStorageFragment fragment = (SdStorageFragment) ((DialogActionClickListener2) target).target;
        return fragment.getActivity() == null ? null : fragment.getActivity().getApplicationContext();
    }
}
