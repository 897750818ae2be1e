/*
 * Maps boxed value access onto MutableLongState's long accessors; any Number is narrowed with
 * longValue, so 7.8 becomes 7.
 */
package app.dispatch;

public interface LongState extends MutableStateHolder, CompositionLocal {
   @Override
   default Object getValue() {
      return ((MutableLongState)this).getLongValue();
   }

   @Override
   default void setValue(Object value) {
      long longValue = ((Number)value).longValue();
      ((MutableLongState)this).setLongValue(longValue);
   }
}
