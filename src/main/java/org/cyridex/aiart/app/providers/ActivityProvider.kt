/*
 * Holds the current Activity behind a weak reference so several layers can reach it through one
 * object without keeping it alive. Callers install it with setActivity and read it with
 * provideActivity, which returns null after clearActivity or once the Activity has been garbage
 * collected.
 */
package org.cyridex.aiart.app.providers

import android.app.Activity
import api.ApiClient
import java.lang.ref.WeakReference
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.gdpr.IGdpr
import org.cyridex.aiart.interactors.providers.IActivityInteractorsProvider
import org.cyridex.aiart.app.providers.IActivityProvider
import org.cyridex.aiart.app.providers.IActivityProviderInstaller

class ActivityProvider :
    IActivityProviderInstaller,
    ApiClient,
    IActivityInteractorsProvider,
    IActivityProvider,
    IAnalytics.IActivityProvider,
    IGdpr.IActivityProvider {

    /**
     * Null until the first setActivity; each later call replaces the reference.
     */
    private var weakActivity: WeakReference<Activity>? = null

    override fun provideActivity(): Activity? {
        return weakActivity?.get()
    }

    override fun setActivity(activity: Activity) {
        weakActivity = WeakReference(activity)
    }

    override fun clearActivity() {
        // Clears the referent but keeps the wrapper, so provideActivity then returns null until
        // setActivity is called again.
        weakActivity?.clear()
    }
}
