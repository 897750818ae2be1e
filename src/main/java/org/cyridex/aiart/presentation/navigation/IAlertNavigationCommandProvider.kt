/*
 * Declares commands that show a dialog for either an error message or a general alert, each with
 * its own UI model.
 */
package org.cyridex.aiart.presentation.navigation

import org.cyridex.aiart.presentation.navigation.models.IAlertMessageUi
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi

interface IAlertNavigationCommandProvider {

    fun showErrorMessageDialog(message: IErrorMessageUi)
    fun showAlertMessageDialog(message: IAlertMessageUi)
}
