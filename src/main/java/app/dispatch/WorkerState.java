/*
 * Six worker lifecycle states, from ShutDown through PendingWork, in ordinal order.
 */
package app.dispatch;

public enum WorkerState {
   ShutDown,
   ShuttingDown,
   Inactive,
   InactivePendingWork,
   Idle,
   PendingWork;

   private WorkerState() {
   }
}
