/*
 * Effect handler that releases its holder both on exit and on forget, and does nothing on entry.
 */
package app.dispatch;

public final class SavedStateEffect implements EffectHandler {
   public final Releasable holder;

   public SavedStateEffect(Releasable holder) {
      this.holder = holder;
   }

   @Override
   public final void onEnter() {
   }

   @Override
   public final void onExit() {
      this.holder.release();
   }

   @Override
   public final void onForget() {
      this.holder.release();
   }
}
