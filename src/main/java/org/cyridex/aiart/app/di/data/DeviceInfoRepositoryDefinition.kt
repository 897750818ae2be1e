/*
 * Builds the device-info repository for Koin by resolving two local data sources, one for device
 * info and one for auto-start, and wrapping them in DeviceInfoRepositoryImpl.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.datasources.IAutoStartLocalDataSource
import org.cyridex.aiart.app.data.datasources.IDeviceInfoLocalDataSource
import org.cyridex.aiart.app.data.repository.DeviceInfoRepositoryImpl
import org.cyridex.aiart.app.repository.IDeviceInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInfoRepositoryDefinition :
    Function2<Scope, ParametersHolder, IDeviceInfoRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): IDeviceInfoRepository {
        // Each call to invoke builds a new repository; whether it is shared depends on how this
        // definition is registered with Koin.
        return DeviceInfoRepositoryImpl(
            deviceInfoLocalDataSource = scope.get<IDeviceInfoLocalDataSource>(),
            autoStartLocalDataSource = scope.get<IAutoStartLocalDataSource>(),
        )
    }
}
