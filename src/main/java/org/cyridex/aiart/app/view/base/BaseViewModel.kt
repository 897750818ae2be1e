/*
 * Gives screen view models one stream of navigation and UI commands. Each public method wraps its
 * arguments in a NavigationCommand and emits it on a shared flow from a coroutine in
 * viewModelScope. An observer collecting navigationCommands then carries out the command. The flow
 * has no replay or buffer, so emit waits until the current collectors take the command, and a
 * command emitted with no collector is lost. Pending emissions stop when the view model is cleared
 * and its scope is cancelled.
 */
package org.cyridex.aiart.app.view.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import org.cyridex.aiart.app.data.model.AutoStartComponentName
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.navigation.NavigationCommand
import org.cyridex.aiart.app.navigation.NavigationCommand.Back
import org.cyridex.aiart.app.navigation.NavigationCommand.BackTo
import org.cyridex.aiart.app.navigation.NavigationCommand.BackToFindFirst
import org.cyridex.aiart.app.navigation.NavigationCommand.BackWithOkResult
import org.cyridex.aiart.app.navigation.NavigationCommand.BackWithResult
import org.cyridex.aiart.app.navigation.NavigationCommand.CloseApp
import org.cyridex.aiart.app.navigation.NavigationCommand.HideApp
import org.cyridex.aiart.app.navigation.NavigationCommand.OpenAutoStart
import org.cyridex.aiart.app.navigation.NavigationCommand.OpenDeviceSettings
import org.cyridex.aiart.app.navigation.NavigationCommand.OpenUrl
import org.cyridex.aiart.app.navigation.NavigationCommand.OpenUrlInApp
import org.cyridex.aiart.app.navigation.NavigationCommand.ShareContent
import org.cyridex.aiart.app.navigation.NavigationCommand.ShareFile
import org.cyridex.aiart.app.navigation.NavigationCommand.ShowAlert
import org.cyridex.aiart.app.navigation.NavigationCommand.ShowErrorAlert
import org.cyridex.aiart.app.navigation.NavigationCommand.To
import org.cyridex.aiart.app.navigation.SettingsAction
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.util.TextUi

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseViewModel : ViewModel() {

    /**
     * Only this class can emit. A default MutableSharedFlow keeps no replay, so a collector that
     * subscribes late never sees earlier commands.
     */
    private val _navigationCommands = MutableSharedFlow<NavigationCommand>()
    /**
     * Read-only view for observers, so subclasses and views cannot emit directly and must go
     * through the methods below.
     */
    val navigationCommands = _navigationCommands.asSharedFlow()

    fun navigateBack() {
        viewModelScope.launch { _navigationCommands.emit(Back) }
    }

    /**
     * With popUpInclusive left false, the destination itself stays on the back stack.
     */
    fun navigateBackTo(destination: Int, popUpInclusive: Boolean = false) {
        viewModelScope.launch { _navigationCommands.emit(BackTo(destination, popUpInclusive)) }
    }

    /**
     * This overload takes a single popUpToId. A call that names popUpToAnyIds resolves to the list
     * overload instead, because that overload's list parameter has no default.
     */
    fun navigateTo(
        action: Int,
        args: Bundle? = null,
        popUpToId: Int? = null,
        popUpInclusive: Boolean = false,
        extras: FragmentNavigator.Extras? = null,
    ) {
        viewModelScope.launch {
            _navigationCommands.emit(To(action, args, popUpToId, popUpInclusive, extras))
        }
    }

    /**
     * The vararg becomes a list in call order, so an empty call emits BackToFindFirst with an
     * empty list.
     */
    fun navigateBackToFindFirst(vararg destinations: Int) {
        viewModelScope.launch {
            _navigationCommands.emit(BackToFindFirst(destinations.toList()))
        }
    }

    /**
     * Accepts a key of any result type, since only an OK outcome is sent back.
     */
    fun navigateBackWithOkResult(fragmentResultKey: FragmentResult.Key<*>) {
        viewModelScope.launch {
            _navigationCommands.emit(BackWithOkResult(fragmentResultKey))
        }
    }

    /**
     * T ties the result's type to the key's type, and the Any bound keeps the result non-null.
     */
    fun <T : Any> navigateBackWithResult(
        fragmentResultKey: FragmentResult.Key<T>,
        result: T,
    ) {
        viewModelScope.launch {
            _navigationCommands.emit(
                BackWithResult(
                    fragmentResultKey = fragmentResultKey,
                    result = result,
                )
            )
        }
    }

    fun navigateCloseApp() {
        viewModelScope.launch { _navigationCommands.emit(CloseApp) }
    }

    fun navigateHideApp() {
        viewModelScope.launch { _navigationCommands.emit(HideApp) }
    }

    /**
     * Same command type as the single-id overload, but built with a list of ids. It has no extras
     * parameter.
     */
    fun navigateTo(
        action: Int,
        args: Bundle? = null,
        popUpToAnyIds: List<Int>,
        popUpInclusive: Boolean = false,
    ) {
        viewModelScope.launch {
            _navigationCommands.emit(To(action, args, popUpToAnyIds, popUpInclusive))
        }
    }

    fun navigateOpenUrl(url: String) {
        viewModelScope.launch { _navigationCommands.emit(OpenUrl(url)) }
    }

    fun navigateOpenUrlInApp(url: String) {
        viewModelScope.launch { _navigationCommands.emit(OpenUrlInApp(url)) }
    }

    fun navigateOpenAutoStartComponent(autostartComponent: AutoStartComponentName) {
        viewModelScope.launch { _navigationCommands.emit(OpenAutoStart(autostartComponent)) }
    }

    fun navigateOpenDeviceSettings(action: SettingsAction) {
        viewModelScope.launch { _navigationCommands.emit(OpenDeviceSettings(action)) }
    }

    fun showAlert(alertMessageUi: AlertMessageUi) {
        viewModelScope.launch { _navigationCommands.emit(ShowAlert(alertMessageUi)) }
    }

    /**
     * A null error is passed through unchanged inside ShowErrorAlert.
     */
    fun showErrorAlert(error: Throwable?) {
        viewModelScope.launch { _navigationCommands.emit(ShowErrorAlert(error)) }
    }

    fun shareContent(
        content: String,
        title: String? = null,
    ) {
        viewModelScope.launch { _navigationCommands.emit(ShareContent(content, title)) }
    }

    /**
     * Title and message are TextUi rather than String, so the observer resolves their text. Both
     * may be null.
     */
    fun shareFile(
        file: File,
        mimeType: String,
        title: TextUi? = null,
        message: TextUi? = null,
    ) {
        viewModelScope.launch {
            _navigationCommands.emit(
                ShareFile(
                    file = file,
                    mimeType = mimeType,
                    title = title,
                    message = message
                )
            )
        }
    }

    /**
     * Open so subclasses can replace the default back handling, which emits Back.
     */
    open fun onBackPressed() = navigateBack()

}
