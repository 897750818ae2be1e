/*
 * Exposes the current and previous app versions, plus a call that checks for an upgrade.
 */
package org.cyridex.aiart.app.data

import org.cyridex.aiart.app.view.util.AppVersion

interface IAppUpgradeManager {

    fun checkUpgrade()
    val appVersion: AppVersion
    val previousAppVersion: AppVersion
}
