/*
 * Runs a navigation command only when the current destination defines its action, popping up to a
 * back stack entry that is present, and pops back to a chosen entry.
 */
package org.cyridex.aiart.app.view.util.extensions

import androidx.navigation.NavController
import androidx.navigation.navOptions
import timber.log.Timber
import org.cyridex.aiart.app.navigation.NavigationCommand

fun NavController.navigate(
    command: NavigationCommand.To,
) {
    // First requested id that is present in the back stack, in the command's order
    val popUpToId = command.popUpToIds.takeIf { it.isNotEmpty() }
        ?.let {
            val backStackIds = currentBackStack.value.map { it.destination.id }.toSet()
            command.popUpToIds.intersect(backStackIds).firstOrNull()
        }

    val navOptions = popUpToId?.let { id ->
        navOptions {
            popUpTo(id) {
                inclusive = command.popUpInclusive
            }
        }
    }
    // This is null when there is no current destination or it lacks the action; then nothing
    // navigates and a warning is logged.
    val prevented = currentDestination?.getAction(command.action)?.let {
        navigate(command.action, command.args, navOptions, command.extras)
    }

    if (prevented == null) {
        Timber.w("Prevent navigate: currentDestination = ${currentDestination?.displayName} $command")
    }
}

fun NavController.popBackStackToFirst(destinationIds: Collection<Int>) {
    val destinationIdsSet = destinationIds.toSet()
    // The back stack runs from root to top, so findLast picks the matching entry nearest the top:
    // for stack A,B,C,D with ids {B,C}, only D is popped.
    currentBackStack.value
        .map { it.destination.id }
        .findLast { destinationIdsSet.contains(it) }
        ?.let { popBackStack(it, false) }
}
