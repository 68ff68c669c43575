/*
 * Routes one network response to a shared ComicLoader, using the request type fixed at
 * construction. Every failure goes to the loader's listener, whatever the type. The items-list
 * type (0) and the default detail type each fill one half of the loader. They call onStart only
 * once both comic and items are set, so it fires on whichever response arrives second. Types 1, 2,
 * 4, 5 and 6 ignore the response body and just call onFinish.
 */
package annotation;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.drive.api.json.comics.delete.response.ComicsDeleteResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.list.response.ComicItemsListResponse;

import java.util.ArrayList;

public final class ComicsResponseCallback implements ResponseListener {
    /**
     * Selects the branch taken in both onFailure and onSuccess. Values 3 and any unlisted number
     * fall to default.
     */
    public final int requestType;
    public final ComicLoader holder;

    public ComicsResponseCallback(ComicLoader holder, int requestType) {
        this.requestType = requestType;
        this.holder = holder;
    }

    @Override
    public void onFailure(String message) {
        ComicLoader comicLoader;
        ComicLoader comicLoader2;
        ComicLoader comicLoader3;
        ComicLoader comicLoader4;
        ComicLoader comicLoader5;
        ComicLoader comicLoader6;
        ComicLoader comicLoader7;
        // Every branch does the same thing. With no listener set, the failure is silently dropped.
        switch (requestType) {
            case 0:
                comicLoader = holder;
                if (comicLoader.listener != null) {
                    comicLoader.listener.onFailure(message);
                }
                return;
            case 1:
                comicLoader2 = holder;
                if (comicLoader2.listener != null) {
                    comicLoader2.listener.onFailure(message);
                }
                return;
            case 2:
                comicLoader3 = holder;
                if (comicLoader3.listener != null) {
                    comicLoader3.listener.onFailure(message);
                }
                return;
            case 4:
                comicLoader4 = holder;
                if (comicLoader4.listener != null) {
                    comicLoader4.listener.onFailure(message);
                }
                return;
            case 5:
                comicLoader5 = holder;
                if (comicLoader5.listener != null) {
                    comicLoader5.listener.onFailure(message);
                }
                return;
            case 6:
                comicLoader6 = holder;
                if (comicLoader6.listener != null) {
                    comicLoader6.listener.onFailure(message);
                }
                return;
            // Type 3, and any value not listed, lands here.
            default:
                comicLoader7 = holder;
                if (comicLoader7.listener != null) {
                    comicLoader7.listener.onFailure(message);
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ComicsDeleteResponse comicsDeleteResponse;
        ComicItemsListResponse comicItemsListResponse;
        ComicItemsCreateResponse comicItemsCreateResponse;
        ComicItemsDetailResponse comicItemsDetailResponse;
        ComicItemsDetailResponse comicItemsDetailResponse2;
        ComicItemsCreateResponse comicItemsCreateResponse2;
        ComicsDetailResponse comicsDetailResponse;
        switch (requestType) {
            case 0:
                comicItemsListResponse = (ComicItemsListResponse) obj;
                // A fresh list replaces any earlier one, so a repeated list response does not pile
                // up duplicate items.
                holder.items = new ArrayList<>();
                holder.items.addAll(comicItemsListResponse.getBody().getItems());
                // Items were just assigned, so only the comic check can fail here. Example: if the
                // detail arrived first, comic is already set and onStart fires now. Otherwise
                // nothing happens until the detail arrives.
                if (holder.listener != null && holder.items != null && holder.comic != null) {
                    holder.listener.onStart();
                    return;
                }
                return;
            case 1:
                // The body is unused, but the cast still checks its type: an object of another
                // class throws ClassCastException before onFinish.
                comicItemsCreateResponse2 = (ComicItemsCreateResponse) obj;
                if (holder.listener != null) {
                    holder.listener.onFinish();
                    return;
                }
                return;
            case 2:
                comicItemsCreateResponse = (ComicItemsCreateResponse) obj;
                if (holder.listener != null) {
                    holder.listener.onFinish();
                    return;
                }
                return;
            case 4:
                // A delete result follows the same pattern and only signals onFinish.
                comicsDeleteResponse = (ComicsDeleteResponse) obj;
                if (holder.listener != null) {
                    holder.listener.onFinish();
                    return;
                }
                return;
            case 5:
                // Types 5 and 6 both expect an item-detail response and handle it the same way.
                comicItemsDetailResponse = (ComicItemsDetailResponse) obj;
                if (holder.listener != null) {
                    holder.listener.onFinish();
                    return;
                }
                return;
            case 6:
                comicItemsDetailResponse2 = (ComicItemsDetailResponse) obj;
                if (holder.listener != null) {
                    holder.listener.onFinish();
                    return;
                }
                return;
            default:
                // The default branch, which includes type 3, must receive a ComicsDetailResponse.
                comicsDetailResponse = (ComicsDetailResponse) obj;
                // A null body leaves comic null, so onStart is not called even if the items are
                // already loaded.
                holder.comic = comicsDetailResponse.getBody();
                if (holder.listener != null && holder.comic != null && holder.items != null) {
                    holder.listener.onStart();
                    return;
                }
                return;
        }
    }
}
