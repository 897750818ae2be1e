/*
 * Turns activity-level requests into NavigationCommand values and hands each one to the
 * emitCommand callback given at construction. These requests cover hiding or closing the app,
 * opening settings, autostart or URLs, and sharing text or files. The provider keeps no state and
 * performs no navigation itself. Whatever receives emitCommand decides when and how each command
 * runs. Every method builds exactly one command per call and emits it right away.
 */
package org.cyridex.aiart.presentation.core.navigation

import org.cyridex.aiart.presentation.navigation.IActivityNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.cyridex.aiart.presentation.navigation.models.IAutoStartComponentName
import org.cyridex.aiart.presentation.navigation.models.IShareData
import org.cyridex.aiart.presentation.navigation.models.SettingsAction

class ActivityNavigationCommandProvider(
    private val emitCommand: (NavigationCommand) -> Unit,
) : IActivityNavigationCommandProvider {

    override fun navigateAppHide() {
        emitCommand.invoke(
            NavigationCommand.AppHide
        )
    }

    override fun navigateAppClose() {
        emitCommand.invoke(
            NavigationCommand.AppClose
        )
    }

    /**
     * This always requests the app-details settings page, so callers can't choose another
     * SettingsAction through this method.
     */
    override fun navigateOpenDeviceSettings() {
        emitCommand.invoke(
            NavigationCommand.OpenDeviceSettings(
                action = SettingsAction.AppDetails,
            )
        )
    }

    override fun navigateOpenAutoStartComponent(autostartComponent: IAutoStartComponentName) {
        emitCommand.invoke(
            NavigationCommand.OpenAutoStart(
                autoStartComponent = autostartComponent,
            )
        )
    }

    override fun navigateOpenUrl(url: String) {
        emitCommand.invoke(
            NavigationCommand.OpenUrl(
                url = url,
            )
        )
    }

    /**
     * Differs from navigateOpenUrl only in which command type it emits, so the receiver of the
     * command decides between in-app and external handling.
     */
    override fun navigateOpenUrlInApp(url: String) {
        emitCommand.invoke(
            NavigationCommand.OpenUrlInApp(
                url = url,
            )
        )
    }

    /**
     * The title is passed through unchanged, so a null title stays null in the emitted
     * ShareContent.
     */
    override fun shareContent(content: String, title: String?) {
        emitCommand.invoke(
            NavigationCommand.ShareContent(
                content = content,
                title = title,
            )
        )
    }

    override fun shareFile(shareData: IShareData) {
        emitCommand.invoke(
            NavigationCommand.ShareFile(
                data = shareData,
            )
        )
    }
}
