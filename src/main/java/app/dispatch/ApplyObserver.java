/*
 * Three no-argument callbacks, onStart, onEnd and onChanged, for implementers to fill in.
 */
package app.dispatch;

public interface ApplyObserver {
   void onStart();

   void onEnd();

   void onChanged();
}
