package org.cyridex.aiart.app.providers

import android.app.Activity

/**
 * Abstraction for providing access to current activity
 */
fun interface IActivityProvider {
    /**
     * Declared as a fun interface, so a lambda returning an Activity can serve as the provider.
     */
    fun provideActivity(): Activity?
}
