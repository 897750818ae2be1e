/*
 * Tracks whether the main screen is visible and publishes this as an app state flow. At
 * construction it registers activity lifecycle callbacks on the application. Only starts, stops
 * and destroys of MainActivity are acted on. Each of these passes the current activity to the
 * activity provider installer, or clears it there, before the state is updated.
 */
package org.cyridex.aiart.app.managers

import org.cyridex.aiart.app.providers.IActivityProviderInstaller
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import org.cyridex.aiart.app.view.activity.main.MainActivity
import org.cyridex.aiart.interactors.managers.IAppStateManager
import org.cyridex.aiart.models.AppState

class AppStateManager(
    application: Application,
    private val activityProviderInstaller: IActivityProviderInstaller,
) : IAppStateManager,
    LifecycleObserver {

    /**
     * Starts as NOT_INITIALIZED and keeps that value until a MainActivity first starts; StateFlow
     * skips equal values, so repeated starts publish FOREGROUND only once.
     */
    private val _appState: MutableStateFlow<AppState> = MutableStateFlow(AppState.NOT_INITIALIZED)
    override val appStateUpdates: StateFlow<AppState> = _appState.asStateFlow()

    init {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Do nothing.
            }

            override fun onActivityStarted(activity: Activity) {
                if (checkIsMain(activity)) {
                    activityProviderInstaller.setActivity(activity)
                    _appState.value = AppState.FOREGROUND
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Do nothing.
            }

            override fun onActivityPaused(activity: Activity) {
                // Do nothing.
            }

            // A stop and a later destroy both clear the activity; the destroy then replaces
            // BACKGROUND with DESTROYED.
            override fun onActivityStopped(activity: Activity) {
                if (checkIsMain(activity)) {
                    activityProviderInstaller.clearActivity()
                    _appState.value = AppState.BACKGROUND
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // Do nothing.
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (checkIsMain(activity)) {
                    activityProviderInstaller.clearActivity()
                    _appState.value = AppState.DESTROYED
                }
            }

            // This is a type check, so subclasses of MainActivity also count; every other activity
            // is ignored.
            private fun checkIsMain(activity: Activity): Boolean {
                return activity is MainActivity
            }
        })
    }
}
