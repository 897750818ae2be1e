/*
 * NavController helpers. One navigates with a NavigationCommand.To only when the current
 * destination defines its action, optionally popping up to a requested destination first. The
 * other pops back to the latest of several destinations.
 */
package org.cyridex.aiart.presentation.core

import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.navOptions
import org.cyridex.aiart.presentation.navigation.NavigationCommand

private const val TAG = "NavControllerExt"

fun NavController.navigate(
    command: NavigationCommand.To,
) {
    // First requested id that is present in the back stack, in the command's order
    val popUpToId = command.popUpToIds.takeIf { it.isNotEmpty() }
        ?.let {
            val backStackIds = currentBackStack.value.map { it.destination.id }.toSet()
            // intersect keeps the order of popUpToIds. With ids [A, B] and both on the stack, A
            // wins even if B is nearer the top.
            command.popUpToIds.intersect(backStackIds).firstOrNull()
        }

    // Without a matching back-stack id, no pop is applied and navigation just pushes.
    val navOptions = popUpToId?.let { id ->
        navOptions {
            popUpTo(id) {
                // When popUpInclusive is true, the matched destination itself is popped as well.
                inclusive = command.popUpInclusive
            }
        }
    }
    // Navigates only when the current destination defines the action; otherwise the attempt is
    // logged.
    val navigated = currentDestination?.getAction(command.action)?.let {
        navigate(command.action, command.args, navOptions, command.extras)
    }

    if (navigated == null) {
        // The command is included in the message, so a skipped navigation can be traced in logcat.
        Log.w(TAG, "Prevent navigate: currentDestination = ${currentDestination?.displayName} $command")
    }
}

fun NavController.popBackStackToFirst(destinationIds: Collection<Int>) {
    // A set makes each contains check constant time while the stack is walked.
    val destinationIdsSet = destinationIds.toSet()
    // Pops to the most recent matching entry, keeping it; does nothing when none match.
    currentBackStack.value
        .map { it.destination.id }
        .findLast { destinationIdsSet.contains(it) }
        ?.let { popBackStack(it, false) }
}
