/*
 * Holds a singleton and a lazily built value whose initializer is BuiltInsFactory.INSTANCE.
 */
package reflect.builtins;

import lazy.Lazy;
import lazy.LazyKt;
import lazy.LazyThreadSafetyMode;

public final class BuiltInsHolder {
    public static final BuiltInsHolder instance = new BuiltInsHolder();
    /**
     * PUBLICATION mode lets concurrent threads each run the initializer, but only the first
     * published result is kept.
     */
    public static final Lazy descriptorLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, BuiltInsFactory.INSTANCE);
}
