/*
 * Base ViewModel that gives each screen one stream of NavigationCommand values. Every navigate,
 * share and show method forwards to a NavigationCommandFacade, which receives emitCommand as a
 * function reference. Commands sent to emitCommand are pushed into the shared flow that the UI
 * collects. Subclasses call these methods from ordinary, non-suspending code.
 */
package org.cyridex.aiart.presentation.core

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.navigation.NavigationCommandFacade
import org.cyridex.aiart.presentation.navigation.IActivityNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.IAlertNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.IFragmentNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.INavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.cyridex.aiart.presentation.navigation.models.IAlertMessageUi
import org.cyridex.aiart.presentation.navigation.models.IAutoStartComponentName
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult
import org.cyridex.aiart.presentation.navigation.models.IShareData

abstract class BaseViewModel :
    ViewModel(),
    INavigationCommandProvider,
    IFragmentNavigationCommandProvider,
    IActivityNavigationCommandProvider,
    IAlertNavigationCommandProvider {

    /**
     * Default MutableSharedFlow has no replay and no buffer, so a command emitted while nothing is
     * collecting is lost, and emit suspends until every current collector has taken the value.
     */
    private val _navigationCommands = MutableSharedFlow<NavigationCommand>()
    /**
     * Read-only view, so only this class can emit.
     */
    override val navigationCommands: SharedFlow<NavigationCommand> =
        _navigationCommands.asSharedFlow()

    /**
     * Declared after the flow, so the flow already exists when the bound emitCommand reference is
     * first used.
     */
    private val navigationCommandFacade = NavigationCommandFacade(::emitCommand)

    override fun navigateTo(
        @IdRes action: Int,
        args: Bundle?,
        popUpToId: Int?,
        popUpInclusive: Boolean,
        extras: Navigator.Extras?
    ) {
        // This overload pops back to a single optional destination; the next one takes a list of
        // candidate destinations to pop up to.
        navigationCommandFacade.navigateTo(action, args, popUpToId, popUpInclusive, extras)
    }

    override fun navigateTo(
        @IdRes action: Int,
        args: Bundle?,
        popUpToAnyIds: List<Int>,
        popUpInclusive: Boolean
    ) {
        navigationCommandFacade.navigateTo(action, args, popUpToAnyIds, popUpInclusive)
    }

    /**
     * Each command is emitted in its own coroutine in viewModelScope, so callers need not suspend.
     * Once the ViewModel is cleared, that scope is cancelled and further commands are not
     * delivered.
     */
    internal fun emitCommand(command: NavigationCommand) {
        viewModelScope.launch {
            _navigationCommands.emit(command)
        }
    }

    override fun navigateAppClose() {
        navigationCommandFacade.navigateAppClose()
    }

    override fun navigateAppHide() {
        navigationCommandFacade.navigateAppHide()
    }

    override fun navigateBack() {
        navigationCommandFacade.navigateBack()
    }

    override fun navigateBackTo(
        @IdRes destination: Int,
        popUpInclusive: Boolean
    ) {
        navigationCommandFacade.navigateBackTo(destination, popUpInclusive)
    }

    override fun navigateBackToFindFirst(vararg destinations: Int) {
        // The spread operator passes the received array on unchanged as the facade's vararg.
        navigationCommandFacade.navigateBackToFindFirst(*destinations)
    }

    override fun navigateBackWithOkResult(fragmentResultKey: IFragmentResult.Key<*>) {
        navigationCommandFacade.navigateBackWithOkResult(fragmentResultKey)
    }

    /**
     * The key's type parameter ties the result's type to the key, so a mismatched result does not
     * compile.
     */
    override fun <T : Any> navigateBackWithResult(fragmentResultKey: IFragmentResult.Key<T>, result: T) {
        navigationCommandFacade.navigateBackWithResult(fragmentResultKey, result)
    }

    override fun navigateOpenAutoStartComponent(autostartComponent: IAutoStartComponentName) {
        navigationCommandFacade.navigateOpenAutoStartComponent(autostartComponent)
    }

    override fun navigateOpenDeviceSettings() {
        navigationCommandFacade.navigateOpenDeviceSettings()
    }

    override fun navigateOpenUrl(url: String) {
        navigationCommandFacade.navigateOpenUrl(url)
    }

    override fun navigateOpenUrlInApp(url: String) {
        navigationCommandFacade.navigateOpenUrlInApp(url)
    }

    /**
     * Open so screens can change back handling; by default a back press becomes a plain back
     * command.
     */
    open fun onBackPressed() {
        navigateBack()
    }

    override fun shareContent(content: String, title: String?) {
        navigationCommandFacade.shareContent(content, title)
    }

    override fun shareFile(shareData: IShareData) {
        navigationCommandFacade.shareFile(shareData)
    }

    override fun showAlertMessageDialog(message: IAlertMessageUi) {
        navigationCommandFacade.showAlertMessageDialog(message)
    }

    override fun showErrorMessageDialog(message: IErrorMessageUi) {
        navigationCommandFacade.showErrorMessageDialog(message)
    }

    /**
     * Shows the throwable's own text (its message, else its class and message) in a plain info
     * alert, for failures that have no user-facing message of their own.
     */
    fun showDebugMessageDialog(throwable: Throwable) {
        // If the message is null, toString() is used; for example, IllegalStateException() with no
        // message shows "java.lang.IllegalStateException".
        showAlertMessageDialog(AlertMessageUi.Info(throwable.message ?: throwable.toString()))
    }
}
