/*
 * Suspend lambda that, when run, returns the Choreographer of the thread it executes on, without
 * suspending.
 */
package app.dispatch;

import android.view.Choreographer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChoreographerFrameCoroutine extends SuspendLambda implements Function2 {
   public ChoreographerFrameCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new ChoreographerFrameCoroutine(2, completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh instance per call, so no state carries over between runs, then runs its
      // body with Unit.
      return ((ChoreographerFrameCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the incoming result holds a failure; otherwise the body completes at once.
      ResultKt.throwOnFailure(result);
      // Choreographer.getInstance is per thread and throws if the running thread has no Looper.
      Choreographer choreographer = Choreographer.getInstance();
      return choreographer;
   }
}
