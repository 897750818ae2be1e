/*
 * Gives Koin a gallery repository built directly on the Android application context rather than on
 * any data source.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.repository.GalleryRepositoryImpl
import org.cyridex.aiart.app.data.repository.IGalleryRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GalleryRepositoryDefinition : Function2<Scope, ParametersHolder, IGalleryRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IGalleryRepository = GalleryRepositoryImpl(
        scope.androidContext(),
    )
}
