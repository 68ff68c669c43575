/*
 * Forwards the result of a network request on behalf of a FontAndIllustrationLoader to the
 * ArtworkLoadCallback held in the loader's fonts field. The kind chosen at construction selects
 * the branch: 0 handles an illustration detail response or failure, and any other value handles
 * the result of a creation request. The listener is read from the owner each time a callback runs,
 * so if it is null at that moment the result is dropped, after any owner state has been written.
 */
package annotation;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.dialog.ArtworkLoadCallback;
import com.brivoro.android.paint.tablet.ui.dialog.IllustrationInfoDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;
import com.brivoro.drive.api.json.resources.AbstractArtwork;

import ad.listener.ValuePair;

public final class ArtworkCallback implements ResponseListener {
    /**
     * 0 selects the detail branch in both onSuccess and onFailure; every other value selects the
     * creation branch.
     */
    public final int kind;

    public final FontAndIllustrationLoader owner;

    public ArtworkCallback(FontAndIllustrationLoader owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object responseObj) {
        switch (this.kind) {
            case 0: {
                IllustrationsDetailResponse response = (IllustrationsDetailResponse) responseObj;
                IllustrationsDetailResponseBody body = response.getBody();

                FontAndIllustrationLoader obj = this.owner;
                // The body and the title and description pair are both stored on the owner before
                // the listener is told, so they are already in place when onDetailLoaded runs.
                obj.comics = body;

                ValuePair details = new ValuePair();
                obj.teams = details;

                details.first = body.getTitle();
                ((ValuePair) obj.teams).second = body.getDescription();

                ArtworkLoadCallback listener = (ArtworkLoadCallback) this.owner.fonts;

                if (listener != null) {
                    listener.onDetailLoaded();
                }
            }
            break;
            default: {
                ComicsCreateResponse response = (ComicsCreateResponse) responseObj;
                ArtworkLoadCallback listener = (ArtworkLoadCallback) this.owner.fonts;

                if (listener != null) {
                    // The listener's target is cast to the info dialog, and that dialog's target
                    // fragment must be an IllustrationListFragment; the list is refreshed before
                    // the dialog is dismissed.
                    IllustrationInfoDialogFragment fragment = (IllustrationInfoDialogFragment) listener.target;
                    IllustrationListFragment targetFragment = (IllustrationListFragment) fragment.getTargetFragment();
                    targetFragment.refreshList();

                    fragment.dismiss();
                }
            }
            break;
        }
    }

    @Override
    public final void onFailure(String message) {
        // Each failure takes the same branch as its matching success: detail failures go to
        // onFailure and creation failures to onCreateError, and both are skipped when no listener
        // is set.
        switch (this.kind) {
            case 0: {
                ArtworkLoadCallback listener = (ArtworkLoadCallback) this.owner.fonts;
                if (listener != null) {
                    listener.onFailure(message);
                }
            }
            break;
            default: {
                ArtworkLoadCallback listener = (ArtworkLoadCallback) this.owner.fonts;
                if (listener != null) {
                    listener.onCreateError(message);
                }
            }
            break;
        }
    }
}
