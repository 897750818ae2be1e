/*
 * Continuation object for LazyLayoutState.scroll. On resumption it stores the result, sets the
 * sign bit of label, and calls scroll again with null arguments and itself, so scroll can pick up
 * the state held in these fields.
 */
package ui.lazy;

import continuations.ContinuationImpl;

import coroutines.Continuation2;

import kotlin.jvm.functions.Function2;

import mutation.MutatePriority;

public final class SuspendingInvoker extends ContinuationImpl {
    public final /* synthetic */ LazyLayoutState this$0;
    public LazyLayoutState lazyState;
    public Function2 block;
    public int label;
    public Object result;
    public MutatePriority state;

    public SuspendingInvoker(LazyLayoutState lazyLayoutState, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = lazyLayoutState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.scroll(null, null, this);
    }
}
