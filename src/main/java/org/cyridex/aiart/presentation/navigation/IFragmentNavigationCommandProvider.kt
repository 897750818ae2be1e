/*
 * Declares fragment-level navigation: going forward by action id with optional arguments and
 * back-stack popping, going back one step or to a given destination, and going back while
 * delivering a fragment result.
 */
package org.cyridex.aiart.presentation.navigation

import android.os.Bundle
import androidx.navigation.Navigator
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult

interface IFragmentNavigationCommandProvider {
    fun navigateTo(
        action: Int,
        args: Bundle? = null,
        popUpToId: Int? = null,
        popUpInclusive: Boolean = false,
        extras: Navigator.Extras? = null,
    )

    /**
     * popUpToAnyIds has no default, so a call picks this overload over the first only by naming
     * that argument.
     */
    fun navigateTo(
        action: Int,
        args: Bundle? = null,
        popUpToAnyIds: List<Int>,
        popUpInclusive: Boolean = false,
    )

    fun navigateBack()

    fun navigateBackToFindFirst(vararg destinations: Int)

    fun navigateBackTo(destination: Int, popUpInclusive: Boolean = false)

    fun navigateBackWithOkResult(fragmentResultKey: IFragmentResult.Key<*>)

    /**
     * The key's type parameter ties the result to the key, so a Key<T> accepts only a T.
     */
    fun <T : Any> navigateBackWithResult(fragmentResultKey: IFragmentResult.Key<T>, result: T)
}
