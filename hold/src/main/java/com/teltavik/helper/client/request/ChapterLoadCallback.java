/*
 * Holds the arguments of one step of BookReadRequest's content loading and, when invoked with a
 * chapter list, forwards them to one of two static helpers on BookReadRequest$loadContent$1$1. The
 * constructor that is chosen fixes both the type and the runtime class of target. The BookCatalog
 * constructor sets type 1, and the three-list constructor sets type 0, so the casts in invoke
 * always match what was stored.
 */
package com.teltavik.helper.client.request;

import com.teltavik.helper.client.bean.BookCatalog;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChapterLoadCallback implements Function1 {

    public final int type;

    public final BookReadRequest request;
    public final List firstList;
    public final List secondList;

    /**
     * Holds a List for type 0 and a BookCatalog for type 1; invoke casts it back according to the
     * type.
     */
    public final Object target;
    public final int index;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    /**
     * Always sets type 1, so invoke takes the default branch and casts target back to BookCatalog.
     */
    public ChapterLoadCallback(BookReadRequest bookReadRequest, BookCatalog bookCatalog, List list, int i, boolean z, boolean z2, boolean z3, List list2) {
        this.type = 1;
        this.request = bookReadRequest;
        this.target = bookCatalog;
        this.firstList = list;
        this.secondList = list2;
        this.index = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                BookReadRequest request = this.request;
                boolean z = this.firstFlag;
                boolean z2 = this.secondFlag;
                // Type 0 passes firstList, secondList and target, in that order, then the index,
                // the three flags and finally the list received by invoke.
                return BookReadRequest$loadContent$1$1.applyChapterCache(request, this.firstList, this.secondList, (List) this.target, this.index, z, z2, this.thirdFlag, list);
            default:
                List list2 = (List) obj;
                return BookReadRequest$loadContent$1$1.loadNextChapterStep(this.request, (BookCatalog) this.target, this.firstList, this.secondList, this.index, this.firstFlag, this.secondFlag, this.thirdFlag, list2);
        }
    }

    /**
     * Always sets type 0, so invoke casts target back to List.
     */
    public ChapterLoadCallback(BookReadRequest bookReadRequest, List list, List list2, List list3, int i, boolean z, boolean z2, boolean z3) {
        this.type = 0;
        this.request = bookReadRequest;
        this.firstList = list;
        this.secondList = list2;
        this.target = list3;
        this.index = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
    }
}
