/*
 * Every app-info query is passed straight to the injected local data source, with no caching or
 * conversion. The class serves both as the repository and as a data source, so results and
 * exceptions are the data source's own.
 */
package org.cyridex.aiart.app.data.repository

import android.content.pm.PackageManager
import org.cyridex.aiart.app.data.datasources.IAppInfoLocalDataSource
import org.cyridex.aiart.app.repository.IAppInfoRepository

class AppInfoRepositoryImpl(
    private val appInfoLocalDataSource: IAppInfoLocalDataSource,
) :
    IAppInfoRepository, IAppInfoLocalDataSource {
    override suspend fun getAppPackageName() = appInfoLocalDataSource.getAppPackageName()

    override suspend fun getAppVersionCode() = appInfoLocalDataSource.getAppVersionCode()

    override suspend fun getAppVersionName() = appInfoLocalDataSource.getAppVersionName()

    /**
     * The annotation only declares the exception for Java callers; nothing here catches it, so it
     * reaches the caller unchanged.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override suspend fun isFreshInstall() = appInfoLocalDataSource.isFreshInstall()
}
