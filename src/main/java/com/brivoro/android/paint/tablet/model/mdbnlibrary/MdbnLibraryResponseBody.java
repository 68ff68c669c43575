/*
 * Holds one page of the library listing: the list of books, a flag telling whether another page
 * follows, and a URL string for the requested page. Jackson fills it through the annotated fields,
 * and callers read it back through the accessors.
 */
package com.brivoro.android.paint.tablet.model.mdbnlibrary;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * レスポンスのBody部分
 */
public class MdbnLibraryResponseBody {

    /**
     * The field annotation is what exposes this value to Jackson, since the accessor hasNext()
     * does not follow the get or is naming that Jackson looks for.
     */
    @JsonProperty("hasNext")
    private boolean hasNext;

    @JsonProperty("requestPageUrl")
    private String requestPageUrl;

    /**
     * Has no default, so it stays null when the JSON leaves out the books key; check for null
     * before iterating.
     */
    @JsonProperty("books")
    private List<MdbnLibraryBook> books;

    /**
     * booksを取得する
     * @return books
     */
    public List<MdbnLibraryBook> getBooks() {
        return books;
    }

    /**
     * requestPageUrlを取得する
     * @return requestPageUrl
     */
    public String getRequestPageUrl() {
        return requestPageUrl;
    }

    /**
     * hasNextを取得する
     * @return hasNext
     */
    public boolean hasNext() {
        return hasNext;
    }

    /**
     * booksをセットする
     * @param books books
     */
    public void setBooks(List<MdbnLibraryBook> books) {
        this.books = books;
    }

    /**
     * hasNextを設定する
     * @param hasNext hasNext
     */
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * requestPageUrlを設定する
     * @param requestPageUrl requestPageUrl
     */
    public void setRequestPageUrl(String requestPageUrl) {
        this.requestPageUrl = requestPageUrl;
    }
}
