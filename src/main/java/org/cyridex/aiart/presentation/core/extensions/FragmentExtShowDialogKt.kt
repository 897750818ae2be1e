/*
 * Shows alert, custom alert and error dialogs from a fragment, each under a tag. Alert dialogs use
 * the parent fragment manager and error dialogs use the child manager, so they are found in
 * different managers.
 */
package org.cyridex.aiart.presentation.core.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.cyridex.aiart.presentation.core.AlertFragment
import org.cyridex.aiart.presentation.core.ErrorDialogFragment
import org.cyridex.aiart.presentation.core.dialogs.CustomAlertMessageFragment
import org.cyridex.aiart.presentation.navigation.models.IAlertMessageUi
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi
import org.cyridex.aiart.presentation.uikit.dialogs.model.CustomAlertMessageUi

fun Fragment.showAlertMessageDialog(
    message: IAlertMessageUi,
    tag: String = "AlertFragment"
) {
    // Shows nothing when a fragment with this tag already exists, so repeated calls do not stack
    // alert dialogs. The custom alert call does not check this.
    if (parentFragmentManager.findFragmentByTag(tag) == null) {
        AlertFragment.newInstance(message).show(parentFragmentManager, tag)
    }
}

fun Fragment.showCustomAlertMessageDialog(
    customAlertMessageUi: CustomAlertMessageUi,
    tag: String = "CustomAlertMessageFragment"
) {
    CustomAlertMessageFragment.newInstance(customAlertMessageUi).show(parentFragmentManager, tag)
}

fun Fragment.showErrorMessageDialog(message: IErrorMessageUi) {
    ErrorDialogFragment.newInstance(message).show(childFragmentManager, "ErrorDialogFragment")
}

fun Fragment.getCustomAlertMessageDialog(tag: String = "CustomAlertMessageFragment"): DialogFragment? {
    return parentFragmentManager.findFragmentByTag(tag) as? DialogFragment
}
