/*
 * Resolves provided values under a given StatePolicy, updating an existing mutable state in place
 * where it can instead of building a new one.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;

public final class ProvidedValueModifier extends ProvidableValueBuilder {
   public final StatePolicy compositionLocal;

   public ProvidedValueModifier(StatePolicy compositionLocal, Function0 defaultFactory) {
      super(defaultFactory);
      this.compositionLocal = compositionLocal;
   }

   @Override
   public final CompositionLocal resolve(Object value, CompositionLocal previous) {
      CompositionLocal result;
      // Example: a previous MutableStateHolder receives value through setValue and is itself
      // returned; a null or read-only previous leads to a new state from Composables.createState
      // with the stored policy.
      if(previous != null && previous instanceof MutableStateHolder) {
         ((MutableStateHolder)previous).setValue(value);
         result = previous;
      } else {
         result = Composables.createState(value, this.compositionLocal);
      }

      return result;
   }
}
