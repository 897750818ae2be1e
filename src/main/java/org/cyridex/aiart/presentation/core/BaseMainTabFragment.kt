/*
 * Base fragment for main-tab screens that routes navigation commands, enter and exit transitions
 * and back handling through a replaceable FragmentNavigationOwnerStrategy. For commands and back
 * handling, the BaseFragment behaviour is passed to the strategy as a lambda, so the strategy
 * decides whether it runs. System-bar offsets are deliberately left empty.
 */
package org.cyridex.aiart.presentation.core

import androidx.annotation.LayoutRes
import org.cyridex.aiart.presentation.navigation.MainNavigationOwner
import org.cyridex.aiart.presentation.navigation.NavigationCommand

abstract class BaseMainTabFragment<V : BaseViewModel> : BaseFragment<V> {

    constructor() : super()

    constructor(@LayoutRes layoutResId: Int): super(layoutResId)

    /**
     * Open so a subclass can supply another strategy; navigationOwner asks it again on every read,
     * and may get null.
     */
    open val navigationOwnerStrategy: FragmentNavigationOwnerStrategy = MainTabFragmentNavigationOwnerStrategy()

    val navigationOwner: MainNavigationOwner?
        get() = navigationOwnerStrategy.getOwner(this)

    override fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand) {
        // Calling super inside the lambda lets the strategy run the default handling, replace it
        // or wrap it.
        navigationOwnerStrategy.handleFragmentNavigationCommand(this, command) {
            super.handleFragmentNavigationCommand(command)
        }
    }

    /**
     * Overrides without calling super, so BaseFragment's offset setup never runs for these
     * fragments.
     */
    override fun setupSystemBarsOffsets() {
    }

    override fun setupEnterReturnTransitions() {
        navigationOwnerStrategy.setupEnterReturnTransitions(this)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        navigationOwnerStrategy.setupExitReenterTransitions(this, actionId)
    }

    override fun setupOnBackPressedListener() {
        navigationOwnerStrategy.setupOnBackPressedListener(this) {
            super.setupOnBackPressedListener()
        }
    }
}
