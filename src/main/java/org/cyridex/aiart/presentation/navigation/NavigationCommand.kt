/*
 * Describes navigation requests as plain values, in three sealed families: fragment back-stack
 * moves, alert messages and activity-level actions such as opening URLs, settings or sharing.
 * Every concrete command is nested here but extends one family, so a `when` over a family or over
 * the root can be exhaustive without an else branch.
 */
package org.cyridex.aiart.presentation.navigation

import android.os.Bundle
import androidx.navigation.Navigator
import org.cyridex.aiart.presentation.navigation.models.IAlertMessageUi
import org.cyridex.aiart.presentation.navigation.models.IAutoStartComponentName
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult
import org.cyridex.aiart.presentation.navigation.models.IShareData
import org.cyridex.aiart.presentation.navigation.models.SettingsAction

sealed class NavigationCommand {

    sealed class ActivityNavigationCommand : NavigationCommand()

    sealed class AlertNavigationCommand : NavigationCommand()

    sealed class FragmentNavigationCommand : NavigationCommand()

    /**
     * Data objects are singletons, so commands without parameters compare equal and need no
     * allocation.
     */
    data object Back : FragmentNavigationCommand()

    /**
     * Carries only the key, with a star projection, so no payload value travels with it.
     */
    data class BackWithOkResult(
        val fragmentResultKey: IFragmentResult.Key<*>
    ) : FragmentNavigationCommand()

    /**
     * The shared type parameter ties the payload to the key's type, so a mismatched result does
     * not compile.
     */
    data class BackWithResult<T : Any>(
        val fragmentResultKey: IFragmentResult.Key<T>,
        val result: T
    ) : FragmentNavigationCommand()

    /**
     * Destination ids are kept in the caller's list order; an empty list is not rejected here.
     */
    data class BackToFindFirst(
        val destinations: List<Int>
    ) : FragmentNavigationCommand()

    data class BackTo(
        val destinationId: Int,
        val popUpInclusive: Boolean = false
    ) : FragmentNavigationCommand()

    /**
     * Passing no pop-up targets leaves popUpToIds empty, and popUpInclusive then has no target to
     * apply to.
     */
    data class To(
        val action: Int,
        val args: Bundle? = null,
        val popUpToIds: List<Int> = emptyList(),
        val popUpInclusive: Boolean = false,
        val extras: Navigator.Extras? = null,
    ) : FragmentNavigationCommand() {

        // A single optional pop-up target becomes a one-element (or empty) list.
        constructor(
            action: Int,
            args: Bundle? = null,
            popUpToId: Int? = null,
            popUpInclusive: Boolean = false,
            extras: Navigator.Extras? = null,
        ) : this(
            action = action,
            args = args,
            popUpToIds = popUpToId?.let { listOf(it) } ?: emptyList(),
            popUpInclusive = popUpInclusive,
            extras = extras,
        )
    }

    data class ShowMessage(
        val message: IAlertMessageUi
    ) : AlertNavigationCommand()

    data class ShowErrorMessage(
        val message: IErrorMessageUi
    ) : AlertNavigationCommand()

    /**
     * The URL is stored as a raw String with no parsing or validation at this point.
     */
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
        val autoStartComponent: IAutoStartComponentName,
    ) : ActivityNavigationCommand()

    /**
     * Title is nullable but has no default, so callers must pass null explicitly.
     */
    data class ShareContent(
        val content: String,
        val title: String?,
    ) : ActivityNavigationCommand()

    data class ShareFile(
        val data: IShareData
    ) : ActivityNavigationCommand()

    data object AppHide : ActivityNavigationCommand()

    data object AppClose : ActivityNavigationCommand()
}
