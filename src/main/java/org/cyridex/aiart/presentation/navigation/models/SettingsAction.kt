/*
 * Pairs a settings screen with its intent action string; AppDetails uses the application-details
 * settings action.
 */
package org.cyridex.aiart.presentation.navigation.models

import android.provider.Settings

sealed class SettingsAction(val intentAction: String) {
    object AppDetails : SettingsAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
}
