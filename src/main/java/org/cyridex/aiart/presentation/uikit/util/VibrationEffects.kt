/*
 * Plays short haptic patterns, and does nothing when the vibrator service is missing or the device
 * has no vibrator.
 */
package org.cyridex.aiart.presentation.uikit.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

@SuppressLint("NewApi")
object VibrationEffects {
    private inline fun withVibrator(context: Context, action: Vibrator.() -> Unit) {
        val vibrator = context.getSystemService(Vibrator::class.java)
        if (vibrator != null && vibrator.hasVibrator()) vibrator.action()
    }

    fun makeOneShot(context: Context) {
        withVibrator(context) {
            // A single 50 ms pulse at the device's default strength.
            vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    fun makeTwoShots(context: Context) {
        withVibrator(context) {
            // Timings in ms alternate wait and vibrate: start at once, buzz 50, pause 30, buzz 50;
            // repeat index -1 plays the pattern once.
            val timing = longArrayOf(0, 50, 30, 50)
            vibrate(VibrationEffect.createWaveform(timing, -1))
        }
    }
}
