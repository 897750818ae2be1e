/*
 * Routes navigation for fragments nested in a MainFragment by finding that ancestor and passing
 * fragment navigation commands to it. Transition and back-press setup do nothing here, so
 * defaultImpl is skipped.
 */
package org.cyridex.aiart.app.view.base

import androidx.fragment.app.Fragment
import org.cyridex.aiart.app.navigation.NavigationCommand
import org.cyridex.aiart.app.view.main.MainFragment

class MainTabFragmentNavigationOwnerStrategy : FragmentNavigationOwnerStrategy() {

    override fun getOwner(delegate: BaseFragment<*>): MainFragment? {
        var ownerFragment: Fragment? = delegate
        // Climbs the parent chain until it reaches a MainFragment, which may be the delegate
        // itself; with no such ancestor the loop ends at null.
        while (ownerFragment != null && ownerFragment !is MainFragment) {
            ownerFragment = ownerFragment.parentFragment
        }
        return ownerFragment as? MainFragment
    }

    override fun setupEnterReturnTransitions(delegate: BaseFragment<*>) {
        // No-op.
    }

    override fun setupExitReenterTransitions(delegate: BaseFragment<*>, duration: Int) {
        // No-op.
    }

    override fun setupOnBackPressedListener(delegate: BaseFragment<*>, defaultImpl: () -> Unit) {
        // No-op.
    }

    override fun handleFragmentNavigationCommand(
        delegate: BaseFragment<*>,
        command: NavigationCommand.FragmentNavigationCommand,
        defaultImpl: () -> Unit,
    ) {
        // With no MainFragment ancestor the command is dropped.
        val owner = getOwner(delegate)
        owner?.handleFragmentNavigationCommand(command)
    }
}
