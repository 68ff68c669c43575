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
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.d owner;

    public final int mode;

    ComicRequestCallback(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.d owner, int mode) {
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
                if ((listener = (ComicEventListener)this.owner.b) == null) return;
                listener.onFailure(message);
                return;
            case 1:
                if ((listener = (ComicEventListener)this.owner.b) == null) return;
                listener.onCreateError(message);
                return;
            case 2:
                if ((listener = (ComicEventListener)this.owner.b) == null) return;
                listener.onCreateError(message);
                return;
        }
        if ((listener = (ComicEventListener)this.owner.b) == null) return;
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
                ComicsDetailResponseBody dBody = ((ComicsDetailResponse) dResponse).getBody();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.d zThis = this.owner;
                zThis.d_3 = dBody;
                zThis.c_3 = new ComicUpdateParams();
                ((ComicUpdateParams)zThis.c_3).title = dBody.getTitle();
                ((ComicUpdateParams)zThis.c_3).description = dBody.getDescription();
                ((ComicUpdateParams)zThis.c_3).defaultWidth = dBody.getDefaultWidth();
                ((ComicUpdateParams)zThis.c_3).defaultHeight = dBody.getDefaultHeight();
                ((ComicUpdateParams)zThis.c_3).defaultDPI = dBody.getDefaultDPI();
                ((ComicUpdateParams)zThis.c_3).defaultColorMode = dBody.getDefaultColorMode().toString();
                ((ComicUpdateParams)zThis.c_3).pageProgressionDirection = dBody.getPageProgressionDirection().toString();
                ((ComicUpdateParams)zThis.c_3).renditionOrientation = dBody.getRenditionOrientation().toString();
                ((ComicUpdateParams)zThis.c_3).renditionSpread = dBody.getRenditionSpread().toString();
                ((ComicUpdateParams)zThis.c_3).defaultRenditionFirstPageSpread = dBody.getDefaultRenditionFirstPageSpread().toString();
                if ((listener = (ComicEventListener)zThis.b) == null) return;
                listener.onDetailLoaded();
                return;
            case 1:
                cResponse = (ComicsCreateResponse) response;
                if ((listener = (ComicEventListener)this.owner.b) == null) return;
                listener.onCreateSuccess();
                return;
            case 2:
                cResponse = (ComicsCreateResponse) response;
                if ((listener = (ComicEventListener)this.owner.b) == null) return;
                listener.onCreateSuccess();
                return;
        }
        // Other modes expect a ComicsCreateResponse. Any other type throws ClassCastException.
        cResponse = (ComicsCreateResponse) response;
        if ((listener = (ComicEventListener)this.owner.b) == null) return;
        listener.onPublished(cResponse.getBody().getId(), cResponse.getBody().getOwnerId());
    }
}
