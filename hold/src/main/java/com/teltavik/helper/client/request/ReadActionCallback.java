/*
 * Defers one of three calls until invoke. Types 0 and 1 pass the stored position, BookCatalog and
 * Function1 to BookReadRequest.handleChapterDownloaded or handleChapterDownloadFailed. Type 2
 * passes stored Compose objects to ExposedDropdownMenu_androidKt.a. The generic receiver, argument
 * and extra fields change meaning with the type.
 */
package com.teltavik.helper.client.request;

import androidx.compose.material.ExposedDropdownMenu_androidKt;
import androidx.compose.material.WindowBoundsCalculator;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.node.Ref;

import com.teltavik.helper.client.bean.BookCatalog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReadActionCallback implements Function0 {

    public final int type;

    public final Object receiver;

    public final Object argument;

    /**
     * Always sets type 2, the only branch that reads these Compose objects back.
     */
    public ReadActionCallback(WindowBoundsCalculator windowBoundsCalculator, Ref ref, int i, MutableIntState mutableIntState) {
        this.type = 2;
        this.receiver = windowBoundsCalculator;
        this.argument = ref;
        this.position = i;
        this.extra = mutableIntState;
    }

    public final int position;

    public final Object extra;

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return BookReadRequest.handleChapterDownloaded((BookReadRequest) this.receiver, this.position, (BookCatalog) this.argument, (Function1) this.extra);
            case 1:
                return BookReadRequest.handleChapterDownloadFailed((BookReadRequest) this.receiver, this.position, (BookCatalog) this.argument, (Function1) this.extra);
            default:
                return ExposedDropdownMenu_androidKt.a((WindowBoundsCalculator) this.receiver, (Ref) this.argument, this.position, (MutableIntState) this.extra);
        }
    }

    /**
     * The type passed here must be 0 or 1. Any other value reaches the default branch, which casts
     * the BookReadRequest receiver to WindowBoundsCalculator and throws ClassCastException.
     */
    public ReadActionCallback(BookReadRequest bookReadRequest, int i, BookCatalog bookCatalog, Function1 function1, int type) {
        this.type = type;
        this.receiver = bookReadRequest;
        this.position = i;
        this.argument = bookCatalog;
        this.extra = function1;
    }
}
