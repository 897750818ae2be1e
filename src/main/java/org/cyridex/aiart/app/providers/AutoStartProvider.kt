/*
 * Finds a vendor settings screen for managing app autostart on the current device and checks
 * whether it can be opened. The lowercased brand picks a fixed list of entries, each a package
 * with an activity class, an optional fallback class and an optional action. Each entry becomes a
 * list of intents, and PackageManager is asked whether any of them resolves to an installed
 * activity.
 */
package org.cyridex.aiart.app.providers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale
import org.cyridex.aiart.models.AutoStartComponentName

class AutoStartProvider(
    private val context: Context,
) : IAutoStartProvider {

    override suspend fun getAutostartComponentForCurrentDevice(): AutoStartComponentName? {
        // Locale.ROOT keeps the lowercasing independent of the user's locale, so "XIAOMI" always
        // becomes "xiaomi" and matches the keys below.
        val manufacturerName = Build.BRAND.lowercase(java.util.Locale.ROOT)

        return getAutoStartComponentName(manufacturerName)
    }

    override suspend fun isAutoStartAvailable(): Boolean {
        // Unknown brands return false without querying the PackageManager.
        val componentName = getAutostartComponentForCurrentDevice() ?: return false

        return checkAutoStartPermission(componentName)
    }

    // Vendor-specific settings screens that manage app autostart
    private fun getAutoStartComponentName(manufacturerName: String): AutoStartComponentName? {
        // Matching is exact on the lowercased brand; several brands can share one screen, for
        // example "poco" and "redmi" resolve the same way as "xiaomi".
        return when (manufacturerName) {
            "xiaomi", "poco", "redmi" -> {
                AutoStartComponentName(
                    packageName = "com.miui.securitycenter",
                    activityClass = "com.miui.permcenter.autostart.AutoStartManagementActivity",
                )
            }
            "oppo" -> AutoStartComponentName(
                listOf(
                    AutoStartComponentName.Entry(
                        packageName = "com.coloros.safecenter",
                        activityClass = "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                        fallbackActivityClass = "com.coloros.safecenter.startupapp.StartupAppListActivity",
                    ),
                    AutoStartComponentName.Entry(
                        packageName = "com.oppo.safe",
                        activityClass = "com.oppo.safe.permission.startup.StartupAppListActivity",
                    )
                )
            )
            "vivo" -> AutoStartComponentName(
                listOf(
                    AutoStartComponentName.Entry(
                        packageName = "com.iqoo.secure",
                        activityClass = "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
                        fallbackActivityClass = "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager",
                    ),
                    AutoStartComponentName.Entry(
                        packageName = "com.vivo.permissionmanager",
                        activityClass = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
                    )
                )
            )
            "oneplus" -> AutoStartComponentName(
                packageName = "com.oneplus.security",
                activityClass = "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity",
                intentAction = "com.android.settings.action.BACKGROUND_OPTIMIZE",
            )
            "letv" -> AutoStartComponentName(
                packageName = "com.letv.android.letvsafe",
                activityClass = "com.letv.android.letvsafe.AutobootManageActivity",
            )
            "asus" -> AutoStartComponentName(
                packageName = "com.asus.mobilemanager",
                activityClass = "com.asus.mobilemanager.powersaver.PowerSaverSettings",
                fallbackActivityClass = "com.asus.mobilemanager.autostart.AutoStartActivity",
            )
            "honor", "huawei" -> AutoStartComponentName(
                packageName = "com.huawei.systemmanager",
                activityClass = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                fallbackActivityClass = "com.huawei.systemmanager.optimize.process.ProtectActivity",
            )
            "nokia" -> AutoStartComponentName(
                packageName = "com.evenwell.powersaving.g3",
                activityClass = "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity",
            )
            else -> null
        }
    }

    /**
     * Entries are tried in list order and the first one with a resolvable intent wins. For "oppo",
     * the ColorOS activity, then its fallback, then the com.oppo.safe activity are checked. An
     * empty entry list gives false.
     */
    private fun checkAutoStartPermission(componentName: AutoStartComponentName): Boolean {
        componentName.entries.forEach {
            val isAvailable = areActivitiesFound(context, getIntents(it))
            if (isAvailable) {
                return true
            }
        }
        return false
    }

    private fun getIntents(entry: AutoStartComponentName.Entry): List<Intent> {
        // The order is fixed: explicit activity, then fallback activity, then the action intent,
        // matching the order in which areActivitiesFound tries them.
        return buildList {
            add(getIntent(entry.packageName, entry.activityClass))
            entry.fallbackActivityClass?.let { fallbackActivityClass ->
                add(getIntent(entry.packageName, fallbackActivityClass))
            }
            // The action intent has no component, so any installed activity that handles that
            // action counts as found.
            entry.intentAction?.let { action ->
                add(getIntentFromAction(action))
            }
        }
    }

    private fun areActivitiesFound(context: Context, intents: List<Intent>): Boolean {
        // any stops at the first intent that resolves, so later intents are not queried.
        return intents.any { isActivityFound(context, it) }
    }

    private fun isActivityFound(context: Context, intent: Intent): Boolean {
        // An empty result means no installed activity matches the intent under the
        // MATCH_DEFAULT_ONLY flag.
        val activityList = context.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        return activityList.isNotEmpty()
    }

    /**
     * Sets an explicit ComponentName, so only that exact package and class can match.
     */
    private fun getIntent(packageName: String, activityClass: String): Intent {
        val intent = Intent().apply {
            val componentName = ComponentName(packageName, activityClass)
            component = componentName
        }
        return intent
    }

    private fun getIntentFromAction(intentAction: String): Intent {
        return Intent().apply {
            action = intentAction
        }
    }
}
