/*
 * Reads device facts from Android system services and Build constants, and publishes display
 * rotation changes as a state flow. At construction, a display listener is registered on the main
 * looper. Each change event converts a Surface rotation into DisplayRotation and writes it to the
 * private MutableStateFlow, which callers see only as a read-only StateFlow. The other public
 * members are getters that recompute on every read: country codes from telephony and locale
 * configuration, a day/night mode that depends on API level, and a DeviceInfo built from Build
 * fields.
 */
package org.cyridex.aiart.app.data.datasources

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.Surface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cyridex.aiart.app.data.model.DayNightMode
import org.cyridex.aiart.app.data.model.DeviceInfo
import org.cyridex.aiart.app.data.model.DisplayRotation
import org.cyridex.aiart.app.view.util.extensions.isNightMode
import java.util.Locale

class DeviceInfoLocalDataSource(
    private val context: Context,
) : IDeviceInfoLocalDataSource {

    // region Properties & Initialization

    private val _displayRotationUpdates: MutableStateFlow<DisplayRotation> = MutableStateFlow(
        DisplayRotation.ROTATION_0,
    )
    /**
     * Holds ROTATION_0 until the first display change arrives, so the value may not match the real
     * rotation before then. A change on any display overwrites it, not only the default display.
     */
    override val displayRotationUpdates: StateFlow<DisplayRotation> =
        _displayRotationUpdates.asStateFlow()

    private val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    /**
     * The added and removed callbacks are ignored, so only rotation changes feed the flow.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit

        override fun onDisplayChanged(displayId: Int) {
            // Looks the id up among the currently known displays. If that display has disappeared,
            // find returns null and the previous value stays.
            val display = displayManager.displays.find { it.displayId == displayId }
            if (display != null) {
                val newRotation = display.rotation
                _displayRotationUpdates.value = newRotation.toDomain()
            }
        }
    }

    init {
        // Passing the main looper's Handler delivers the callbacks on the main thread.
        displayManager.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
    }

    // endregion

    // region Private v

    // Build

    private val brand: String
        get() = Build.BRAND

    private val model: String
        get() = Build.MODEL

    private val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Any value outside the four Surface constants falls back to ROTATION_0 rather than failing.
     */
    private fun Int.toDomain(): DisplayRotation {
        return when (this) {
            Surface.ROTATION_0 -> DisplayRotation.ROTATION_0
            Surface.ROTATION_90 -> DisplayRotation.ROTATION_90
            Surface.ROTATION_180 -> DisplayRotation.ROTATION_180
            Surface.ROTATION_270 -> DisplayRotation.ROTATION_270
            else -> DisplayRotation.ROTATION_0
        }
    }

    // endregion

    // region Public v

    // CellularCountryCode

    override val cellularCountryCode: String?
        get() {
            val hasTelephonySystemFeature = context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            // Without the telephony feature, this returns null before the TelephonyManager is ever
            // requested.
            if (!hasTelephonySystemFeature) {
                return null
            }

            // A missing service, a null ISO code or a blank one gives null. Otherwise the code is
            // upper-cased, so "us" becomes "US".
            return context.getSystemService(TelephonyManager::class.java)
                ?.networkCountryIso
                ?.takeUnless(String::isBlank)
                ?.uppercase()
        }

    // DayNightMode

    override val dayNightMode: DayNightMode
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This branch runs only on Q and later. Older versions report UNSUPPORTED whatever the
            // current night setting is.
            if (context.isNightMode) {
                DayNightMode.NIGHT
            } else {
                DayNightMode.DAY
            }
        } else {
            DayNightMode.UNSUPPORTED
        }

    // DeviceInfo

    override suspend fun getDeviceInfo(): DeviceInfo {
        // Reads the Build fields at call time. Nothing in this function actually suspends.
        return DeviceInfo(
            osVersion = osVersion,
            brand = brand,
            model = model,
        )
    }

    // LocaleCountryCode

    override val localeCountryCode: String
        get() = (
            context.resources.configuration.locales[0].country
                .takeUnless { it.isNullOrBlank() }
                ?: Resources.getSystem().configuration.locales[0].country
                    .takeUnless { it.isNullOrBlank() }
                ?: Locale.getDefault().country
                    .takeUnless { it.isNullOrBlank() }
                ?: Locale.US.country
            ).uppercase()

    // endregion

    // region Public Properties & Initialization

    companion object {
        const val MIN_OPENGL_VERSION = 3.0
    }

    // endregion
}
