/*
 * Lazily builds the request object a BookGroupActivity needs. Each invoke creates a new request
 * bound to the activity, of a type chosen by kind.
 */
package app.ui;

import com.teltavik.helper.client.request.BookGroupDetailRequest;
import com.teltavik.helper.client.request.BookGroupRequest;
import com.teltavik.helper.component.BookGroupActivity;

import kotlin.jvm.functions.Function0;

// Creates a BookGroupRequest (kind 0) or a BookGroupDetailRequest (other kinds) for the activity.
public final class BookGroupRequestFactory implements Function0 {
    public final int kind;
    public final BookGroupActivity activity;

    public BookGroupRequestFactory(BookGroupActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BookGroupActivity owner = activity;
        // Only kind 0 yields a BookGroupRequest. Any other kind value yields a
        // BookGroupDetailRequest.
        switch (kind) {
            case 0: {
                return new BookGroupRequest(owner);
            }
            default: {
                return new BookGroupDetailRequest(owner);
            }
        }
    }
}
