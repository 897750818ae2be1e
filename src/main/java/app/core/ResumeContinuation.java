/*
 * Resumes a suspended LoadedState.awaitResult call: it keeps the delivered result, marks the label
 * and re-enters awaitResult with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
   public LoadedState holder;
   public Object result;
   public int label;
   public final LoadedState outer;

   public ResumeContinuation(LoadedState outer, Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE is OR-ed in, so the sign bit is set and the lower label bits are kept.
      this.label |= -2147483648;
      return this.outer.awaitResult(this);
   }
}
