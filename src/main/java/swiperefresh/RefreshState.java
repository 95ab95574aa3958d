/*
 * The three pull-down refresh states, with their entries list built once.
 */
package swiperefresh;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RefreshState {
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing;

    /**
     * Built from values() once, when the class is initialized.
     */
    private static final EnumEntries<RefreshState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RefreshState> getEntries() {
        return ENTRIES;
    }
}
