/*
 * Navigation strategy for fragments inside the main screen's tabs. Transition setup and back-press
 * setup are empty. Fragment navigation commands are forwarded to the MainNavigationOwner that
 * findMainNavigationOwner returns. None of the defaultImpl callbacks is ever invoked, so this
 * strategy replaces the base behavior rather than extending it.
 */
package org.cyridex.aiart.presentation.core

import org.cyridex.aiart.presentation.navigation.MainNavigationOwner
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.cyridex.aiart.presentation.navigation.findMainNavigationOwner

/**
 * Strategy of the main screen's tabs: the fragment that owns the tabs (MainNavigationOwner) runs
 * their fragment navigation; transitions and back presses are left to it.
 */
class MainTabFragmentNavigationOwnerStrategy : FragmentNavigationOwnerStrategy() {

    /**
     * Null when findMainNavigationOwner finds no owner.
     */
    override fun getOwner(delegate: BaseFragment<*>): MainNavigationOwner? =
        delegate.findMainNavigationOwner()

    override fun setupEnterReturnTransitions(delegate: BaseFragment<*>) {
        // No-op.
    }

    override fun setupExitReenterTransitions(delegate: BaseFragment<*>, actionId: Int) {
        // No-op.
    }

    /**
     * defaultImpl is not called, so this strategy gives back presses no handling.
     */
    override fun setupOnBackPressedListener(delegate: BaseFragment<*>, defaultImpl: () -> Unit) {
        // No-op.
    }

    override fun handleFragmentNavigationCommand(
        delegate: BaseFragment<*>,
        command: NavigationCommand.FragmentNavigationCommand,
        defaultImpl: () -> Unit,
    ) {
        // With no owner the command is dropped.
        getOwner(delegate)?.handleFragmentNavigationCommand(command)
    }
}
