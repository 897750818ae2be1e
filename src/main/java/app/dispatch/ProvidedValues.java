/*
 * Immutable triple of a builder, a supplied value and a flag that ProvidableValueBuilder.provides
 * sets to true.
 */
package app.dispatch;

public final class ProvidedValues {
    public final ProvidableValueBuilder builder;
    public final boolean explicit;
    public final Object value;

    public ProvidedValues(ProvidableValueBuilder builder, Object value, boolean explicit) {
        this.builder = builder;
        this.value = value;
        this.explicit = explicit;
    }
}
