/*
 * Resolves ImageEditorViewModel through Koin when invoked. Each call gets the view-model store
 * from the owner producer, picks the creation extras and asks resolveViewModel for the instance in
 * the fragment's Koin scope. Because it is a () -> ImageEditorViewModel, it can be passed anywhere
 * a view-model factory function is expected.
 */
package org.cyridex.aiart.presentation.features.image_editor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ImageEditorViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)? = null,
    private val parameters: ParametersDefinition? = null
) : (() -> ImageEditorViewModel) {

    override fun invoke(): ImageEditorViewModel {
        // The owner is looked up again on every call, so the store comes from whatever owner the
        // producer returns at that moment.
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from the producer take priority. If there is no producer, or it returns null, the
        // fragment's default creation extras are used.
        val extras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            ImageEditorViewModel::class,
            viewModelStore = viewModelStore,
            key = null,
            extras = extras,
            qualifier = qualifier,
            parameters = parameters,
            scope = fragment.getKoinScope()
        )
    }
}
