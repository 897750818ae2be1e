/*
 * Supplies a value that the initializer computes on the first getValue and that is reused after
 * that.
 */
package app.dispatch;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyValueState implements CompositionLocal {
   public final Lazy lazyValue;

   public LazyValueState(Function0 initializer) {
      // LazyKt.lazy initializes under synchronization, so only one thread runs the initializer at
      // a time and a successful result is cached.
      Lazy lazyValue = LazyKt.lazy(initializer);
      this.lazyValue = lazyValue;
   }

   @Override
   public final Object getValue() {
      return this.lazyValue.getValue();
   }
}
