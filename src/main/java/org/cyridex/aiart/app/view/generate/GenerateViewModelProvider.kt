/*
 * Packages Koin's view model lookup as a no-argument function. The owner and extras producers run
 * on each call, not when the provider is built. Caller-supplied extras take precedence over the
 * fragment's defaults.
 */
package org.cyridex.aiart.app.view.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves GenerateViewModel through Koin, falling back to the fragment's default extras.
internal class GenerateViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Whether an existing GenerateViewModel is reused depends on the view model store of this
        // owner.
        val owner = ownerProducer()
        // The null key leaves the store key to Koin's default, and the scope is taken from the
        // fragment.
        return resolveViewModel(
            GenerateViewModel::class,
            owner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
