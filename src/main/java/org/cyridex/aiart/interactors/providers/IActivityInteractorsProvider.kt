/*
 * Provides access to the current Activity, which may be null.
 */
package org.cyridex.aiart.interactors.providers

import android.app.Activity

interface IActivityInteractorsProvider {
    fun provideActivity(): Activity?
}
