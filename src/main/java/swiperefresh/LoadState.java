/*
 * The three pull-up load states, with their entries list built once.
 */
package swiperefresh;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    PullUpToLoad,
    ReleaseToLoad,
    Loading;

    /**
     * Built from values() once, when the class is initialized.
     */
    private static final EnumEntries<LoadState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoadState> getEntries() {
        return ENTRIES;
    }
}
