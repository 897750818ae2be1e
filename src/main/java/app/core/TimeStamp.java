/*
 * Immutable holder for one millisecond count set at construction.
 */
package app.core;

public final class TimeStamp {
   public final long millis;

   public TimeStamp(long millis) {
      this.millis = millis;
   }
}
