/*
 * Passes the results of API tasks to the fragment of the owning DriveListLoader, and kind decides
 * how a result is handled. For kind 0, each artwork page is added to the owner's list and its
 * completeness is recorded. Kind 2 and every other kind refresh the fragment's list. Every failure
 * forwards its description to the fragment, and onComplete() opens a web page. Nothing is shown
 * when the owner has no fragment.
 */
package annotation;

import com.brivoro.android.paint.tablet.api.OpenWebCallback;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListCallback;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.delete.response.ComicsDeleteResponse;

/**
 * Drive APIの通信結果をイベントとして受け取るオブジェクト
 */
public final class ResponseHandler implements ResponseListener, OpenWebCallback {
    /**
     * 対応するAPIの種類
     */
    public final int kind;
    /**
     * リスナーが紐づくオブジェクト
     */
    public final DriveListLoader owner;

    /**
     * コンストラクタ
     *
     * @param kind  対応するAPI
     * @param owner リスナーが紐づくオブジェクト
     */
    public ResponseHandler(DriveListLoader owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onComplete(String url, String cookies) {
        // Opens the URL only when a fragment is attached. cookies is not used.
        ComicListCallback callback = owner.fragment;
        if (callback != null) {
            callback.openWebPage(url);
        }
    }

    @Override
    public final void onFailure(String desc) {
        ComicListCallback callback;
        // Every kind forwards the description the same way, so the branches differ only in their
        // labels.
        switch (kind) {
            case 0:
                // 作品リスト取得処理で失敗した場合
                callback = owner.fragment;
                if (callback != null) {
                    callback.onFailure(desc);
                }
                return;
            case 1:
                callback = owner.fragment;
                if (callback != null) {
                    callback.onFailure(desc);
                }
                return;
            case 2:
                // コミック作成処理で失敗した場合
                callback = owner.fragment;
                if (callback != null) {
                    callback.onFailure(desc);
                }
                return;
            default:
                // コミック削除処理で失敗した場合
                callback = owner.fragment;
                if (callback != null) {
                    callback.onFailure(desc);
                }
        }
    }

    @Override
    public void onSuccess(Object object) {
        ComicListCallback callback;
        // Kind 1 has no branch here, so it falls to default, like any value other than 0 and 2.
        switch (kind) {
            case 0:
                // 作品リスト取得に成功した場合
                ArtworksListResponse response = (ArtworksListResponse) object;
                DriveListLoader task = owner;
                if (task.artworks == null) {
                    // The first page takes over the response's item list, and later pages are
                    // appended to that same list.
                    task.artworks = response.getBody().getItems();
                } else {
                    task.artworks.addAll(response.getBody().getItems());
                }

                task.relatedTeams = response.getBody().getRelatedTeams();
                // 全件取得済みかどうか
                task.refreshing = response.getBody().getTotalItems().intValue() == task.artworks.size();
                callback = task.fragment;
                if (callback != null) {
                    callback.showComicItems(task.artworks);
                    // artworks is always set by this point, so showList() depends on teamItems
                    // having arrived.
                    if (task.artworks != null && task.teamItems != null) {
                        task.fragment.showList();
                    }
                }
                break;
            case 2:
                // コミック作成処理に成功した場合

                ComicsCreateResponse createResponse = (ComicsCreateResponse) object;
                callback = owner.fragment;
                if (callback != null) {
                    // Reloads the list from the server instead of adding the created comic
                    // locally.
                    callback.fragment.refreshList();
                }
                break;
            default:
                // コミック削除処理に成功した場合
                ComicsDeleteResponse deleteResponse = (ComicsDeleteResponse) object;
                callback = owner.fragment;
                if (callback != null) {
                    callback.fragment.refreshList();
                }
                break;
        }
    }
}
