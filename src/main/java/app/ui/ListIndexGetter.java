/*
 * Takes a boxed index, unboxes it, reads that position of the stored list and always returns null,
 * discarding the element it read.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexGetter implements Function1 {
    public final int kind;
    public final List list;

    public ListIndexGetter(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object index) {
        // Every kind, from 0 to 9 and any other value, runs the same unboxing, so kind has no
        // effect on the outcome. An argument that is not a Number fails here with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((Number) index).intValue();
                break;
            case 1:
                ((Number) index).intValue();
                break;
            case 2:
                ((Number) index).intValue();
                break;
            case 3:
                ((Number) index).intValue();
                break;
            case 4:
                ((Number) index).intValue();
                break;
            case 5:
                ((Number) index).intValue();
                break;
            case 6:
                ((Number) index).intValue();
                break;
            case 7:
                ((Number) index).intValue();
                break;
            case 8:
                ((Number) index).intValue();
                break;
            case 9:
                ((Number) index).intValue();
                break;
            default:
                ((Number) index).intValue();
                break;
        }

        // An index outside the list's range makes this call throw instead of returning null. For
        // example, index 3 on a three-element list throws.
        this.list.get(((Number) index).intValue());
        return null;
    }

}
