/*
 * Strategy that BaseMainTabFragment delegates navigation behaviour to. The open hooks receive the
 * fragment and its default implementation as a lambda. The base versions simply run that lambda,
 * so subclasses override them to replace or wrap the default. Owner lookup and transitions must be
 * implemented by each subclass.
 */
package org.cyridex.aiart.presentation.core

import org.cyridex.aiart.presentation.navigation.MainNavigationOwner
import org.cyridex.aiart.presentation.navigation.NavigationCommand

abstract class FragmentNavigationOwnerStrategy {

    abstract fun getOwner(delegate: BaseFragment<*>): MainNavigationOwner?

    open fun handleFragmentNavigationCommand(
        delegate: BaseFragment<*>,
        command: NavigationCommand.FragmentNavigationCommand,
        defaultImpl: () -> Unit
    ) {
        defaultImpl()
    }

    abstract fun setupEnterReturnTransitions(delegate: BaseFragment<*>)
    abstract fun setupExitReenterTransitions(delegate: BaseFragment<*>, actionId: Int)

    open fun setupOnBackPressedListener(
        delegate: BaseFragment<*>,
        defaultImpl: () -> Unit
    ) {
        defaultImpl()
    }
}
