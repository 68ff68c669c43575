/*
 * Turns comic API responses into calls on the listener held by a ComicProjectLoader, choosing by a
 * mode fixed at construction. Mode 0 stores the comic detail body on the loader and copies its
 * fields into a fresh ComicUpdateParams. Modes 1 and 2 report create results. Any other mode
 * reports a publication with the returned id and owner id. Every path stops without a call when
 * the loader has no listener.
 */
package annotation;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;

public final class ComicRequestCallback implements ResponseListener {
    public final ComicProjectLoader owner;

    /**
     * One value selects both the success and the failure path: 0 is a detail load, 1 and 2 are
     * create-type requests, and anything else is a publish.
     */
    public final int mode;

    public ComicRequestCallback(ComicProjectLoader owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onFailure(String message) {
        ComicEventListener listener;
        // Failures in modes 1 and 2 go to onCreateError, while mode 0 and any other mode go to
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
                ComicsDetailResponse dResponse = (ComicsDetailResponse) response;
                ComicsDetailResponseBody dBody = dResponse.getBody();
                ComicProjectLoader loader = this.owner;
                loader.detailBody = dBody;
                // A new ComicUpdateParams replaces any earlier one, so values set on a previous
                // instance are dropped on each detail load.
                loader.updateParams = new ComicUpdateParams();
                loader.updateParams.title = dBody.getTitle();
                loader.updateParams.description = dBody.getDescription();
                loader.updateParams.defaultWidth = dBody.getDefaultWidth();
                loader.updateParams.defaultHeight = dBody.getDefaultHeight();
                loader.updateParams.defaultDpi = dBody.getDefaultDPI();
                // Enum-valued fields are stored as their toString text rather than as enums.
                loader.updateParams.defaultColorMode = dBody.getDefaultColorMode().toString();
                loader.updateParams.pageProgressionDirection = dBody.getPageProgressionDirection().toString();
                loader.updateParams.renditionOrientation = dBody.getRenditionOrientation().toString();
                loader.updateParams.renditionSpread = dBody.getRenditionSpread().toString();
                loader.updateParams.defaultRenditionFirstPageSpread = dBody.getDefaultRenditionFirstPageSpread().toString();
                // The listener is told only after both the body and the params are stored on the
                // loader, so onDetailLoaded can read them.
                if ((listener = loader.listener) == null) return;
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
        // Any mode other than 0, 1 and 2 reads the response as a ComicsCreateResponse and reports
        // its body's id and owner id as a publication.
        cResponse = (ComicsCreateResponse) response;
        if ((listener = this.owner.listener) == null) return;
        listener.onPublished(cResponse.getBody().getId(), cResponse.getBody().getOwnerId());
    }
}
