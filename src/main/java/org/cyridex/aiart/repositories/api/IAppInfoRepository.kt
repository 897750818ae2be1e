/*
 * Contract for reading installed-app metadata through suspend calls. The version-code and
 * fresh-install checks declare PackageManager.NameNotFoundException for Java callers.
 */
package org.cyridex.aiart.repositories.api

import android.content.pm.PackageManager

interface IAppInfoRepository {

    suspend fun getAppVersionName(): String
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun getAppVersionCode(): String
    suspend fun getAppPackageName(): String

    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun isFreshInstall() : Boolean

}
