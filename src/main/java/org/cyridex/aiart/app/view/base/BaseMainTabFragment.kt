/*
 * Tab fragment that hands navigation, transition and back-button setup to a replaceable strategy.
 * Where the base class has default behavior, the strategy receives a lambda that runs the
 * superclass version, so it decides whether that default runs.
 */
package org.cyridex.aiart.app.view.base

import androidx.annotation.LayoutRes
import org.cyridex.aiart.app.navigation.NavigationCommand

abstract class BaseMainTabFragment<V : BaseViewModel> : BaseFragment<V> {

    /**
     * Subclasses may override this; it is first read from onCreate, after construction has set it.
     */
    open val navigationOwnerStrategy: FragmentNavigationOwnerStrategy = MainTabFragmentNavigationOwnerStrategy()

    /**
     * Asked of the strategy on every read and may be null.
     */
    val navigationOwner: BaseFragment<*>?
        get() = navigationOwnerStrategy.getOwner(this)

    constructor() : super()

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    override fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand) {
        navigationOwnerStrategy.handleFragmentNavigationCommand(this, command) {
            super.handleFragmentNavigationCommand(command)
        }
    }

    override fun setupEnterReturnTransitions() {
        return navigationOwnerStrategy.setupEnterReturnTransitions(this)
    }

    override fun setupExitReenterTransitions(transition: Int) {
        navigationOwnerStrategy.setupExitReenterTransitions(this, transition)
    }

    override fun setupOnBackPressedListener() {
        navigationOwnerStrategy.setupOnBackPressedListener(this) {
            super.setupOnBackPressedListener()
        }
    }

}
