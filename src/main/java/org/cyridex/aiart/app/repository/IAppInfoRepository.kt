/*
 * Reports the app's own version, package name and whether this is a first install.
 */
package org.cyridex.aiart.app.repository

import android.content.pm.PackageManager

interface IAppInfoRepository {
    suspend fun getAppVersionName(): String
    suspend fun getAppVersionCode(): String
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun isFreshInstall(): Boolean
    suspend fun getAppPackageName(): String
}
