/*
 * Takes a boxed index, reads that element of the captured list, and returns null.
 */
package app.ui;

public final class ListIndexLambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final java.util.List list;

    public ListIndexLambda(java.util.List list, int variant) {
        this.variant = variant;
        this.list = list;
    }

    // Reads the item at the index; the lambda itself always yields null
    @Override
    public final Object invoke(Object index) {
        int idx = ((Number) index).intValue();
        // Every variant does the same read, so the variant does not change the result; an index
        // outside the list throws.
        switch (this.variant) {
            case 0:
                list.get(idx);
                return null;
            case 1:
                list.get(idx);
                return null;
            default:
                list.get(idx);
                return null;
        }
    }
}
