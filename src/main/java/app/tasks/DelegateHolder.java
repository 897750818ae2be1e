/*
 * Wraps one Delegate in a final field fixed at construction.
 */
package app.tasks;

public final class DelegateHolder {
    public final Delegate delegate;

    public DelegateHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
