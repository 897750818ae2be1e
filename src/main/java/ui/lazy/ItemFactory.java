/*
 * Bundles one interval's key function, which may be null, its content-type function and its
 * composable content factory. The first two are exposed through WorkConstants.
 */
package ui.lazy;

import composable.ComposableLambda;

import functions.Function4;

import kotlin.jvm.functions.Function1;

import layout.WorkConstants;

public final class ItemFactory implements WorkConstants {
    public final Function1 key;
    public final Function1 type;
    public final Function4 contentFactory;

    public ItemFactory(Function1 key, Function1 function1, ComposableLambda contentFactory) {
        this.key = key;
        this.type = function1;
        this.contentFactory = contentFactory;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.type;
    }
}
