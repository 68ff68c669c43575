/*
 * Each callback builds its share text and calls share once, so the user gets a share sheet whether
 * or not the library lookup finds the page.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.MdbnLibraryCallback;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryBook;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryPage;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryResponseBody;

import java.util.List;

/**
 * Shares an image exported from a library page: once the library list is loaded, the share text
 * names the page (its title and public document url) found by pageId; without it (not found, or
 * the list failed to load) the app's usual share text is used.
 */
public final class LibraryShareCallback implements MdbnLibraryCallback {

    /**
     * The exported image, sent as EXTRA_STREAM; the read-URI grant lets the receiving app open it.
     */
    public final Uri uri;
    public final Context context;
    /**
     * Compared with == against each page's id; the first page with this id, in book order, is
     * used.
     */
    public final int pageId;

    public LibraryShareCallback(Uri uri, Context context, int pageId) {
        this.uri = uri;
        this.context = context;
        this.pageId = pageId;
    }

    @Override
    public void onSuccess(MdbnLibraryResponseBody responseBody) {
        MdbnLibraryPage page = null;
        // A null body or a null book list leaves page null, so the default share text is used.
        List<MdbnLibraryBook> books = responseBody == null ? null : responseBody.getBooks();
        if (books != null) {
            for (MdbnLibraryBook book : books) {
                // Books without a page list are skipped rather than ending the search.
                if (book.getPages() == null) {
                    continue;
                }
                for (MdbnLibraryPage p : book.getPages()) {
                    if (p.getId() == pageId) {
                        page = p;
                        break;
                    }
                }
                // The inner break only leaves the page loop, so this check stops the book loop as
                // well.
                if (page != null) {
                    break;
                }
            }
        }
        String text = context.getString(R.string.share_text);
        if (page != null) {
            // A page titled Cover with no public url gives just Cover; with a url the text is the
            // title, one space, then the url.
            text = page.getTitle() + (page.getDocumentPublicUrl() == null ? "" : " " + page.getDocumentPublicUrl());
        }
        share(text);
    }

    @Override
    public void onFailure(ApiError error) {
        share(context.getString(R.string.share_text));
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Android needs this flag to start an activity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
