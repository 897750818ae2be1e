/*
 * Maps boxed value access onto MutableIntState's int accessors; setValue truncates via intValue,
 * so 2.9 is stored as 2.
 */
package app.dispatch;

public interface IntState extends MutableStateHolder, CompositionLocal {
   @Override
   default Object getValue() {
      return ((MutableIntState)this).getIntValue();
   }

   @Override
   default void setValue(Object value) {
      int intValue = ((Number)value).intValue();
      ((MutableIntState)this).setIntValue(intValue);
   }
}
