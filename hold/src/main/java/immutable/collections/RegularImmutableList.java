/*
 * Holds a fixed element array plus a separate open-addressed hash table used only for membership.
 * elements serves size, copying and iteration, while table and mask serve contains, and hashCode
 * returns the value given at construction without computing it. The shared EMPTY instance uses one
 * zero-length array for both roles.
 */
package immutable.collections;

public final class RegularImmutableList extends ImmutableCollection {
    public static final Object EMPTY_ELEMENTS[] = new Object[0];
    public static final  RegularImmutableList EMPTY = new RegularImmutableList(EMPTY_ELEMENTS,
        0, EMPTY_ELEMENTS, 0, 0);

    public final transient Object elements[];
    public final transient int hashCode;
    public final transient Object table[];
    public final transient int mask;
    public final transient int size;
    
    /**
     * Nothing is checked or copied here. mask must stay below table.length so every masked slot is
     * in bounds, and elements must hold at least size entries.
     */
    public RegularImmutableList(Object elements[], int hashCode, Object table[], int mask,
        int size) {
            this.elements = elements;
            this.hashCode = hashCode;
            this.table = table;
            this.mask = mask;
            this.size = size;
    }

    @Override
    public int copyIntoArray(Object dst[]) { 
        // dst must have room for size slots from index 0, and the return value tells the caller
        // how many were written.
        System.arraycopy(elements, 0, dst, 0, size);
        return size;
    }
    
    @Override
    public boolean contains(Object target) {
        // A null target or an empty table answers false without hashing, which also covers EMPTY.
        if (target != null && this.table.length != 0) {
            // The start slot is target.hashCode() run through d.p, and it is masked at the top of
            // each pass.
            int i = com.bumptech.glide.d.p(target.hashCode());
            // linear probing, wrapping around the table
            while(true){
                i &= mask;
                Object line = this.table[i];
                // An empty slot ends the search. This relies on every stored element being
                // reachable from its start slot with no null in between.
                if(line == null){
                    return false;
                }else if(line.equals(target)){
                    return true;
                }
                // The next pass masks again, which wraps the probe: with mask 7, slot 7 moves to 8
                // & 7 = 0.
                i++;
            }
        }
        return false;
    }
    
    @Override
    public Object[] internalArray() {
        return elements;
    }
    
    @Override
    public int internalArrayStart() {
        return 0;
    }
    
    @Override
    public int internalArrayEnd() {
        return size;
    }

    @Override
    public UnmodifiableIterator iterator() {
        return this.asList().listIterator(0);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public ImmutableList asImmutableList() {
        // Only the first size entries of elements are handed on, so any spare capacity in the
        // array is left out.
        return ImmutableList.ofArray(size, this.elements);
    }

    @Override
    public int size() {
        return size;
    }
}
