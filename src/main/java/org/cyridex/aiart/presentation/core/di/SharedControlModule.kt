/*
 * Koin's viewModel definition gives each ViewModelStoreOwner its own SharedControlViewModel
 * instance, built with no dependencies.
 */
package org.cyridex.aiart.presentation.core.di

import org.cyridex.aiart.presentation.core.navigation.SharedControlViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * SharedControlViewModel carries cross-screen actions; screens that share it resolve it from the
 * same owner (the activity).
 */
val sharedControlModule: Module = module {
    viewModel { SharedControlViewModel() }
}
