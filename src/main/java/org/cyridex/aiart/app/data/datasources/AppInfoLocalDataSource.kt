/*
 * Reports the app's package name and install state from the Android Context, and returns fixed
 * strings for its version code and name.
 */
package org.cyridex.aiart.app.data.datasources

import android.content.Context

class AppInfoLocalDataSource(
    private val context: Context,
) : IAppInfoLocalDataSource {

    override suspend fun getAppPackageName(): String {
        return context.packageName
    }

    override suspend fun isFreshInstall(): Boolean {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Equal timestamps mean no update has been installed since the first install.
        return packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    }

    override suspend fun getAppVersionCode(): String {
        return "35"
    }

    override suspend fun getAppVersionName(): String {
        return "1.6.3"
    }
}
