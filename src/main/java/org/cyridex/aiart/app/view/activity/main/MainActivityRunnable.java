/*
 * Packs one of two deferred MainActivity actions into a Runnable, chosen by id: id 0 applies a
 * SystemBarsStyle to the activity, and any other id passes a LoadedState and a LottieAnimationView
 * to MainActivity.playSplashAnimation$lambda$8.
 */
package org.cyridex.aiart.app.view.activity.main;

import android.view.KeyEvent;

import com.airbnb.lottie.LottieAnimationView;

import org.cyridex.aiart.interactors.navigation.SystemBarsStyle;

import splash.LoadedState;

public final class MainActivityRunnable implements Runnable {

    public final int id;

    public final Object argument;

    public final KeyEvent.Callback callback;

    public MainActivityRunnable(Object obj, KeyEvent.Callback callback, int i) {
        this.id = i;
        this.argument = obj;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The casts depend on id: argument and callback must match the types of the chosen branch,
        // or run throws ClassCastException.
        switch (this.id) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.callback;
                MainActivity$setupData$1$1$1$1.applySystemBarsStyle$lambda$7$lambda$6$lambda$5((SystemBarsStyle) this.argument, mainActivity);
                break;
            default:
                MainActivity.playSplashAnimation$lambda$8((LoadedState) this.argument, (LottieAnimationView) this.callback);
                break;
        }
    }
}
