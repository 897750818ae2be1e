package org.cyridex.aiart.app.providers

import Hb.ApiClient
import Hb.IActivityProviderBinding
import android.app.Activity
import java.lang.ref.WeakReference
import o4.IActivityProviderLink
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.gdpr.IGdpr
import org.cyridex.aiart.interactors.providers.IActivityInteractorsProvider

class ActivityProvider :
    IActivityProviderBinding,
    ApiClient,
    IActivityInteractorsProvider,
    IActivityProviderLink,
    IAnalytics.IActivityProvider,
    IGdpr.IActivityProvider {

    /**
     * Held weakly so this provider never keeps a destroyed activity alive; callers get null once
     * it is collected.
     */
    private var weakActivity: WeakReference<Activity>? = null

    override fun provideActivity(): Activity? {
        return weakActivity?.get()
    }

    override fun setActivity(activity: Activity) {
        weakActivity = WeakReference(activity)
    }

    /**
     * Clears the referent but keeps the wrapper, so provideActivity returns null until setActivity
     * is called again.
     */
    override fun clearActivity() {
        weakActivity?.clear()
    }
}
