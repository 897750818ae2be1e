/*
 * Supplies HomeViewModel from Koin each time it is invoked.
 */
package org.cyridex.aiart.app.view.home

import android.content.ComponentCallbacks

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<HomeViewModel> {
    /**
     * The owner lambda picks the store the model lives in, so calls against one store share an
     * instance; null parameters pass none.
     */
    override fun invoke() =
        callbacks.getViewModel(qualifier, HomeViewModel::class, owner, parameters)
}
