/*
 * Effect handler holding one job field: entry cancels any previous job and stores a new result of
 * Ka.J_2.x over the block, while exit or forget pass a fresh ScopeExitException to the job and
 * clear the field.
 */
package app.dispatch;

import java.util.concurrent.CancellationException;

import app.ui.ScopeExitException;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class LaunchedEffectImpl implements EffectHandler {
   public final Function2 block;
   public Ka.L0_2 job;
   public final Pa.e_2 scope;

   public LaunchedEffectImpl(CoroutineContext context, Function2 block) {
      this.block = block;
      // The scope is built once per instance, so every job made on entry is given the same scope.
      Pa.e_2 scope = Ka.J_2.b(context);
      this.scope = scope;
   }

   @Override
   public final void onEnter() {
      Ka.D0_2 job = this.job;
      // A job still present on entry is cancelled with a CancellationException that has a message
      // and no cause, before the replacement is stored.
      if(job != null) {
         StringBuilder message = new StringBuilder();
         message.append("Old job was still running!");
         CancellationException exception = new CancellationException(message.toString());
         exception.initCause((Throwable)null);
         job.cancel(exception);
      }

      Function2 block = this.block;
      Ka.L0_2 launched = Ka.J_2.x(this.scope, null, null, block, 3);
      this.job = launched;
   }

   @Override
   public final void onExit() {
      Ka.D0_2 job = this.job;
      if(job != null) {
         ScopeExitException cause = new ScopeExitException();
         job.z(cause);
      }

      // Cleared even when no job existed, so a later onEnter has nothing to cancel.
      this.job = null;
   }

   @Override
   public final void onForget() {
      Ka.D0_2 job = this.job;
      if(job != null) {
         ScopeExitException cause = new ScopeExitException();
         job.z(cause);
      }

      this.job = null;
   }
}
