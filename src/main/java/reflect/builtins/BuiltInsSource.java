/*
 * Exposes the BuiltInsHolder singleton as an interface constant for implementers.
 */
package reflect.builtins;

public interface BuiltInsSource {
    public static final BuiltInsHolder defaultInstance = BuiltInsHolder.instance;
}
