/*
 * Exposes a ReadOnlyList delegate through iteration and an emptiness test. The delegate must be
 * set first, or both calls throw NullPointerException.
 */
package types.model;

import java.util.Iterator;

import markers.LineSequence;

public abstract class ListWrapper implements Iterable, LineSequence {
    public ReadOnlyList delegate;

    @Override
    public final Iterator iterator() {
        return this.delegate.iterator();
    }

    public final boolean isEmpty() {
        return this.delegate.size() == 0;
    }
}
