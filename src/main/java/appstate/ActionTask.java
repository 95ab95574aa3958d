/*
 * Runs one of several UI actions, chosen by kind, on a target with an argument. Kind 1 opens the
 * reader at a catalog entry's chapter for a BookDescActivity. Kind 2 removes one recent item
 * through the history view model. Kind 3 starts MeDelAccountUI and then sets a MutableState to
 * false. Any other kind except 0 sets the input text of a NickPrefSaveActivity.
 */
package appstate;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;

import com.teltavik.helper.client.bean.BookCatalog;
import com.teltavik.helper.client.bean.RecentItem;
import com.teltavik.helper.client.request.BookRecentRequest;
import com.teltavik.helper.component.BookDescActivity;
import com.teltavik.helper.component.BookLibraryActivity;
import com.teltavik.helper.component.MeAppActivity;
import com.teltavik.helper.component.MeDelAccountUI;
import com.teltavik.helper.component.NickPrefSaveActivity;
import com.teltavik.helper.component.ReadAppActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.BookRecentCallback2;

import app.measurement.tasks.JsonKeyEncoder;
import app.measurement.tasks.ShareHelper;


public final class ActionTask implements Function0 {

    /**
     * The activity the action runs on; its type depends on kind.
     */
    public final Object target;

    /**
     * The payload for each kind: BookCatalog, RecentItem, MutableState or String.
     */
    public final Object arg;
    public final int kind;

    public ActionTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        Object arg = this.arg;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 ran kotlinx.serialization's serializer-cache compute, internal to the served library.
                throw new UnsupportedOperationException("library-internal lambda " + this.kind);
            case 1:
                BookDescActivity bookDescActivity = (BookDescActivity) target;
                // The book id comes from the activity and the chapter from the catalog entry, with
                // true as the last flag.
                ShareHelper.startReadActivity(bookDescActivity, bookDescActivity.getBookId(), ((BookCatalog) arg).getChapter(), true);
                return Unit.INSTANCE;
            case 2:
                RecentItem recentItem = (RecentItem) arg;
                BookLibraryActivity bookLibraryActivity = (BookLibraryActivity) target;
                bookLibraryActivity.getClass();
                // A one-item list lets the batch removal API remove a single entry, and the same
                // list goes to the callback.
                ArrayList<RecentItem> arrayList = new ArrayList<>();
                arrayList.add(recentItem);
                ((BookRecentRequest) bookLibraryActivity.getHistoryViewModel().getValue()).removeBookHistory(arrayList, new BookRecentCallback2(bookLibraryActivity, arrayList));
                return Unit.INSTANCE;
            case 3:
                // The screen is started before the flag is cleared.
                MeDelAccountUI.Companion.start((MeAppActivity) target);
                ((MutableState) arg).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Every kind above 3 ends here and expects a String argument; any other type
                // throws ClassCastException.
                String str = (String) arg;
                NickPrefSaveActivity nickPrefSaveActivity = (NickPrefSaveActivity) target;
                nickPrefSaveActivity.setInputText(str);
                return Unit.INSTANCE;
        }
    }
}
