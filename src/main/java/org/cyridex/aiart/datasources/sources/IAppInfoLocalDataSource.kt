/*
 * Declares suspend lookups of the app's version, package name and first-install state; the version
 * code and fresh-install checks may throw PackageManager.NameNotFoundException.
 */
package org.cyridex.aiart.datasources.sources

import android.content.pm.PackageManager

interface IAppInfoLocalDataSource {
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun getAppVersionCode(): String
    suspend fun getAppVersionName(): String
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun isFreshInstall(): Boolean
    suspend fun getAppPackageName(): String
}
