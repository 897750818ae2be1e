/*
 * Records the main looper thread's id once at class load, falling back to -1 when the lookup
 * throws.
 */
package app.dispatch;

import android.os.Looper;

import kotlin.LazyKt;

public abstract class MainThreadInfo {

    public static final int unused = 0;
    public static final long mainThreadId;

    static {
        // The lazy holder is not kept and its value is never requested, so Cleanable.instance is
        // not invoked here.
        LazyKt.lazy(Cleanable.instance);
        long threadId = -1L;
        try {
            threadId = Looper.getMainLooper().getThread().getId();
        } catch(Exception e) {
        }
        mainThreadId = threadId;
    }
}
