/*
 * Collects lazy-list item intervals. The constructor runs the caller's block against this scope,
 * so every addItem and addItemAt call made inside it lands in items before construction returns.
 */
package ui.lazy;

import common.IntervalList;

import composable.ComposableLambda;

import functions.Function3;

import kotlin.jvm.functions.Function1;

public final class LazyScope extends androidx.compose.foundation.lazy.layout.a_2 implements ListScope {
    public final IntervalList items = new IntervalList((byte) 0, 2);

    public LazyScope(Function1 block) {
        block.invoke(this);
    }

    @Override
    public final IntervalList d() {
        return this.items;
    }

    /**
     * Adds an interval of length 1. A null key leaves the key function null, while the type is
     * always wrapped, even when it is null.
     */
    public final void addItem(Object str, Object type,
                              Function3 content) {
        ConstantLambda factory;
        if (str != null) {
            factory = new ConstantLambda(str, 0);
        } else {
            factory = null;
        }
        ItemFactory itemFactory = new ItemFactory(factory, new ConstantLambda(type, 1), new ComposableLambda(-1010194746, new ContentWrapper(content, 0), true));
        this.items.addInterval(1, itemFactory);
    }

    public final void addItemAt(int i, Function1 function1, Function1 function12,
                                ComposableLambda content) {
        ItemFactory itemFactory = new ItemFactory(function1, function12, content);
        this.items.addInterval(i, itemFactory);
    }
}
