/*
 * Reads the app's version code, version name and package name from PackageManager package info for
 * the application context. It also reports whether the app has not been updated since it was
 * installed. The version lookups pick the getPackageInfo overload by SDK level, while
 * isFreshInstall always uses the int-flags overload.
 */
package org.cyridex.aiart.datasources.sources

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class AppInfoLocalDataSource(private val context: Context) : IAppInfoLocalDataSource {
    override suspend fun getAppVersionCode(): String {
        // From API 33 (TIRAMISU), getPackageInfo takes a PackageInfoFlags object, and older
        // versions take an int. In both cases flags 0 asks for no extra info.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val packageInfo = context.applicationContext.packageManager
                .getPackageInfo(
                    context.applicationContext.packageName,
                    PackageManager.PackageInfoFlags.of(0),
                )
            // longVersionCode also includes versionCodeMajor in its upper bits, so a plain
            // versionCode of 42 is returned as "42".
            packageInfo.longVersionCode.toString()
        } else {
            val packageInfo = context.applicationContext.packageManager
                .getPackageInfo( // Else branch required for old Android versions
                    context.applicationContext.packageName,
                    0,
                )
            packageInfo.longVersionCode.toString()
        }
    }

    override suspend fun getAppVersionName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val packageInfo = context.applicationContext.packageManager
                .getPackageInfo(
                    context.applicationContext.packageName,
                    PackageManager.PackageInfoFlags.of(0),
                )
            packageInfo.versionName
        } else {
            val packageInfo = context.applicationContext.packageManager
                .getPackageInfo( // Else branch required for old Android versions
                    context.applicationContext.packageName,
                    0,
                )
            packageInfo.versionName
        }
    }

    override suspend fun getAppPackageName(): String {
        return context.applicationContext.packageName
    }

    override suspend fun isFreshInstall(): Boolean {
        val packageInfo = context.applicationContext.packageManager.getPackageInfo(
            context.applicationContext.packageName,
            0,
        )
        // The two times are equal only until the first update, after which lastUpdateTime is
        // later. For example, 1000 and 1000 give true, while 1000 and 5000 give false.
        return packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    }
}
