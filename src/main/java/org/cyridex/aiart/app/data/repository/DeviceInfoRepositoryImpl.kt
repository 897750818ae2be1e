/*
 * Combines device-info and auto-start queries into one repository by delegating each interface's
 * members to its own injected local data source, with no added logic.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.datasources.IAutoStartLocalDataSource
import org.cyridex.aiart.app.data.datasources.IDeviceInfoLocalDataSource
import org.cyridex.aiart.app.repository.IDeviceInfoRepository

internal class DeviceInfoRepositoryImpl(
    private val deviceInfoLocalDataSource: IDeviceInfoLocalDataSource,
    private val autoStartLocalDataSource: IAutoStartLocalDataSource,
) : IDeviceInfoRepository,
    IDeviceInfoLocalDataSource by deviceInfoLocalDataSource,
    IAutoStartLocalDataSource by autoStartLocalDataSource
