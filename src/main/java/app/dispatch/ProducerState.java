/*
 * Pairs a function block with the continuation passed in, both fixed at construction.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ProducerState {
    public final Function1 block;
    public final Continuation scope;

    public ProducerState(Ka.m continuation, Function1 block) {
        this.block = block;
        this.scope = continuation;
    }
}
