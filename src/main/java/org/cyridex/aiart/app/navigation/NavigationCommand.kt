/*
 * Models navigation and UI side effects as immutable values that a view model emits and a screen
 * carries out. FragmentNavigationCommand covers going back, going back with a result, and moving
 * forward by action id with pop-up options. ActivityNavigationCommand covers URLs, device
 * settings, auto-start, sharing, and hiding or closing the app. Because each group is a sealed
 * class, a `when` over it compiles without an else branch, so adding a subclass forces every such
 * handler to be updated.
 */
package org.cyridex.aiart.app.navigation

import android.os.Bundle
import androidx.navigation.fragment.FragmentNavigator
import java.io.File
import org.cyridex.aiart.app.data.model.AutoStartComponentName
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.util.TextUi

/**
 * Commands a view model emits: fragment and activity commands form groups a handler matches
 * exhaustively; the two alerts stand on their own.
 */
sealed class NavigationCommand {

    sealed class ActivityNavigationCommand : NavigationCommand()

    sealed class FragmentNavigationCommand : NavigationCommand()

    data object Back : FragmentNavigationCommand()

    data class BackWithOkResult(
        val fragmentResultKey: FragmentResult.Key<*>,
    ) : FragmentNavigationCommand()

    /**
     * T ties the key's type to the result's type, so a key can only be sent with a value of its
     * own type.
     */
    data class BackWithResult<T : Any>(
        val fragmentResultKey: FragmentResult.Key<T>,
        val result: T,
    ) : FragmentNavigationCommand()

    data class BackToFindFirst(
        val destinations: List<Int>,
    ) : FragmentNavigationCommand()

    data class BackTo(
        val destinationId: Int,
        val popUpInclusive: Boolean = false,
    ) : FragmentNavigationCommand()

    /**
     * action is a navigation action id; args and extras travel with it, and popUpToIds stays empty
     * when nothing is to be popped.
     */
    data class To(
        val action: Int,
        val args: Bundle? = null,
        val popUpToIds: List<Int> = emptyList(),
        val popUpInclusive: Boolean = false,
        val extras: FragmentNavigator.Extras? = null,
    ) : FragmentNavigationCommand() {

        // A single optional pop-up target becomes a one-element (or empty) list.
        constructor(
            action: Int,
            args: Bundle? = null,
            popUpToId: Int? = null,
            popUpInclusive: Boolean = false,
            extras: FragmentNavigator.Extras? = null,
        ) : this(
            action = action,
            args = args,
            popUpToIds = popUpToId?.let { listOf(it) } ?: emptyList(),
            popUpInclusive = popUpInclusive,
            extras = extras,
        )
    }

    data class ShowAlert(
        val alertMessageUi: AlertMessageUi,
    ) : NavigationCommand()

    /**
     * error may be null, so the handler has to show an alert without a throwable.
     */
    data class ShowErrorAlert(
        val error: Throwable?,
    ) : NavigationCommand()

    data class OpenUrl(
        val url: String,
    ) : ActivityNavigationCommand()

    data class OpenUrlInApp(
        val url: String,
    ) : ActivityNavigationCommand()

    data class OpenDeviceSettings(
        val action: SettingsAction,
    ) : ActivityNavigationCommand()

    data class OpenAutoStart(
        val autoStartComponent: AutoStartComponentName,
    ) : ActivityNavigationCommand()

    data class ShareContent(
        val content: String,
        val title: String?,
    ) : ActivityNavigationCommand()

    /**
     * Unlike ShareContent, title and message are TextUi values, and each may be null.
     */
    data class ShareFile(
        val file: File,
        val mimeType: String,
        val title: TextUi?,
        val message: TextUi?,
    ) : ActivityNavigationCommand()

    /**
     * Carries no data, so one object serves every use.
     */
    data object HideApp : ActivityNavigationCommand()

    data object CloseApp : ActivityNavigationCommand()
}
