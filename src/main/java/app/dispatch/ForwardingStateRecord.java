/*
 * Wraps another MutableStateHolder, forwarding every value and component call to it unchanged, and
 * adds a fixed CoroutineContext so the same object can also serve as a CoroutineScope.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ForwardingStateRecord implements MutableStateHolder, CoroutineScope {
    public final CoroutineContext context;
    public final MutableStateHolder delegate;

    public ForwardingStateRecord(MutableStateHolder delegate, CoroutineContext context) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final Object component1() {
        return this.delegate.component1();
    }

    @Override
    public final Function1 component2() {
        return this.delegate.component2();
    }

    /**
     * Returns the context given at construction; the field is final, so it never changes.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final void setValue(Object value) {
        this.delegate.setValue(value);
    }
}
