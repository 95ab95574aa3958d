/*
 * Clears a MutableState flag and then asks a view model to remove items from a
 * BookLibraryActivity, as a Kotlin Function0 run on demand. The size field picks the list: 1
 * removes every recent-history item through BookRecentRequest, and any other value removes every
 * library book through BookLibraryRequest. A matching callback that holds the activity receives
 * each result. The only constructor fixes kind at 1, so invoke always takes the default branch.
 */
package appstate;

import androidx.compose.runtime.MutableState;

import com.teltavik.helper.client.request.BookLibraryRequest;
import com.teltavik.helper.client.request.BookRecentRequest;
import com.teltavik.helper.component.BookLibraryActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.BookLibraryClearCallback;
import app.ui.BookRecentCallback;



public final class DeferredAction implements Function0 {

    /**
     * The BookLibraryActivity whose items are removed and which is handed to the result callback.
     */
    public final Object target;

    /**
     * The MutableState that invoke sets to false before sending any request.
     */
    public final Object value;

    /**
     * Used as a selector, not a length: 1 means recent history, anything else means the library
     * list.
     */
    public final int size;
    public final int kind;

    // Kind 0 (its constructor took an enum type descriptor) built kotlinx.serialization's enum entry
    // descriptors, internal to the served library; nothing in the app builds it.

    public DeferredAction(int size, MutableState mutableState, BookLibraryActivity bookLibraryActivity) {
        this.kind = 1;
        this.value = mutableState;
        this.size = size;
        this.target = bookLibraryActivity;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        int size = this.size;
        Object value = this.value;
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("library-internal lambda " + this.kind);
            default:
                MutableState mutableState = (MutableState) value;
                // The flag is cleared first, so it is already false even if the removal call below
                // throws.
                mutableState.setValue(Boolean.FALSE);
                BookLibraryActivity bookLibraryActivity = (BookLibraryActivity) target;
                if (size == 1) {
                    int stability = BookLibraryActivity.STABILITY_PARAMETERS;
                    bookLibraryActivity.getClass();
                    // A new ArrayList holds the current recent items, so the request gets a list
                    // of its own rather than the one getRecentItems returns.
                    ArrayList arrayList = new ArrayList();
                    arrayList.addAll(bookLibraryActivity.getRecentItems());
                    ((BookRecentRequest) bookLibraryActivity.recentViewModel.getValue()).removeBookHistory(arrayList, new BookRecentCallback(bookLibraryActivity));
                } else {
                    int stability = BookLibraryActivity.STABILITY_PARAMETERS;
                    bookLibraryActivity.getClass();
                    // Same snapshot step as above, for the library books.
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.addAll(bookLibraryActivity.getBookItems());
                    ((BookLibraryRequest) bookLibraryActivity.libraryViewModel.getValue()).removeBookLibrary(arrayList2, new BookLibraryClearCallback(bookLibraryActivity));
                }
                // Function0 must return a value, so the Unit singleton is returned once the
                // request has been sent.
                return Unit.INSTANCE;
        }
    }
}
