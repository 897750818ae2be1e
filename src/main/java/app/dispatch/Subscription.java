/*
 * A dispose callback plus a subscribe method taking a two-argument function.
 */
package app.dispatch;

import kotlin.jvm.functions.Function2;

public interface Subscription {
    void dispose();

    void subscribe(Function2 block);
}
