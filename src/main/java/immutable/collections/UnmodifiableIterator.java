/*
 * A base class for iterators that forbid removal: remove always throws, and because it is final,
 * no subclass can allow it.
 */
package immutable.collections;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
