/*
 * Static one-line wrappers over platform window-insets animation and process exit-reason APIs,
 * each forwarding its arguments unchanged.
 */
package compat.insets;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class InsetsCompat {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void doNothing() {
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and maxNum 0 ask for every exit record of the caller's own
        // packages, with no filtering by process or count.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
