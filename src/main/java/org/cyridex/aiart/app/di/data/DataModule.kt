/*
 * Builds the Koin dependency modules for the data layer, in a light and a full variant that
 * register each binding group in the same order. Only the full variant also binds the WorkManager
 * banner data source, and both finish by registering the shared image utilities.
 */
package org.cyridex.aiart.app.di.data

import androidx.work.WorkManager
import org.cyridex.aiart.app.data.datasources.work.HtmlBannersWorkDataSource
import org.cyridex.aiart.app.data.datasources.work.IHtmlBannersWorkDataSource
import org.cyridex.aiart.app.data.utils.BitmapLoader
import org.cyridex.aiart.app.data.utils.IBitmapLoader
import org.cyridex.aiart.app.data.utils.IImageCropUtils
import org.cyridex.aiart.app.data.utils.IImageSizeUtils
import org.cyridex.aiart.app.data.utils.ImageCropUtils
import org.cyridex.aiart.app.data.utils.ImageSizeUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Calls the light form of each registration group and binds no WorkManager data source.
 */
val dataModuleLight = module {
    localDataSourcesModuleDependenciesLight()
    prefsDataSourcesModuleDependenciesLight()
    remoteDataSourcesModuleDependenciesLight()
    repositoriesModuleDependenciesLight()

    dataUtilsModuleDependencies()
}

val dataModule = module {
    localDataSourcesModuleDependencies()
    prefsDataSourcesModuleDependencies()
    remoteDataSourcesModuleDependencies()
    repositoriesModuleDependencies()

    // Work Manager Data Sources
    single<IHtmlBannersWorkDataSource> {
        // The WorkManager is resolved when this single is first requested, so a WorkManager
        // binding must exist in the container by then.
        HtmlBannersWorkDataSource(
            workManager = get<WorkManager>()
        )
    }

    dataUtilsModuleDependencies()
}

/**
 * Both modules call this, so both get the same bitmap and image-size bindings.
 */
private fun Module.dataUtilsModuleDependencies() {
    single<IBitmapLoader> {
        BitmapLoader(androidContext())
    }

    single<IImageSizeUtils> {
        ImageSizeUtils()
    }

    single<IImageCropUtils> {
        // Gets the single IImageSizeUtils bound just above, so the crop utility and any other
        // consumers share one instance.
        ImageCropUtils(get<IImageSizeUtils>())
    }
}
