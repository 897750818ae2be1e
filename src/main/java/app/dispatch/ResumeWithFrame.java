/*
 * Continuation that resumes FrameClockImpl.withFrame: it stores the delivered result, sets the
 * label's sign bit and calls withFrame again with a null block and itself.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ResumeWithFrame extends ContinuationImpl {
   public Function1 block;
   public FrameClockImpl owner;
   public Object result;
   public int label;
   public final FrameClockImpl outer;

   public ResumeWithFrame(FrameClockImpl outer, Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE is OR-ed in, so the lower label bits are kept.
      this.label |= -2147483648;
      FrameClockImpl outer = this.outer;
      return outer.withFrame((Function1)null, this);
   }
}
