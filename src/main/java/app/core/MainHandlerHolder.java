/*
 * Keeps one lazily built, process-wide holder with a shared lock object; building it also binds a
 * HandlerCallback for that holder to a Handler on the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import app.handlers.HandlerCallback;

public final class MainHandlerHolder implements Tagged {

    public static MainHandlerHolder instance;

    public Object lock;

    public MainHandlerHolder(Object lock) {
        this.lock = lock;
    }

    public static MainHandlerHolder getInstance() {
        if (instance == null) {
            MainHandlerHolder holder = new MainHandlerHolder();
            holder.lock = new Object();

            // The Handler is created and given the callback, but no reference to it is stored
            // here.
            new Handler(Looper.getMainLooper(), new HandlerCallback(holder));
            instance = holder;
        }
        return instance;
    }

    public MainHandlerHolder() {
    }
}
