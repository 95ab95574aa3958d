/*
 * Maps each SwipeStyle ordinal to a case number for switch statements: FixedContent 1, Translate
 * 2, FixedBehind 3, FixedFront 4. Any slot not set stays 0.
 */
package swiperefresh;

public abstract class SwipeStyleMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's current constant count, so every ordinal has a slot.
        int[] mapping = new int[SwipeStyle.values().length];
        try {
            // Each store is wrapped on its own, so a missing constant leaves its slot at 0 and
            // class initialization still completes.
            mapping[SwipeStyle.FixedContent.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SwipeStyle.Translate.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SwipeStyle.FixedBehind.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SwipeStyle.FixedFront.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
