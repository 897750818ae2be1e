/*
 * Declares suspend queries for install freshness, package name and version data; isFreshInstall
 * may throw NameNotFoundException.
 */
package org.cyridex.aiart.app.data.datasources

import android.content.pm.PackageManager

interface IAppInfoLocalDataSource {
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun isFreshInstall(): Boolean
    suspend fun getAppPackageName(): String
    suspend fun getAppVersionName(): String
    /**
     * The version code is exposed as a String, not as a number.
     */
    suspend fun getAppVersionCode(): String
}
