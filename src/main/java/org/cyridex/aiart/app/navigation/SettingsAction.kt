/*
 * Maps settings destinations to Android settings intent actions; AppDetails opens the app's
 * details page.
 */
package org.cyridex.aiart.app.navigation

import android.provider.Settings

sealed class SettingsAction(
    val intentAction: String,
) {
    object AppDetails : SettingsAction(intentAction = Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
}
