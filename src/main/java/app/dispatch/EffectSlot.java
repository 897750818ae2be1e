/*
 * Holds one mutable EffectHandler reference, null until assigned.
 */
package app.dispatch;

public final class EffectSlot {
   public EffectHandler handler;
}
