package annotation;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;

/**
 * mode selects the response type and the listener call: 0 is comic detail, 1 and 2 are create, and
 * any other value is publish.
 */
public final class ComicRequestCallback implements ResponseListener {
    public final ComicProjectLoader owner;

    public final int mode;

    public ComicRequestCallback(ComicProjectLoader owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onFailure(String message) {
        // The listener is looked up again on each call. If it is null, the result is dropped.
        ComicEventListener listener;
        // Modes 1 and 2 report errors as onCreateError. Mode 0 and any other mode report them as
        // onFailure.
        switch (this.mode) {
            case 0:
                if ((listener = this.owner.listener) == null) return;
                listener.onFailure(message);
                return;
            case 1:
                if ((listener = this.owner.listener) == null) return;
                listener.onCreateError(message);
                return;
            case 2:
                if ((listener = this.owner.listener) == null) return;
                listener.onCreateError(message);
                return;
        }
        if ((listener = this.owner.listener) == null) return;
        listener.onFailure(message);
    }

    @Override
    public void onSuccess(Object response) {
        ComicEventListener listener;
        ComicsCreateResponse cResponse;
        switch (this.mode) {
            case 0:
                // Stores the body and copies its editable fields into fresh ComicUpdateParams
                // before notifying. The enum fields must be present, or toString throws
                // NullPointerException.
                ComicsDetailResponse dResponse = (ComicsDetailResponse) response;
                ComicsDetailResponseBody dBody = dResponse.getBody();
                ComicProjectLoader zThis = this.owner;
                zThis.detailBody = dBody;
                zThis.updateParams = new ComicUpdateParams();
                zThis.updateParams.title = dBody.getTitle();
                zThis.updateParams.description = dBody.getDescription();
                zThis.updateParams.defaultWidth = dBody.getDefaultWidth();
                zThis.updateParams.defaultHeight = dBody.getDefaultHeight();
                zThis.updateParams.defaultDpi = dBody.getDefaultDPI();
                zThis.updateParams.defaultColorMode = dBody.getDefaultColorMode().toString();
                zThis.updateParams.pageProgressionDirection = dBody.getPageProgressionDirection().toString();
                zThis.updateParams.renditionOrientation = dBody.getRenditionOrientation().toString();
                zThis.updateParams.renditionSpread = dBody.getRenditionSpread().toString();
                zThis.updateParams.defaultRenditionFirstPageSpread = dBody.getDefaultRenditionFirstPageSpread().toString();
                if ((listener = zThis.listener) == null) return;
                listener.onDetailLoaded();
                return;
            case 1:
                cResponse = (ComicsCreateResponse) response;
                if ((listener = this.owner.listener) == null) return;
                listener.onCreateSuccess();
                return;
            case 2:
                cResponse = (ComicsCreateResponse) response;
                if ((listener = this.owner.listener) == null) return;
                listener.onCreateSuccess();
                return;
        }
        // Other modes expect a ComicsCreateResponse. Any other type throws ClassCastException.
        cResponse = (ComicsCreateResponse) response;
        if ((listener = this.owner.listener) == null) return;
        listener.onPublished(cResponse.getBody().getId(), cResponse.getBody().getOwnerId());
    }
}
