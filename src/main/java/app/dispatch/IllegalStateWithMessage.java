/*
 * IllegalStateException whose message is kept in its own field and returned from getMessage.
 */
package app.dispatch;

public final class IllegalStateWithMessage extends IllegalStateException {
   public final String message;

   public IllegalStateWithMessage(String message) {
      this.message = message;
   }

   @Override
   public final String getMessage() {
      return this.message;
   }
}
