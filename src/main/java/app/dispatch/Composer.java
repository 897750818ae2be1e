/*
 * Declares no members; implementing it adds only the type.
 */
package app.dispatch;

public interface Composer {
}
