/*
 * Suspend predicate over a WorkerState that completes at once, with true only for ShutDown.
 */
package app.dispatch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShutDownCheck extends SuspendLambda implements Function2 {
    public Object state;

    public ShutDownCheck(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        // The state argument is copied into a new instance, so each invocation tests its own
        // value.
        ShutDownCheck check = new ShutDownCheck(2, completion);
        check.state = state;
        return check;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        return ((ShutDownCheck)this.create((WorkerState)state, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the state is examined.
        ResultKt.throwOnFailure(result);
        // ShuttingDown and every other state yield false; the enum constant is compared by
        // identity.
        return ((WorkerState)state == WorkerState.ShutDown ? true : false);
    }
}
