/*
 * Bridges boxed getValue and setValue to MutableFloatState's float accessors; implementers must
 * also be MutableFloatState or the casts throw.
 */
package app.dispatch;

public interface FloatState extends MutableStateHolder, CompositionLocal {
   @Override
   default Object getValue() {
      return ((MutableFloatState)this).getFloatValue();
   }

   @Override
   default void setValue(Object value) {
      // Any Number is accepted and narrowed, so an Integer 3 is stored as 3.0f.
      float floatValue = ((Number)value).floatValue();
      ((MutableFloatState)this).setFloatValue(floatValue);
   }
}
