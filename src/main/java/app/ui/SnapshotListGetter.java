/*
 * Takes a boxed index and reads that element of the stored SnapshotStateList, then discards it.
 */
package app.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public final class SnapshotListGetter implements Function1 {
    public final int kind;
    public final SnapshotStateList list;

    public SnapshotListGetter(SnapshotStateList snapshotStateList, int i) {
        this.kind = i;
        this.list = snapshotStateList;
    }

    @Override
    public final Object invoke(Object indexArg) {
        switch (kind) {
            default:
                int index = ((Number) indexArg).intValue();
                // The element is only read; every kind yields null
                this.list.get(index);
                return null;
        }
    }
}
