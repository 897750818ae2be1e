/*
 * Converts alert and error dialog requests into ShowMessage and ShowErrorMessage commands and
 * forwards them through the emitCommand callback. It holds no state, so whether and how a dialog
 * appears depends entirely on the receiver of those commands.
 */
package org.cyridex.aiart.presentation.core.navigation

import org.cyridex.aiart.presentation.navigation.IAlertNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.cyridex.aiart.presentation.navigation.models.IAlertMessageUi
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi

class AlertNavigationCommandProvider(
    private val emitCommand: (NavigationCommand) -> Unit,
) : IAlertNavigationCommandProvider {

    override fun showAlertMessageDialog(message: IAlertMessageUi) {
        emitCommand.invoke(
            NavigationCommand.ShowMessage(
                message = message,
            )
        )
    }

    override fun showErrorMessageDialog(message: IErrorMessageUi) {
        emitCommand.invoke(
            NavigationCommand.ShowErrorMessage(
                message = message,
            )
        )
    }
}
