package annotation;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.drive.api.json.annotations.create.response.AnnotationsCreateResponse;
import com.brivoro.drive.api.json.annotations.list.response.AnnotationsListResponse;

import java.util.ArrayList;

/**
 * Results of the canvas comment list and create requests of AnnotationsRepository. The list
 * result replaces the repository's annotations and resets the comment panel; a created comment
 * makes the list load again for the same page and version. Failures go to the fragment as a
 * message, or are dropped when none is attached.
 */
public final class AnnotationListCallback implements ResponseListener {
    public final AnnotationsRepository repository;
    public final Context context;
    public final Long pageId;
    public final Long versionNumber;
    /**
     * 0 for the list request, any other value for create.
     */
    public final int type;

    public AnnotationListCallback(AnnotationsRepository repository, Context context, Long pageId, Long versionNumber, int type) {
        this.repository = repository;
        this.context = context;
        this.pageId = pageId;
        this.versionNumber = versionNumber;
        this.type = type;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (type) {
            case 0: {
                AnnotationsListResponse response = (AnnotationsListResponse) object;
                repository.annotations = response.getBody().getItems() == null
                        ? new ArrayList() : new ArrayList(response.getBody().getItems());
                repository.comments = response.getBody().getRelatedUsers() == null
                        ? new ArrayList() : new ArrayList(response.getBody().getRelatedUsers());
                repository.ready = true;
                PaintFragmentCallbacks f = repository.fragment;
                if (f != null) {
                    f.onBreakingPanelReset();
                }
                break;
            }
            default: {
                AnnotationsCreateResponse response = (AnnotationsCreateResponse) object;
                repository.loadAnnotations(context, pageId, versionNumber);
                break;
            }
        }
    }

    @Override
    public final void onFailure(String message) {
        PaintFragmentCallbacks f = repository.fragment;
        if (f != null) {
            f.showMessage(message);
        }
    }
}
