/*
 * Registers ImageEditorViewModel with Koin. The ImageEditorArgs arrive as a parameter when the
 * ViewModel is requested, so callers must supply them; the interactor is resolved from the
 * container.
 */
package org.cyridex.aiart.presentation.features.image_editor.di

import org.cyridex.aiart.presentation.core.global_args.ImageEditorArgs
import org.cyridex.aiart.presentation.features.image_editor.ImageEditorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val imageEditorModule: Module
    get() = module {

        viewModel { (args: ImageEditorArgs) ->
            ImageEditorViewModel(
                args = args,
                imageEditorScreenInteractor = get(),
            )
        }
    }
