/*
 * Three lifecycle callbacks that the effect handlers in this package implement.
 */
package app.dispatch;

public interface EffectHandler {
   void onEnter();

   void onExit();

   void onForget();
}
