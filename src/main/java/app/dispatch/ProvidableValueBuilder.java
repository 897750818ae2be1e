/*
 * Base for providable values: holds a lazily computed default and wraps supplied values, leaving
 * subclasses to decide how a value becomes a CompositionLocal.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;

public abstract class ProvidableValueBuilder {
    public final LazyValueState defaultValue;

    public ProvidableValueBuilder(Function0 defaultFactory) {
        LazyValueState state = new LazyValueState(defaultFactory);
        this.defaultValue = state;
    }

    public abstract CompositionLocal resolve(Object value, CompositionLocal previous);

    public final ProvidedValues provides(Object value) {
        // provides always marks the pair as explicit.
        return new ProvidedValues(this, value, true);
    }
}
