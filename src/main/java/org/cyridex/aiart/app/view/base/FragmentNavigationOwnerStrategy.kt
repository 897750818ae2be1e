/*
 * Defines the per-fragment navigation hooks a BaseFragment hands off to: finding an owner
 * fragment, setting up transitions, and handling back presses and navigation commands. The two
 * open hooks default to running the caller's own implementation.
 */
package org.cyridex.aiart.app.view.base

import org.cyridex.aiart.app.navigation.NavigationCommand

abstract class FragmentNavigationOwnerStrategy {

    abstract fun getOwner(delegate: BaseFragment<*>): BaseFragment<*>?

    abstract fun setupEnterReturnTransitions(delegate: BaseFragment<*>)

    abstract fun setupExitReenterTransitions(delegate: BaseFragment<*>, duration: Int)

    open fun setupOnBackPressedListener(delegate: BaseFragment<*>, defaultImpl: () -> Unit) {
        defaultImpl()
    }

    open fun handleFragmentNavigationCommand(
        delegate: BaseFragment<*>,
        command: NavigationCommand.FragmentNavigationCommand,
        defaultImpl: () -> Unit,
    ) {
        defaultImpl()
    }
}
