/*
 * Gathers device details for interactors and HTML banners: OS version, brand and model from Build,
 * screen size and day/night mode from the resource configuration, and country codes from telephony
 * or locale. A DisplayManager listener, registered on the main looper during construction, pushes
 * each display's rotation into a StateFlow. That flow starts at ROTATION_0 and changes only after
 * a display reports a change.
 */
package org.cyridex.aiart.app.providers

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.Surface
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cyridex.aiart.html.banner.providers.IDeviceInfoHtmlBannerProvider
import org.cyridex.aiart.interactors.providers.IDeviceInfoInteractorsProvider
import org.cyridex.aiart.models.DayNightMode
import org.cyridex.aiart.models.DeviceInfo
import org.cyridex.aiart.models.DisplayRotation

class DeviceInfoProvider(
    private val context: Context
) : IDeviceInfoProvider, IDeviceInfoInteractorsProvider, IDeviceInfoHtmlBannerProvider {

    /**
     * Stays at ROTATION_0 until the first onDisplayChanged callback delivers a rotation.
     */
    private val _displayRotationUpdates: MutableStateFlow<DisplayRotation> =
        MutableStateFlow(DisplayRotation.ROTATION_0)

    override val displayRotationUpdates: StateFlow<DisplayRotation> =
        _displayRotationUpdates.asStateFlow()

    private val displayManager: DisplayManager =
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    /**
     * Only display changes update the flow; added and removed displays are ignored.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
        }

        override fun onDisplayChanged(displayId: Int) {
            // If the changed display id is not in the current display list, the callback does
            // nothing.
            displayManager.displays.firstOrNull { it.displayId == displayId }?.let { display ->
                display.rotation.toDomain()?.let {
                    _displayRotationUpdates.value = it
                }
            }
        }

        override fun onDisplayRemoved(displayId: Int) {
        }
    }

    /**
     * Captured once at construction; the screen size getters read this object, while isNightMode
     * and localeCountryCode read context.resources.configuration again on each access.
     */
    private val configuration: Configuration = context.resources.configuration

    init {
        // The main-looper Handler makes display callbacks, and so the flow updates, run on the
        // main thread.
        displayManager.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
    }

    override suspend fun getDeviceInfo(): DeviceInfo {
        return DeviceInfo(
            osVersion = osVersion,
            brand = brand,
            model = model,
        )
    }

    /**
     * Null when the device lacks the telephony feature, the service is unavailable, or the network
     * ISO is blank; otherwise uppercased, so "us" becomes "US".
     */
    override val cellularCountryCode: String?
        get() = context
            .takeIf {
                it.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            }
            ?.getSystemService(TelephonyManager::class.java)
            ?.networkCountryIso
            ?.takeIf { it.isNotBlank() }
            ?.uppercase()

    /**
     * Tries the app's first locale, then the system resources locale, then the JVM default,
     * skipping blank countries; if all are blank it falls back to Locale.US, giving "US".
     */
    override val localeCountryCode: String
        get() = (context.resources.configuration
            .locales[0].country
            ?.takeIf { it.isNotBlank() }
            ?: Resources.getSystem().configuration
                .locales[0].country
                ?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country
                ?.takeIf { it.isNotBlank() }
            ?: Locale.US.country).uppercase()

    override val screenWidthDp: Int
        get() = configuration.screenWidthDp

    override val screenHeightDp: Int
        get() = configuration.screenHeightDp

    override val dayNightMode: DayNightMode
        get() = if (isNightMode(context)) {
            DayNightMode.NIGHT
        } else {
            DayNightMode.DAY
        }

    private val osVersion: String
        get() = Build.VERSION.RELEASE

    private val brand: String
        get() = Build.BRAND

    private val model: String
        get() = Build.MODEL

    /**
     * Any value other than the four Surface constants maps to ROTATION_0.
     */
    private fun Int.toDomain(): DisplayRotation? {
        return when (this) {
            Surface.ROTATION_0 -> DisplayRotation.ROTATION_0
            Surface.ROTATION_90 -> DisplayRotation.ROTATION_90
            Surface.ROTATION_180 -> DisplayRotation.ROTATION_180
            Surface.ROTATION_270 -> DisplayRotation.ROTATION_270
            else -> DisplayRotation.ROTATION_0
        }
    }

    private fun isNightMode(context: Context): Boolean {
        // Masking keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and an undefined value
        // both count as day.
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        const val MIN_OPENGL_VERSION = 3.0
    }
}
