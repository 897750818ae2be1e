/*
 * Abstract indexed sequence: subclasses supply element access by index, replacement at an index
 * with an AttributeValue, size and iteration.
 */
package types.model;

import java.util.Iterator;

import markers.LineSequence;

import types.AttributeValue;

public abstract class ReadOnlyList implements Iterable, LineSequence {
    public abstract Object get(int i);

    public abstract void setAt(int i, AttributeValue attributeValue);

    public abstract int size();

    @Override
    public abstract Iterator iterator();
}
