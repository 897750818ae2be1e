/*
 * Raises or lowers the pendingCount field of one of two target types by exactly one, with kind
 * selecting which type the target is treated as.
 */
package app.dispatch;

import app.snapshots.PendingTracker;

public final class CounterHolder {
   public final int kind;
   public final Object target;

   public CounterHolder(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   /**
    * kind 0 treats target as ComposerImpl; any other kind treats it as PendingTracker, so a
    * mismatched target throws ClassCastException.
    */
   public final void decrement() {
      int kind = this.kind;
      switch(kind) {
      case 0:
         ComposerImpl composer = (ComposerImpl)this.target;
         int composerCount = composer.pendingCount;
         composer.pendingCount = composerCount - 1;
         break;
      // Example: kind 1 with a PendingTracker at count 3 leaves it at 2; there is no lower bound,
      // so counts can go negative.
      default:
         PendingTracker tracker = (PendingTracker)this.target;
         int trackerCount = tracker.pendingCount;
         tracker.pendingCount = trackerCount - 1;
         break;
      }
   }

   public final void increment() {
      int kind = this.kind;
      switch(kind) {
      case 0:
         ComposerImpl composer = (ComposerImpl)this.target;
         int composerCount = composer.pendingCount;
         composer.pendingCount = composerCount + 1;
         break;
      default:
         PendingTracker tracker = (PendingTracker)this.target;
         int trackerCount = tracker.pendingCount;
         tracker.pendingCount = trackerCount + 1;
         break;
      }
   }
}
