/*
 * The four placement styles for swipe content, with their entries list built once.
 */
package swiperefresh;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwipeStyle {
    Translate,
    FixedContent,
    FixedBehind,
    FixedFront;

    /**
     * Built from values() once, when the class is initialized.
     */
    private static final EnumEntries<SwipeStyle> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SwipeStyle> getEntries() {
        return ENTRIES;
    }
}
