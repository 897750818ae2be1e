/*
 * Holds one shared ContextKey, built once with argument 4.
 */
package app.dispatch;

public final class ComposerDefaults {
    public static final ContextKey emptyKey = new ContextKey(4);
}
