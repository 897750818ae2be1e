/*
 * Plays short haptic patterns, a single pulse or a double pulse, and does nothing on devices
 * without a vibrator.
 */
package org.cyridex.aiart.app.view.util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

object VibrationEffects {

    fun makeOneShot(context: Context) = context.withVibrator {
        vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun makeTwoShots(context: Context) = context.withVibrator {
        val oneShotVibrationDurationMillis = 50L
        val pauseDurationMillis = 30L
        // Waveform timings alternate starting with off: a 0 ms delay, 50 ms on, 30 ms off, then 50
        // ms on, about 130 ms in all.
        vibrate(
            VibrationEffect.createWaveform(
                longArrayOf(
                    0,
                    oneShotVibrationDurationMillis,
                    pauseDurationMillis,
                    oneShotVibrationDurationMillis
                ),
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    private inline fun Context.withVibrator(action: Vibrator.() -> Unit) {
        val vibrator = getSystemService(Vibrator::class.java)
        // The action is skipped when there is no Vibrator service and when the hardware reports no
        // vibrator.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.action()
        }
    }
}
