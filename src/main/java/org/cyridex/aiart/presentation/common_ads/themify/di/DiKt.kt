/*
 * Declares a Koin module with an empty body, so loading it adds no definitions.
 */
@file:JvmName("DiKt")

package org.cyridex.aiart.presentation.common_ads.themify.di

import org.koin.core.module.Module
import org.koin.dsl.module

val themifyAdViewModels: Module = module {
}
