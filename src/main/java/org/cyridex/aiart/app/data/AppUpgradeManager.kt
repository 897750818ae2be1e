package org.cyridex.aiart.app.data

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.app.view.util.AppVersion

class AppUpgradeManager(
    private val application: Application,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource
): IAppUpgradeManager {

    companion object {

        val VERSION_UNKNOWN = AppVersion(0)

        /**
         * Switch to [AppVersion] beginning from this app version
         */
        val VERSION_START = AppVersion(1)
    }

    /**
     * SupervisorJob keeps one failed upgrade check from cancelling later launches in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /* List of versions when some actions should be performed on app upgrade */
    private val firstMainScreenLaunchVersion = AppVersion(1, 0, 0, 0)
    private val onboardingVersion = AppVersion(1, 1, 1, 0)

    /**
     * Read once on first access; parsed from versionName, not versionCode.
     */
    override val appVersion: AppVersion by lazy {
        val packageInfo = application.packageManager
            .getPackageInfo(application.packageName, /* flags= */ 0)

        AppVersion(packageInfo.versionName!!)
    }

    /**
     * Stays VERSION_UNKNOWN until checkUpgrade has read the stored value, so early readers see
     * zero.
     */
    private val _previousAppVersion = MutableStateFlow(VERSION_UNKNOWN)
    override val previousAppVersion: AppVersion
        get() = _previousAppVersion.value

    private suspend fun getPreviousVersion(): AppVersion {
        // A missing stored value yields VERSION_UNKNOWN, which marks a first launch.
        val versionCode = firstLaunchPrefsDataSource.getLastUsedAppVersion(VERSION_UNKNOWN.versionCode)
        return AppVersion(versionCode).also {
            _previousAppVersion.emit(it)
        }
    }

    override fun checkUpgrade() {
        scope.launch {
            val lastUsedVersion = getPreviousVersion()

            /* App is used first time */
            if (lastUsedVersion == VERSION_UNKNOWN) {
                onAppStartedFirstTime(appVersion)

                /* Upgrading old app version, right now we care only about user session versions */
            } else if (lastUsedVersion <= appVersion - 1 && lastUsedVersion >= VERSION_START) {
                onAppUpgraded(lastUsedVersion, appVersion)
            }

            // Saved after the migration steps, so a crash before this point repeats them on the
            // next launch.
            saveLastUsedAppVersion(appVersion.versionCode)
        }
    }

    /**
     * App is used first time
     */
    private fun onAppStartedFirstTime(appVersion: AppVersion) = Unit

    /**
     * Upgrading old app version, right now we care only about user session versions
     */
    private suspend fun onAppUpgraded(lastUsedVersion: AppVersion, appVersion: AppVersion) {
        /* If upgrading from a version older than v1.0.0 (first main screen version) */
        if (lastUsedVersion < firstMainScreenLaunchVersion) {
            // Installs older than 1.0.0 are treated as having already seen the main screen.
            firstLaunchPrefsDataSource.setFirstMainScreenLaunch(false)
        }

        /* If upgrading from a version older than v1.1.1 (first onboarding version) */
        if (lastUsedVersion < onboardingVersion) {
            firstLaunchPrefsDataSource.markOnboardingAsShown()
        }
    }

    private suspend fun saveLastUsedAppVersion(lastUsedVersionCode: Int) {
        firstLaunchPrefsDataSource.setLastUsedAppVersion(lastUsedVersionCode)
    }
}
