/*
 * Turns navigation commands into readable log strings and maps a navigation destination to its
 * ScreenName. Commands holding resource ids get those ids shown as resource entry names through
 * the given Resources. All other commands use their own toString.
 */
package org.cyridex.aiart.app.navigation

import android.content.res.Resources
import androidx.navigation.NavDestination

fun NavigationCommand.toString(resources: Resources): String {
    // The when is an expression with no else branch, so a new command type needs a branch here to
    // compile. this.toString() calls the no-argument member, not this extension.
    // getResourceEntryName turns, for example, R.id.mainFragment into "mainFragment", and it
    // throws for an id it cannot resolve.
    return when (this) {
        is NavigationCommand.BackWithOkResult,
        NavigationCommand.CloseApp,
        NavigationCommand.HideApp,
        NavigationCommand.Back,
        is NavigationCommand.OpenAutoStart,
        is NavigationCommand.OpenUrl,
        is NavigationCommand.OpenUrlInApp,
        is NavigationCommand.ShareContent,
        is NavigationCommand.ShareFile,
        is NavigationCommand.OpenDeviceSettings,
        is NavigationCommand.ShowAlert,
        is NavigationCommand.ShowErrorAlert,
        is NavigationCommand.BackWithResult<*>,
            -> this.toString()

        is NavigationCommand.BackTo -> {
            "BackTo(" +
                "destinationId=${resources.getResourceEntryName(destinationId)}, " +
                "popUpInclusive=$popUpInclusive" +
                ")"
        }

        is NavigationCommand.BackToFindFirst -> {
            "BackToFindFirst(" +
                "destinations=${destinations.map { resources.getResourceEntryName(it) }}" +
                ")"
        }

        is NavigationCommand.To -> {
            "NavigateTo(" +
                "action=${resources.getResourceEntryName(action)}, " +
                "popUpToIds=${popUpToIds.map { resources.getResourceEntryName(it) }}, " +
                "popUpInclusive=$popUpInclusive, " +
                "args=$args" +
                ")"
        }
    }
}

/**
 * Any id not listed in ScreenName gives UNKNOWN.
 */
fun NavDestination.toScreenName(): ScreenName {
    return ScreenName.fromId(id)
}
