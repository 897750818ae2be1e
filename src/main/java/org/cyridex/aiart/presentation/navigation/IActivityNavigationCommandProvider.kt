/*
 * Declares commands that leave the current screen: closing or hiding the app, opening device
 * settings, a URL outside or inside the app, an autostart component, and sharing a file or text.
 */
package org.cyridex.aiart.presentation.navigation

import org.cyridex.aiart.presentation.navigation.models.IAutoStartComponentName
import org.cyridex.aiart.presentation.navigation.models.IShareData

interface IActivityNavigationCommandProvider {
    fun navigateAppClose()
    fun navigateAppHide()
    fun navigateOpenDeviceSettings()
    fun navigateOpenUrl(url: String)
    fun navigateOpenUrlInApp(url: String)
    fun navigateOpenAutoStartComponent(autostartComponent: IAutoStartComponentName)
    fun shareFile(shareData: IShareData)
    fun shareContent(content: String, title: String? = null)
}
