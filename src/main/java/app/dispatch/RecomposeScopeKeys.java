/*
 * Holds two Marker instances, each built with argument 18, as shared constants.
 */
package app.dispatch;

import app.symbols.Marker;

public abstract class RecomposeScopeKeys {

    public static final Marker scopeKeyA = new Marker(18);
    public static final Marker scopeKeyB = new Marker(18);
}
