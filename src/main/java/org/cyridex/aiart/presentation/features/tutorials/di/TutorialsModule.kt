/*
 * Registers the two tutorial view models with Koin, each built with one dependency resolved from
 * the container.
 */
package org.cyridex.aiart.presentation.features.tutorials.di

import org.cyridex.aiart.presentation.features.tutorials.imageToImage.TutorialImageToImageViewModel
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialTextToImageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val tutorialsModule: Module
    get() = module(createdAtStart = false) {
        viewModel { TutorialTextToImageViewModel(get()) }
        viewModel { TutorialImageToImageViewModel(get()) }
    }
