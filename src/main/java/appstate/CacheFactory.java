/*
 * Returns a new, empty TypeCache on each call.
 */
package appstate;

import kotlin.jvm.functions.Function0;

public final class CacheFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new TypeCache();
    }
}
