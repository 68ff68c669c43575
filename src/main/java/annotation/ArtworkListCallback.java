/*
 * Routes the results of artwork list, illustration create and illustration delete requests to the
 * fragment held by a shared ArtworkListController. The mode fixed at construction chooses the
 * route. Mode 0 merges a page of artworks into the controller and refreshes the fragment's list.
 * Mode 1 and every other mode cast the response to a create or delete result and ask the
 * fragment's target to refresh. In every mode, failures go to the fragment's onFailure when a
 * fragment is set.
 */
package annotation;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.illustrations.delete.response.IllustrationsDeleteResponse;

public final class ArtworkListCallback implements ResponseListener {
    public final ArtworkListController state;

    /**
     * 0 handles an artwork list page, 1 an illustration create response, and any other value an
     * illustration delete response.
     */
    public final int mode;

    public ArtworkListCallback(ArtworkListController state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public void onFailure(String message) {
        FragmentCallback fragment;
        switch (this.mode) {
            case 0:
                if ((fragment = state.fragment) == null) return;
                fragment.onFailure(message);
                return;
            case 1:
                if ((fragment = state.fragment) == null) return;
                fragment.onFailure(message);
                return;
        }
        if ((fragment = state.fragment) == null) return;
        fragment.onFailure(message);
    }

    @Override
    public void onSuccess(Object response) {
        FragmentCallback fragment;
        switch (this.mode) {
            case 0:
                ArtworksListResponse aResponse = (ArtworksListResponse) response;
                ArtworkListController controller = this.state;
                // The first page becomes the list itself and later pages are appended to it, so
                // the controller's list grows in the order pages arrive.
                if (controller.artworks == null) {
                    controller.artworks = aResponse.getBody().getItems();
                } else {
                    controller.artworks.addAll(aResponse.getBody().getItems());
                }

                controller.teams = aResponse.getBody().getRelatedTeams();

                // Loading counts as complete only when the number of items held equals the
                // server's total. For example, with a total of 45, holding 45 gives true and
                // holding 40 gives false.
                controller.loaded = (aResponse.getBody().getTotalItems().intValue() == controller.artworks.size());

                if ((fragment = controller.fragment) == null) return;
                fragment.updateIllustrationList(controller.artworks);

                // The fragment's onStart runs again only when the controller also holds an artwork
                // detail.
                if (controller.artworks == null || controller.artworkDetail == null) {
                    return;
                }
                controller.fragment.onStart();
                return;
            case 1:
                IllustrationsCreateResponse cResponse = (IllustrationsCreateResponse) response;
                if ((fragment = this.state.fragment) == null) return;
                ((IllustrationListFragment)fragment.target).refreshList();
                return;
        }
        // Every mode other than 0 and 1 reads the response as a delete result, then asks the
        // fragment's target, cast to IllustrationListFragment, to refresh.
        IllustrationsDeleteResponse dResponse = (IllustrationsDeleteResponse) response;
        if ((fragment = this.state.fragment) == null) return;
        ((IllustrationListFragment)fragment.target).refreshList();
    }
}
