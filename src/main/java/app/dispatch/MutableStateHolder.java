/*
 * Writable CompositionLocal with component1 and component2 accessors for destructuring.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

public interface MutableStateHolder extends CompositionLocal {

    Object component1();

    Function1 component2();

    void setValue(Object value);
}
