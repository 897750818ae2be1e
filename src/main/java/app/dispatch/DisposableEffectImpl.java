/*
 * Effect handler that runs a function on entry and disposes the handle it returned when forgotten.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

public final class DisposableEffectImpl implements EffectHandler {
   public MeasurePolicy handle;
   public final Function1 effect;

   public DisposableEffectImpl(Function1 effect) {
      this.effect = effect;
   }

   @Override
   public final void onEnter() {
      // The same shared effectScope is passed on every entry; the returned MeasurePolicy is kept
      // until onForget.
      EffectScope scope = Composables.effectScope;
      MeasurePolicy handle = (MeasurePolicy)this.effect.invoke(scope);
      this.handle = handle;
   }

   @Override
   public final void onExit() {
   }

   @Override
   public final void onForget() {
      MeasurePolicy handle = this.handle;
      if(handle != null) {
         handle.dispose();
      }

      // Clearing the field makes a second onForget a no-op instead of a second dispose.
      this.handle = null;
   }
}
