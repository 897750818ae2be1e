/*
 * Translates fragment navigation requests into NavigationCommand values delivered through the
 * emitCommand callback. These include forward moves with optional back-stack popping, plain or
 * targeted back steps, and back steps that carry a fragment result. Like the other command
 * providers, it keeps no state. Each call builds one command and emits it immediately, and the
 * receiver of emitCommand performs the actual navigation.
 */
package org.cyridex.aiart.presentation.core.navigation

import android.os.Bundle
import androidx.navigation.Navigator
import org.cyridex.aiart.presentation.navigation.IFragmentNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult

class FragmentNavigationCommandProvider(
    private val emitCommand: (NavigationCommand) -> Unit,
) : IFragmentNavigationCommandProvider {

    /**
     * Variant with a single pop-up target; it is the only overload that forwards Navigator.Extras.
     */
    override fun navigateTo(
        action: Int,
        args: Bundle?,
        popUpToId: Int?,
        popUpInclusive: Boolean,
        extras: Navigator.Extras?,
    ) {
        emitCommand.invoke(
            NavigationCommand.To(
                action = action,
                args = args,
                popUpToId = popUpToId,
                popUpInclusive = popUpInclusive,
                extras = extras,
            )
        )
    }

    /**
     * Variant with several pop-up targets: it passes a list of candidate destinations and sets
     * neither popUpToId nor extras, leaving both to the defaults of NavigationCommand.To.
     */
    override fun navigateTo(
        action: Int,
        args: Bundle?,
        popUpToAnyIds: List<Int>,
        popUpInclusive: Boolean,
    ) {
        emitCommand.invoke(
            NavigationCommand.To(
                action = action,
                args = args,
                popUpToIds = popUpToAnyIds,
                popUpInclusive = popUpInclusive,
            )
        )
    }

    override fun navigateBack() {
        emitCommand.invoke(NavigationCommand.Back)
    }

    override fun navigateBackTo(destination: Int, popUpInclusive: Boolean) {
        emitCommand.invoke(
            NavigationCommand.BackTo(
                destinationId = destination,
                popUpInclusive = popUpInclusive,
            )
        )
    }

    /**
     * The vararg IntArray is copied into a List, so navigateBackToFindFirst(3, 7) emits
     * destinations [3, 7], and a call with no ids emits an empty list.
     */
    override fun navigateBackToFindFirst(vararg destinations: Int) {
        emitCommand.invoke(
            NavigationCommand.BackToFindFirst(
                destinations = destinations.toList(),
            )
        )
    }

    /**
     * The type parameter ties the result to the key's type, so a Key<String> accepts only a String
     * result at compile time.
     */
    override fun <T : Any> navigateBackWithResult(
        fragmentResultKey: IFragmentResult.Key<T>,
        result: T,
    ) {
        emitCommand.invoke(
            NavigationCommand.BackWithResult(
                fragmentResultKey = fragmentResultKey,
                result = result,
            )
        )
    }

    /**
     * Accepts a key of any type and sends no payload, only the key itself.
     */
    override fun navigateBackWithOkResult(
        fragmentResultKey: IFragmentResult.Key<*>,
    ) {
        emitCommand.invoke(
            NavigationCommand.BackWithOkResult(
                fragmentResultKey,
            )
        )
    }
}
