/*
 * Builds the Koin modules for the domain layer: a full variant with interactors and use cases, and
 * a light variant with light interactors only.
 */
package org.cyridex.aiart.app.di.domain

import org.cyridex.aiart.app.utils.ImageSizeUtils
import org.cyridex.aiart.interactors.di.interactorModuleDependencies
import org.cyridex.aiart.interactors.di.interactorModuleDependenciesLight
import org.cyridex.aiart.interactors.managers.IImageSizeUtils
import org.cyridex.aiart.usecases.di.useCasesModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A getter, so every read of the property builds a new module instance.
 */
val domainModule
    get() = module {
        includes(interactorModuleDependencies)
        includes(useCasesModule)

        dataUtilsModuleDependencies()
    }

val domainModulesLight
    get() = module {
        includes(interactorModuleDependenciesLight)

        dataUtilsModuleDependencies()
    }

/**
 * Shared by both variants; factory scope gives every injection of IImageSizeUtils a new
 * ImageSizeUtils.
 */
private fun Module.dataUtilsModuleDependencies() {
    factory<IImageSizeUtils> { ImageSizeUtils() }
}
