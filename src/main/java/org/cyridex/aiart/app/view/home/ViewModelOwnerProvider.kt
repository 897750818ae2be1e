/*
 * Wraps a component as the Koin owner of its view models.
 */
package org.cyridex.aiart.app.view.home

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(private val owner: ComponentCallbacks) : () -> ViewModelOwner {
    /**
     * The component must be a ViewModelStoreOwner or the cast throws; without
     * SavedStateRegistryOwner the saved-state part is null.
     */
    override fun invoke() =
        ViewModelOwner.from(owner as ViewModelStoreOwner, owner as? SavedStateRegistryOwner)
}
