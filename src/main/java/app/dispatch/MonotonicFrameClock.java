/*
 * Coroutine context element for frame callbacks; its key is ContextKey.frameClockKey, so a context
 * finds an implementer under that key.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface MonotonicFrameClock extends CoroutineContext.Element {

    public static final int KEY_VALUE = 0;

    Object withFrame(Function1 block, Continuation continuation);

    @Override
    default CoroutineContext.Key getKey() {
        return ContextKey.frameClockKey;
    }
}
