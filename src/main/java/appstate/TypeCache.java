/*
 * Holds one ConcurrentHashMap, empty when created, for lookups shared across threads.
 */
package appstate;

import java.util.concurrent.ConcurrentHashMap;

public final class TypeCache {
    public final ConcurrentHashMap cache;

    public TypeCache() {
        this.cache = new ConcurrentHashMap();
    }
}
