/*
 * Resolves the main screen's shared state from any fragment by finding the main navigation owner
 * and reading its view model. It throws IllegalStateException when no owner is found or the owner
 * isn't a MainFragmentStateVM.
 */
package org.cyridex.aiart.presentation.core.main

import androidx.fragment.app.Fragment
import org.cyridex.aiart.presentation.navigation.findMainNavigationOwnerFragment

val Fragment.mainFragmentState: IMainFragmentState
    get() {
        findMainNavigationOwnerFragment()
            .let { it as? MainFragmentStateVM }
            .let { it?.viewModel }
            ?.let { return it as IMainFragmentState }

        error("current hierarchy doesn't contain MainFragment")
    }
