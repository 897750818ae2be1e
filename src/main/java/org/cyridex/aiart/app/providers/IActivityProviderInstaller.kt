package org.cyridex.aiart.app.providers

import android.app.Activity

/**
 * Abstraction for setting/clearing the current activity
 */
interface IActivityProviderInstaller {
    /**
     * Supplies the activity that providers hand out.
     */
    fun setActivity(activity: Activity)
    /**
     * Drops the held activity reference.
     */
    fun clearActivity()
}
