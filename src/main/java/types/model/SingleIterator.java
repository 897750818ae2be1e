/*
 * Iterator over exactly one element. hasMore starts true; the first next returns the element and
 * clears the flag, and any later next throws NoSuchElementException. For example, with kind 1 and
 * value "a", next returns "a" and hasNext then reports false. Removal is never supported.
 */
package types.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.LineSequence;

public final class SingleIterator implements Iterator, LineSequence {
    public final int kind;
    public final Object value;
    public boolean hasMore;

    public SingleIterator(Object obj, int i) {
        this.kind = i;
        this.value = obj;
        this.hasMore = true;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.hasMore;
            default:
                return this.hasMore;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (!this.hasMore) {
                    throw new NoSuchElementException();
                }
                this.hasMore = false;
                // Kind 0 treats value as a SingleElementList and yields its element; any other
                // kind yields value itself.
                return ((SingleElementList) this.value).element;
            default:
                if (!this.hasMore) {
                    throw new NoSuchElementException();
                }
                this.hasMore = false;
                return this.value;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }
}
