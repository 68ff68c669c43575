/*
 * Handles the library response for a URL-scheme link by searching the returned books for bookId,
 * then that book's pages for pageId. A match starts MdbnLibraryPageDetailActivity for a result,
 * with the book id and the page object as extras. Every other outcome writes an error message into
 * the UrlSchemeActivity and hides its progress view.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.MdbnLibraryCallback;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryBook;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryPage;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryResponseBody;

import java.util.List;

public final class UrlSchemeBookCallback implements MdbnLibraryCallback {
    public final UrlSchemeActivity activity;
    /**
     * bookId and pageId are fixed at construction and compared with == against each book id and
     * page id.
     */
    public final int bookId;
    public final int pageId;
    public UrlSchemeBookCallback(UrlSchemeActivity activity, int bookId, int pageId) {
        this.activity = activity;
        this.bookId = bookId;
        this.pageId = pageId;
    }

    @Override
    public final void onSuccess(final MdbnLibraryResponseBody responseBody) {
        List<MdbnLibraryBook> books = responseBody.getBooks();

        // A null book list is treated like an unknown link. An empty list falls through both loops
        // to the same message at the end.
        if (books == null) {
            activity.mTextMessage.setText(activity.getString(R.string.message_invalid_url_scheme));
            activity.mProgressLoading.setVisibility(View.INVISIBLE);
            return;
        }

        for (int j = 0; j < books.size(); j++) {
            MdbnLibraryBook book = books.get(j);
            if (book.getId() == bookId) {
                List pages = book.getPages();

                // A matching book with no page list ends the search at once, even if a later book
                // has the same id.
                if (pages == null) {
                    activity.mTextMessage.setText(activity.getString(R.string.message_invalid_url_scheme));
                    activity.mProgressLoading.setVisibility(View.INVISIBLE);
                    return;
                }

                // If no page matches, the outer loop continues, so a later book with the same id
                // is still searched. Example: with bookId 5 and pageId 2, and books 3 and 5 where
                // book 5 has pages 1 and 2, the detail screen opens for the second page of the
                // second book.
                for (int k = 0; k < pages.size(); k++) {
                    MdbnLibraryPage page = (MdbnLibraryPage) pages.get(k);
                    if (page.getId() == pageId) {
                        Intent intent = new Intent(activity, MdbnLibraryPageDetailActivity.class);
                        intent.putExtra("bookId", bookId);
                        intent.putExtra("page", page);
                        // Uses request code 400. Returning here skips the error message below.
                        activity.startActivityForResult(intent, 400);
                        return;
                    }
                }
            }
        }

        activity.mTextMessage.setText(activity.getString(R.string.message_invalid_url_scheme));
        activity.mProgressLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onFailure(final ApiError apiError) {
        // An API failure shows the publish-error message rather than the invalid-URL message.
        activity.mTextMessage.setText(R.string.message_publish_error);
        activity.mProgressLoading.setVisibility(View.INVISIBLE);
    }
}
