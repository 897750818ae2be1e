/*
 * Decides whether the device offers a screen for managing app auto-start, by matching the
 * lowercased Build.BRAND to one or more package and activity descriptors and asking the
 * PackageManager whether any of the resulting intents resolves.
 * getAutostartComponentForCurrentDevice only does the brand lookup. isAutoStartAvailable runs that
 * lookup, then probes each entry's intents in order and stops at the first match. Every call
 * queries the system again, and the class keeps no state besides the Context. Unknown brands yield
 * null, which isAutoStartAvailable reports as false.
 */
package org.cyridex.aiart.app.data.datasources

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import org.cyridex.aiart.app.data.model.AutoStartComponentName

class AutoStartLocalDataSource(
    private val context: Context,
) : IAutoStartLocalDataSource {

    /**
     * Returns false both when the brand has no mapping and when none of the mapped activities or
     * actions resolve on this device.
     */
    override suspend fun isAutoStartAvailable(): Boolean {
        return getAutostartComponentForCurrentDevice()
            ?.let(::checkAutoStartPermission) ?: false
    }

    override suspend fun getAutostartComponentForCurrentDevice(): AutoStartComponentName? {
        // Build.BRAND is lowercased so it can match the lowercase constants; for example "Redmi"
        // becomes "redmi" and gets the same descriptor as the other two names on that branch.
        return getAutoStartComponentName(Build.BRAND.lowercase())
    }

    private fun checkAutoStartPermission(
        componentName: AutoStartComponentName,
    ): Boolean {
        // any short-circuits, so entries are tried in list order and the first entry with a
        // resolvable intent ends the check; later entries are queried only when earlier ones fail.
        return componentName.entries.any { entry ->
            areActivitiesFound(context, getIntents(entry))
        }
    }

    private fun getAutoStartComponentName(
        brand: String,
    ): AutoStartComponentName? {
        // Matching is exact on the whole lowercased string, so a brand with a suffix or a
        // different spelling falls into else and gets null.
        return when (brand) {
            XIAOMI, POCO, REDMI -> {
                AutoStartComponentName(
                    packageName = MIUI_PACKAGE,
                    activityClass = MIUI_AUTO_START_ACTIVITY,
                )
            }
            LETV -> {
                AutoStartComponentName(
                    packageName = LETV_PACKAGE,
                    activityClass = LETV_AUTO_START_ACTIVITY,
                )
            }
            // This is the only branch that sets intentAction, so only here is an implicit action
            // intent tried after the explicit component intents.
            ONE_PLUS -> {
                AutoStartComponentName(
                    packageName = ONE_PLUS_PACKAGE,
                    activityClass = ONE_PLUS_AUTO_START_ACTIVITY,
                    intentAction = ONE_PLUS_AUTO_START_INTENT,
                )
            }
            NOKIA -> {
                AutoStartComponentName(
                    packageName = NOKIA_PACKAGE,
                    activityClass = NOKIA_AUTO_START_ACTIVITY,
                )
            }
            // There are two entries with different packages; the second is queried only if neither
            // the primary nor the fallback activity of the first resolves.
            OPPO -> {
                AutoStartComponentName(
                    entries = listOf(
                        AutoStartComponentName.Entry(
                            packageName = OPPO_PACKAGE,
                            activityClass = OPPO_AUTO_START_ACTIVITY,
                            fallbackActivityClass = OPPO_AUTO_START_ACTIVITY_FALLBACK,
                        ),
                        AutoStartComponentName.Entry(
                            packageName = OPPO_PACKAGE_FALLBACK,
                            activityClass = OPPO_AUTO_START_ACTIVITY_FALLBACK_NEW,
                        ),
                    ),
                )
            }
            HUAWEI, HONOR -> {
                AutoStartComponentName(
                    packageName = HUAWEI_PACKAGE,
                    activityClass = HUAWEI_AUTO_START_ACTIVITY,
                    fallbackActivityClass = HUAWEI_AUTO_START_ACTIVITY_FALLBACK,
                )
            }
            ASUS -> {
                AutoStartComponentName(
                    packageName = ASUS_PACKAGE,
                    activityClass = ASUS_AUTO_START_ACTIVITY,
                    fallbackActivityClass = ASUS_AUTO_START_ACTIVITY_FALLBACK,
                )
            }
            // This has the same two-entry shape; the second entry has no fallback, so it
            // contributes a single explicit intent.
            VIVO -> {
                AutoStartComponentName(
                    entries = listOf(
                        AutoStartComponentName.Entry(
                            packageName = IQOO_PACKAGE,
                            activityClass = IQOO_AUTO_START_ACTIVITY,
                            fallbackActivityClass = IQOO_AUTO_START_ACTIVITY_FALLBACK,
                        ),
                        AutoStartComponentName.Entry(
                            packageName = VIVO_PACKAGE,
                            activityClass = VIVO_AUTO_START_ACTIVITY,
                        ),
                    ),
                )
            }
            else -> null
        }
    }

    /**
     * Intents are built in a fixed order: the primary activity, then the fallback in the same
     * package, then the action. An entry with all three set yields three intents, and one with
     * only the primary yields one. Null optional fields are skipped, and the list is never empty.
     */
    private fun getIntents(entry: AutoStartComponentName.Entry): List<Intent> {
        return buildList {
            add(getIntent(entry.packageName, entry.activityClass))
            entry.fallbackActivityClass?.let {
                add(getIntent(entry.packageName, it))
            }
            entry.intentAction?.let { add(getIntentFromAction(it)) }
        }
    }

    /**
     * This is an explicit intent with only the component set, so it resolves only if that exact
     * package and class are present.
     */
    private fun getIntent(packageName: String, componentName: String) = Intent().apply {
        component = ComponentName(packageName, componentName)
    }

    /**
     * This is an implicit intent with only an action, so any installed activity handling that
     * action counts as a match.
     */
    private fun getIntentFromAction(intentAction: String) = Intent().apply {
        action = intentAction
    }

    @Suppress("ReturnCount")
    private fun areActivitiesFound(context: Context, intents: List<Intent>): Boolean {
        // Returns true as soon as one intent resolves.
        return intents.any { isActivityFound(context, it) }
    }

    @Suppress("SwallowedException")
    private fun isActivityFound(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT. The check
        // only detects that the screen exists and launches nothing.
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.isNotEmpty()
    }

    /**
     * The brand keys must stay lowercase because they are compared with the lowercased
     * Build.BRAND.
     */
    private companion object {
        const val HONOR = "honor"
        const val LETV = "letv"
        const val NOKIA = "nokia"
        const val ONE_PLUS = "oneplus"
        const val OPPO = "oppo"
        const val POCO = "poco"
        const val REDMI = "redmi"
        const val VIVO = "vivo"
        const val XIAOMI = "xiaomi"
        const val HUAWEI = "huawei"
        const val ASUS = "asus"

        // OnePlus
        const val ONE_PLUS_PACKAGE = "com.oneplus.security"
        private const val ONE_PLUS_AUTO_START_ACTIVITY =
            "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
        private const val ONE_PLUS_AUTO_START_INTENT =
            "com.android.settings.action.BACKGROUND_OPTIMIZE"

        // LeEco
        private const val LETV_PACKAGE = "com.letv.android.letvsafe"
        private const val LETV_AUTO_START_ACTIVITY =
            "com.letv.android.letvsafe.AutobootManageActivity"

        // Xiaomi
        private const val MIUI_PACKAGE = "com.miui.securitycenter"
        private const val MIUI_AUTO_START_ACTIVITY =
            "com.miui.permcenter.autostart.AutoStartManagementActivity"

        // Nokia
        private const val NOKIA_PACKAGE = "com.evenwell.powersaving.g3"
        private const val NOKIA_AUTO_START_ACTIVITY =
            "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"

        // Oppo
        private const val OPPO_PACKAGE = "com.coloros.safecenter"
        private const val OPPO_PACKAGE_FALLBACK = "com.oppo.safe"

        private const val OPPO_AUTO_START_ACTIVITY =
            "com.coloros.safecenter.permission.startup.StartupAppListActivity"
        private const val OPPO_AUTO_START_ACTIVITY_FALLBACK =
            "com.coloros.safecenter.startupapp.StartupAppListActivity"
        private const val OPPO_AUTO_START_ACTIVITY_FALLBACK_NEW =
            "com.oppo.safe.permission.startup.StartupAppListActivity"

        // Vivo
        private const val IQOO_PACKAGE = "com.iqoo.secure"
        private const val IQOO_AUTO_START_ACTIVITY =
            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
        private const val IQOO_AUTO_START_ACTIVITY_FALLBACK =
            "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"

        private const val VIVO_PACKAGE = "com.vivo.permissionmanager"
        private const val VIVO_AUTO_START_ACTIVITY =
            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"

        // Huawei
        private const val HUAWEI_PACKAGE = "com.huawei.systemmanager"
        private const val HUAWEI_AUTO_START_ACTIVITY =
            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
        private const val HUAWEI_AUTO_START_ACTIVITY_FALLBACK =
            "com.huawei.systemmanager.optimize.process.ProtectActivity"

        // Asus
        private const val ASUS_PACKAGE = "com.asus.mobilemanager"
        private const val ASUS_AUTO_START_ACTIVITY =
            "com.asus.mobilemanager.powersaver.PowerSaverSettings"
        private const val ASUS_AUTO_START_ACTIVITY_FALLBACK =
            "com.asus.mobilemanager.autostart.AutoStartActivity"
    }
}
