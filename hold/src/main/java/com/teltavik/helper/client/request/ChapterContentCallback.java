/*
 * Turns a chapter-list result into one of six static steps of BookReadRequest's next and previous
 * content loading, chosen by the int type given at construction. Each instance carries the chapter
 * cache, catalog and request that the chosen step needs. invoke passes those three together with
 * the list it receives.
 */
package com.teltavik.helper.client.request;

import com.teltavik.helper.client.bean.BookCatalog;
import com.teltavik.helper.client.entity.TextChapterCache;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChapterContentCallback implements Function1 {

    public final int type;

    public final TextChapterCache cache;

    public final BookReadRequest request;

    public final BookCatalog catalog;

    public ChapterContentCallback(TextChapterCache textChapterCache, BookCatalog bookCatalog, BookReadRequest bookReadRequest, int i) {
        this.type = i;
        this.cache = textChapterCache;
        this.catalog = bookCatalog;
        this.request = bookReadRequest;
    }

    /**
     * Fills the same four fields as the other constructor; only the order of the catalog and
     * request arguments differs.
     */
    public ChapterContentCallback(TextChapterCache textChapterCache, BookReadRequest bookReadRequest, BookCatalog bookCatalog, int i) {
        this.type = i;
        this.cache = textChapterCache;
        this.request = bookReadRequest;
        this.catalog = bookCatalog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        // The argument must be a List or null; any other object makes this cast throw
        // ClassCastException.
        List list = (List) obj;
        switch (i) {
            case 0:
                return BookReadRequest$loadNextContent$1$1.setCurrentChapterAndLoadNext(this.cache, this.catalog, this.request, list);
            case 1:
                return BookReadRequest$loadNextContent$1$1.finishNextChapterLoad(this.cache, this.catalog, this.request, list);
            case 2:
                return BookReadRequest$loadNextContent$1$1.setPrevChapterAndLoadCurrent(this.cache, this.catalog, this.request, list);
            // Types 0 to 2 route to the loadNextContent helpers, while 3, 4 and the default route
            // to loadPrevContent helpers. Any type outside 0 to 4, not only 5, therefore calls
            // setCurrentChapterAndLoadPrev.
            case 3:
                return BookReadRequest$loadPrevContent$1$1.finishPrevChapterLoad(this.cache, this.catalog, this.request, list);
            case 4:
                return BookReadRequest$loadPrevContent$1$1.setNextChapterAndLoadCurrent(this.cache, this.catalog, this.request, list);
            default:
                return BookReadRequest$loadPrevContent$1$1.setCurrentChapterAndLoadPrev(this.cache, this.catalog, this.request, list);
        }
    }
}
