/*
 * An immutable collection of exactly one non-null element: size, membership, hash, copying and
 * text all come straight from that one field.
 */
package immutable.collections;

public final class SingletonImmutableList extends ImmutableCollection {
    public final transient Object element;

    public SingletonImmutableList(Object element) {
        // Rejecting null here lets every method below call element methods with no check.
        if (element == null) {
            throw new NullPointerException();
        }
        this.element = element;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public UnmodifiableIterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public boolean contains(Object target) {
        // For a null target the answer is whatever element.equals(null) returns.
        return this.element.equals(target); 
	}

    @Override
    public int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public int copyIntoArray(Object[] dst) {
        // dst needs at least one slot, and only index 0 is written.
        dst[0] = this.element;
        return 1;
    }

    @Override
    public String toString() {
        String elementToString = this.element.toString();
        // The capacity is the text length plus 2 for the brackets, so "ab" gives 4 and builds
        // "[ab]".
        return (new StringBuilder(String.valueOf(elementToString).length() + 2)).append('[').append(elementToString).append(']').toString();
    }
}
