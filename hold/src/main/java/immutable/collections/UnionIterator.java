/*
 * Iterates the union of a UnionSet's two sets: every element of first in first's order, then the
 * elements of second that first does not contain. hasNext computes one element ahead and caches it
 * in next, and state records whether a value is waiting. next() hands out the cached value and
 * resets state, so the following hasNext fetches again.
 */
package immutable.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class UnionIterator extends UnmodifiableIterator {
    public final Iterator firstIterator;
    public final Iterator secondIterator;
    public IteratorState state;
    public Object next;
    public final UnionSet sets;

    public UnionIterator(UnionSet sets) {
        this.sets = sets;
        this.state = IteratorState.NOT_READY;
        this.firstIterator = sets.first.iterator();
        this.secondIterator = sets.second.iterator();
    }

    @Override
    public boolean hasNext() {
        // FAILED survives only when an earlier computation threw partway. Later calls then throw
        // IllegalStateException instead of resuming from an unknown position.
        if (this.state == IteratorState.FAILED) {
            throw new IllegalStateException();
        }
        switch (this.state) {
        case DONE:
            return false;
        case READY:
            return true;
        default:
            // FAILED is set before touching the underlying iterators, so an exception from them or
            // from contains leaves that mark behind.
            this.state = IteratorState.FAILED;
            if(this.firstIterator.hasNext()){
                this.next = this.firstIterator.next();
            }else{
                // skip elements of the second set that the first set already holds
                while (true) {
                    if (!this.secondIterator.hasNext()) {
                        this.state = IteratorState.DONE;
                        this.next = null;
                        break;
                    }
                    Object object = this.secondIterator.next();
                    // Example: with first {a, b} and second {b, c}, the order is a, b, c, and b
                    // from second is dropped because first contains it.
                    if(!this.sets.first.contains(object)){
                        this.next = object;
                        break;
                    }
                }
            }
            // Only the DONE case returns false. Finding an element moves the state to READY, so
            // repeated hasNext calls return true without fetching again.
            if(this.state !=IteratorState.DONE){
                this.state = IteratorState.READY;
                return true;
            }
            return false;
        }
    }

    @Override
    public Object next() {
        if(!this.hasNext()){
            throw new NoSuchElementException();
        }
        // NOT_READY makes the next hasNext compute afresh, and clearing next drops the iterator's
        // reference to the returned object.
        this.state = IteratorState.NOT_READY;
        Object out = this.next;
        this.next = null;
        return out;
    }
}
